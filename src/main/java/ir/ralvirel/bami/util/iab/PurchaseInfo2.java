/*
 * Reads one purchase request's package name, SKU, type, payload and request code out of an Android
 * Bundle and exposes them as plain fields for building a purchase call.
 */
package ir.ralvirel.bami.util.iab;

import android.os.Bundle;

public class PurchaseInfo2 {

    private String packageName;
    private String sku;
    private String type;
    private String payload;
    /**
     * Has no getter, so it only appears in toString.
     */
    private int requestCode;


    /**
     * The keys are case-sensitive and must match what the sender put in the Bundle; a missing
     * string key leaves its field null and a missing "code" leaves requestCode at 0.
     */
    public PurchaseInfo2(Bundle bundle) {
        packageName = bundle.getString("PackageName");
        sku = bundle.getString("Sku");
        type = bundle.getString("Type");
        payload = bundle.getString("Payload");
        requestCode = bundle.getInt("code");
    }


    public String getPackageName() {
        return packageName;
    }

    public String getPayload() {
        return payload;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PackageInfo{" +
                "packageName='" + packageName + '\'' +
                ", sku='" + sku + '\'' +
                ", type='" + type + '\'' +
                ", payload='" + payload + '\'' +
                ", requestCode=" + requestCode +
                '}';
    }
}
