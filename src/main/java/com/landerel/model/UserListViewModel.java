/*
 * Pairs a category's display data with a mutable pick flag, so a list can tick and untick its
 * entries in place.
 */
package com.landerel.model;

    /**
     * One service category in a pick list: its name, picture url, id and whether it is picked.
     */
    public class UserListViewModel {
        /**
         * name and pic are plain strings with no defaults; both are null until set.
         */
        private String name;
        private String pic;
        private String ids;
        /**
         * selected starts false, as any boolean field does, so a new entry is unpicked until
         * setSelected(true) is called.
         */
        private boolean selected;

        public UserListViewModel() {
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return this.pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getIds() {
            return this.ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
