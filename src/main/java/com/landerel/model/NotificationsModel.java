/*
 * Mutable holder for one notification: its id, the linked booking id and status, a type, title,
 * message, creation time and picture, the ids of the user and the service provider, and the
 * provider's name. Every field is a String that starts null. Setters store values as given, and
 * getters return them unchanged.
 */
package com.landerel.model;

    /**
     * One notification row, for customers and providers alike. type and booking_status decide where
     * a tap leads.
     */
    public class NotificationsModel {
        private String notification_id;
        /**
         * booking_id and booking_status are kept as text, so checking a status means comparing
         * strings, not numbers.
         */
        private String booking_id;
        private String booking_status;
        private String type;
        private String title;
        private String message;
        /**
         * Stored exactly as received; no date parsing or time-zone handling happens here.
         */
        private String created_at;
        private String profile_pic;
        /**
         * Both the user id and the service provider id are held, along with the provider's name,
         * so one row can refer to either party.
         */
        private String user_id;
        private String service_provider_id;
        private String service_provider_name;

        /**
         * The empty constructor leaves all eleven fields null, and callers set the ones they have.
         */
        public NotificationsModel() {
        }

        public String getNotification_id() {
            return this.notification_id;
        }

        public void setNotification_id(String notification_id) {
            this.notification_id = notification_id;
        }

        public String getBooking_id() {
            return this.booking_id;
        }

        public void setBooking_id(String booking_id) {
            this.booking_id = booking_id;
        }

        public String getBooking_status() {
            return this.booking_status;
        }

        public void setBooking_status(String booking_status) {
            this.booking_status = booking_status;
        }

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return this.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCreated_at() {
            return this.created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getProfile_pic() {
            return this.profile_pic;
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getService_provider_id() {
            return this.service_provider_id;
        }

        public void setService_provider_id(String service_provider_id) {
            this.service_provider_id = service_provider_id;
        }

        public String getService_provider_name() {
            return this.service_provider_name;
        }

        public void setService_provider_name(String service_provider_name) {
            this.service_provider_name = service_provider_name;
        }
    }
