package com.landerel.model;

    /**
     * One picture attached to a booking: its path or url.
     */
    public class BookServiceImagesModel {
        private String image;

        public BookServiceImagesModel() {
        }

        public String getImage() {
            return this.image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
