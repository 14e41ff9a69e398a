/*
 * Carries one received rating as ten string fields set one by one: the review itself, the booking
 * it belongs to, and who gave it. It has every field of RateReviewModel plus booking_id,
 * profile_pic, city and service_provider_id, but it is a separate class rather than a subclass, so
 * one cannot be passed where the other is expected.
 */
package com.landerel.model;

    /**
     * One rating received, with the other party's name, picture and city.
     */
    public class RatingReviewModel {
        private String review_id;
        private String booking_id;
        /**
         * rating is a string here as well, so callers parse it before any numeric use.
         */
        private String rating;
        private String description;
        private String created_at;
        private String user_id;
        private String user_name;
        private String profile_pic;
        private String city;
        /**
         * Both user_id and service_provider_id are held as plain strings, and nothing here checks
         * how they relate to each other.
         */
        private String service_provider_id;

        /**
         * Every field starts null and nothing here supplies defaults, so display code must cope
         * with a missing picture or city.
         */
        public RatingReviewModel() {
        }

        public String getReview_id() {
            return this.review_id;
        }

        public void setReview_id(String review_id) {
            this.review_id = review_id;
        }

        public String getBooking_id() {
            return this.booking_id;
        }

        public void setBooking_id(String booking_id) {
            this.booking_id = booking_id;
        }

        public String getRating() {
            return this.rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getDescription() {
            return this.description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreated_at() {
            return this.created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return this.user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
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
    }
