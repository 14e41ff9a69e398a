/*
 * Plain data holder for one booking record: eighteen text fields, each with a getter and setter
 * that store and return the value unchanged. Every field, including amounts, hours and dates, is a
 * String, so callers must parse values before doing arithmetic or comparing dates. No constructor
 * is declared, so the default one leaves every field null until it is set. No equals or hashCode
 * is declared, so two instances holding the same values are still unequal under equals.
 */
package com.landerel.model;

    public class BookingHistoryModel {
        private String booking_id;
        private String service_provider_id;
        private String service_provider_name;
        private String description;
        private String immediate_status;
        private String booking_date;
        /**
         * Hours and money values are kept as the exact text supplied; a value like "2.5" stays a
         * string, with no rounding, range check or unit conversion here.
         */
        private String estimate_hours;
        private String actual_amount;
        private String actual_hours;
        private String estimated_amount;
        private String status;
        /**
         * lat and log are read and written only through their own accessors; nothing here links
         * the two or checks their format.
         */
        private String lat;
        private String log;
        private String media;
        private String tip_amount;
        private String recurring_booking_status;
        private String paid_date;
        private String negotiable_price;

        public String getPaid_date() {
            return this.paid_date;
        }

        /**
         * Setters accept any string, including null or empty, with no validation.
         */
        public void setPaid_date(String paid_date) {
            this.paid_date = paid_date;
        }

        public String getNegotiable_price() {
            return this.negotiable_price;
        }

        public void setNegotiable_price(String negotiable_price) {
            this.negotiable_price = negotiable_price;
        }

        public String getBooking_id() {
            return this.booking_id;
        }

        public void setBooking_id(String booking_id) {
            this.booking_id = booking_id;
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

        public String getTip_amount() {
            return this.tip_amount;
        }

        public void setTip_amount(String tip_amount) {
            this.tip_amount = tip_amount;
        }

        public String getRecurring_booking_status() {
            return this.recurring_booking_status;
        }

        public void setRecurring_booking_status(String recurring_booking_status) {
            this.recurring_booking_status = recurring_booking_status;
        }

        /**
         * These accessors sit apart from the other pairs but behave the same way, each touching
         * only its own field.
         */
        public String getLat() {
            return this.lat;
        }

        public String getLog() {
            return this.log;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLog(String log) {
            this.log = log;
        }
    }
