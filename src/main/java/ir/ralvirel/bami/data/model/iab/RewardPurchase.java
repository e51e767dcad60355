/*
 * Holds the result of a reward purchase as parsed by Gson: a success flag, a server message and
 * the Gift obtained.
 */
package ir.ralvirel.bami.data.model.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardPurchase {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("gift")
    @Expose
    private Gift gift;
    /**
     * A primitive, so it stays false when the JSON omits the key.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    public Gift getGift() {
        return gift;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Prints all three fields, with the gift printed through its own toString.
     */
    @Override
    public String toString() {
        return "RewardPurchase{" +
                "message='" + message + '\'' +
                ", gift=" + gift +
                ", success=" + success +
                '}';
    }
}
