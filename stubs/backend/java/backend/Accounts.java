// Stand-in for the app's backend: accounts, verification, log-in, profiles, settings and pages.
package backend;

import backend.Backend.Req;
import backend.Backend.Upload;
import backend.Store.User;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import static backend.Backend.error;
import static backend.Backend.ok;

class Accounts {

    static void register(Backend b) {
        b.api("signup", true, Accounts::signup);
        b.api("login", true, Accounts::login);
        b.api("sociallogin", true, Accounts::socialLogin);
        b.api("forgotpassword", true, Accounts::forgotPassword);
        b.api("getfaq", true, Accounts::faq);
        b.api("version_check", true, r -> ok()
                .put("android_app_current_version", r.s.seed.getJSONObject("settings").getInt("android_app_current_version"))
                .put("android_force_status", r.s.seed.getJSONObject("settings").getString("android_force_status")));
        b.api("verifyotp", false, Accounts::verifyOtp);
        b.api("resendotp", false, Accounts::resendOtp);
        b.api("logout", false, Accounts::logout);
        b.api("update_android_device_id", false, Accounts::deviceId);
        b.api("update_user_location", false, Accounts::location);
        b.api("edit_user_profile", false, Accounts::editUser);
        b.api("edit_serviceprovider_profile", false, Accounts::editProvider);
        b.api("get_user_profile", false, Accounts::profile);
        b.api("get_notification_status", false, Accounts::notificationStatus);
        b.api("update_notification_status", false, Accounts::updateNotificationStatus);
        b.api("serviceprovider_payout_account", false, Accounts::payoutAccount);
    }

    /** The account a call acts on: the user_id sent (or the key's owner), which must be the key's owner. */
    static User self(Req r) {
        String id = r.p("user_id");
        if (id.isEmpty() || r.user == null) return r.user;
        return id.equals(r.user.id) ? r.user : null;
    }

    static String verifyLink(Req r, User u) {
        return r.base + "verify/" + u.emailToken;
    }

    /** The reply the log-in style calls share: user_details plus the flags some screens read at the top level. */
    static JSONObject account(Req r, User u, String message, String inputType) throws JSONException {
        JSONObject o = ok(message).put("user_details", r.s.userDetails(u, r.base));
        if (inputType != null) o.put("input_type", inputType);
        return o.put("email_verify", u.emailVerify).put("phone_verify", u.phoneVerify)
                .put("profile_status", u.profileStatus).put("admin_status", u.adminStatus);
    }

    static JSONObject signup(Req r) throws JSONException {
        String type = r.p("user_type"), email = r.p("email"), phone = r.p("mobile_number"), password = r.p("password");
        if (!type.equals("1") && !type.equals("2")) return error("Please choose customer or service provider.");
        if (r.p("user_name").isEmpty()) return error("Please enter your name.");
        if (email.isEmpty() && phone.isEmpty()) return error("Please enter an e-mail address or a phone number.");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error("Please enter a valid e-mail address.");
        if (!phone.isEmpty() && Store.digits(phone).length() < 7) return error("Please enter a valid phone number.");
        if (password.length() < 6 || password.length() > 15) return error("The password must have 6 to 15 characters.");
        if (!email.isEmpty() && r.s.byLogin(email, type) != null) return error("This e-mail address is already registered.");
        if (!phone.isEmpty() && r.s.byLogin(phone, type) != null) return error("This phone number is already registered.");
        User u = r.s.newUser(type);
        u.name = r.p("user_name");
        u.email = email;
        u.phone = phone;
        u.password = password;
        u.deviceId = r.p("device_id");
        u.platform = r.p("platform").isEmpty() ? "2" : r.p("platform");
        double lat = Store.num(r.p("latitude"), 0), lng = Store.num(r.p("longitude"), 0);
        JSONObject settings = r.s.seed.getJSONObject("settings");
        u.lat = lat != 0 ? lat : settings.getDouble("default_latitude");
        u.lng = lng != 0 ? lng : settings.getDouble("default_longitude");
        u.radius = settings.optString("default_radius", "25");
        if (r.p("social_type").equals("fb")) u.facebookId = r.p("social_id");
        if (r.p("social_type").equals("gplus")) u.gplusId = r.p("social_id");
        String message = "Your account has been created.";
        if (!email.isEmpty()) {
            u.emailVerify = "0";
            u.emailToken = Store.token(12);
            message += " Please confirm your e-mail address with the link we sent to " + email + ": " + verifyLink(r, u);
        }
        if (!phone.isEmpty()) {
            u.phoneVerify = "0";
            u.otp = Store.otp();
            message += " Please enter the code we sent to " + phone + ".";
        }
        return account(r, u, message, null);
    }

