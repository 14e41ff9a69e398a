/*
 * Mutable holder for one conversation summary. It holds both party ids, the sender's name and
 * picture, the chat id, the latest message with its timestamp, the read and unread state, the chat
 * status and enable flag, and three integer status codes. It is filled field by field through
 * setters after the empty constructor, and getters return the stored values without conversion.
 */
package com.landerel.model;

    /**
     * One chat thread in the messages list. The three status values are numbers; the rest is text.
     */
    public class MessagesListModel {
        private String sender_id;
        private String receiver_id;
        private String sender_name;
        /**
         * Only one picture field is kept here, whereas the chat message holder has one per party.
         */
        private String profile_pic;
        private String chat_id;
        private String time_stamp;
        private String chat_message;
        /**
         * read_status and unread_count are text, so a caller that needs a count must parse
         * unread_count and handle a null or non-numeric value.
         */
        private String read_status;
        private String unread_count;
        /**
         * chat_status and chat_enable are also plain strings, with no restriction on their values
         * here.
         */
        private String chat_status;
        private String chat_enable;
        /**
         * These int fields start at 0 when never set, so an unset status reads the same as a
         * stored 0.
         */
        private int admin_reject_status;
        private int provider_available_status;
        private int chat_block_status;

        /**
         * Nothing is validated on the way in: each setter overwrites its field with whatever it
         * receives, including null for the String fields.
         */
        public MessagesListModel() {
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

        public String getSender_name() {
            return this.sender_name;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public String getProfile_pic() {
            return this.profile_pic;
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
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

        public String getRead_status() {
            return this.read_status;
        }

        public void setRead_status(String read_status) {
            this.read_status = read_status;
        }

        public String getUnread_count() {
            return this.unread_count;
        }

        public void setUnread_count(String unread_count) {
            this.unread_count = unread_count;
        }

        public String getChat_status() {
            return this.chat_status;
        }

        public void setChat_status(String chat_status) {
            this.chat_status = chat_status;
        }

        public String getChat_enable() {
            return this.chat_enable;
        }

        public void setChat_enable(String chat_enable) {
            this.chat_enable = chat_enable;
        }

        public int getAdmin_reject_status() {
            return this.admin_reject_status;
        }

        public void setAdmin_reject_status(int admin_reject_status) {
            this.admin_reject_status = admin_reject_status;
        }

        public int getProvider_available_status() {
            return this.provider_available_status;
        }

        public void setProvider_available_status(int provider_available_status) {
            this.provider_available_status = provider_available_status;
        }

        public int getChat_block_status() {
            return this.chat_block_status;
        }

        public void setChat_block_status(int chat_block_status) {
            this.chat_block_status = chat_block_status;
        }
    }
