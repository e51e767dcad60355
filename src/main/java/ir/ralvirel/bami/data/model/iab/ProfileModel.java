/*
 * Carries a user's profile, built either from JSON through Gson or from a locally stored
 * UserEntity. Two CreditModel objects, credit and magicCredit, back the coin count and the
 * formatted cash strings. The string fields feed checks such as hasBirthDate and hasPhoneNumber
 * and the getLabel fallback. The formatting helpers dereference the credit models, so those must
 * be set before the helpers are called.
 */
package ir.ralvirel.bami.data.model.iab;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.local.database.e.UserEntity;
import ir.ralvirel.bami.util.misc.PersianDateUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileModel {
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("credit")
    private CreditModel credit;
    @Expose
    @SerializedName("magic_credit")
    private CreditModel magicCredit;
    @Expose
    @SerializedName("nickname")
    private String nickname;
    @Expose
    @SerializedName("date_of_birth")
    private String birthData;
    @Expose
    @SerializedName("avatar")
    private String avatar;
    /**
     * Starts as an empty list rather than null, so iterating friends on a newly constructed model
     * yields no elements. setFriends can still replace it with any list, including null.
     */
    @Expose
    @SerializedName("friends")
    private List<Friend> friends = new ArrayList<>();
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("password")
    private String password;

    /**
     * Copies only nickname, email, mobile and gender from the entity. Credit, avatar, birth date
     * and the rest stay at their defaults, and friends stays empty.
     */
    public ProfileModel(UserEntity userEntity) {
        setNickname(userEntity.getNickname());
        setEmail(userEntity.getEmail());
        setMobile(userEntity.getMobile());
        setGender(userEntity.getGender());
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns an empty string for a null birth date and the stored text otherwise, whatever digits
     * it starts with.
     */
    public String getBirthData() {
        if (birthData == null) return "";
        else if (birthData.startsWith("13") || birthData.startsWith("14") || birthData.startsWith("۱۳") || birthData.startsWith("۱۴")) {
            return birthData;
        } else return birthData;
    }

    /**
     * Returns -1 when no credit is loaded, so a real balance of zero can be told apart from
     * missing data.
     */
    public int getCoin() {
        return credit != null ? credit.getCoin() : -1;
    }

    public CreditModel getCredit() {
        return credit;
    }

    public String getEmail() {
        return email;
    }

    public String getError() {
        return error;
    }

    /**
     * Formats the credit's cash amount in tomans with the tomans resource. credit must be
     * non-null.
     */
    public String getFormattedCashCredit(Context context) {
        return PersianDateUtils.Companion.formatNumberWithResource(context, credit.getCashInTomans(), R.string.tomans);
    }

    /**
     * Same as getFormattedCashCredit but reads magicCredit and uses the cash_str resource.
     * magicCredit must be non-null.
     */
    public String getFormattedMagicCashCredit(Context context) {
        return PersianDateUtils.Companion.formatNumberWithResource(context, magicCredit.getCashInTomans(), R.string.cash_str);
    }

    public List<Friend> getFriends() {
        return friends;
    }

    public String getFullAvatarUrl() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Picks the first available name: nickname if it is non-null, else email, else mobile, which
     * may itself be null. For example, a null nickname with email "a@b" gives "a@b". An empty
     * nickname still wins, because only null is checked.
     */
    public String getLabel() {
        if (nickname != null)
            return nickname;
        else return (email != null) ? email : mobile;
    }

    public CreditModel getMagicCredit() {
        return magicCredit;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    /**
     * True only for text that is non-null, non-empty and not the word "null" in any letter case,
     * so a stored "NULL" counts as no birth date.
     */
    public boolean hasBirthDate() {
        return (birthData != null && !TextUtils.isEmpty(birthData) && !birthData.equalsIgnoreCase("null"));
    }

    /**
     * Like hasBirthDate, but also rejects "none" in any letter case. For example, "None" and ""
     * both give false.
     */
    public boolean hasPhoneNumber() {
        return (mobile != null && !TextUtils.isEmpty(mobile) && !mobile.equalsIgnoreCase("null") && !mobile.equalsIgnoreCase("none"));
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthData(String birthData) {
        this.birthData = birthData;
    }

    public void setCredit(CreditModel credit) {
        this.credit = credit;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFriends(List<Friend> friends) {
        this.friends = friends;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMagicCredit(CreditModel magicCredit) {
        this.magicCredit = magicCredit;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "ProfileModel{" +
                "mobile='" + mobile + '\'' +
                ", gender='" + gender + '\'' +
                ", error='" + error + '\'' +
                ", credit=" + credit +
                ", magicCredit=" + magicCredit +
                ", nickname='" + nickname + '\'' +
                ", birthData='" + birthData + '\'' +
                ", avatar='" + avatar + '\'' +
                ", friends=" + friends +
                ", email='" + email + '\'' +
                ", password= '" + password + '\'' +
                '}';
    }

    public ProfileModel() {}
}
