package com.tt.education.activity.exercises;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host activity whose inner adapters record answers into answerListMap and
 * answerListMap03_11_10_08_14 as options are clicked or dropped.
 */
public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    /**
     * Answers keyed by task id. The adapters below replace or remove a task's entry on each
     * change.
     */
    public Map<String, List<String>> answerListMap = new HashMap<>();
    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap<>();
    /**
     * Shared instance that turns AnswerDisDTO objects into JSON for drag ClipData and the saveData
     * callbacks, and back.
     */
    public Gson gson = new Gson();

    public class MyAdapterbaseTask17 extends RecyclerView.Adapter<MyAdapterbaseTask17.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            ImageView img;
            RelativeLayout rl_img;
            ImageView img_enlargement;
            ImageView btnAudio;
            ImageView btnAudioCenter;
            LinearLayout lin;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                rl_img = itemView.findViewById(R.id.rl_img);
                img = itemView.findViewById(R.id.img);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
                btnAudio = itemView.findViewById(R.id.btnAudio);
                btnAudioCenter = itemView.findViewById(R.id.btnAudioCenter);
                lin = itemView.findViewById(R.id.lin);
            }
        }

        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        Map<String, Boolean> map = new HashMap<>();
        Map<String, TaskInfoBean.Task17> mapIndex = new HashMap<>();
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        private String taskid;


        public MyAdapterbaseTask17(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String taskid, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.list = list;
            this.taskid = taskid;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {
                // Every option starts unselected. Options sharing a name share one entry.
                map.put(list.get(i).getName(), false);
            }
        }

        @NonNull
        @Override
        public MyAdapterbaseTask17.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = null;
            try {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task17, parent, false);
                return new MyAdapterbaseTask17.ViewHolder(itemView, BaseExercises.this);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull MyAdapterbaseTask17.ViewHolder holder, int i) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(i);
            // INVISIBLE rather than GONE keeps the empty cell's space in the list.
            if ((("").equals(optionsDTO.getText())) && ("".equals(optionsDTO.getPhoto())) && ("").equals(optionsDTO.getSound()) && ("").equals(optionsDTO.getName())) {
                holder.lin.setVisibility(View.INVISIBLE);
            } else {
                holder.lin.setVisibility(View.VISIBLE);
            }
            // Text, sound and photo must not be null from here on. Only the check above compares
            // in a way that tolerates null.
            if (!optionsDTO.getText().equals("")) {
                holder.tvTitle.setText(optionsDTO.getText());
                holder.tvTitle.setVisibility(View.VISIBLE);
                //标题文字大小
                if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {//都没有是16
                    float sp = Tools.dpToPx(BaseExercises.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                } else if (optionsDTO.getSound().length() != 0 && optionsDTO.getPhoto().length() == 0) {//有音频没有图片也是16
                    float sp = Tools.dpToPx(BaseExercises.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                } else {//有图片的是13
                    float sp = Tools.dpToPx(BaseExercises.this, 13);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                }
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }

            // Every branch sets both audio buttons, since a recycled holder may still show another
            // option's state. Without a photo the sound uses the centred button; with a photo it
            // uses btnAudio.
            if (optionsDTO.getPhoto().equals("")) {////图片不存在
                if (optionsDTO.getSound().equals("")) {//音频不存在
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudioCenter.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudioCenter.setVisibility(View.VISIBLE);
                    holder.btnAudioCenter.setOnClickListener(view -> {
                        exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudioCenter);//点击音频动画
                    });
                }
                holder.rl_img.setVisibility(View.GONE);
            } else { //图片存在
                if (optionsDTO.getSound().equals("")) {//音频不存在
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudioCenter.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                    holder.btnAudioCenter.setVisibility(View.GONE);
                    holder.btnAudio.setOnClickListener(view -> {
                        exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);//点击音频动画
                    });
                }
                holder.rl_img.setVisibility(View.VISIBLE);
                if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                    LayoutUtils.setMatchParentLinearLayout(holder.rl_img);//任务里面设置一张图片 全屏
                }
                Tools.loadImg(BaseExercises.this, optionsDTO.getPhoto(), holder.img);
            }

            // An entry for this option's name makes the item show the image area, with the entry's
            // photo in place of the option's own.
            if (mapIndex.get(optionsDTO.getName()) != null) {//有答案被点击
                holder.rl_img.setVisibility(View.VISIBLE);
                if (!optionsDTO.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                    //音频按钮事件
                    holder.btnAudio.setOnClickListener(view -> {
                        exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudioCenter);//点击音频动画
                    });
                }
                holder.btnAudioCenter.setVisibility(View.GONE);
                Tools.loadImg(BaseExercises.this, mapIndex.get(optionsDTO.getName()).getPhoto(), holder.img);
            }

            // The drag starts on ACTION_DOWN and every event is consumed, so these touches never
            // reach click or long-press handling for the item.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {//触摸
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.i("点击了", "点击");
                            // The label lets a drop target tell where the payload came from, and
                            // the text carries only the option name.
                            ClipData clipData = ClipData.newPlainText("mybaseTask17", optionsDTO.getName());
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            holder.itemView.startDrag(clipData, shadowBuilder, v, 0);
                            break;
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    public class MyAdapterbaseTask13 extends RecyclerView.Adapter<MyAdapterbaseTask13.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);

            }
        }

        List<String> list;
        //记录是否选中
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Clicked positions mapped to their labels. The selected state above is kept by label, so
         * duplicate labels share it.
         */
        Map<Integer, String> mapIndex = new HashMap<>();
        private String taskid;

        public MyAdapterbaseTask13(List<String> list, String taskid) {
            this.list = list;
            this.taskid = taskid;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }

        @NonNull
        @Override
        public MyAdapterbaseTask13.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = null;
            try {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task14, parent, false);
                return new MyAdapterbaseTask13.ViewHolder(itemView, BaseExercises.this);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull MyAdapterbaseTask13.ViewHolder holder, int position) {
            String lable = list.get(position);
            holder.tvName.setText(lable);
            // A label missing from map is drawn like an unselected one.
            if (map.get(lable) == null) {
                holder.tvName.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvName.setTextColor(Color.parseColor("#4D5364"));
            } else {
                if (Boolean.TRUE.equals(map.get(lable))) {
                    holder.tvName.setBackgroundResource(R.drawable.oval_green);
                    holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    holder.tvName.setBackgroundResource(R.drawable.oval_grey3);
                    holder.tvName.setTextColor(Color.parseColor("#4D5364"));
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Boolean.TRUE.equals(map.get(lable))) {
                        map.put(lable, false);
                        if (mapIndex.get(position) != null) {
                            mapIndex.remove(position);
                        }
                    } else {
                        mapIndex.put(position, lable);
                        map.put(lable, true);
                    }
                    // This local list hides the field. It is rebuilt from mapIndex on every click
                    // in HashMap order, not click order. With nothing selected an empty list is
                    // stored rather than the key being removed.
                    List<String> list = new ArrayList<>();
                    for (Map.Entry<Integer, String> entry : mapIndex.entrySet()) {
                        list.add(entry.getValue());
                    }
                    Log.i("点选记录答案", list.toString());
                    // Both maps get the same list object.
                    answerListMap.put(taskid, list);
                    answerListMap03_11_10_08_14.put(taskid, list);
                    // Rebinding every item refreshes all the colours after the toggle.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    public class MyAdapterbaseTask11 extends RecyclerView.Adapter<MyAdapterbaseTask11.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }

        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;

        public MyAdapterbaseTask11(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public MyAdapterbaseTask11.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = null;
            try {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task11, parent, false);
                return new MyAdapterbaseTask11.ViewHolder(itemView, BaseExercises.this);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull MyAdapterbaseTask11.ViewHolder holder, int i) {
            TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = list.get(i);
            holder.tvName.setText(answerDisDTO.getText());
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {//触摸
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.i("点击了", "点击");
                            // The whole AnswerDisDTO travels as JSON text under the label
                            // "mybaseTask11". MyAdapterbaseTaskIndex11 checks that label and
                            // parses the text on drop.
                            ClipData clipData = ClipData.newPlainText("mybaseTask11", "" + gson.toJson(answerDisDTO));
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            holder.itemView.startDrag(clipData, shadowBuilder, v, 0);
                            break;
                    }

                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Being static, it cannot reach answerListMap or gson like the other adapters do. It reports
     * only through its two callbacks.
     */
    public static class MyAdapterbaseTask09 extends RecyclerView.Adapter<MyAdapterbaseTask09.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvIndex;

            ViewHolder(View itemView) {
                super(itemView);
                tvIndex = itemView.findViewById(R.id.tvIndex);
            }
        }

        List<TaskNextIndexBean> list;
        TextView tv;
        ImageView img;
        List<TaskInfoBean.Task09> listTask04;
        ExercisesIndexInterface exercisesIndexInterface;
        ExercisesIndexInterface exercisesIndexInterface1;
        Map<String, Boolean> map = new HashMap<>();

        public MyAdapterbaseTask09(Context context, List<TaskInfoBean.Task09> listTask04, ImageView img, TextView tv, int index, List<TaskNextIndexBean> list, ExercisesIndexInterface exercisesIndexInterface, ExercisesIndexInterface exercisesIndexInterface1) {//索引选择
            this.list = list;
            this.img = img;
            this.tv = tv;
            this.listTask04 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;

            for (int i = 0; i < list.size(); i++) {
                // The first index starts selected. Ids must be unique, since a repeated id shares
                // one entry.
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }
            }
        }

        @NonNull
        @Override
        public MyAdapterbaseTask09.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = null;
            try {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new MyAdapterbaseTask09.ViewHolder(itemView);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapterbaseTask09.ViewHolder holder, int i) {
            // Numbers shown are one-based: position 0 shows "1".
            holder.tvIndex.setText((i + 1) + "");
            // A single item needs no number, so it is hidden.
            if (list.size() == 1) {
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
            }
            //已完成或可开始
            if (list.get(i).getOkTask() || list.get(i).getReadyTask()) {
                holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                holder.tvIndex.setEnabled(true);
            } else {//未完成
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            }
            //准备开始/选中
            if (Boolean.TRUE.equals(map.get(list.get(i).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }
            holder.tvIndex.setOnClickListener(view -> {
                for (int j = 0; j < list.size(); j++) {
                    map.put(list.get(j).getId(), false);
                }
                map.put(list.get(i).getId(), true);
                notifyDataSetChanged();
                // The first callback gets the zero-based position, the second the num of
                // listTask04 at that same position. Tapping the third item sends "2" and
                // listTask04.get(2).getNum(), so listTask04 must be at least as long as list.
                exercisesIndexInterface.taskIndexOnClick(i + "");
                exercisesIndexInterface1.taskIndexOnClick(listTask04.get(i).getNum() + "");
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    public class MyAdapterbaseTaskIndex11 extends RecyclerView.Adapter<MyAdapterbaseTaskIndex11.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnClear;
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                btnClear = itemView.findViewById(R.id.btnClear);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }

        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        Map<String, Boolean> map = new HashMap<>();
        Map<Integer, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> mapIndex = new HashMap<>();

        ExercisesIndexInterface exercisesObjInterface;
        ExercisesIndexInterface saveData;
        String taskid;


        public MyAdapterbaseTaskIndex11(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list, String taskid, ExercisesIndexInterface exercisesObjInterface, ExercisesIndexInterface saveData) {
            this.list = list;
            this.taskid = taskid;
            this.exercisesObjInterface = exercisesObjInterface;
            this.saveData = saveData;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getText(), false);
            }
        }

        @NonNull
        @Override
        public MyAdapterbaseTaskIndex11.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = null;
            try {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taskindex11, parent, false);
                return new MyAdapterbaseTaskIndex11.ViewHolder(itemView, BaseExercises.this);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull MyAdapterbaseTaskIndex11.ViewHolder holder, int position) {
            // Highlight state is read by getSort, the same key written while a drag passes over.
            if (Boolean.TRUE.equals(map.get(list.get(position).getSort()))) {
                holder.tvName.setBackgroundResource(R.drawable.exercises_blue);
            } else {
                holder.tvName.setBackgroundResource(R.drawable.line_oval_grey3);
            }
            // A slot holding a dropped answer shows its text and the clear button. Both are set
            // either way because holders are reused.
            if (mapIndex.get(position) != null) {
                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = mapIndex.get(position);
                holder.tvName.setText(answerDisDTO.getText());
                holder.btnClear.setVisibility(View.VISIBLE);
            } else {
                holder.btnClear.setVisibility(View.GONE);
                holder.tvName.setText("");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap on the item clears it, not only a tap on btnClear. On an empty slot
                    // answerDisDTO is null, and Gson hands saveData the string "null".
                    TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = mapIndex.get(position);

                    saveData.taskIndexOnClick(gson.toJson(answerDisDTO));
                    mapIndex.remove(position);
                    // Clearing any slot removes the whole recorded answer for taskid from both
                    // maps. The other filled slots are recorded again only on the next drop.
                    answerListMap.remove(taskid);
                    answerListMap03_11_10_08_14.remove(taskid);
                    Log.i("删除数据了", "" + answerListMap);
                    notifyDataSetChanged();
                }
            });
            // Returning true for every event, ACTION_DRAG_STARTED included, keeps this slot
            // receiving the later events of a drag. Returning false at the start would stop them
            // for the rest of that drag.
            holder.itemView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            break;

                        // Only the slot under the drag is highlighted, and every other slot is
                        // reset first.
                        case DragEvent.ACTION_DRAG_ENTERED:
                            System.out.println("进入区域");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i).getSort(), false);
                            }
                            map.put(list.get(position).getSort(), true);
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:

                            Log.i("离开目标", "" + event.getResult());
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i).getSort(), false);
                            }
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            break;
                        case DragEvent.ACTION_DROP:
                            ClipData clipData = event.getClipData();
                            if (clipData != null) {
                                // Only drags started by MyAdapterbaseTask11 carry this label.
                                // Others, such as "mybaseTask17" drags, fall through and leave the
                                // slot unchanged.
                                if (clipData.getDescription().getLabel().toString().equals("mybaseTask11")) {
                                    String msg = clipData.getItemAt(0).getText().toString();
                                    // The payload is the Gson JSON written by MyAdapterbaseTask11,
                                    // so this is a new object with the dragged one's fields, never
                                    // the same instance.
                                    TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = gson.fromJson(msg, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                                    // An occupied slot keeps its answer, and the dropped one is
                                    // handed to saveData instead, the same callback a cleared slot
                                    // uses. exercisesObjInterface below gets the dropped JSON in
                                    // both cases.
                                    if (mapIndex.get(position) != null) {//有答案被点击
                                        TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTOo = answerDisDTO;
                                        saveData.taskIndexOnClick(gson.toJson(answerDisDTOo));
                                    } else {
                                        mapIndex.put(position, answerDisDTO);
                                    }

                                    exercisesObjInterface.taskIndexOnClick(msg);
                                    List<String> list = new ArrayList<>();
                                    List<String> listText = new ArrayList<>();
                                    // Both lists follow HashMap iteration over slot positions, not
                                    // the order of drops, and null values are skipped. Only the
                                    // texts are stored as the answer.
                                    for (Map.Entry<Integer, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> entry : mapIndex.entrySet()) {
                                        TaskInfoBean.Task03.ContentDTO.AnswerDisDTO disDTO = entry.getValue();
                                        if (disDTO != null) {
                                            list.add(disDTO.getSort());
                                            listText.add(disDTO.getText());
                                        }
                                    }
                                    Log.i("答题评分 answerListMap---------", list.toString());
                                    // The same list object goes into both maps, so a change made
                                    // through one shows in the other.
                                    answerListMap.put(taskid, listText);
                                    answerListMap03_11_10_08_14.put(taskid, listText);
                                    Log.i("答题评分 answerListMap", "" + answerListMap);
                                    // A drop is not followed by ACTION_DRAG_EXITED, so the
                                    // highlight is cleared here. An absent key reads as not
                                    // highlighted when the item is bound.
                                    map.clear();
                                    notifyDataSetChanged();
                                }
                            }
                            break;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
