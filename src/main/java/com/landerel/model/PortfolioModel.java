package com.landerel.model;

import java.io.Serializable;
import java.util.List;

    /**
     * One portfolio picture of a provider: its id, image url, owner, media type, description and
     * tags. It travels in Intents (alone or in an ArrayList), so it is Serializable; tags may be null.
     */
    public class PortfolioModel implements Serializable {
        private String id;
        private String pic;
        private String user_id;
        private String media_type;
        private String description;
        private List<String> tags;

        public PortfolioModel() {
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic() {
            return this.pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getMedia_type() {
            return this.media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getDescription() {
            return this.description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getTags() {
            return this.tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
