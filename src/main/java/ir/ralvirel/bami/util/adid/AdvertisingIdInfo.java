/*
 * Carries the advertising id read by AdvertisingIdClient, fixed when the object is constructed.
 */
package ir.ralvirel.bami.util.adid;

public class AdvertisingIdInfo {
    private final String advertisingId;

    AdvertisingIdInfo(String advertisingId, boolean limitAdTrackingEnabled) {
        this.advertisingId = advertisingId;
    }

    public String getAdvertisingId() {
        return this.advertisingId;
    }
}