    static JSONObject verifyOtp(Req r) throws JSONException {
        User u = self(r);
        if (u == null) return error("Unknown user.");
        if (u.otp.isEmpty()) return error("There is no code waiting for verification.");
        if (!u.otp.equals(r.p("otp"))) return error("The code is not correct.");
        u.otp = "";
        u.phoneVerify = "1";
        return account(r, u, "Your phone number has been verified.", null);
    }

    static JSONObject resendOtp(Req r) throws JSONException {
        User u = self(r);
        if (u == null) return error("Unknown user.");
        if (u.phone.isEmpty()) return error("There is no phone number on this account.");
        u.otp = Store.otp();
        return ok("A new code has been sent to " + u.phone + ".").put("otp", u.otp);
    }

    static JSONObject login(Req r) throws JSONException {
        String login = r.p("email"), type = r.p("user_type");
        if (login.isEmpty() || r.p("password").isEmpty()) return error("Please enter your e-mail or phone number and password.");
        User u = r.s.byLogin(login, type);
        if (u == null || !u.password.equals(r.p("password")))
            return error("The e-mail or phone number and password do not match an account.");
        if (!r.p("device_id").isEmpty()) u.deviceId = r.p("device_id");
        boolean byEmail = login.contains("@");
        String message = "Logged in successfully.";
        if (byEmail && u.emailVerify.equals("0"))
            message = "Please confirm your e-mail address first with the link we sent to " + u.email + ": " + verifyLink(r, u);
        if (!byEmail && u.phoneVerify.equals("0") && u.otp.isEmpty()) u.otp = Store.otp();
        return account(r, u, message, byEmail ? "1" : "2");
    }

    static JSONObject socialLogin(Req r) throws JSONException {
        String type = r.p("user_type"), socialType = r.p("social_type"), socialId = r.p("social_id"), email = r.p("email");
        User found = null;
        for (User u : r.s.users.values()) {
            if (!u.type.equals(type) || socialId.isEmpty()) continue;
            if ((socialType.equals("fb") && u.facebookId.equals(socialId)) || (socialType.equals("gplus") && u.gplusId.equals(socialId)))
                found = u;
        }
        if (found == null && !email.isEmpty()) found = r.s.byLogin(email, type);
        if (found == null) return ok("No account is linked to this sign-in yet.").put("user_details", "[]");
        if (socialType.equals("fb")) found.facebookId = socialId;
        if (socialType.equals("gplus")) found.gplusId = socialId;
        if (found.pic.isEmpty()) found.pic = r.p("profile_pic");
        if (!r.p("device_id").isEmpty()) found.deviceId = r.p("device_id");
        return account(r, found, "Logged in successfully.", "3");
    }

    static JSONObject forgotPassword(Req r) throws JSONException {
        User u = r.s.byLogin(r.p("email"), r.p("user_type"));
        if (u == null) return error("No account was found for " + r.p("email") + ".");
        u.password = "Tmp" + Store.token(3);
        return ok("A temporary password has been sent to " + r.p("email") + ". Please change it after logging in.")
                .put("resetpassword", u.password);
    }

    static JSONObject logout(Req r) throws JSONException {
        // user_type names the account table (1 customers, 2 providers), as at login.
        if (!r.p("user_type").isEmpty() && !r.p("user_type").equals(r.user.type)) return error("Unknown user.");
        r.user.deviceId = "";
        return ok("Logged out successfully.");
    }

    static JSONObject deviceId(Req r) throws JSONException {
        User u = self(r);
        if (u == null) return error("Unknown user.");
        u.deviceId = r.p("device_id");
        return ok("Device updated.");
    }

    static JSONObject location(Req r) throws JSONException {
        User u = self(r);
        if (u == null) return error("Unknown user.");
        double lat = Store.num(r.p("latitude"), 0), lng = Store.num(r.p("longitude"), 0);
        if (lat == 0 && lng == 0) return error("Invalid location.");
        u.lat = lat;
        u.lng = lng;
        return ok("Location updated.");
    }

