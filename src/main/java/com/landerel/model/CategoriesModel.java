/*
 * Mutable holder of a category's id, display name and checked flag, filled through setters after
 * the empty constructor.
 */
package com.landerel.model;

    /**
     * One service category in the provider profile, with whether the provider offers it.
     */
    public class CategoriesModel {
        private String id;
        private String name;
        /**
         * A new instance is unchecked, because a boolean field starts false until setChecked is
         * called.
         */
        private boolean checked;

        public CategoriesModel() {
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return this.checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
