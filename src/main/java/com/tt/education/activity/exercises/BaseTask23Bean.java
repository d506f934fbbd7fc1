/*
 * Holds one blank's number, picture address, options text and the student's chosen words. All
 * fields but the answer list are fixed at construction. The answer list can be swapped later
 * through setStudentAnswer.
 */
package com.tt.education.activity.exercises;

import java.util.List;

/**
 * 题型23的一个空: number, picture, the options text and the words the student chose.
 */
public class BaseTask23Bean {
    private String num;
    private String photo; // 图片
    private String options; // 可选项
    private List<String> studentAnswer; // 学生所选

    public BaseTask23Bean(String num, String photo, String options, List<String> studentAnswer) {
        this.num = num;
        this.photo = photo;
        this.options = options;
        this.studentAnswer = studentAnswer;
    }

    public String getPhoto() {
        return photo;
    }

    public String getOptions() {
        return options;
    }

    public List<String> getStudentAnswer() {
        return studentAnswer;
    }

    /**
     * Stores the given list reference as is, with no copy, so later changes made through that list
     * show up here too.
     */
    public void setStudentAnswer(List<String> studentAnswer) {
        this.studentAnswer = studentAnswer;
    }
}
