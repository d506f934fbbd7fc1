/*
 * Holds one row of the reading-style select-and-fill list: its index, the expected option and
 * blank text in option and hand, the learner's blank text, its score, and the choices shown in the
 * row's grid.
 */
package com.tt.education.activity.examoriented;

import java.util.List;

public class SelectFillVacancyReadBean {

    private String indexPos;  //位置,下标
    private String option;  //选择答案
    private String hand;  //答案（文本）
    /**
     * SelectFillVacancyReadAdapter overwrites this with the saved blank text on every bind before
     * showing it.
     */
    private String inputText; //填空
    private String score; //分数
    private List<SelectFillVacancyBean> listSelectFillVacancyBean; //选择


    /**
     * Prints all six fields for logging; the choice list prints through its own toString.
     */
    @Override
    public String toString() {
        return "SelectFillVacancyReadBean{" +
                "indexPos='" + indexPos + '\'' +
                ", option='" + option + '\'' +
                ", hand='" + hand + '\'' +
                ", inputText='" + inputText + '\'' +
                ", score='" + score + '\'' +
                ", listSelectFillVacancyBean=" + listSelectFillVacancyBean +
                '}';
    }

    public String getIndexPos() {
        return indexPos;
    }

    public void setIndexPos(String indexPos) {
        this.indexPos = indexPos;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<SelectFillVacancyBean> getListSelectFillVacancyBean() {
        return listSelectFillVacancyBean;
    }

    public void setListSelectFillVacancyBean(List<SelectFillVacancyBean> listSelectFillVacancyBean) {
        this.listSelectFillVacancyBean = listSelectFillVacancyBean;
    }
    /**
     * Stores every argument as given, including the reference to the choice list.
     */
    public SelectFillVacancyReadBean(String indexPos, String option, String hand, String inputText, String score, List<SelectFillVacancyBean> listSelectFillVacancyBean) {
        this.indexPos = indexPos;
        this.option = option;
        this.hand = hand;
        this.inputText = inputText;
        this.score = score;
        this.listSelectFillVacancyBean = listSelectFillVacancyBean;
    }
}