    /** The fields both profile forms send. */
    private static String applyCommon(Req r, User u) {
        String email = r.p("email"), phone = r.p("mobile_number");
        if (email.isEmpty() && phone.isEmpty()) return "Please enter an e-mail address or a phone number.";
        User other = email.isEmpty() ? null : r.s.byLogin(email, u.type);
        if (other != null && other != u) return "This e-mail address is already registered.";
        other = phone.isEmpty() ? null : r.s.byLogin(phone, u.type);
        if (other != null && other != u) return "This phone number is already registered.";
        if (!r.p("user_name").isEmpty()) u.name = r.p("user_name");
        if (!r.p("password").isEmpty()) u.password = r.p("password");
        if (!email.equalsIgnoreCase(u.email)) {
            u.email = email;
            u.emailVerify = email.isEmpty() ? "1" : "0";
            u.emailToken = email.isEmpty() ? "" : Store.token(12);
        }
        if (!Store.digits(phone).equals(Store.digits(u.phone))) {
            u.phone = phone;
            u.phoneVerify = phone.isEmpty() ? "1" : "0";
            u.otp = phone.isEmpty() ? "" : Store.otp();
        }
        if (r.has("address")) u.address = r.p("address");
        if (r.has("city")) u.city = r.p("city");
        if (r.has("state")) u.state = r.p("state");
        if (r.has("zipcode")) u.zipcode = r.p("zipcode");
        double lat = Store.num(r.p("latitude"), 0), lng = Store.num(r.p("longitude"), 0);
        if (lat != 0 || lng != 0) {
            u.lat = lat;
            u.lng = lng;
        }
        Upload pic = r.file("profile_pic");
        if (pic != null) u.pic = r.s.saveFile(pic.data, pic.filename);
        u.profileStatus = "1";
        return null;
    }

    /** The reply to a profile save, saying what still needs confirming. */
    static JSONObject saved(Req r, User u) throws JSONException {
        String message = "Your profile has been updated.";
        if (u.emailVerify.equals("0"))
            message += " Please confirm your e-mail address with the link we sent to " + u.email + ": " + verifyLink(r, u);
        if (u.phoneVerify.equals("0")) message += " Please enter the code we sent to " + u.phone + ".";
        return ok(message).put("user_details", r.s.userDetails(u, r.base));
    }

    static JSONObject editUser(Req r) throws JSONException {
        User u = self(r);
        if (u == null) return error("Unknown user.");
        String problem = applyCommon(r, u);
        if (problem != null) return error(problem);
        if (Store.num(r.p("radius"), 0) > 0) u.radius = Store.fmt(Store.num(r.p("radius"), 0));
        return saved(r, u);
    }

    static JSONObject editProvider(Req r) throws JSONException {
        User u = self(r);
        if (u == null || !u.provider()) return error("Unknown service provider.");
        String problem = applyCommon(r, u);
        if (problem != null) return error(problem);
        if (r.has("available_categories")) u.categories = Store.ids(r.p("available_categories"));
        if (r.has("price")) u.price = Store.fmt(Store.num(r.p("price"), 0));
        if (r.has("negotiable")) u.negotiable = r.p("negotiable").equals("1") ? "1" : "0";
        if (r.has("available_status")) u.available = r.p("available_status").equals("0") ? "0" : "1";
        if (r.has("military_affiliation")) u.military = r.p("military_affiliation");
        if (r.has("military_affiliation_status")) u.militaryStatus = r.p("military_affiliation_status");
        if (r.has("first_name")) u.firstName = r.p("first_name");
        if (r.has("last_name")) u.lastName = r.p("last_name");
        if (r.has("profile_description")) u.description = r.p("profile_description");
        if (r.has("service_area_street")) u.areaStreet = r.p("service_area_street");
        if (r.has("service_area_city")) u.areaCity = r.p("service_area_city");
        if (r.has("service_area_state")) u.areaState = r.p("service_area_state");
        if (r.has("service_area_zipcode")) u.areaZip = r.p("service_area_zipcode");
        if (Store.num(r.p("service_area_latitude"), 0) != 0) u.areaLat = r.p("service_area_latitude");
        if (Store.num(r.p("service_area_longitude"), 0) != 0) u.areaLng = r.p("service_area_longitude");
        if (r.has("available_days")) u.availableDates = r.p("available_days");
        if (!r.p("start_time").isEmpty()) u.startTime = r.p("start_time");
        if (!r.p("end_time").isEmpty()) u.endTime = r.p("end_time");
        if (r.has("notification_status")) u.notifications = r.p("notification_status").equals("0") ? "0" : "1";
        for (String k : r.params.keySet()) if (k.startsWith("found_indicator")) u.extra.put(k, r.p(k));
        for (String k : r.files.keySet())
            if (k.startsWith("media_galleries") && r.file(k) != null)
                r.s.addPortfolio(u.id, r.s.saveFile(r.file(k).data, r.file(k).filename), "", new java.util.ArrayList<>());
        return saved(r, u);
    }

