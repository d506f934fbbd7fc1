package com.tt.education.activity.exercises.cont;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.ExercisesIndexInterface;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.Task27FragmentAdapter;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.activity.exercises.TaskInfoBean.Task03.ContentDTO.AnswerDisDTO;
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCorrectExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {

    /**
     * Keyed by taskid. In the adapters below, this map and answerListMap03_11_10_08_14 are always
     * written and removed together.
     */
    public Map<String, List<String>> answerListMap = new HashMap<>();
    public Gson gson = new Gson();
    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap<>();

    /**
     * Adapter for the answer slots. Each slot accepts a single AnswerDisDTO dragged from
     * MyAdapterbaseTask11 and records the filled slots under taskid.
     */
    public class MyAdapterbaseTaskIndex11 extends RecyclerView.Adapter<MyAdapterbaseTaskIndex11.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnClear;
            TextView tvName;

            ViewHolder(View itemView, Activity a) {
                super(itemView);
                btnClear = itemView.findViewById(R.id.btnClear);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }

        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Maps a slot position to the answer dropped into it. A missing key means the slot is
         * empty.
         */
        Map<Integer, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> mapIndex = new HashMap<>();
        ExercisesIndexInterface exercisesObjInterface;
        String taskid;
        ExercisesIndexInterface saveData;

        public MyAdapterbaseTaskIndex11(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list, String taskid, ExercisesIndexInterface exercisesObjInterface, ExercisesIndexInterface saveData) {
            this.list = list;
            this.taskid = taskid;
            this.exercisesObjInterface = exercisesObjInterface;
            this.saveData = saveData;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getText(), false);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // If inflation fails, the stack trace is printed and null is returned instead of a
            // holder.
            try {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_taskindex11, viewGroup, false);
                return new ViewHolder(v, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Boolean.TRUE.equals treats a missing key the same as false, so no null check is
            // needed.
            if (Boolean.TRUE.equals(map.get(list.get(i).getSort()))) {
                viewHolder.tvName.setBackgroundResource(R.drawable.exercises_blue);
            } else {
                viewHolder.tvName.setBackgroundResource(R.drawable.line_oval_grey3);

            }
            if (mapIndex.get(i) != null) {
                AnswerDisDTO answerDisDTO = mapIndex.get(i);
                viewHolder.tvName.setText(answerDisDTO.getText());
                viewHolder.btnClear.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btnClear.setVisibility(View.GONE);
                viewHolder.tvName.setText("");
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnswerDisDTO answerDisDTO = mapIndex.get(i);
                   // Gson serialises a null DTO as the text "null", so clicking an empty slot
                   // still reports to saveData, with "null" as the payload.
                   saveData.taskIndexOnClick(gson.toJson(answerDisDTO));
                    mapIndex.remove(i);
                    // Clicking any slot drops the task's whole recorded answer list from both
                    // maps, not just this slot's entry. The lists are rebuilt from mapIndex only
                    // on the next accepted drop.
                    answerListMap.remove(taskid);
                    answerListMap03_11_10_08_14.remove(taskid);
                    Log.i("删除数据了", answerListMap.toString());
                    notifyDataSetChanged();
                }
            });
            viewHolder.itemView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent startEvent) {
                    switch (startEvent.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:

                            break;

                        case DragEvent.ACTION_DROP://手指松开拖拽操作时系统会发送DROP事件
                            ClipData startClipData = startEvent.getClipData();
                            if (startClipData != null) {
                                String text = startClipData.getDescription().getLabel().toString();//获取操作类型
                                // Only drags started by MyAdapterbaseTask11 carry this label.
                                // Drags from other adapters, such as "mybaseTask17", are ignored
                                // here.
                                if (text.equals("mybaseTask11")) {//判断拖拽来源
                                    String json = startClipData.getItemAt(0).getText().toString();
                                    AnswerDisDTO answerDisDTO = gson.fromJson(json, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                                    // A drop onto an occupied slot leaves the old answer in place
                                    // and hands the dropped one back through saveData. Only an
                                    // empty slot takes the dropped answer.
                                    if (mapIndex.get(i) != null) {
                                       saveData.taskIndexOnClick(gson.toJson(answerDisDTO));
                                    } else {
                                        mapIndex.put(i, answerDisDTO);
                                    }
                                    // exercisesObjInterface is told about every accepted drop,
                                    // whether or not the slot took the answer.
                                    exercisesObjInterface.taskIndexOnClick(json);
                                    List<String> collection = new ArrayList<>();
                                    List<String> list=new ArrayList<>();
                                    for (Map.Entry<Integer, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> entry : mapIndex.entrySet()) {
                                        TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answer = entry.getValue();
                                        if (answer != null) {
                                            collection.add(answer.getSort());
                                            list.add(answer.getText());
                                        }

                                    }
                                    Log.i("答题评分 answerListMap---------", collection.toString());
                                    // Both maps receive the same list instance, so a later change
                                    // to one list shows in both. The order of the texts follows
                                    // mapIndex's iteration order.
                                    answerListMap.put(taskid, list);
                                    answerListMap03_11_10_08_14.put(taskid, list);
                                    Log.i("答题评分 answerListMap", answerListMap.toString());
                                    // Clearing the map removes every highlight, because a missing
                                    // key renders as grey in onBindViewHolder.
                                    map.clear();
                                    notifyDataSetChanged();
                                }
                            }
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED://拖拽过程中系统会发送ENTENED事件,代表进入了一个可释放区域
                            System.out.println("进入区域");
                            // Everything is reset first so that only the slot currently under the
                            // drag is highlighted.
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i).getSort(), false);
                            }
                            map.put(list.get(i).getSort(), true);
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_LOCATION://拖拽过程中系统会发送LOCATION事件
                            break;
                        case DragEvent.ACTION_DRAG_EXITED://拖拽过程中系统会发送EXITED事件,代表拖出了可释放区域

                            Log.i("离开目标", startEvent.getResult() + "");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i).getSort(), false);
                            }
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_ENDED://拖拽结束后系统会发送ENDED事件
                            break;
                    }
                    // Returning true for every action, ACTION_DRAG_STARTED included, keeps this
                    // view receiving the later ENTERED, DROP and EXITED events of the same drag.
                    return true;
                }

            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    public class MyAdapterbaseTask17 extends RecyclerView.Adapter<BaseCorrectExercises.MyAdapterbaseTask17.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            RelativeLayout rl_img;
            ImageView img;
            ImageView btnAudio;
            ImageView btnAudioCenter;
            LinearLayout lin;
            ImageView img_enlargement;

            ViewHolder(View itemView, Activity a) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                rl_img = itemView.findViewById(R.id.rl_img);
                img = itemView.findViewById(R.id.img);
                btnAudio = itemView.findViewById(R.id.btnAudio);
                btnAudioCenter = itemView.findViewById(R.id.btnAudioCenter);
                lin = itemView.findViewById(R.id.lin);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
            }
        }

        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String taskid;

        ExercisesStartAudioInterface exercisesStartAudioInterface;
        Map<String, Boolean> map = new HashMap<>();
        Map<String, TaskInfoBean.Task17> mapIndex = new HashMap<>();

        /**
         * Every option name starts out unhighlighted.
         */
        public MyAdapterbaseTask17(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String taskid, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.list = list;
            this.taskid = taskid;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        @Override
        public MyAdapterbaseTask17.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            try {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task17, viewGroup, false);
                return new MyAdapterbaseTask17.ViewHolder(v, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(MyAdapterbaseTask17.ViewHolder viewHolder, int i) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionBean = list.get(i);
            // INVISIBLE rather than GONE, so an option with all four fields empty still takes up
            // its place in the list.
            if ("".equals(optionBean.getText()) && "".equals(optionBean.getPhoto()) && "".equals(optionBean.getSound()) && "".equals(optionBean.getName())) {
                viewHolder.lin.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.lin.setVisibility(View.VISIBLE);
            }
            if (!optionBean.getText().equals("")) {// 显示文字
                viewHolder.tvTitle.setText(optionBean.getText());
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                // With no photo the title is 16dp, and with a photo it drops to 13dp. The value is
                // converted to pixels because setTextSize is called with COMPLEX_UNIT_PX.
                if (optionBean.getSound().length() == 0 && optionBean.getPhoto().length() == 0) {// 仅显示文字
                    float days = Tools.dpToPx(BaseCorrectExercises.this, 16.0F);
                    viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, days);
                } else if (optionBean.getSound().length() != 0 && optionBean.getPhoto().length() == 0) {// 仅显示文字和音频16号字体
                    float days = Tools.dpToPx(BaseCorrectExercises.this, 16.0F);
                    viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, days);
                } else {
                    float days = Tools.dpToPx(BaseCorrectExercises.this, 13.0F);
                    viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, days);
                }
            } else {// 不显示文字
                viewHolder.tvTitle.setVisibility(View.GONE);
            }

            // The audio button goes in the centre when there is no photo, and on the image area
            // when there is one.
            if (optionBean.getPhoto().equals("")) {// 无图片
                if (optionBean.getSound().equals("")) {// 无音频
                    viewHolder.btnAudio.setVisibility(View.GONE);
                    viewHolder.btnAudioCenter.setVisibility(View.GONE);
                } else {// 有音频，显示在中心
                    viewHolder.btnAudio.setVisibility(View.GONE);
                    viewHolder.btnAudioCenter.setVisibility(View.VISIBLE);
                    viewHolder.btnAudioCenter.setOnClickListener(v -> {
                        exercisesStartAudioInterface.audioOnClick(optionBean.getSound(), viewHolder.btnAudioCenter);
                    });
                }
                viewHolder.rl_img.setVisibility(View.GONE);
            } else {// 有图片
                if (optionBean.getSound().equals("")) {// 无音频
                    viewHolder.btnAudio.setVisibility(View.GONE);
                    viewHolder.btnAudioCenter.setVisibility(View.GONE);
                } else {// 有音频
                    viewHolder.btnAudio.setVisibility(View.VISIBLE);
                    viewHolder.btnAudioCenter.setVisibility(View.GONE);
                    viewHolder.btnAudio.setOnClickListener(v -> {
                        exercisesStartAudioInterface.audioOnClick(optionBean.getSound(), viewHolder.btnAudio);
                    });
                }
                viewHolder.rl_img.setVisibility(View.VISIBLE);
                // An option with only a photo stretches the image area to fill the row.
                if (optionBean.getText().equals("") && optionBean.getSound().equals("")) {
                    LayoutUtils.setMatchParentLinearLayout(viewHolder.rl_img);
                }
                Tools.loadImg(BaseCorrectExercises.this, optionBean.getPhoto(), viewHolder.img);
            }
            // mapIndex is keyed by option name. An entry forces the image area visible and shows
            // that Task17's photo in place of the option's own photo.
            if (mapIndex.get(optionBean.getName()) != null) {
                viewHolder.rl_img.setVisibility(View.VISIBLE);
                if(!optionBean.getSound().equals("")){
                    viewHolder.btnAudio.setVisibility(View.VISIBLE);
                    viewHolder.btnAudio.setOnClickListener(v -> {
                        exercisesStartAudioInterface.audioOnClick(optionBean.getSound(), viewHolder.btnAudioCenter);
                    });
                }
                viewHolder.btnAudioCenter.setVisibility(View.GONE);
                Tools.loadImg(BaseCorrectExercises.this, mapIndex.get(optionBean.getName()).getPhoto(), viewHolder.img);
            }
            viewHolder.img_enlargement.setOnClickListener(view -> Tools.showPicture(BaseCorrectExercises.this, optionBean.getPhoto(), 0, null));
            // The drag starts on ACTION_DOWN and every touch event is consumed. Only the option
            // name is carried, under the label "mybaseTask17".
            viewHolder.itemView.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//获取到手指触摸的动作
                    Log.i("点击了", "点击");
                    ClipData.Item item = new ClipData.Item(optionBean.getName());  //文本数据
                    ClipData dragData = new ClipData("mybaseTask17", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);  //新建ClipData对象
                    View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);   //拖动阴影
                    viewHolder.itemView.startDrag(dragData, myShadow, view, 0);    //开始拖动
                }
                return true;
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }


    /**
     * Multi-select adapter. Tapping a label toggles it, and every tap stores the current selection
     * under taskid.
     */
    public class MyAdapterbaseTask13 extends RecyclerView.Adapter<BaseCorrectExercises.MyAdapterbaseTask13.ViewHolder> {
        List<String> list;
        /**
         * Keyed by label text, so duplicate labels share one entry and toggle together.
         */
        Map<String, Boolean> map = new HashMap<>();
        Map<Integer, String> mapIndex = new HashMap<>();
        private String taskid;

        public MyAdapterbaseTask13(List<String> list, String taskid) {
            this.list = list;
            this.taskid = taskid;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }

        @Override
        public BaseCorrectExercises.MyAdapterbaseTask13.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            try {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task14, viewGroup, false);
                return new BaseCorrectExercises.MyAdapterbaseTask13.ViewHolder(v, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(BaseCorrectExercises.MyAdapterbaseTask13.ViewHolder viewHolder, int i) {
            final String lable = list.get(i);
            viewHolder.tvName.setText(lable);
            // A missing entry and false both render as unselected grey.
            if (map.get(lable) == null) {
                viewHolder.tvName.setBackgroundResource(R.drawable.oval_grey3);
                viewHolder.tvName.setTextColor(Color.parseColor("#4D5364"));
            } else if (Boolean.TRUE.equals(map.get(lable))) {
                viewHolder.tvName.setBackgroundResource(R.drawable.oval_green);
                viewHolder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                viewHolder.tvName.setBackgroundResource(R.drawable.oval_grey3);
                viewHolder.tvName.setTextColor(Color.parseColor("#4D5364"));
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting removes this position from mapIndex, and selecting records it,
                    // so mapIndex holds exactly the selected positions.
                    if (Boolean.TRUE.equals(map.get(lable))) {
                        map.put(lable, false);
                        if (mapIndex.get(i) != null) {
                            mapIndex.remove(i);
                        }
                    } else {
                        mapIndex.put(i, lable);
                        map.put(lable, true);
                    }
                    // The selection is rebuilt on every tap. Deselecting everything stores an
                    // empty list rather than removing taskid.
                    List<String> collection = new ArrayList<>();
                    for (Map.Entry<Integer, String> entry : mapIndex.entrySet()) {
                        String answer = entry.getValue();
                        collection.add(answer);
                    }
                    // The same collection instance goes into both maps.
                    answerListMap.put(taskid, collection);
                    answerListMap03_11_10_08_14.put(taskid, collection);
                    notifyDataSetChanged();
                }
            });


        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;


            ViewHolder(View itemView, Activity a) {
                super(itemView);

                tvName = itemView.findViewById(R.id.tvName);

            }
        }
    }

    /**
     * Adapter for the draggable answer cards. Each card carries its AnswerDisDTO as JSON, which
     * MyAdapterbaseTaskIndex11 parses back on drop.
     */
    public class MyAdapterbaseTask11 extends RecyclerView.Adapter<BaseCorrectExercises.MyAdapterbaseTask11.ViewHolder> {
     List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        public MyAdapterbaseTask11(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list) {
            this.list = list;
        }

        @Override
        public BaseCorrectExercises.MyAdapterbaseTask11.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            try {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task11, viewGroup, false);
                return new BaseCorrectExercises.MyAdapterbaseTask11.ViewHolder(v, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(BaseCorrectExercises.MyAdapterbaseTask11.ViewHolder viewHolder, int i) {
            TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO=list.get(i);
            viewHolder.tvName.setText(answerDisDTO.getText());
            viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // The drag starts on the first touch-down, with no long press. Because true is
                    // always returned, the item view consumes all touch events and never sees a
                    // normal click.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {//获取到手指触摸的动作
                        Log.i("点击了", "点击");
                        // The JSON text is the only payload, so the drop side must deserialise it
                        // into the same AnswerDisDTO class.
                        ClipData.Item item = new ClipData.Item("" + gson.toJson(answerDisDTO));  //文本数据
                        ClipData dragData = new ClipData("mybaseTask11", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);  //新建ClipData对象
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);   //拖动阴影
                        viewHolder.itemView.startDrag(dragData, myShadow, view, 0);    //开始拖动
                    }
                    return true;
                }
            });

        }


        @Override
        public int getItemCount() {
            return list.size();
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            ViewHolder(View itemView, Activity a) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }
    }
}
