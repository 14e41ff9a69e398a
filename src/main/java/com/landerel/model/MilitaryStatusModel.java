package com.landerel.model;

    /**
     * Holds an id and status name pair for the military status pick list.
     */
    public class MilitaryStatusModel {
        private String id;
        private String status_name;

        public MilitaryStatusModel() {
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus_name() {
            return this.status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }
    }
