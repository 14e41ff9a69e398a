/* Stand-in for Google Sign-In's SignInButton: a plain button labelled "Sign in". */
package com.google.android.gms.common;

import android.content.Context;
import android.widget.Button;

public class SignInButton extends Button {

    public SignInButton(Context context) {
        super(context);
        setText("Sign in");
    }
}
