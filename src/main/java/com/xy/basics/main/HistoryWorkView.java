/*
 * Card view for a past work item whose child lookups live in onFinishInflate. The layout inflater
 * calls that method once this view and its children have been inflated from XML. The attribute
 * constructor inflates the card layout into itself, while the plain constructor does neither. The
 * fields and setOnHeaderClickListener therefore work only for instances declared in XML.
 */
package com.xy.basics.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.basics.R;

public class HistoryWorkView extends RelativeLayout {

    private TextView index_txt_2;
    private TextView index_txt_3;
    private TextView index_txt_5;
    private TextView index_txt_6;
    private ImageView index_img_1;
    private ImageView index_img_2;
    private RelativeLayout index_rl_1l_1;
    private RelativeLayout index_rl_1l_2;

    public HistoryWorkView(Context context) {
        super(context);
    }

    public HistoryWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.historyworkview_basics, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        index_txt_2 = (TextView) findViewById(R.id.index_txt_2);
        index_txt_3 = (TextView) findViewById(R.id.index_txt_3);
        index_txt_5 = (TextView) findViewById(R.id.index_txt_5);
        index_txt_6 = (TextView) findViewById(R.id.index_txt_6);
        index_img_1 = (ImageView) findViewById(R.id.index_img_1);
        index_img_2 = (ImageView) findViewById(R.id.index_img_2);
        index_rl_1l_1 = (RelativeLayout) findViewById(R.id.index_rl_1l_1);
        index_rl_1l_2 = (RelativeLayout) findViewById(R.id.index_rl_1l_2);


    }

    /**
     * Relies on index_img_2 having been found in onFinishInflate; otherwise the field is null.
     */
    public void setOnHeaderClickListener(View.OnClickListener listener) {
        this.index_img_2.setOnClickListener(listener);
    }

}
