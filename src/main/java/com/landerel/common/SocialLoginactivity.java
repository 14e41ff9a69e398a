/*
 * Runs a Facebook or Google sign-in with no screen of its own and returns the user's profile to
 * the activity that started it. initUI reads the provider choice, starts that provider's flow, and
 * the result comes back either through googleActivityResultLauncher or through onActivityResult,
 * which feeds Facebook's callbackManager. The Facebook path chains Graph requests that fill the
 * fb_ fields before setFbData returns them. The Google path fills the gplus fields, stores the
 * photo URL in the SessionManager, and setGPlusData returns them. Each success path ends by
 * setting a result and calling finish.
 */
package com.landerel.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.landerel.utils.SessionManager;
import com.landerel.utils.AppIntegers;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialLoginactivity extends AppCompatActivity {

    /**
     * Selects the provider from the "social_type" extra: "1" runs the Facebook flow, "2" the
     * Google flow, and any other value starts no sign-in at all.
     */
    String social_type = "";

    //facebook
    LoginButton fb_btn;
    /**
     * Receives Facebook's login result; onActivityResult hands it the returned data, and that is
     * what fires the callback registered in fbLogin.
     */
    CallbackManager callbackManager;
    AccessToken accessToken;
    /**
     * The fb_ fields start empty and are filled in the Graph "me" callback before being handed to
     * setFbData.
     */
    String fb_id = "";
    String fb_name = "";
    String fb_email = "";
    String fb_gender = "";
    String fb_profile = "";

    //google
    SignInButton gplus_btn;
    private static final String TAG = "SocialLoginactivity";
    /**
     * The gplus fields are filled from the signed-in Google account, with a null email or name
     * replaced by an empty string.
     */
    String gplusid = "";
    String gplus_email = "";
    String gplus_name = "";

    /**
     * Built in initUI only on the Google path, so it stays null during Facebook sign-in.
     */
    GoogleSignInClient mGoogleSignInClient;
    Intent intent;
    /**
     * On the Google path the photo URL is written to the SessionManager under "profile_pic" and
     * read straight back to build the result.
     */
    SessionManager sm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();

    }

    /**
     * Reads the provider choice and immediately starts that provider's sign-in; no layout is set,
     * so the activity only hosts the provider screens until a result is returned.
     */
    private void initUI() {

        intent = getIntent();
        sm = new SessionManager(this);
        social_type = intent.getStringExtra("social_type");
        accessToken = AccessToken.getCurrentAccessToken();

        Log.e(TAG, "social_type:------------------------>>>> " + social_type);

        if (social_type.equals("1")) {
            // Logging out of Facebook first means LoginManager starts a new login instead of
            // reusing the cached token.
            logoutFacebook();

            // The login button is created in code and never added to a layout; it exists only so
            // performClick can start its login flow.
            fb_btn = new LoginButton(this);
            callbackManager = CallbackManager.Factory.create();

            // An exception while starting the Facebook flow is printed, and the activity stays
            // open without a result.
            try {
                fbLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (social_type.equals("2")) {
            Log.e(TAG, "initUI: gpluslogin");

            gplus_btn = new SignInButton(this);
            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build();

            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

            // The sign-in intent opens Google's account chooser; its result returns through
            // googleActivityResultLauncher rather than through onActivityResult.
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            googleActivityResultLauncher.launch(signInIntent);
        }
    }

    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity is started, which the Activity Result API requires; launching from initUI is then
     * allowed. Only RESULT_OK is handled, so any other result code sets no result here.
     */
    ActivityResultLauncher<Intent> googleActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {

                        Log.e(TAG, "onActivityResult:123 " );
                        Task<GoogleSignInAccount> task =
                                GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                        // Handle the Intent
                        handleSignInResult(task);
                    }
                }
            });

    /**
     * Turns a finished Google sign-in task into the result: getResult rethrows the task's failure
     * as ApiException, which is caught and logged, so a failed sign-in neither sets a result nor
     * finishes the activity.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {

        Log.e(TAG, "handleSignInResult:*****************8  "+completedTask.isSuccessful() );

        // The failure listener only logs; control still continues into the try block, where a
        // failed task shows up as the exception.
        completedTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "onFailure: "+e.toString() );
            }
        });
        try {

            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.e(TAG, "handleSignInResult: " + account);

            gplusid = account.getId();
            gplus_email = account.getEmail();
            gplus_name = account.getDisplayName();

            // Normalizing nulls keeps the result extras non-null; an account without a display
            // name yields "" for "gPlus_name".
            if (gplus_email == null) {
                gplus_email = "";
            }
            if (gplus_name == null) {
                gplus_name = "";
            }
            // An account with no photo stores "" under "profile_pic", so a URL left from an
            // earlier sign-in is overwritten rather than passed on.
            if (account.getPhotoUrl() != null && !account.getPhotoUrl().equals("null")) {
                String url = account.getPhotoUrl().toString();
                sm.setStringData("profile_pic", url);
            } else {
                sm.setStringData("profile_pic", "");
            }
            // The photo URL passed on is read back from the SessionManager, so it matches what was
            // just stored.
            setGPlusData(gplusid, gplus_name, gplus_email, sm.getStringData("profile_pic"));
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    //FB
    public void fbLogin() {

        // Requests profile, email, birthday and friends permissions, then clicks the hidden button
        // to open Facebook login.
        Log.e(TAG, "fbLogin: ----------------------------");

        // Permissions are set before performClick because the click starts the login with whatever
        // permissions the button holds at that moment.
        fb_btn.setPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        // The callback is registered after the click; this still works because the login result
        // reaches it only later, when onActivityResult passes the data to callbackManager.
        fb_btn.performClick();

        // Callback registration
        fb_btn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // On success two asynchronous calls are made: a "me" request whose chain delivers
                // the result, and a friends batch whose callback only walks the returned array.
                AccessToken accessToken = loginResult.getAccessToken();
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {
                                try {

                                    // optString returns "" for a missing key, so a user who
                                    // withholds the email permission gives fb_email "" rather than
                                    // an exception.
                                    fb_id = object.optString("id");
                                    fb_name = object.optString("name");
                                    fb_email = object.optString("email");
                                    fb_gender = object.optString("gender");
                                    // The picture URL is built from the token's user id with
                                    // type=large, and spaces are replaced with %20; an id of 123
                                    // gives a path ending in /123/picture?type=large.
                                    fb_profile = ("https://graph.facebook.com/" + accessToken.getUserId() + "/picture?type=large").replace(" ", "%20");

                                    System.out.println(fb_id + ", " + fb_name + ", " + fb_email + ", " + fb_gender + ", ");

                                    Log.e(TAG, "onCompleted:-------------->> " + fb_id + ", " + fb_name + ", " + fb_email + ", " + fb_gender + ", ");

                                    // The result is returned only once this second GET for the
                                    // user's own id completes; its callback calls setFbData
                                    // whether or not that response carries an error.
                                    GraphRequest request = new GraphRequest(
                                            AccessToken.getCurrentAccessToken(), fb_id, null, HttpMethod.GET, new GraphRequest.Callback() {
                                        public void onCompleted(GraphResponse response) {

                                            setFbData(fb_id, fb_name, fb_email, fb_profile);
                                            Log.e(TAG, "onCompleted: *********************" + response.toString());

                                        }
                                    });

                                    request.executeAsync();
                                } catch (Exception e) {
                                    // If the "me" response is unusable, for example object is
                                    // null, the activity closes without setting a result.
                                    e.printStackTrace();
                                    (SocialLoginactivity.this).finish();
                                }

                            }
                        });


                GraphRequestBatch batch = new GraphRequestBatch(
                        GraphRequest.newMyFriendsRequest(
                                accessToken,
                                new GraphRequest.GraphJSONArrayCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONArray jsonArray,
                                            GraphResponse response) {

                                        // A null array means no friend data, so the loop is
                                        // skipped.
                                        if (jsonArray == null) {
                                            return;
                                        }
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            try {

                                                String id = jsonArray.getJSONObject(i).getString("id");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                })
                );


                // The fields parameter decides which user properties the "me" request returns;
                // without it the Graph API returns only id and name, so email and gender would
                // come back empty.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,gender, birthday");
                request.setParameters(parameters);
                // Both requests run in parallel; nothing orders the friends batch relative to the
                // "me" chain.
                request.executeAsync();
                batch.executeAsync();
            }

            // Cancel and error are ignored here; closing on cancel is left to onActivityResult,
            // which finishes on RESULT_CANCELED.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }
        });
    }

    /**
     * Facebook results use AppIntegers.fb_login as the result code rather than RESULT_OK, which
     * lets the caller tell them apart from Google results.
     */
    public void setFbData(String fb_id, String fb_name, String fb_email, String fb_profile) {
        Log.d(TAG, "setFbData() called with: fb_id = [" + fb_id + "], fb_name = [" + fb_name + "], fb_email = [" + fb_email + "], fb_profile = [" + fb_profile + "]");

        Intent intent = new Intent();
        intent.putExtra("fb_id", fb_id);
        intent.putExtra("fb_name", fb_name);
        intent.putExtra("fb_email", fb_email);
        intent.putExtra("fb_profile", fb_profile);
        setResult(AppIntegers.fb_login, intent);
        // finish only schedules the close, so the log line after it still runs.
        finish();

        Log.e(TAG, "setFbData: 444444444" );
    }

    public void logoutFacebook() {
        try {
            // The logout is wrapped so that an exception here does not stop the login flow from
            // starting.
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code for the older Google sign-in path handled in onActivityResult; the
     * launcher-based flow in initUI does not use it.
     */
    private static final int RC_SIGN_IN = 9001;


    /**
     * Overload for results from Auth.GoogleSignInApi; it applies the same null handling and photo
     * storage as the Task version, but prints any exception instead of catching ApiException.
     */
    private void handleSignInResult(GoogleSignInResult result) {

        Log.e(TAG, "handleSignInResult: " + result.isSuccess());
        Log.e(TAG, "handleSignInResult: " + result.getStatus());

        if (result.isSuccess()) {

            GoogleSignInAccount acct = result.getSignInAccount();
            try {
                gplusid = acct.getId();
                gplus_email = acct.getEmail();
                gplus_name = acct.getDisplayName();

                if (gplus_email == null) {
                    gplus_email = "";
                }
                if (gplus_name == null) {
                    gplus_name = "";
                }
                if (acct.getPhotoUrl() != null && !acct.getPhotoUrl().equals("null")) {
                    String url = acct.getPhotoUrl().toString();
                    sm.setStringData("profile_pic", url);
                } else {
                    sm.setStringData("profile_pic", "");
                }
                setGPlusData(gplusid, gplus_name, gplus_email, sm.getStringData("profile_pic"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Packages the Google profile under "gPlus_" keys, returns it with RESULT_OK and closes.
     */
    public void setGPlusData(String gplusid, String gplus_name, String gplus_email, String gplus_pic) {
        Log.e(TAG, "setGPlusData: " + gplus_email);
        Log.e(TAG, "setGPlusData: " + gplus_name);

        Intent intent = new Intent();
        intent.putExtra("gPlus_id", gplusid);
        intent.putExtra("gPlus_name", gplus_name);
        intent.putExtra("gPlus_email", gplus_email);
        intent.putExtra("gPlus_pic", gplus_pic);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int Result = grantResults[0];
    }

    /**
     * Routes by request code: AppIntegers.FB_LOGIN goes to the Facebook callback manager and
     * RC_SIGN_IN to the older Google parser, while a cancel on either closes the activity with no
     * result data; other request codes are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG, "onActivityResult: " + requestCode);

        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        if (requestCode == AppIntegers.FB_LOGIN) {
            if (resultCode == RESULT_CANCELED) {

                (SocialLoginactivity.this).finish();

            } else {
                // The FacebookCallback in fbLogin runs only if Facebook's request code equals
                // AppIntegers.FB_LOGIN, because this is the only call that feeds the result into
                // callbackManager.
                callbackManager.onActivityResult(requestCode, resultCode, data);

            }
        } else if (requestCode == RC_SIGN_IN) {
            if (resultCode == RESULT_CANCELED) {

                (SocialLoginactivity.this).finish();

            } else {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                handleSignInResult(result);
            }
        }
    }

}
