package com.tt.education.activity.exercises.cont;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.tt.education.R;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import java.util.List;
import java.util.Map;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    public int exNum;//对应课程的第几个练习
    /**
     * Keys are exNum + "-" + position. A present value ("1") means that AI audio has already
     * auto-played once.
     */
    private Map<String, String> task18OneStart;//18题点击一次播放之后
    /**
     * 音频时间
     */
    private Map<String, String> audioTimeMap;
    int task18Num=0;
    /**
     * 是否播放完成
     */
    private int audio18CompletionStatus;//是否播放完，=0表示没有
    /**
     * Adapter for the answers of exercise 18. typeUser "1" is an AI row and "2" is a user row.
     * type "1" is video, "2", "3" and "5" are image, and "4" is audio.
     */
    public class AianswerAdapter extends RecyclerView.Adapter<AianswerAdapter.ViewHolder> {
        private List<TaskInfoBean.Task18Info> list;
        private static final int TEXTVIEW_VIEWTYPE = 1;
        private static final int IMAGEVIEW_VIEWTYPE = 2;
        /**
         * 18题答案
         *
         * @param list
         */
        public AianswerAdapter(List<TaskInfoBean.Task18Info> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                // For an unknown view type, or if creation throws, null is returned to
                // RecyclerView.
                return getViewHolderByViewType(viewType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // A null typeUser makes the string switch throw NullPointerException. Any value other
            // than "1" or "2" yields -1.
            String typeUser = list.get(position).getTypeUser();
            switch (typeUser) {
                case "1"://AI

                    return TEXTVIEW_VIEWTYPE;
                case "2"://user

                    return IMAGEVIEW_VIEWTYPE;
                default:
                    return -1;
            }
        }
        /**
         * Both layouts are inflated on every call, and only the one matching viewType is kept. For
         * any other viewType the holder stays null.
         */
        private ViewHolder getViewHolderByViewType(int viewType) {
            ViewHolder holder = null;
            View inflate = View.inflate(ExercisesCorrectActivity.this, R.layout.item_task18aianswer, null);
            View inflateMy = View.inflate(ExercisesCorrectActivity.this, R.layout.item_task18aianswer_my, null);
            switch (viewType) {
                case TEXTVIEW_VIEWTYPE://AI
                    holder = new ViewHolder(inflate, ExercisesCorrectActivity.this);
                    holder.linAudio = (LinearLayout) inflate.findViewById(R.id.linAudio);
                    holder.linVideo = (LinearLayout) inflate.findViewById(R.id.linVideo);
                    holder.linImg = (LinearLayout) inflate.findViewById(R.id.linImg);
                    holder.rl_img = (RelativeLayout) inflate.findViewById(R.id.rl_img);
                    holder.img = (ImageView) inflate.findViewById(R.id.img);
                    holder.img_enlargement = (ImageView) inflate.findViewById(R.id.img_enlargement);
                    holder.task18video = (JzvdStd) inflate.findViewById(R.id.task18video);
                    holder.imgAudio = (ImageView) inflate.findViewById(R.id.imgAudio);
                    holder.tvAudioTime = (TextView) inflate.findViewById(R.id.tvAudioTime);
                    holder.tvPrimary = (TextView) inflate.findViewById(R.id.tvPrimary);
                    holder.linYuanwen = (LinearLayout) inflate.findViewById(R.id.linYuanwen);
                    holder.btnYuanwen = (ImageButton) inflate.findViewById(R.id.btnYuanwen);
                    holder.btnAudio = (LinearLayout) inflate.findViewById(R.id.btnAudio);

                    break;
                case IMAGEVIEW_VIEWTYPE://用户
                    holder = new ViewHolder(inflateMy, ExercisesCorrectActivity.this);
                    holder.linMyYuanwen = (LinearLayout) inflateMy.findViewById(R.id.linMyYuanwen);
                    holder.tvMyYuanwen = (TextView) inflateMy.findViewById(R.id.tvMyYuanwen);
                    holder.btnMyAudio = (LinearLayout) inflateMy.findViewById(R.id.btnMyAudio);
                    holder.tvMyTime = (TextView) inflateMy.findViewById(R.id.tvMyTime);
                    holder.imgMyAudio = (ImageView) inflateMy.findViewById(R.id.imgMyAudio);
                    holder.linImgMy = (LinearLayout) inflateMy.findViewById(R.id.linImgMy);
                    holder.rl_imgMy = (RelativeLayout) inflateMy.findViewById(R.id.rl_imgMy);
                    holder.imgMy = (ImageView) inflateMy.findViewById(R.id.imgMy);
                    holder.img_enlargementMy = (ImageView) inflateMy.findViewById(R.id.img_enlargementMy);
                    holder.linVideoMy = (LinearLayout) inflateMy.findViewById(R.id.linVideoMy);
                    holder.task18videoMy = (JzvdStd) inflateMy.findViewById(R.id.task18videoMy);
                    holder.btnMyYuanwen = (LinearLayout) inflateMy.findViewById(R.id.btnMyYuanwen);
                    holder.imgMYyuanwen = (ImageView) inflateMy.findViewById(R.id.imgMYyuanwen);
                    holder.linAudioMy = (LinearLayout) inflateMy.findViewById(R.id.linAudioMy);
                    break;
            }
            return holder;
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            //AI
            LinearLayout linAudio;
            LinearLayout linVideo;
            LinearLayout linImg;
            //具体控件
            RelativeLayout rl_img;
            ImageView img;
            ImageView img_enlargement;
            JzvdStd task18video;
            ImageView imgAudio;


            TextView tvAudioTime;
            TextView tvPrimary;
            LinearLayout linYuanwen;
            ImageButton btnYuanwen;
            LinearLayout btnAudio;

            //用户
            LinearLayout linAudioMy;
            LinearLayout linMyYuanwen;
            ImageView imgMYyuanwen;
            LinearLayout btnMyAudio;
            TextView tvMyTime;
            ImageView imgMyAudio;

            //具体控件
            RelativeLayout rl_imgMy;
            ImageView imgMy;
            LinearLayout linImgMy;
            ImageView img_enlargementMy;
            LinearLayout linVideoMy;
            JzvdStd task18videoMy;

            TextView tvMyYuanwen;
            LinearLayout btnMyYuanwen;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);

            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskInfoBean.Task18Info task18Info = list.get(position);
            Log.i("数据num", "" + position);
            // Rows whose typeUser or type matches no case are bound with no changes at all.
            switch (task18Info.getTypeUser()) {
                case "1": {//AI

                    // Holders are recycled, so all three AI containers are hidden first and only
                    // the one for this type is shown. Otherwise a row could keep a previous item's
                    // visibility.
                    holder.linAudio.setVisibility(View.GONE);
                    holder.linVideo.setVisibility(View.GONE);
                    holder.linImg.setVisibility(View.GONE);


                    switch (task18Info.getType()) {
                        case "1": {//视频
                            holder.linVideo.setVisibility(View.VISIBLE);
                            Tools.loadCover01(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), holder.task18video.thumbImageView);
                            holder.task18video.setUp(task18Info.getUrlInfo(), "");
                            // Releasing all players after setUp means that binding any video row
                            // stops whatever video was playing.
                            JzvdStd.releaseAllVideos();
                            break;
                        }
                        // Cases "2" and "3" have empty blocks and no break, so they fall through
                        // to "5" and all three render as a single rounded image.
                        case "2": {//图片
                        }
                        case "3": {//多图
                        }
                        case "5": {//答卷图片
                            holder.linImg.setVisibility(View.VISIBLE);
                            Tools.loadImgYuanjiao(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), holder.img);
                            // The listener captures this bind's item. A recycled holder has it
                            // replaced on the next bind.
                            holder.img_enlargement.setOnClickListener(v -> Tools.showPicture(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), 0, null));

                            break;
                        }
                        case "4": {//音频
                            holder.linAudio.setVisibility(View.VISIBLE);
                            // Auto-play runs only the first time a given position is bound within
                            // this exercise, keyed as exNum + "-" + position (exNum 2, position 3
                            // gives "2-3"). The key is stored before playback starts, so scrolling
                            // the row away and back does not replay it.
                            if (task18OneStart.get(exNum + "-" + position) == null) {//为null才播放第一次
                                task18OneStart.put(exNum + "-" + position, "1");
                                stopMyBtnAnimation();
                                Log.i("记录播放一次语音", "播放" + task18OneStart.get(exNum + "-" + position));
                                // 0 marks the AI audio as not yet finished. It is reset before
                                // every start.
                                audio18CompletionStatus = 0;
                                myAudioStart(task18Info.getUrlInfo(), holder.imgAudio);
                            }
                            // The duration string is read right after the start call and cached
                            // under task18Num + "-" + position. Later binds of that key reuse the
                            // cached text instead of querying the player again.
                            if (audioTimeMap.get(task18Num + "-" + position) == null) {//记录播放时间
                                String audioTime = getMyAudioMediaPlayerTime();
                                audioTimeMap.put(task18Num + "-" + position, audioTime);
                            }

                            // The cached duration is shown with the "’’" suffix appended. If
                            // nothing was cached, the text starts with "null".
                            holder.tvAudioTime.setText(audioTimeMap.get(task18Num + "-" + position) + "’’");
                            holder.tvPrimary.setText(task18Info.getTextAnswer());
                            // Tapping toggles the original text panel and swaps the arrow icon to
                            // match its new state.
                            holder.btnYuanwen.setOnClickListener(v -> {//原文
                                if (holder.linYuanwen.getVisibility() == View.GONE) {//点击向上的图片
                                    holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwentop);
                                    holder.linYuanwen.setVisibility(View.VISIBLE);
                                } else {//点击向下的图片
                                    holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwen);
                                    holder.linYuanwen.setVisibility(View.GONE);
                                }
                            });

                            holder.btnAudio.setOnClickListener(v -> {//播放
                                // Any Jzvd player with a non-empty URL is completed first, so
                                // video and this audio never play at the same time.
                                if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                                    Jzvd.CURRENT_JZVD.onCompletion();//如果视频或者音频正在播放就关掉
                                }
                                stopMyBtnAnimation();
                                // Reset again for a manual replay, the same as on auto-play.
                                audio18CompletionStatus = 0;
                                myAudioStart(task18Info.getUrlInfo(), holder.imgAudio);
                            });


                            break;
                        }
                    }
                    break;
                }
                case "2": {//用户

                    // Same reset for the user containers before one of them is made visible again.
                    holder.linMyYuanwen.setVisibility(View.GONE);
                    holder.linVideoMy.setVisibility(View.GONE);
                    holder.linImgMy.setVisibility(View.GONE);
                    holder.linAudioMy.setVisibility(View.GONE);

                    switch (task18Info.getType()) {
                        case "1": {//视频
                            holder.linVideoMy.setVisibility(View.VISIBLE);
                            holder.task18videoMy.setUp(task18Info.getUrlInfo(), "");
                            Tools.loadCover01(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), holder.task18videoMy.thumbImageView);
                            JzvdStd.releaseAllVideos();
                            break;
                        }
                        // Cases "2" and "3" fall through to "5", the same as in the AI branch.
                        case "2": {//图片
                        }
                        case "3": {//多图
                        }
                        case "5": {//答卷图片
                            holder.linImgMy.setVisibility(View.VISIBLE);
                            Tools.loadImgYuanjiao(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), holder.imgMy);

                            holder.img_enlargementMy.setOnClickListener(v -> Tools.showPicture(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), 0, null));

                            break;
                        }
                        case "4": {//音频
                            holder.linAudioMy.setVisibility(View.VISIBLE);
                            stopMyBtnAnimation();
                            // Unlike AI audio, user audio has no once-only guard here, so this
                            // start call runs on every bind of an audio row.
                            myAudioStart(task18Info.getUrlInfo(), holder.imgMyAudio, false);
                            // Uses the same key space as the AI rows. A user row and an AI row
                            // share one cached duration only if they have the same position.
                            if (audioTimeMap.get(task18Num + "-" + position) == null) {//记录播放时间
                                String audioTime = getMyAudioMediaPlayerTime();
                                audioTimeMap.put(task18Num + "-" + position, audioTime);
                            }
                            holder.tvMyTime.setText(audioTimeMap.get(task18Num + "-" + position) + "’’");
                            holder.tvMyYuanwen.setText(task18Info.getTextAnswer());
                            holder.btnMyYuanwen.setOnClickListener(v -> {//原文
                                if (holder.linMyYuanwen.getVisibility() == View.GONE) {//点击向上的图片
                                    holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwentop);
                                    holder.linMyYuanwen.setVisibility(View.VISIBLE);
                                } else {//点击向下的图片
                                    holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwen);
                                    holder.linMyYuanwen.setVisibility(View.GONE);
                                }
                            });
                            holder.btnMyAudio.setOnClickListener(v -> {//播放
                                if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                                    Jzvd.CURRENT_JZVD.onCompletion();//如果视频或者音频正在播放就关掉
                                }
                                stopMyBtnAnimation();
                                myAudioStart(task18Info.getUrlInfo(), holder.imgMyAudio);
                            });
                            break;
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

}
