package com.landerel.model;

    /**
     * One time slot of a booking day; status is true for the picked slot.
     */
    public class BookServiceTimeModel {
        private String time;
        private boolean status;

        public BookServiceTimeModel() {
        }

        public String getTime() {
            return this.time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isStatus() {
            return this.status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
