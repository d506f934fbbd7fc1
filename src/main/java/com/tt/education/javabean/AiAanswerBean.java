/*
 * Holds one question record as plain mutable data: four String identifiers plus nested holders for
 * the question content, an answer, a prompt and the learner's own attempt. Nothing here validates,
 * parses or links the parts. Each value goes in through a constructor or setter and comes back
 * unchanged through its getter. MyAnswer in turn owns a FeedbackContent, so a full record is a
 * three-level tree: AiAanswerBean, then MyAnswer, then FeedbackContent. toString walks that tree
 * by string concatenation, so what it shows depends on which nested classes define their own
 * toString.
 */
package com.tt.education.javabean;

import java.util.List;

/**
 * Any field may be null: the no-arg constructor leaves all eight unset, and no setter rejects
 * null.
 */
public class AiAanswerBean {

    /**
     * All four identifiers are raw Strings that are never checked or compared here, so type and
     * questionType carry whatever text the caller supplied.
     */
    private String type, questionType, questionId, exerciseAnswerId;

    private Aiquestion aiquestion;

    private Aianswer aianswer;

    private Aiprompt aiprompt;

    private MyAnswer myAnswer;

    @Override
    public String toString() {
        // Null fields print as the text null. Nested holders are rendered by their own toString.
        // Aianswer has one, but Aiquestion, Aiprompt and MyAnswer do not, so they print in
        // Object's default class-name-and-hash form. Their contents, including the FeedbackContent
        // inside MyAnswer, therefore never show up in this output.
        return "AiAanswerBean{" +
                "type='" + type + '\'' +
                ", questionType='" + questionType + '\'' +
                ", questionId='" + questionId + '\'' +
                ", exerciseAnswerId='" + exerciseAnswerId + '\'' +
                ", aiquestion=" + aiquestion +
                ", aianswer=" + aianswer +
                ", aiprompt=" + aiprompt +
                ", myAnswer=" + myAnswer +
                '}';
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getExerciseAnswerId() {
        return exerciseAnswerId;
    }

    public void setExerciseAnswerId(String exerciseAnswerId) {
        this.exerciseAnswerId = exerciseAnswerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Aiquestion getAiquestion() {
        return aiquestion;
    }

    public void setAiquestion(Aiquestion aiquestion) {
        this.aiquestion = aiquestion;
    }

    public Aianswer getAianswer() {
        return aianswer;
    }

    public void setAianswer(Aianswer aianswer) {
        this.aianswer = aianswer;
    }

    public Aiprompt getAiprompt() {
        return aiprompt;
    }

    public void setAiprompt(Aiprompt aiprompt) {
        this.aiprompt = aiprompt;
    }

    public MyAnswer getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(MyAnswer myAnswer) {
        this.myAnswer = myAnswer;
    }

    /**
     * Stores every argument as given, null included, and does not copy the nested objects, so the
     * caller and this bean share them.
     */
    public AiAanswerBean(String type, String questionType, String questionId, String exerciseAnswerId, Aiquestion aiquestion, Aianswer aianswer, Aiprompt aiprompt, MyAnswer myAnswer) {
        this.type = type;
        this.questionType = questionType;
        this.questionId = questionId;
        this.exerciseAnswerId = exerciseAnswerId;
        this.aiquestion = aiquestion;
        this.aianswer = aianswer;
        this.aiprompt = aiprompt;
        this.myAnswer = myAnswer;
    }

    /**
     * Leaves every field null, so getters return null until the matching setter has run.
     */
    public AiAanswerBean() {
    }

    /**
     * Question content: text, an image list, audio and video links and a translation text, any of
     * which may be null.
     */
    public static class Aiquestion {
        private String text;
        /**
         * The list is kept by reference: later changes the caller makes to it show up here, and a
         * null list stays null.
         */
        private List<String> imgUrls;
        private String audioUrl, videoUrl, translateText;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returns the stored list itself, not a copy, so edits made through it change this
         * question.
         */
        public List<String> getimgUrls() {
            return imgUrls;
        }

        public void setimgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }

        /**
         * All five values are stored as given, and imgUrls is not copied.
         */
        public Aiquestion(String text, List<String> imgUrls, String audioUrl, String videoUrl, String translateText) {
            this.text = text;
            this.imgUrls = imgUrls;
            this.audioUrl = audioUrl;
            this.videoUrl = videoUrl;
            this.translateText = translateText;
        }

        public Aiquestion() {
        }
    }

    /**
     * Answer content with the same four String parts as Aiprompt; unlike Aiquestion it has no
     * image list.
     */
    public static class Aianswer {
        private String text;
        private String audioUrl, videoUrl, translateText;

        @Override
        public String toString() {
            // Prints all four fields, with null shown as null. This is the only nested holder
            // whose fields appear in AiAanswerBean's toString.
            return "Aianswer{" +
                    "text='" + text + '\'' +
                    ", audioUrl='" + audioUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", translateText='" + translateText + '\'' +
                    '}';
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }

        /**
         * This is the only constructor of Aianswer. No no-arg form is declared, so all four values
         * (null allowed) must be given at creation.
         */
        public Aianswer(String text, String audioUrl, String videoUrl, String translateText) {
            this.text = text;
            this.audioUrl = audioUrl;
            this.videoUrl = videoUrl;
            this.translateText = translateText;
        }
    }

    /**
     * Prompt content shaped exactly like Aianswer but without a toString of its own.
     */
    public static class Aiprompt {
        private String text;
        private String audioUrl, videoUrl, translateText;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }

        /**
         * This is the only constructor; as with Aianswer, there is no no-arg form.
         */
        public Aiprompt(String text, String audioUrl, String videoUrl, String translateText) {
            this.text = text;
            this.audioUrl = audioUrl;
            this.videoUrl = videoUrl;
            this.translateText = translateText;
        }
    }

