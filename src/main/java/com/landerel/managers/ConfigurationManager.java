/*
 * Holds one shared instance, created on the first getSharedManager call, that keeps the current
 * environment. setApplicationContext has to run first: it reads the saved environment name,
 * matches it against the enum and passes the result to setEnvironment. setEnvironment saves the
 * name back and points RestApis at that environment's base URL. The other static fields are plain
 * settings read by other code, and none of the public ones is final.
 */
package com.landerel.managers;

import android.content.Context;

import com.landerel.R;
import com.landerel.managers.Logging.LogManager;
import com.landerel.rest.RestApis;
import com.zendalia.ioginfrastructure.Managers.Configuration.IoGConfigurationManager;
import com.zendalia.ioginfrastructure.Managers.Persistence.IoGPersistenceManager;

/**
 * The app's settings: which backend environment it talks to (each one's base URL is a string
 * resource; the chosen one is kept in "persistenceItemCurrentEnvironment"), the default map
 * position, the log detail and the analytics event names.
 */
public class ConfigurationManager {

    public enum Environment {Development, QA, Production}

    /**
     * Read when the instance is created, and again by each setApplicationContext call that finds
     * no usable saved name, so changing it affects only later reads.
     */
    public static Environment defaultEnvironment = Environment.Development;

    /**
     * These strings are what gets saved, and what a saved value is matched against, ignoring case.
     * If one is changed, a value saved under the old spelling no longer matches and the default
     * environment is used instead.
     */
    public static String devEnvironmentName = "Development";
    public static String qaEnvironmentName = "QA";
    public static String prodEnvironmentName = "Production";

    /**
     * Default map position in decimal degrees, latitude first and then longitude.
     */
    public static double defaultLatitude = 40.7128;
    public static double defaultLongitude = -74.0060;

    public static LogManager.LogOutputDetail defaultLogOutputDetail = LogManager.LogOutputDetail.logOutputVerbose;

    private static final String persistenceItemCurrentEnvironment = "persistenceItemCurrentEnvironment";

    /**
     * Event names follow; each value is written in lower case with underscores between words.
     */
    public static String AnalyticsEventAnalyticsEventSignUpBoth = "sign_up_both";
    public static String AnalyticsEventReverseGeocodeError = "reverse_geocode_error";
    public static String AnalyticsEventViewProviderFromSearchList = "view_provider_from_search_list";
    public static String AnalyticsEventViewProviderFromSearchMap = "view_provider_from_search_map";
    public static String AnalyticsEventServiceSearch = "service_search";
    public static String AnalyticsEventChatBlockStatusChange = "chat_block_status_change";
    public static String AnalyticsEventTogglePasswordVisibility = "toggle_password_visibility";
    public static String AnalyticsEventSelectUserType = "select_user_type";
    public static String AnalyticsEventProviderBookingReject = "provider_booking_reject";
    public static String AnalyticsEventProviderBookingAccept = "provider_booking_accept";
    public static String AnalyticsEventPaymentRequestError = "payment_request_error";
    public static String AnalyticsEventLogout = "logout";
    public static String AnalyticsEventChatSendError = "chat_send_error";
    public static String AnalyticsEventChatProviderFromProfile = "chat_provider_from_profile";
    public static String AnalyticsEventChatBookNow = "chat_book_now";
    public static String AnalyticsEventBookingPaymentRequested = "booking_payment_requested";
    public static String AnalyticsEventBookProviderFromProfile = "book_provider_from_profile";
    public static String AnalyticsEventViewManagementConsole = "view_management_console";
    public static String AnalyticsEventTipTooHigh = "tip_too_high";
    public static String AnalyticsEventStartBookingError = "start_booking_error";
    public static String AnalyticsEventSkipButtonPressed = "skip_button_pressed";
    public static String AnalyticsEventLaunchSignup = "launch_signup";
    public static String AnalyticsEventForgotPassword = "forgot_password";
    public static String AnalyticsEventEnRouteBookingError = "en_route_booking_error";
    public static String AnalyticsEventCustomerAcceptTip = "customer_accept_tip";
    public static String AnalyticsEventCompleteBookingError = "complete_booking_error";
    public static String AnalyticsEventChatUnblockProvider = "chat_unblock_provider";
    public static String AnalyticsEventChatUnblockCustomer = "chat_unblock_customer";
    public static String AnalyticsEventChatToUnavailableProvider = "chat_to_unavailable_provider";
    public static String AnalyticsEventChatToBlockedProvider = "chat_to_blocked_provider";
    public static String AnalyticsEventChatToBlockedCustomer = "chat_to_blocked_customer";
    public static String AnalyticsEventChatMessageSent = "chat_message_sent";
    public static String AnalyticsEventChatBlockProvider = "chat_block_provider";
    public static String AnalyticsEventChatBlockCustomer = "chat_block_customer";
    public static String AnalyticsEventBookingStarted = "booking_started";
    public static String AnalyticsEventBookingEnRoute = "booking_en_route";
    public static String AnalyticsEventBookingCompleted = "booking_completed";

