/*
 * Holds what Gson reads from a purchase reply: a message, a result object with an int code, the
 * item's sku, the purchase data text and its signature. The getters only return the fields, and a
 * key absent from the JSON leaves its field null.
 */
package ir.ralvirel.bami.util.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the server's answer to a purchase, and of one purchase in "unconsumed_list".
 */
public class PurchaseInfo {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("result")
    @Expose
    private Result result;

    @SerializedName("sku")
    @Expose
    private String sku;

    @SerializedName("purchase_data")
    @Expose
    private String purchaseData;

    @SerializedName("data_signature")
    @Expose
    private String dataSignature;

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getDataSignature() {
        return dataSignature;
    }

    /**
     * A missing "code" key leaves the int at 0.
     */
    public static class Result {

        @SerializedName("code")
        @Expose
        private int code;

        public int getCode() {
            return code;
        }
    }
}
