/*
 * Stand-in for the Facebook SDK's CallbackManager. The local login answers by a main-thread post
 * (see LoginButton), not through an activity result, so onActivityResult has nothing to route.
 */
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
