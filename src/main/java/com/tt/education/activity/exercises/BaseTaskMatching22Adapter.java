/*
 * Adapts matching-exercise items for a three-column line-matching view. It inflates one row layout
 * per item and shows text, an audio button and an image depending on which of those fields are
 * non-empty, then paints row backgrounds by link state. It also owns one MediaPlayer and tracks at
 * most one playing item through activeItem, activeAnimation and activeAnimationView, which
 * playAudioForItem sets and stopCurrentAudio clears. Tapping an audio button only reports the item
 * to the registered listener; playback starts when playAudioForItem is called. The three
 * correctness checks compare item ids against the middle item's leftMatchId and rightMatchId.
 */
package com.tt.education.activity.exercises;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;

public class BaseTaskMatching22Adapter implements TripleLineMatchingView.LinkableAdapter<BaseTaskMatchingItem22Bean> {
    private Activity context;
    private LayoutInflater inflater;
    
    // 音频播放相关
    private MediaPlayer mediaPlayer;
    /**
     * Animation of the audio button that is currently running; null when nothing plays and after
     * stopCurrentAudio.
     */
    private AnimationDrawable activeAnimation;
    private ImageView activeAnimationView;
    /**
     * The item whose audio is playing. bindView compares against it by reference to decide whether
     * a re-bound row should animate.
     */
    private BaseTaskMatchingItem22Bean activeItem;
    
    // 接口
    public interface OnAudioButtonClickListener {
        /**
         * Receives the tapped item, the position value given to bindView, and the item's column
         * flags from isLeft and isMiddle.
         */
        void onAudioButtonClick(BaseTaskMatchingItem22Bean item, int position, boolean isLeft, boolean isMiddle);
    }
    
    private OnAudioButtonClickListener audioButtonClickListener;
    
    public void setOnAudioButtonClickListener(OnAudioButtonClickListener listener) {
        this.audioButtonClickListener = listener;
    }
    
