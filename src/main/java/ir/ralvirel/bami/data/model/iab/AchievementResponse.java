package ir.ralvirel.bami.data.model.iab;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A game achievement and the user's progress on it.
 */
public class AchievementResponse {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("total_steps")
    private int totalSteps;
    @Expose
    @SerializedName("current_steps")
    private int currentSteps;
    @Expose
    @SerializedName("unlocked")
    private boolean unlocked;

    /**
     * JSON, so a list of these prints as a JSON array for the calling game.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
