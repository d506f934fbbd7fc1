package com.tt.education.activity.exercises;

/**
 * 题型26上方的一个空: the filled text (null while empty), whether it is selected, and which bottom
 * option filled it.
 */
public class BaseTaskTop26Bean {
    private String text;
    private boolean selected;
    private int selectedBottomPosition = -1;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedBottomPosition() {
        return selectedBottomPosition;
    }

    public void setSelectedBottomPosition(int selectedBottomPosition) {
        this.selectedBottomPosition = selectedBottomPosition;
    }
}
