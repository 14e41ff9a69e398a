/*
 * Stand-in for the Facebook SDK's LoginManager. Holds the one local account that the stand-in
 * login signs in (static fields below, settable by a host or test) and logs it out.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {

    /** The local account. */
    public static String accountId = "1000000000000001";
    public static String name = "Local User";
    public static String email = "local.user@example.com";
    public static String pictureUrl = "";

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
