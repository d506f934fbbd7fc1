/*
 * A floating toolbar whose toggle button spins and reveals or hides the preview, draft, finish and
 * settings buttons one at a time. Views are bound in onAttachedToWindow, so the enable flags may
 * be set earlier and are applied there. Button taps go to a Callback, and settings toggles a
 * lazily created SettingPopupWindow. The bar can also be dragged inside its parent by changing its
 * translation, and a touch-down cancels any delayed toggle that expendDelay posted.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briretix.plasoliveclassandroidsdk.R2;

import java.util.ArrayList;

public class MiniLessonControlBar extends LinearLayout {

    @BindView(R2.id.menu_open)
    View vMenuOpen;
    @BindView(R2.id.course_preview)
    View vPreview;
    @BindView(R2.id.save_draft)
    View vDraft;
    @BindView(R2.id.finish)
    View vFinish;
    @BindView(R2.id.settings)
    View vSettings;

    /**
     * True while the bar is expanded, which is its starting state. onMenuOpen flips it as soon as
     * the animation starts, so it holds the target state while the animation runs.
     */
    private boolean expending = true;
    private boolean enablePreview = true;
    private boolean enableDraft = true;

    private SettingPopupWindow settingsWindow;

    private Handler handler = new Handler();
    /**
     * The delayed toggle simulates a tap on the menu button, so it follows the same animation path
     * as a real tap.
     */
    private Runnable expendRunnable = new Runnable() {
        @Override
        public void run() {
            vMenuOpen.performClick();
        }
    };

    public MiniLessonControlBar(Context context) {
        super(context);
    }

    public MiniLessonControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniLessonControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MiniLessonControlBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The current state is compared only when the runnable is posted, not when it runs after
     * duration milliseconds.
     */
    public void expendDelay(boolean isExpend, long duration){
        if (expending != isExpend){
            handler.postDelayed(expendRunnable, duration);
        }
    }

    public void enablePreview(boolean enable){
        enablePreview = enable;
        // vPreview is null until bound. While collapsed, only the flag is stored, and the next
        // expand animation reads it.
        if (vPreview != null && expending){
            vPreview.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    public void enableDraft(boolean enable){
        enableDraft = enable;
        if (vDraft != null && expending){
            vDraft.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding happens here rather than in the constructors, so the visibility calls below run
        // against views that have just been bound.
        ButterKnife.bind(this, this);
        vPreview.setVisibility(enablePreview ? VISIBLE : GONE);
        vDraft.setVisibility(enableDraft ? VISIBLE : GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending toggle and dismissing the popup stops either from acting on the bar
        // after it leaves the window.
        handler.removeCallbacks(expendRunnable);
        if (settingsWindow != null && settingsWindow.isShowing()) {
            settingsWindow.dismiss();
        }
    }

    /**
     * 预览
     */
    @OnClick(R2.id.course_preview)
    public void onCoursePreview(View view) {
        if (callback != null) {
            callback.onPreview();
        }
    }

    /**
     * 暂存
     */
    @OnClick(R2.id.save_draft)
    public void onSaveDraft(View view) {
        if (callback != null) {
            callback.onDraft();
        }
    }

    @OnClick(R2.id.finish)
    public void onFinishCourse(View view) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    @OnClick(R2.id.settings)
    public void onSettings(View view) {
        // The first tap creates the popup and shows it anchored to the settings view. Later taps
        // toggle it between shown and dismissed.
        if (settingsWindow != null){
            if (settingsWindow.isShowing()){
                settingsWindow.dismiss();
            }else {
                settingsWindow.showMinLisess(view);
            }
        }else {

            settingsWindow = new SettingPopupWindow(getContext());
            settingsWindow.showMinLisess(view);
            settingsWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * 展开或收起菜单
     */
    @OnClick(R2.id.menu_open)
    public void onMenuOpen(View view) {
        // The animation is built for the opposite of the current state. With fill-after, the
        // button keeps its final rotation.
        StatusBarAnimation animation = new StatusBarAnimation(!expending);
        animation.setFillAfter(true);
        animation.setDuration(150);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        vMenuOpen.startAnimation(animation);
        expending = !expending;
    }

    /**
     * 旋转动画结束回调
     *
     * @param isExpending 是否展开
     */
    private void animationEnd(boolean isExpending) {
        // This final pass sets every enabled button, covering any that the stepped per-frame
        // reveal skipped. Disabled preview or draft buttons are left untouched.
        int visibility = !isExpending ? GONE : VISIBLE;
        if (enablePreview){
            vPreview.setVisibility(visibility);
        }
        if (enableDraft){
            vDraft.setVisibility(visibility);
        }
        vFinish.setVisibility(visibility);
        vSettings.setVisibility(visibility);
    }

    //控制收缩展开
    private class StatusBarAnimation extends RotateAnimation {

        private ArrayList<View> viewArray;
        private boolean toExpend;
        public StatusBarAnimation(boolean viewExpend){
            // Expanding rotates 0→180 degrees and collapsing rotates 180→360, both about the
            // view's centre.
            super(viewExpend ? 0 : 180, !viewExpend ? 360 : 180,
                    Animation.RELATIVE_TO_SELF , 0.5f , Animation.RELATIVE_TO_SELF , 0.5f);
            viewArray = new ArrayList<>();
            this.toExpend = viewExpend;
            if (enablePreview){
                viewArray.add(vPreview);
            }
            if (enableDraft){
                viewArray.add(vDraft);
            }
            viewArray.add(vFinish);
            viewArray.add(vSettings);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // The run is split into 100/size steps. With 4 buttons each step is 25, so time 0.6
            // gives 60/25 = 2, or 4-1-2 = 1 when expanding. Collapse therefore hides buttons from
            // first to last, and expand shows them from last to first. At time 1 the index is 4,
            // which is out of range, and animationEnd handles that frame.
            int index = (int) (interpolatedTime * 100) / (100 / viewArray.size());
            if (toExpend){
                index = viewArray.size() - 1 - index;
            }
            if (index >= 0 && index < viewArray.size()) {
                viewArray.get(index).setVisibility(toExpend ? VISIBLE : GONE);
            }
            // The last frame sets every button's final visibility through animationEnd.
            if (interpolatedTime == 1){
                animationEnd(toExpend);
            }
        }
    }

    /**
     * The callback may be null, and each click handler checks for that before forwarding.
     */
    private Callback callback;

    public interface Callback {

        /**
         * 预览
         */
        void onPreview();

        /**
         * 暂存
         */
        void onDraft();

        /**
         * 完成
         */
        void onFinish();

        /**
         * 静音
         */
        void onMuteMic(boolean isMute);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    //              ↓拖拽实现↓             //

    private float translationX;
    private float translationY;
    private float moveX;
    private float moveY;
    private boolean isMoveAction;

    private float downX;
    private float downY;

    /**
     * On down this records raw positions and cancels a pending toggle. On move it shifts each axis
     * separately, and on up it decides whether the gesture was a drag.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = moveX = ev.getRawX();
                downY = moveY = ev.getRawY();
                isMoveAction = false;
                handler.removeCallbacks(expendRunnable);
                break;
            case MotionEvent.ACTION_MOVE:

                // The candidate translation is kept only if the shifted bounds stay inside the
                // parent. For example, moveX 100, raw X 110 and translationX 0 give 10. moveX
                // advances only when a move is accepted, so a rejected delta carries into the next
                // move.
                float tempTx = translationX + ev.getRawX() - moveX;
                if (getLeft() + tempTx > 0 && getRight() + tempTx <= ((View) getParent()).getWidth()) {
                    translationX = tempTx;
                    setTranslationX(translationX);
                    moveX = ev.getRawX();
                }
                float tempTy = translationY + ev.getRawY() - moveY;
                if (getTop() + tempTy >= 0 && getBottom() + tempTy <= ((View) getParent()).getHeight()) {
                    translationY = tempTy;
                    setTranslationY(translationY);
                    moveY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag means moving more than 5 px on either axis between down and up.
                isMoveAction = Math.abs(ev.getRawX() - downX) > 5 || Math.abs(ev.getRawY() - downY) > 5;
                break;
        }
        // Interception becomes true only at up after a drag. The child then gets ACTION_CANCEL
        // instead of completing a click.
        return isMoveAction ? true : super.onInterceptTouchEvent(ev);
    }

}
