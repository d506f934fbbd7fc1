package com.tt.education.activity.exercises;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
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
import com.tt.education.R;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    ActivityExercisesBinding binding;
    /**
     * Keyed by exNum; the value is the id of the question last chosen in that group.
     */
    public Map<Integer, String> map_speech_questions_index;
    public int exNum;
    /**
     * Keyed by exNum. Inner keys are the label text in task 10 mode "1" and the 0-based position
     * string in task 12.
     */
    public Map<Integer, Map<String, String>> task10GestureViewMap;
    /**
     * Holds a label in task 10 and a 0-based position string in task 12.
     */
    public String gestureIndex;
    /**
     * Keyed by exNum. Inner keys are adapter positions as strings, and values are the typed text.
     */
    public Map<Integer, Map<String, String>> task10InputMap;

    //任务7索引适配器
    public class baseTask07IndexAdapter extends RecyclerView.Adapter<baseTask07IndexAdapter.ViewHolder> {

        private List<TaskNextIndexBean> list;
        ExercisesIndexInterface exindex;

        Map<String, Boolean> map = new HashMap<>();

        public baseTask07IndexAdapter(List<TaskNextIndexBean> list, ExercisesIndexInterface exindex) {
            this.list = list;
            this.exindex = exindex;

            // Only the first item starts selected. An empty list leaves nothing selected.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            try {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new ViewHolder(inflate, ExercisesActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TaskNextIndexBean taskNextIndexBean=list.get(position);
            holder.tvIndex.setText(taskNextIndexBean.getId());
            //列表背景颜色控制
            if (list.get(position).getOkTask() || list.get(position).getReadyTask()) {
                if (list.get(position).getReadyTask()) {
                    holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                    holder.tvIndex.setEnabled(true);

                }  else {
                    //背景空心
                    holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                    holder.tvIndex.setEnabled(true);
                }
            } else {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            }
            //选中项背景
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }
            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int currentPosition = position;
                    // Exactly one id is true afterwards. Items sharing an id share the selection.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == currentPosition) {
                            map.put(list.get(i).getId(), true);
                        } else {
                            map.put(list.get(i).getId(),false);
                        }
                    }
                    notifyDataSetChanged();

                    exindex.taskIndexOnClick(taskNextIndexBean.getId());
                    // Records the chosen question under the current exNum so the selection can be
                    // restored per group.
                    map_speech_questions_index.put(exNum,taskNextIndexBean.getId());//记录当前题组选中的小题索引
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


            ViewHolder(@NonNull View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * answerMode "1" fills rows by handwriting on the gesture board, "2" by drag and drop, and "3"
     * by typing. Any other value sets no visibility and no listeners.
     */
    public class baseTask10LableAdapter extends RecyclerView.Adapter<baseTask10LableAdapter.ViewHolder> {

        private List<String> list;

        private String answerMode, titleFontSize;
        private String taskid;
        /**
         * Keyed by label text, so duplicate labels highlight together.
         */
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Row position to dropped answer. A null value marks a row that was emptied.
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

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            try {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task10index, parent, false);
                return new ViewHolder(inflate, ExercisesActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String content = list.get(position);

            Log.i("更新手写板", content);
            if (answerMode.equals("2")) {
                holder.tvValue.setVisibility(View.VISIBLE);
                holder.etValue.setVisibility(View.GONE);
                holder.tvIndex.setText((position + 1) + ".");

                // When non-empty, the font size must be a decimal integer string, or parseInt
                // throws.
                if (!titleFontSize.isEmpty()) {
                    int mTextSize = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.tvValue, mTextSize, R.color.blue_5798F2);//设置字体大小
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.tvIndex, mTextSize, R.color.lable);//设置字体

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
                // Stores the text form of mapIndex on every bind, so the saved value reflects the
                // latest bind.
                answerMap.put(taskid, mapIndex.toString());

                // Returning true for every event, including DRAG_STARTED, keeps this row receiving
                // the later drag events.
                holder.itemView.setOnDragListener((v, event) -> {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:

                            break;
                        // Entering a row highlights only that row; leaving clears every highlight.
                        case DragEvent.ACTION_DRAG_ENTERED:
                            System.out.println("进入区域");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }
                            map.put(list.get(position), true);

                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DROP:

                            //检查数据中是否有数据
                            ClipData clipData = event.getClipData();
                            // Only drags labelled "mybaseTask10IndexAdapter" are accepted; other
                            // drops leave the state unchanged. The first clip item must hold an
                            // AnswerDTO as JSON.
                            if (clipData != null
                                    && clipData.getDescription().getLabel().toString().equals("mybaseTask10IndexAdapter")) {
                                //获取被拖拽的数据
                                ClipData.Item item = clipData.getItemAt(0);
                                TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(item.getText().toString(), TaskInfoBean.Task10.AnswerDTO.class);

                                // Before placing, the same answer (matched by sort) is emptied
                                // from any other row, so each answer sits in at most one row.
                                // Entries are set to null instead of removed, because replacing a
                                // value during iteration does not structurally change the HashMap
                                // and so cannot throw ConcurrentModificationException.
                                Iterator<Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO>> mapIterator = mapIndex.entrySet().iterator();
                                while (mapIterator.hasNext()) {
                                    Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry = mapIterator.next();
                                    Integer key = entry.getKey();
                                    if (mapIndex.get(key) != null && mapIndex.get(key).getSort().equals(answerDTO.getSort())) {
                                        mapIndex.put(key, null);
                                    }
                                }
                                // Dropping onto a row that already holds an answer replaces it,
                                // and the old answer is no longer placed anywhere.
                                mapIndex.put(position, answerDTO);
                                List<String> answerList = new ArrayList<>();
                                List<String> textList = new ArrayList<>();
                                // Order follows mapIndex's iteration order, and emptied slots are
                                // skipped, so this list can be shorter than the row count.
                                Iterator<Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO>> mapIterator1 = mapIndex.entrySet().iterator();
                                while (mapIterator1.hasNext()) {
                                    Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry = mapIterator1.next();
                                    if (entry.getValue() != null) {
                                        answerList.add(entry.getValue().getSort());
                                        textList.add(entry.getValue().getText());

                                    }
                                }
                                answerListMap.put(taskid, textList);
                                answerListMap03_11_10_08_14.put(taskid, textList);


                                // After clear, map.get returns null, which bind treats as not
                                // highlighted.
                                map.clear();
                                notifyDataSetChanged();
                            }
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            Log.i("离开目标", event.getResult() + "");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }
                            notifyDataSetChanged();
                            break;
                    }
                    return true;
                });

            } else if (answerMode.equals("1")) {
                holder.tvValue.setVisibility(View.VISIBLE);
                holder.etValue.setVisibility(View.GONE);

                holder.tvIndex.setText(content);

                if (!titleFontSize.isEmpty()) {
                    int mTextSize = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.tvValue, mTextSize, R.color.blue_5798F2);//设置字体大小
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.tvIndex, mTextSize, R.color.lable);//设置字体
                }

                if (task10GestureViewMap.get(exNum) != null) {
                    Map<String, String> map = task10GestureViewMap.get(exNum);
                    if (map.get(content) != null) {
                        holder.tvValue.setText(map.get(content));
                    } else {
                        holder.tvValue.setText("");
                    }
                    List<String> textList = new ArrayList<>();
                    Iterator<Map.Entry<String, String>> mapIterator1 = map.entrySet().iterator();
                    while (mapIterator1.hasNext()) {
                        Map.Entry<String, String> entry = mapIterator1.next();
                        // Values must be non-null; empty strings are left out, so cleared slots
                        // drop out of the answer.
                        if (entry.getValue().length() > 0) {
                            textList.add(entry.getValue());
                        }
                    }
                    answerListMap.put(taskid, textList);
                    answerListMap03_11_10_08_14.put(taskid, textList);

                } else {
                    holder.tvValue.setText("");
                }


                // Red marks the row whose 1-based position equals gestureIndex, so gestureIndex
                // must parse as an integer whenever a mode "1" row binds.
                if (position+1==Integer.parseInt(gestureIndex)){
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                }else {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                }

                holder.itemView.setOnClickListener((v) -> {

                    if (exNum==Integer.parseInt(gestureIndex)){
                        holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                    }else {
                        holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                    }


                    // notifyDataSetChanged only requests a new layout pass, so the rebind runs
                    // after this handler returns and already sees the gestureIndex assigned below.
                    notifyDataSetChanged();

                    // Clears only this row's handwriting to "" and keeps the key. Empty values are
                    // skipped when the answer list is rebuilt.
                    if (task10GestureViewMap.get(exNum) != null) {

                        Map<String, String> mapy = task10GestureViewMap.get(exNum);
                        Iterator<String> mapItorator1 = mapy.keySet().iterator();
                        while (mapItorator1.hasNext()) {
                            String indexPoler = mapItorator1.next();
                            if (indexPoler.equals(content)) {

                                mapy.put(content, "");
                                break;
                            }
                        }
                    }
                    holder.tvValue.setText("");

                    if (answerListMap.get(taskid) != null) {
                        // Clears the whole saved list for this task, not just this row. It is
                        // rebuilt from the gesture map on the next bind.
                        answerListMap.get(taskid).clear();//点击换题是把原来保存的答案去掉
                    }

                    // The label becomes gestureIndex and is parsed as an int at the next bind, so
                    // mode "1" labels must be integer strings.
                    gestureIndex = content;
                    binding.gestureBoard.setVisibility(View.VISIBLE);

                });


            } else if (answerMode.equals("3")) {

                holder.tvValue.setVisibility(View.GONE);
                holder.etValue.setVisibility(View.VISIBLE);


                holder.tvIndex.setText(content);

                if (!titleFontSize.isEmpty()) {
                    int mTextSize = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.etValue, mTextSize, R.color.blue_5798F2);//设置字体大小
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.tvIndex, mTextSize, R.color.lable);//设置字体
                }

                // Writes at afterTextChanged use the position string as key, while this lookup
                // uses the label text, so a saved value is shown only for a label equal to its own
                // position string.
                if (task10InputMap.get(exNum) != null) {
                    Map<String, String> map = task10InputMap.get(exNum);
                    if (map.get(content) != null) {
                        holder.etValue.setText(map.get(content));
                    } else {
                        holder.etValue.setText("");
                    }
                    List<String> textList = new ArrayList<>();
                    Iterator<Map.Entry<String, String>> mapIterator1 = map.entrySet().iterator();
                    while (mapIterator1.hasNext()) {
                        Map.Entry<String, String> entry = mapIterator1.next();
                        if (entry.getValue().length() > 0) {
                            textList.add(entry.getValue());
                        }
                    }
                    answerListMap.put(taskid, textList);
                } else {
                    holder.etValue.setText("");
                }

                holder.etValue.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        //显示键盘
                        new Handler().postDelayed(() -> {
                            showKeyboard(holder.etValue);
                        }, 50);

                    }
                });
                holder.etValue.setOnClickListener((v) -> {
                    //获取焦点
                    v.requestFocus();
                    //显示键盘
                    new Handler().postDelayed(() -> {
                        showKeyboard(holder.etValue);
                    }, 50);
                });
                //文本的变化监听
                holder.etValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        charSequence.toString();

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Uses the holder's current adapter position, not the position captured at
                        // bind time.
                        int pos = holder.getAdapterPosition();

                        if (task10InputMap.get(exNum) != null) {

                            Map<String, String> map = task10InputMap.get(exNum);

                            map.put("" + pos, editable.toString());
                        } else {
                            // A LinkedHashMap keeps the insertion order of the position keys.
                            LinkedHashMap map = new LinkedHashMap<>();
                            map.put("" + pos, editable.toString());
                            task10InputMap.put(exNum, map);
                        }

                        //保证与原始集合长度一致，中间多少补""
                        List<String> textList = new ArrayList<>(Collections.nCopies(list.size(), ""));

                        Iterator<Map.Entry<String, String>> mapIterator1 = task10InputMap.get(exNum).entrySet().iterator();
                        while (mapIterator1.hasNext()) {
                            Map.Entry<String, String> entry = mapIterator1.next();
                            if (entry.getValue().length() > 0) {
                                // The key is an adapter position stored as a string, so it must
                                // parse as an int below list.size().
                                textList.set(Integer.parseInt(entry.getKey()), entry.getValue());

                            }
                        }
                        answerListMap.put(taskid, textList);

                    }
                });

            }


        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;
            EditText etValue;
            ImageView iv_bottom_line;


            ViewHolder(@NonNull View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                etValue = itemView.findViewById(R.id.etValue);
                iv_bottom_line=itemView.findViewById(R.id.iv_bottom_line);

                // Only the typing mode gets the half-screen width.
                if (answerMode.equals("3")) {
                    setLinearLayoutToHalfScreen(lin);//动态调节输入模式下输入框宽度
                }
            }

            /**
             * 将LinearLayout的宽度动态设置为屏幕宽度的一半
             */
            private void setLinearLayoutToHalfScreen(LinearLayout linearLayout) {
                // 获取屏幕的宽度
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;

                int x80 = getResources().getDimensionPixelSize(R.dimen.x80);

                // 计算LinearLayout的宽度
                int halfScreenWidth = (screenWidth - x80) / 2;

                // 设置LinearLayout的宽度
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.width = halfScreenWidth;

                // 应用新的宽度
                linearLayout.setLayoutParams(layoutParams);
            }

        }
    }

    //复述答案多个手写板点击事件使用的适配器
    public class baseTask12LableAdapter extends RecyclerView.Adapter<baseTask12LableAdapter.ViewHolder> {

        private List<String> list;
        private String taskid, fontSize;

        /**
         * Seeded with the labels, but clicks clear it and key it by position string, which is the
         * only key the bind reads.
         */
        Map<String, Boolean> map = new HashMap<>();

        Map<String, String> mapIndex = new HashMap<>();

        public baseTask12LableAdapter(List<String> list, String taskid, String fontSize) {
            this.list = list;
            this.taskid = taskid;
            this.fontSize = fontSize;

            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            try {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task12, parent, false);
                return new ViewHolder(inflate, ExercisesActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            String content = list.get(position);

            // "*" marks a blank filled by handwriting; other entries are fixed text, and their lin
            // stays GONE, so only blanks can be clicked.
            if (content.equals("*")) {
                holder.tvIndex.setVisibility(View.GONE);
                holder.lin.setVisibility(View.VISIBLE);
            } else {
                holder.tvIndex.setText(content);
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.lin.setVisibility(View.GONE);
                if (!fontSize.isEmpty()) {
                    int mTextSize = Integer.parseInt(fontSize);
                    TextAttributeUtils.setupTextViewSizePin(ExercisesActivity.this, holder.tvIndex, mTextSize, R.color.lable);//设置字体
                }
            }

            //手写板文本控件显示
            holder.tvValue.setVisibility(View.VISIBLE);
            holder.etValue.setVisibility(View.GONE);

            if (task10GestureViewMap.get(exNum) != null) {
                Map<String, String> hasAnswerMap = task10GestureViewMap.get(exNum);

                Log.i("加载数据12题", hasAnswerMap.toString()+"========="+position);
                if (hasAnswerMap.get(String.valueOf(position)) != null) {
                    if (!fontSize.isEmpty()) {
                        int mTextSize = Integer.parseInt(fontSize);
                        TextAttributeUtils.setupTextViewSizePin(ExercisesActivity.this, holder.tvValue, mTextSize, R.color.blue_5798F2);//设置字体
                    }
                    holder.tvValue.setText(hasAnswerMap.get(String.valueOf(position)));
                } else {
                    if (!fontSize.isEmpty()) {
                        int mTextSize = Integer.parseInt(fontSize);
                        TextAttributeUtils.setupTextViewSizePin(ExercisesActivity.this, holder.tvValue, mTextSize, R.color.blue_5798F2);//设置字体
                    }
                    holder.tvValue.setText("");
                }

                //修改答案
                String currentAnswerStr = "";
                for (int i = 0; i < list.size(); i++) {
                    String strIndex = list.get(i);
                    if (strIndex.equals("*")) {
                        if (hasAnswerMap.get(String.valueOf(i)) != null) {
                            currentAnswerStr = currentAnswerStr + hasAnswerMap.get(String.valueOf(i));
                        }
                    } else {
                        currentAnswerStr = currentAnswerStr + strIndex;
                    }
                }

                // Rewritten on every bind with the full sentence, so any single bind refreshes the
                // stored answer.
                answerMap.put(taskid, currentAnswerStr);
            } else {
                if (!fontSize.isEmpty()) {
                    int mTextSize = Integer.parseInt(fontSize);
                    TextAttributeUtils.setupTextViewSizePin(ExercisesActivity.this, holder.tvValue, mTextSize, R.color.blue_5798F2);//设置字体
                }
                holder.tvValue.setText("");
            }


            if (map.get(String.valueOf(position)) != null) {
                if (Boolean.TRUE.equals(map.get(String.valueOf(position)))) {
                    holder.imgLine.setBackgroundResource(R.color.red);
                } else {
                    holder.imgLine.setBackgroundResource(R.color.lable);
                }
            } else {
                holder.imgLine.setBackgroundResource(R.color.lable);
            }

            holder.lin.setOnClickListener((v) -> {
                map.clear();
                map.put(String.valueOf(position), true);

                notifyDataSetChanged();

                binding.gestureBoard.setVisibility(View.VISIBLE);
                // Here gestureIndex is the 0-based slot position used as the key in
                // task10GestureViewMap.
                gestureIndex = String.valueOf(position);

            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;
            EditText etValue;
            @BindView(R.id.imgLine)
            ImageView imgLine;

            ViewHolder(@NonNull View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                etValue = itemView.findViewById(R.id.etValue);
            }

        }
    }


}
