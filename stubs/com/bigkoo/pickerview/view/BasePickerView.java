// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview.view.BasePickerView): a bottom dialog with cancel, title, confirm and a row of wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout wheels;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = button("取消", options.cancelColor);
        TextView title = button(options.titleText, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = button("确定", Color.rgb(0x05, 0x7d, 0xff));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        wheels = new LinearLayout(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);
        // This stub always shows the picker in a Dialog; the library by default attaches it to the
        // activity's decor view and only uses a dialog when dialog mode is set.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        return view;
    }

    /** Adds a non-cyclic wheel with the given label; hidden wheels keep their place but take no room. */
    protected WheelView addWheel(String label, boolean visible) {
        WheelView wheel = new WheelView(options.context);
        wheel.setCyclic(false);
        wheel.setLabel(label);
        wheel.setVisibility(visible ? View.VISIBLE : View.GONE);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Hands the picked values to the listener; the confirm button is the view passed on. */
    protected abstract void returnData(View submit);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
