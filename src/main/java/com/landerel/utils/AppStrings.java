/*
 * Holds fixed strings and a few integers that other code looks up by name, grouped into nested
 * interfaces: names of request and response fields, keys for stored session values and for data
 * passed between screens, status codes, date patterns and pieces of web addresses. Nothing here
 * runs. A writer and a reader that share a value through one of these constants stay in step
 * because both use the same text. Many names recur in several groups with equal text, yet each
 * group is its own namespace, so editing one copy leaves the others unchanged.
 */
package com.landerel.utils;

/**
 * Every field declared in an interface is implicitly public, static and final, and each one here
 * is set from a literal. That makes it a compile-time constant, which the compiler copies into the
 * code that uses it. After changing a value, rebuild every module that reads it, not only this
 * one.
 */
public interface AppStrings {

    /**
     * The value ends with a space, so writing currencySymbol + "20" directly yields "# 20" with
     * the gap already in place.
     */
    public static final String currencySymbol = "# ";

    /**
     * Nested interfaces are implicitly static, so their values are reached as
     * AppStrings.typeValue.fromReschedule with no instance needed. A class gets them unqualified
     * only by importing or implementing the interface.
     */
    public interface typeValue {

        /**
         * Strings that arrive from a bundle or the network are separate objects, so match them
         * against constants like this one with equals. The == operator compares identity and can
         * fail even when the text is the same.
         */
        String fromReschedule       = "fromReschedule";
    }

    /**
     * Fixed values that are not field names: a token, two login codes written as digits, a
     * six-character code and a publishable key. Each is a literal, so changing one means editing
     * this file and rebuilding.
     */
    public interface DefaultToken {

        /**
         * Compiled into the app as plain text. Nothing in this file reads it from configuration,
         * so every build carries whatever literal stands here.
         */
        String defaultToken = "YOUR_DEFAULT_TOKEN";


        /**
         * fb_login and gplus_login are kept as String rather than int so they compare directly
         * with text codes. "1" and "2" must stay distinct or the two login kinds can no longer be
         * told apart, and neither may change unless whatever produces the code changes with it.
         */
        String fb_login         = "1";

        String gplus_login      = "2";

        String CHAN00           = "CHAN00";

        /**
         * Like every constant here, it is stored inside the built app's code, so only a key meant
         * for use on the client side belongs in this field.
         */
        String stripeKey        =  "YOUR_STRIPE_PUBLISHABLE_KEY";

    }

    public interface EmailValidation {

        /**
         * Anchored at both ends, the pattern asks for a local part of letters, digits, underscores
         * and hyphens, optionally followed by more dot-led groups of the same. Then come an @, a
         * domain label of letters and digits only, any number of further dot-led labels, and a
         * final label of two or more letters. So a local part a.b-c passes but one containing +
         * fails, a hyphen anywhere after the @ fails, and a single-letter final label fails. Each
         * \\. is a Java escape that leaves \. in the pattern, matching a literal dot.
         */
        String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";


    }

    /**
     * Values whose names point to push messaging: a store name, a topic, two message identifiers
     * and two numeric notification ids.
     */
    public interface conFig {

        /**
         * Every piece of code that opens this store should use this constant rather than a retyped
         * copy of the text. Any difference in the text names a different store, and reads from it
         * would not see values written to the other.
         */
        String SHARED_PREF      = "ah_firebase";

        String TOPIC_GLOBAL     = "global";

        /**
         * REGISTRATION_COMPLETE and PUSH_NOTIFICATION are plain identifiers. A sender and a
         * receiver that match on one of them must both use the same constant, because any
         * difference in text means the message is never matched.
         */
        String REGISTRATION_COMPLETE = "registrationComplete";

        String PUSH_NOTIFICATION = "pushNotification";

        /**
         * The two ids differ, 100 and 101. When used as ids with the platform notification
         * manager, a notification posted under one does not replace one posted under the other,
         * while posting again under the same id replaces the earlier notification.
         */
        int NOTIFICATION_ID = 100;

        int NOTIFICATION_ID_BIG_IMAGE = 101;


    }

