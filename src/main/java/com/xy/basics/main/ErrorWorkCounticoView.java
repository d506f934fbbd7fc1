/*
 * Compound LinearLayout whose one-argument constructor inflates its own counter layout. init
 * accepts an error-work record but reads nothing from it, so the view shows only what the layout
 * defines.
 */
package com.xy.basics.main;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.xy.basics.R;

import org.json.JSONObject;

public class ErrorWorkCounticoView extends LinearLayout {

    public ErrorWorkCounticoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.error_work_countico_view_basics, this, true);

    }

    /**
     * This constructor does not inflate the layout, so instances made from XML attributes start
     * with no children of their own.
     */
    public ErrorWorkCounticoView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void init(JSONObject errorWork) {


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e("---", "------");

    }


}