    public BaseTaskMatching22Adapter(Activity context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
    public View getView(BaseTaskMatchingItem22Bean data, ViewGroup parent, int position, int viewType) {
        // Each call inflates a fresh row and stores its ViewHolder as the tag. onBindView and
        // onItemStateChanged read that tag back, so views passed to them must have been created
        // here.
        View view = inflater.inflate(R.layout.item_task22_matching, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        bindView(holder, data, viewType);
        return view;
    }
    
    @Override
    public void onBindView(BaseTaskMatchingItem22Bean data, View convertView, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        bindView(holder, data,position);
    }
    
    /**
     * The position parameter is used only for the audio click callback.
     */
    private void bindView(ViewHolder holder, BaseTaskMatchingItem22Bean data,int position) {
        // 处理内容文本
        if ("".equals(data.getText())) {
            holder.tv_item_task22_matching_content.setVisibility(View.GONE);
        } else {
            holder.tv_item_task22_matching_content.setVisibility(View.VISIBLE);
            
            // 设置字体大小和样式
            if (data.getFontSize().isEmpty()) {
                // Inside this branch text is non-empty, so both 16dp cases reduce to "no image".
                // For example, text "cat" with an audio url and no image takes the second case at
                // 16dp, while any item with an image gets 13dp. Sizes are converted from dp to
                // pixels, hence COMPLEX_UNIT_PX.
                if (data.getAudioUrl().length() == 0 && data.getImgUrl().length() == 0) {
                    // 无音频无图片
                    float textSize16dp = Tools.dpToPx(context, 16.0F);
                    holder.tv_item_task22_matching_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize16dp);
                } else if (data.getText().length() != 0 && data.getImgUrl().length() == 0) {
                    // 有文字无图片
                    float textSize16dp = Tools.dpToPx(context, 16.0F);
                    holder.tv_item_task22_matching_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize16dp);
                } else {
                    float textSize13dp = Tools.dpToPx(context, 13.0F);
                    holder.tv_item_task22_matching_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize13dp);
                }
                
                
            } else {
                // An explicit fontSize must be an integer string such as "18", otherwise
                // Integer.parseInt throws NumberFormatException. fontStyle "2" left-aligns and "1"
                // centres; any other style leaves the view's previous size and alignment
                // untouched.
                int textSizeSp = Integer.parseInt(data.getFontSize());
                String fontStyle = data.getFontStyle();
                
                if ("2".equals(fontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(context,
                            holder.tv_item_task22_matching_content, textSizeSp, R.color.gray_4D5364);
                } else if ("1".equals(fontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(context,
                            holder.tv_item_task22_matching_content, textSizeSp, R.color.gray_4D5364);
                }
            }
            
            holder.tv_item_task22_matching_content.setText(data.getText());
        }
        
        // 处理音频播放按钮
        if ("".equals(data.getAudioUrl())) {
            holder.iv_item_task22_matching_audio_play.setVisibility(View.GONE);
        } else {
            holder.iv_item_task22_matching_audio_play.setVisibility(View.VISIBLE);
            
            if (activeAnimation != null) {
                activeAnimation.start();
            }
            
            holder.iv_item_task22_matching_audio_play.setBackgroundResource(R.drawable.anim_start_audio);
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) holder.iv_item_task22_matching_audio_play.getDrawable();
            
            // Only the row bound to the very object held in activeItem animates. A row that is
            // re-bound after scrolling keeps animating while its item plays, and every other row
            // is stopped.
            if (data.isPlaying() && data == activeItem) {
                mAnimationDrawable.start();
            } else {
                mAnimationDrawable.stop();
            }
            
            // 设置音频播放按钮点击事件
            holder.iv_item_task22_matching_audio_play.setOnClickListener(v -> {
                if (audioButtonClickListener != null) {
                    audioButtonClickListener.onAudioButtonClick(data, position, data.isLeft(), data.isMiddle());
                }
            });
        }
        
        // 处理图片区域
        if ("".equals(data.getImgUrl())) {
            holder.rl_img.setVisibility(View.GONE);
            
            // 无图片时：无文字但有音频则隐藏底部文字，否则在底部显示文字
            if ("".equals(data.getText()) && !"".equals(data.getAudioUrl())) {
                holder.tv_item_task22_matching_content_bottom.setVisibility(View.GONE);
            } else {
                holder.tv_item_task22_matching_content.setVisibility(View.GONE);
                holder.tv_item_task22_matching_content_bottom.setVisibility(View.VISIBLE);
                
                // 设置底部文字样式
                if (!data.getFontSize().isEmpty()) {
                    int textSizeSp = Integer.parseInt(data.getFontSize());
                    String fontStyle = data.getFontStyle();
                    
                    if ("2".equals(fontStyle)) {
                        TextAttributeUtils.setupLeftAlignedTextView(context,
                                holder.tv_item_task22_matching_content_bottom, textSizeSp, R.color.gray_4D5364);
                    } else if ("1".equals(fontStyle)) {
                        TextAttributeUtils.setupCenterAlignedTextView(context,
                                holder.tv_item_task22_matching_content_bottom, textSizeSp, R.color.gray_4D5364);
                    }
                }
                
                holder.tv_item_task22_matching_content_bottom.setText(data.getText());
            }
        } else {
            // An image with no text and no audio is stretched to fill the row; any other item
            // gets back the size from the layout, so a reused view does not stay stretched.
            if(data.getText().equals("")&&data.getAudioUrl().equals("")){
                LayoutUtils.setMatchParentLinearLayout(holder.rl_img);
            } else if (holder.rl_img.getLayoutParams() != holder.rl_img_params) {
                holder.rl_img.setLayoutParams(holder.rl_img_params);
            }
            holder.rl_img.setVisibility(View.VISIBLE);
            Tools.loadImgPlaceholderNull(context, data.getImgUrl(), holder.iv_item_task22_matching_picture);
        }
        
        // 设置图片点击事件
        holder.img_enlargement.setOnClickListener(v -> {
            Tools.showPicture(context, data.getImgUrl(), 0, null);
        });
    }
    
    // 播放音频方法
    public void playAudioForItem(BaseTaskMatchingItem22Bean item, ViewHolder holder) {
        // Stopping first clears the playing flag, animation and player of any previous item, so at
        // most one item is marked playing.
        stopCurrentAudio();
        
        item.setPlaying(true);
        activeItem = item;
        
        activeAnimationView = holder.iv_item_task22_matching_audio_play;
        activeAnimationView.setImageResource(R.drawable.anim_start_audio);
        AnimationDrawable drawable = (AnimationDrawable) activeAnimationView.getDrawable();
        
        if (drawable != null) {
            activeAnimation = drawable;
            activeAnimation.start();
        }
        
        // State is set before playback starts, so a failure inside playAudioResource can undo it
        // through stopCurrentAudio.
        playAudioResource(item.getAudioUrl());
    }
    
