/* Stand-in for Google Sign-In's GoogleSignInOptions: records what was requested; the local sign-in ignores it. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String idTokenClientId;
    private final boolean emailRequested;

    private GoogleSignInOptions(String idTokenClientId, boolean emailRequested) {
        this.idTokenClientId = idTokenClientId;
        this.emailRequested = emailRequested;
    }

    public static final class Builder {

        private String idTokenClientId;
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
            emailRequested = options.emailRequested;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            // The options built here change nothing here; GoogleSignIn.getClient ignores them. In
            // Google Sign-In, requestIdToken and requestEmail add an ID token and e-mail to the
            // account.
            return new GoogleSignInOptions(idTokenClientId, emailRequested);
        }
    }
}
