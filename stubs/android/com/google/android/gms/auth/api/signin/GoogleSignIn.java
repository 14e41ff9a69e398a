/*
 * Stand-in for Google Sign-In's GoogleSignIn. Signs in one local account held in the static
 * fields below, which a host or test may change before sign-in.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** The local account. An empty or null photoUrl means the account has no photo. */
    public static String accountId = "100000000000000000001";
    public static String displayName = "Local User";
    public static String email = "local.user@example.com";
    public static String photoUrl = "";

    static final String EXTRA_ID = "googleSignInId";
    static final String EXTRA_DISPLAY_NAME = "googleSignInDisplayName";
    static final String EXTRA_EMAIL = "googleSignInEmail";
    static final String EXTRA_PHOTO_URL = "googleSignInPhotoUrl";

    /** Status code of a sign-in Intent that carries no account. */
    static final int SIGN_IN_FAILED = 12500;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** A completed task: the account in the sign-in result, or an ApiException if there is none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = accountFromIntent(data);
        if (account == null) {
            return Tasks.forException(new ApiException(SIGN_IN_FAILED, "no account in the sign-in result"));
        }
        return Tasks.forResult(account);
    }

    static GoogleSignInAccount accountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_ID)) {
            return null;
        }
        return new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_PHOTO_URL));
    }
}
