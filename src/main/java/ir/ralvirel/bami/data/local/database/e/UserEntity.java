/*
 * Holds the user record that UserDaoImpl stores in the userEntity table: mobile, email, userId,
 * nickname, token, deviceId, finoToken, gender, profileImageUri, nationalId and a database id.
 * Every constructor ends in the ten-argument one, which sets id to 0. The mask constructor
 * replaces the arguments whose bits are set with defaults. The no-argument and deviceId-only
 * constructors go through it with every default applied. equals, hashCode and toString use the ten
 * constructor fields and leave out id.
 */
package ir.ralvirel.bami.data.local.database.e;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserEntity {
    private String deviceId;
    private String email;
    private String finoToken;
    private String gender;
    /**
     * Every constructor sets this to 0 rather than leaving it null. getUser overwrites it with the
     * stored value through setId.
     */
    private Integer id;

    private String mobile;

    private String nationalId;
    private String nickname;
    private String profileImageUri;
    private String token;
    private Integer userId;

    public UserEntity(String mobile, String email, Integer userId, String nickname, String token, String deviceId, String finoToken, String gender, String profileImageUri, String nationalId) {
        this.mobile = mobile;
        this.email = email;
        this.userId = userId;
        this.nickname = nickname;
        this.token = token;
        this.deviceId = deviceId;
        this.finoToken = finoToken;
        this.gender = gender;
        this.profileImageUri = profileImageUri;
        this.nationalId = nationalId;
        // Because id starts at 0, insertUser and updateUser bind id 0 unless setId is called
        // first.
        this.id = 0;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public UserEntity(String mobile, String email, Integer userId, String nickname, String token, String deviceId, String finoToken, String gender, String profileImageUri, String nationalId, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1023 is 0x3FF, with all ten low bits set, so every argument is
        // dropped: token becomes the empty string and the other nine become null. A mask of 0x10
        // alone would keep every argument except token. The nationalId test is written the other
        // way round but still gives null when bit 0x200 is set.
        this((mask & 1) != 0 ? null : mobile, (mask & 2) != 0 ? null : email, (mask & 4) != 0 ? null : userId, (mask & 8) != 0 ? null : nickname,
                (mask & 0x10) != 0 ? "" : token, (mask & 0x20) != 0 ? null : deviceId, (mask & 0x40) != 0 ? null : finoToken,
                (mask & 0x80) != 0 ? null : gender, (mask & 0x100) != 0 ? null : profileImageUri, (mask & 0x200) == 0 ? nationalId : null);
    }

    public UserEntity(String deviceId) {
        // Mask 1023 discards all the arguments passed here, which leaves token as "", id as 0 and
        // every other field null. deviceId is then set afterwards.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
        this.deviceId = deviceId;
    }

    public String getNationalId() {
        return this.nationalId;
    }

    public void setNationalId(String str) {
        this.nationalId = str;
    }

    public UserEntity() {
        // Takes the same all-defaults path: token is the empty string, id is 0, and the other
        // fields are null.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile2) {
        this.mobile = mobile2;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email2) {
        this.email = email2;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname2) {
        this.nickname = nickname2;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token2) {
        this.token = token2;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId2) {
        this.deviceId = deviceId2;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer num) {
        this.id = num;
    }

    public String getFinoToken() {
        return this.finoToken;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String str) {
        this.gender = str;
    }

    public String getProfileImageUri() {
        return this.profileImageUri;
    }

    public void setProfileImageUri(String str) {
        this.profileImageUri = str;
    }


    public String toString() {
        return "UserEntity(mobile=" + this.mobile + ", email=" + this.email + ", userId=" + this.userId + ", nickname=" + this.nickname + ", token=" + this.token + ", deviceId=" + this.deviceId + ", finoToken=" + this.finoToken + ", gender=" + this.gender + ", profileImageUri=" + this.profileImageUri + ", nationalId=" + this.nationalId + ")";
    }

    public boolean equals(Object other) {
        // The same object returns true at once. Any other type, or any field that differs, gives
        // false, and Intrinsics.areEqual treats two nulls as equal.
        if (this != other) {
            if (other instanceof UserEntity) {
                UserEntity userEntity = (UserEntity) other;
                if (Intrinsics.areEqual(this.mobile, userEntity.mobile) && Intrinsics.areEqual(this.email, userEntity.email) && Intrinsics.areEqual(this.userId, userEntity.userId) && Intrinsics.areEqual(this.nickname, userEntity.nickname) && Intrinsics.areEqual(this.token, userEntity.token) && Intrinsics.areEqual(this.deviceId, userEntity.deviceId) && Intrinsics.areEqual(this.finoToken, userEntity.finoToken) && Intrinsics.areEqual(this.gender, userEntity.gender) && Intrinsics.areEqual(this.profileImageUri, userEntity.profileImageUri) && Intrinsics.areEqual(this.nationalId, userEntity.nationalId)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A chain that multiplies by 31 over the same ten fields equals compares, where a null
        // field adds 0. An entity from the no-argument constructor hashes to 0, since the empty
        // token also hashes to 0.
        String str = this.mobile;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.email;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Integer num = this.userId;
        int hashCode3 = (hashCode2 + (num != null ? num.hashCode() : 0)) * 31;
        String str3 = this.nickname;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.token;
        int hashCode5 = (hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.deviceId;
        int hashCode6 = (hashCode5 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.finoToken;
        int hashCode7 = (hashCode6 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.gender;
        int hashCode8 = (hashCode7 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.profileImageUri;
        int hashCode9 = (hashCode8 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.nationalId;
        if (str9 != null) {
            i = str9.hashCode();
        }
        return hashCode9 + i;
    }
}
