/*
 * Lets the user enter and confirm a new email address, phone number or password, picked by the
 * integer "dataType" extra (1, 2 or 3), and hands the confirmed value back to the calling screen
 * as an activity result. onCreate runs initUI, which reads the extras, binds the views and calls
 * changeDataType to relabel the three input fields and set their keyboards. A submit click then
 * routes to the validator that matches dataType. Each validator shows an alert for the first check
 * that fails and stops there. Only when every check passes does it call a redirect method, which
 * puts the confirm field's text and dataType into a result Intent and finishes.
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.utils.AppIntegers;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;

public class EditProfileDataActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "EditProfileDataActivity";
    RelativeLayout change_data_back_rl;
    TextView change_data_submit_tv, change_num_tv, change_num1_tv, change_data_header_tv;
    EditText change_data_old_et, change_data_new_et, change_data_confirm_et;
    /**
     * Mode selector: 1 is email, 2 is phone, 3 is password. A missing extra gives 0, and 0 or any
     * other value matches no branch in changeDataType or onClick, so the layout keeps its defaults
     * and submit does nothing.
     */
    int dataType;
    /**
     * Only emailValidation reads this: 1 returns with AppIntegers.profileResult and any other
     * value returns with 302.
     */
    int userType;
    SessionManager sm;
    /**
     * Visibility flag shared by both eye-icon toggles: 0 means masked and 1 means shown. Each tap
     * flips it whichever field was tapped last.
     */
    int passwordStatus=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_data);
        // Replaces the process-wide default handler for uncaught exceptions with one built on this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(EditProfileDataActivity.this));
        initUI();
    }
    private void initUI() {
        sm = new SessionManager(EditProfileDataActivity.this);
        Intent i = getIntent();
        dataType = i.getIntExtra("dataType", 0);
        Log.e(TAG, "initUI: "+dataType );
        userType = i.getIntExtra("userType", 0);
        Log.e(TAG, "initUI: "+userType );
        change_data_back_rl = (RelativeLayout) findViewById(R.id.change_data_back_rl);
        change_num1_tv = (TextView) findViewById(R.id.change_num1_tv);
        change_num_tv = (TextView) findViewById(R.id.change_num_tv);
        change_data_header_tv = (TextView) findViewById(R.id.change_data_header_tv);
        change_data_submit_tv = (TextView) findViewById(R.id.change_data_submit_tv);
        change_data_old_et = (EditText) findViewById(R.id.change_data_old_et);
        change_data_new_et = (EditText) findViewById(R.id.change_data_new_et);
        change_data_confirm_et = (EditText) findViewById(R.id.change_data_confirm_et);
        change_data_submit_tv.setOnClickListener(this);
        change_data_back_rl.setOnClickListener(this);
        // Only the new and confirm fields get the space filter. setFilters replaces any filters
        // set in the layout instead of adding to them.
        change_data_new_et.setFilters(new InputFilter[]{AppMethods.space_filter});
        change_data_confirm_et.setFilters(new InputFilter[]{AppMethods.space_filter});
        // Must run after every view above is bound, because it reconfigures those views.
        changeDataType();
    }

    /**
     * Hides the two number views in every listed mode and sets the header, hints and keyboard type
     * for the current dataType. For email and phone it also clears the new field's compound
     * drawables; for password it hides the old-value field and attaches the eye-icon touch
     * handlers.
     */
    public void changeDataType() {
        if (dataType == 1) {
            change_data_header_tv.setText(getResources().getString(R.string.editemailaddress_title));
            change_num_tv.setVisibility(View.GONE);
            change_num1_tv.setVisibility(View.GONE);
            change_data_new_et.setHint(R.string.new_emailaddress);
            change_data_confirm_et.setHint(R.string.confirm_emailaddress);
            change_data_new_et.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The old field's hint is left as the layout sets it, but its keyboard still switches
            // to email input.
            change_data_old_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            change_data_new_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            change_data_confirm_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (dataType == 2) {

            change_num_tv.setVisibility(View.GONE);
            change_num1_tv.setVisibility(View.GONE);
            change_data_header_tv.setText(getResources().getString(R.string.editmobile_title));
            change_data_header_tv.setText(getResources().getString(R.string.editmobile_title));
            change_data_old_et.setHint(R.string.old_phonenumner);
            change_data_new_et.setHint(R.string.new_phonenumner);
            change_data_confirm_et.setHint(R.string.confirm_phonenumner);
            // TYPE_CLASS_NUMBER gives a digits-only keyboard; the length is checked later, in
            // phnValidation.
            change_data_old_et.setInputType(InputType.TYPE_CLASS_NUMBER);
            change_data_new_et.setInputType(InputType.TYPE_CLASS_NUMBER);
            change_data_confirm_et.setInputType(InputType.TYPE_CLASS_NUMBER);
            change_data_new_et.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }
        else if (dataType == 3) {

            change_num_tv.setVisibility(View.GONE);
            change_num1_tv.setVisibility(View.GONE);
            // Once the old-password field is hidden, only the new and confirm fields are entered,
            // although its hint, input type and touch handler are still set below.
            change_data_old_et.setVisibility(View.GONE);
            change_data_header_tv.setText(getResources().getString(R.string.editpassword_title));
            change_data_old_et.setHint(R.string.old_password);
            change_data_new_et.setHint(R.string.new_password);
            change_data_confirm_et.setHint(R.string.confirm_password);
            // The password variation masks the text. The toggles below swap between
            // HideReturnsTransformationMethod (plain) and PasswordTransformationMethod (masked)
            // without changing this input type.
            change_data_old_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            change_data_new_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            change_data_confirm_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Starts masked, matching the input types just set.
            passwordStatus=0;
            change_data_old_et.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    // Only the release of a touch is examined; down and move events reach the
                    // final return false, so the EditText keeps its normal focus and cursor
                    // handling.
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        // touch released over the right-hand eye icon toggles password visibility
                        if(event.getX() >= (change_data_old_et.getWidth() - change_data_old_et.getTotalPaddingRight())) {

                            // A release at x of at least the width minus the total right padding
                            // lands on the end drawable. For example, a 600 px field with 90 px of
                            // right padding treats x ≥ 510 as an icon tap, and the flag, icon and
                            // transformation then switch together.
                            if(passwordStatus==0)
                            {
                                passwordStatus=1;
                                change_data_old_et.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_eyegreen, 0);
                                change_data_old_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            }
                            else
                            {
                                passwordStatus=0;
                                change_data_old_et.setCompoundDrawablesWithIntrinsicBounds( 0,  0, R.drawable.ic_eye_green_off, 0);
                                change_data_old_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            }

                            // Consuming the release stops the EditText's own touch handling from
                            // also acting on an icon tap.
                            return true;
                        }

                    }
                    // Touches anywhere else fall through to the EditText's default behaviour.
                    return false;
                }
            });

            // Same toggle for the new-password field, driven by the same passwordStatus flag.
            change_data_new_et.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        // touch released over the right-hand eye icon toggles password visibility
                        if(event.getX() >= (change_data_new_et.getWidth() - change_data_new_et.getTotalPaddingRight())) {

                            if(passwordStatus==0)
                            {
                                passwordStatus=1;
                                change_data_new_et.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_eyegreen, 0);
                                change_data_new_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            }
                            else
                            {
                                passwordStatus=0;
                                change_data_new_et.setCompoundDrawablesWithIntrinsicBounds( 0,  0, R.drawable.ic_eye_green_off, 0);
                                change_data_new_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            }

                            return true;
                        }

                    }
                    return false;
                }
            });

        }

    }

    /**
     * Checks run in order: new number blank, fewer than 10 characters, confirm blank, then an
     * exact match between new and confirm. When all pass, the confirm text is returned with
     * AppIntegers.profileResult whatever userType is.
     */
    public void phnValidation() {
        Log.e(TAG, "phnValidation: ");
        if (change_data_new_et.getText().toString().trim().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_new_mobile));
        } else if (change_data_new_et.getText().toString().length() < 10) {
            AppMethods.alertWithOk(this, "Please enter valid number.");
        } else if (change_data_confirm_et.getText().toString().trim().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_confirm_mobile));
        } else if (!change_data_new_et.getText().toString().equals(change_data_confirm_et.getText().toString())) {
            AppMethods.alertWithOk(this, getString(R.string.enter_valid_confirm_mobile));
        } else {
            redirectToProfileActivity(dataType);
        }
    }
    /**
     * Order: new blank, AppMethods.ValidPasswordTest on the new text, confirm blank, trimmed
     * length outside 6–15, then an exact match. A value rejected by ValidPasswordTest therefore
     * never reaches the length message. On success the confirm text is written to SessionManager
     * under "password" before the result is returned.
     */
    public void passwordValidation() {
        Log.e(TAG, "passwordValidation: ");
        if (change_data_new_et.getText().toString().trim().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_new_password));
        } else if (!AppMethods.ValidPasswordTest(new String[]{change_data_new_et.getText().toString()}) ) {
            AppMethods.alertWithOk(this, getString(R.string.invalid_password));
        } else if (change_data_confirm_et.getText().toString().trim().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_confirm_password));
        }else if (!(change_data_new_et.getText().toString().trim().length()>=6 && change_data_new_et.getText().toString().trim().length()<=15) ) {
            AppMethods.alertWithOk(this, getString(R.string.length_password));
        }  else if (!change_data_new_et.getText().toString().equals(change_data_confirm_et.getText().toString())) {
            AppMethods.alertWithOk(this, getString(R.string.enter_valid_confirm_password));
        } else {
            sm.setStringData("password", change_data_confirm_et.getText().toString());
            Log.e(TAG, "passwordValidation: ");
            redirectToProfileActivity(dataType);
        }
    }

    public void emailValidation(){
        if(change_data_new_et.getText().toString().trim().isEmpty()){
            AppMethods.alertWithOk(this, getString(R.string.enter_new_email));
        }else if(!(change_data_new_et.getText().toString().trim().matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"))){
            AppMethods.alertWithOk(this, getString(R.string.enter_valid_email));
        }else if(change_data_confirm_et.getText().toString().trim().isEmpty()){
            AppMethods.alertWithOk(this, getString(R.string.enter_confirm_email));
        }else if(!change_data_new_et.getText().toString().equals(change_data_confirm_et.getText().toString())){
            AppMethods.alertWithOk(this, getString(R.string.enter_valid_confirm_email));
        }else{
            // Email is the only mode that picks its result code from userType.
            if (userType == 1) {
                redirectToProfileActivity(dataType);
            } else {
                redirectToServicerProfileActivity(dataType);
            }
        }
    }

    /**
     * Returns the confirm field's text as "profileData" together with dataType. The confirm text
     * can stand for the new value because every validator has already required the two to be
     * equal.
     */
    public void redirectToProfileActivity(int dataType) {
        Log.e(TAG, "redirectToProfileActivity: dataType --  > " + dataType);
        Intent intent = new Intent();
        intent.putExtra("profileData", change_data_confirm_et.getText().toString());
        intent.putExtra("dataType", dataType);
        setResult(AppIntegers.profileResult, intent);
        finish();
    }

    /**
     * Same payload as redirectToProfileActivity but with the literal result code 302; only
     * emailValidation reaches it.
     */
    public void redirectToServicerProfileActivity(int dataType) {
        Intent intent = new Intent();
        intent.putExtra("profileData", change_data_confirm_et.getText().toString());
        intent.putExtra("dataType", dataType);
        setResult(302, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Back finishes without calling setResult, so the caller gets the default cancelled
        // result. Submit picks the validator for dataType.
        int ids = v.getId();
        switch (ids) {
            case R.id.change_data_back_rl:
                finish();
                break;
            case R.id.change_data_submit_tv:
                if(dataType==2) {
                    phnValidation();
                }else if(dataType==1){
                    emailValidation();
                }else if(dataType==3) {
                    passwordValidation();
                }
                break;

        }
    }
}
