/*
 * Request body for the second login step, serialized by Gson under the keys in its annotations. It
 * carries the phone and pin code together with the device and version fields, plus four ch_ values
 * passed to the constructor. Every value is fixed at construction and there are no setters.
 */
package ir.ralvirel.bami.data.model.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MixLoginStepTwoBody {

    @SerializedName("sku")
    @Expose
    private String sku;

    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("device_id")
    @Expose
    private String deviceId;

    @SerializedName("pin_code")
    @Expose
    private String pinCode;

    @SerializedName("ch_package_name")
    @Expose
    private String chPackageName;

    @SerializedName("ch_product_id")
    @Expose
    private String chProductId;

    @SerializedName("ch_purchase_token")
    @Expose
    private String chPurchaseToken;

    @SerializedName("ch_item_type")
    @Expose
    private String chItemType;

    @SerializedName("version_name")
    @Expose
    private String versionName;

    /**
     * Primitive int, so version_code is always serialized, even as 0.
     */
    @SerializedName("version_code")
    @Expose
    private int versionCode;


    /**
     * There is no paymentType argument, and the argument order differs from the first step's
     * constructor, so callers must match this sequence exactly.
     */
    public MixLoginStepTwoBody(String sku, String phone, String deviceId, String pinCode, String chPackageName, String chProductId, String chPurchaseToken, String chItemType, String versionName, int versionCode) {
        this.sku = sku;
        // Every instance sends this same constant rather than a caller-supplied value.
        this.paymentType = "MTN";
        this.phone = phone;
        this.deviceId = deviceId;
        this.pinCode = pinCode;
        this.chPackageName = chPackageName;
        this.chProductId = chProductId;
        this.chPurchaseToken = chPurchaseToken;
        this.chItemType = chItemType;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "MixLoginStepTwoBody{" +
                "sku='" + sku + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", phone='" + phone + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", pinCode='" + pinCode + '\'' +
                ", chPackageName='" + chPackageName + '\'' +
                ", chProductId='" + chProductId + '\'' +
                ", chPurchaseToken='" + chPurchaseToken + '\'' +
                ", chItemType='" + chItemType + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }
}
