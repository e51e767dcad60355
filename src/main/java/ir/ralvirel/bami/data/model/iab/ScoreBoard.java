/*
 * Holds one score board entry read from JSON, with Gson mapping each annotated field from its
 * snake_case key such as "score_format_name" or "limit_low". Apart from packageName, every field
 * is a plain getter and setter pair with no checks, so nulls and zero defaults pass through
 * unchanged. ScoreLeaderBoard embeds one of these under its "score" key and reads its icon.
 */
package ir.ralvirel.bami.data.model.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreBoard {

	@Expose
	@SerializedName("apk")
	private int apk;
	@Expose
	@SerializedName("date_added")
	private String dateAdded;
	@Expose
	@SerializedName("date_modify")
	private String dateModify;
	@Expose
	@SerializedName("icon")
	private String icon;
	@Expose
	@SerializedName("id")
	private int id;
	/**
	 * Both limits are kept as strings, not numbers, so any numeric comparison needs parsing by the
	 * caller.
	 */
	@Expose
	@SerializedName("limit_high")
	private String limitHigh;
	@Expose
	@SerializedName("limit_low")
	private String limitLow;
	@Expose
	@SerializedName("list_order")
	private int listOrder;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("ordering")
	private int ordering;
	@Expose
	@SerializedName("score_format")
	private int scoreFormat;
	@Expose
	@SerializedName("score_format_name")
	private String scoreFormatName;
	/**
	 * Carries no serialization annotations, unlike every other field, so it gets no JSON key of
	 * its own; in the shown code it is set only through setPackageName and is left out of
	 * toString.
	 */
	private String packageName;

	public int getApk() {
		return apk;
	}

	public String getDateAdded() {
		return dateAdded;
	}

	public String getDateModify() {
		return dateModify;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public String getLimitHigh() {
		return limitHigh;
	}

	public String getLimitLow() {
		return limitLow;
	}

	public int getListOrder() {
		return listOrder;
	}

	public String getName() {
		return name;
	}

	public int getOrdering() {
		return ordering;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getScoreFormat() {
		return scoreFormat;
	}

	public String getScoreFormatName() {
		return scoreFormatName;
	}


	/**
	 * Returns the raw icon value with no prefix or check, so it gives the same result as getIcon,
	 * including null when no icon was set; ScoreLeaderBoard.getFullAvatarUrl reads the image
	 * through this method.
	 */
	public String loadImageUrl() {
		return icon;
	}

	public void setApk(int apk) {
		this.apk = apk;
	}

	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}

	public void setDateModify(String dateModify) {
		this.dateModify = dateModify;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLimitHigh(String limitHigh) {
		this.limitHigh = limitHigh;
	}

	public void setLimitLow(String limitLow) {
		this.limitLow = limitLow;
	}

	public void setListOrder(int listOrder) {
		this.listOrder = listOrder;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrdering(int ordering) {
		this.ordering = ordering;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setScoreFormat(int scoreFormat) {
		this.scoreFormat = scoreFormat;
	}

	public void setScoreFormatName(String scoreFormatName) {
		this.scoreFormatName = scoreFormatName;
	}

	/**
	 * Lists every JSON-mapped field but not packageName, so two boards that differ only in package
	 * name print the same.
	 */
	@Override
	public String toString() {
		return "ScoreBoard{" +
				"id=" + id +
				", scoreFormatName='" + scoreFormatName + '\'' +
				", name='" + name + '\'' +
				", icon='" + icon + '\'' +
				", ordering=" + ordering +
				", limitLow='" + limitLow + '\'' +
				", limitHigh='" + limitHigh + '\'' +
				", listOrder=" + listOrder +
				", dateAdded='" + dateAdded + '\'' +
				", dateModify='" + dateModify + '\'' +
				", apk=" + apk +
				", scoreFormat=" + scoreFormat +
				'}';
	}
}