    /**
     * Field names for outgoing requests, going by the group name. Each value must match the
     * receiving side letter for letter. The Java field is only a handle, so renaming a field is
     * harmless but editing its text changes what is sent.
     */
    public interface InputParam {

        String token             = "token";

        String app_version             = "app_version";

        /**
         * first_name and firstname, and likewise last_name and lastname, are separate keys with
         * different text. A request must use whichever spelling its endpoint expects; they are not
         * interchangeable.
         */
        String first_name             = "first_name";

        String last_name             = "last_name";

        String firstname             = "firstname";

        String lastname             = "lastname";

        String address             = "address";

        String city             = "city";

        String time_zone             = "time_zone";

        String available_days             = "available_days";


        String state             = "state";

        String country             = "country";

        String OS             = "OS";

        String hours_to_fix             = "hours_to_fix";

        String zipcode             = "zipcode";

        String month             = "month";

        String image_ids             = "image_ids";

        String year             = "year";

        String available_categories             = "available_categories";

        String user_type             = "user_type";

        String day             = "day";

        String message             = "message";

        String available_status             = "available_status";

        String message_type             = "message_type";

        String user_id             = "user_id";

        String sender_id             = "sender_id";

        String receiver_id             = "receiver_id";

        String service_category_id             = "service_category_id";

        String category_ids             = "category_ids";

        String date             = "date";

        String start_time             = "start_time";

        String end_time             = "end_time";

        String booking_id             = "booking_id";

        String status             = "status";

        String rating             = "rating";

        String service_pic             = "service_pic";

        String chat_image             = "chat_image";

        String device_id             = "device_id";

        String radius             = "radius";

        String filter_type             = "filter_type";

        String min             = "min";

        String max             = "max";

        String password             = "password";

        String social_type             = "social_type";

        String social_id             = "social_id";

        /**
         * Six keys share the service_area_ prefix: street, zipcode, city, latitude, longitude and
         * state. OutputParam has constants with identical text for all six, so one change of
         * spelling would have to be made in both groups.
         */
        String service_area_street      = "service_area_street";

        String service_area_zipcode     = "service_area_zipcode";

        String service_area_city        = "service_area_city";

        String service_area_latitude    = "service_area_latitude";

        String service_area_longitude   = "service_area_longitude";

        String service_area_state       = "service_area_state";

        String booking_type             = "booking_type";

        String latitude             = "latitude";

        String longitude             = "longitude";

        String notification_status             = "notification_status";


        String notification_id             = "notification_id";

        String distance             = "distance";

        String promotion_id             = "promotion_id";

        String amount             = "amount";

        String tags             = "tags";

        String routingnumber             = "routingnumber";

        String accountno             = "accountno";

        String ssnnumber             = "ssnnumber";

        String actual_booking_id             = "actual_booking_id";

        String chat_id             = "chat_id";

        String email             = "email";

        String dob             = "dob";

        String otp             = "otp";

        String platform             = "platform";

        String recurring_type             = "recurring_type";

        String immediate_status             = "immediate_status";

        String recurring_status             = "recurring_status";

        String phone             = "phone";

        String description             = "description";

        String conversation_type = "conversation_type";

        String frontID             = "frontID";

        String backID             = "backID";

        String found_indicator_instanthandz             = "found_indicator_instanthandz";

        String image_id             = "image_id";

        String chat_type             = "chat_type";

        String user_name             = "user_name";

        String mobile_number             = "mobile_number";

        String search_text             = "search_text";

        String negotiable             = "negotiable";

        String price             = "price";

        String portfolio_id             = "portfolio_id";

        String portfolio_pic             = "portfolio_pic";

        String profile_description             = "profile_description";

        String profile_pic             = "profile_pic";

        String job_remainder_timestamp             = " job_remainder_timestamp";

        String tip_amount             = "tip_amount";

        String time            = "time";

        String profile_status            = "profile_status";

        String accountholdername             = "accountholdername";

        String currency             = "currency";

        String estimate_hours             = "estimate_hours";

        String media_galleries             = "media_galleries";

        String military_affiliation             = "military_affiliation";

        String military_affiliation_status             = "military_affiliation_status";

        String service_provider_id             = "service_provider_id";

