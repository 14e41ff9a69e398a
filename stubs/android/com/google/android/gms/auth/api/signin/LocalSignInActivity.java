/*
 * Stand-in for Google Sign-In's account chooser: finishes at once with RESULT_OK and the local
 * account (GoogleSignIn.accountId, displayName, email, photoUrl) in the result extras.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LocalSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(GoogleSignIn.EXTRA_ID, GoogleSignIn.accountId);
        data.putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, GoogleSignIn.displayName);
        data.putExtra(GoogleSignIn.EXTRA_EMAIL, GoogleSignIn.email);
        data.putExtra(GoogleSignIn.EXTRA_PHOTO_URL, GoogleSignIn.photoUrl);
        setResult(RESULT_OK, data);
        finish();
    }
}