    private static ConfigurationManager sharedManager;

    private Context applicationContext;
    /**
     * Starts from defaultEnvironment as it stands when the single instance is built.
     */
    private Environment currentEnvironment = defaultEnvironment;

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized ConfigurationManager getSharedManager() {
        if (sharedManager == null) {
            sharedManager = new ConfigurationManager();
        }
        return sharedManager;
    }

    /**
     * Takes the environment saved by an earlier setEnvironment, or the default one, and points the
     * app's URLs at it. Later calls for the same application change nothing.
     */
    public void setApplicationContext(Context context) {
        // Compares by reference with the stored application context, so any context of the same
        // application returns here after the first call. The context must not be null, because
        // getApplicationContext is called on it.
        if (applicationContext == context.getApplicationContext()) return;
        applicationContext = context.getApplicationContext();
        // The infrastructure configuration manager receives the same application context before
        // the persistence manager is read.
        IoGConfigurationManager.getSharedManager().setApplicationContext(applicationContext);
        IoGPersistenceManager pm = IoGPersistenceManager.getSharedManager();
        Environment environment = defaultEnvironment;
        if (pm.checkForValue(persistenceItemCurrentEnvironment, IoGPersistenceManager.PersistenceSource.SharedPreferences)) {
            // The read returns a map, and the saved name is the entry under
            // PersistenceReadResultValue, cast to String.
            String name = (String) pm.readValue(persistenceItemCurrentEnvironment,
                    IoGPersistenceManager.PersistenceSource.SharedPreferences).get(IoGPersistenceManager.PersistenceReadResultValue);
            // Matching ignores case and the three names differ, so at most one constant matches.
            // An unknown or null name keeps the default: for example, "production" selects
            // Production, while "Staging" leaves defaultEnvironment in place.
            for (Environment e : Environment.values()) {
                if (environmentName(e).equalsIgnoreCase(name)) environment = e;
            }
        }
        // Goes through setEnvironment even when the name came from storage, so the name is saved
        // again and the base URL is set.
        setEnvironment(environment);
    }

    public Environment getCurrentEnvironment() {
        return currentEnvironment;
    }

    public String getCurrentEnvironmentName() {
        return environmentName(currentEnvironment);
    }

    public void setEnvironment(Environment environment) {
        currentEnvironment = environment;
        // Before setApplicationContext has run, the choice is kept only in memory: nothing is
        // saved and the URL is left as it is. The next setApplicationContext call replaces the
        // choice with the saved or default environment.
        if (applicationContext == null) return;
        IoGPersistenceManager.getSharedManager().saveValue(persistenceItemCurrentEnvironment, environmentName(environment),
                IoGPersistenceManager.PersistenceDataType.String, IoGPersistenceManager.PersistenceSource.SharedPreferences,
                IoGPersistenceManager.PersistenceProtectionLevel.Unsecured, IoGPersistenceManager.PersistenceLifespan.Immortal, null, false);
        // Production and QA each map to their own URL resource; every other value, which here
        // means Development, gets the development URL.
        int url = environment == Environment.Production ? R.string.base_url_production
                : environment == Environment.QA ? R.string.base_url_qa : R.string.base_url_development;
        RestApis.setBaseUrl(applicationContext.getString(url));
    }

    private static String environmentName(Environment environment) {
        // Development has no case of its own and takes the default branch.
        switch (environment) {
            case QA:
                return qaEnvironmentName;
            case Production:
                return prodEnvironmentName;
            default:
                return devEnvironmentName;
        }
    }
}
