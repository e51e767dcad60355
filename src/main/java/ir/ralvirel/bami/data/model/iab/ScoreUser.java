/*
 * Pairs one user profile with that user's integer score, read by Gson from the "user" and "value"
 * keys of each leaderboard row; ScoreLeaderBoard holds a list of these.
 */
package ir.ralvirel.bami.data.model.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreUser {

	@Expose
	@SerializedName("user")
	private ProfileModel user;
	@Expose
	@SerializedName("value")
	private int value;

	public ProfileModel getUser () {
		return user;
	}

	public int getValue () {
		return value;
	}


	public void setUser (ProfileModel user) {
		this.user = user;
	}


	public void setValue (int value) {
		this.value = value;
	}

	@Override
	public String toString ()
	{
		return "ScoreUser{" +
				"user=" + user +
				", value=" + value +
				'}';
	}

}
