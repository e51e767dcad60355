/*
 * Holds one purchasable product as read from JSON through Gson, where each field's SerializedName
 * gives its JSON key and Expose marks it for Gson when exposure filtering is on. Besides plain
 * getters and setters, it offers display helpers: two price formatters that turn price or
 * priceShow into a localized string with the toman resource, and two ways to read the avatar's
 * hdpi image. The class keeps no state beyond its fields and needs no call order, and each setter
 * simply replaces its field.
 */
package ir.ralvirel.bami.data.model.iab;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Avatar;
import ir.ralvirel.bami.util.misc.PersianDateUtils;

import java.util.List;

public class ProductsOperator {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("name_english")
    @Expose
    private String nameEnglish;
    @SerializedName("product_type")
    @Expose
    private Integer productType;
    /**
     * One product can carry several payment-type codes, so this is a list. It starts null, so
     * callers must handle a null list as well as an empty one.
     */
    @SerializedName("payment_type")
    @Expose
    private List<Integer> paymentType = null;
    /**
     * Boxed so a missing value stays null, which getFormattedPrice treats the same as zero.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    /**
     * A second price, formatted by getFormattedPriceShow under the same rules as price.
     */
    @SerializedName("price_show")
    @Expose
    private Integer priceShow;
    @SerializedName("avatar")
    @Expose
    private Avatar avatar;
    @SerializedName("feature_avatar")
    @Expose
    private Avatar featureAvatar;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("price_unit")
    @Expose
    private String priceUnit;
    @SerializedName("date_added")
    @Expose
    private String dateAdded;
    @SerializedName("is_special")
    @Expose
    private Boolean isSpecial;
    /**
     * The Operator entries attached to this product, null until set or read from JSON.
     */
    @SerializedName("operators")
    @Expose
    private List<Operator> operators = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public List<Integer> getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(List<Integer> paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getPrice() {
        return price;
    }

    /**
     * Returns an empty string when price is null or zero. Otherwise it divides by ten with integer
     * division, so 25005 becomes 2500, and formats that with the toman string resource, which the
     * Context resolves.
     */
    public String getFormattedPrice(Context context) {
        return (null == price || 0 == price) ? "" : PersianDateUtils.Companion.formatNumberWithResource(context, price / 10, R.string.toman);
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPriceShow() {
        return priceShow;
    }

    /**
     * Same rule as getFormattedPrice applied to priceShow: null or zero gives "", and 9990 is
     * passed on as 999.
     */
    public String getFormattedPriceShow(Context context) {
        return (null == priceShow || 0 == priceShow) ? "" : PersianDateUtils.Companion.formatNumberWithResource(context, priceShow / 10, R.string.toman);
    }

    public void setPriceShow(Integer priceShow) {
        this.priceShow = priceShow;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    /**
     * Returns an empty string when no avatar is set, and otherwise the avatar's hdpi variant.
     */
    public String getAvatarImage() {
       return avatar == null ? "" : avatar.getHdpi();
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public Avatar getFeatureAvatar() {
        return featureAvatar;
    }

    public void setFeatureAvatar(Avatar featureAvatar) {
        this.featureAvatar = featureAvatar;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public Boolean getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(Boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    public List<Operator> getOperators() {
        return operators;
    }

    public void setOperators(List<Operator> operators) {
        this.operators = operators;
    }

    /**
     * Reads the same hdpi image as getAvatarImage but dereferences getAvatar() directly, so avatar
     * must be non-null.
     */
    public String getProductAvatar(){ return getAvatar().getHdpi();}
    /**
     * Lists every field, with nested avatars and lists printed through their own toString.
     */
    @Override
    public String toString() {
        return "ProductsOperator{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", nameEnglish='" + nameEnglish + '\'' +
                ", productType=" + productType +
                ", paymentType=" + paymentType +
                ", price=" + price +
                ", priceShow=" + priceShow +
                ", avatar=" + avatar +
                ", featureAvatar=" + featureAvatar +
                ", shortDescription='" + shortDescription + '\'' +
                ", sku='" + sku + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", dateAdded='" + dateAdded + '\'' +
                ", isSpecial=" + isSpecial +
                ", operators=" + operators +
                '}';
    }
}
