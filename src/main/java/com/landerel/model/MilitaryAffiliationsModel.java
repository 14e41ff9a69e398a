/*
 * Pairs an id with an affiliation name, both as text with plain accessors and no validation; a new
 * instance has both fields null.
 */
package com.landerel.model;

    public class MilitaryAffiliationsModel {
        private String id;
        private String military_affiliation_name;

        public MilitaryAffiliationsModel() {
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMilitary_affiliation_name() {
            return this.military_affiliation_name;
        }

        public void setMilitary_affiliation_name(String military_affiliation_name) {
            this.military_affiliation_name = military_affiliation_name;
        }
    }
