package com.tt.education.activity.exercises;

import android.app.Activity;
import android.content.ClipData;
import android.text.Layout;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base activity holding the drag-and-drop and yes/no adapters used by exercises. baseTask03Adapter
 * writes placed answers into the maps below, keyed by task id.
 */
public class BaseExercises extends BaseActivity
        implements Task27FragmentAdapter.OnAdapterInteractionListener {

    /**
     * Keyed by task id, with the placed answer texts as values.
     */
    public Map<String, List<String>> answerListMap = new HashMap<>(); //做题实际结果存储
    //03 答案存储
    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap<>(); //做题实际结果存储
    /**
     * Turns a dragged answer into the clip text and reads it back on drop.
     */
    public Gson gson = new Gson(); //工具

    /**
     * bt里面试题的适配器
     */
    public class baseTask10IndexAdapter extends RecyclerView.Adapter<baseTask10IndexAdapter.ViewHolder> {
        private List<TaskInfoBean.Task10.AnswerDTO> list;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        Map<String, Boolean> map = new HashMap<>();
        private String titleFontSize;

        public baseTask10IndexAdapter(List<TaskInfoBean.Task10.AnswerDTO> list, String titleFontSize) {
            this.list = list;
            this.titleFontSize = titleFontSize;
        }

        @Override
        public baseTask10IndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An inflation failure is logged, and null is returned as the holder.
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task03index, parent, false);
                return new baseTask10IndexAdapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask10IndexAdapter.ViewHolder holder, int position) {
            TaskInfoBean.Task10.AnswerDTO bean = list.get(position);

            // titleFontSize must be empty, which keeps the default size, or integer text. Anything
            // else makes parseInt throw, and null fails on isEmpty.
            if (!titleFontSize.isEmpty()) {
                int textSize;
                textSize = Integer.parseInt(titleFontSize);
                TextAttributeUtils.setupTextViewSize(BaseExercises.this, holder.tvName, textSize, R.color.gray_4D5364);
            }
            holder.tvName.setText(bean.getText());

            // The drag starts on ACTION_DOWN, and every event returns true. The item therefore
            // consumes all its touches, and no click listener on it fires.
            holder.itemView.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("点击了", "点击");

                        // This label differs from "mybaseTask08IndexAdapter", so baseTask03Adapter
                        // ignores drops of these items.
                        ClipData data = ClipData.newPlainText("mybaseTask10IndexAdapter", gson.toJson(bean));
                        DragShadowBuilder shadowBuilder = new DragShadowBuilder(v);
                        // The touched view is passed as local state, but the drop handler shown
                        // reads only the clip text.
                        holder.itemView.startDrag(data, shadowBuilder, v, 0);
                        break;
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View view, Activity context) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * bt里面试题的适配器
     */
    public class baseTask10BodyAdapter extends RecyclerView.Adapter<baseTask10BodyAdapter.ViewHolder> {
        private List<TaskInfoBean.Task10> list;
        private String titleFontSize;

        public baseTask10BodyAdapter(List<TaskInfoBean.Task10> list, String titleFontSize) {
            this.list = list;
            this.titleFontSize = titleFontSize;
        }

        @Override
        public baseTask10BodyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task10, parent, false);
                return new baseTask10BodyAdapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask10BodyAdapter.ViewHolder holder, int position) {
            TaskInfoBean.Task10 bean = list.get(position);

            // getMain must not be null here, and it is also read with length further down. An
            // empty main hides the title.
            if (bean.getMain().equals("")) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setVisibility(View.VISIBLE);
                if (!titleFontSize.isEmpty()) {
                    int textSize;
                    textSize = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupLeftTextViewSize(BaseExercises.this, holder.tvName, textSize, R.color.gray_4D5364);
                }
                holder.tvName.setText(bean.getMain());
            }
            // Written as "".equals, so a null photo counts as present and takes the image branch.
            if ("".equals(bean.getPhoto())) {
                holder.rl_img.setVisibility(View.GONE);
                // With no image, zero width plus weight 1 makes the title take the full row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                holder.tvName.setLayoutParams(layoutParams);
            } else {
                holder.rl_img.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The TextView has no Layout until it has been measured, so the line count is read
                // in a posted runnable. If the Layout is still null, the title keeps wrap-content
                // width.
                holder.tvName.post(() -> {
                    Layout layout = holder.tvName.getLayout();
                    if (layout != null) {
                        if (layout.getLineCount() > 1) {
                            layoutParams.weight = 1;
                        } else if (layout.getLineCount() == 1) {
                            // A single line longer than 20 characters also gets weight 1. For
                            // example, 25 characters stretch to fill the row, while 12 characters
                            // keep wrap-content width.
                            if (bean.getMain().length() > 20) {
                                layoutParams.weight = 1;
                            }
                        }
                    }
                    holder.tvName.setLayoutParams(layoutParams);
                });
                // The image box is a fixed square of dimension x150 on both sides, aligned to the
                // start and centered vertically.
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.x150), getResources().getDimensionPixelSize(R.dimen.x150));
                imgParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                holder.rl_img.setLayoutParams(imgParams);
                Tools.loadImgPlaceholderNull(BaseExercises.this, bean.getPhoto(), holder.img);
                holder.img_enlargement.setOnClickListener(v -> {
                    Tools.showPicture(BaseExercises.this, bean.getPhoto(), 0, null);
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.img)
            ImageView img;
            RelativeLayout rl_img;
            ImageView img_enlargement;

            ViewHolder(View view, Activity context) {
                super(view);
                ButterKnife.bind(this, view);
                rl_img = view.findViewById(R.id.rl_img);
                img_enlargement = view.findViewById(R.id.img_enlargement);
            }
        }
    }

    /**
     * bt里面试题的适配器
     */
    public class baseTask09Adapter extends RecyclerView.Adapter<baseTask09Adapter.ViewHolder> {
        private List<TaskInfoBean.Task09> list;
        private ExercisesMapInterface exercisesMapInterface;
        /**
         * Choices are keyed by position as a string, e.g. "0" for the first item. A missing key
         * means nothing has been chosen yet.
         */
        Map<String, Boolean> map = new HashMap<>();

        public baseTask09Adapter(List<TaskInfoBean.Task09> list, ExercisesMapInterface exercisesMapInterface) {
            this.list = list;
            this.exercisesMapInterface = exercisesMapInterface;
        }

        @Override
        public baseTask09Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task09, parent, false);
                return new baseTask09Adapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask09Adapter.ViewHolder holder, int position) {
            TaskInfoBean.Task09 bean = list.get(position);
            if ("".equals(bean.getText())) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(bean.getText());
            }

            if ("".equals(bean.getPhoto())) {
                holder.rl_img.setVisibility(View.GONE);

                // Without an image, a title that wraps is left aligned and a single-line title is
                // centered. The check waits for layout for the same reason as above.
                holder.tvName.post(() -> {
                    Layout layout = holder.tvName.getLayout();
                    if (layout != null) {
                        if (layout.getLineCount() > 1) {
                            // 表示有换行
                            holder.tvName.setGravity(Gravity.LEFT);
                        } else {
                            // 表示没有换行
                            holder.tvName.setGravity(Gravity.CENTER);
                        }
                    }
                });

            } else {
                holder.rl_img.setVisibility(View.VISIBLE);
                Tools.loadImgPlaceholderNull(BaseExercises.this, bean.getPhoto(), holder.img);
            }


            holder.btnno.setOnClickListener(v -> {
                map.put(position + "", false);
                // The whole map is handed over after every tap, the same object each time.
                exercisesMapInterface.taskMap(map);
                // A full rebind lets both buttons redraw their icons for the new choice.
                notifyDataSetChanged();
            });

            holder.btnyes.setOnClickListener(v -> {
                map.put(position + "", true);
                exercisesMapInterface.taskMap(map);
                notifyDataSetChanged();
            });

            holder.img_enlargement.setOnClickListener(v -> Tools.showPicture(BaseExercises.this, bean.getPhoto(), 0, null));

            // There are three icon states: yes chosen, no chosen, or neither when the key is
            // absent.
            if (Boolean.TRUE.equals(map.get(position + ""))) {
                holder.btnno.setImageResource(R.mipmap.taskno);
                holder.btnyes.setImageResource(R.mipmap.taskyes1);
            } else if (Boolean.FALSE.equals(map.get(position + ""))) {
                holder.btnno.setImageResource(R.mipmap.taskno1);
                holder.btnyes.setImageResource(R.mipmap.taskyes);
            } else {
                holder.btnno.setImageResource(R.mipmap.taskno);
                holder.btnyes.setImageResource(R.mipmap.taskyes);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.btnno)
            ImageView btnno;
            @BindView(R.id.btnyes)
            ImageView btnyes;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.img)
            ImageView img;
            RelativeLayout rl_img;
            ImageView img_enlargement;

            ViewHolder(View view, Activity context) {
                super(view);
                ButterKnife.bind(this, view);
                rl_img = view.findViewById(R.id.rl_img);
                img_enlargement = view.findViewById(R.id.img_enlargement);
            }
        }
    }

    /**
     * bt里面试题的适配器
     */
    public class baseTask03IndexAdapter extends RecyclerView.Adapter<baseTask03IndexAdapter.ViewHolder> {
        private List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        Map<String, Boolean> map = new HashMap<>();

        public baseTask03IndexAdapter(List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> list) {
            this.list = list;
        }

        @Override
        public baseTask03IndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task03index, parent, false);
                return new baseTask03IndexAdapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask03IndexAdapter.ViewHolder holder, int position) {
            TaskInfoBean.Task03.ContentDTO.AnswerDisDTO bean = list.get(position);
            holder.tvName.setText(bean.getText());

            holder.itemView.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("点击了", "点击");

                        ClipData data = ClipData.newPlainText("mybaseTask08IndexAdapter", gson.toJson(bean));
                        DragShadowBuilder shadowBuilder = new DragShadowBuilder(v);
                        holder.itemView.startDrag(data, shadowBuilder, v, 0);
                        break;
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvName)
            TextView tvName;

            ViewHolder(View view, Activity context) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * bt里面试题的适配器
     */
    public class baseTask03Adapter extends RecyclerView.Adapter<baseTask03Adapter.ViewHolder> {
        private List<String> list;
        Map<String, Boolean> map = new HashMap<>();
        private String taskid;
        Map<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> mapIndex = new HashMap<>();

        public baseTask03Adapter(List<String> list, String taskid) {
            this.list = list;
            this.taskid = taskid;
            // Keys are the slot strings themselves, so duplicate entries in list share one
            // highlight flag and one placed answer.
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task03, parent, false);
                return new ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Slots are numbered from 1, e.g. position 0 shows "1.".
            holder.tvIndex.setText((position + 1) + ".");
            //拿值
            if (Boolean.TRUE.equals(map.get(list.get(position)))) {
                holder.lin.setBackgroundResource(R.drawable.exercises_blue);
            } else {
                holder.lin.setBackgroundResource(0);
            }

            //展示答案
            if (mapIndex.get(list.get(position)) == null) {
                // A slot with no placed answer, or one emptied by a later drop, shows empty text.
                holder.tvValue.setText("");
            } else {
                holder.tvValue.setText(mapIndex.get(list.get(position)).getText());
            }

            holder.itemView.setOnDragListener((v, event) -> {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    // While a drag hovers, exactly one slot is highlighted: all flags are reset,
                    // then this one is set.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        System.out.println("进入区域");
                        for (int i = 0; i < list.size(); i++) {
                            map.put(list.get(i), false);
                        }
                        map.put(list.get(position), true);
                        notifyDataSetChanged();
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        break;
                    case DragEvent.ACTION_DROP:
                        // 获取拖拽数据
                        ClipData item = event.getClipData();
                        // Only drags labelled "mybaseTask08IndexAdapter" are accepted, which is
                        // the label baseTask03IndexAdapter sets. A drop with any other label
                        // changes nothing, and the listener still returns true.
                        if (item != null && item.getDescription().getLabel().toString().equals("mybaseTask08IndexAdapter")) {
                            // 处理拖拽数据
                            TaskInfoBean.Task03.ContentDTO.AnswerDTO s = gson.fromJson(item.getItemAt(0).getText().toString(), TaskInfoBean.Task03.ContentDTO.AnswerDTO.class);
                            // An answer may sit in only one slot, so any slot already holding an
                            // answer with the same sort is emptied before the new one is placed.
                            // Writing null to an existing key only replaces a value, so it does
                            // not disturb the iteration over entrySet.
                            for (Map.Entry<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> entry : mapIndex.entrySet()) {
                                if (entry != null && mapIndex.get(entry.getKey()) != null) {
                                    // The sort of every answer already placed must be non-null
                                    // here, or equals throws.
                                    if (mapIndex.get(entry.getKey()).getSort().equals(s.getSort())) {
                                        mapIndex.put(entry.getKey(), null);
                                    }
                                }
                            }
                            // The dropped answer replaces whatever this slot held, and the
                            // replaced answer is no longer placed anywhere.
                            mapIndex.put(list.get(position), s);

                            // Texts follow the HashMap iteration order of the slot keys, not the
                            // displayed order. Empty slots are skipped, so the list can be shorter
                            // than the slot count.
                            List<String> strings = new ArrayList<>();
                            List<String> text = new ArrayList<>();
                            for (Map.Entry<String, TaskInfoBean.Task03.ContentDTO.AnswerDTO> entry : mapIndex.entrySet()) {
                                TaskInfoBean.Task03.ContentDTO.AnswerDTO value = entry.getValue();
                                if (value != null) {
                                    strings.add(value.getSort());
                                    text.add(value.getText());
                                }
                            }
                            // Both maps receive the same list object, so a change made through one
                            // is seen through the other.
                            answerListMap.put(taskid, text);
                            answerListMap03_11_10_08_14.put(taskid, text);
                            Log.i("保存list答案", answerListMap.toString());
                            // Clearing removes every highlight, because map.get then returns null
                            // and the bind treats that like false.
                            map.clear();
                            notifyDataSetChanged();
                        }

                        break;
                    // Leaving a slot resets every highlight flag to false.
                    case DragEvent.ACTION_DRAG_EXITED:
                        Log.i("离开目标", "" + event.getResult());
                        for (int i = 0; i < list.size(); i++) {
                            map.put(list.get(i), false);
                        }
                        notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                // Returning true, also for ACTION_DRAG_STARTED, keeps this view receiving the
                // later events of the same drag, including the drop.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;
            @BindView(R.id.lin)
            LinearLayout lin;

            ViewHolder(View view, Activity context) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


}
