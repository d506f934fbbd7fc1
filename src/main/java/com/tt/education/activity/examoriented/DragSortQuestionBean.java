/*
 * Holds one letter tile of a drag-sort question: its character and whether it is hidden.
 * DragSortQuestionTopAdapter reads both fields when binding a tile, and flips isHidden in
 * showLetter and hideLetter.
 */
package com.tt.education.activity.examoriented;

public class DragSortQuestionBean {

    @Override
    public String toString() {
        return "DragSortQuestionBean{" +
                "character='" + character + '\'' +
                ", isHidden=" + isHidden +
                '}';
    }

    private String character;
    /**
     * When true, the top adapter draws the tile INVISIBLE, keeping its slot, and refuses to start
     * a drag from it.
     */
    private boolean isHidden;

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public DragSortQuestionBean(String character, boolean isHidden) {
        this.character = character;
        this.isHidden = isHidden;
    }

}
