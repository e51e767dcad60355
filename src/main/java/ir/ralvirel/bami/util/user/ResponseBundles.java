/*
 * Copies user fields from a Profile or from a mobile login reply into a new Bundle under fixed
 * keys. Both forms write USER_ID, NICKNAME and AVATAR, and only the profile form adds MOBILE.
 */
package ir.ralvirel.bami.util.user;

import android.os.Bundle;

import ir.ralvirel.bami.data.model.MobileLoginResponse;
import ir.ralvirel.bami.data.model.Profile;

/**
 * The user's data as handed to the app that asked for it (no session token).
 */
public final class ResponseBundles {

    private ResponseBundles() {
    }

    public static Bundle toBundle(Profile profile) {
        Bundle bundle = new Bundle();
        bundle.putInt("USER_ID", profile.getId());
        bundle.putString("NICKNAME", profile.getNickname());
        bundle.putString("AVATAR", profile.getAvatar());
        bundle.putString("MOBILE", profile.getMobile());
        return bundle;
    }

    public static Bundle toBundle(MobileLoginResponse response) {
        Bundle bundle = new Bundle();
        // A null user id is stored as 0, because putInt takes a primitive and unboxing null would
        // throw.
        bundle.putInt("USER_ID", response.getUserId() == null ? 0 : response.getUserId());
        bundle.putString("NICKNAME", response.getNickname());
        bundle.putString("AVATAR", response.getAvatarUrl());
        return bundle;
    }
}
