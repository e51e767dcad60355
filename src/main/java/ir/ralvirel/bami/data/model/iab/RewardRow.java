/*
 * Groups rewards into one display row parsed by Gson, with rowTypeValue selecting a RewardRowType
 * layout alongside an integer position.
 */
package ir.ralvirel.bami.data.model.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RewardRow {
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Read from the club_reward key. It starts empty, so getFirstReward on a row without rewards
     * throws IndexOutOfBoundsException.
     */
    @SerializedName("club_reward")
    @Expose
    private List<Reward> rewards = new ArrayList<Reward>();
    @SerializedName("row_type")
    @Expose
    private int rowTypeValue;
    @SerializedName("position")
    @Expose
    private int position;

    /**
     * Returns index 0, so rewards must be non-null and non-empty.
     */
    public Reward getFirstReward(){return rewards.get(0);}

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    /**
     * Maps rowTypeValue to its enum constant; an unmapped value such as 6 gives null.
     */
    public RewardRowType getRowTypeByKey(){return RewardRowType.formKey(rowTypeValue);}

    public int getRowTypeValue() {
        return rowTypeValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    public void setRowTypeValue(int rowTypeValue) {
        this.rowTypeValue = rowTypeValue;
    }

    @Override
    public String toString() {
        return "RewardRow{" +
                "id=" + id +
                ", rewards=" + rewards +
                ", rowTypeValue=" + rowTypeValue +
                ", position=" + position +
                '}';
    }
}
