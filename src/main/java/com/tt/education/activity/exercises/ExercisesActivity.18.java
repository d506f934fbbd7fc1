package com.tt.education.activity.exercises;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    //播放得到的录音
    private int audio18CompletionStatus;//0普通状态 1正常播放录音

    /**
     * Maps exNum to the current task id string, which is parsed as an integer when reading and
     * writing 07 selections.
     */
    public Map<Integer, String> map_speech_questions_index;



    OnRecorderListener mOnRecorderListener;

    public int exNum;

    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap; //存储07题选中的id和name
    /**
     * next07 auto-advances only while this is 1.
     */
    public int exitQuizOrCutOut;//判断选项是否是当前题如果不是当前题则不执行

    /**
     * Task18 lines keyed by exNum, read by index once roles have been swapped.
     */
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;

    int task18Num;
    /**
     * 是否加载了角色
     */
    Map<Integer, Boolean> loadRoleMap;


    /**
     * 问答完成对话框
     */
    public class Dialog_TaskAiAnswer extends Dialog {

        boolean isBtn = false;

        private TextView tvGendu;

        public Dialog_TaskAiAnswer() {
            super(ExercisesActivity.this, R.style.bottomdialog);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestFeature has to run before setContentView, because Android refuses window
            // features once content has been added.
            Window window = this.getWindow();
            // 去除title
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // 引用dialog Layout
            setContentView(R.layout.dialog_taskaianswer);
            // 范围整个屏幕
            window.getDecorView().setPadding(0, 0, 0, 0);
            // 不点击窗口之外的地方 窗口消失
            this.setCanceledOnTouchOutside(false);
            //返回键无效
            this.setCancelable(false);
            // 获取窗口布局
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 显示在底部
            params.gravity = Gravity.BOTTOM;

            // 重新设置布局
            this.getWindow().setAttributes(params);

            init();
        }

        private void init() {
            // word.eval is only a default. Both branches below replace the core type with the one
            // mapped from the line's sound type.
            RecordSetting recordSetting = new RecordSetting();

            recordSetting.setCoreProvideType("cloud");
            recordSetting.setCoreType("word.eval");//评测类型


            // The activity window stays at 0.8 alpha while the dialog is up. The dismiss listener
            // puts it back to 1, whichever button closes the dialog.
            WindowManager.LayoutParams lp = ExercisesActivity.this.getWindow().getAttributes();
            lp.alpha = (float) 0.8;
            ExercisesActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ExercisesActivity.this.getWindow().setAttributes(lp);
            this.setOnDismissListener(dialog -> {
                WindowManager.LayoutParams lp1 = ExercisesActivity.this.getWindow().getAttributes();
                lp1.alpha = 1f;
                ExercisesActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ExercisesActivity.this.getWindow().setAttributes(lp1);

            });


            tvGendu = findViewById(R.id.tvGendu);

            try {

                JSONArray jsonArray = getQuestionContent().getJSONArray("contentList");


                // A missing entry for exNum counts as "roles not loaded", so the dialog falls back
                // to reading contentList directly at task18Num.
                if (loadRoleMap.get(exNum) != null && Objects.requireNonNull(loadRoleMap.get(exNum))) {

                    // Once roles are swapped, the line index is counted from the end of
                    // contentList. For example, task18Num 5 with 4 entries gives Num 2.
                    int Num = task18Num -jsonArray.length() +1;

                    Log.i("角色已经互换",""+Num);

                    // Num must be a valid index into this exNum's Task18 list. An out-of-range
                    // index is not a JSONException, so the catch below does not handle it.
                    TaskInfoBean.Task18 task18 = Objects.requireNonNull(task18ListMap.get(exNum)).get(Num);
                    tvGendu.setText(task18.getQuestionText());

                    recordSetting.setCoreType(answerSoundTypeLable(task18.getQuestionSoundType()));

                    recordSetting.setRefText(task18.getQuestionText());

                    ImageView btnDialogTingyiting = findViewById(R.id.btnDialogTingyiting);

                    btnDialogTingyiting.setOnClickListener(v -> {
                        // isBtn is true while a recording runs. Playback and closing are refused
                        // until the second tap on the record button stops it.
                        if (isBtn) {
                            BaseActivity.toast("录音结束后在进行播放");
                            return;
                        }

                        btnDialogTingyiting.setImageResource(R.mipmap.listen_and_hear_pause_pic);

                        myAudioStartTask18(task18.getQuestionSound(), btnDialogTingyiting);

                    });

                } else {
                    // If task18Num is past the end of contentList, getJSONObject throws
                    // JSONException. The catch then leaves the text empty and the listen button
                    // without a handler.
                    JSONObject questionContent = jsonArray.getJSONObject( task18Num);


                    String answerText = questionContent.getString("answerText");//回复文字
                    String answerSound = questionContent.getString("answerSound");//音频
                    String answerSoundType = questionContent.getString("answerSoundType");//音频类型

                    recordSetting.setCoreType(answerSoundTypeLable(answerSoundType));

                    tvGendu.setText(answerText);

                    recordSetting.setRefText(answerText);

                    ImageView btnDialogTingyiting = findViewById(R.id.btnDialogTingyiting);

                    btnDialogTingyiting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isBtn) {
                                BaseActivity.toast("录音结束后在进行播放");
                                return;
                            }

                            btnDialogTingyiting.setImageResource(R.mipmap.listen_and_hear_pause_pic);

                            myAudioStartTask18(answerSound, btnDialogTingyiting);
                        }
                    });


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


            this.findViewById(R.id.quxiao).setOnClickListener(v -> {
                if (isBtn) {
                    BaseActivity.toast("录音结束后在进行关闭");
                    return;
                }

                cancel();
                dismiss();
            });


            ImageView dialogBtnRecording = findViewById(R.id.dialogBtnRecording);

            dialogBtnRecording.setOnClickListener(v -> {

                // The record button's background must be an AnimationDrawable, or this cast fails.
                // The first tap starts the animation and the recording, with results going to
                // mOnRecorderListener.
                if (!isBtn) {
                    ((AnimationDrawable) dialogBtnRecording.getBackground()).start();

                    SkEgnManager.getInstance(ExercisesActivity.this).startRecord(recordSetting, mOnRecorderListener);

                    isBtn = true;

                } else {
                    // The second tap stops recording, puts playback back into the normal state (0)
                    // and closes the dialog.
                    isBtn = false;

                    audio18CompletionStatus = 0;
                    SkEgnManager.getInstance(ExercisesActivity.this).stopRecord();

                    cancel();
                    dismiss();


                }


            });

        }
    }




    /**
     * 07题选项适配器
     */
    public class baseTask07Adapter extends RecyclerView.Adapter<baseTask07Adapter.ViewHolder> {
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;

        String taskid;

        private List<String> answerListMapList = new ArrayList<>();

        Map<String, Boolean> map = new HashMap<>();

        private String layout;
        private int maxNum;

        ExercisesStartAudioInterface exercisesStartAudioInterface;

        public baseTask07Adapter(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String taskid, int maxNum, String layout, ExercisesStartAudioInterface exercisesStartAudioInterface) {

            this.list = list;
            this.taskid = taskid;
            this.layout = layout;
            this.maxNum = maxNum;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;

            // Every option starts unselected. Options that share a name collapse into one key.
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            try {
                // Layout "1" uses the horizontal item and any other value uses the default one.
                // layout must not be null.
                View view = LayoutInflater.from(parent.getContext()).inflate(layout.equals("1") ? R.layout.item_task07hor : R.layout.item_task07, parent, false);
                return new ViewHolder(view, ExercisesActivity.this);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(position);
            Log.i("task07详情", optionsDTO.toString());

            if (!optionsDTO.getText().equals("")) {
                holder.tvTitle.setText(optionsDTO.getText());
                holder.tvTitle.setVisibility(View.VISIBLE);

                // In layout "2", the title is centred vertically whenever the option has no photo.
                if (this.layout.equals("2")) {
                    if (optionsDTO.getPhoto().equals("") && optionsDTO.getSound().equals("")) {

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (optionsDTO.getPhoto().equals("") && !optionsDTO.getSound().equals("")) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                }

                // Text is present in this branch, so the first two cases mean "no photo" and both
                // use 16dp. Options with a photo get 13dp.
                if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                    float textSize = Tools.dpToPx(ExercisesActivity.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else if (optionsDTO.getText().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                    float textSize = Tools.dpToPx(ExercisesActivity.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else {
                    float textSize = Tools.dpToPx(ExercisesActivity.this, 13);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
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

                // A sound-only option shows btnAudio1 in place of btnAudio.
                if (optionsDTO.getPhoto().equals("") && optionsDTO.getText().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudio1.setVisibility(View.VISIBLE);
                }
            }

            if (!optionsDTO.getPhoto().equals("")) {

                holder.rl_img.setVisibility(View.VISIBLE);

                Tools.loadImgPlaceholderNull(ExercisesActivity.this, optionsDTO.getPhoto(), holder.img);

                // A photo-only option is centred in layout "2" and stretched to fill the row in
                // the other layouts.
                if (this.layout.equals("2")) {
                    if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                } else {
                    if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                        LayoutUtils.setMatchParentLinearLayout(holder.rl_img);
                    }
                }
            } else {
                holder.rl_img.setVisibility(View.GONE);
                if (optionsDTO.getText().equals("")) {
                    holder.tvTitle.setVisibility(View.GONE);
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }
            }

            holder.btnAudio.setOnClickListener(v -> {
                // Playback is stopped first so that only one clip plays at a time.
                stopAudioAll();
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);

            });

            holder.btnAudio1.setOnClickListener(v -> {
                stopAudioAll();
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio1);

            });

            // Selections are stored as exNum → task id → option name → true. The task id comes
            // from map_speech_questions_index as a string and must parse as an integer.
            if (baseTask07AdapterMap.get(exNum) != null) {
                String currentTaskId = map_speech_questions_index.get(exNum);

                Map<Integer, Map<String, Boolean>> integerMapMap = baseTask07AdapterMap.get(exNum);

                Map<String, Boolean> booleanMap = integerMapMap.get(Integer.parseInt(currentTaskId));

                if (booleanMap != null) {
                    if (Boolean.TRUE.equals(booleanMap.get(list.get(position).getName()))) {

                        holder.lin.setBackgroundResource(R.drawable.exercises_blue);

                        Log.i("选中07题", integerMapMap.toString());

                        // The answer is rebuilt from every task id stored under this exNum, not
                        // just the current one, and replaces the entry for taskid.
                        List<String> answerListMapList = new ArrayList<>();

                        for (Map.Entry<Integer, Map<String, Boolean>> entry : integerMapMap.entrySet()) {
                            //取得当前遍历的Key
                            Integer key = entry.getKey();

                            for (Map.Entry<String, Boolean> entry1 : entry.getValue().entrySet()) {
                                answerListMapList.add(entry1.getKey());
                            }
                        }
                        Log.i("选中07题 最终答案", answerListMapList.toString());

                        answerListMap.put(taskid, answerListMapList);

                    } else {
                        holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                    }
                } else {
                    holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                }
            }

            holder.itemView.setOnClickListener(v -> {
                // This is single choice. The tapped option replaces any earlier selection, both in
                // the local map and in the stored answer for this task id.
                map.clear();

                // position is the one captured at bind time, which stays correct because every
                // click ends in notifyDataSetChanged.
                map.put(list.get(position).getName(), true);

                String currentTaskId = map_speech_questions_index.get(exNum);

                // An inner map must already exist for exNum, because the put below writes into it.
                Map<Integer, Map<String, Boolean>> integerMapMap = baseTask07AdapterMap.get(exNum);

                Map<String, Boolean> booleanMap = new HashMap<>();
                booleanMap.put(list.get(position).getName(), true);
                //存储答案
                integerMapMap.put(Integer.valueOf(currentTaskId), booleanMap);

                baseTask07AdapterMap.put(exNum, integerMapMap);

                Log.i("07ti", baseTask07AdapterMap.toString());
                Log.i("7题当前---id", currentTaskId + "");

                // next07 runs 500 ms later, after the list has been refreshed. It runs only if
                // exitQuizOrCutOut is still 1, so a late tap on a question that is no longer
                // current does not move on.
                new Handler().postDelayed(() -> {
                    if (exitQuizOrCutOut == 1) {
                        next07(currentTaskId, maxNum);
                    }
                }, 500);

                notifyDataSetChanged();
            });

            holder.img_enlargement.setOnClickListener(v -> {
                Tools.showPicture(ExercisesActivity.this, optionsDTO.getPhoto(), 0, null);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnAudio;
            ImageView btnAudio1;
            LinearLayout lin;
            RelativeLayout rl_img;
            ImageView img;
            ImageView img_enlargement;
            TextView tvTitle;


            ViewHolder(View itemView, Activity activity) {
                super(itemView);

                btnAudio = itemView.findViewById(R.id.btnAudio);
                btnAudio1 = itemView.findViewById(R.id.btnAudio1);
                lin = itemView.findViewById(R.id.lin);
                rl_img = itemView.findViewById(R.id.rl_img);
                img = itemView.findViewById(R.id.img);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
                tvTitle = itemView.findViewById(R.id.tvTitle);
            }
        }
    }

    /**
     * 习题序号
     */
    public class ExercisesIndexAdapter extends RecyclerView.Adapter<ExercisesIndexAdapter.ViewHolder> {

        private BaseActivity context;

        private Map<Integer, View> list;

        /**
         * Keys must run from 0 to size-1. Any position without a key yields a null view, and
         * adding it fails.
         */
        public ExercisesIndexAdapter(Map<Integer, View> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercises, parent, false);
                return new ViewHolder(view, context);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull ExercisesActivity.ExercisesIndexAdapter.ViewHolder holder, int position) {
            View view1 = list.get(position);
            // A view can have only one parent. The holder is cleared first, and view1 must not
            // still be attached to another holder's body, or addView throws.
            holder.body.removeAllViews();
            holder.body.addView(view1);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.body)
            RelativeLayout body;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);//绑定视图
            }
        }
    }
}
