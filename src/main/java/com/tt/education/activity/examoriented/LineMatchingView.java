package com.tt.education.activity.examoriented;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 一对一连线题视图 of the answer sheet (untyped, as the sheet holds it raw): the exercises'
 * two-column LineMatchingView plus redrawing saved links (generateAllLines) and judging every drawn
 * link again (checkResult).
 */
public class LineMatchingView extends com.tt.education.activity.exercises.LineMatchingView {

    public LineMatchingView(Context context) {
        super(context);
    }

    public LineMatchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Links every left item to each right item the adapter calls correct for it, so links saved as
     * the left items' answers are drawn again. Needs a finished layout.
     */
    public void generateAllLines() {
        if (leftItems == null) return;
        for (int i = 0; i < leftItems.size(); i++) {
            for (int j = 0; j < rightItems.size(); j++) {
                if (linkableAdapter.isCorrect(((Wrapper) leftItems.get(i)).item, ((Wrapper) rightItems.get(j)).item, i, j)) {
                    link(i, j);
                }
            }
        }
        invalidate();
    }

    /**
     * Judges every drawn link again, reporting CORRECT or ERROR for both of its ends.
     */
    public void checkResult() {
        for (Object line : new ArrayList<>(lines)) {
            judge((Line) line);
        }
        invalidate();
    }

    public List<PointF> getLeftItemCoordinates() {
        return coordinates(leftItems);
    }

    public List<PointF> getRightItemCoordinates() {
        return coordinates(rightItems);
    }

    private List<PointF> coordinates(List<?> items) {
        List<PointF> points = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                Wrapper wrapper = (Wrapper) item;
                points.add(new PointF(wrapper.pointX, wrapper.pointY));
            }
        }
        return points;
    }
}
