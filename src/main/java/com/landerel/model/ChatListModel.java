/*
 * Mutable holder for a single chat message: the ids of both parties and of the chat, the text, the
 * timestamp, each party's name and picture, the type tags, an image and a position, and an enable
 * flag. Every field is a String that starts null. Setters store values unchanged with no checking,
 * and getters return them as stored.
 */
package com.landerel.model;

    /**
     * One chat message. userType is "mine" or "other"; chat_type is "1" text, "2" image, "4" location.
     */
    public class ChatListModel {
        /**
         * Sender and receiver each get an id, a name and a picture field, so one message carries
         * both parties' details.
         */
        private String sender_id;
        private String receiver_id;
        private String chat_id;
        /**
         * Kept as text in whatever form the setter receives; no parsing or ordering happens here.
         */
        private String time_stamp;
        private String chat_message;
        private String sender_name;
        private String sender_profile_pic;
        private String receiver_name;
        private String receiver_profile_pic;
        /**
         * Only stored: nothing here limits userType or chat_type to the values listed in the class
         * comment, so any other string is accepted.
         */
        private String userType;
        private String chat_type;
        private String chat_image;
        /**
         * Coordinates are held as strings, so a caller that needs numbers has to parse them, and a
         * null or non-numeric value fails at that step.
         */
        private String latitude;
        private String longitude;
        /**
         * Also a String, and the class puts no rule on its values.
         */
        private String chat_enable;

        /**
         * Instances start with every field null and are filled one field at a time through the
         * setters.
         */
        public ChatListModel() {
        }

        public String getSender_id() {
            return this.sender_id;
        }

        public void setSender_id(String sender_id) {
            this.sender_id = sender_id;
        }

        public String getReceiver_id() {
            return this.receiver_id;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }

        public String getChat_id() {
            return this.chat_id;
        }

        public void setChat_id(String chat_id) {
            this.chat_id = chat_id;
        }

        public String getTime_stamp() {
            return this.time_stamp;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }

        public String getChat_message() {
            return this.chat_message;
        }

        public void setChat_message(String chat_message) {
            this.chat_message = chat_message;
        }

        public String getSender_name() {
            return this.sender_name;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public String getSender_profile_pic() {
            return this.sender_profile_pic;
        }

        public void setSender_profile_pic(String sender_profile_pic) {
            this.sender_profile_pic = sender_profile_pic;
        }

        public String getReceiver_name() {
            return this.receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getReceiver_profile_pic() {
            return this.receiver_profile_pic;
        }

        public void setReceiver_profile_pic(String receiver_profile_pic) {
            this.receiver_profile_pic = receiver_profile_pic;
        }

        public String getUserType() {
            return this.userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getChat_type() {
            return this.chat_type;
        }

        public void setChat_type(String chat_type) {
            this.chat_type = chat_type;
        }

        public String getChat_image() {
            return this.chat_image;
        }

        public void setChat_image(String chat_image) {
            this.chat_image = chat_image;
        }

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

        public String getChat_enable() {
            return this.chat_enable;
        }

        public void setChat_enable(String chat_enable) {
            this.chat_enable = chat_enable;
        }
    }