    /** GET api/get_user_profile/{user_id}. */
    static JSONObject profile(Req r) throws JSONException {
        User u = r.args.isEmpty() ? r.user : r.s.users.get(r.args.get(0));
        if (u == null) return error("Unknown user.");
        JSONObject d = r.s.userDetails(u, r.base);
        if (u != r.user) d.remove("password");
        if (u != r.user) d.remove("api_key");
        return ok().put("details", d).put("accountstatus", u.accountStatus);
    }

    static final String[] PAYOUT_FIELDS = {"first_name", "last_name", "address", "city", "state", "zipcode", "country",
            "phone_number", "email", "account_holder_name", "routing_number"};

    /**
     * The payout account: action=view reads it, anything else saves it and sets accountstatus "1". An empty
     * account_number keeps the stored one; replies show only its last 4 digits (account_last4).
     */
    static JSONObject payoutAccount(Req r) throws JSONException {
        User u = self(r);
        if (u == null || !u.provider()) return error("Unknown service provider.");
        boolean view = r.p("action").equals("view");
        if (!view) {
            for (String k : PAYOUT_FIELDS)
                if (r.p(k).isEmpty() && !k.equals("phone_number") && !k.equals("email")) return error("Please fill in every field.");
            if (!r.p("routing_number").matches("\\d{9}")) return error("The routing number must have 9 digits.");
            String number = r.p("account_number").isEmpty() ? u.payout.getOrDefault("account_number", "") : r.p("account_number");
            if (!number.matches("\\d{4,17}")) return error("Please enter a valid account number (4 to 17 digits).");
            for (String k : PAYOUT_FIELDS) u.payout.put(k, r.p(k));
            u.payout.put("account_number", number);
            u.accountStatus = "1";
        }
        JSONObject d = new JSONObject();
        for (String k : PAYOUT_FIELDS) if (u.payout.containsKey(k)) d.put(k, u.payout.get(k));
        String number = u.payout.getOrDefault("account_number", "");
        if (!number.isEmpty()) d.put("account_last4", number.substring(number.length() - 4));
        return (view ? ok() : ok("Your payout account has been saved.")).put("accountstatus", u.accountStatus).put("details", d);
    }

    /** GET api/get_notification_status/{user_id}. */
    static JSONObject notificationStatus(Req r) throws JSONException {
        User u = r.args.isEmpty() ? r.user : r.s.users.get(r.args.get(0));
        if (u == null) return error("Unknown user.");
        return ok().put("notification_status", u.notifications);
    }

    static JSONObject updateNotificationStatus(Req r) throws JSONException {
        User u = self(r);
        if (u == null) return error("Unknown user.");
        u.notifications = r.p("status").equals("1") ? "1" : "0";
        return ok(u.notifications.equals("1") ? "Notifications are on." : "Notifications are off.")
                .put("notification_status", u.notifications);
    }

    static JSONObject faq(Req r) throws JSONException {
        String type = r.p("type").equals("2") ? "2" : "1";
        JSONArray list = r.s.seed.getJSONObject("faq").getJSONArray(type);
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++)
            out.put(new JSONObject().put("faq_id", String.valueOf(i + 1))
                    .put("question", list.getJSONObject(i).getString("question"))
                    .put("answer", list.getJSONObject(i).getString("answer")));
        if (out.length() == 0) return error("No questions yet.");
        return ok().put("details", out);
    }

    /** pages/{aboutus|privacypolicy|termsofuse}, pages/provider/{id} (the share link) and verify/{token}. */
    static String page(Store s, List<String> parts, String base) {
        if (parts.get(0).equals("verify") && parts.size() == 2) {
            for (User u : s.users.values()) {
                if (!u.emailToken.isEmpty() && u.emailToken.equals(parts.get(1))) {
                    u.emailVerify = "1";
                    u.emailToken = "";
                    return html("E-mail confirmed", "<p>Thank you, " + esc(u.name) + ". Your e-mail address " + esc(u.email)
                            + " is confirmed. You can log in now.</p>");
                }
            }
            return html("Link expired", "<p>This confirmation link is not valid any more.</p>");
        }
        if (parts.size() == 3 && parts.get(1).equals("provider")) {
            User p = s.users.get(parts.get(2));
            if (p == null || !p.provider()) return null;
            return html(esc(p.name), "<p><img src=\"" + esc(Store.url(base, p.pic)) + "\" width=\"96\"></p><p>"
                    + esc(p.description) + "</p><p>$" + esc(p.price) + " per hour, rated "
                    + s.ratingText(p.id, true) + "/5</p>");
        }
        if (parts.size() != 2) return null;
        JSONObject pages = s.seed.optJSONObject("pages");
        JSONObject page = pages == null ? null : pages.optJSONObject(parts.get(1));
        return page == null ? null : html(page.optString("title"), page.optString("html"));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
