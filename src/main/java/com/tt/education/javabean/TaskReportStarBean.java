/*
 * Holds ten int values in the order half, one, halfOne, two, halfTwo, three, halfThree, four,
 * halfFour and five. Each value has a getter and a setter, and one constructor sets all ten
 * together. As primitives, none of them can be null; each reads 0 only if it was passed as 0.
 */
package com.tt.education.javabean;

public class TaskReportStarBean {
    private int half;
    private int one;
    private int halfOne;
    private int two;
    private int halfTwo;
    private int three;
    private int halfThree;
    private int four;
    private int halfFour;
    private int five;

    /**
     * Prints each value as a bare number, with no quotes, in declaration order.
     */
    @Override
    public String toString() {
        return "TaskReportStarBean{" +
                "half=" + half +
                ", one=" + one +
                ", halfOne=" + halfOne +
                ", two=" + two +
                ", halfTwo=" + halfTwo +
                ", three=" + three +
                ", halfThree=" + halfThree +
                ", four=" + four +
                ", halfFour=" + halfFour +
                ", five=" + five +
                '}';
    }

    public int getHalf() {
        return half;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getHalfOne() {
        return halfOne;
    }

    public void setHalfOne(int halfOne) {
        this.halfOne = halfOne;
    }

    public int getTwo() {
        return two;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public int getHalfTwo() {
        return halfTwo;
    }

    public void setHalfTwo(int halfTwo) {
        this.halfTwo = halfTwo;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public int getHalfThree() {
        return halfThree;
    }

    public void setHalfThree(int halfThree) {
        this.halfThree = halfThree;
    }

    public int getFour() {
        return four;
    }

    public void setFour(int four) {
        this.four = four;
    }

    public int getHalfFour() {
        return halfFour;
    }

    public void setHalfFour(int halfFour) {
        this.halfFour = halfFour;
    }

    public int getFive() {
        return five;
    }

    public void setFive(int five) {
        this.five = five;
    }

    /**
     * All ten parameters are ints, in the same order as the fields. If one argument is shifted,
     * every later value lands in the wrong field and the compiler reports nothing, so keep call
     * sites aligned with this order.
     */
    public TaskReportStarBean(int half, int one, int halfOne, int two, int halfTwo, int three, int halfThree, int four, int halfFour, int five) {
        this.half = half;
        this.one = one;
        this.halfOne = halfOne;
        this.two = two;
        this.halfTwo = halfTwo;
        this.three = three;
        this.halfThree = halfThree;
        this.four = four;
        this.halfFour = halfFour;
        this.five = five;
    }
}
