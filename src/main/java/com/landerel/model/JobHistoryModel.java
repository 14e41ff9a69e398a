/*
 * Data holder for one job record: fourteen text fields with plain getters and setters, plus a
 * toString that prints every field. The explicit empty constructor sets nothing, so all fields
 * start null. Amounts and dates are strings, so any arithmetic or date comparison needs parsing by
 * the caller.
 */
package com.landerel.model;

    public class JobHistoryModel {
        private String booking_id;
        private String user_id;
        private String description;
        private String booking_date;
        private String user_name;
        private String immediate_status;
        private String created_at;
        private String media;
        private String booking_status;
        /**
         * negotiable and negotiable_price are independent strings; nothing here keeps the price
         * consistent with the flag.
         */
        private String negotiable;
        private String negotiable_price;
        private String actual_amount;
        private String estimated_amount;
        private String paid_date;

        public JobHistoryModel() {
        }

        public String getPaid_date() {
            return this.paid_date;
        }

        /**
         * Setters accept any string, including null or empty, and do no checks.
         */
        public void setPaid_date(String paid_date) {
            this.paid_date = paid_date;
        }

        public String getNegotiable() {
            return this.negotiable;
        }

        public void setNegotiable(String negotiable) {
            this.negotiable = negotiable;
        }

        public String getNegotiable_price() {
            return this.negotiable_price;
        }

        public void setNegotiable_price(String negotiable_price) {
            this.negotiable_price = negotiable_price;
        }

        public String getActual_amount() {
            return this.actual_amount;
        }

        public void setActual_amount(String actual_amount) {
            this.actual_amount = actual_amount;
        }

        public String getEstimated_amount() {
            return this.estimated_amount;
        }

        public void setEstimated_amount(String estimated_amount) {
            this.estimated_amount = estimated_amount;
        }

        public String getBooking_status() {
            return this.booking_status;
        }

        public void setBooking_status(String booking_status) {
            this.booking_status = booking_status;
        }

        public String getBooking_id() {
            return this.booking_id;
        }

        public void setBooking_id(String booking_id) {
            this.booking_id = booking_id;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getDescription() {
            return this.description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBooking_date() {
            return this.booking_date;
        }

        public void setBooking_date(String booking_date) {
            this.booking_date = booking_date;
        }

        public String getUser_name() {
            return this.user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getImmediate_status() {
            return this.immediate_status;
        }

        public void setImmediate_status(String immediate_status) {
            this.immediate_status = immediate_status;
        }

        public String getCreated_at() {
            return this.created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getMedia() {
            return this.media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public String toString() {
            // Fields appear in declaration order, each wrapped in single quotes, and a null field
            // prints as 'null'. For example, with only booking_id set to "12" the output starts
            // JobHistoryModel{booking_id='12', user_id='null', description='null'. Quotes inside
            // values are not escaped.
            return "JobHistoryModel{booking_id='" + this.booking_id + '\'' + ", user_id='" + this.user_id + '\'' + ", description='" + this.description + '\'' + ", booking_date='" + this.booking_date + '\'' + ", user_name='" + this.user_name + '\'' + ", immediate_status='" + this.immediate_status + '\'' + ", created_at='" + this.created_at + '\'' + ", media='" + this.media + '\'' + ", booking_status='" + this.booking_status + '\'' + ", negotiable='" + this.negotiable + '\'' + ", negotiable_price='" + this.negotiable_price + '\'' + ", actual_amount='" + this.actual_amount + '\'' + ", estimated_amount='" + this.estimated_amount + '\'' + ", paid_date='" + this.paid_date + '\'' + '}';
        }
    }
