/*
 * Stores one learner's answer, located by bigTopicNumber and smallTopicNumber, with a field for
 * each kind of answer. These kinds are a selected index, free text, per-item read-aloud answers, a
 * listening state, letter-tile lists, fill-in lists, nested lists and nested maps. Any mix of
 * fields can be set, and the class does not check which ones belong together. ExamAnswerJsonBean
 * collects these in myAnswerList and listMyAnswerList. All values are stored as passed, with no
 * copies or checks.
 */
package com.tt.education.activity.examoriented;

import java.util.List;
import java.util.Map;

public class ExamMyAnswerBean {
    /**
     * bigTopicNumber and smallTopicNumber are strings, not ints, so code that orders or compares
     * positions must parse them first.
     */
    private String bigTopicNumber;//大题的所在位置
    private String smallTopicNumber;//小题的所在位置
    /**
     * The only primitive among the top-level fields, so it can never be null. An entry that has no
     * selection still carries whatever int the constructor was given.
     */
    private int itemSelectPosition;//单选选择的位置
    private String inputText10;//简答输入框中输入的内容
    /**
     * Each element is an ExamMyAnswerItemReadBean with its own selection, answer, score and string
     * list, kept separately from this entry's own values.
     */
    private List<ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean;//朗读和跟读带翻译的我的回答
    private String answerType11;//听录音的作答情况
    /**
     * myAnswer and myScore are free-form strings. Nothing here ties the score to the answer or
     * checks that it is numeric.
     */
    private String myAnswer;//我的回答
    private String myScore;//我的分数
    /**
     * listTop04_05 has the element type that DragSortQuestionTopAdapter takes, and listBottom04_05
     * has the one that DragSortQuestionBottomAdapter takes. A saved pair can therefore be handed
     * to those adapters to rebuild the tiles, their hidden flags and the filled slots, with null
     * strings as empty slots.
     */
    private List<DragSortQuestionBean> listTop04_05;
    //最上排的字母集合
    private List<String> listBottom04_05;
    //最下排的集合
    private List<String> listInputText06;
    //填空题的文本框输入内容的集合
    private List<List<String>> listListAnswer09;
    /**
     * The inner maps hold Object values, so a reader must cast each value to the type the writer
     * stored. Nothing here fixes the key names.
     */
    private Map<String, List<Map<String, Object>>> mapListMapAnswer09;

    @Override
    public String toString() {
        return "ExamMyAnswerBean{" +
                "bigTopicNumber='" + bigTopicNumber + '\'' +
                ", smallTopicNumber='" + smallTopicNumber + '\'' +
                ", itemSelectPosition=" + itemSelectPosition +
                ", inputText10='" + inputText10 + '\'' +
                ", listExamMyAnswerItemReadBean=" + listExamMyAnswerItemReadBean +
                ", answerType11='" + answerType11 + '\'' +
                ", myAnswer='" + myAnswer + '\'' +
                ", myScore='" + myScore + '\'' +
                ", listTop04_05=" + listTop04_05 +
                ", listBottom04_05=" + listBottom04_05 +
                ", listInputText06=" + listInputText06 +
                ", listListAnswer09=" + listListAnswer09 +
                ", mapListMapAnswer09=" + mapListMapAnswer09 +
                '}';
    }

    public String getBigTopicNumber() {
        return bigTopicNumber;
    }

    public void setBigTopicNumber(String bigTopicNumber) {
        this.bigTopicNumber = bigTopicNumber;
    }

    public String getSmallTopicNumber() {
        return smallTopicNumber;
    }

    public void setSmallTopicNumber(String smallTopicNumber) {
        this.smallTopicNumber = smallTopicNumber;
    }

    public int getItemSelectPosition() {
        return itemSelectPosition;
    }

    public void setItemSelectPosition(int itemSelectPosition) {
        this.itemSelectPosition = itemSelectPosition;
    }

    public String getInputText10() {
        return inputText10;
    }

    public void setInputText10(String inputText10) {
        this.inputText10 = inputText10;
    }

    public List<ExamMyAnswerItemReadBean> getListExamMyAnswerItemReadBean() {
        return listExamMyAnswerItemReadBean;
    }

    public void setListExamMyAnswerItemReadBean(List<ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean) {
        this.listExamMyAnswerItemReadBean = listExamMyAnswerItemReadBean;
    }

    public String getAnswerType11() {
        return answerType11;
    }

