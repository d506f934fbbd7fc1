/*
 * Holds one teacher comment as parsed from JSON through its setters, with every rating and text
 * kept as a String.
 */
package com.xy.zuoyebao.live.bean;

// a teacher's comment on a live lesson (fastjson)
public class LiveCommentBean {
    /**
     * Stays null when the JSON has no result object.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Each skill comes as a pair: a value field and a matching Desc field with its text.
     */
    public static class ResultBean {
        /**
         * Kept as a String, so a numeric value needs converting by the caller.
         */
        private String comprehension;
        private String comprehensionDesc;
        /**
         * Pronunciation value; its text is in pronunciationDesc.
         */
        private String pronunciation;
        private String pronunciationDesc;
        /**
         * Vocabulary value; its text is in vocabularyDesc.
         */
        private String vocabulary;
        private String vocabularyDesc;
        /**
         * Grammar value; its text is in grammarDesc.
         */
        private String grammar;
        private String grammarDesc;
        /**
         * Fluency value; its text is in fluencyDesc.
         */
        private String fluency;
        private String fluencyDesc;
        /**
         * Also a String, not a number, so comparing ratings needs a parse first.
         */
        private String overallRating;
        /**
         * The three free-text parts of the comment; each stays null when the JSON omits it.
         */
        private String goodPoints;
        private String needToImprove;
        private String progressPlan;

        /**
         * Getters and setters use the field names, which is how a setter-based JSON parser matches
         * them to keys.
         */
        public String getComprehension() {
            return comprehension;
        }

        public void setComprehension(String comprehension) {
            this.comprehension = comprehension;
        }

        public String getComprehensionDesc() {
            return comprehensionDesc;
        }

        public void setComprehensionDesc(String comprehensionDesc) {
            this.comprehensionDesc = comprehensionDesc;
        }

        public String getPronunciation() {
            return pronunciation;
        }

        public void setPronunciation(String pronunciation) {
            this.pronunciation = pronunciation;
        }

        public String getPronunciationDesc() {
            return pronunciationDesc;
        }

        public void setPronunciationDesc(String pronunciationDesc) {
            this.pronunciationDesc = pronunciationDesc;
        }

        public String getVocabulary() {
            return vocabulary;
        }

        public void setVocabulary(String vocabulary) {
            this.vocabulary = vocabulary;
        }

        public String getVocabularyDesc() {
            return vocabularyDesc;
        }

        public void setVocabularyDesc(String vocabularyDesc) {
            this.vocabularyDesc = vocabularyDesc;
        }

        public String getGrammar() {
            return grammar;
        }

        public void setGrammar(String grammar) {
            this.grammar = grammar;
        }

        public String getGrammarDesc() {
            return grammarDesc;
        }

        public void setGrammarDesc(String grammarDesc) {
            this.grammarDesc = grammarDesc;
        }

        public String getFluency() {
            return fluency;
        }

        public void setFluency(String fluency) {
            this.fluency = fluency;
        }

        public String getFluencyDesc() {
            return fluencyDesc;
        }

        public void setFluencyDesc(String fluencyDesc) {
            this.fluencyDesc = fluencyDesc;
        }

        public String getOverallRating() {
            return overallRating;
        }

        public void setOverallRating(String overallRating) {
            this.overallRating = overallRating;
        }

        public String getGoodPoints() {
            return goodPoints;
        }

        public void setGoodPoints(String goodPoints) {
            this.goodPoints = goodPoints;
        }

        public String getNeedToImprove() {
            return needToImprove;
        }

        public void setNeedToImprove(String needToImprove) {
            this.needToImprove = needToImprove;
        }

        public String getProgressPlan() {
            return progressPlan;
        }

        public void setProgressPlan(String progressPlan) {
            this.progressPlan = progressPlan;
        }
    }
}
