/*
 * Shows one participant as a tile in the horizontal header list, or as a floating window once the
 * tile becomes a direct child of a HorizontalListHeadView. bindUser sets up the name, avatar,
 * border and badges, and updateHeadState later applies pushed field changes one command type at a
 * time. A tap shows either the inline control bar (when floating) or a popup of action buttons
 * (when in the list). Each button click sends a command through FlutterApi.noticeCmd. A manager
 * can drag, pinch-resize or double-tap a floating tile to full screen, with bounds clamped to the
 * UpimeHelper area, and each finished gesture reports a HeaderLocation. Incoming locations are
 * applied through onLocationChanged, and the shared ratio field links resizing, location handling
 * and the aspect tip.
 */
package cn.briretix.prtcw.views.horizontallist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.FlutterApi;
import cn.briretix.prtcw.ObserverManager;
import cn.briretix.prtcw.R;
import cn.briretix.prtcw.RtcEngine;
import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.DisableCmd;
import cn.briretix.prtcw.cmd.EnableCmd;
import cn.briretix.prtcw.cmd.HeaderFixCmd;
import cn.briretix.prtcw.cmd.HeaderLocCmd;
import cn.briretix.prtcw.cmd.LiveConnectDownCmd;
import cn.briretix.prtcw.cmd.MirrorChangeCmd;
import cn.briretix.prtcw.cmd.ScoreCmd;
import cn.briretix.prtcw.cmd.ToastCmd;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.cmd.VideoMarkCmd;
import cn.briretix.prtcw.model.HeaderLocation;
import cn.briretix.prtcw.model.User;
import cn.briretix.prtcw.util.ImageUtil;
import cn.briretix.prtcw.views.BaseHeaderView;
import cn.briretix.prtcw.views.ILiveConnectState;
import cn.briretix.prtcw.views.WaterMarkView;
import cn.briretix.rtcs.trtc.TrtcEngine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.plogger.upime.UpimeLog;
import com.squareup.picasso.Picasso;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import static cn.briretix.prtcw.util.ResUtil.convertDpToPixel;
import static cn.briretix.prtcw.util.ResUtil.isTablet;

/**
 * Watches the ancestor list's activatedStateObservable only while attached, so a tile can close
 * its popup when another user is activated. Registers with ObserverManager so a change in
 * live-connect state refreshes the video area.
 */
public class NormalHeaderView extends BaseHeaderView implements Observer, ILiveConnectState {

    /**
     * Gesture mode for dealWithTouchEvent. ACTION_DOWN sets OP_MOVE and a second pointer going
     * down switches to OP_RESIZE. A qualifying pointer-up resets it to OP_NORMAL, and after that
     * later move events neither move nor resize the tile.
     */
    private static final int OP_NORMAL = 0;
    private static final int OP_MOVE = 1;
    private static final int OP_RESIZE = 2;
    private ImageView ivFix, ivWrite, ivVideo, ivAudio, ivMoveInOut, ivMark, ivLiveConnect;
    /**
     * Set when a move goes past 1 px or happens during a resize. The final ACTION_UP uses it to
     * report the new location once and then clears it.
     */
    private boolean mIsMove = false;
    /**
     * Cleared by the pinch resize. While it is true, onTouchEvent skips handing the tile to
     * dragViewUpWindow on ACTION_UP.
     */
    protected boolean mIsFill = false;
    /**
     * Millisecond timestamps taken when the popup is dismissed and when a single tap happens.
     * showCameraActionPop compares them so a tap that arrives right after a dismissal does not
     * reopen the popup.
     */
    private long mDismissTime = 0, mSingleTapTime = 0;
    /**
     * lastDistance is the pinch span between pointers 0 and 1 at the previous step. lastX/lastY
     * are the raw screen coordinates of the last event that moved the tile.
     */
    private float lastDistance, lastX, lastY;
    private int opType;
    /**
     * Written by updateInListViewBeforeFullScreen when entering full screen. exitFullScreen reads
     * it to choose between moving the tile back into the list and restoring mLastHeaderLocation.
     */
    private boolean mInListViewBeforeFullScreen;
    /**
     * Becomes true once an engine video view has been put in videoContainer. updateVideoState then
     * attaches again only when the caller forces it.
     */
    private boolean mHasBinderVideo = false;
    /**
     * Width-to-height ratio that the pinch resize keeps. It is rewritten by sendLocation, by the
     * drag-handle resize and, under free scale, by onLocationChanged. The drag handle compares it
     * with 16:9 to decide whether to show a tip.
     */
    double ratio = UpimeHelper.getInstance().standardRatio();
    /**
     * Last non-full-screen floating geometry. exitFullScreen restores it, and sendUpTouchEvent
     * forwards it to the ancestor list.
     */
    private HeaderLocation mLastHeaderLocation;
    /**
     * Created on the first tap in the list and then reused for this tile. Its buttons take over
     * the shared button fields.
     */
    private VideoActionPopupWindow mCameraPopWindow;
    private WaterMarkView mWaterMarkView;
    private TextView mMedalCount;
    /**
     * Inline bar shown when a floating tile is tapped. Its visibility is what counts as this tile
     * being selected in floating mode.
     */
    private View mControlLayout;
    private LinearLayout mLlScore;
    private LinearLayout mLlMicOpen;
    private ImageView mIvFixed;
    private TextView mTvMicOpenTime;
    private ImageView mHandingUpView;
    private Context mContext;

    public NormalHeaderView(Context context) {
        super(context);
        mContext = context;
    }

