/*
 * Holds ten percentage thresholds, one for each half-star step from half a star to five stars,
 * that turn a test's score rate into a star rating. The completion screen tests the rate against
 * these thresholds in ascending order and stops at the first one the rate falls below, so the
 * cascade gives sensible results only when each threshold is no lower than the one before it. All
 * values are plain ints set once through the constructor or changed later through the setters.
 */
package com.tt.education.activity.examoriented;

/**
 * 考卷评分规则
 */
public class ExamScoreRulesBean {
    /**
     * Each field is the lowest score rate, in percent, that earns its star count; a rate below
     * halfStar earns no stars.
     */
    private int halfStar; // 0.5星百分比
    private int oneStar; // 1星百分比
    private int halfOneStar; // 1.5星百分比
    private int twoStar; // 2星百分比
    private int halfTwoStar; // 2.5星百分比
    private int threeStar; // 3星百分比
    private int halfThreeStar; // 3.5星百分比
    private int fourStar; // 4星百分比
    private int halfFourStar; // 4.5星百分比
    /**
     * A rate at or above this value earns the full rating, progress 100 on the completion screen.
     */
    private int fiveStar; // 5星百分比

    @Override
    public String toString() {
        return "ExamScoreRulesBean{" +
                "halfStar=" + halfStar +
                ", oneStar=" + oneStar +
                ", halfOneStar=" + halfOneStar +
                ", twoStar=" + twoStar +
                ", halfTwoStar=" + halfTwoStar +
                ", threeStar=" + threeStar +
                ", halfThreeStar=" + halfThreeStar +
                ", fourStar=" + fourStar +
                ", halfFourStar=" + halfFourStar +
                ", fiveStar=" + fiveStar +
                '}';
    }

    public int getHalfStar() {
        return halfStar;
    }

    public void setHalfStar(int halfStar) {
        this.halfStar = halfStar;
    }

    public int getOneStar() {
        return oneStar;
    }

    public void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public int getHalfOneStar() {
        return halfOneStar;
    }

    public void setHalfOneStar(int halfOneStar) {
        this.halfOneStar = halfOneStar;
    }

    public int getTwoStar() {
        return twoStar;
    }

    public void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    public int getHalfTwoStar() {
        return halfTwoStar;
    }

    public void setHalfTwoStar(int halfTwoStar) {
        this.halfTwoStar = halfTwoStar;
    }

    public int getThreeStar() {
        return threeStar;
    }

    public void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public int getHalfThreeStar() {
        return halfThreeStar;
    }

    public void setHalfThreeStar(int halfThreeStar) {
        this.halfThreeStar = halfThreeStar;
    }

    public int getFourStar() {
        return fourStar;
    }

    public void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public int getHalfFourStar() {
        return halfFourStar;
    }

    public void setHalfFourStar(int halfFourStar) {
        this.halfFourStar = halfFourStar;
    }

    public int getFiveStar() {
        return fiveStar;
    }

    public void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    /**
     * The arguments run in the same order as the fields, from half a star up to five stars; no
     * ordering or range check is made.
     */
    public ExamScoreRulesBean(int halfStar, int oneStar, int halfOneStar, int twoStar, int halfTwoStar, int threeStar, int halfThreeStar, int fourStar, int halfFourStar, int fiveStar) {
        this.halfStar = halfStar;
        this.oneStar = oneStar;
        this.halfOneStar = halfOneStar;
        this.twoStar = twoStar;
        this.halfTwoStar = halfTwoStar;
        this.threeStar = threeStar;
        this.halfThreeStar = halfThreeStar;
        this.fourStar = fourStar;
        this.halfFourStar = halfFourStar;
        this.fiveStar = fiveStar;

    }
}
