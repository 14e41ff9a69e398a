/*
 * Holds one search hit as three strings (the provider id, user name and phone number), each set
 * through its own setter with no checks.
 */
package com.landerel.model;

    /**
     * One provider found by the name search.
     */
    public class ServiceProviderNameListModel {
        private String service_provider_id;
        private String user_name;
        /**
         * The phone number is kept as text, so leading zeros or a plus sign survive unchanged;
         * nothing here formats it.
         */
        private String phone_number;

        public ServiceProviderNameListModel() {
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

        public String getPhone_number() {
            return this.phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }
    }
