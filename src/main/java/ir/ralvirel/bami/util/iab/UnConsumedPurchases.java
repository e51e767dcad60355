/*
 * Gson-mapped wrapper for a server reply listing purchases that have not been consumed yet.
 */
package ir.ralvirel.bami.util.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class UnConsumedPurchases {

    /**
     * Starts as an empty list, so a reply without this key yields an empty list rather than null.
     */
    @SerializedName("unconsumed_list")
    @Expose
    private List<PurchaseInfo> unconsumedList = new ArrayList<>();


    /**
     * An explicit no-arg constructor lets Gson call it, so the list initializer runs on every
     * parsed instance.
     */
    public UnConsumedPurchases() {}


    public List<PurchaseInfo> getUnconsumedList() {
        return unconsumedList;
    }


    @Override
    public String toString() {
        return "UnConsumedPurchases{" +
                "unConsumedPurchaseInfoList=" + unconsumedList +
                '}';
    }
}
