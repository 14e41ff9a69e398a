/*
 * Holds a promotion's id, title, message and date as plain strings, each set through its own
 * setter with no checks on any value.
 */
package com.landerel.model;

    /**
     * One promotion message.
     */
    public class PromotionModel {
        private String id;
        private String title;
        private String message;
        /**
         * The date is kept as unparsed text; this class neither formats nor compares it, so any
         * ordering by date is left to callers.
         */
        private String date;

        public PromotionModel() {
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getDate() {
            return this.date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
