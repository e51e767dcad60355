/*
 * Gson-mapped holder for a server reply's "success" flag, read through getSuccess and printed by
 * toString.
 */
package ir.ralvirel.bami.util.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiMessage {

    @SerializedName("success")
    @Expose
    private boolean success;

    /**
     * Returns false when the JSON has no "success" key, because Gson then leaves the primitive at
     * its default.
     */
    public boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "Message{" +
                "success=" + success +
                '}';
    }
}
