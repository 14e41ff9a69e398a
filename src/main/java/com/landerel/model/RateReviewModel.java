/*
 * Carries one review as six string fields filled through setters; nothing here validates, parses
 * or defaults a value, so each field stays null until it is set.
 */
package com.landerel.model;

    /**
     * One review of a provider, as shown on the provider pages. rating is the text "1".."5".
     */
    public class RateReviewModel {
        private String review_id;
        /**
         * Held as text, not a number, so averaging or drawing stars needs a parse first, and a
         * null or non-numeric value would make that parse fail.
         */
        private String rating;
        private String description;
        /**
         * created_at is likewise raw text, with no date parsing in this class.
         */
        private String created_at;
        private String user_id;
        private String user_name;

        /**
         * The empty constructor sets nothing; a review is built by calling the setters afterwards.
         */
        public RateReviewModel() {
        }

        public String getReview_id() {
            return this.review_id;
        }

        public void setReview_id(String review_id) {
            this.review_id = review_id;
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
    }
