package com.tt.education.activity.exercises;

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
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import java.util.List;
import java.util.Map;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    public int exNum;
    int task18Num;

    private Map<String, String> task18OneStart;
    private int audio18CompletionStatus;
    private Map<String, String> audioTimeMap;

    /**
     * Shows one row per TaskInfoBean.Task18Info. typeUser "1" rows use item_task18aianswer and
     * typeUser "2" rows (the user's own) use item_task18aianswer_my.
     */
    public class AianswerAdapter extends RecyclerView.Adapter<AianswerAdapter.ViewHolder> {

        private List<TaskInfoBean.Task18Info> list;

        /**
         * Despite the names, both view types can show text, image, video and audio. They only
         * select which of the two layouts is inflated.
         */
        private static final int TEXTVIEW_VIEWTYPE = 1;
        private static final int IMAGEVIEW_VIEWTYPE = 2;

        public AianswerAdapter(List<TaskInfoBean.Task18Info> list) {
            this.list = list;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Returns null when view lookup throws.
            try {
                return getViewHolderByViewType(viewType);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only typeUser "1" and "2" map to a view type. Any other value gives -1, for which
            // getViewHolderByViewType returns null.
            switch (list.get(position).getTypeUser()) {
                case "1":
                    return TEXTVIEW_VIEWTYPE;
                case "2":
                    return IMAGEVIEW_VIEWTYPE;
            }
            return -1;
        }

        /**
         * Fills only the ViewHolder fields of the chosen layout; the other set stays null.
         * onBindViewHolder must therefore touch only the fields of the matching typeUser branch.
         */
        private ViewHolder getViewHolderByViewType(int viewType) {
            ViewHolder viewHolder = null;

            View inflate1 = View.inflate(ExercisesActivity.this, R.layout.item_task18aianswer, null);
            View inflate2 = View.inflate(ExercisesActivity.this, R.layout.item_task18aianswer_my, null);

            switch (viewType) {
                case TEXTVIEW_VIEWTYPE:
                    viewHolder = new ViewHolder(inflate1, ExercisesActivity.this);
                    viewHolder.linAudio = inflate1.findViewById(R.id.linAudio);
                    viewHolder.linVideo = inflate1.findViewById(R.id.linVideo);
                    viewHolder.linImg = inflate1.findViewById(R.id.linImg);
                    viewHolder.rl_img = inflate1.findViewById(R.id.rl_img);
                    viewHolder.img = inflate1.findViewById(R.id.img);
                    viewHolder.img_enlargement = inflate1.findViewById(R.id.img_enlargement);
                    viewHolder.task18video = inflate1.findViewById(R.id.task18video);
                    viewHolder.imgAudio = inflate1.findViewById(R.id.imgAudio);
                    viewHolder.tvAudioTime = inflate1.findViewById(R.id.tvAudioTime);
                    viewHolder.tvPrimary = inflate1.findViewById(R.id.tvPrimary);
                    viewHolder.linYuanwen = inflate1.findViewById(R.id.linYuanwen);
                    viewHolder.btnYuanwen = inflate1.findViewById(R.id.btnYuanwen);
                    viewHolder.btnAudio = inflate1.findViewById(R.id.btnAudio);
                    break;
                case IMAGEVIEW_VIEWTYPE:
                    viewHolder = new ViewHolder(inflate2, ExercisesActivity.this);
                    viewHolder.linMyYuanwen = inflate2.findViewById(R.id.linMyYuanwen);
                    viewHolder.tvMyYuanwen = inflate2.findViewById(R.id.tvMyYuanwen);
                    viewHolder.btnMyAudio = inflate2.findViewById(R.id.btnMyAudio);
                    viewHolder.tvMyTime = inflate2.findViewById(R.id.tvMyTime);
                    viewHolder.imgMyAudio = inflate2.findViewById(R.id.imgMyAudio);
                    viewHolder.linImgMy = inflate2.findViewById(R.id.linImgMy);
                    viewHolder.rl_imgMy = inflate2.findViewById(R.id.rl_imgMy);
                    viewHolder.imgMy = inflate2.findViewById(R.id.imgMy);
                    viewHolder.img_enlargementMy = inflate2.findViewById(R.id.img_enlargementMy);
                    viewHolder.linVideoMy = inflate2.findViewById(R.id.linVideoMy);
                    viewHolder.task18videoMy = inflate2.findViewById(R.id.task18videoMy);
                    viewHolder.btnMyYuanwen = inflate2.findViewById(R.id.btnMyYuanwen);
                    viewHolder.imgMYyuanwen = inflate2.findViewById(R.id.imgMYyuanwen);
                    viewHolder.linAudioMy = inflate2.findViewById(R.id.linAudioMy);
                    break;
            }

            return viewHolder;
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            TaskInfoBean.Task18Info task18Info = list.get(position);

            Log.i("数据num", position + "");
            // Each branch first hides every content container and then shows the one for
            // getType(). Recycled holders would otherwise keep the visibility left by an earlier
            // row.
            switch (task18Info.getTypeUser()) {
                case "1":
                    holder.linAudio.setVisibility(View.GONE);
                    holder.linVideo.setVisibility(View.GONE);
                    holder.linImg.setVisibility(View.GONE);
                    switch (task18Info.getType()) {
                        case "1":
                            holder.linVideo.setVisibility(View.VISIBLE);
                            Tools.loadCover01(ExercisesActivity.this, task18Info.getUrlInfo(), holder.task18video.thumbImageView);
                            holder.task18video.setUp(task18Info.getUrlInfo(), "");
                            // Releases the active player so that binding a video row does not
                            // leave an earlier video playing.
                            Jzvd.releaseAllVideos();
                            break;
                        case "2":
                        // Types "2", "3" and "5" all share the image layout.
                        case "3":
                        case "5":
                            holder.linImg.setVisibility(View.VISIBLE);
                            Tools.loadImgYuanjiao(ExercisesActivity.this, task18Info.getUrlInfo(), holder.img);
                            holder.img_enlargement.setOnClickListener(view -> Tools.showPicture(ExercisesActivity.this, task18Info.getUrlInfo(), 0, null));
                            break;
                        case "4":
                            holder.linAudio.setVisibility(View.VISIBLE);
                            // Autoplay happens only on the first bind of each exercise and
                            // position. For example, exNum 3 and position 2 give the key "3-2", so
                            // scrolling back to that row does not replay it. task18OneStart must
                            // be non-null before an audio row binds.
                            if (task18OneStart.get(exNum + "-" + position) == null) {
                                task18OneStart.put(exNum + "-" + position, "1");
                                stopMyBtnAnimation();
                                Log.i("记录播放一次语音", "播放" + task18OneStart.get(exNum + "-" + position));
                                audio18CompletionStatus = 0;
                                myAudioStart(task18Info.getUrlInfo(), holder.imgAudio);
                            }
                            // The duration is read right after playback setup and cached per
                            // task18Num and position. Later binds then show the cached value
                            // instead of reading the player again. This map uses task18Num, not
                            // exNum, as its key prefix.
                            if (audioTimeMap.get(task18Num + "-" + position) == null) {
                                String timeAu = getMyAudioMediaPlayerTime();
                                audioTimeMap.put(task18Num + "-" + position, timeAu);
                            }
                            holder.tvAudioTime.setText(audioTimeMap.get(task18Num + "-" + position) + "’’");
                            holder.tvPrimary.setText(task18Info.getTextAnswer());
                            // The icon and the panel flip together, and the current state is read
                            // from the panel's visibility. Listeners set here replace those from
                            // the row's previous binding, so each one sees this position's
                            // task18Info.
                            holder.btnYuanwen.setOnClickListener(view -> {
                                if (holder.linYuanwen.getVisibility() == View.GONE) {
                                    holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwentop);
                                    holder.linYuanwen.setVisibility(View.VISIBLE);
                                } else {
                                    holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwen);
                                    holder.linYuanwen.setVisibility(View.GONE);
                                }
                            });
                            holder.btnAudio.setOnClickListener(view -> {
                                // Ends any Jzvd player that has a non-empty URL before audio
                                // starts, so that video and audio do not play together.
                                if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                                    Jzvd.CURRENT_JZVD.onCompletion();
                                }
                                stopMyBtnAnimation();
                                // The completion status is reset before every start, both on this
                                // tap and on the first autoplay.
                                audio18CompletionStatus = 0;
                                myAudioStart(task18Info.getUrlInfo(), holder.imgAudio);
                            });
                            break;
                    }
                    break;
                case "2"://自己的
                    holder.linMyYuanwen.setVisibility(View.GONE);
                    holder.linVideoMy.setVisibility(View.GONE);
                    holder.linImgMy.setVisibility(View.GONE);
                    holder.linAudioMy.setVisibility(View.GONE);
                    switch (task18Info.getType()) {
                        case "1":
                            holder.linVideoMy.setVisibility(View.VISIBLE);
                            holder.task18videoMy.setUp(task18Info.getUrlInfo(), "");
                            Tools.loadCover01(ExercisesActivity.this, task18Info.getUrlInfo(), holder.task18videoMy.thumbImageView);
                            Jzvd.releaseAllVideos();
                            break;
                        case "2":
                        case "3":
                        case "5":
                            holder.linImgMy.setVisibility(View.VISIBLE);
                            Tools.loadImgYuanjiao(ExercisesActivity.this, task18Info.getUrlInfo(), holder.imgMy);
                            holder.img_enlargementMy.setOnClickListener(view -> Tools.showPicture(ExercisesActivity.this, task18Info.getUrlInfo(), 0, null));
                            break;
                        case "4":
                            holder.linAudioMy.setVisibility(View.VISIBLE);
                            // Unlike the other party's audio, this runs on every bind, with no
                            // task18OneStart check.
                            stopMyBtnAnimation();
                            myAudioStart(task18Info.getUrlInfo(), holder.imgMyAudio, false);

                            if (audioTimeMap.get(task18Num + "-" + position) == null) {
                                String timeAu = getMyAudioMediaPlayerTime();
                                audioTimeMap.put(task18Num + "-" + position, timeAu);
                            }

                            holder.tvMyTime.setText(audioTimeMap.get(task18Num + "-" + position) + "’’");
                            holder.tvMyYuanwen.setText(task18Info.getTextAnswer());

                            holder.btnMyYuanwen.setOnClickListener(view -> {
                                if (holder.linMyYuanwen.getVisibility() == View.GONE) {
                                    holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwentop);
                                    holder.linMyYuanwen.setVisibility(View.VISIBLE);
                                } else {
                                    holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwen);
                                    holder.linMyYuanwen.setVisibility(View.GONE);
                                }
                            });
                            holder.btnMyAudio.setOnClickListener(view -> {
                                // Stops current video playback before the user's own audio
                                // restarts.
                                if (JzvdStd.CURRENT_JZVD != null && !JzvdStd.CURRENT_JZVD.video_url.equals("")) {
                                    JzvdStd.CURRENT_JZVD.onCompletion();
                                }
                                stopMyBtnAnimation();

                                myAudioStart(task18Info.getUrlInfo(), holder.imgMyAudio);
                            });
                            break;
                    }
                    break;
            }

        }


        @Override
        public int getItemCount() {
            // list must be non-null; the constructor stores it as given.
            return list.size();
        }


        /**
         * One holder type serves both layouts. The activity argument is not kept.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout linAudio;
            LinearLayout linVideo;
            LinearLayout linImg;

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

            LinearLayout btnMyAudio;
            TextView tvMyTime;
            ImageView imgMyAudio;
            LinearLayout linImgMy;
            RelativeLayout rl_imgMy;
            ImageView imgMy;
            ImageView img_enlargementMy;
            LinearLayout linVideoMy;
            JzvdStd task18videoMy;

            TextView tvMyYuanwen;
            LinearLayout btnMyYuanwen;
            ImageView imgMYyuanwen;
            LinearLayout linMyYuanwen;
            LinearLayout linAudioMy;

            ViewHolder(View v, Activity activity) {
                super(v);
            }
        }
    }
}
