/*
 * Describes one finished assignment: the student and school, the class, assignment, subject and
 * paper, the question count, start and end times, total time and score, plus one AnswerJsonBean
 * per question. Each AnswerJsonBean carries its own list of AnswerDetailBean entries for
 * sub-questions. Every value is set once through a constructor, and none of the three classes has
 * getters or setters.
 */
package com.tt.education.activity.exercises;

import java.util.List;

/**
 * 作业提交记录: Gson turns it into the addRecord request body, so the field names are the JSON keys.
 */
public class TaskAddRecord {
    private String studentId;
    private String schId;
    private String masterPaperId; // 班级
    private String assignmentId; // 作业
    private String number; // 题数
    /**
     * Times, counts and scores are all Strings, so callers must format the numbers before building
     * the record.
     */
    private String beginTime;
    private String endTime;
    private String realUseTime; // 总用时(秒)
    private String indexId; // 总分
    private String subjectId;
    private String unitId; // 试卷
    /**
     * One entry per question, written as a JSON array under the key answerJson.
     */
    private List<AnswerJsonBean> answerJson;

    public TaskAddRecord(String studentId, String schId, String masterPaperId, String assignmentId, String number, String beginTime, String endTime, String realUseTime, String indexId, String subjectId, String unitId, List<AnswerJsonBean> answerJson) {
        this.studentId = studentId;
        this.schId = schId;
        this.masterPaperId = masterPaperId;
        this.assignmentId = assignmentId;
        this.number = number;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.realUseTime = realUseTime;
        this.indexId = indexId;
        this.subjectId = subjectId;
        this.unitId = unitId;
        this.answerJson = answerJson;
    }

    /**
     * 一道题的作答
     */
    public static class AnswerJsonBean {
        private String id;
        private String questionTypeId;
        private String answerType;
        private String answerContent;
        /**
         * Score and time use are Strings here as well, for example "85" and "42" for seconds.
         */
        private String score;
        private String useTime; // 秒
        private String isRecord; // 1 错题
        private String isVoice; // 1 语音题
        /**
         * Sub-question details, written as a nested JSON array in list order.
         */
        private List<AnswerDetailBean> answerDetail;

        public AnswerJsonBean(String id, String questionTypeId, String answerType, String answerContent, String score, String useTime, String isRecord, String isVoice, List<AnswerDetailBean> answerDetail) {
            this.id = id;
            this.questionTypeId = questionTypeId;
            this.answerType = answerType;
            this.answerContent = answerContent;
            this.score = score;
            this.useTime = useTime;
            this.isRecord = isRecord;
            this.isVoice = isVoice;
            this.answerDetail = answerDetail;
        }

        /**
         * 一道小题: its number, speech type, text, the chosen answer (score), the uploaded recording
         * (encode) and the engine's sub-scores: pronunciation, phoneme, stress, integrity, fluency,
         * rhythm, overall.
         */
        public static class AnswerDetailBean {
            /**
             * num is the only int in these classes, so it is written as a JSON number while every
             * other field is a string.
             */
            private int num;
            private String type;
            private String text;
            private String score;
            private String encode;
            /**
             * Kept as seven separate String fields, so each one becomes its own JSON key,
             * shengTong0 to shengTong6.
             */
            private String shengTong0;
            private String shengTong1;
            private String shengTong2;
            private String shengTong3;
            private String shengTong4;
            private String shengTong5;
            private String shengTong6;

            public AnswerDetailBean(int num, String type, String text, String score, String encode, String shengTong0, String shengTong1, String shengTong2, String shengTong3, String shengTong4, String shengTong5, String shengTong6) {
                this.num = num;
                this.type = type;
                this.text = text;
                this.score = score;
                this.encode = encode;
                this.shengTong0 = shengTong0;
                this.shengTong1 = shengTong1;
                this.shengTong2 = shengTong2;
                this.shengTong3 = shengTong3;
                this.shengTong4 = shengTong4;
                this.shengTong5 = shengTong5;
                this.shengTong6 = shengTong6;
            }
        }
    }
}
