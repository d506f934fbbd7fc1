/*
 * Gathers one question's result into a single object. It holds string fields for the id, types,
 * score, duration and two flags, plus three answer collections. answerDetail holds
 * ExamAnswerDetailBean rows, myAnswerList holds ExamMyAnswerBean entries, and listMyAnswerList
 * groups such entries into nested lists. The class does no conversion or checking. Each value is
 * stored and returned as given, and toString prints the nested lists through their own toString.
 */
package com.tt.education.activity.examoriented;

import java.util.List;

public class ExamAnswerJsonBean {

    private String questionId;
    private String questionType;
    private String answerType;
    /**
     * score, duration, isWrong and isAnsweredAll are all strings rather than numbers or booleans.
     * Any code that needs arithmetic or a true/false test must parse them and agree on the text
     * used.
     */
    private String score;
    private String duration;
    private String isWrong;
    private String isAnsweredAll;
    /**
     * One ExamAnswerDetailBean per detail row. The list is returned as stored, so changes made
     * through the getter show up here.
     */
    private List<ExamAnswerDetailBean> answerDetail;
    /**
     * A flat list of answer entries for this question.
     */
    private List<ExamMyAnswerBean> myAnswerList;
    /**
     * Nested form: each inner list is one group of ExamMyAnswerBean entries, and groups may differ
     * in size.
     */
    private List<List<ExamMyAnswerBean>> listMyAnswerList;

    @Override
    public String toString() {
        return "ExamAnswerJsonBean{" +
                "questionId='" + questionId + '\'' +
                ", questionType='" + questionType + '\'' +
                ", answerType='" + answerType + '\'' +
                ", score='" + score + '\'' +
                ", duration='" + duration + '\'' +
                ", isWrong='" + isWrong + '\'' +
                ", isAnsweredAll='" + isAnsweredAll + '\'' +
                ", answerDetail=" + answerDetail +
                ", myAnswerList=" + myAnswerList +
                ", listMyAnswerList=" + listMyAnswerList +
                '}';
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIsWrong() {
        return isWrong;
    }

    public void setIsWrong(String isWrong) {
        this.isWrong = isWrong;
    }

    public String getIsAnsweredAll() {
        return isAnsweredAll;
    }

    public void setIsAnsweredAll(String isAnsweredAll) {
        this.isAnsweredAll = isAnsweredAll;
    }

    public List<ExamAnswerDetailBean> getAnswerDetail() {
        return answerDetail;
    }

    public void setAnswerDetail(List<ExamAnswerDetailBean> answerDetail) {
        this.answerDetail = answerDetail;
    }

    public List<ExamMyAnswerBean> getMyAnswerList() {
        return myAnswerList;
    }

    public void setMyAnswerList(List<ExamMyAnswerBean> myAnswerList) {
        this.myAnswerList = myAnswerList;
    }

    public List<List<ExamMyAnswerBean>> getListMyAnswerList() {
        return listMyAnswerList;
    }

    public void setListMyAnswerList(List<List<ExamMyAnswerBean>> listMyAnswerList) {
        this.listMyAnswerList = listMyAnswerList;
    }

    /**
     * Takes all ten fields in declaration order. The lists are kept by reference, so later changes
     * to a caller's list are visible through this object.
     */
    public ExamAnswerJsonBean(String questionId, String questionType, String answerType, String score, String duration, String isWrong, String isAnsweredAll, List<ExamAnswerDetailBean> answerDetail, List<ExamMyAnswerBean> myAnswerList, List<List<ExamMyAnswerBean>> listMyAnswerList) {
        this.questionId = questionId;
        this.questionType = questionType;
        this.answerType = answerType;
        this.score = score;
        this.duration = duration;
        this.isWrong = isWrong;
        this.isAnsweredAll = isAnsweredAll;
        this.answerDetail = answerDetail;
        this.myAnswerList = myAnswerList;
        this.listMyAnswerList = listMyAnswerList;
    }

}
