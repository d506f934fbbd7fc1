/*
 * Holds three strings for one entry of a question's answer detail: num, questionAnswerText and
 * answerText. ExamAnswerJsonBean keeps a list of these in answerDetail. The constructor sets every
 * field, the setters can change any of them, and toString prints all three.
 */
package com.tt.education.activity.examoriented;

public class ExamAnswerDetailBean {
    private String num;
    private String questionAnswerText;
    private String answerText;

    @Override
    public String toString() {
        return "ExamAnswerDetailBean{" +
                "num='" + num + '\'' +
                ", questionAnswerText='" + questionAnswerText + '\'' +
                ", answerText='" + answerText + '\'' +
                '}';
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getQuestionAnswerText() {
        return questionAnswerText;
    }

    public void setQuestionAnswerText(String questionAnswerText) {
        this.questionAnswerText = questionAnswerText;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    /**
     * Takes the fields in declaration order and stores them as given. Nulls are kept and print as
     * "null" in toString.
     */
    public ExamAnswerDetailBean(String num, String questionAnswerText, String answerText) {
        this.num = num;
        this.questionAnswerText = questionAnswerText;
        this.answerText = answerText;
    }

}
