package com.landerel.serviceprovider;

import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.register.OtpActivity;

import org.json.JSONObject;


import static org.junit.Assert.assertTrue;

/** The profile tests' shared steps. */
abstract class ProfileSteps extends ProviderJobs {

    /** A provider signs up with a phone number and enters the code: profile completion. */
    void signUp(String name, String phone) {
        openWelcome();
        device.tap("welcome_service_tv");
        device.tap("login_signup_tv");
        device.type("signup_username_et", name);
        device.type("signup_phone_et", phone);
        device.type("signup_password_et", "abc12!x");
        device.tap("signup_tc_cb");
        device.tap("signup_submit_tv");
        assertTrue(device.untilTop(OtpActivity.class));
        device.type("otp_code_pv", device.top().getIntent().getStringExtra("otp"));
        device.tap("otp_submit_tv");
        assertTrue(device.untilTop(NewServiceProviderProfileActivity.class));
    }

    /** The drawer's Profile, loaded. */
    void profile() {
        drawer("service_side_menu_profile_ll");
        if (device.permissionRequest() != null) device.answerPermissions(true);
        assertTrue(device.until(() -> device.find("edit_profile_save_tv") != null && !text("new_profile_display_name_et").isEmpty(), 5000));
    }

    /** A finger on the check box in the row of this label (it lets go after the tap). */
    void tick(String label) {
        ViewGroup row = (ViewGroup) device.find(label).getParent();
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) != device.find(label)) device.tap(row.getChildAt(i));
    }

    /** Types into an address field and takes its first suggestion. */
    void place(String id, String text) {
        AutoCompleteTextView box = (AutoCompleteTextView) device.find(id);
        device.type(id, text);
        assertTrue(device.until(() -> box.getAdapter().getCount() > 0, 5000));
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        device.settle(800);
    }

    /** Opens a list field and picks an entry of its list, scrolling the list to it. */
    void choose(String field, String entry) {
        device.tap(field);
        assertTrue(shown("dialog_military_rv"));
        RecyclerView list = (RecyclerView) device.find("dialog_military_rv");
        while (device.find(entry) == null && list.canScrollVertically(1)) device.scroll("dialog_military_rv", false);
        device.tap(entry);
    }

    /** Fields of the provider's profile on the backend, joined by spaces. */
    String info(String id, String... fields) throws Exception {
        JSONObject details = call("carlos", "get_service_providerinfo", "service_provider_id", id).getJSONObject("details");
        StringBuilder out = new StringBuilder();
        for (String field : fields) {
            String name = field; // a field ending in "_" is the one whose name starts so
            for (java.util.Iterator<String> keys = details.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (field.endsWith("_") && key.startsWith(field)) name = key;
            }
            out.append(out.length() == 0 ? "" : " ").append(details.getString(name));
        }
        return out.toString();
    }
}
