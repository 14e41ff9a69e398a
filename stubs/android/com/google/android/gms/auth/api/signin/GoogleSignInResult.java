/* Stand-in for Google Sign-In's GoogleSignInResult: the account from a sign-in result, or none. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    /** A readable status: "SUCCESS" or the failure code. */
    public String getStatus() {
        return account != null ? "SUCCESS" : "SIGN_IN_FAILED (" + GoogleSignIn.SIGN_IN_FAILED + ")";
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    /** Reads the sign-in result Intent written by LocalSignInActivity. */
    public static GoogleSignInResult fromIntent(Intent data) {
        return new GoogleSignInResult(GoogleSignIn.accountFromIntent(data));
    }
}
