package com.tt.education.activity.exercises.cont;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.stkouyu.SkEgnManager;
import com.tt.education.R;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.dialog.Dialog_CloseTask;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.view.GestureViewListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    ActivityExercisesCorrectBinding binding;


    /* 录音状态码 */
    private int soundRecordingStatus;
    /* 播放状态码 */
    private int listenAndHearStatus;

    private Dialog_CloseTask dialogCloseTask;

    private Dialog_TaskAiAnswer dialog_taskAiAnswer;

    List<TaskInfoBean> listTaskJsonObject;



    private String falseIds;

    int scoreFinal;

    /**
     * Index into listTaskJsonObject for the current question. The per-question answer maps are
     * keyed by it as well.
     */
    public int exNum;//第几道题目(当前题目的下标)

    public int exitQuizOrCutOut;

    /**
     * Outer key is the question index (exNum). The inner map holds handwritten text per slot key.
     */
    public Map<Integer,Map<String,String>> task10GestureViewMap;

    public String gestureIndex;

    /**
     * Outer key is exNum. Inner keys are item positions as strings, mapped to the typed text.
     */
    public Map<Integer,Map<String,String>> task10InputMap;

    public void sendInit() {

        getTaskVolley(falseIds);

    }

    // 检索需要请求的权限
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> denyPermissions = new ArrayList<>();
        // Runtime permissions exist only from API 23 (M), and only for apps targeting M or later.
        // Otherwise an empty list is returned, meaning nothing has to be requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String value : permissions) {
                    // Both methods are looked up again for every permission. Any reflection
                    // failure ends the loop silently, and the list then holds only the permissions
                    // collected before the failure.
                    Method checkSelfPermission = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationale = getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    // A permission counts as denied when it is not granted, and also when the
                    // system says a rationale should be shown, even if it is granted.
                    if ((int) checkSelfPermission.invoke(this, value) != PackageManager.PERMISSION_GRANTED
                            || (boolean) shouldShowRequestPermissionRationale.invoke(this, value)) {
                        denyPermissions.add(value);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return denyPermissions;
    }

    /*
    将分数限制在 0 到 100 之间，99 分按满分计
     */
    private int scoreFinal(int score) {
        int scoreStr = score;
        // Clamps the score to 0..100 and counts 99 as full marks. For example, 99 and 130 become
        // 100, -4 becomes 0, and 98 stays 98.
        if (scoreStr == 99 || scoreStr > 100) {
            scoreStr = 100;
        } else if (scoreStr < 0) {
            scoreStr = 0;
        }
        return scoreStr;
    }




    public class baseTask10LableAdapter extends RecyclerView.Adapter<baseTask10LableAdapter.ViewHolder> {

        private List<String> list;

        private String taskid;
        private String answerMode;
        private String titleFontSize;
        /**
         * Highlight flags are keyed by label text, so duplicate labels share one flag.
         */
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Maps slot position to the answer dropped there. A null value marks a slot whose answer
         * was moved elsewhere.
         */
        Map<Integer, TaskInfoBean.Task10.AnswerDTO> mapIndex = new HashMap<>();

        public baseTask10LableAdapter(List<String> list, String taskid, String answerMode, String titleFontSize) {
            this.list = list;
            this.taskid = taskid;
            this.answerMode = answerMode;
            this.titleFontSize = titleFontSize;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }

        /**
         * 创建recyclerView的item布局
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task10index, parent, false);//创建一个View布局实例
                return new baseTask10LableAdapter.ViewHolder(view, ExercisesCorrectActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 获取到每一个item，对item进行赋值操作
         * 利用对象中的数据对view进行数据填充
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String lable = list.get(position);//根据索引，一一对应 双重确定具体挡墙项
            Log.i("更新手写板",lable);
            // answerMode "2" is drag-and-drop, "1" fills slots from the gesture board, and "3"
            // uses typed input. Any other value leaves the item unbound.
            if (answerMode.equals("2")) {

                holder.tvValue.setVisibility(View.VISIBLE);
                holder.etValue.setVisibility(View.GONE);
                holder.tvIndex.setText(position + 1 + ".");

                if (!titleFontSize.isEmpty()) {
                    // A non-empty titleFontSize must be an integer string, or parseInt throws.
                    int fontSizeInt = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.tvValue, fontSizeInt, R.color.blue_5798F2);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.tvIndex, fontSizeInt, R.color.lable);
                }

                if (Boolean.TRUE.equals(map.get(list.get(position)))) {
                    holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                } else {
                    holder.lin.setBackgroundResource(0);
                }

                if (mapIndex.get(position) == null) {
                    holder.tvValue.setText("");
                } else {
                    holder.tvValue.setText(mapIndex.get(position).getText());
                }
                // The whole slot map is stored as its toString() on every bind, so the stored text
                // always reflects the latest drop.
                answerMap.put(taskid, mapIndex.toString());

                // The listener returns true for every action, including ACTION_DRAG_STARTED, which
                // Android requires for the view to keep receiving the later drag events.
                holder.itemView.setOnDragListener((v, event) -> {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // 拖动开始
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            // 进入目标区域
                            System.out.println("进入区域");
                            // All flags are reset before this slot is set, so at most one slot is
                            // highlighted while a drag hovers.
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }
                            map.put(list.get(position), true);
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            // 在目标区域内移动
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            // 离开目标区域
                            Log.i("离开目标", event.getResult() + "");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DROP:
                            // 放置拖动的数据
                            ClipData clipData = event.getClipData();
                            if (clipData != null) {
                                // Only drags whose clip label is "mybaseTask10IndexAdapter" are
                                // accepted. Item 0 of the clip must hold the answer as JSON.
                                if (clipData.getDescription().getLabel().toString().equals("mybaseTask10IndexAdapter")) {
                                    TaskInfoBean.Task10.AnswerDTO answer = gson.fromJson(clipData.getItemAt(0).getText().toString(), TaskInfoBean.Task10.AnswerDTO.class);
                                    //先找到answer所在的index位置 并删除，然后再更新
                                    for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry : mapIndex.entrySet()) {
                                        Integer key = entry.getKey();
                                        // Any slot already holding an answer with the same sort is
                                        // emptied, so an answer sits in one slot only and dropping
                                        // it again moves it.
                                        if (mapIndex.get(key) != null && mapIndex.get(key).getSort().equals(answer.getSort())) {
                                            mapIndex.put(key, null);
                                        }
                                    }
                                    mapIndex.put(position, answer);
                                    List<String> answerListIndex = new ArrayList<>();
                                    List<String> answerListText = new ArrayList<>();

                                    // Empty slots are skipped, so both lists may be shorter than
                                    // the slot count. Index i of the text list and index i of the
                                    // sort list always describe the same answer.
                                    for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry : mapIndex.entrySet()) {
                                        if (entry.getValue() != null) {
                                            answerListIndex.add(entry.getValue().getSort());
                                            answerListText.add(entry.getValue().getText());
                                        }
                                    }

                                    //用于对应 提交答案时收集所有选择项答案
                                    answerListMap.put(taskid, answerListText);//答案文本
                                    answerListMap03_11_10_08_14.put(taskid, answerListIndex);//传输编号

                                    // After a drop the flags are cleared instead of set to false.
                                    // Missing entries read as "not highlighted" because of
                                    // Boolean.TRUE.equals.
                                    map.clear();
                                    notifyDataSetChanged();
                                }

                            }
                            break;

                        default:
                            break;
                    }
                    return true;
                });
            } else if (answerMode.equals("1")) {

                holder.tvValue.setVisibility(View.VISIBLE);
                holder.etValue.setVisibility(View.GONE);
                holder.tvIndex.setText(lable);

                if (!titleFontSize.isEmpty()) {
                    int fontSizeInt = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.tvValue, fontSizeInt, R.color.blue_5798F2);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.tvIndex, fontSizeInt, R.color.lable);
                }

                if (task10GestureViewMap.get(exNum) != null) {//已经获取到答案数据
                    Map<String, String> mapTmp1 = task10GestureViewMap.get(exNum);
                    if (mapTmp1.get(lable) != null) {
                        holder.tvValue.setText(mapTmp1.get(lable));
                    } else {
                        holder.tvValue.setText("");
                    }
                    List<String> answerListIndex = new ArrayList<>();
                    for (Map.Entry<String, String> entry : mapTmp1.entrySet()) {
                        // A slot cleared to "" is left out, so the saved list holds only non-empty
                        // written answers. A null value here would throw.
                        if (entry.getValue().length() > 0) {
                            answerListIndex.add(entry.getValue());
                        }
                    }
                    answerListMap.put(taskid, answerListIndex);//保存 按照index顺序的对应answer
                } else {//没有答案数据,置空
                    holder.tvValue.setText("");
                }

                // gestureIndex must parse as an integer. The red underline marks the item whose
                // 1-based number equals it.
                if ((position + 1) == Integer.parseInt(gestureIndex)) {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                } else {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(@NonNull View v) {

                        if (exNum == Integer.parseInt(gestureIndex)) {
                            holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                        } else {
                            holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                        }
                        notifyDataSetChanged();
                        //先清空原来的显示
                        Map<String, String> mapTmp = task10GestureViewMap.get(exNum);
                        if (mapTmp != null) {
                            for (String str : mapTmp.keySet()) {
                                if (str.equals(lable)) {
                                    mapTmp.put(lable, "");
                                }
                            }
                        }
                        holder.tvValue.setText("");

                        if (answerListMap.get(taskid) != null) {
                            answerListMap.get(taskid).clear();
                        }
                        //手写板gestureBoard可能被隐藏了需要显示
                        gestureIndex = lable;
                        binding.gestureBoard.setVisibility(View.VISIBLE);
                    }
                });

            } else if (answerMode.equals("3")) {

                holder.tvValue.setVisibility(View.GONE);
                holder.etValue.setVisibility(View.VISIBLE);
                holder.tvIndex.setText(lable);

                if (!titleFontSize.isEmpty()) {
                    int fontSizeInt = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.etValue, fontSizeInt, R.color.blue_5798F2);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.tvIndex, fontSizeInt, R.color.lable);
                }

                if (task10InputMap.get(exNum) != null) {//已经获取到答案数据
                    Map<String, String> mapTmp1 = task10InputMap.get(exNum);
                    if (mapTmp1.get(lable) != null) {
                        holder.etValue.setText(mapTmp1.get(lable));
                    } else {
                        holder.etValue.setText("");
                    }
                    List<String> answerListInput = new ArrayList<>();
                    for (Map.Entry<String, String> entry : mapTmp1.entrySet()) {
                        if (entry.getValue().length() > 0) {
                            answerListInput.add(entry.getValue());
                        }
                    }
                    answerListMap.put(taskid, answerListInput);//保存 按照index顺序的对应answer
                } else {//没有答案数据,置空
                    holder.etValue.setText("");
                }

                holder.etValue.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        new Handler().postDelayed(() -> showKeyboard(holder.etValue), 50);
                    }
                });

                holder.etValue.setOnClickListener(v -> {
                    v.requestFocus();
                    new Handler().postDelayed(() -> showKeyboard(holder.etValue), 50);
                });

                holder.etValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String tmpAnswer = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The position is read when the text changes, not captured at bind, so it
                        // follows the holder if it is rebound.
                        int position1 = holder.getAdapterPosition();

                        if (task10InputMap.get(exNum) != null) {//已经获取到答案数据
                            //把对应的index值更新
                            task10InputMap.get(exNum).put(position1 + "", s.toString());
                        } else {//没有答案数据,构造
                            Map<String, String> mapTmp1 = new LinkedHashMap<>();
                            mapTmp1.put(position1 + "", s.toString());//更新 当前项answer
                            task10InputMap.put(exNum, mapTmp1);//保存更新的answer
                        }

                        //遍历 手动输入的答案 保存
                        List<String> answerListInput = new ArrayList<>(Collections.nCopies(list.size(), ""));
                        for (Map.Entry<String, String> entry : task10InputMap.get(exNum).entrySet()) {
                            if (entry.getValue().length() > 0) {
                                answerListInput.set(Integer.parseInt(entry.getKey()), entry.getValue());
                            }
                        }
                        answerListMap.put(taskid, answerListInput);//保存 按照index顺序的对应answer


                    }
                });

            }

        }

        /**
         * 获取数据源的大小
         */
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * 把控件绑定id
         * 让view继承RecyclerView.ViewHolder
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvValue)
            TextView tvValue;
            EditText etValue;

            ImageView iv_bottom_line;


            ViewHolder(@NonNull View itemView, Activity activity) {
                // 使用到view中需要先实例化 butterknife
                super(itemView);

                // ButterKnife binds the annotated fields. etValue and iv_bottom_line are looked up
                // by hand right after.
                ButterKnife.bind(ViewHolder.this, itemView);

                etValue = itemView.findViewById(R.id.etValue);
                iv_bottom_line = itemView.findViewById(R.id.iv_bottom_line);
                // Only the typed-input mode resizes the item container.
                if (answerMode.equals("3")) {
                    setLinearLayoutToHalfScreen(lin);
                }
            }

            private void setLinearLayoutToHalfScreen(LinearLayout linearLayout) {
                // 获取屏幕的宽度
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                int padding = getResources().getDimensionPixelSize(R.dimen.x150);
                // 计算LinearLayout的宽度
                int linearLayoutWidth = (screenWidth - padding) / 2;

                // 获取LinearLayout的LayoutParams（布局参数）并设置宽度
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.width = linearLayoutWidth;
                linearLayout.setLayoutParams(layoutParams);
            }
        }

    }

    public class baseTask12LableAdapter extends RecyclerView.Adapter<baseTask12LableAdapter.ViewHolder> {

        private List<String> list;
        private String taskid;

        private String fontSize;
        Map<String, Boolean> map = new HashMap<>();
        Map<String, String> mapIndex = new HashMap<>();

        public baseTask12LableAdapter(List<String> list, String baseTaskId, String fontSize) {
            this.list = list;
            this.taskid = baseTaskId;
            this.fontSize = fontSize;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }

        /**
         * 创建recyclerView的item布局
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task12, parent, false);//创建一个View布局实例
                return new baseTask12LableAdapter.ViewHolder(view, ExercisesCorrectActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 获取到每一个item，对item进行赋值操作
         * 利用对象中的数据对view进行数据填充
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String lable = list.get(position);//根据索引，一一对应 双重确定具体挡墙项

            // A "*" label marks a blank to be handwritten. Only blanks show the tappable
            // container, and fixed characters show their own text.
            if (lable.equals("*")) {
                holder.tvIndex.setVisibility(View.GONE);
                holder.lin.setVisibility(View.VISIBLE);
            } else {
                holder.tvIndex.setText(lable);
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.lin.setVisibility(View.GONE);
                if (!fontSize.isEmpty()) {
                    int fontSizeInt = Integer.parseInt(fontSize);
                    TextAttributeUtils.setupTextViewSizePin(ExercisesCorrectActivity.this, holder.tvIndex, fontSizeInt, R.color.lable);
                }
            }


            //再根据手写答案 显示 对应的问题选项
            if (task10GestureViewMap.get(exNum) != null) {//已经获取到答案数据
                Map<String, String> mapTmp1 = task10GestureViewMap.get(exNum);
                Log.i("加载数据12题", mapTmp1.toString() + "=========" + position);
                //再显示
                if (mapTmp1.get(String.valueOf(position)) != null) {
                    if (!fontSize.isEmpty()) {
                        int fontSizeInt = Integer.parseInt(fontSize);
                        TextAttributeUtils.setupTextViewSizePin(ExercisesCorrectActivity.this, holder.tvValue, fontSizeInt, R.color.blue_5798F2);
                    }
                    holder.tvValue.setText(mapTmp1.get(String.valueOf(position)));
                } else {
                    if (!fontSize.isEmpty()) {
                        int fontSizeInt = Integer.parseInt(fontSize);
                        TextAttributeUtils.setupTextViewSizePin(ExercisesCorrectActivity.this, holder.tvValue, fontSizeInt, R.color.blue_5798F2);
                    }
                    holder.tvValue.setText("");
                }

                String res = "";
                //拼接完整答案：空位取手写内容，其余取原字符
                for (int i = 0; i < list.size(); i++) {
                    String selectcontent = list.get(i);
                    if (selectcontent.equals("*")) {
                        if (mapTmp1.get(String.valueOf(i)) != null) {
                            res = res + mapTmp1.get(String.valueOf(i));
                        }
                    } else {
                        res = res + selectcontent;
                    }
                }
                answerMap.put(taskid, res);
            } else {//没有数据,置空
                if (!fontSize.isEmpty()) {
                    int fontSizeInt = Integer.parseInt(fontSize);
                    TextAttributeUtils.setupTextViewSizePin(ExercisesCorrectActivity.this, holder.tvValue, fontSizeInt, R.color.blue_5798F2);
                }
                holder.tvValue.setText("");
            }

            // Selection is read by position string, so the label-keyed entries from the
            // constructor never count as selected.
            if (map.get(String.valueOf(position)) != null) {//是否选中 单选按钮
                if (Boolean.TRUE.equals(map.get(String.valueOf(position)))) {
                    holder.imgLine.setBackgroundResource(R.color.red);
                } else {
                    holder.imgLine.setBackgroundResource(R.color.lable);
                }
            } else {
                holder.imgLine.setBackgroundResource(R.color.lable);
            }


            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The previous selection is dropped so only the tapped blank is underlined
                    // red.
                    map.clear();
                    map.put(String.valueOf(position), true);

                    notifyDataSetChanged();

                    binding.gestureBoard.setVisibility(View.VISIBLE);

                    // Here gestureIndex holds the 0-based position of the tapped blank.
                    gestureIndex = String.valueOf(String.valueOf(position));
                }
            });


        }

        /**
         * 获取数据源的大小
         */
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * 把控件绑定id
         * 让view继承RecyclerView.ViewHolder
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;
            @BindView(R.id.imgLine)
            ImageView imgLine;
            @BindView(R.id.lin)
            LinearLayout lin;

            ViewHolder(@NonNull View itemView, Activity activity) {
                // 使用到view中需要先实例化 butterknife
                super(itemView);
                ButterKnife.bind(ViewHolder.this, itemView);
            }
        }

    }

    /**
     * 此处调用Android 物理返回键 事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches the default handler. It opens the close-confirmation dialog, and the
        // activity finishes only when that dialog reports "ok".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 返回键退出弹出
     */
    public void exit() {
        // An already showing dialog is cancelled first, so repeated back presses never stack two
        // confirmation dialogs.
        if (dialogCloseTask != null && dialogCloseTask.isShowing()) {
            dialogCloseTask.cancel();
        }
        dialogCloseTask = new Dialog_CloseTask(this, new Dialog_CloseTask.OnSignOut() {
            @Override
            public void onClick(String posButton) {
                if (posButton.equals("ok")) {
                    // RESULT_OK is set before finish() so the caller receives it.
                    setResult(RESULT_OK);
                    finish();
                }
            }

        });
        dialogCloseTask.show();
    }

    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void restorativeAudioState() {
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        // Both status codes go back to 0 together with their button icons, so icon and status stay
        // in step.
        soundRecordingStatus = 0;
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        listenAndHearStatus = 0;
    }


    public void task18CloseAudio() {
        Log.i("走结束18题", dialog_taskAiAnswer + "");
        // Recording is stopped only while the dialog exists and its isBtn flag is set. It is
        // stopped before the dialog is closed.
        if (dialog_taskAiAnswer != null && dialog_taskAiAnswer.isBtn) {
            Log.i("走结束18题1", dialog_taskAiAnswer + "");
            SkEgnManager.getInstance(ExercisesCorrectActivity.this).stopRecord();
            dialog_taskAiAnswer.cancel();
            dialog_taskAiAnswer.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // exitQuizOrCutOut becomes 1 only one second after every resume. Until then it keeps
        // whatever value it had before. The posted task is not removed on pause.
        new Handler().postDelayed(() -> exitQuizOrCutOut = 1, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The button animation stops on every pause, whatever the question type.
        stopMyBtnAnimation();

        if (listTaskJsonObject != null && listTaskJsonObject.size() > 0) {
            // The list is indexed by exNum, so exNum must be a valid index whenever the list is
            // non-empty. Type 23 is read from the list, while type 25 is read from
            // getquestionTypeId(). All audio stops only when neither matches.
            if (!"23".equals(listTaskJsonObject.get(exNum).getQuestionTypeId())) {
                //23、25 题型不暂停录音与播放
                if ("25".equals(getquestionTypeId())) {

                } else {
                    stopAudioAll();
                }
            }
        }
    }


    public void initScore() {
    }

}
