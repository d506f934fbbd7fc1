package com.tt.education.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 设置布局为固定值
 */

public class LayoutUtils {
    /**
     * 将指定的 RelativeLayout 设置为固定尺寸
     *
     * @param layout
     * @param widthDp
     * @param heightDp
     */
    public static void setFixedSize(RelativeLayout layout, int widthDp, int heightDp) {
        // The new params object replaces the old one, so any RelativeLayout rules or margins set
        // earlier are dropped. Sizes go through dpToPx, so 100 dp at density 2.0 becomes 200 px.
        Context context = layout.getContext();
        int widthPx = dpToPx(context, widthDp);
        int heightPx = dpToPx(context, heightDp);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthPx, heightPx);
        layout.setLayoutParams(params);
    }
    /**
     * 将指定的 RelativeLayout 设置为固定尺寸
     *
     * @param layout
     * @param widthPx
     * @param heightPx
     */
    public static void setFixedSizePx(RelativeLayout layout, int widthPx, int heightPx) {
        Context context = layout.getContext();


        // The values pass straight through as pixels, so the MATCH_PARENT and WRAP_CONTENT
        // constants also work here. As in setFixedSize, any earlier rules and margins are dropped.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthPx, heightPx);
        layout.setLayoutParams(params);
    }
    /**
     * 将指定 RelativeLayout 设置为全宽（屏幕宽度）且高度固定
     *
     * @param layout 需要设置的 RelativeLayout
     * @param heightDp 高度，单位 dp
     */
    public static void setFullWidthWithFixedHeight(RelativeLayout layout, int heightDp) {
        Context context = layout.getContext();
        // The width comes from the display, not from the parent, so the parent's padding and
        // actual size are ignored.
        int screenWidthPx = getScreenWidth(context);
        int heightPx = dpToPx(context, heightDp);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidthPx, heightPx);
        layout.setLayoutParams(params);
    }

    /**
     * 设置 RelativeLayout 的宽度为 match_parent，并将其高度设置为特定的值（以 dp 为单位）。
     * @param layout  需要调整尺寸的 RelativeLayout。
     * @param heightDp 要设置的高度，单位是 dp。
     */
    public static void setMatchParentWidthWithFixedHeight(RelativeLayout layout, final int heightDp ) {
        // 使用 ViewTreeObserver 监听父布局的宽度
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // This runs after a layout pass, when the parent has its measured width. The listener
            // removes itself first because setLayoutParams below triggers another layout pass,
            // which would otherwise fire it again.
            @Override
            public void onGlobalLayout() {
                // 移除监听，防止重复调用
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 获取父布局宽度
                ViewParent parent = layout.getParent();
                // Nothing changes if the parent is not a ViewGroup. The layout's current params
                // must already be RelativeLayout.LayoutParams, or the cast throws. The same params
                // object is edited, so existing rules and margins are kept.
                if (parent instanceof ViewGroup) {
                    int parentWidth = ((ViewGroup) parent).getWidth();

                    // 获取 RelativeLayout 的 LayoutParams
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();

                    // 动态设置宽度为父布局的宽度
                    params.width = parentWidth;


                    // The dp value is converted when the layout pass runs, not when the method is
                    // called.
                    params.height = LayoutUtils.dpToPx(layout.getContext(), heightDp);

                    // 应用修改后的 LayoutParams
                    layout.setLayoutParams(params);
                }
            }
        });
    }
    /**
     * 设置 RelativeLayout 的高度和宽度为 match_parent，并设置其上下左右的间距（以像素为单位）。
     * @param relativeLayout 需要调整尺寸的 RelativeLayout。
     */
    public static void setMatchParentRelativeLayout(RelativeLayout relativeLayout ) {
        // 创建一个 RelativeLayout 的 LayoutParams 对象
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // 设置上下左右的 margin（单位：像素）
        params.leftMargin = 2;   // 左边间距
        params.topMargin = 2;    // 上边间距
        params.rightMargin = 2;  // 右边间距
        params.bottomMargin = 2; // 下边间距

        // 设置布局参数
        relativeLayout.setLayoutParams(params);
    }

    // 示例：设置 LinearLayout 的高度和宽度为 match_parent，并设置其四周的间距（以像素为单位）。
    public static void setMatchParentLinearLayout(RelativeLayout relativeLayout) {
        // 创建一个 LinearLayout 的 LayoutParams 对象
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // 设置四周的间距（单位：像素）
        params.setMargins(2, 2, 2, 2); // 左、上、右、下的间距

        // 设置布局参数
        relativeLayout.setLayoutParams(params);
    }

    // 示例：设置 LinearLayout 的居中，并设置其四周的间距（以像素为单位）。
    public static void setMatchParentLinearLayoutCenter(RelativeLayout relativeLayout,int px,int py) {
        // 创建一个 LinearLayout 的 LayoutParams 对象
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                px,
                py);

        // 设置居中及四周的间距（单位：像素）
        params.gravity = Gravity.CENTER;
        // LinearLayout.LayoutParams, including this gravity, are only read by a LinearLayout
        // parent. The margins here are raw pixels, not dp.
        params.setMargins(2, 2, 2, 2); // 左、上、右、下的间距

        // 设置布局参数
        relativeLayout.setLayoutParams(params);
    }

    // 示例：设置 LinearLayout 的 宽度和高度，并设置其四周的间距（以像素为单位）。
    public static void setMatchParentLinearLayout(RelativeLayout relativeLayout,int px,int py) {
        // 创建一个 LinearLayout 的 LayoutParams 对象
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                px,
                py);
        // 设置四周的间距（单位：像素）
        params.setMargins(2, 2, 2, 2); // 左、上、右、下的间距
        // 设置布局参数
        relativeLayout.setLayoutParams(params);
    }


    // 将 LinearLayout 的宽度设置为置于垂直居中，水平居左
    public static void setLinearLayoutWidthLeft(LinearLayout linearLayout) {
        // 创建一个 RelativeLayout 的 LayoutParams 对象
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 设置垂直居中
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        // 设置四周的间距（单位：像素）
        params.setMargins(20, 2, 2, 20); // 左、上、右、下的间距

        // 设置布局参数
        linearLayout.setLayoutParams(params);
    }

    // 将 LinearLayout 的宽度设置为 居中对齐
    public static void setLinearLayoutWidthCenter(LinearLayout linearLayout) {
        // 创建一个 RelativeLayout 的 LayoutParams 对象
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 设置居中对齐
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // 设置四周的间距（单位：像素）
        params.setMargins(20, 2, 2, 20); // 左、上、右、下的间距

        // 设置布局参数
        linearLayout.setLayoutParams(params);
    }
    // 将 RelativeLayout 的高度和宽度固定为指定值，放置中间，位于 TextView 下方，并设置上下左右的间距。
    public static void setMatchParentRelativeLayout(RelativeLayout relativeLayout, int width, int height, TextView titleTextView) {
        // 创建一个 RelativeLayout 的 LayoutParams 对象
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width,
                height);

        // 设置居中
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // 放置在 TextView 下方
        params.addRule(RelativeLayout.BELOW, titleTextView.getId());

        // 设置上下左右的 margin（单位：像素）
        params.setMargins(2, 2, 2, 2); // 左、上、右、下的间距

        // 设置布局参数
        relativeLayout.setLayoutParams(params);
    }
    // 将 RelativeLayout 的高度和宽度固定为指定值，放置中间，并设置上下左右的间距。
    public static void setMatchParentRelativeLayoutCenter(RelativeLayout relativeLayout, int width, int height) {
        // 创建一个 RelativeLayout 的 LayoutParams 对象
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width,
                height);

        // 设置居中
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // 设置上下左右的 margin（单位：像素）
        params.setMargins(2, 2, 2, 2); // 左、上、右、下的间距

        // 设置布局参数
        relativeLayout.setLayoutParams(params);
    }
    /**
     * 将指定的 RelativeLayout 设置为宽高自适应
     *
     * @param layout 需要设置的 RelativeLayout
     */
    public static void setWrapContent(RelativeLayout layout) {
        // A fresh params object is created, so any earlier rules and margins are dropped.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layout.setLayoutParams(params);
    }

    /**
     * 将 dp 转换为像素
     *
     * @param context 当前的上下文
     * @param dp 要转换的 dp 值
     * @return 像素值
     */
    public static int dpToPx(Context context, float dp) {
        // Math.round rounds halves up: 10 dp at density 2.75 gives 27.5, which becomes 28. 1 dp at
        // density 1.5 gives 1.5, which becomes 2.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * 获取屏幕宽度（像素）
     *
     * @param context 当前的上下文
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        // The metrics follow the current rotation, so after the device rotates the width differs
        // and callers must query it again.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


}