        String time_flexibility             = "time_flexibility";

        String type             = "type";

        String week_end_date             = "week_end_date";

        String week_start_date             = "week_start_date";
    }

    /**
     * Field names read from response objects. When such a name is used to look up a JSON field, a
     * value whose text differs from the response finds nothing, and depending on the lookup method
     * that gives a fallback value or an exception.
     */
    public interface OutputParam {

        String actual_hours                 = "actual_hours";

        String military_affiliation_statuses                 = "military_affiliation_statuses";

        String military_affiliation_status_name                 = "military_affiliation_status_name";

        String user_rating                 = "user_rating";

        String admin_reject_status          = "admin_reject_status";

        String user_reviews_count                  = "user_reviews_count";

        String estimated_amount                  = "estimated_amount";

        String otp_status                  = "otp_status";

        String chat_message                  = "chat_message";

        String booking_status                  = "booking_status";

        String found_indicator_instanthandz                  = "found_indicator_instanthandz";

        String avg_rating                  = "avg_rating";

        String immediate_status                  = "immediate_status";

        String service_provider_id                  = "service_provider_id";

        String latitude                  = "latitude";

        String longitude                  = "longitude";

        String price_per_hour                  = "price_per_hour";

        String firstname                  = "firstname";

        /**
         * This is a different key from military_affiliation_name further down, because the two
         * texts differ. Pick whichever exact text the response carries; the same applies to
         * millitary_affiliation_image.
         */
        String millitary_affiliation_name                  = "millitary_affiliation_name";

        String last_name                  = "last_name";

        String unreadmessages_count                  = "unreadmessages_count";

        String accountholdername                  = "accountholdername";

        String termsandconditions                  = "termsandconditions";

        String account_status                  = "account_status";

        String dob                  = "dob";

        String millitary_affiliation_image                  = "millitary_affiliation_image";

        String city                  = "city";

        String ssnnumber                  = "ssnnumber";

        String tip_amount                  = "tip_amount";

        String accountstatus                  = "accountstatus";

        String email_verify                  = "email_verify";

        String military_affiliation                  = "military_affiliation";

        String user_name                  = "user_name";

        String chat_image                  = "chat_image";

        String address                  = "address";

        String military_affiliation_status                  = "military_affiliation_status";

        String notifications                  = "notifications";

        String currency                  = "currency";

        String admin_status                  = "admin_status";

        String lastname                  = "lastname";

        String api_key                  = "api_key";

        String state                  = "state";

        String email                  = "email";

        String reviews                  = "reviews";

        String title                  = "title";

        String routingnumber                  = "routingnumber";

        String user_type                  = "user_type";

        String category_name                  = "category_name";

        String notfication_id                  = "notification_id";

        String job_status                  = "job_status";

        String phone_verify                  = "phone_verify";

        String chat_id                  = "chat_id";

        String service_image                  = "service_image";

        String about                  = "about";

        String phone_number                  = "phone_number";

        String paid_date                  = "paid_date";

        String portfolio_id                  = "portfolio_id";

        String count_down                  = "count_down";

        String notification_status                  = "notification_status";

        String chat_status                  = "chat_status";

        String promotion_details                  = "promotion_details";

        String time_flexibility                  = "time_flexibility";

        String read_status                  = "read_status";

        String chat_details                  = "chat_details";

        String resetpassword                  = "resetpassword";

        String price                  = "price";

        String description                  = "description";

        String count_down_timestamp                  = "count_down_timestamp";

        String privacypolicy                  = "privacypolicy";

        String tag_name                  = "tag_name";

        String answer                  = "answer";

        String time_stamp                  = "time_stamp";

        String chat_type                  = "chat_type";

        String block_status                  = "block_status";

        String service_provider_name                  = "service_provider_name";

        String pending_payments_count                  = "pending_payments_count";

        String backID                  = "backID";

        String zipcode                  = "zipcode";

        String portfolio                  = "portfolio";

        String user_id                  = "user_id";

        String reviews_count                  = "reviews_count";

        String chat_block_status                  = "chat_block_status";

        String review_id                  = "review_id";

        String user_details                  = "user_details";

