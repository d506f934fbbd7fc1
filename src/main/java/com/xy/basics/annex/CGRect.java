package com.xy.basics.annex;

import android.graphics.Point;
import android.view.View;

/**
 * The frame of a view on a matching board (LineBoard): its position and size, and the view.
 */
public class CGRect {
    public float x, y, width, height;
    public View view;

    public CGRect(float x, float y, float width, float height, View view) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.view = view;
    }

    // whether the point lies inside the frame
    public boolean has(Point p) {
        return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
    }
}
