/*
 * Builds a small toast-style dialog that shows an optional icon chosen by InfoType above an
 * optional message, and can close itself after a delay. The constructor records the auto-dismiss
 * flag and init inflates and fills the layout, so content is fixed at construction. Each time the
 * dialog starts, onStart posts a delayed dismiss on the shared Handler if auto-dismiss is on, and
 * onStop clears every pending callback on it.
 */
package net.evtatec.image.picturelib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretix.plogger.upime.UpimeLog;

import net.evtatec.image.picturelib.R;

public class ToastDialog extends Dialog {

    private String TAG = getClass().getSimpleName();

    private View mView;
    private ImageView mImageView;
    private TextView mTextView;

    /**
     * 超时关闭
     */
    private Handler mHandler = new Handler();

    /**
     * 取消显示的时间 毫秒
     */
    private long mDelay = 1500;

    /**
     * 自动关闭
     */
    private boolean mIsAutoDismiss = true;

    /**
     * 该控件的使用类型：若有需要就自行新增类型
     */
    public enum InfoType {

        /**
         * 关闭，默认会显示关闭控件
         */
        Close,

        /**
         * 信息提示
         */
        Warning,

        /**
         * 不显示图片控件只显示text
         */
        NONE
    }

    /**
     * 创建信息提示控件
     *
     * @param context
     * @param type       类型，对应type显示对应布局
     * @param textInfo   文本，为空时不设置文本
     * @param dismissing 是否自动消失（true || false）
     */
    public ToastDialog(Context context, InfoType type, String textInfo, Boolean dismissing) {
        super(context, R.style.custom_dialog);
        // Stored here but only read in onStart, so it affects each later show.
        mIsAutoDismiss = dismissing;
        init(context, type, textInfo);
    }

    private void init(Context context, InfoType type, String text) {
        UpimeLog.i(TAG, "init info: " + text);
        mView = LayoutInflater.from(context).inflate(R.layout.pic_dialog_toast, null);
        mImageView = mView.findViewById(R.id.ivIcon);
        mTextView = mView.findViewById(R.id.tvInfo);
        setContentView(mView);

        // Warning and Close each set their own icon; NONE, or a null type, hides the icon
        // entirely.
        if (mImageView != null) {
            if (type == InfoType.Warning) {
                //显示警告
                mImageView.setImageResource(R.drawable.pic_ic_warning);
            } else if (type == InfoType.Close) {
                //显示关闭控件
                mImageView.setImageResource(R.drawable.pic_ic_close);
            } else {
                mImageView.setVisibility(View.GONE);
            }
        } else {
            UpimeLog.w(TAG, "mImageView is null.");
        }

        //显示文本信息
        if (mTextView != null) {
            // Null or empty text leaves whatever text the layout defines.
            if (!TextUtils.isEmpty(text)) {
                mTextView.setText(text);
            }
        } else {
            UpimeLog.w(TAG, "mTextView is null.");
        }
        // Touching outside does not close it, while the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        if (getWindow() != null) {
            // A transparent window background leaves only the inflated layout visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The timer restarts on every show, so a dialog shown again stays up for the full 1500 ms.
        if (mIsAutoDismiss) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //消失
                        dismiss();
                    }
                }, mDelay);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            // Clearing all pending messages keeps a stale timer from dismissing a dialog that is
            // shown again later.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