        String service_categories                  = "service_categories";

        String facebook_id                  = "facebook_id";

        String chat_enable                  = "chat_enable";

        String suggested_providers                  = "suggested_providers";

        String service_category_id                  = "service_category_id";

        String accountno                  = "accountno";

        String count                  = "count";

        String results                  = "results";

        String promotions_count                  = "promotions_count";

        String sender_profile_pic                  = "sender_profile_pic";

        String bookings                             = "bookings";

        String service_categores                  = "service_categores";

        String device_id                            = "device_id";

        String platform                            = "platform";

        String booking_date                      = "booking_date";

        String otp                                           = "otp";
        String recurring_booking_status                                           = "recurring_booking_status";
        String recurring_status                                           = "recurring_status";



        String details                                           = "details";

        String actual_amount                                           = "actual_amount";
        String actual_booking_id                                           = "actual_booking_id";
        String userdetails                                           = "userdetails";

        String admin_amount                                           = "admin_amount";
        String provider_amount                                           = "provider_amount";
        String total_amount                                           = "total_amount";

        String media_type                                           = "media_type";
        String media                                           = "media";

        String portfolio_images                  = "portfolio_images";

        String available_status                                           = "available_status";

        String created_at                                        = "created_at";

        /**
         * OTP and otp are two distinct keys, because JSON field names are case sensitive. A lookup
         * with one will not find a value stored under the other.
         */
        String OTP                                        = "OTP";
        String address_components                                        = "address_components";
        String android_app_current_version                                        = "android_app_current_version";
        String android_force_status                                        = "android_force_status";
        String available_dates                                        = "available_dates";
        String average_service_income                                        = "average_service_income";
        String booking_details                                        = "booking_details";
        String booking_id                                        = "booking_id";
        String customer_amount                                        = "customer_amount";
        String date                                        = "date";
        String end_time                                        = "end_time";
        String estimate_hours                                        = "estimate_hours";
        String faq_id                                        = "faq_id";
        String favorite_status                                        = "favorite_status";
        String first_name                                        = "first_name";
        String force_status                                        = "force_status";
        String frontID                                        = "frontID";
        String gplus_id                                        = "gplus_id";
        String id                                        = "id";
        String image                                        = "image";
        String input_type                                        = "input_type";
        String message                                        = "message";
        String military_affiliation_name                                        = "military_affiliation_name";
        String military_affiliations                                        = "military_affiliations";
        String negotiable                                        = "negotiable";
        String negotiable_price                                        = "negotiable_price";
        String notifications_count                                        = "notifications_count";
        String password                                        = "password";
        String portfolio_images_count                                        = "portfolio_images_count";
        String profile_description                                        = "profile_description";
        String profile_pic                                        = "profile_pic";
        String profile_status                                        = "profile_status";
        String providerBooking                                        = "providerBooking";
        String provider_available_status                                        = "provider_available_status";
        String provider_negotiable_status                                        = "provider_negotiable_status";
        String providers                                        = "providers";
        String question                                        = "question";
        String radius                                        = "radius";
        String rating                                        = "rating";
        String receiver_id                                        = "receiver_id";
        String receiver_name                                        = "receiver_name";
        String receiver_profile_pic                                        = "receiver_profile_pic";
        String sender_id                                        = "sender_id";
        String sender_name                                        = "sender_name";
        String service_area_city                                        = "service_area_city";
        String service_area_latitude                                        = "service_area_latitude";
        String service_area_longitude                                        = "service_area_longitude";
        String service_area_state                                        = "service_area_state";
        String service_area_street                                        = "service_area_street";
        String service_area_zipcode                                        = "service_area_zipcode";
        String share_url                                        = "share_url";
        String start_time                                        = "start_time";
        String status                                        = "status";
        String status_name                                        = "status_name";
        String success                                        = "success";
        String tag_id                                        = "tag_id";
        String tags                                        = "tags";
        String termsofuse                                        = "termsofuse";
        String total_service_income                                        = "total_service_income";
        String total_services_completed                                        = "total_services_completed";
        String total_tip_amount                                        = "total_tip_amount";
        String type                                        = "type";
        String unread_count                                        = "unread_count";
        /**
         * Holds the same text as user_name, so both constants read the same field. Changing the
         * value of one without the other would make the two disagree.
         */
        String username                                        = "user_name";

    }

