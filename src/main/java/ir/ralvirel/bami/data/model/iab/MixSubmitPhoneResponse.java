/*
 * Response to a phone submission, filled by Gson from the has_package, devices_info, message and
 * active_subs keys; setters allow building one by hand.
 */
package ir.ralvirel.bami.data.model.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.ralvirel.bami.util.DeviceInfo;

import java.util.List;

public class MixSubmitPhoneResponse {

    /**
     * Boxed Boolean, so a missing has_package key leaves null, and unboxing that null directly
     * throws NullPointerException.
     */
    @SerializedName("has_package")
    @Expose
    private Boolean hasPackage;
    /**
     * Both lists start null and stay null when their key is absent, so iterating without a null
     * check throws.
     */
    @SerializedName("devices_info")
    @Expose
    private List<DeviceInfo> deviceInfos = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("active_subs")
    @Expose
    private List<Subscription> subscriptions = null;

    public MixSubmitPhoneResponse() {
    }

    public List<DeviceInfo> getDeviceInfos() {
        return deviceInfos;
    }

    public Boolean getHasPackage() {
        return hasPackage;
    }

    public String getMessage() {
        return message;
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public void setDeviceInfos(List<DeviceInfo> deviceInfos) {
        this.deviceInfos = deviceInfos;
    }

    public void setHasPackage(Boolean hasPackage) {
        this.hasPackage = hasPackage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