    /**
     * Replaces any previous player with a new one. prepare() is synchronous, so the calling thread
     * waits until the source at audioPath is ready. Any exception, such as an unreachable path, is
     * logged and the current item is reset.
     */
    private void playAudioResource(String audioPath) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            
            // When the clip ends on its own, stopCurrentAudio clears the playing flag and
            // animation and releases this player.
            mediaPlayer.setOnCompletionListener(mp -> {
                stopCurrentAudio();
            });
            
            mediaPlayer.start();
            
            if (activeAnimation != null) {
                activeAnimation.start();
            }
        } catch (Exception e) {
            Log.e("AudioPlayback", "Error playing audio", e);
            stopCurrentAudio();
        }
    }
    
    /**
     * Does nothing when no item is active. Otherwise it clears the item's flag, stops the
     * animation, then stops and releases the player, leaving all four audio fields null.
     */
    public void stopCurrentAudio() {
        if (activeItem != null) {
            activeItem.setPlaying(false);
            
            if (activeAnimation != null) {
                activeAnimation.stop();
                activeAnimation = null;
            }
            
            stopAudioPlayback();
            activeItem = null;
            activeAnimationView = null;
        }
        
    }
    
    /**
     * stop() is skipped when nothing is playing. The finally block nulls the field even if release
     * throws, so later calls skip the player.
     */
    private void stopAudioPlayback() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e("AudioPlayback", "Error stopping audio", e);
            } finally {
                mediaPlayer = null;
            }
        }
    }
    
    /**
     * Stops playback and leaves no active item or view.
     */
    public void clearAllPlayingStates() {
        stopCurrentAudio();
        activeItem = null;
        activeAnimationView = null;
    }
    
    @Override
    public void onItemStateChanged(BaseTaskMatchingItem22Bean data, View itemView, int state, int orientation) {
        ViewHolder holder = (ViewHolder) itemView.getTag();
        
        // 根据状态设置不同的背景
        switch (state) {
            case 100:
                itemView.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
                break;
                
            case 101:
                // 蓝色渐变背景
                itemView.setBackgroundResource(R.drawable.shape_round_blue_ff2b87fe_to_blue_ff6dd3ff_with_white_ffffff_4dp);
                break;
                
            case 102:
                itemView.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
                break;
                
            case 103:
                itemView.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
                break;
                
            case 104:
                itemView.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
                break;
            
            case 105:
                itemView.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
                break;
        }
    }
    
    @Override
    public int getItemType(BaseTaskMatchingItem22Bean data, int position) {
        // Every item uses the single row layout.
        return 0; // 单一类型
    }
    
    @Override
    public boolean isTripleCorrect(BaseTaskMatchingItem22Bean left, BaseTaskMatchingItem22Bean middle, BaseTaskMatchingItem22Bean right, int leftIndex, int middleIndex,int rightIndex) {
        boolean result;
        result = left.getId().equals(middle.getLeftMatchId()) && middle.getRightMatchId().equals(right.getId());
        return result;
    }
    
    @Override
    public boolean isLeftMiddleCorrect(BaseTaskMatchingItem22Bean left, BaseTaskMatchingItem22Bean middle, int leftIndex, int middleIndex) {
        boolean result;
        result = TextUtils.equals(left.getId(), middle.getLeftMatchId());
        return result;
    }
    
    @Override
    public boolean isMiddleRightCorrect(BaseTaskMatchingItem22Bean middle, BaseTaskMatchingItem22Bean right, int middleIndex, int rightIndex) {
        boolean result;
        result = TextUtils.equals(middle.getRightMatchId(), right.getId());
        return result;
    }
    /**
     * rl_img_params keeps the image container's params as inflated, so bindView can restore them
     * after stretching the container.
     */
    public static class ViewHolder {
        TextView tv_item_task22_matching_content;
        ImageView iv_item_task22_matching_audio_play;
        RelativeLayout rl_img;
        ViewGroup.LayoutParams rl_img_params;
        ImageView iv_item_task22_matching_picture;
        ImageView img_enlargement;
        TextView tv_item_task22_matching_content_bottom;
        
        public ViewHolder(View view) {
            tv_item_task22_matching_content = view.findViewById(R.id.tv_item_task22_matching_content);
            iv_item_task22_matching_audio_play = view.findViewById(R.id.iv_item_task22_matching_audio_play);
            rl_img = view.findViewById(R.id.rl_img);
            rl_img_params = rl_img.getLayoutParams();
            iv_item_task22_matching_picture = view.findViewById(R.id.iv_item_task22_matching_picture);
            img_enlargement = view.findViewById(R.id.img_enlargement);
            tv_item_task22_matching_content_bottom = view.findViewById(R.id.tv_item_task22_matching_content_bottom);
        }
    }
}
