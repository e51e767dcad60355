/*
 * Describes one in-app item, built in two ways. Gson fills the annotated fields from server JSON,
 * where a whole reply is itself an instance whose skus list holds the items. The String
 * constructor parses a single item with org.json under other key names (productId, type,
 * price_currency_code, description). The currency field has no serialized name and is set by the
 * constructor.
 */
package ir.ralvirel.bami.util.iab.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * An in-app item, read by Gson from the server's "skus" list (the reply itself is one of these
 * holding that list), or from one "DETAILS_LIST" entry.
 */
public class SkuDetails {

    @SerializedName("skus")
    @Expose
    private List<SkuDetails> skus;

    @SerializedName("id")
    @Expose
    private String sku;

    @SerializedName("unit_type")
    @Expose
    private String unitType;

    @SerializedName("price")
    @Expose
    private long price;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("short_description")
    @Expose
    private String shortDescription;

    private String currency;

    /**
     * Throws JSONException on malformed JSON, on a missing required key or on a price that is not
     * a number; a missing description becomes an empty string instead.
     */
    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        unitType = o.getString("type");
        price = o.getLong("price");
        currency = o.getString("price_currency_code");
        title = o.getString("title");
        shortDescription = o.optString("description");
    }

    public List<SkuDetails> getSkus() {
        return skus;
    }

    public String getSku() {
        return sku;
    }

    public String getUnitType() {
        return unitType;
    }

    public long getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }
}