    public NormalHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public NormalHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void initView(Context context) {
        // Inflates the tile layout, caches its child views into the base-class fields and wires
        // the click and touch handlers. Sets the score, drag-handle and control-bar behaviour
        // before registering for live-connect changes.
        View view = inflate(getContext(), R.layout.normal_header_view, this);
        clRoot = findViewById(R.id.cl_root);
        bgFull = findViewById(R.id.v_bg_full_cam);
        videoContainer = view.findViewById(R.id.videoContainer);
        leftTopLayout = findViewById(R.id.left_top_layout);
        rightTopLayout = findViewById(R.id.right_top_layout);
        tvName = findViewById(R.id.tvName);
        ivRole = findViewById(R.id.ivRole);
        mIvFixed = findViewById(R.id.ivFixedState);
        mHandingUpView = findViewById(R.id.ivHandingUpState);
        mLlScore = findViewById(R.id.ll_score);
        mLlMicOpen = findViewById(R.id.ll_mic_open_time);
        mTvMicOpenTime = findViewById(R.id.tvMicOpenTime);
        // The score pill sends a ScoreCmd carrying the bound user's login name. onTouchEvent
        // repeats the same send for an ACTION_UP inside the pill's area, because the gesture
        // handling may otherwise take that touch.
        mLlScore.setOnClickListener(v -> {
            UpimeLog.i(TAG, "send score command to flutter onClick.");
            if (null != mUser) {
                FlutterApi.noticeCmd(new ScoreCmd(mUser.loginName));
            }
        });
        mMedalCount = findViewById(R.id.tvMedalCount);
        ImageView ivMedal = findViewById(R.id.ivMedal);
        // On phones the medal count text drops to size 10 and its icon becomes an 11 dp square.
        // Tablets keep the layout's own sizes.
        if (!isTablet(context)) {
            mMedalCount.setTextSize(10);
            ivMedal.setLayoutParams(new LinearLayout.LayoutParams((int) convertDpToPixel(11, context), (int) convertDpToPixel(11, context)));
        }
        mGestureDetector = new GestureDetector(mContext, mOnGestureListener);
        voiceView = view.findViewById(R.id.voiceView);
        networkStateView = view.findViewById(R.id.networkview);
        cameraOff = findViewById(R.id.camera_off);
        cameraState = findViewById(R.id.camera_state);
        micState = findViewById(R.id.ivMicState);
        micStateBg = findViewById(R.id.micStateBg);
        mControlLayout = findViewById(R.id.video_control_layout);
        mWaterMarkView = findViewById(R.id.waterMark);
        ImageView ivDrag = findViewById(R.id.ivDragView);
        // The drag handle appears only if free scale is on when the tile is inflated. The listener
        // checks free scale again on every event, along with self-manager and floating state, and
        // returns false to pass the touch on when any check fails.
        if (UserManager.getInstance().getAvatarFreeScale() && null != ivDrag) {
            ivDrag.setVisibility(View.VISIBLE);
            ivDrag.setOnTouchListener(new OnTouchListener() {
                private int mDragLastX = 0, mDragLastY = 0, mDownX = 0, mDownY = 0;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    UpimeLog.i(TAG, "freescale: " + UserManager.getInstance().getAvatarFreeScale() +
                            " , isSelfManager: " + UserManager.getInstance().isSelfManager());
                    if (!UserManager.getInstance().getAvatarFreeScale()) return false;
                    if (!UserManager.getInstance().isSelfManager()) return false;
                    if (!isMovedOutFromListView()) return false;
                    switch (event.getAction()) {
                        // Stores the down point twice: once to tell a tap from a drag at
                        // ACTION_UP, and once as the base for per-event resize deltas.
                        case MotionEvent.ACTION_DOWN:
                            mDownX = mDragLastX = (int) event.getRawX();
                            mDownY = mDragLastY = (int) event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Deltas are measured from the previous event, not from the down
                            // point. For example, moving from raw x 500 to 512 grows the width by
                            // 12 px; the result is then bounded by the Upime area and the minimum
                            // tile size.
                            int dx = (int) (event.getRawX() - mDragLastX);
                            int dy = (int) (event.getRawY() - mDragLastY);
                            mDragLastX = (int) event.getRawX();
                            mDragLastY = (int) event.getRawY();
                            double width = UpimeHelper.getInstance().getUpimeWidth();
                            double height = UpimeHelper.getInstance().getUpimeHeight();
                            resizeHeaderView(dx, dy, (int) width, (int) height);
                            break;
                        case MotionEvent.ACTION_UP:
                            int upX = (int) event.getRawX();
                            int upY = (int) event.getRawY();
                            int deltaX = Math.abs(upX - mDownX);
                            int deltaY = Math.abs(upY - mDownY);
                            // Movement under 10 px on both axes counts as a tap. This listener
                            // consumes the gesture, so a tap on the handle is hit-tested against
                            // the visible on-screen rect of ivVideo and of ivWrite, and whichever
                            // contains the point is clicked programmatically.
                            if (deltaX < 10 && deltaY < 10) {
                                int[] ivVideoLoc = new int[2];
                                Rect ivVideoRect = new Rect();
                                if (ivVideo.getVisibility() == View.VISIBLE) {
                                    ivVideo.getLocationOnScreen(ivVideoLoc);
                                    ivVideo.getLocalVisibleRect(ivVideoRect);
                                    if (event.getRawX() >= ivVideoLoc[0]
                                            && event.getRawX() <= ivVideoLoc[0] + (ivVideoRect.right - ivVideoRect.left)
                                            && event.getRawY() >= ivVideoLoc[1]
                                            && event.getRawY() <= ivVideoLoc[1] + (ivVideoRect.bottom - ivVideoRect.top)) {
                                        ivVideo.callOnClick();
                                    }
                                }
                                if (ivWrite.getVisibility() == View.VISIBLE) {
                                    int[] ivWriteLoc = new int[2];
                                    ivWrite.getLocationOnScreen(ivWriteLoc);
                                    Rect ivWriteRect = new Rect();
                                    ivWrite.getLocalVisibleRect(ivWriteRect);
                                    if (event.getRawX() >= ivWriteLoc[0]
                                            && event.getRawX() <= ivWriteLoc[0] + (ivWriteRect.right - ivWriteRect.left)
                                            && event.getRawY() >= ivWriteLoc[1]
                                            && event.getRawY() <= ivWriteLoc[1] + (ivWriteRect.bottom - ivWriteRect.top)) {
                                        ivWrite.callOnClick();
                                    }
                                }
                            } else if (sendUpTouchEvent()) {
                                // 比例偏离16:9时提示
                                if (Math.abs(ratio - 16.0 / 9) > 0.1)
                                    UserManager.getInstance().showFreeScaleAvatarTips();
                            }
                            break;
                        // Returning false for other actions leaves them unconsumed.
                        default:
                            return false;
                    }
                    return true;
                }
            });
        }
        initControlLayout();
        ObserverManager.getInstance().addLiveConnectState(this);
    }

    /**
     * Binds the inline bar's buttons into the same fields that
     * VideoActionPopupWindow.initPopupView also assigns, so the fields point at whichever set was
     * bound last. singleTap calls this again when showing the bar to point them back at the inline
     * buttons. ivLiveConnect is assigned only by the popup.
     */
    private void initControlLayout() {
        ivMark = findViewById(R.id.ivMark);
        ivAudio = findViewById(R.id.ivAudio);
        ivVideo = findViewById(R.id.ivVideo);
        ivWrite = findViewById(R.id.ivWrite);
        ivFix = findViewById(R.id.ivFix);
        btnMirror = findViewById(R.id.ivMirror);
        ivMoveInOut = findViewById(R.id.ivMoveInOut);
        // This first pass uses only platform support and the manager role.
        // updateButtonDisplayState at the end then recomputes the mark button's visibility from
        // the full rule set.
        if (UpimeHelper.getInstance().supportVideoMark() && UserManager.getInstance().isSelfManager()) {
            ivMark.setVisibility(VISIBLE);
            ivMark.setOnClickListener(v -> markVideo());
        } else {
            ivMark.setVisibility(GONE);
        }
        // An alpha of 40 out of 255 dims the mic or camera button when that device is disabled for
        // the user. The button stays clickable.
        if (null != mUser && mUser.mMicDisable) ivAudio.setImageAlpha(40);
        ivAudio.setOnClickListener(v -> onAudioClick());
        if (null != mUser && mUser.mCamDisable) ivVideo.setImageAlpha(40);
        ivVideo.setOnClickListener(v -> onVideoClick());
        ivFix.setOnClickListener(v -> onFixClick());
        ivWrite.setOnClickListener(v -> onWriteClick());
        btnMirror.setOnClickListener(v -> onMirrorClick());
        ivMoveInOut.setOnClickListener(v -> onMoveInOut());
        updateButtonDisplayState();
    }

    /**
     * 绑定用户信息
     */
    @Override
    public void bindUser(User user) {
        // The one-argument form always forces the video view to be attached again.
        bindUser(user, true);
    }

    /**
     * 绑定用户信息
     */
    public void bindUser(User user, boolean update_video_state) {
        // After the base binding, picks the backgrounds for the current theme (the light top-left
        // background also depends on whether the user is a manager), sets the label and avatar,
        // and then refreshes every indicator. Passing update_video_state as false, as
        // onThemeChange does, avoids re-attaching a video view that is already bound.
        super.bindUser(user);
        Drawable leftTopDrawable = isDark()
                ? ResourcesCompat.getDrawable(getResources(), R.drawable.bg_video_view_top_dark, null)
                : ResourcesCompat.getDrawable(getResources(), user.isManager() ? R.drawable.bg_video_view_top_white_new
                : R.drawable.bg_video_view_top_white, null);
        leftTopLayout.setBackground(leftTopDrawable);
        Drawable micOpenBg =  ResourcesCompat.getDrawable(getResources(), R.drawable.bg_video_view_top_dark, null);
        mLlMicOpen.setBackground(micOpenBg);
        Drawable rightTopDrawable = isDark()
                ? ResourcesCompat.getDrawable(getResources(), R.drawable.bg_view_top_right_dark, null)
                : ResourcesCompat.getDrawable(getResources(), R.drawable.bg_view_top_right_white_new, null);
        rightTopLayout.setBackground(rightTopDrawable);
        Drawable bgFullDrawable = isDark()
                ? ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cl_root_raduis_4, null)
                : ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cl_root_raduis_4_white, null);
        bgFull.setBackground(bgFullDrawable);
        // Users in a listener role see a generic "myself" string on their own tile instead of
        // their name.
        if (user.isSelf && (user.isListener() || user.isSuperListener() || user.isWebListener())) {
            tvName.setText(R.string.general_myself);
        } else {
            tvName.setText(user.name);
        }
        if (user.isManager()) {
            tvName.setTextColor(getResources().getColor(R.color.teacher_name_color));
        } else {
            tvName.setTextColor(isDark() ? getResources().getColor(R.color.teacher_name_dark) : getResources().getColor(R.color.teacher_name_white));
        }
        ivRole.setVisibility(View.GONE);
        String avatar = user.avatar;
        // An avatar URL is loaded by Picasso at 100x100 into the camera-off image. Without one, a
        // text image is generated from the display name and the login name, or from mSourceId for
        // mocked users.
        if (!TextUtils.isEmpty(avatar)) {
            Picasso.get().load(avatar).resize(100, 100).into(cameraOff);
        } else {
            String name = user.loginName;
            if (user.mIsMocked) name = user.mSourceId;
            cameraOff.setImageBitmap(ImageUtil.getInsatnce().createTextImage1609(user.name, name));
        }
        UpimeLog.d(TAG, "user : " + user.loginName + " , camera list: " + user.mCameraList);
        updateCameraState(user, user.mIsCamException);
        updateVideoState(update_video_state);
        updateMicState(user.mIsMicException);
        updateFixState();
        updateHandingUpState(user);
        updateMicOpenTimes(user);
        if (null != networkStateView) {
            networkStateView.setDark(UserManager.getInstance().isDarkTheme);
        }
        updateBorder();
        showScore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change affects how much room the name has, so height-only changes skip the
        // recalculation.
        if (w != oldw) {
            calculateMaxWidth(w);
        }
    }

    /**
     * Reserves room for the score pill when it is visible: icon (24 dp on tablet, 11 dp on phone),
     * text width and a 4 dp gap. It then subtracts 26 dp and 6 dp more. At 1 px per dp on a phone
     * with a 20 px score, a 300 px tile leaves 300-11-20-4-26-6 = 233 px for the name.
     */
    private void calculateMaxWidth(int itemWidth) {
        if (itemWidth > 0 && null != mLlScore && null != tvName) {
            if (mLlScore.getVisibility() == VISIBLE && null != mMedalCount) {
                int width = mMedalCount.getMeasuredWidth();
                Paint paint = new Paint();
                Rect rect = new Rect();
                paint.setTypeface(mMedalCount.getTypeface());
                paint.setTextSize(mMedalCount.getTextSize());
                String text = getScore();
                paint.getTextBounds(text, 0, text.length(), rect);
                // The text width is the larger of the measured width and the painted bounds of the
                // score string. The painted bounds are also used when the view has not been
                // measured yet (width 0).
                if (width <= 0 || width < rect.width()) {
                    width = rect.width();
                }
                itemWidth = itemWidth - (int) (isTablet(mContext) ? convertDpToPixel(24, mContext) : convertDpToPixel(11, mContext)) - width - (int) convertDpToPixel(4, mContext);
            }
            final int maxWidth = itemWidth - (int) convertDpToPixel(26, mContext) - (int) convertDpToPixel(6, mContext);
            // Posted so the max width is applied after the current layout pass rather than in the
            // middle of onSizeChanged.
            tvName.post(() -> {
                tvName.setMaxWidth(maxWidth);
                tvName.requestLayout();
                tvName.invalidate();
            });
        }
    }

    /**
     * A camera counts as open only when it is on and not in an exception state. That choice
     * switches between the video container and the avatar plus state icon, and shows the mirror
     * button only for a live camera. The engine view is attached when the camera is open and
     * either the caller forces it or nothing has been bound yet.
     */
    private void updateVideoState(boolean force_bind) {
        boolean cameraOpen = mUser != null && mUser.isCameraOpen() && !mUser.mIsCamException;
        videoContainer.setVisibility(cameraOpen ? VISIBLE : INVISIBLE);
        cameraOff.setVisibility(cameraOpen ? INVISIBLE : VISIBLE);
        cameraState.setVisibility(cameraOpen ? INVISIBLE : VISIBLE);
        btnMirror.setVisibility(cameraOpen ? VISIBLE : GONE);
        if (cameraOpen && (force_bind || !mHasBinderVideo)) {
            bindUserToVideo(mUser);
        }
        // This only ever hides the voice meter, for closed audio or a mocked user. Showing it is
        // left to updateMicState and onVolumeChange.
        if (voiceView != null && (mUser != null && !mUser.isAudioOpen() || mUser != null && mUser.mIsMocked)) {
            voiceView.setVisibility(GONE);
        }
        // showScore hides the score while live connecting, so this keeps the score pill in step
        // whenever the video area is refreshed.
        if (UserManager.getInstance().getLiveConnecting()) showScore();
    }

    /**
     * Only chooses the icon: exception or closed, in the dark or light variant. updateVideoState
     * decides whether the icon is visible.
     */
    private void updateCameraState(User user, boolean cameraException) {
        if (user == null) {
            return;
        }
        if (cameraException) {
            cameraState.setImageResource(UserManager.getInstance().isDarkTheme ? R.drawable.ic_video_exception_dark : R.drawable.ic_video_exception_light);
        } else {
            cameraState.setImageResource(UserManager.getInstance().isDarkTheme ? R.drawable.ic_video_close_dark : R.drawable.ic_video_close_light);
        }
    }

    /**
     * update hand up states
     */
    private void updateHandingUpState(User user) {
        if (user == null) {
            return;
        }
        if (mHandingUpView != null) {
            UpimeLog.i(TAG, "updateHandingUpState : " + user.mIsHandingUp);
            // The hand-up GIF is reloaded without the memory cache each time the hand goes up.
            // Lowering the hand only hides the view.
            RequestOptions options = new RequestOptions().skipMemoryCache(true);
            if (user.mIsHandingUp) {
                Glide.with(mContext).asGif().apply(options).load(R.drawable.handup_animation).into(mHandingUpView);
            }
            mHandingUpView.setVisibility(user.mIsHandingUp ? VISIBLE : GONE);
        }
    }

    /**
     * The mic-open count badge is for non-manager users while the tile is in the list. It is
     * hidden for mocked users, while floating, and when the count is 0. Nothing changes while the
     * self user is still unknown. 150 is shown as 99+ and 7 as 7.
     */
    private void updateMicOpenTimes(User user) {
        if (null == user) return;
        if (null == UserManager.getInstance().getSelf()) return;
        if (user.mIsMocked) {
            mLlMicOpen.setVisibility(View.GONE);
            return;
        }
        if (mUser.mMicOpenTimes > 0 && !user.isManager() && !isMovedOutFromListView()) {
            mLlMicOpen.setVisibility(View.VISIBLE);
            mTvMicOpenTime.setText(String.valueOf(mUser.mMicOpenTimes > 99 ? "99+" : mUser.mMicOpenTimes));
        } else {
            mLlMicOpen.setVisibility(View.GONE);
        }
    }

    private void updateLiveConnect() {
        showScore();
    }

    /**
     * Four outcomes. A mocked or selected tile hides the meter, icon and background. An exception
     * with the mic open shows the exception icon with no background. An open mic shows the voice
     * meter. Otherwise the closed icon is shown on a rounded background.
     */
    private void updateMicState(boolean micException) {
        boolean micState = mUser != null && mUser.isAudioOpen();
        if (mUser != null && mUser.mIsMocked || isBeSelected()) {
            voiceView.setVisibility(View.GONE);
            this.micState.setVisibility(View.GONE);
            this.micStateBg.setVisibility(View.GONE);
            return;
        }
        UpimeLog.i(TAG, "loginName: " + mUser.loginName + "updateMicState: " + micException +
                " , isDark: " + isDark() + " , hasAudio: " + micState);
        // The exception icon appears only while the mic is on; a closed mic with an exception
        // still shows the plain closed icon.
        if (micException && micState) {//收到异常消息，麦克风异常要先显示
            this.micState.setVisibility(View.VISIBLE);
            this.micStateBg.setVisibility(View.VISIBLE);
            this.micStateBg.setBackground(null);
            voiceView.setVisibility(View.GONE);
            this.micState.setImageResource(UserManager.getInstance().isDarkTheme ? R.drawable.ic_mic_exception_dark : R.drawable.ic_mic_exception_light);
        } else if (micState) {
            this.micState.setVisibility(View.GONE);
            this.micStateBg.setVisibility(View.GONE);
            voiceView.setVisibility(View.VISIBLE);
        } else {
            //还是显示关闭麦克风状态
            this.micStateBg.setVisibility(View.VISIBLE);
            this.micStateBg.setBackgroundResource(R.drawable.rounded_background);
            this.micState.setVisibility(View.VISIBLE);
            this.micState.setImageResource(R.drawable.ic_mic_closed);
            voiceView.setVisibility(View.GONE);
        }
    }

    /**
     * Only a TrtcEngine is asked to refresh its local preview; other engines and a null engine are
     * ignored.
     */
    public void updateLocalView() {
        RtcEngine engine = Engines.engine;
        if (engine == null) {
            return;
        }
        if (engine instanceof TrtcEngine) {
            engine.updateLocalView();
        }
    }


    /**
     * Gets stream 0's view for the user's media id from the engine, moves it into videoContainer
     * and fills the container with it. It then requests the stream quality that matches the tile's
     * mode. Returns quietly when there is no engine, no media id or no view.
     */
    private void bindUserToVideo(User user) {
        RtcEngine engine = Engines.engine;
        if (engine == null) {
            return;
        }
        String userId = user.getIdOfMedia();
        if (userId == null) return;
        View videoView = engine.getVideoView(userId, 0);
        if (videoView == null) {
            UpimeLog.e(TAG, "videoView is null.");
            return;
        }
        // An Android View can have only one parent, so the view is detached from any earlier
        // container before addView; otherwise addView throws IllegalStateException.
        if (videoView.getParent() != null) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            parent.removeView(videoView);
        }
        videoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoContainer.addView(videoView);
        mHasBinderVideo = true;
        updateVideoStreamType();
        // When running on TRTC and the bound id is the self user's idOfMedia1, the local preview
        // is refreshed after it is placed in the new container.
        if (Engines.engine instanceof TrtcEngine && UserManager.getInstance().getSelf() != null) {
            if (userId.equals(String.valueOf(UserManager.getInstance().getSelf().idOfMedia1))) {
                engine.updateLocalView();
            }
        }
    }

    /**
     * Applies to remote users only. A floating tile asks for the high-quality stream and a tile in
     * the list asks for the low one, so moving a tile in or out must call this again.
     */
    void updateVideoStreamType() {
        if (mUser == null || mUser.isSelf || Engines.engine == null) return;
        Engines.engine.setRemoteVideoStreamType(mUser.getIdOfMedia(), isMovedOutFromListView() ? EngineConfig.VIDEO_STREAM_TYPE_HIGH : EngineConfig.VIDEO_STREAM_TYPE_LOW);
    }

    /**
     * Reuses clRoot's background, or creates a GradientDrawable with 4 dp corners if there is
     * none. Colour priority is: selected border colour, then the user's groupColor string, then
     * the theme default (border_dark or new_border_light).
     */
    private void updateBorder() {
        if (mUser == null) {
            return;
        }
        Drawable drawable = clRoot.getBackground();
        if (drawable == null) {
            drawable = new GradientDrawable();
            ((GradientDrawable) drawable).setCornerRadius(convertDpToPixel(4, getContext()));
        }
        int color = getResources().getColor(R.color.border_dark);
        if (isBeSelected()) {
            color = getResources().getColor(R.color.border_colors);
        } else if (!TextUtils.isEmpty(mUser.groupColor)) {
            color = Color.parseColor(mUser.groupColor);
        } else {
            color = isDark() ? color : getResources().getColor(R.color.new_border_light);
        }
        // Only a GradientDrawable can be recoloured here; any other background is set back
        // unchanged.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        }
        clRoot.setBackground(drawable);
    }

    /**
     * Floating tiles count as selected while the inline bar is visible; tiles in the list count as
     * selected while their popup is showing.
     */
    private boolean isBeSelected() {
        return isMovedOutFromListView() ? mControlLayout.getVisibility() == View.VISIBLE :
                mCameraPopWindow != null && mCameraPopWindow.isShowing();
    }

    /**
     * Decides whether to send an enable or disable mic command. While live connecting,
     * non-managers and the self tile always send. A manager tapping a speaker gets a toast and
     * nothing is sent, and a manager tapping a non-speaker can only close an open mic. Outside
     * live connect, managers always send and others may only close their own open mic.
     */
    private void onAudioClick() {
        if (mUser != null) {
            boolean audioOpen = mUser.isAudioOpen();
            boolean selfOpened = mUser.isSelf && audioOpen;
            boolean forbiddenTip = !UserManager.getInstance().isSelfManager() && mUser.isSelf && !audioOpen;
            boolean enable = !audioOpen;
            boolean send = audioOpen;
            if (UserManager.getInstance().getLiveConnecting()) {
                if (!UserManager.getInstance().isSelfManager() || mUser.isSelf) {
                    send = true;
                } else if (mUser.isSpeaker()) {
                    FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_FORBIDDEN_CLOSE_MIC));
                    send = false;
                }
            } else {
                send = UserManager.getInstance().isSelfManager() || selfOpened;
            }
            // When nothing is sent, a non-manager tapping their own closed mic gets the
            // forbidden-open toast. For example, a listener's own closed mic outside live connect
            // gives send false and forbiddenTip true.
            if (send) {
                EnableCmd cmd;
                if (enable) {
                    cmd = new EnableCmd();
                } else {
                    cmd = new DisableCmd();
                }
                cmd.id = mUser.loginName;
                cmd.status = 1;// 1麦克风
                FlutterApi.noticeCmd(cmd);
            } else if (forbiddenTip) {
                FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_FORBIDDEN_OPEN_MIC));
            }
        }
    }

    /**
     * Same decision shape as onAudioClick, with the camera toasts. Outside live connect, a
     * listener or visitor may still close their own open camera, except while the video wall is
     * open or avatar detection is enabled. In that case nothing is sent and no toast appears,
     * because the camera is open.
     */
    private void onVideoClick() {
        if (mUser != null) {
            boolean cameraOpen = mUser.isCameraOpen();
            boolean restrict = (mUser.isListener() || mUser.isVisitor()) && mUser.isSelf && cameraOpen;
            boolean forbiddenTip = !UserManager.getInstance().isSelfManager() && mUser.isSelf && !cameraOpen;
            boolean enable = !cameraOpen;
            boolean send = cameraOpen;
            if (UserManager.getInstance().getLiveConnecting()) {
                if (!UserManager.getInstance().isSelfManager() || mUser.isSelf) {
                    send = true;
                } else if (mUser.isSpeaker()) {
                    FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_FORBIDDEN_CLOSE_CAMERA));
                    send = false;
                }
            } else {
                send = (UserManager.getInstance().isSelfManager() || restrict);
                boolean videoWall = UserManager.getInstance().mVideoWallOpened;
                boolean trace = Engines.mAvatarMonitoring != null && Engines.mAvatarMonitoring.isDetectionEnabled();
                if (restrict && (videoWall || trace)) {
                    send = false;
                }
            }
            if (send) {
                EnableCmd cmd;
                if (enable) {
                    cmd = new EnableCmd();
                } else {
                    cmd = new DisableCmd();
                }
                cmd.id = mUser.loginName;
                cmd.status = 4;// 4摄像头
                FlutterApi.noticeCmd(cmd);
            } else if (forbiddenTip) {
                FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_FORBIDDEN_OPEN_CAM));
            }
        }
    }

    /**
     * Managers only. Sends EnableCmd when writing is currently off and DisableCmd when it is on,
     * with status 2.
     */
    private void onWriteClick() {
        if (mUser != null && UserManager.getInstance().isSelfManager()) {
            EnableCmd cmd;
            if (!mUser.isWriteEnable()) {
                cmd = new EnableCmd();
            } else {
                cmd = new DisableCmd();
            }
            cmd.id = mUser.loginName;
            cmd.status = 2;// 2板书
            FlutterApi.noticeCmd(cmd);
        }
    }

    /**
     * The engine and the self-only MirrorChangeCmd read mUser.isMirror after updateMirror has run,
     * so they use whatever value that call left. The command sends 1 for mirrored and 0 for not.
     */
    private void onMirrorClick() {
        if (Engines.engine == null) return;
        updateMirror(!mUser.isMirror);
        Engines.engine.setMirror(mUser.getIdOfMedia(), mUser.isMirror, 0);
        if (mUser.isSelf) {
            FlutterApi.noticeCmd(new MirrorChangeCmd(mUser.isMirror ? 1 : 0));
        }
    }

    private void dismissPopwindow() {
        if (mCameraPopWindow != null) {
            mCameraPopWindow.dismiss();
        }
    }

    /**
     * A floating tile is moved back into the list. A tile in the list is moved out only if the
     * media-count check passes, and otherwise a toast is shown. Nothing happens without a list
     * ancestor or when checkConflictWithHead reports a conflict; in the handled cases the popup is
     * closed afterwards.
     */
    private void onMoveInOut() {
        HorizontalListHeadView listHeadView = findRootAncestor();
        if (listHeadView == null) return;
        if (UserManager.getInstance().checkConflictWithHead()) return;
        if (isMovedOutFromListView()) {
            listHeadView.moveHeaderViewIn(NormalHeaderView.this, true);
        } else {
            if (checkMediaCount()) {
                listHeadView.moveHeaderViewOut(NormalHeaderView.this, true);
            }
        }
        dismissPopwindow();
    }

    private void onCloseLiveConnect() {
        if (mUser != null && !TextUtils.isEmpty(mUser.loginName)) {
            FlutterApi.noticeCmd(new LiveConnectDownCmd(mUser.loginName));
        }
    }

    /**
     * Returns false and sends the media-count toast when the count is exceeded. Moving out, full
     * screen and marking from the list all depend on this check.
     */
    private boolean checkMediaCount() {
        if (UserManager.getInstance().isExceedMediaCount()) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_MEDIACOUNT));
            return false;
        }
        return true;
    }

    /**
     * Walks up to the nearest HorizontalListHeadView. That is the direct parent while floating and
     * a further ancestor while in the list, and the result is null once the tile is detached from
     * it.
     */
    private HorizontalListHeadView findRootAncestor() {
        ViewParent parent = getParent();
        while (null != parent) {
            if (parent instanceof HorizontalListHeadView) {
                return (HorizontalListHeadView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Only sends the request. The local fix state changes when updateHeadState receives type 4.
     */
    private void onFixClick() {
        if (mUser != null) {
            HeaderFixCmd cmd = new HeaderFixCmd();
            cmd.name = mUser.loginName;
            FlutterApi.noticeCmd(cmd);
        }
    }

    /**
     * Already-marked users are ignored. A tile in the list must also pass the media-count check,
     * which may show a toast, before the VideoMarkCmd with media id and login name is sent.
     */
    private void markVideo() {
        if (mUser != null && !mUser.isMarked) {
            if (!isMovedOutFromListView() && !checkMediaCount()) return;
            VideoMarkCmd cmd = new VideoMarkCmd();
            cmd.uid = mUser.getIdOfMedia();
            cmd.loginName = mUser.loginName;
            FlutterApi.noticeCmd(cmd);
        }
    }

    /**
     * Subscribes to the ancestor's activation observable; onDetachedFromWindow removes the
     * subscription so a detached tile no longer receives updates.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        HorizontalListHeadView view = findRootAncestor();
        if (null != view) {
            if (null != view.activatedStateObservable) {
                view.activatedStateObservable.addObserver(this);
            }
        }
    }

    /**
     * Releases the engine's video view only when the camera is closed, so an open stream's view is
     * kept. Then closes the popup, unsubscribes from the observable and calls reset().
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UpimeLog.i(TAG, "onDetachedFromWindow.");
        if (null != mUser) {
            UpimeLog.i(TAG, "onDetachedFromWindow: " + mUser.loginName + " , cameraOpen: " + mUser.isCameraOpen());
            if (Engines.engine != null && !mUser.isCameraOpen())
                Engines.engine.releaseVideoView(mUser.getIdOfMedia(), 0);
        }
        dismissPopwindow();
        HorizontalListHeadView view = findRootAncestor();
        if (view != null) {
            if (view.activatedStateObservable != null) {
                view.activatedStateObservable.deleteObserver(this);
            }
        }
        reset();
    }

    /**
     * An ACTION_UP inside the score pill's on-screen rect sends a ScoreCmd and skips the gesture
     * detector. If the detector handles the event it is consumed. After that, only managers
     * without a zoom restriction reach the move and resize logic, and every other case still
     * consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean dispatchSuper = true;
        int[] effectViewLoc = new int[2];
        mLlScore.getLocationOnScreen(effectViewLoc);
        Rect effectViewRect = new Rect();
        mLlScore.getLocalVisibleRect(effectViewRect);
        //在积分view区域内抬起时发送积分命令，不再交给手势处理
        if (event.getRawX() >= effectViewLoc[0] && event.getRawX() <= effectViewLoc[0] + (effectViewRect.right - effectViewRect.left) && event.getRawY() >= effectViewLoc[1] && event.getRawY() <= effectViewLoc[1] + (effectViewRect.bottom - effectViewRect.top) && MotionEvent.ACTION_UP == event.getAction()) {
            dispatchSuper = false;
            UpimeLog.i(TAG, "send score command to flutter onTouchEvent.");
            if (null != mUser) {
                FlutterApi.noticeCmd(new ScoreCmd(mUser.loginName));
            }
        }
        if ((dispatchSuper) && mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (isSelfManager() && !UserManager.getInstance().restrictAvatarZoom()) {
            // After a move or resize, a floating tile that is neither double-tapped nor filled is
            // handed to its parent's dragViewUpWindow.
            if (!isDoubleTap && !mIsFill && isMovedOutFromListView() && event.getAction() == MotionEvent.ACTION_UP && opType != OP_NORMAL) {
                ViewParent parent = getParent();
                if (parent instanceof HorizontalListHeadView) {
                    ((HorizontalListHeadView) parent).dragViewUpWindow(this);
                }
            }
            // A tile in the list consumes its ACTION_UP here so the move and resize logic never
            // runs for it.
            if (!isMovedOutFromListView() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                return true;
            }
            return dealWithTouchEvent(event);
        }
        return true;
    }

    private boolean dealWithTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                UpimeLog.d(TAG, "Action down lastX : " + lastX + " , lastY: " + lastY);
                opType = OP_MOVE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                opType = OP_RESIZE;
                // The starting span uses pointers 0 and 1. Each move step then resizes by how much
                // that span changed.
                lastDistance = getDistance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                boolean isOut = isMovedOutFromListView();
                UpimeLog.d(TAG, "Action Pointer Up isOut: " + isOut + " , pointerUpCount: " + event.getPointerCount());
                // getPointerCount during ACTION_POINTER_UP still includes the pointer that is
                // lifting. When this branch runs, the tile is clamped into the Upime area,
                // reported, and set back to OP_NORMAL so the remaining finger neither moves nor
                // resizes it.
                if (isOut || event.getPointerCount() < 2) {
                    updateHeaderResizeLoc();
                    sendUpTouchEvent();
                    opType = OP_NORMAL;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getRawX() - lastX);
                float dy = Math.abs(event.getRawY() - lastY);
                // A threshold of more than 1 px filters out jitter, while any resize step counts
                // as movement.
                if ((dx > 1 || dy > 1) || (opType == OP_RESIZE)) {
                    mIsMove = true;
                }
                if (isMovedOutFromListView()) {
                    if (opType == OP_MOVE) {
                        translationXYInMove(event);
                    } else if (opType == OP_RESIZE) {
                        double w = UpimeHelper.getInstance().getUpimeWidth();
                        double h = UpimeHelper.getInstance().getUpimeHeight();
                        float ds = getDistance(event);
                        // Spreading the fingers is ignored once the tile already fills the Upime
                        // width or height. Pinching in still shrinks it.
                        if (ds >= lastDistance && (getWidth() >= w || getHeight() >= h)) {
                            break;
                        }
                        // The pixel change in pinch span is passed on as growth, and the new span
                        // becomes the base for the next step.
                        resizeHeaderView((ds - lastDistance), (int) w, (int) h);
                        lastDistance = ds;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The ACTION_UP that ends a double tap is swallowed, and the flag is cleared so
                // the next ACTION_UP is handled normally.
                if (isDoubleTap) {
                    isDoubleTap = false;
                    break;
                }
                // A move or resize ends with final positioning and edge snapping, while OP_NORMAL
                // only clamps. The size is then corrected and the tile raised above its siblings.
                // The location is reported once if the tile moved.
                if (opType == OP_MOVE || opType == OP_RESIZE) {
                    translationXYInEventUp(event);
                } else if (opType == OP_NORMAL) {
                    updateHeaderResizeLoc();
                }
                resizeLayoutIfNeeded();
                if (getParent() != null) {
                    getParent().bringChildToFront(this);
                }
                if (mIsMove) {
                    mIsMove = false;
                    sendUpTouchEvent();
                    break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Only a manager's floating tile reports, using its on-screen position and pixel size. The
     * location is saved as mLastHeaderLocation only when not full screen, so exiting full screen
     * restores the size from before. Returns whether anything was sent.
     */
    boolean sendUpTouchEvent() {
        boolean send = false;
        if (isSelfManager() && isMovedOutFromListView()) {
            if (mUser == null) {
                return false;
            }
            send = true;
            HeaderLocation headerLocation = new HeaderLocation(mUser.idOfMedia1, mUser.loginName);
            int[] location = new int[2];
            getLocationOnScreen(location);
            headerLocation.left = location[0];
            headerLocation.top = location[1];
            headerLocation.width = getWidth();
            headerLocation.height = getHeight();
            sendLocation(headerLocation);
            if (!isFullScreen()) {
                mLastHeaderLocation = headerLocation;
            }
            if (null != mLastHeaderLocation) {
                HorizontalListHeadView headGroup = findRootAncestor();
                if (null != headGroup) headGroup.updateHeaderLocation(mLastHeaderLocation);
            }
        }
        return send;
    }

    /**
     * The ratio is updated from the reported size only when both sides are non-zero, so later
     * pinches keep the proportions of the last reported size.
     */
    public void sendLocation(HeaderLocation location) {
        if (location.height != 0 && location.width != 0) {
            ratio = location.width / location.height;
        }
        FlutterApi.noticeCmd(new HeaderLocCmd(location));
    }

    /**
     * 双指缩放时，保持锁定长宽比
     */
    protected void resizeHeaderView(float dp, int maxW, int maxH) {
        // The pinch delta is scaled by ratio to get the width change, and height is then derived
        // from width. With ratio 2.0 and dp 10, dx is 20 and a 400x200 tile becomes 420x210.
        // leftMargin drops by 10 and topMargin by 5, so the tile grows around its centre.
        mIsFill = false;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            int dx = (int) (dp * ratio);
            // A pinch small enough to round dx to 0 changes nothing, although mIsFill has already
            // been cleared.
            if (dx == 0) return;
            lp.width += dx;
            if (lp.width > maxW) {
                lp.width = maxW;
                lp.height = (int) (lp.width / ratio);
            }
            int minWidth = getMinWidth(getContext());
            if (lp.width < minWidth) {
                lp.width = minWidth;
                lp.height = (int) (lp.width / ratio);
            }
            if (lp.height > maxH) {
                lp.height = maxH;
                lp.width = (int) (lp.height * ratio);
            }
            // Height is always recomputed from the clamped width, so the ratio wins over the
            // earlier height clamps. Only the minimum-height check afterwards can widen the tile
            // again.
            lp.height = (int) (lp.width / ratio);
            if (lp.height < getMinHeight(getContext())) {
                lp.height = getMinHeight(getContext());
                lp.width = (int) (lp.height * ratio);
            }
            // Margins shift only while a side is below its maximum, so a tile at full size is not
            // pushed further left or up.
            if (lp.width < maxW) {
                ((ViewGroup.MarginLayoutParams) lp).leftMargin -= dx / 2;
            }
            if (lp.height < maxH) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin -= ((int) (dx / ratio)) / 2;
            }
            setLayoutParams(lp);
        }
    }

    protected void resizeHeaderView(float dx, float dy, int maxW, int maxH) {
        // The drag handle resizes each side independently by the raw deltas, clamps each into the
        // minimum and the Upime maximum, and then derives ratio from the result. For example,
        // 400x225 plus (40, 25) becomes 440x250 with a ratio of 1.76. Layout params that are not
        // margin params are left untouched.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            if (dx == 0 && dy == 0) return;
            lp.width += (int) dx;
            lp.height += (int) dy;
            if (lp.width > maxW) {
                lp.width = maxW;
            }
            int minWidth = getMinWidth(getContext());
            if (lp.width < minWidth) {
                lp.width = minWidth;
            }
            if (lp.height > maxH) {
                lp.height = maxH;
            }
            int minHeight = getMinHeight(getContext());
            if (lp.height < minHeight) {
                lp.height = minHeight;
            }
            ratio = lp.width / (double) lp.height;
            setLayoutParams(lp);
        }
    }

    /**
     * Moves the tile by the delta since the last event and keeps it inside the parent. With a 1000
     * px parent, a 300 px tile at x 650 moved +100 is stopped at 700.
     */
    private void translationXYInMove(MotionEvent event) {
        float dx = event.getRawX() - lastX;
        float dy = event.getRawY() - lastY;
        float translationX = getX() + dx;
        float translationY = getY() + dy;
        translationX = Math.max(0, translationX);
        translationY = Math.max(0, translationY);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            if ((getWidth() + translationX) > parent.getWidth()) {
                translationX = parent.getWidth() - getWidth();
            }
            if ((getHeight() + translationY) > parent.getHeight()) {
                translationY = parent.getHeight() - getHeight();
            }
        }
        setX(translationX);
        setY(translationY);
        lastX = event.getRawX();
        lastY = event.getRawY();
    }

    /**
     * Applies the same parent clamp as during a move, then snaps using the on-screen position from
     * before this final move. The tile is shifted right or left to stay inside the Upime width. It
     * is shifted down only when its top lies between the head height and the Upime top: with Upime
     * top 100 and head height 60, a top of 80 moves down 20 and a top of 40 is left alone.
     */
    private void translationXYInEventUp(MotionEvent event) {
        float dx = event.getRawX() - lastX;
        float dy = event.getRawY() - lastY;
        float translationX = getX() + dx;
        float translationY = getY() + dy;
        translationX = Math.max(0, translationX);
        translationY = Math.max(0, translationY);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            if ((getWidth() + translationX) > parent.getWidth()) {
                translationX = parent.getWidth() - getWidth();
            }
            if ((getHeight() + translationY) > parent.getHeight()) {
                translationY = parent.getHeight() - getHeight();
            }
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        double upimeX = UpimeHelper.getInstance().getUpimeLeft();
        double upimeY = UpimeHelper.getInstance().getUpimeTop();
        double headHeight = UpimeHelper.getInstance().getHeadHeight();
        if (location[1] < upimeY && location[1] >= headHeight) {
            translationY += (float) (upimeY - location[1]);
        }
        if (location[0] < UpimeHelper.getInstance().getUpimeLeft()) {
            translationX += (float) (upimeX - location[0]);
        }
        double upimeW = UpimeHelper.getInstance().getUpimeWidth();
        if ((location[0] + getWidth()) > upimeX + upimeW) {
            translationX -= (float) ((location[0] + getWidth()) - upimeX - upimeW);
        }
        setX(translationX);
        setY(translationY);
        lastX = event.getRawX();
        lastY = event.getRawY();
    }

    /**
     * Pulls the tile back inside the Upime rectangle. The right and bottom checks run after the
     * left and top checks, so they take priority when the tile is larger than the area. With an
     * area from 0 to 1200 wide, a 300 px tile at x 1000 is moved to 900.
     */
    private void updateHeaderResizeLoc() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        double upimeX = UpimeHelper.getInstance().getUpimeLeft();
        double upimeY = UpimeHelper.getInstance().getUpimeTop();
        double upimeW = UpimeHelper.getInstance().getUpimeWidth();
        double upimeH = UpimeHelper.getInstance().getUpimeHeight();
        if (location[0] < upimeX) {
            setX((float) upimeX);
        }
        if (location[1] < upimeY) {
            setY((float) upimeY);
        }
        if ((location[0] + getWidth()) > upimeX + upimeW) {
            setX((int) (upimeX + upimeW - getWidth()));
        }
        if ((location[1] + getHeight()) > upimeY + upimeH) {
            setY((int) (upimeY + upimeH - getHeight()));
        }
    }

    /**
     * Straight-line distance between pointers 0 and 1. If reading the second pointer throws, for
     * example with only one finger down, it falls back to 1.
     */
    private float getDistance(MotionEvent event) {
        try {
            float sx = event.getX(0) - event.getX(1);
            float sy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(sx * sx + sy * sy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Floating means the direct parent is the HorizontalListHeadView. A tile in the list sits
     * deeper, which is why findRootAncestor has to walk up.
     */
    private boolean isMovedOutFromListView() {
        return getParent() instanceof HorizontalListHeadView;
    }

    /**
     * Minimum floating size is 182x102 dp. Resizing, location updates and exiting full screen all
     * enforce it.
     */
    static int getMinWidth(Context context) {
        return (int) convertDpToPixel(182, context);
    }

    static int getMinHeight(Context context) {
        return (int) convertDpToPixel(102, context);
    }

    private boolean isSelfManager() {
        return UserManager.getInstance().isSelfManager();
    }

    /**
     * Only managers toggle full screen; for anyone else a double tap does nothing here.
     */
    @Override
    protected void doubleTap() {
        if (isSelfManager()) {
            if (!isFullScreen()) {
                enterFullScreen();
            } else {
                exitFullScreen();
            }
        }
    }

    /**
     * 判断是否全屏
     */
    private boolean isFullScreen() {
        // Full screen means the pixel size exactly equals the Upime size. A tile even one pixel
        // smaller counts as not full screen.
        return getWidth() == UpimeHelper.getInstance().getUpimeWidth() && getHeight() == UpimeHelper.getInstance().getUpimeHeight();
    }

    /**
     * 记录进入全屏前是否在列表中
     */
    public void updateInListViewBeforeFullScreen() {
        mInListViewBeforeFullScreen = !isMovedOutFromListView();
    }

    /**
     * 进入全屏
     */
    private void enterFullScreen() {
        // Gives up on a head conflict, when a tile in the list fails the media-count check, under
        // a zoom restriction, or in a discuss group for non-manager users. The target location
        // covers the whole Upime area.
        if (UserManager.getInstance().checkConflictWithHead()) return;
        if (!isMovedOutFromListView() && !checkMediaCount()) {
            return;
        }
        if (UserManager.getInstance().restrictAvatarZoom()) return;
        if (UserManager.getInstance().isDiscussGroup() && !mUser.isManager()) return;
        HeaderLocation headerLocation = new HeaderLocation(mUser != null ? mUser.idOfMedia1 : 0, mUser != null ? mUser.loginName : "");
        headerLocation.left = UpimeHelper.getInstance().getUpimeLeft();
        headerLocation.top = UpimeHelper.getInstance().getUpimeTop();
        headerLocation.width = UpimeHelper.getInstance().getUpimeWidth();
        headerLocation.height = UpimeHelper.getInstance().getUpimeHeight();
        updateInListViewBeforeFullScreen();
        // An already floating tile first saves its current geometry if nothing is saved, then on
        // the next frame takes the area as margins and size. Translations are zeroed because
        // dragging positions it through setX/setY. A tile in the list is instead moved out by the
        // ancestor with the full-area location.
        if (!mInListViewBeforeFullScreen) {
            if (mLastHeaderLocation == null) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                mLastHeaderLocation = new HeaderLocation(mUser.idOfMedia1, mUser.loginName);
                mLastHeaderLocation.left = location[0];
                mLastHeaderLocation.top = location[1];
                mLastHeaderLocation.width = getWidth();
                mLastHeaderLocation.height = getHeight();
            }
            post(() -> {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                if (lp != null) {
                    lp.width = (int) headerLocation.width;
                    lp.height = (int) headerLocation.height;
                } else {
                    lp = new FrameLayout.LayoutParams((int) headerLocation.width, (int) headerLocation.height);
                }
                lp.leftMargin = (int) headerLocation.left;
                lp.topMargin = (int) headerLocation.top;
                setLayoutParams(lp);
                setTranslationX(0);
                setTranslationY(0);
                isDoubleTap = false;
                sendLocation(headerLocation);
            });
        } else {
            HorizontalListHeadView headGroup = findRootAncestor();
            if (null != headGroup) headGroup.moveHeaderViewOut(this, headerLocation, false, true);
            isDoubleTap = false;
            sendLocation(headerLocation);
        }
        UpimeLog.d(TAG, "enterFullScreen: " + getX() + "," + getY());
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        // A tile that was in the list goes back into it. Otherwise the saved geometry, at least
        // the minimum size, is applied on the next frame, while the saved location is reported
        // right away. With neither a list origin nor a saved location, only the log line runs.
        if (mInListViewBeforeFullScreen) {
            HorizontalListHeadView view = findRootAncestor();
            if (null != view) view.moveHeaderViewIn(this, true);
        } else if (mLastHeaderLocation != null) {
            post(() -> {
                final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                lp.width = Math.max((int) mLastHeaderLocation.width, getMinWidth(getContext()));
                lp.height = Math.max((int) mLastHeaderLocation.height, getMinHeight(getContext()));
                lp.leftMargin = (int) mLastHeaderLocation.left;
                lp.topMargin = (int) mLastHeaderLocation.top;
                setLayoutParams(lp);
            });
            sendLocation(mLastHeaderLocation);
        }
        UpimeLog.d(TAG, "exitFullScreen: " + getX() + "," + getY());
    }

    /**
     * The score pill is hidden for manager users and during live connect. Otherwise it is shown
     * along with the top-left layout, with text coloured for the theme.
     */
    private void showScore() {
        boolean show = !mUser.isManager() && !UserManager.getInstance().getLiveConnecting();
        if (!show) {
            mLlScore.setVisibility(View.GONE);
            return;
        }
        leftTopLayout.setVisibility(View.VISIBLE);
        mLlScore.setVisibility(View.VISIBLE);
        mMedalCount.setTextColor(isDark() ? getResources().getColor(R.color.teacher_name_dark) : getResources().getColor(R.color.teacher_name_white));
        mMedalCount.setText(getScore());
    }

    /**
     * Scores of 1000 and up are shown in whole thousands: 999 gives 999, 1500 gives 1k+, and 9000
     * and above give 9k+. An unbound tile shows 0.
     */
    private String getScore() {
        if (null == mUser) return String.valueOf(0);
        int kScore = mUser.score / 1000;
        if (kScore >= 9) return "9k+";
        else if (kScore >= 1) return kScore + "k+";
        return String.valueOf(mUser.score);
    }

    /**
     * 单击事件
     */
    @Override
    protected void singleTap() {
        // A floating tile toggles its inline bar. Showing the bar hides the top-right layout and
        // binds the button fields back to the inline buttons, and a tap in either direction
        // reports the location. A tile in the list toggles its popup, and only opening it counts
        // as a selection, which is announced to the ancestor's observable so other tiles close
        // their popups.
        mSingleTapTime = System.currentTimeMillis();
        boolean select = false;
        if (isMovedOutFromListView()) {
            if (mControlLayout.getVisibility() == VISIBLE) {
                mControlLayout.setVisibility(GONE);
            } else {
                mControlLayout.setVisibility(VISIBLE);
                if (null != rightTopLayout) rightTopLayout.setVisibility(INVISIBLE);
                initControlLayout();
            }
            sendUpTouchEvent();
        } else {
            if (mCameraPopWindow == null || !mCameraPopWindow.isShowing()) {
                select = true;
                showCameraActionPop();
            } else {
                mCameraPopWindow.dismiss();
                select = false;
            }
        }
        updateBorder();
        updateFixState();
        updateMicState(null != mUser && mUser.mIsMicException);
        if (select) {
            HorizontalListHeadView view = findRootAncestor();
            if (null != view) {
                if (null != view.activatedStateObservable)
                    view.activatedStateObservable.activateUser(mUser);
            }
        }
    }

    private void showCameraActionPop() {
        if (mDismissTime != 0 && mSingleTapTime != 0 && (mSingleTapTime - mDismissTime) < 400) // 避免从显示直接变隐藏
            return;
        // The popup is created once per tile. Its constructor moves the shared button fields over
        // to the popup's buttons.
        if (mCameraPopWindow == null) {
            mCameraPopWindow = new VideoActionPopupWindow(this);
        }
        mCameraPopWindow.updateUI();
        mCameraPopWindow.showAsDropDown();
        // On dismissal the time is stamped for the tap check above, and the border, fix and mic
        // indicators drop their selected look.
        mCameraPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDismissTime = System.currentTimeMillis();
                updateBorder();
                updateFixState();
                updateMicState(mUser.mIsMicException);
            }
        });
    }

    /**
     * Popup of action buttons placed below the tile. Its width is 44 dp for each visible button,
     * and a handler re-centres it over the tile whenever its content width changes.
     */
    private class VideoActionPopupWindow extends PopupWindow {

        private final int LAYOUT_CHANGE = 1000;
        private final Handler mLayoutChgHandler;
        private final View mParentView;
        private View mPopContentView;
        private int mCurWidth = 0;
        private int mInitXoff = 0;
        private int mHeight = 0;
        private int mWidth = 0;
        private int mMarginTop = 0;
        private boolean mListenerAdded = false;

        public VideoActionPopupWindow(View parent) {
            // Re-centres the popup by half the difference between the content width and the tile
            // width, 3 dp below the tile. For example, 176 px of content over a 120 px tile gives
            // an offset of 28, applied as -28. update runs only when the offset changed.
            mLayoutChgHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case LAYOUT_CHANGE:
                            int yoffset = (int) convertDpToPixel(3, getContext());
                            int xoffset = (msg.arg1 - mCurWidth) / 2;
                            if (mInitXoff != xoffset) {
                                mInitXoff = xoffset;
                                update(mParentView, -xoffset, yoffset, -2, mHeight);
                            }
                            break;
                    }
                }
            };
            // initPopupView does not use the anchor, so mParentView can be assigned afterwards.
            initPopupView();
            this.mParentView = parent;
        }

        /**
         * Recounts the visible buttons, passing true so a fix button allowed by the fix state is
         * counted, and sizes the popup at 40 dp high and 44 dp per button. Four buttons give 176
         * dp. Sets the theme background (the light one is raised with translationZ) and queues a
         * re-centre.
         */
        void updateUI() {
            int count = updateButtonDisplayState(true);
            mHeight = (int) convertDpToPixel(40, getContext());
            mWidth = (int) convertDpToPixel(count * 44, mContext);
            mMarginTop = (int) convertDpToPixel(3, mContext);
            setWidth(mWidth);
            setHeight(mHeight);
            setFocusable(false);
            if (isDark()) {
                mPopContentView.setBackgroundResource(R.drawable.bg_raduis_4_dark);
            } else {
                mPopContentView.setBackgroundResource(R.drawable.bg_raduis_4_light);
                mPopContentView.setTranslationZ(30);
            }
            Message message = mLayoutChgHandler.obtainMessage(LAYOUT_CHANGE);
            message.arg1 = mWidth;
            mLayoutChgHandler.sendMessage(message);
        }

        /**
         * Re-centres with the real laid-out width each time the content lays out, because that can
         * differ from the width computed in updateUI.
         */
        private void addListener() {
            mPopContentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                           int oleft, int otop, int oright, int obottom) {
                    Message message = mLayoutChgHandler.obtainMessage(LAYOUT_CHANGE);
                    message.arg1 = view.getWidth();
                    mLayoutChgHandler.sendMessage(message);
                }
            });
        }

        /**
         * The light theme raises the tile so it draws above its neighbours. The first offset
         * centres the computed popup width over the tile, and the layout listener is added only on
         * the first show.
         */
        public void showAsDropDown() {
            if (!isDark()) {
                mParentView.setTranslationZ(30);
            }
            mCurWidth = mParentView.getWidth();
            mInitXoff = (mWidth - mCurWidth) / 2;
            showAsDropDown(mParentView, -mInitXoff, mMarginTop, Gravity.CENTER);
            if (!mListenerAdded) {
                addListener();
                mListenerAdded = true;
            }
        }

        /**
         * Points the shared button fields at the popup's buttons, so later state refreshes update
         * the popup. ivLiveConnect exists only here, and the popup content is marked activated.
         */
        private void initPopupView() {
            mPopContentView = LayoutInflater.from(getContext()).inflate(R.layout.video_view_pop_action, null);
            mPopContentView.setActivated(true);
            ivFix = mPopContentView.findViewById(R.id.ivFix);
            updateFixState(true);
            ivFix.setOnClickListener(v -> onFixClick());
            btnMirror = mPopContentView.findViewById(R.id.ivMirror);
            btnMirror.setOnClickListener(v -> onMirrorClick());
            ivMark = mPopContentView.findViewById(R.id.ivMark);
            ivMark.setOnClickListener(v -> markVideo());
            ivAudio = mPopContentView.findViewById(R.id.ivVoice);
            if (null != mUser && mUser.mMicDisable) ivAudio.setImageAlpha(40);
            ivAudio.setOnClickListener(v -> onAudioClick());
            ivVideo = mPopContentView.findViewById(R.id.ivCamera);
            if (null != mUser && mUser.mCamDisable) ivVideo.setImageAlpha(40);
            ivVideo.setOnClickListener(v -> onVideoClick());
            ivWrite = mPopContentView.findViewById(R.id.ivHanler);
            ivWrite.setOnClickListener(v -> onWriteClick());
            ivMoveInOut = mPopContentView.findViewById(R.id.ivFullScreen);
            ivMoveInOut.setOnClickListener(v -> onMoveInOut());
            ivLiveConnect = mPopContentView.findViewById(R.id.ivLiveConnect);
            ivLiveConnect.setOnClickListener(v -> onCloseLiveConnect());
            setContentView(mPopContentView);
            setOutsideTouchable(true);
        }
    }

    /**
     * 更新镜像
     */
    @Override
    public void updateMirror(boolean isMirror) {
        // Clears the cached payload first. Then the mirror button's selected state follows
        // mUser.isMirror and it is visible only while the camera is open; without a button only
        // the base update runs.
        mUser.setPayload(null);
        super.updateMirror(isMirror);
        if (btnMirror == null) return;
        btnMirror.setSelected(mUser.isMirror);
        btnMirror.setVisibility(mUser.isCameraOpen() ? VISIBLE : GONE);
    }

    /**
     * Watermark settings are applied from every location, starting or stopping its timer. A self
     * assistant then ignores locations carrying its own login name. Other locations are applied
     * without enforcing the minimum size.
     */
    public void onLocationChanged(HeaderLocation location, boolean update) {
        UpimeLog.i(TAG, "location: " + location);
        if (location == null) return;
        if (location.waterMarkOption.mShowWaterMark) {
            mWaterMarkView.setVisibility(View.VISIBLE);
            mWaterMarkView.mWaterMarkOption = location.waterMarkOption;
            mWaterMarkView.startTimer();
        } else {
            mWaterMarkView.stopTimer();
            mWaterMarkView.setVisibility(View.GONE);
        }
        if (UserManager.getInstance().isSelfAssistant() && null != location.loginName && null != UserManager.getInstance().getSelf() && location.loginName.equals(UserManager.getInstance().getSelf().loginName)) {
            UpimeLog.d(TAG, "onLocationChanged assistant self.");
            return;
        }
        onLocationChanged(location, update, false);
    }

    /**
     * Applies only to the tile whose idOfMedia1 matches and always saves the location as the last
     * one. A location that does not move out only refreshes the badge. Otherwise the size is set
     * (raised to the minimum when resize is true), and left/top are pulled back so the right and
     * bottom edges stay in the Upime area: with a 1200 px area starting at 0, left 1000 and width
     * 300 gives 900.
     */
    public void onLocationChanged(HeaderLocation location, boolean update, boolean resize) {
        if (mUser == null || location == null) return;
        if (mUser.idOfMedia1 != location.uid) return;
        this.mLastHeaderLocation = location;
        if (!location.shouldMoveOut()) {
            updateMicOpenTimes(mUser);
            return;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            // Non-frame params are copied into FrameLayout params so they have margins for the
            // update path.
            lp = new FrameLayout.LayoutParams(lp);
        }
        if (resize) {
            lp.width = Math.max((int) location.width, getMinWidth(getContext()));
            lp.height = Math.max((int) location.height, getMinHeight(getContext()));
        } else {
            lp.width = (int) location.width;
            lp.height = (int) location.height;
        }
        double left = location.left;
        double top = location.top;
        if (lp.width + left > UpimeHelper.getInstance().getUpimeLeft() + UpimeHelper.getInstance().getUpimeWidth()) {
            left = (int) (UpimeHelper.getInstance().getUpimeLeft() + UpimeHelper.getInstance().getUpimeWidth() - lp.width);
        }
        if (lp.height + top > UpimeHelper.getInstance().getUpimeTop() + UpimeHelper.getInstance().getUpimeHeight()) {
            top = (int) (UpimeHelper.getInstance().getUpimeTop() + UpimeHelper.getInstance().getUpimeHeight() - lp.height);
        }
        // update writes the position as margins; otherwise it is applied through setX/setY, as
        // dragging does.
        if (update) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) lp;
            frameLayoutParams.topMargin = (int) top;
            frameLayoutParams.leftMargin = (int) left;
        } else {
            setX((float) left);
            setY((float) top);
        }
        setLayoutParams(lp);
        if (UserManager.getInstance().getAvatarFreeScale()) {
            ratio = lp.width / (double) lp.height;
        }
        if (getParent() != null) {
            getParent().bringChildToFront(this);
        }
        updateMicOpenTimes(mUser);
    }


    void resizeLayoutIfNeeded() {
        //仅在画中画（移出列表）状态下调整尺寸
        if (!isMovedOutFromListView()) return;
        UpimeLog.d(TAG, "resizeLayoutIfNeeded.");
        // Sizes start at least at the minimum. Under free scale each side is capped separately at
        // the Upime size. Otherwise, reaching the area on either side snaps the tile to the full
        // area at the Upime origin: 1300x700 in a 1200x675 area becomes 1200x675.
        int upatedW = Math.max(getMinWidth(getContext()), getWidth());
        int updateH = Math.max(getMinHeight(getContext()), getHeight());
        boolean needRelayout = false;
        boolean needUpdateLoc = false;
        if (UserManager.getInstance().getAvatarFreeScale()) {
            if (updateH >= UpimeHelper.getInstance().getUpimeHeight()) {
                updateH = (int) UpimeHelper.getInstance().getUpimeHeight();
            }
            if (upatedW >= UpimeHelper.getInstance().getUpimeWidth()) {
                upatedW = (int) UpimeHelper.getInstance().getUpimeWidth();
            }
        } else {
            if (updateH >= UpimeHelper.getInstance().getUpimeHeight() || upatedW >= UpimeHelper.getInstance().getUpimeWidth()) {
                updateH = (int) UpimeHelper.getInstance().getUpimeHeight();
                upatedW = (int) UpimeHelper.getInstance().getUpimeWidth();
                needUpdateLoc = true;
            }
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without existing params a plain ViewGroup.LayoutParams is created, and a relayout is
        // always requested.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(upatedW, updateH);
            needRelayout = true;
        } else {
            if (lp.width != upatedW) {
                needRelayout = true;
                lp.width = upatedW;
            }
            if (lp.height != updateH) {
                needRelayout = true;
                lp.height = updateH;
            }
        }
        if (needRelayout) {
            setLayoutParams(lp);
        }
        if (needUpdateLoc) {
            setX((float) UpimeHelper.getInstance().getUpimeLeft());
            setY((float) UpimeHelper.getInstance().getUpimeTop());
        }
    }

    @Override
    protected void onVolumeChange(Map<String, Integer> levelMap) {
        // The meter is hidden for closed audio, mocked users, and a floating tile whose inline bar
        // is showing.
        if (voiceView == null) return;
        if (levelMap == null) return;
        if (null == mUser || !mUser.isAudioOpen()) {
            voiceView.setVisibility(View.GONE);
            return;
        }
        if (null != mUser && mUser.mIsMocked) {
            voiceView.setVisibility(View.GONE);
            return;
        }
        if (isMovedOutFromListView() && mControlLayout.getVisibility() == View.VISIBLE) {//画中画状态，控制显隐
            voiceView.setVisibility(View.GONE);
            return;
        }
        // The self user's level is looked up under the key "0" and everyone else's under their
        // media id. A level becomes bars as volume/20 plus 1 below 100: 45 gives 3, 0 gives 1 and
        // 100 gives 5. isShowVoice can still keep the meter hidden.
        String uid = mUser.isSelf ? String.valueOf(0) : mUser.getIdOfMedia();
        for (String id : levelMap.keySet()) {
            int volume = levelMap.get(id);
            if (uid != null && uid.equals(id)) {
                if (isShowVoice) {
                    voiceView.setVisibility(View.VISIBLE);
                    voiceView.setRect(volume / 20 + (volume < 100 ? 1 : 0));
                } else {
                    voiceView.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * 更新特性化信息
     */
    public void updateHeadState(UpdateHeadStateCmd.State data) {
        // Clears the cached payload and then updates the one User field named by data.type,
        // refreshing only the indicators that field affects. Unknown types only clear the payload.
        // The cast expects an Integer for the numeric types, a Boolean for types 5, 8 and 13, and
        // a String for type 6.
        mUser.setPayload(null);
        switch (data.type) {
            case 4://固定
                mUser.fixState = (int) data.value;
                updateFixState();
                break;
            case 3://状态位
                int status = (int) data.value;
                int oldStatus = mUser.getStatus1();
                mUser.setStatus1(status);
                // XOR keeps only the flipped status bits. For example, old 5 and new 1 give 4,
                // which refreshes the video area; rebinding is skipped only for the self user with
                // a resident camera. A flip of the value-1 bit hides the meter when audio is now
                // closed.
                int changedBit = oldStatus ^ status;
                if ((changedBit & 4) != 0) {
                    boolean flag = UserManager.getInstance().isResidentCamera() && mUser.isSelf;
                    if (flag) {
                        updateVideoState(false);
                    } else {
                        updateVideoState(true);
                    }
                }
                if ((changedBit & 1) != 0) {
                    if (!mUser.isAudioOpen()) {
                        voiceView.setVisibility(View.GONE);
                    }
                }
                // An open popup is resized to fit the new button set; otherwise the inline buttons
                // are refreshed.
                if (null != mCameraPopWindow && mCameraPopWindow.isShowing()) {
                    mCameraPopWindow.updateUI();
                } else {
                    updateButtonDisplayState();
                }
                break;
            case 7:
                mUser.status2 = (int) data.value;
                break;
            case 5://标记
                mUser.isMarked = (boolean) data.value;
                break;
            case 6://分组颜色
                mUser.groupColor = (String) data.value;
                updateBorder();
                break;
            case 1://积分
                mUser.score = (int) data.value;
                mMedalCount.setText(getScore());
                calculateMaxWidth(getMeasuredWidth());
                break;
            case 8://预览状态
                mUser.mIsInPreview = (boolean) data.value;
                updateVideoState(true);
                if (null != mCameraPopWindow && mCameraPopWindow.isShowing()) {
                    mCameraPopWindow.updateUI();
                } else {
                    updateButtonDisplayState();
                }
                break;
            case 9: {//麦克风异常
                // Any code other than User.NO_ERROR_CODE counts as a mic exception.
                mUser.mIsMicException = (int) data.value != User.NO_ERROR_CODE;
                updateMicState(mUser.mIsMicException);
            }
            break;
            case 10: {//摄像头异常
                boolean exception = (int) data.value != User.NO_ERROR_CODE;
                // Rebinding is forced only when an existing camera exception clears, so the video
                // view is attached again as the stream comes back.
                boolean restoreExcption = false;
                if (mUser.mIsCamException && !exception) restoreExcption = true;
                mUser.mIsCamException = exception;
                updateVideoState(restoreExcption);
                updateCameraState(mUser, mUser.mIsCamException);
            }
            break;
            case 11://举手
                mUser.mIsHandingUp = (int) data.value == User.HANDING_UP;
                updateHandingUpState(mUser);
                break;
            case 12://开麦次数
                mUser.mMicOpenTimes = (int) data.value;
                updateMicOpenTimes(mUser);
                break;
            case 13://连麦
                mUser.mLiveConnect = (boolean) data.value;
                updateLiveConnect();
                break;
        }
    }

    private void updateFixState() {
        updateFixState(false);
    }

    /**
     * ivFix is visible only in the two fix states, and only while the inline bar or popup is
     * showing or the caller forces it; it is selected when locked. The standalone locked badge
     * shows only when neither is showing. Assistant tiles and self assistants never see ivFix.
     */
    private void updateFixState(boolean showFix) {
        boolean popShowing = mCameraPopWindow != null && mCameraPopWindow.isShowing();
        //画中画控制栏是否显示
        boolean controlShowing = mControlLayout.getVisibility() == View.VISIBLE;
        //锁定状态
        boolean isLocked = mUser.fixState == User.SHOW_FIX_ACTIVE;
        boolean isRiseHand = mUser.fixState == User.SHOW_FIX_NO_ACTIVE;
        //锁定按钮只在控制栏或弹窗中显示
        showFix = (isLocked || isRiseHand) && (controlShowing || popShowing || showFix);
        ivFix.setVisibility(showFix ? VISIBLE : GONE);
        ivFix.setSelected(isLocked);
        //锁定标识在控制栏和弹窗都未显示时展示
        boolean showFixState = isLocked && !controlShowing && !popShowing;
        mIvFixed.setVisibility(showFixState ? VISIBLE : GONE);
        if (mUser.isAssistant() || UserManager.getInstance().isSelfAssistant()) {
            ivFix.setVisibility(GONE);
        }
    }

    private void updateButtonDisplayState() {
        updateButtonDisplayState(false);
    }

    /**
     * Recomputes every action button from the viewer's role, live-connect state and restrictions,
     * then refreshes the badge, fix, mirror and mic indicators. Returns how many buttons are
     * visible so the popup can size itself, and returns 0 when no user is bound.
     */
    private int updateButtonDisplayState(boolean showFix) {
        if (null == mUser) return 0;
        int count = 0;
        UpimeLog.d(TAG, "updateButtonDisplayState." + mUser.loginName + " , user mocked: " + mUser.mIsMocked);
        boolean manager = UserManager.getInstance().isSelfManager();
        boolean discuss = UserManager.getInstance().isDiscussGroup();
        boolean cameraOpen = mUser.isCameraOpen() && !mUser.mIsCamException;
        videoContainer.setVisibility(cameraOpen ? VISIBLE : INVISIBLE);
        cameraOff.setVisibility(cameraOpen ? INVISIBLE : VISIBLE);
        cameraState.setVisibility(cameraOpen ? INVISIBLE : VISIBLE);
        ivVideo.setSelected(mUser.isCameraOpen());
        ivAudio.setSelected(mUser.isAudioOpen());
        // Camera and mic buttons are for managers or the user's own tile. Live connecting without
        // video connect leaves only the mic button.
        if (manager || mUser.isSelf) {
            if (UserManager.getInstance().getLiveConnecting() && !UserManager.getInstance().getVideoLiveConnect()) {
                ivVideo.setVisibility(GONE);
                ivAudio.setVisibility(VISIBLE);
            } else {
                ivVideo.setVisibility(VISIBLE);
                ivAudio.setVisibility(VISIBLE);
            }
        } else {
            ivVideo.setVisibility(GONE);
            ivAudio.setVisibility(GONE);
        }
        if (mUser.mIsMocked) {
            ivAudio.setVisibility(GONE);
        }
        if (UserManager.getInstance().restrictAvatarMic()) {
            if (!mUser.isSelf) {
                ivAudio.setVisibility(GONE);
            }
        }
        if (UserManager.getInstance().restrictAvatarCam()) {
            if (!mUser.isSelf) {
                ivVideo.setVisibility(GONE);
            }
        }
        //本人连线上台
        boolean connectSelf = mUser.mLiveConnect && !UserManager.getInstance().isSelfManager() && mUser.isSelf;
        //管理员面板显示结束连麦按钮：未限制下台 || 限制下台但用户是自己
        boolean connectManager = mUser.mLiveConnect && UserManager.getInstance().isSelfManager() && !mUser.isSpeaker();
        if (null != ivLiveConnect) {
            // Ending the live connect is offered to a non-manager on their own tile, or to a
            // manager on a non-speaker live-connect user. With the down restriction on, the
            // manager sees it only on their own tile.
            if (connectSelf || (connectManager && !UserManager.getInstance().restrictAvatarDownInLiveConnect()) || (connectManager && UserManager.getInstance().restrictAvatarDownInLiveConnect() && mUser.isSelf)) {
                ivLiveConnect.setVisibility(VISIBLE);
            } else {
                ivLiveConnect.setVisibility(GONE);
            }
        }
        boolean writeEnable = mUser.isWriteEnable();
        ivWrite.setSelected(writeEnable);
        ivWrite.setVisibility(VISIBLE);
        // Writing toggles are hidden on manager tiles, for non-manager viewers, for mocked users,
        // and for non-self users while drawing is restricted.
        if (mUser.isManager() || !manager || mUser.mIsMocked || (UserManager.getInstance().restrictAvatarDraw() && !mUser.isSelf)) {
            ivWrite.setVisibility(GONE);
        }
        ivMoveInOut.setSelected(isMovedOutFromListView());
        // Move-in/out needs a manager viewer, no live connect and no zoom restriction, plus either
        // a non-discuss session or a manager tile. The mark button below uses the same test with
        // the mark restriction.
        if ((mUser.isManager() || !discuss) && manager && !UserManager.getInstance().getLiveConnecting() && !UserManager.getInstance().restrictAvatarZoom()) {
            ivMoveInOut.setVisibility(VISIBLE);
        } else {
            ivMoveInOut.setVisibility(GONE);
        }
        updateMicOpenTimes(mUser);
        updateFixState(showFix);
        updateMirror(mUser.isMirror);
        updateMicState(mUser.mIsMicException);
        if ((mUser.isManager() || !discuss) && manager && !UserManager.getInstance().getLiveConnecting() && !UserManager.getInstance().restrictAvatarMark()) {
            ivMark.setVisibility(VISIBLE);
        } else {
            ivMark.setVisibility(GONE);
        }
        //未上台重画积分
        if (mUser.isListener() || mUser.isVisitor() || mUser.isSuperListener() || mUser.isWebListener()) {
            mMedalCount.setText(getScore());
        }
        // Counts each visible button once. For example, camera, mic and mirror visible give 3,
        // which updateUI turns into a 132 dp popup.
        count += ivVideo.getVisibility() == VISIBLE ? 1 : 0;
        count += ivAudio.getVisibility() == VISIBLE ? 1 : 0;
        count += ivWrite.getVisibility() == VISIBLE ? 1 : 0;
        count += ivMoveInOut.getVisibility() == VISIBLE ? 1 : 0;
        count += ivFix.getVisibility() == VISIBLE ? 1 : 0;
        count += btnMirror.getVisibility() == VISIBLE ? 1 : 0;
        count += ivMark.getVisibility() == VISIBLE ? 1 : 0;
        count += (null != ivLiveConnect && ivLiveConnect.getVisibility() == VISIBLE) ? 1 : 0;
        return count;
    }


    /**
     * 主题切换通知
     *
     * @param isDark 是否是深色主题
     */
    @Override
    public void onThemeChange(boolean isDark) {
        super.onThemeChange(isDark);
        // Clears the cached payload and rebinds for the new theme without re-attaching the video
        // view.
        mUser.setPayload(null);
        bindUser(mUser, false);
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only tiles in the list react: any activation that is not this tile's user, including
        // null, closes this tile's popup. Floating tiles ignore it.
        if (observable instanceof ActivatedStateObservable) {
            if (!isMovedOutFromListView()) {
                if (o == null || !o.equals(mUser)) {
                    if (null != mCameraPopWindow && mCameraPopWindow.isShowing()) {
                        mCameraPopWindow.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onLiveConnectStateChange() {
        // Only the start of live connect refreshes the video area, without forcing a rebind.
        if (UserManager.getInstance().getLiveConnecting()) {
            updateVideoState(false);
        }
    }

    @Override
    public boolean isDark() {
        // Theme follows the global UserManager flag rather than any per-view state.
        return UserManager.getInstance().isDarkTheme;
    }


    @Override
    public boolean isShowControlView() {
        // A floating tile reports its inline bar's visibility; in the list the base-class answer
        // is used.
        return isMovedOutFromListView() ? mControlLayout.getVisibility() == VISIBLE : super.isShowControlView();
    }
}
