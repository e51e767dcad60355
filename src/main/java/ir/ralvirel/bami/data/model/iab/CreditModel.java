/*
 * Gson model of the three balances; its fields are read only through the getters.
 */
package ir.ralvirel.bami.data.model.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's balances: gems, coins and cash in tomans.
 */
public class CreditModel {
    @Expose
    @SerializedName("gem")
    private int gem;
    @Expose
    @SerializedName("coin")
    private int coin;
    /**
     * The JSON key is cash; Java code reaches it as cashInTomans.
     */
    @Expose
    @SerializedName("cash")
    private int cashInTomans;

    public int getGem() {
        return gem;
    }

    public int getCoin() {
        return coin;
    }

    public int getCashInTomans() {
        return cashInTomans;
    }
}
