package com.tt.education.activity.exercises.cont;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.RecordSetting;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.ExercisesIndexInterface;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for checking an exercise set. Per-question state is keyed by exNum.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {
    //当前题目的索引
    public int exNum;
    //7题当前的答案索引 map的key为题目索引 map的value为题目的index索引 从01开始每个01为1小题
    public Map<Integer, String> map_speech_questions_index;
    //是否退出一题还是切题 0是退出一题 1是切题
    public int exitQuizOrCutOut;
    //key为题目的索引下标,具体的value是每一个点击后的结果（包裹着子所有的答案定位，并不是全部）
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap;
    /**
     * Adapter for the row of sub-question index buttons of a type-07 question.
     */
    public class baseTask07IndexAdapter extends RecyclerView.Adapter<baseTask07IndexAdapter.ViewHolder> {
        ExercisesIndexInterface exindex;
        private List<TaskNextIndexCorrectBean> list;
        //key为id value为是否选中，第一个默认选中
        Map<String, Boolean> map = new HashMap<>();

        public baseTask07IndexAdapter(List<TaskNextIndexCorrectBean> list, ExercisesIndexInterface exindex) {
            this.list = list;
            this.exindex = exindex;
            // Only the first id is marked selected. The other ids stay absent, which reads as
            // unselected. An empty list leaves nothing selected.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                }
            }
        }

        @NonNull
        @Override
        public baseTask07IndexAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new ViewHolder(v, ExercisesCorrectActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask07IndexAdapter.ViewHolder holder, int position) {
            TaskNextIndexCorrectBean bean = list.get(position);
            holder.tvIndex.setText(bean.getId());
            // Items that are neither done nor ready are greyed out and cannot be clicked. The
            // yellow selection background below overrides either look but keeps the enabled state.
            if (!list.get(position).getOkTask() && !list.get(position).getReadyTask()) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            } else if (list.get(position).getReadyTask()|| list.get(position).getOkTask()) {
                holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                holder.tvIndex.setEnabled(true);
            }
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }
            //设置点击触发
            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every id and then setting the clicked one keeps exactly one index
                    // highlighted. The same id is recorded for exNum and is later parsed as an
                    // integer by the option adapter.
                    for (int i = 0; i < list.size(); i++) {
                        map.put(list.get(i).getId(), false);
                    }
                    map.put((list.get(position).getId()), true);
                    //更新下adapter
                    notifyDataSetChanged();
                    //调用当前索引方法
                    exindex.taskIndexOnClick(bean.getId());

                    //记录下来当前题小题是几 第几页选择的是哪个
                    map_speech_questions_index.put(exNum, bean.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIndex)
            TextView tvIndex;

            ViewHolder(View v, Activity ctx) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * 07题选项的适配器
     */
    public class baseTask07Adapter extends RecyclerView.Adapter<baseTask07Adapter.ViewHolder> {
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String layout;
        private int maxNum;
        String taskid;
        //定义默认为false
        Map<String, Boolean> map = new HashMap<>();
        private List<String> answerListMapList = new ArrayList<>();
        ExercisesStartAudioInterface exercisesStartAudioInterface;

        public baseTask07Adapter(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String taskid, int maxNum, String layout, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.list = list;
            this.taskid = taskid;
            this.layout = layout;
            this.maxNum = maxNum;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            // Option names are used as keys, so options with the same name share one entry.
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        @NonNull
        @Override
        public baseTask07Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View v;
                // Layout "1" uses the horizontal item. Any other value uses the default item.
                if (layout.equals("1")) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task07hor, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task07, parent, false);
                }
                return new ViewHolder(v, ExercisesCorrectActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask07Adapter.ViewHolder holder, int position) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(position);
            Log.i("task07详情", optionsDTO.toString());
            if (!optionsDTO.getText().equals("")) {
                holder.tvTitle.setText(optionsDTO.getText());
                holder.tvTitle.setVisibility(View.VISIBLE);
                // In layout "2", the title is centred vertically whenever there is no photo. Both
                // branches add the same rule.
                if (layout.equals("2")) {
                    if (optionsDTO.getPhoto().equals("") && optionsDTO.getSound().equals("")) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (optionsDTO.getPhoto().equals("") && !optionsDTO.getSound().equals("")) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                }
                // This branch only runs when there is text, so the second test means "no photo".
                // Result: 16dp without a photo, 13dp with one.
                if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                    //当sound以及photo长度都为0的时候
                    float scaleSize=Tools.dpToPx(ExercisesCorrectActivity.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize);
                } else if (optionsDTO.getText().length()!=0&&optionsDTO.getPhoto().length() == 0) {
                    //有文字且没有图片的时候
                    float scaleSize=Tools.dpToPx(ExercisesCorrectActivity.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize);
                }else{
                    //有图片的时候
                    float scaleSize=Tools.dpToPx(ExercisesCorrectActivity.this, 13);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize);
                }
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }
            if (optionsDTO.getSound().equals("")) {
                holder.btnAudio.setVisibility(View.GONE);
                holder.btnAudio1.setVisibility(View.GONE);
            } else {
                holder.btnAudio.setVisibility(View.VISIBLE);
                holder.btnAudio1.setVisibility(View.GONE);
                // Sound alone uses the standalone button btnAudio1. Sound with a photo or text
                // uses btnAudio.
                if (optionsDTO.getPhoto().equals("") && optionsDTO.getText().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudio1.setVisibility(View.VISIBLE);
                }
            }
            if (!optionsDTO.getPhoto().equals("")) {
                holder.rl_img.setVisibility(View.VISIBLE);
                Tools.loadImgPlaceholderNull(ExercisesCorrectActivity.this, optionsDTO.getPhoto(), holder.img);
                // 布局2并且没有语音和文字的时候图片居中
                if (layout.equals("2")) {
                    if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                } else {
                    //其他布局 没有文字和语音的时候图片铺满
                    if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                        LayoutUtils.setMatchParentLinearLayout(holder.rl_img);
                    }
                }
            } else {
                // With no photo, the title's visibility follows only whether there is text.
                holder.rl_img.setVisibility(View.GONE);
                if (optionsDTO.getText().equals("")) {
                    holder.tvTitle.setVisibility(View.GONE);
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }
            }
            holder.btnAudio.setOnClickListener(view -> {
                //停止所有播放
                stopAudioAll();
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);
            });
            holder.btnAudio1.setOnClickListener(view -> {
                //停止所有播放
                stopAudioAll();
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio1);
            });
            //点击事件回显
            if (baseTask07AdapterMap.get(exNum) != null) {
                //拿到小题所记录的点击下标
                String index_key = map_speech_questions_index.get(exNum);
                //拿到map结构
                Map<Integer, Map<String, Boolean>> mapMap = baseTask07AdapterMap.get(exNum);
                // The stored sub-question id is parsed as a number here, so whenever
                // baseTask07AdapterMap has an entry for exNum, map_speech_questions_index must
                // hold a numeric id for it too (for example "01" gives key 1). A missing or
                // non-numeric id throws before any background is set.
                Map<String, Boolean> map = mapMap.get(Integer.parseInt(index_key));

                if (map != null) {
                    if (Boolean.TRUE.equals(map.get(list.get(position).getName()))) {
                        //改变颜色
                        holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                        Log.i("选中07题", mapMap.toString());
                        /*-------------------------------遍历key-value值全部拿出来,放到最终需要提交的contenList答案里面-------*/
                        List<String> maps = new ArrayList<String>();
                        for (Map.Entry<Integer, Map<String, Boolean>> entry : mapMap.entrySet()) {
                            Integer key = entry.getKey();
                            Map<String, Boolean> mapss = entry.getValue();
                            for (Map.Entry<String, Boolean> stringBooleanEntry : mapss.entrySet()) {
                                maps.add(stringBooleanEntry.getKey());
                            }
                        }
                        Log.i("选中07题 最终答案", maps.toString());
                        answerListMap.put(taskid, maps);
                    } else {
                        holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                    }
                } else {
                    holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                }
            }
            holder.itemView.setOnClickListener(view -> {
                //先把集合清空保证集合中有且只有一个数据
                map.clear();
                //点击自己置为true
                map.put(list.get(position).getName(), true);
                //拿到当前大题当前小题索引下标 每一个答案都需要保证key索引和value下标
                //小题索引
                String index = map_speech_questions_index.get(exNum);
                //拿到当前大题的外层结构 key为小题索引
                Map<Integer, Map<String, Boolean>> mMap = baseTask07AdapterMap.get(exNum);
                //用于记录当前点击的答案的key-value
                Map<String, Boolean> anMap = new HashMap<>();
                anMap.put(list.get(position).getName(), true);
                // The key comes from the id text, so "01" and "1" both map to key 1. Each click
                // replaces that sub-question's answer with a new one-entry map. mMap must already
                // exist for exNum or this put throws.
                mMap.put(Integer.valueOf(index), anMap);
                baseTask07AdapterMap.put(exNum, mMap);
                Log.i("07ti", baseTask07AdapterMap.toString());
                Log.i("7题当前---id", "" + index);
                //延时一段时间后切到下一小题
                new Handler().postDelayed(() -> {
                    if (exitQuizOrCutOut == 1) {
                        next07(index, maxNum);
                    }
                }, 500);
                notifyDataSetChanged();
            });
            holder.img_enlargement.setOnClickListener(v -> {
                Tools.showPicture(ExercisesCorrectActivity.this, optionsDTO.getPhoto(), 0, null);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnAudio, btnAudio1;
            LinearLayout lin;
            RelativeLayout rl_img;
            ImageView img, img_enlargement;
            TextView tvTitle;

            ViewHolder(View v, Activity ctx) {
                super(v);
                btnAudio = v.findViewById(R.id.btnAudio);
                btnAudio1 = v.findViewById(R.id.btnAudio1);
                lin = v.findViewById(R.id.lin);
                rl_img = v.findViewById(R.id.rl_img);
                img = v.findViewById(R.id.img);
                img_enlargement = v.findViewById(R.id.img_enlargement);
                tvTitle = v.findViewById(R.id.tvTitle);
            }
        }
    }

    /**
     * 题目列表的适配器，key为题目索引 value为题目的布局
     */
    public class ExercisesIndexAdapter extends RecyclerView.Adapter<ExercisesIndexAdapter.ViewHolder> {
        private BaseActivity context;
        /**
         * Keys are adapter positions and values are the prebuilt question views.
         */
        private Map<Integer, View> list;

        public ExercisesIndexAdapter(Map<Integer, View> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ExercisesIndexAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercises, parent, false);
                return new ViewHolder(v, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull ExercisesIndexAdapter.ViewHolder holder, int position) {
            // Positions are looked up as map keys, so the keys must run 0 to size-1 with no gaps.
            // Old children are removed first because a view can have only one parent. A view still
            // attached to another holder's body would make addView throw.
            View view = list.get(position);
            holder.body.removeAllViews();
            holder.body.addView(view);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.body)
            RelativeLayout body;

            ViewHolder(View v, Activity ctx) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * 测评录音回调
     */
    OnRecorderListener mOnRecorderListener;

    private int audio18CompletionStatus;
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    int task18Num;
    //key为题目索引 value为角色是否已经互换
    Map<Integer, Boolean> loadRoleMap;

    /**
     * Bottom-sheet dialog for recording a spoken answer. Touching outside the dialog or pressing
     * back does not close it. Only the cancel button or stopping a recording does.
     */
    public class Dialog_TaskAiAnswer extends Dialog {
        private TextView tvGendu;
        boolean isBtn = false;// 是否正在录音，录音结束前锁住播放和退出按钮

        public Dialog_TaskAiAnswer() {
            super(ExercisesCorrectActivity.this, R.style.bottomdialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = this.getWindow();
            // The title feature must be requested before setContentView, or Android throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_taskaianswer);
            // Zero decor padding together with MATCH_PARENT width lets the sheet span the full
            // screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            init();
        }

        private void init() {
            // "word.eval" only remains the core type if reading the question fails. Both branches
            // below replace it with the type derived from the question's sound type.
            RecordSetting recordSetting = new RecordSetting();  //定义录音参数
            recordSetting.setCoreProvideType("cloud");  //设置引擎类型
            recordSetting.setCoreType("word.eval");
            //设置页面背景变暗
            WindowManager.LayoutParams lp = ExercisesCorrectActivity.this.getWindow().getAttributes();
            // Dims the activity while the dialog is shown. The dismiss listener sets alpha back to
            // 1.
            lp.alpha = 0.8f;
            ExercisesCorrectActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ExercisesCorrectActivity.this.getWindow().setAttributes(lp);
            //监听 dailog 消失的监听
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    WindowManager.LayoutParams lp = ExercisesCorrectActivity.this.getWindow().getAttributes();
                    lp.alpha = 1f;
                    ExercisesCorrectActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    ExercisesCorrectActivity.this.getWindow().setAttributes(lp);

                }
            });
            tvGendu = findViewById(R.id.tvGendu);
            try {
                final JSONArray contentList = getQuestionContent().getJSONArray(("contentList"));
                //如果角色进行了互换
                if (loadRoleMap.get(exNum) != null && loadRoleMap.get(exNum)) {
                    //源数据的题目个数-子题目列表的长度   +1 则是当前的下标
                    int i = task18Num - contentList.length() + 1;
                    Log.i("角色已经互换", i + "");
                    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap1 = task18ListMap;
                    List<TaskInfoBean.Task18> task18List = task18ListMap1.get(exNum);
                    TaskInfoBean.Task18 task18 = task18List.get(i);

                    tvGendu.setText(task18.getQuestionText());

                    recordSetting.setCoreType(answerSoundTypeLable(task18.getQuestionSoundType()));
                    recordSetting.setRefText(task18.getQuestionText());
                    final ImageView imageView = findViewById(R.id.btnDialogTingyiting);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While recording, playback is refused so the prompt audio does not
                            // mix into the recording.
                            if (!isBtn) {
                                imageView.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                                myAudioStartTask18(task18.getQuestionSound(), imageView);
                            } else {
                                BaseActivity.toast("录音结束后在进行播放");
                            }
                        }
                    });
                } else {
                    //原数据
                    JSONObject contentListJSON = contentList.getJSONObject(task18Num);
                    String answertext = contentListJSON.getString("answerText");
                    String answerSound = contentListJSON.getString("answerSound");
                    String answerSoundType = contentListJSON.getString("answerSoundType");
                    recordSetting.setCoreType(answerSoundTypeLable(answerSoundType));
                    tvGendu.setText(answertext);
                    recordSetting.setRefText(answertext);
                    final ImageView imageView = findViewById(R.id.btnDialogTingyiting);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isBtn) {
                                imageView.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                                myAudioStartTask18(answerSound, imageView);
                            } else {
                                BaseActivity.toast("录音结束后在进行播放");
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isBtn) {
                        cancel();
                        dismiss();
                    } else {
                        BaseActivity.toast("录音结束后在进行关闭");
                    }
                }
            });
            ImageView dialogBtnRecording = findViewById(R.id.dialogBtnRecording);
            dialogBtnRecording.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap starts the animation and the recording and locks the other
                    // buttons. A second tap stops the recording, resets the completion status to 0
                    // and closes the dialog.
                    if (!isBtn) {
                        // The button background must be an AnimationDrawable, or this cast throws.
                        AnimationDrawable animation = (AnimationDrawable) dialogBtnRecording.getBackground();
                        animation.start();
                        SkEgnManager.getInstance(ExercisesCorrectActivity.this).startRecord(recordSetting, mOnRecorderListener);
                        //录音中 锁住播放和关闭按钮
                        isBtn = true;
                    } else {
                        //再次点击则结束录音
                        isBtn = false;
                        audio18CompletionStatus = 0;
                        SkEgnManager.getInstance(ExercisesCorrectActivity.this).stopRecord();
                        cancel();
                        dismiss();
                    }
                }
            });
        }

    }

}
