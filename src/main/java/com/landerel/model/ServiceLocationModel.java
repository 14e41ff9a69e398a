package com.landerel.model;

    /**
     * One place suggestion: companyID holds the place id, companyName the text shown, address the
     * street part when known.
     */
    public class ServiceLocationModel {
        private String companyID;
        private String companyName;
        private String address;

        public ServiceLocationModel() {
        }

        public String getCompanyID() {
            return this.companyID;
        }

        public void setCompanyID(String companyID) {
            this.companyID = companyID;
        }

        public String getCompanyName() {
            return this.companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getAddress() {
            return this.address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
