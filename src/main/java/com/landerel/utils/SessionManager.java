package com.landerel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session, kept in SharedPreferences: the values the app stores by key and
 * the logged-in flag. Absent values read as "", 0 or false. Logging out clears all of it.
 */
public class SessionManager {

    private static final String PREF_NAME = "session";
    private static final String IS_USER_LOGGED_IN = "isUserLoggedIn";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getStringData(String key) {
        return pref.getString(key, "");
    }

    public void setStringData(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public int getIntData(String key) {
        return pref.getInt(key, 0);
    }

    public void setIntData(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        return pref.getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public boolean isUserLoggedIn() {
        return pref.getBoolean(IS_USER_LOGGED_IN, false);
    }

    /** A signed-in user is no longer a guest (guestUser, set by "Skip"). */
    public void createUserLoginSession() {
        pref.edit().putBoolean(IS_USER_LOGGED_IN, true).putInt("guestUser", 0).apply();
    }

    public void logoutUser() {
        pref.edit().clear().apply();
    }
}
