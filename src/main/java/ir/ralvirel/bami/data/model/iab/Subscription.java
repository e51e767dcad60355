/*
 * Describes one purchased subscription as read by Gson from JSON, with the created and expire
 * times as Date values and the rest as ints, booleans and strings. Identity rests on id, price,
 * sku and status: equals compares those four and hashCode mixes three of them, so two records that
 * differ only in title, dates or messages count as the same. The getters that take a Context turn
 * raw values into display strings through string resources and TimeUtils.formatDate.
 */
package ir.ralvirel.bami.data.model.iab;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.util.TimeUtils;

import java.util.Date;

public class Subscription {

    @Expose
    @SerializedName("auto_recharge")
    private boolean autoRecharge;
    @Expose
    @SerializedName("created_time")
    private Date createdTime;
    @Expose
    @SerializedName("expire_time")
    private Date expireTime;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("price")
    private int price;
    @Expose
    @SerializedName("product_title")
    private String productTitle;
    @Expose
    @SerializedName("purchase_type")
    private int purchaseType;
    /**
     * Unlike the two time fields above, the server time stays a raw string and is not parsed in
     * this class.
     */
    @Expose
    @SerializedName("server_time")
    private String serverTime;
    @Expose
    @SerializedName("sku")
    private String sku;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("status_message")
    private String statusMessage;
    @Expose
    @SerializedName("target_type")
    private int targetType;

    /**
     * Requires the exact same class, so a subclass instance is never equal to a plain
     * Subscription; the int comparisons run before the string one.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        if (o == null || Subscription.class != o.getClass())
            return false;

        Subscription that = (Subscription) o;

        if (id != that.id)
            return false;

        if (price != that.price)
            return false;

        // Assumes this object's sku is not null; a null sku here throws a NullPointerException,
        // while a null sku on the other object just makes String.equals return false.
        if (!sku.equals(that.sku))
            return false;

        return status == that.status;
    }


    public Date getCreatedTime()
    {
        return createdTime;
    }

    /**
     * Wraps the formatted creation date in the created_time string resource; a null createdTime is
     * handed to TimeUtils.formatDate as is.
     */
    public String getCreatedTimeSolarFormatted(Context context)
    {
        return context.getString(R.string.created_time, TimeUtils.formatDate(createdTime));
    }

    public Date getExpireTime()
    {
        return expireTime;
    }

    public String getExpireTimeSolarFormatted(Context context)
    {
        return context.getString(R.string.expire_time, TimeUtils.formatDate(expireTime));
    }

    public int getId()
    {
        return id;
    }

    public int getPrice()
    {
        return price;
    }

    public String getPriceFormatted(Context context)
    {
        // Passes the raw integer price to the price resource with no unit conversion.
        return context.getString(R.string.price, price);
    }

    public String getProductTitle()
    {
        return productTitle;
    }

    public int getPurchaseType()
    {
        return purchaseType;
    }

    public String getServerTime()
    {
        return serverTime;
    }

    public String getSku()
    {
        return sku;
    }

    public int getStatus()
    {
        return status;
    }

    public String getStatusMessage()
    {
        return statusMessage;
    }

    public int getTargetType()
    {
        return targetType;
    }

    /**
     * Leaves sku out, which still keeps equal objects on equal hashes because equals checks a
     * superset of these fields. For id 5, price 1000, status 1: start at 5, then 31*5+1000 = 1155,
     * then 31*1155+1 = 35806.
     */
    @Override
    public int hashCode()
    {
        int result = id;
        result = 31 * result + price;
        result = 31 * result + status;
        return result;
    }

    public boolean isAutoRecharge()
    {
        return autoRecharge;
    }

    public void setAutoRecharge(boolean autoRecharge)
    {
        this.autoRecharge = autoRecharge;
    }

    public void setCreatedTime(Date createdTime)
    {
        this.createdTime = createdTime;
    }

    public void setExpireTime(Date expireTime)
    {
        this.expireTime = expireTime;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setPrice(int price)
    {
        this.price = price;
    }

    public void setProductTitle(String productTitle)
    {
        this.productTitle = productTitle;
    }

    public void setPurchaseType(int purchaseType)
    {
        this.purchaseType = purchaseType;
    }

    public void setServerTime(String serverTime)
    {
        this.serverTime = serverTime;
    }

    public void setSku(String sku)
    {
        this.sku = sku;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage)
    {
        this.statusMessage = statusMessage;
    }

    public void setTargetType(int targetType)
    {
        this.targetType = targetType;
    }

    @Override
    public String toString()
    {
        return "Subscription{" +
                "id=" + id +
                ", purchaseType=" + purchaseType +
                ", targetType=" + targetType +
                ", productTitle='" + productTitle + '\'' +
                ", sku='" + sku + '\'' +
                ", price=" + price +
                ", createdTime=" + createdTime +
                ", expireTime=" + expireTime +
                ", autoRecharge=" + autoRecharge +
                ", status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }
}
