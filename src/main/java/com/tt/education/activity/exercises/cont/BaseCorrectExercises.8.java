package com.tt.education.activity.exercises.cont;

import android.app.Activity;
import android.content.ClipData;
import android.text.Layout;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.ExercisesMapInterface;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.Task27FragmentAdapter;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base activity holding the drag-and-drop and yes/no adapters. It also holds the answers collected
 * from them, keyed by task id.
 */
public class BaseCorrectExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {

    /**
     * Filled in the drop handler of baseTask03Adapter: task id mapped to the texts of the placed
     * answers.
     */
    public Map<String, List<String>> answerListMap = new HashMap();
    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap();
    /**
     * Shared by all adapters to serialise a dragged answer into clip text and to parse it back on
     * drop.
     */
    public Gson gson = new Gson();


    /**
     * Draggable answer chips for Task10. It reuses the Task03 index row layout.
     */
    public class baseTask10IndexAdapter extends RecyclerView.Adapter<baseTask10IndexAdapter.ViewHolder> {
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        private List<TaskInfoBean.Task10.AnswerDTO> list;
        Map<String, Boolean> map = new HashMap();
        private String titleFontSize;

        public baseTask10IndexAdapter(List<TaskInfoBean.Task10.AnswerDTO> list, String titleFontSize) {
            this.list = list;
            this.titleFontSize = titleFontSize;
        }

