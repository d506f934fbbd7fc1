/*
 * Shows a full-width, centred, borderless dialog over a BaseActivity with two non-cyclic wheel
 * pickers, one for year and one for month. onCreate configures the window and then calls init.
 * init fades the host activity to 0.8 alpha, restores it on dismiss, fills both wheels with string
 * labels, colours their text, and attaches listeners. Selections are only written to the log;
 * nothing is handed back to the caller.
 */
package com.tt.education.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Dialog_Time extends Dialog {


    private BaseActivity context;

    /**
     * Unlike the other dialogs, this one takes only the host activity, so no result callback is
     * supplied.
     */
    public Dialog_Time(BaseActivity context) {
        super(context, R.style.no_border_dialog);
        this.context = context;
    }

    private OnSignOut onSignOut;

    public interface OnSignOut {
        void onClick(String str);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // This must precede setContentView, since feature requests fail once content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time);
        window.getDecorView().setPadding(0, 0, 0, 0);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //位置
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        init();
    }

    private String msg;
    private String title;

    private void init() {

        // Fades the host window behind the dialog; the dismiss listener sets alpha back to 1.
        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = .8f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(attributes);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
                attributes.alpha = 1f;
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(attributes);
            }
        });

        WheelView year = (WheelView) findViewById(R.id.year);
        WheelView month = (WheelView) findViewById(R.id.month);

        // Non-cyclic wheels stop at the first and last entries instead of wrapping around.
        year.setCyclic(false);
        month.setCyclic(false);

        // Years run from 2000 up to but excluding 2050, which gives 50 labels. Index 0 is "2000"
        // and index 49 is "2049".
        final List<String> mOptionsItems = new ArrayList<>();
        for (int i = 2000;i < 2050; i++){
            mOptionsItems.add(i + "");
        }
        // Months run from 1 to 12 without zero padding, so index 0 is "1" and index 11 is "12".
        final List<String> mOptionsItems1 = new ArrayList<>();
        for (int i = 1;i < 13; i++){
            mOptionsItems1.add(i + "");
        }

        //设置选中项文字颜色
        year.setTextColorOut(Color.parseColor("#413F4D"));
        year.setTextColorCenter(Color.parseColor("#6EA5F0"));

        // The adapter wraps the list built above, and the listener reads labels from that same
        // list, so a wheel index maps directly to a list position.
        year.setAdapter(new ArrayWheelAdapter<String>(mOptionsItems));
        //-------监听方法-------
        year.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Logs the year label for the chosen index, for example index 5 gives "2005". The
                // selection is not stored.
                Log.i("数据---",mOptionsItems.get(index));
            }
        });

        //设置选中项文字颜色
        month.setTextColorOut(Color.parseColor("#413F4D"));
        month.setTextColorCenter(Color.parseColor("#6EA5F0"));

        month.setAdapter(new ArrayWheelAdapter<String>(mOptionsItems1));
        //-------监听方法-------
        month.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Logs the month label for the chosen index, for example index 2 gives "3". The
                // value is not kept.
                Log.i("数据---",mOptionsItems1.get(index));
            }
        });


    }



}
