/*
 * Describes one reward offer as read from JSON through Gson: its gifts, its entrance and
 * participation fees in gems and coins, its dates, and the user's participation counts. The
 * numeric rewardType is resolved through RewardType.formKey. isFirstDailyTry uses that type to
 * choose between entrance and participation fees in getCoinFeeString and getGemFeeString. Expiry
 * is read two ways: from the server's isExpired flag, and by comparing endDate with the current
 * clock. Several helpers read gifts.get(0), so they require at least one gift.
 */
package ir.ralvirel.bami.data.model.iab;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.util.misc.PersianDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Reward {
    /**
     * Log tag built from the class name, used by getExpiredText and loadImage.
     */
    private static final String TAG = Reward.class.getSimpleName();
    @SerializedName("id")
    @Expose
    private long id;
    /**
     * Starts as an empty list, so getFirstGift on a reward without gifts throws
     * IndexOutOfBoundsException rather than NullPointerException.
     */
    @SerializedName("gift")
    @Expose
    private List<Gift> gifts = new ArrayList<Gift>();
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Raw type key. getRewardTypeByKey maps it to RewardType, and keys outside 1 to 4 map to null.
     */
    @SerializedName("reward_type")
    @Expose
    private int rewardType;
    @SerializedName("start_time")
    @Expose
    private Date startDate;
    @SerializedName("end_time")
    @Expose
    private Date endDate;
    @SerializedName("participation_limit")
    @Expose
    private int limit;
    @SerializedName("gem_entrance_fee")
    @Expose
    private int gemEntranceFee;
    @SerializedName("gem_participation_fee")
    @Expose
    private int gemParticipationFee;
    @SerializedName("coin_entrance_fee")
    @Expose
    private int coinEntranceFee;
    @SerializedName("coin_participation_fee")
    @Expose
    private int coinParticipationFee;
    @SerializedName("is_enable")
    @Expose
    private boolean isEnable;
    @SerializedName("avatar")
    @Expose
    private String imageUrl;
    @SerializedName("feature_avatar")
    @Expose
    private String featureImageUrl;
    @SerializedName("reward_order")
    @Expose
    private int order;
    @SerializedName("date_added")
    @Expose
    private Date addedDate;
    @SerializedName("date_modify")
    @Expose
    private Date modifyDate;
    @SerializedName("is_expired")
    @Expose
    private boolean isExpired;
    @SerializedName("participation_count")
    @Expose
    private int participationCount;
    /**
     * The user's participations today, which isFirstDailyTry reads for special offers.
     */
    @SerializedName("user_participation_today")
    @Expose
    private int dailyParticipationCount;

    public Reward() {}

    /**
     * True only when the isExpired flag is false and participationCount is zero. For example,
     * isExpired false with participationCount 3 gives false.
     */
    public boolean expiredAndParticipatedBefore(){return !isExpired && !participatedBefore();}

    public Date getAddedDate() {
        return addedDate;
    }

    public int getCoinEntranceFee() {
        return coinEntranceFee;
    }

    public String getCoinEntranceFeeString() {
        return PersianDateUtils.Companion.formatNumber(coinEntranceFee);
    }

    /**
     * Shows the entrance fee on the first daily try and the participation fee after that. For a
     * special offer with dailyParticipationCount 2, coinParticipationFee is shown.
     */
    public String getCoinFeeString() {
        return isFirstDailyTry() ? getCoinEntranceFeeString() : getCoinParticipationFeeString();
    }

    public int getCoinParticipationFee() {
        return coinParticipationFee;
    }

    public String getCoinParticipationFeeString() {
        return PersianDateUtils.Companion.formatNumber(coinParticipationFee);
    }

    public int getDailyParticipationCount() {
        return dailyParticipationCount;
    }

    public String getDescription() {
        return description;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Returns the is_expired text when isInValidateDate holds, and till_end_of_offer otherwise.
     * The log line calls getFirstGift().hasStock() before the return, so an empty gifts list
     * throws here too.
     */
    public String getExpiredText(Context context) {
        Log.d(TAG, "getExpiredText: >>> isInValidateDate : " + isInValidateDate() + " firstGift : " + getFirstGift() + " hasStock : " + getFirstGift().hasStock());
        return isInValidateDate() ? context.getString(R.string.is_expired) : context.getString(R.string.till_end_of_offer);
    }

    public String getFeatureImageUrl() {
        return featureImageUrl;
    }

    /**
     * Takes index 0 directly, so gifts must be non-null and non-empty.
     */
    public Gift getFirstGift() {
        return gifts.get(0);
    }

    public long getFirstGiftId() {
        return getFirstGift().getId();
    }

    public String getFullAvatarUrl() {
        return imageUrl;
    }

    public String getFullFeatureUrl(){return featureImageUrl;}

    public int getGemEntranceFee() {
        return gemEntranceFee;
    }

    public String getGemEntranceFeeString() {
        return PersianDateUtils.Companion.formatNumber(gemEntranceFee);
    }

    /**
     * Gem counterpart of getCoinFeeString, choosing by the same isFirstDailyTry rule.
     */
    public String getGemFeeString() {
        return isFirstDailyTry() ? getGemEntranceFeeString() : getGemParticipationFeeString();
    }

    public int getGemParticipationFee() {
        return gemParticipationFee;
    }

    public String getGemParticipationFeeString() {
        return PersianDateUtils.Companion.formatNumber(gemParticipationFee);
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLimit() {
        return limit;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public int getOrder() {
        return order;
    }

    public int getParticipationCount() {
        return participationCount;
    }

    /**
     * Milliseconds from now until endDate, negative once endDate has passed; a reward that ended
     * 90 seconds ago yields -90000. endDate must be set.
     */
    public long getRemainingTime() {
        return endDate.getTime() - new Date().getTime();
    }

    public int getRewardType() {
        return rewardType;
    }

    /**
     * Looks the key up by scanning RewardType values and returns null when none matches. The is...
     * helpers call equals on this result, so they need a known key.
     */
    public RewardType getRewardTypeByKey() {
        return RewardType.formKey(rewardType);
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Looks only at entrance fees, so a reward with only participation fees set reports false.
     */
    public boolean hasFees() {
        return (gemEntranceFee != 0 || coinEntranceFee != 0);
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isExactSelling() {
        return getRewardTypeByKey().equals(RewardType.EXACT_SELL);
    }

    public boolean isExpired() {
        return isExpired;
    }

    /**
     * True once the current time is strictly after endDate; an equal instant counts as not
     * expired.
     */
    public boolean isExpiredByEndDate() {
        Date today = new Date();
        return today.compareTo(endDate) > 0;
    }

    /**
     * Any type other than SPECIAL_OFFER counts as a first try, so its entrance fees are always
     * shown. A special offer counts as a first try only while dailyParticipationCount is 0.
     */
    public boolean isFirstDailyTry() {
        return !getRewardTypeByKey().equals(RewardType.SPECIAL_OFFER) || (dailyParticipationCount == 0);
    }

    /**
     * Both conditions must hold: the server expiry flag is set and the first gift has stock. An
     * expired reward whose first gift has no stock therefore returns false.
     */
    public boolean isInValidateDate() {
        return isExpired && getFirstGift().hasStock();
    }

    public boolean isSpecialOffer() {
        return getRewardTypeByKey().equals(RewardType.SPECIAL_OFFER);
    }

    /**
     * Prefers featureImageUrl and falls back to imageUrl when the feature URL is null or empty,
     * since TextUtils.isEmpty treats both alike.
     */
    public String loadImage() {
        Log.d(TAG, "loadImage: <<< featureImageUrl :  " + featureImageUrl + "\n imageUrl : " + imageUrl + "\n Full Feature: " + getFullFeatureUrl() + "\n Full Image URL: " + getFullAvatarUrl());
        return TextUtils.isEmpty(featureImageUrl) ? getFullAvatarUrl() : getFeatureImageUrl();
    }

    /**
     * Uses the overall participationCount, not the daily count.
     */
    public boolean participatedBefore(){return participationCount > 0;}

    public void setAddedDate(Date addedDate) {
        this.addedDate = addedDate;
    }

    public void setCoinEntranceFee(int coinEntranceFee) {
        this.coinEntranceFee = coinEntranceFee;
    }

    public void setCoinParticipationFee(int coinParticipationFee) {
        this.coinParticipationFee = coinParticipationFee;
    }

    public void setDailyParticipationCount(int dailyParticipationCount) {
        this.dailyParticipationCount = dailyParticipationCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setFeatureImageUrl(String featureImageUrl) {
        this.featureImageUrl = featureImageUrl;
    }

    public void setGemEntranceFee(int gemEntranceFee) {
        this.gemEntranceFee = gemEntranceFee;
    }

    public void setGemParticipationFee(int gemParticipationFee) {
        this.gemParticipationFee = gemParticipationFee;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setParticipationCount(int participationCount) {
        this.participationCount = participationCount;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Reward{" +
                "id=" + id +
                ", gifts=" + gifts +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", rewardType=" + rewardType +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", limit=" + limit +
                ", gemEntranceFee=" + gemEntranceFee +
                ", gemParticipationFee=" + gemParticipationFee +
                ", coinEntranceFee=" + coinEntranceFee +
                ", coinParticipationFee=" + coinParticipationFee +
                ", isEnable=" + isEnable +
                ", imageUrl='" + imageUrl + '\'' +
                ", featureImageUrl='" + featureImageUrl + '\'' +
                ", order=" + order +
                ", addedDate=" + addedDate +
                ", modifyDate=" + modifyDate +
                ", isExpired=" + isExpired +
                ", participationCount=" + participationCount +
                ", dailyParticipationCount=" + dailyParticipationCount +
                '}';
    }

    /**
     * Copies the profile's gem and coin credit into the two entrance fee fields. Every other field
     * keeps its default, and the profile's credit must be non-null.
     */
    public Reward(ProfileModel profileModel){
        this.gemEntranceFee = profileModel.getCredit().getGem();
        this.coinEntranceFee = profileModel.getCredit().getCoin();
    }
}
