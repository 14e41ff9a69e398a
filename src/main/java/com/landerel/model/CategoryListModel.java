package com.landerel.model;

import java.util.ArrayList;

    /**
     * Data holder for one listing entry: text fields for identity, rating, pricing, location,
     * availability, description and affiliation details, plus two list references, each with a
     * plain getter and setter. Values are kept exactly as given; numeric-looking fields such as
     * rating, price_per_hour, latitude and longitude are strings that callers must parse. A new
     * instance has every field null, the two lists included.
     */
    public class CategoryListModel {
        private String service_provider_id;
        private String profile_pic;
        private String user_name;
        /**
         * Rating and review count are text, so sorting or averaging them needs parsing first.
         */
        private String rating;
        private String providerBooking;
        private String available_status;
        private String price_per_hour;
        private String latitude;
        private String longitude;
        private String service_categories;
        private String profile_description;
        private String city;
        private String negotiable;
        /**
         * Stored by reference: setImages keeps the caller's own list and getImages returns that
         * same object, so edits made through either side are shared. Null is accepted and returned
         * as is.
         */
        private ArrayList<String> images;
        /**
         * Shares the same way as images; PortfolioModel is used here only as the element type.
         */
        private ArrayList<PortfolioModel> arrayList;
        /**
         * These five fields are package-private. Other classes in com.landerel.model can read or
         * change them without going through the accessors.
         */
        String millitary_affiliation_name;
        String millitary_affiliation_image;
        String military_affiliation_status;
        String military_affiliation_status_name;
        String user_reviews_count;

        /**
         * Declared explicitly, yet it sets nothing, so callers must set or null-check both lists
         * before iterating them.
         */
        public CategoryListModel() {
        }

        public String getUser_reviews_count() {
            return this.user_reviews_count;
        }

        public void setUser_reviews_count(String user_reviews_count) {
            this.user_reviews_count = user_reviews_count;
        }

        public String getMillitary_affiliation_name() {
            return this.millitary_affiliation_name;
        }

        public void setMillitary_affiliation_name(String millitary_affiliation_name) {
            this.millitary_affiliation_name = millitary_affiliation_name;
        }

        public String getMillitary_affiliation_image() {
            return this.millitary_affiliation_image;
        }

        public void setMillitary_affiliation_image(String millitary_affiliation_image) {
            this.millitary_affiliation_image = millitary_affiliation_image;
        }

        public String getMilitary_affiliation_status() {
            return this.military_affiliation_status;
        }

        public void setMilitary_affiliation_status(String military_affiliation_status) {
            this.military_affiliation_status = military_affiliation_status;
        }

        public String getMilitary_affiliation_status_name() {
            return this.military_affiliation_status_name;
        }

        public void setMilitary_affiliation_status_name(String military_affiliation_status_name) {
            this.military_affiliation_status_name = military_affiliation_status_name;
        }

        public ArrayList<String> getImages() {
            return this.images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public ArrayList<PortfolioModel> getArrayList() {
            return this.arrayList;
        }

        public void setArrayList(ArrayList<PortfolioModel> arrayList) {
            this.arrayList = arrayList;
        }

        public String getNegotiable() {
            return this.negotiable;
        }

        public void setNegotiable(String negotiable) {
            this.negotiable = negotiable;
        }

        public String getAvailable_status() {
            return this.available_status;
        }

        public void setAvailable_status(String available_status) {
            this.available_status = available_status;
        }

        public String getPrice_per_hour() {
            return this.price_per_hour;
        }

        public void setPrice_per_hour(String price_per_hour) {
            this.price_per_hour = price_per_hour;
        }

        public String getService_categories() {
            return this.service_categories;
        }

        public void setService_categories(String service_categories) {
            this.service_categories = service_categories;
        }

        public String getProviderBooking() {
            return this.providerBooking;
        }

        public void setProviderBooking(String providerBooking) {
            this.providerBooking = providerBooking;
        }

        public String getService_provider_id() {
            return this.service_provider_id;
        }

        public void setService_provider_id(String service_provider_id) {
            this.service_provider_id = service_provider_id;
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

        public String getRating() {
            return this.rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        /**
         * Latitude and longitude are separate strings; using them as coordinates requires parsing
         * both, and a malformed value is not detected here.
         */
        public String getLatitude() {
            return this.latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return this.longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getCity() {
            return this.city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProfile_description() {
            return this.profile_description;
        }

        public void setProfile_description(String profile_description) {
            this.profile_description = profile_description;
        }
    }