        @Override
        public baseTask10IndexAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                return new baseTask10IndexAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task03index, viewGroup, false), (Activity) BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(baseTask10IndexAdapter.ViewHolder holder, int position) {
            TaskInfoBean.Task10.AnswerDTO answerDTO = this.list.get(position);
            // An empty size keeps the layout's text size. Any other value must parse as an int, or
            // parseInt throws.
            if (!this.titleFontSize.isEmpty()) {
                TextAttributeUtils.setupTextViewSize(BaseCorrectExercises.this, holder.tvName, Integer.parseInt(this.titleFontSize), R.color.gray_4D5364);
            }
            holder.tvName.setText(answerDTO.getText());
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == 0) {
                        Log.i("点击了", "点击");
                        ClipData dragData = null;
                        // Any drop target has to check for this label. The slot adapter in this
                        // file accepts only mybaseTask08IndexAdapter.
                        dragData = ClipData.newPlainText("mybaseTask10IndexAdapter", BaseCorrectExercises.this.gson.toJson(answerDTO));
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                        holder.itemView.startDrag(dragData, myShadow, v, 0);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind((Object) this, itemView);
            }
        }
    }



    /**
     * Task10 question rows: the main text plus an optional photo that can be enlarged.
     */
    public class baseTask10BodyAdapter extends RecyclerView.Adapter<baseTask10BodyAdapter.ViewHolder> {
        private List<TaskInfoBean.Task10> list;
        private String titleFontSize;

        public baseTask10BodyAdapter(List<TaskInfoBean.Task10> list, String titleFontSize) {
            this.list = list;
            this.titleFontSize = titleFontSize;
        }

        @Override
        public baseTask10BodyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                return new baseTask10BodyAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task10, viewGroup, false), (Activity) BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(baseTask10BodyAdapter.ViewHolder holder, int position) {
            TaskInfoBean.Task10 task10 = this.list.get(position);
            if (task10.getMain().equals("")) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setVisibility(View.VISIBLE);
                if (!this.titleFontSize.isEmpty()) {
                    TextAttributeUtils.setupLeftTextViewSize(BaseCorrectExercises.this, holder.tvName, Integer.parseInt(this.titleFontSize), R.color.gray_4D5364);
                }
                holder.tvName.setText(task10.getMain());
            }
            if ("".equals(task10.getPhoto())) {
                holder.rl_img.setVisibility(View.GONE);
                // With no photo the name gets zero width and weight 1, so it fills the whole row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1.0f;
                holder.tvName.setLayoutParams(layoutParams);
            } else {
                holder.rl_img.setVisibility(View.VISIBLE);
                // A new params object is made on each bind, so a weight set for an earlier row
                // never carries over to a recycled holder.
                final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Long or multi-line text takes the remaining width once it has been laid out
                holder.tvName.post(new Runnable() {
                    @Override
                    public void run() {
                        Layout layout = holder.tvName.getLayout();
                        if (layout != null) {
                            // Runs after the text has been laid out. If the layout is still null,
                            // the text stays wrap_content with no weight. Example: one line of 21
                            // characters gets weight 1, while one line of 20 stays wrapped.
                            if (layout.getLineCount() > 1) {
                                layoutParams2.weight = 1.0f;
                            } else if (layout.getLineCount() == 1 && task10.getMain().length() > 20) {
                                layoutParams2.weight = 1.0f;
                            }
                        }
                        holder.tvName.setLayoutParams(layoutParams2);
                    }
                });
                // 设置 RelativeLayout 的宽度和高度
                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.x150),  // 自定义宽度
                        getResources().getDimensionPixelSize(R.dimen.x150)   // 自定义高度
                );

                // Keeps the fixed-size image box on the leading edge and centred vertically beside
                // the text.
                imageLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

                holder.rl_img.setLayoutParams(imageLayoutParams);

                Tools.loadImgPlaceholderNull(BaseCorrectExercises.this, task10.getPhoto(), holder.img);
                holder.img_enlargement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.showPicture(BaseCorrectExercises.this, task10.getPhoto(), 0, (HashMap<String, String>) null);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img)
            ImageView img;
            RelativeLayout rl_img;
            ImageView img_enlargement;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind((Object) this, itemView);
                rl_img = itemView.findViewById(R.id.rl_img);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
            }
        }
    }


    /**
     * Yes/no rows for Task09, reporting every choice through exercisesMapInterface.
     */
    public class baseTask09Adapter extends RecyclerView.Adapter<baseTask09Adapter.ViewHolder> {
        private ExercisesMapInterface exercisesMapInterface;
        private List<TaskInfoBean.Task09> list;
        Map<String, Boolean> map = new HashMap();

        public baseTask09Adapter(List<TaskInfoBean.Task09> list, ExercisesMapInterface exercisesMapInterface) {
            this.list = list;
            this.exercisesMapInterface = exercisesMapInterface;
        }

        @Override
        public baseTask09Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                return new baseTask09Adapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task09, viewGroup, false), (Activity) BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(baseTask09Adapter.ViewHolder holder, int position) {
            TaskInfoBean.Task09 task09 = this.list.get(position);
            if ("".equals(task09.getText())) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(task09.getText());
            }
            if ("".equals(task09.getPhoto())) {
                holder.rl_img.setVisibility(View.GONE);
                // Gravity depends on the line count, which exists only after layout, hence the
                // post. Single-line text is centred and wrapped text is left-aligned.
                holder.tvName.post(new Runnable() {
                    @Override
                    public void run() {
                        Layout layout = holder.tvName.getLayout();
                        if (layout != null) {
                            if (layout.getLineCount() > 1) {
                                holder.tvName.setGravity(Gravity.LEFT);
                            } else {
                                holder.tvName.setGravity(Gravity.CENTER);
                            }
                        }
                    }
                });
            } else {
                holder.rl_img.setVisibility(View.VISIBLE);
                Tools.loadImgPlaceholderNull(BaseCorrectExercises.this, task09.getPhoto(), holder.img);
            }
            holder.btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Answers are keyed by row position as a string, e.g. "0" for the first row. A
                    // later tap on the same row overwrites the earlier choice. The whole map is
                    // passed on after every tap.
                    baseTask09Adapter.this.map.put(position + "", false);
                    baseTask09Adapter.this.exercisesMapInterface.taskMap(baseTask09Adapter.this.map);
                    // Rebinding all rows redraws the button images from the map.
                    baseTask09Adapter.this.notifyDataSetChanged();
                }
            });
            holder.btnyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseTask09Adapter.this.map.put(position + "", true);
                    baseTask09Adapter.this.exercisesMapInterface.taskMap(baseTask09Adapter.this.map);
                    baseTask09Adapter.this.notifyDataSetChanged();
                }
            });
            holder.img_enlargement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.showPicture(BaseCorrectExercises.this, task09.getPhoto(), 0, (HashMap<String, String>) null);
                }
            });
            // Three states: true shows yes selected, false shows no selected, and a missing key
            // shows neither. Boolean.valueOf(true).equals(null) is false, so a missing key never
            // throws.
            if (Boolean.valueOf(true).equals(this.map.get(position + ""))) {
                holder.btnno.setImageResource(R.mipmap.taskno);
                holder.btnyes.setImageResource(R.mipmap.taskyes1);
            } else if (Boolean.valueOf(false).equals(this.map.get(position + ""))) {
                holder.btnno.setImageResource(R.mipmap.taskno1);
                holder.btnyes.setImageResource(R.mipmap.taskyes);
            } else {
                holder.btnno.setImageResource(R.mipmap.taskno);
                holder.btnyes.setImageResource(R.mipmap.taskyes);
            }
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.btnno)
            ImageView btnno;
            @BindView(R.id.btnyes)
            ImageView btnyes;
            @BindView(R.id.img)
            ImageView img;
            RelativeLayout rl_img;
            ImageView img_enlargement;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind((Object) this, itemView);
                rl_img = itemView.findViewById(R.id.rl_img);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
            }
        }
    }


    /**
     * Draggable answer chips for Task03. The drag payload is the answer as JSON.
     */
    public class baseTask03IndexAdapter extends RecyclerView.Adapter<baseTask03IndexAdapter.ViewHolder> {
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        private List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        Map<String, Boolean> map = new HashMap();

        public baseTask03IndexAdapter(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list) {
            this.list = list;
        }

        @Override
        public baseTask03IndexAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                return new baseTask03IndexAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task03index, viewGroup, false), (Activity) BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(baseTask03IndexAdapter.ViewHolder holder, int position) {
            final TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDTO = this.list.get(position);
            holder.tvName.setText(answerDTO.getText());
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Action 0 is MotionEvent.ACTION_DOWN, so the drag starts on the first touch
                    // rather than on a long press. Returning true consumes every touch, so the row
                    // never receives a click.
                    if (event.getAction() == 0) {
                        Log.i("点击了", "点击");
                        ClipData dragData = ClipData.newPlainText("mybaseTask08IndexAdapter", BaseCorrectExercises.this.gson.toJson((Object) answerDTO));
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                        holder.itemView.startDrag(dragData, myShadow, v, 0);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind((Object) this, itemView);
            }
        }
    }


    /**
     * Numbered drop slots for Task03, one per string in the list.
     */
    public class baseTask03Adapter extends RecyclerView.Adapter<baseTask03Adapter.ViewHolder> {
        private String taskid;
        private List<String> list;
        Map<String, Boolean> map = new HashMap();
        Map<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> mapIndex = new HashMap();

        public baseTask03Adapter(List<String> list, String taskid) {
            this.list = list;
            this.taskid = taskid;
            // Slots are keyed by their string. If two entries in the list are equal, they share
            // one highlight flag and one placed answer.
            for (int i = 0; i < list.size(); i++) {
                this.map.put(list.get(i), false);
            }
        }

        @Override
        public baseTask03Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            try {
                return new baseTask03Adapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task03, viewGroup, false), (Activity) BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(baseTask03Adapter.ViewHolder holder, int position) {
            // Labels are 1-based: position 0 shows "1.".
            holder.tvIndex.setText((position + 1) + ".");
            if (Boolean.valueOf(true).equals(this.map.get(this.list.get(position)))) {
                holder.lin.setBackgroundResource(R.drawable.exercises_blue);
            } else {
                // Resource 0 removes the background.
                holder.lin.setBackgroundResource(0);
            }
            // A slot with no entry and a slot whose answer was moved away (value null) both show
            // empty text.
            if (this.mapIndex.get(this.list.get(position)) == null) {
                holder.tvValue.setText("");
            } else {
                holder.tvValue.setText(this.mapIndex.get(this.list.get(position)).getText());
            }
            holder.itemView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    int action = event.getAction();
                    // Drag actions by value: 3 is ACTION_DROP, 5 is ACTION_DRAG_ENTERED and 6 is
                    // ACTION_DRAG_EXITED. All other events, such as ACTION_DRAG_STARTED, fall
                    // through to return true.
                    if (action == 3) {
                        // Dropped: place the answer in this slot and clear it from any other slot
                        ClipData clipData2 = event.getClipData();
                        // The label must match the one set in baseTask03IndexAdapter. Drags
                        // labelled by baseTask10IndexAdapter are ignored here and leave the slots
                        // unchanged.
                        if (clipData2 != null && clipData2.getDescription().getLabel().toString().equals("mybaseTask08IndexAdapter")) {
                            // The clip text holds the Gson JSON of an AnswerDisDTO and is read
                            // back as an AnswerDTO. Fields are matched by name, and fields that
                            // AnswerDTO lacks are dropped.
                            TaskInfoBean.Task03.ContentDTO.AnswerDTO answerDTO2 = (TaskInfoBean.Task03.ContentDTO.AnswerDTO) BaseCorrectExercises.this.gson.fromJson(clipData2.getItemAt(0).getText().toString(), TaskInfoBean.Task03.ContentDTO.AnswerDTO.class);
                            for (Map.Entry<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> entry : baseTask03Adapter.this.mapIndex.entrySet()) {
                                // Clearing before the put below keeps each answer, identified by
                                // its sort, in at most one slot. Dropping an answer back on its
                                // own slot therefore keeps it there. Replacing the value of an
                                // existing key is not a structural change to a HashMap, so doing
                                // it during the iteration does not throw.
                                if (!(entry == null || baseTask03Adapter.this.mapIndex.get(entry.getKey()) == null || !baseTask03Adapter.this.mapIndex.get(entry.getKey()).getSort().equals(answerDTO2.getSort()))) {
                                    baseTask03Adapter.this.mapIndex.put(entry.getKey(), null);
                                }
                            }
                            baseTask03Adapter.this.mapIndex.put(baseTask03Adapter.this.list.get(position), answerDTO2);
                            ArrayList arrayList = new ArrayList();
                            ArrayList<String> arrayList2 = new ArrayList<>();
                            // Empty and cleared slots are skipped, so the saved list has one entry
                            // per filled slot. Its order follows HashMap iteration, not slot
                            // numbering. Example: three slots with only the first and third filled
                            // give a list of two texts.
                            for (Map.Entry<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> entry : baseTask03Adapter.this.mapIndex.entrySet()) {
                                TaskInfoBean.Task03.ContentDTO.AnswerDTO value = entry.getValue();
                                if (value != null) {
                                    arrayList.add(value.getSort());
                                    arrayList2.add(value.getText());
                                }
                            }
                            // The same list instance goes into both maps under this task id,
                            // replacing any list saved by an earlier drop.
                            BaseCorrectExercises.this.answerListMap.put(baseTask03Adapter.this.taskid, arrayList2);
                            BaseCorrectExercises.this.answerListMap03_11_10_08_14.put(baseTask03Adapter.this.taskid, arrayList2);
                            Log.i("保存list答案", BaseCorrectExercises.this.answerListMap.toString());
                            // After clear() every lookup returns null, and the bind code treats
                            // null like false, so no slot stays highlighted.
                            baseTask03Adapter.this.map.clear();
                            baseTask03Adapter.this.notifyDataSetChanged();
                        }
                    } else if (action != 5) {
                        if (action == 6) {
                            Log.i("离开目标", event.getResult() + "");
                            // Leaving a slot clears all highlights, whatever the drop result.
                            for (int i = 0; i < baseTask03Adapter.this.list.size(); i++) {
                                baseTask03Adapter.this.map.put(baseTask03Adapter.this.list.get(i), false);
                            }
                            baseTask03Adapter.this.notifyDataSetChanged();
                        }
                    } else {
                        // Drag entered: highlight only this slot
                        System.out.println("进入区域");
                        // Every slot is reset first, so only the slot the drag is over stays
                        // highlighted.
                        for (int i2 = 0; i2 < baseTask03Adapter.this.list.size(); i2++) {
                            baseTask03Adapter.this.map.put(baseTask03Adapter.this.list.get(i2), false);
                        }
                        baseTask03Adapter.this.map.put(baseTask03Adapter.this.list.get(position), true);
                        baseTask03Adapter.this.notifyDataSetChanged();
                    }
                    // Returning true for every event, ACTION_DRAG_STARTED included, is what keeps
                    // this view registered for the later enter, exit and drop events of the same
                    // drag.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind((Object) this, itemView);
            }
        }
    }

}
