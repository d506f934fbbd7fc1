/*
 * Row view for one error-work entry. The one-argument constructor inflates its layout and finds
 * three text views, and init fills them with the record's name, error count and correct count.
 */
package com.xy.basics.main;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.basics.R;

import org.json.JSONObject;

public class ErrorWorkDanyuanView extends LinearLayout {
    private TextView dantitle;
    private TextView danerror;
    private TextView danright;

    public ErrorWorkDanyuanView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.error_work_danyuan_view_basics, this, true);
        dantitle = (TextView) findViewById(R.id.dantitle);
        danerror = (TextView) findViewById(R.id.danerror);
        danright = (TextView) findViewById(R.id.danright);

    }

    public ErrorWorkDanyuanView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void init(JSONObject errorWork) {
        try {
            dantitle.setText(errorWork.getString("name"));
            // Counts are read with getInt and shown as decimal text. A missing or non-numeric key
            // throws into the catch, so views filled before it keep their new text and the rest
            // keep the layout's.
            danerror.setText("" + errorWork.getInt("errorNumber"));
            danright.setText("" + errorWork.getInt("correctNumber"));
            // The JSONObject itself, not its text, is attached to the title view's tag.
            dantitle.setTag(errorWork);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True only when every character is a digit, checked from the last character back; an empty
     * string returns true.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();

        do {
            --i;
            if (i < 0) {
                return true;
            }
        } while (Character.isDigit(str.charAt(i)));

        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e("---", "------");

    }

}
