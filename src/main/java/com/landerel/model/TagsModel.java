package com.landerel.model;

    /**
     * One portfolio tag of the server catalogue; status is true while it is ticked in the tag dialog.
     */
    public class TagsModel {
        private String tag_id;
        private String tag_name;
        private boolean status;

        public TagsModel() {
        }

        public String getTag_id() {
            return this.tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return this.tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public boolean isStatus() {
            return this.status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
