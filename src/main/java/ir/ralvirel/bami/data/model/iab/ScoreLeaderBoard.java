/*
 * Groups a ScoreBoard with the list of ScoreUser rows for one scope and a position title, all read
 * from JSON by Gson. The scope is kept as a raw string, while the nested Scope enum maps the
 * integer keys 0 to 3 back to constants.
 */
package ir.ralvirel.bami.data.model.iab;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScoreLeaderBoard {

	@Expose
	@SerializedName("scope")
	private String scope;
	@Expose
	@SerializedName("score")
	private ScoreBoard scoreBoard;
	@Expose
	@SerializedName("user_scores")
	private List<ScoreUser> userScores = new ArrayList<>();
	@Expose
	@SerializedName("position")
	private String positionTitle;


	/**
	 * @return the Avatar Url
	 */
	public String getFullAvatarUrl () {
		// Needs scoreBoard to be set first; with a null scoreBoard this throws a
		// NullPointerException before anything is logged.
		String imageUrl = scoreBoard.loadImageUrl ();
		Log.d ("TAG" ,"getFullAvatarUrl() called : " + imageUrl);
		return imageUrl;
	}


	public String getPositionTitle() {
		return positionTitle;
	}

	public String getScope() {
		return scope;
	}

	public ScoreBoard getScoreBoard () {
		return scoreBoard;
	}

	public enum Scope
	{
		DAILY(0), WEEKLY(1), MONTHLY(2), ALL(3);

		/**
		 * Scans the constants in declaration order; for example key 2 returns MONTHLY, while a key
		 * such as 7 matches nothing and returns null.
		 */
		public static Scope getByKey(int key)
		{
			for (Scope scope : values())
				if (scope.key == key)
					return scope;
			return null;
		}

		private final int key;

		Scope(int key)
		{
			this.key = key;
		}
	}

	public List<ScoreUser> getUserScores () {
		return userScores;
	}


	public boolean hasUserScores()
	{
		// userScores starts as an empty list, so this is false until scores are set; a null list
		// set from outside throws here.
		return !getUserScores().isEmpty();
	}

	public void setPositionTitle(String positionTitle) {
		this.positionTitle = positionTitle;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}


	public void setScoreBoard(ScoreBoard scoreBoard) {
		this.scoreBoard = scoreBoard;
	}

	public void setUserScores(List<ScoreUser> userScores) {
		this.userScores = userScores;
	}

	@Override
	public String toString() {
		return "ScoreLeaderBoard{" +
				"scope='" + scope + '\'' +
				", scoreBoard=" + scoreBoard +
				", userScores=" + userScores +
				", positionTitle='" + positionTitle + '\'' +
				'}';
	}
}