    public interface SessionData {

        String admin_status                   = "admin_status";

        String user_type                      = "user_type";

        String user_id                        = "user_id";

        String email_verify                   = "email_verify";

        String phone_verify                   = "phone_verify";

        String user_name                      = "user_name";

        String image                          = "image";

        String api_key                        = "api_key";

        String password                        = "password";

        String email                        = "email";

        String phone_number                        = "phone_number";

        String address                        = "address";

        String latitude                       = "latitude";

        String longitude                      = "longitude";

        /**
         * The booking location keys differ from latitude, longitude, city, state and zipcode, so
         * storing a booking location leaves those separately stored values untouched.
         */
        String bookingLat                      = "bookingLat";

        String bookingLng                     = "bookingLng";

        String bookingCity                      = "bookingCity";

        String bookingState                     = "bookingState";

        String bookingZip                      = "bookingZip";

        String bookingStreet                   = "bookingStreet";

        String radius                         = "radius";

        String profile_pic                    = "profile_pic";

        String device_id                      = "device_id";

        String start_time                     = "start_time";

        String end_time                       = "end_time";

        String city                           = "city";

        String zipcode                        = "zipcode";

        String state                          = "state";

        String country                        = "country";

        String price                          = "price";

        String service_category_id            = "service_category_id";

        String redirect                       = "redirect";

        String accountstatus                  = "accountstatus";

        String timeInterval                   = "timeInterval";

        String service_categories             = "service_categories";

        String imageLoad                      = "imageLoad";

        String facebook_id                      = "facebook_id";

        String gplus_id                      = "gplus_id";

        String guestUser                      = "guestUser";

        /**
         * The explicit public static final here changes nothing; interface fields already carry
         * those modifiers, so these behave exactly like the bare declarations around them.
         */
        public static final String versionStatus = "versionStatus";

        public static final String notificationStatus = "notificationStatus";

        public static final String bookingDateSelected = "bookingDateSelected";

        public static final String countryCode = "countryCode";

        String quickLinks                      = "quickLinks";

        String notifications                      = "notifications";

        String booking_payment                      = "booking_payment";

        String platform                      = "platform";

        /**
         * The edit_ keys form another separate set, so values saved while editing an address do
         * not overwrite address, latitude, longitude, zipcode, city or state stored under the
         * plain keys.
         */
        public static final String edit_address = "edit_address";

        public static final String edit_latitude = "edit_latitude";

        public static final String edit_longitude = "edit_longitude";

        public static final String edit_zipcode = "edit_zipcode";

        public static final String edit_city = "edit_city";

        public static final String edit_address_data = "edit_address_data";

        public static final String edit_state = "edit_state";

    }

    /**
     * Keys for data handed from one screen to another, going by the group name. The side that puts
     * a value and the side that reads it must use the same constant, and a read under a key that
     * was never put finds no value.
     */
    public interface IntentData {

        String serviceProviderID                           = "serviceProviderID";

        String serviceID                                   = "serviceID";

        String serviceName                                 = "serviceName";

        String serviceProviderName                         = "serviceProviderName";

        String availableDates                              = "availableDates";

        String negotiable                                  = "negotiable";

        String amount                                      = "amount";

        String makeOffer                                   = "makeOffer";

        String senderID                                    = "senderID";

        String receiverID                                  = "receiverID";

        String chatID                                      = "chatID";

        String      conversationType                               = "conversationType";


        String      reScheduleType                               = "reScheduleType";

        String zipcode                  = "zipcode";

        String negotiableStatus         = "negotiableStatus";

        String portfolioModel         = "portfolioModel";

        String hourlyRate         = "hourlyRate";

        String tipAmount         = "tipAmount";

        String bookingID         = "bookingID";

        String userID         = "userID";

        String bookingNo         = "bookingNo";

        String payment          = "payment";

        String otp              = "otp";

        String categoryIDs              = "categoryIDs";

        String socialType              = "socialType";

