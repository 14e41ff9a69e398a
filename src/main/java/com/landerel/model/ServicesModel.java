/*
 * Holds one category as three strings set through setters; none is checked or defaulted, so each
 * stays null until set.
 */
package com.landerel.model;

    /**
     * One service category as the server lists it: id, name and image url.
     */
    public class ServicesModel {
        private String id;
        private String category_name;
        /**
         * service_image is stored exactly as given; loading or checking that image address is left
         * to the code that shows it.
         */
        private String service_image;

        public ServicesModel() {
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategory_name() {
            return this.category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getService_image() {
            return this.service_image;
        }

        public void setService_image(String service_image) {
            this.service_image = service_image;
        }
    }
