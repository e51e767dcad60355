/*
 * Holds one gift item as read from JSON by Gson. Each annotated field maps to the snake_case key
 * in its @SerializedName, and the two dates arrive as java.util.Date, so how they parse depends on
 * the Gson instance's date format. Besides plain accessors, hasStock and stockLabel derive from
 * stock, and loadImage chooses between the feature image and the avatar URL.
 */
package ir.ralvirel.bami.data.model.iab;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Gift {
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("stock")
    @Expose
    private int stock;
    @SerializedName("avatar")
    @Expose
    private String imageUrl;
    @SerializedName("feature_avatar")
    @Expose
    private String featureImageUrl;
    @SerializedName("date_added")
    @Expose
    private Date addedDate;
    @SerializedName("date_modify")
    @Expose
    private Date modifyDate;
    @SerializedName("unit_type")
    @Expose
    private String unitLabel;
    /**
     * Unlike the snake_case keys of the other fields, the JSON key here is the literal "mStore".
     */
    @SerializedName("mStore")
    @Expose
    private int store;

    private boolean isVisible;

    public Gift() {
    }

    public Date getAddedDate() {
        return addedDate;
    }

    public String getDescription() {
        return description;
    }

    public String getFeatureImageUrl() {
        return featureImageUrl;
    }

    /**
     * Returns the stored imageUrl as is, the same value getImageUrl gives; getFullFeatureUrl
     * likewise mirrors getFeatureImageUrl.
     */
    public String getFullAvatarUrl() {
        return imageUrl;
    }

    public String getFullFeatureUrl() {
        return featureImageUrl;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public int getStock() {
        return stock;
    }

    public int getStore() {
        return store;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitLabel() {
        return unitLabel;
    }

    /**
     * True only for a positive count: stock 3 gives true, while 0 or any negative value gives
     * false.
     */
    public boolean hasStock() {
        return stock > 0;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing or empty feature_avatar falls back
     * to the avatar URL, while a non-empty one such as "f.png" wins even when an avatar is set.
     */
    public String loadImage() {
        return TextUtils.isEmpty(featureImageUrl) ? getFullAvatarUrl() : getFeatureImageUrl();
    }

    public void setAddedDate(Date addedDate) {
        this.addedDate = addedDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeatureImageUrl(String featureImageUrl) {
        this.featureImageUrl = featureImageUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    /**
     * Plain decimal text of stock, so 12 becomes "12"; unitLabel is not appended.
     */
    public String stockLabel() {
        return String.valueOf(stock);
    }

    /**
     * Leaves out unitLabel and isVisible, and prints store under the label mStore.
     */
    @Override
    public String toString() {
        return "Gift{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", stock=" + stock +
                ", imageUrl='" + imageUrl + '\'' +
                ", featureImageUrl='" + featureImageUrl + '\'' +
                ", addedDate=" + addedDate +
                ", modifyDate=" + modifyDate +
                ", mStore=" + store +
                '}';
    }

}
