/*
 * Holds a live lesson's playback result: a list of sentences, each with three text fields, all set
 * by name through setters.
 */
package com.xy.zuoyebao.live.bean;

import java.util.List;

// a live lesson's playback: its sentence corrections (fastjson)
public class LivePlaybackBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when the result has no sentences key, so callers check before iterating.
         */
        private List<SentencesBean> sentences;

        public List<SentencesBean> getSentences() {
            return sentences;
        }

        public void setSentences(List<SentencesBean> sentences) {
            this.sentences = sentences;
        }

        /**
         * Each sentence keeps content, correct and error as separate Strings, any of which may be
         * null when absent from the JSON.
         */
        public static class SentencesBean {
            private String content;
            private String correct;
            private String error;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCorrect() {
                return correct;
            }

            public void setCorrect(String correct) {
                this.correct = correct;
            }

            public String getError() {
                return error;
            }

            public void setError(String error) {
                this.error = error;
            }
        }
    }
}
