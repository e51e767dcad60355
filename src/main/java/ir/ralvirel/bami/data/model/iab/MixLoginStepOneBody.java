/*
 * Request body for the first login step, serialized by Gson under the snake_case keys in its
 * annotations. Every field is set once in the constructor and there are no setters, so each
 * request needs a new object.
 */
package ir.ralvirel.bami.data.model.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MixLoginStepOneBody {

    @SerializedName("sku")
    @Expose
    private String sku;

    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    @SerializedName("just_log_in")
    @Expose
    private boolean justLogin;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("device_id")
    @Expose
    private String deviceId;

    @SerializedName("gcm")
    @Expose
    private String gcm;

    @SerializedName("device_model")
    @Expose
    private String deviceModel;

    @SerializedName("device_os")
    @Expose
    private String deviceOs;

    @SerializedName("version_name")
    @Expose
    private String versionName;

    @SerializedName("version_code")
    @Expose
    private int versionCode;

    @SerializedName("resend")
    @Expose
    private boolean isResend;

    /**
     * versionCode and the two flags are primitives, so they always appear in the JSON, while a
     * null String field is left out under Gson's default null handling.
     */
    public MixLoginStepOneBody(String sku, String paymentType, boolean justLogin, String phone, String deviceId, String deviceModel, String deviceOs, String versionName, int versionCode, boolean isResend) {
        this.sku = sku;
        this.paymentType = paymentType;
        this.justLogin = justLogin;
        this.phone = phone;
        this.deviceId = deviceId;
        // gcm takes the same deviceId argument, so the device_id and gcm keys carry the same
        // string.
        this.gcm = deviceId;
        this.deviceModel = deviceModel;
        this.deviceOs = deviceOs;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.isResend = isResend;
    }

    /**
     * isResend is not printed.
     */
    @Override
    public String toString() {
        return "MixLoginStepOneBody{" +
                "sku='" + sku + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", justLogin=" + justLogin +
                ", phone='" + phone + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", gcm='" + gcm + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceOs='" + deviceOs + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }
}
