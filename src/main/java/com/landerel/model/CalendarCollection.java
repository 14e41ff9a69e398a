package com.landerel.model;

import java.util.ArrayList;
import java.util.Objects;

    /**
     * One date (yyyy-MM-dd) of the availability calendar with its state, "1" picked or "0" not.
     * Entries are only appended to date_collection_arr, so for a date the latest entry holds its
     * state. Two entries with the same date and state are equal, which lets a new instance remove
     * a stored one.
     */
    public class CalendarCollection {
        public static ArrayList<CalendarCollection> date_collection_arr;

        private final String date;
        private final String status;

        public CalendarCollection(String date, String status) {
            this.date = date;
            this.status = status;
        }

        public String getDate() {
            return this.date;
        }

        public String getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CalendarCollection)) {
                return false;
            }
            CalendarCollection other = (CalendarCollection) o;
            return Objects.equals(this.date, other.date) && Objects.equals(this.status, other.status);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.date, this.status);
        }
    }
