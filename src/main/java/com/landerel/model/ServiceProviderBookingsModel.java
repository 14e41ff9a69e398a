/*
 * Data holder for one booking: fifteen text fields with plain getters and setters and an explicit
 * empty constructor, so every field starts null. The amounts, dates and countdown values are
 * strings, so callers parse them before any arithmetic or comparison. No equals or hashCode is
 * declared, so two instances with the same values are still unequal under equals.
 */
package com.landerel.model;

    public class ServiceProviderBookingsModel {
        private String booking_id;
        private String service_provider_id;
        private String user_id;
        private String user_name;
        private String description;
        private String booking_date;
        private String immediate_status;
        /**
         * count_down and count_down_timestamp are separate strings; nothing here derives one from
         * the other or keeps the two in step.
         */
        private String count_down;
        private String count_down_timestamp;
        private String created_at;
        private String media;
        private String booking_status;
        /**
         * The tip, customer and provider amounts are independent text; nothing here checks that
         * they are numeric or that they agree with each other.
         */
        private String tip_amount;
        private String customer_amount;
        private String provider_amount;

        public ServiceProviderBookingsModel() {
        }

        /**
         * The accessor pairs are not in field order, but each one reads or writes only its own
         * field.
         */
        public String getProvider_amount() {
            return this.provider_amount;
        }

        /**
         * Accepts any string, including null or empty, without validation.
         */
        public void setProvider_amount(String provider_amount) {
            this.provider_amount = provider_amount;
        }

        public String getBooking_date() {
            return this.booking_date;
        }

        public void setBooking_date(String booking_date) {
            this.booking_date = booking_date;
        }

        public String getCount_down() {
            return this.count_down;
        }

        public void setCount_down(String count_down) {
            this.count_down = count_down;
        }

        public String getCustomer_amount() {
            return this.customer_amount;
        }

        public void setCustomer_amount(String customer_amount) {
            this.customer_amount = customer_amount;
        }

        public String getUser_name() {
            return this.user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getBooking_status() {
            return this.booking_status;
        }

        public void setBooking_status(String booking_status) {
            this.booking_status = booking_status;
        }

        public String getMedia() {
            return this.media;
        }

        public void setMedia(String media) {
            this.media = media;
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

        public String getCreated_at() {
            return this.created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCount_down_timestamp() {
            return this.count_down_timestamp;
        }

        public void setCount_down_timestamp(String count_down_timestamp) {
            this.count_down_timestamp = count_down_timestamp;
        }

        public String getTip_amount() {
            return this.tip_amount;
        }

        public void setTip_amount(String tip_amount) {
            this.tip_amount = tip_amount;
        }
    }