        String dates              = "dates";

        String startDate              = "startDate";

        String endDate              = "endDate";

        String startTime              = "startTime";

        String endTime              = "endTime";

        String address              = "address";

        String city             = "city";

        String state              = "state";

        String latitude              = "latitude";

        String longitude              = "longitude";

        String portfolioList              = "portfolioList";

        String selected_image_path              = "selected_image_path";

        String selected_video_path              = "selected_video_path";

        String selected_video_thumbnail_path              = "selected_video_thumbnail_path";

        /**
         * A request code rather than a key. It needs to differ from any other request code started
         * by the same screen, because a result is matched back to its request only by this number.
         */
        int PROFILE_PIC_SELECTION_RESULT              = 101;

        String bookingType              = "bookingType";

        String description              = "description";

        String rate              = "rate";

        String image              = "image";

        String distance         = "distance";

        String dateTime         = "dateTime";

        String message         = "message";

        String profileData          = "profileData";

        String dataType            = "dataType";

        /**
         * sender_id and senderID, and likewise receiver_id and receiverID and chat_id and chatID,
         * are distinct keys. A value put under one spelling is not found under the other.
         */
        String sender_id            = "sender_id";

        String sender_name            = "sender_name";

        String sender_profile_pic            = "sender_profile_pic";

        String receiver_id            = "receiver_id";

        String receiver_name            = "receiver_name";

        String receiver_profile_pic            = "receiver_profile_pic";

        String chat_type            = "chat_type";

        String chat_id            = "chat_id";

        String type_from            = "type_from";

        String position       = "position";

        /**
         * camera, camera_video, gallery and gallery_video hold four distinct strings. If any two
         * shared the same text, code comparing against them could no longer tell those cases
         * apart.
         */
        String camera       = "camera";

        String camera_video       = "camera_video";

        String gallery       = "gallery";

        String gallery_video       = "gallery_video";

        String price       = "price";

        String job_status       = "job_status";

        String chat_block_status = "chat_block_status";

        String chat_image = "chat_image";

        String estimate_hours = "estimate_hours";

        String statusType = "statusType";

        String availableStatus = "availableStatus";

        String service_category_id = "service_category_id";

        String lat = "lat";

        String lng = "lng";

        /**
         * jobRequestDetailsActivity and chatActivity hold fully qualified class names as plain
         * text. Renaming or moving those classes will not produce a compile error here, so these
         * strings must be updated by hand.
         */
        String jobRequestDetailsActivity = "com.landerel.serviceprovider.JobRequestDetailsActivity";

        String chatActivity = "com.landerel.common.ChatActivity";

        String admin_reject_status = "admin_reject_status";

        String provider_available_status = "provider_available_status";

        String userpayment = "userpayment";

        String fb_name = "fb_name";

        String fb_email = "fb_email";

        String fb_id = "fb_id";

        String fb_profile = "fb_profile";

        String gPlus_id = "gPlus_id";

        String gPlus_name = "gPlus_name";

        String gPlus_email = "gPlus_email";

        String gPlus_pic = "gPlus_pic";

        String profilePic = "profilePic";

        String social_type = "social_type";

        String time_stamp = "time_stamp";

        String type = "type";

        String userType = "userType";
    }

    /**
     * Two different labels, mine and other; because they differ, each message can be tagged with
     * exactly one of them.
     */
    public interface chatData {

        String user_mine           = "mine";

        String user_other          = "other";
    }

    /**
     * Codes kept as numeric text, so compare them with equals against status strings. As text they
     * do not order numerically: "11" sorts before "2", so any ordering or range check needs
     * Integer.parseInt first.
     */
    public interface bookingStatus {

        String booked           = "1";

        String accepted         = "2";

        String enroute         = "3";

        String started         = "3";

        String completed        = "4";

        String user_cancelled   = "5";

        /**
         * paymentPending and payment_pending hold different codes, 11 and 9, so one cannot stand
         * in for the other.
         */
        String paymentPending   = "11";

        String service_provder_reject   = "6";

        String payment_request_sent   = "7";

        String payment_pending   = "9";

        String jobStarted   = "12";

        String adminJobCancel   = "13";

