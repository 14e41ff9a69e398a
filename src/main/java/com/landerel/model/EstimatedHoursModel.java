package com.landerel.model;

    /**
     * One choice of estimated hours and whether it is the picked one.
     */
    public class EstimatedHoursModel {
        private String time;
        private boolean selected;

        public EstimatedHoursModel() {
        }

        public String getTime() {
            return this.time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
