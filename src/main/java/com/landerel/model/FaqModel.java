/*
 * Mutable holder of an FAQ entry's id, question text and answer text, each a String that stays
 * null until its setter is called.
 */
package com.landerel.model;

    /**
     * One question and its answer.
     */
    public class FaqModel {
        private String faq_id;
        private String question;
        private String answer;

        /**
         * Setters store values as given, with no checks, and getters return them unchanged.
         */
        public FaqModel() {
        }

        public String getFaq_id() {
            return this.faq_id;
        }

        public void setFaq_id(String faq_id) {
            this.faq_id = faq_id;
        }

        public String getQuestion() {
            return this.question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return this.answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
