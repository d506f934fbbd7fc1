package com.xy.basics.main.event;

/**
 * The student's new points total, for the header of the homework list.
 */
public class RefushPointEvent {
    private final int point;

    public RefushPointEvent(int point) {
        this.point = point;
    }

    public int getPoint() {
        return point;
    }
}
