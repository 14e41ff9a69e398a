/*
 * Gathers what a pending-review entry needs about one booking: its amounts and hours, two status
 * values, a profile picture and city, and the ids of both parties. All fields are strings except
 * the int type, which tells which side is reviewing. Values are only stored and returned; nothing
 * here parses them, checks them or derives one from another.
 */
package com.landerel.model;

    /**
     * One completed booking that still awaits a review. type is 1 for the customer side and 2 for
     * the provider side.
     */
    public class WriteReviewModel {
        private String booking_id;
        private String description;
        /**
         * immediate_status and status are two separate text values; this class neither relates
         * them nor limits what they may hold.
         */
        private String immediate_status;
        /**
         * booking_date is raw text, not a date object, so sorting by it compares characters unless
         * it is parsed first.
         */
        private String booking_date;
        /**
         * Hours and amounts are text, with estimated and actual values side by side. Any
         * comparison or sum needs them parsed first, and a null or blank string would make that
         * parse fail.
         */
        private String estimate_hours;
        private String actual_amount;
        private String actual_hours;
        private String estimated_amount;
        private String status;
        private String media;
        private String profile_pic;
        private String city;
        private String service_provider_id;
        private String service_provider_name;
        /**
         * service_provider_id and user_id are both kept, with service_provider_name stored
         * alongside them; no field here gives a name for user_id.
         */
        private String user_id;
        /**
         * Unlike the String fields, type defaults to 0 rather than null, so a record built without
         * setType reads as 0.
         */
        private int type;

        /**
         * The constructor sets nothing, so every String field begins null and has to be filled
         * through the setters.
         */
        public WriteReviewModel() {
        }

        public String getBooking_id() {
            return this.booking_id;
        }

        public void setBooking_id(String booking_id) {
            this.booking_id = booking_id;
        }

        public String getDescription() {
            return this.description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImmediate_status() {
            return this.immediate_status;
        }

        public void setImmediate_status(String immediate_status) {
            this.immediate_status = immediate_status;
        }

        public String getBooking_date() {
            return this.booking_date;
        }

        public void setBooking_date(String booking_date) {
            this.booking_date = booking_date;
        }

        public String getEstimate_hours() {
            return this.estimate_hours;
        }

        public void setEstimate_hours(String estimate_hours) {
            this.estimate_hours = estimate_hours;
        }

        public String getActual_amount() {
            return this.actual_amount;
        }

        public void setActual_amount(String actual_amount) {
            this.actual_amount = actual_amount;
        }

        public String getActual_hours() {
            return this.actual_hours;
        }

        public void setActual_hours(String actual_hours) {
            this.actual_hours = actual_hours;
        }

        public String getEstimated_amount() {
            return this.estimated_amount;
        }

        public void setEstimated_amount(String estimated_amount) {
            this.estimated_amount = estimated_amount;
        }

        public String getStatus() {
            return this.status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMedia() {
            return this.media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public String getProfile_pic() {
            return this.profile_pic;
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public String getCity() {
            return this.city;
        }

        public void setCity(String city) {
            this.city = city;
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

        public String getUser_id() {
            return this.user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