    /**
     * The learner's own attempt: a score, a star count, a link to the recorded answer, the
     * userAnswerSTT text and one FeedbackContent.
     */
    public static class MyAnswer {
        /**
         * score and starCount are Strings that nothing here parses. A caller that compares or adds
         * them must convert them itself and handle null or non-numeric text.
         */
        private String score;
        private String starCount;
        private String userAnswerUrl;
        private String userAnswerSTT;
        /**
         * Each answer holds at most one feedback object, kept by reference and possibly null.
         */
        private FeedbackContent feedbackContent;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getStarCount() {
            return starCount;
        }

        public void setStarCount(String starCount) {
            this.starCount = starCount;
        }

        public String getUserAnswerUrl() {
            return userAnswerUrl;
        }

        public void setUserAnswerUrl(String userAnswerUrl) {
            this.userAnswerUrl = userAnswerUrl;
        }

        public String getUserAnswerSTT() {
            return userAnswerSTT;
        }

        public void setUserAnserSTT(String userAnswerSTT) {
            this.userAnswerSTT = userAnswerSTT;
        }

        public FeedbackContent getFeedbackContent() {
            return feedbackContent;
        }

        public void setFeedbackContent(FeedbackContent feedbackContent) {
            this.feedbackContent = feedbackContent;
        }

        public MyAnswer() {
        }

        /**
         * Stores all five values as given; the FeedbackContent is shared with the caller, not
         * copied.
         */
        public MyAnswer(String score, String starCount, String userAnswerUrl, String userAnswerSTT, FeedbackContent feedbackContent) {
            this.score = score;
            this.starCount = starCount;
            this.userAnswerUrl = userAnswerUrl;
            this.userAnswerSTT = userAnswerSTT;
            this.feedbackContent = feedbackContent;
        }
    }

    /**
     * Feedback on an answer: the same media parts as Aiquestion plus its own starCount and id.
     */
    public static class FeedbackContent {
        private String text;
        private List<String> imgUrls;
        /**
         * This starCount is separate from MyAnswer's starCount, and nothing in these classes keeps
         * the two in step.
         */
        private String audioUrl, videoUrl, translateText, starCount, id;

        @Override
        public String toString() {
            // Unlike its parents, this toString prints every field, with imgUrls rendered through
            // the list's own toString and null shown as null.
            return "FeedbackContent{" +
                    "text='" + text + '\'' +
                    ", imgUrls=" + imgUrls +
                    ", audioUrl='" + audioUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", translateText='" + translateText + '\'' +
                    ", starCount='" + starCount + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }

        public FeedbackContent() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<String> getimgUrls() {
            return imgUrls;
        }

        public void setimgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }

        public String getStarCount() {
            return starCount;
        }

        public void setStarCount(String starCount) {
            this.starCount = starCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Full constructor; imgUrls is stored by reference, as in Aiquestion.
         */
        public FeedbackContent(String text, List<String> imgUrls, String audioUrl, String videoUrl, String translateText, String starCount, String id) {
            this.text = text;
            this.imgUrls = imgUrls;
            this.audioUrl = audioUrl;
            this.videoUrl = videoUrl;
            this.translateText = translateText;
            this.starCount = starCount;
            this.id = id;
        }
    }
}
