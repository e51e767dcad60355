/*
 * Holds four optional string identifiers for a device, set either through setters or by the JSON
 * constructor. The JSON constructor copies each key only when it is present, so an absent key
 * leaves its field null.
 */
package net.galnetor;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceIdentity {
    private String deviceUid;
    private String generatedUuid;
    private String oneSignalToken;
    private String fcmToken;

    /**
     * All four fields start as null until a setter fills them.
     */
    public DeviceIdentity() {
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public String getFcmToken() {
        return fcmToken;
    }
    public String getOneSignalToken(){return oneSignalToken;}

    public String getGeneratedUuid() {
        return generatedUuid;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
    public void setOneSignalToken(String oneSignalToken) {
        this.oneSignalToken = oneSignalToken;
    }

    public void setGeneratedUuid(String generatedUuid) {
        this.generatedUuid = generatedUuid;
    }

    /**
     * Every value is read with get(...).toString(), so a number is kept as its text form and a
     * JSON null becomes the string "null". Unknown keys are ignored, and any JSONException from
     * get propagates to the caller.
     */
    public DeviceIdentity(JSONObject jsonObject) throws JSONException {


        if (jsonObject.has("device_uid"))
            this.deviceUid = jsonObject.get("device_uid").toString();

        if (jsonObject.has("generated_uuid"))
            this.generatedUuid = jsonObject.get("generated_uuid").toString();

        // Read but not stored
        if (jsonObject.has("extra_data"))
            jsonObject.get("extra_data").toString();

        if (jsonObject.has("onesignal_token"))
            this.oneSignalToken = jsonObject.get("onesignal_token").toString();

        if (jsonObject.has("fcm_token"))
            this.fcmToken = jsonObject.get("fcm_token").toString();
    }

    // The value is ignored
    public void setType(int type) {
    }

}