    public void setAnswerType11(String answerType11) {
        this.answerType11 = answerType11;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getMyScore() {
        return myScore;
    }

    public void setMyScore(String myScore) {
        this.myScore = myScore;
    }

    public List<DragSortQuestionBean> getListTop04_05() {
        return listTop04_05;
    }

    public void setListTop04_05(List<DragSortQuestionBean> listTop04_05) {
        this.listTop04_05 = listTop04_05;
    }

    public List<String> getListBottom04_05() {
        return listBottom04_05;
    }

    public void setListBottom04_05(List<String> listBottom04_05) {
        this.listBottom04_05 = listBottom04_05;
    }

    public List<String> getListInputText06() {
        return listInputText06;
    }

    public void setListInputText06(List<String> listInputText06) {
        this.listInputText06 = listInputText06;
    }

    public List<List<String>> getListListAnswer09() {
        return listListAnswer09;
    }

    public void setListListAnswer09(List<List<String>> listListAnswer09) {
        this.listListAnswer09 = listListAnswer09;
    }

    public Map<String, List<Map<String, Object>>> getMapListMapAnswer09() {
        return mapListMapAnswer09;
    }

    public void setMapListMapAnswer09(Map<String, List<Map<String, Object>>> mapListMapAnswer09) {
        this.mapListMapAnswer09 = mapListMapAnswer09;
    }

    /**
     * Takes all thirteen values in field order. listTop04_05 arrives as a raw List and is stored
     * in a List<DragSortQuestionBean> field. Elements are cast only when read, so callers must
     * pass DragSortQuestionBean items.
     */
    public ExamMyAnswerBean(String bigTopicNumber, String smallTopicNumber, int itemSelectPosition, String inputText10, List<ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean, String answerType11, String myAnswer, String myScore, List listTop04_05, List<String> listBottom04_05, List<String> listInputText06, List<List<String>> listListAnswer09, Map<String, List<Map<String, Object>>> mapListMapAnswer09) {
        this.bigTopicNumber = bigTopicNumber;
        this.smallTopicNumber = smallTopicNumber;
        this.itemSelectPosition = itemSelectPosition;
        this.inputText10 = inputText10;
        this.listExamMyAnswerItemReadBean = listExamMyAnswerItemReadBean;
        this.answerType11 = answerType11;
        this.myAnswer = myAnswer;
        this.myScore = myScore;
        this.listTop04_05 = listTop04_05;
        this.listBottom04_05 = listBottom04_05;
        this.listInputText06 = listInputText06;
        this.listListAnswer09 = listListAnswer09;
        this.mapListMapAnswer09 = mapListMapAnswer09;
    }

    /**
     * A per-item answer stored in the outer listExamMyAnswerItemReadBean. It is static, so it can
     * be built without an ExamMyAnswerBean instance.
     */
    public static class ExamMyAnswerItemReadBean {
        private String itemPosition;//大题目的位置
        /**
         * Primitive, like the outer itemSelectPosition, so it always carries a number even when
         * the item was not chosen from.
         */
        private int itemSelectPosition;//单选的时候选择的位置
        private String myAnswer;//我的回答
        private String myScore;//我的分数
        /**
         * A separate list from the outer bean's listInputText06 with the same name. Setting one
         * leaves the other unchanged.
         */
        private List<String> listInputText06;//画线的朗读单词和判断的集合对象

        @Override
        public String toString() {
            return "ExamMyAnswerItemReadBean{" +
                    "itemPosition='" + itemPosition + '\'' +
                    ", itemSelectPosition=" + itemSelectPosition +
                    ", myAnswer='" + myAnswer + '\'' +
                    ", myScore='" + myScore + '\'' +
                    ", listInputText06=" + listInputText06 +
                    '}';
        }

        public String getItemPosition() {
            return itemPosition;
        }

        public void setItemPosition(String itemPosition) {
            this.itemPosition = itemPosition;
        }

        public int getItemSelectPosition() {
            return itemSelectPosition;
        }

        public void setItemSelectPosition(int itemSelectPosition) {
            this.itemSelectPosition = itemSelectPosition;
        }

        public String getMyAnswer() {
            return myAnswer;
        }

        public void setMyAnswer(String myAnswer) {
            this.myAnswer = myAnswer;
        }

        public String getMyScore() {
            return myScore;
        }

        public void setMyScore(String myScore) {
            this.myScore = myScore;
        }

        public List<String> getListInputText06() {
            return listInputText06;
        }

        public void setListInputText06(List<String> listInputText06) {
            this.listInputText06 = listInputText06;
        }

        /**
         * Stores the five values as given. itemPosition is a string, so a caller that needs a
         * number must parse it.
         */
        public ExamMyAnswerItemReadBean(String itemPosition, int itemSelectPosition, String myAnswer, String myScore, List<String> listInputText06) {
            this.itemPosition = itemPosition;
            this.itemSelectPosition = itemSelectPosition;
            this.myAnswer = myAnswer;
            this.myScore = myScore;
            this.listInputText06 = listInputText06;
        }
    }
}
