package com.tt.education.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Applies a question's font settings (size in sp from the server, a colour resource, alignment)
 * to a TextView; the variants also fit the view to its parent's layout.
 */
public class TextAttributeUtils {
    private static void apply(Context context, TextView textView, int size, int colorRes, int gravity) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setTextColor(context.getResources().getColor(colorRes));
        if (gravity != Gravity.NO_GRAVITY) {
            textView.setGravity(gravity);
        }
    }

    /** Centred text ("1" style). */
    public static void setupCenterAlignedTextView(Context context, TextView textView, int size, int colorRes) {
        apply(context, textView, size, colorRes, Gravity.CENTER);
    }

    /** Text from the top left ("2" style). */
    public static void setupLeftAlignedTextView(Context context, TextView textView, int size, int colorRes) {
        apply(context, textView, size, colorRes, Gravity.START | Gravity.TOP);
    }

    /** Size and colour only, the layout's alignment stays. */
    public static void setupTextViewSize(Context context, TextView textView, int size, int colorRes) {
        apply(context, textView, size, colorRes, Gravity.NO_GRAVITY);
    }

    /** Size in dp, so the system font scale does not change it (pinned index labels). */
    public static void setupTextViewSizePin(Context context, TextView textView, int size, int colorRes) {
        apply(context, textView, size, colorRes, Gravity.NO_GRAVITY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /** Left and vertically centred. */
    public static void setupLeftTextViewSize(Context context, TextView textView, int size, int colorRes) {
        apply(context, textView, size, colorRes, Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /** Centred across the parent's whole width. */
    public static void setupCenterAlignedTextViewMatch(Context context, TextView textView, int size, int colorRes) {
        apply(context, textView, size, colorRes, Gravity.CENTER);
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(params);
    }

    /** Top left, taking the rest of a horizontal LinearLayout's width and its full height. */
    public static void setupLeftAlignedTextViewWeight1Match(Context context, TextView textView, int size, int colorRes) {
        apply(context, textView, size, colorRes, Gravity.START | Gravity.TOP);
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /** Centred in its RelativeLayout parent. */
    public static void setupCenterAlignedTextViewRelativeLayout(Context context, TextView textView, int size, int colorRes) {
        apply(context, textView, size, colorRes, Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textView.getLayoutParams());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params);
    }

    /** At the top left of its RelativeLayout parent. */
    public static void setupLeftAlignedTextViewRelativeLayout(Context context, TextView textView, int size, int colorRes) {
        apply(context, textView, size, colorRes, Gravity.START | Gravity.TOP);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textView.getLayoutParams());
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textView.setLayoutParams(params);
    }
}