        String payment_success   = "8";

        String rejected   = "10";
    }

    /**
     * Letter case in these patterns matters: MM is the month number, mm is minutes, HH is the hour
     * from 00 to 23, and yyyy is the four-digit year.
     */
    public interface dateFormate {

        String MONTH_DAY_YEAR           = "MM/dd/yyyy";

        String MONTH_DAY_YEAR_           = "MM-dd-yyyy";

        /**
         * Despite the group's name, this pattern also writes a 24-hour time after the date,
         * separated by a space, so parsing text that has only a date with it fails.
         */
        String YEAR_MONTH_DAY           = "yyyy-MM-dd HH:mm";

        /**
         * Year-first with every part zero padded, so text in this form sorts lexically in the same
         * order as the dates it holds.
         */
        String YEAR_MONTH_DAY_Server           = "yyyy-MM-dd";

        /**
         * MMM gives an abbreviated month name whose language follows the formatter's locale, while
         * MM gives the month as a two-digit number that does not.
         */
        String MONTH_Name              = "MMM";

        String MONTH              = "MM";

    }

    public interface dateFormats {

        /**
         * Text inside single quotes is copied literally, so T and +00:00 are fixed characters. The
         * offset is always written as +00:00 whatever the formatter's time zone is, and the clock
         * values only agree with it if that zone is set to UTC.
         */
        String utc_time_format  = "yyyy-MM-dd'T'HH:mm:ss'+'00:00";

        /**
         * 'AT' is literal text, hh is the hour on a 12-hour clock from 01 to 12, and a adds the AM
         * or PM marker. Without the marker the hour alone would not show morning from evening.
         */
        String output_date_format_1  = "MMM dd 'AT' hh:mm a";
    }

    /**
     * Fragments meant to be concatenated into a request address: PLACES_API_BASE, then
     * TYPE_AUTOCOMPLETE or DETAILS, then OUT_JSON, then the query. placeID begins with ? so it
     * must open the query, and key begins with & so it must follow another parameter; reversing
     * them gives a malformed query string.
     */
    public interface PlacesApi {

        String DETAILS = "/details";

        String key = "&key=";

        String API_KEY = "YOUR_GOOGLE_PLACES_API_KEY";

        String TYPE_AUTOCOMPLETE = "/autocomplete";

        String OUT_JSON = "/json";

        /**
         * Response field names, nested in this order: result holds formatted_address and geometry,
         * geometry holds location, and location holds the lat and lng numbers.
         */
        String result = "result";

        String formatted_address = "formatted_address";

        String geometry = "geometry";

        String location = "location";

        String lat = "lat";

        String lng = "lng";

        String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place";

        String placeID = "?placeid=";
    }

    /**
     * A mix of String and int values. The int ones compare numerically, while the String ones must
     * be parsed before any arithmetic.
     */
    public interface defaultValues {

        /**
         * Named empty, yet it holds "0". A field set to it is not an empty string, so an isEmpty()
         * check will not treat it as unset.
         */
        String empty = "0";

        /**
         * max, filterRadious and filterDistance are numbers stored as text. For example,
         * Integer.parseInt(max) gives 100 before it can bound a range.
         */
        String max = "100";

        String filterRadious = "1";

        String filterDistance = "1";

        int admin_reject = 1;

        String provider_available = "1";

        String history = "history";

        String summary = "summary";

        /**
         * This int shares its name with the String key userpayment in IntentData. The two live in
         * different groups and have different types, so using one where the other is expected
         * either fails to compile or compares the wrong thing.
         */
        int userpayment = 1;

        int provider_available_status = 0;
    }

    /**
     * Profile field names for a social login response, and two fragments used to build a profile
     * picture address.
     */
    public interface FacebookParams {

        String key_id            = "id";

        String key_name          = "name";

        String key_email         = "email";

        String key_gender       = "gender";

        String key_profile_pic_type       = "/picture?type=large";

        /**
         * key_profile_link + user id + key_profile_pic_type gives the picture address. The id must
         * sit between them, because the pic type fragment begins with the path separator.
         */
        String key_profile_link       = "https://graph.facebook.com/";
    }
}
