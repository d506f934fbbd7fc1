package com.tt.education.activity.exercises;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the shared adapters for the exercise screens. Drag-and-drop answers are stored per task id
 * in the maps below.
 */
public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {

    /**
     * Keyed by task id. Each value is the list of labels placed for that task.
     */
    public Map<String, List<String>> answerListMap = new HashMap<>();

    //03 11 10 08 14
    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap<>();

    /**
     * 题型底部索引适配器
     */
    public class MyAdapterbaseTask06 extends RecyclerView.Adapter<MyAdapterbaseTask06.ViewHolder> {
        List<TaskNextIndexBean> list;
        Map map;
        ViewPager viewpage;
        ExercisesIndexInterface exercisesIndexInterface;
        List<TaskInfoBean.Task04> listTask06;
        ExercisesIndexInterface exercisesIndexInterface1;

        public MyAdapterbaseTask06(Map map, List<TaskNextIndexBean> list, List<TaskInfoBean.Task04> listTask06, CustomViewPager viewpage, ExercisesIndexInterface exercisesIndexInterface, ExercisesIndexInterface exercisesIndexInterface1) {
            this.list = list;
            this.listTask06 = listTask06;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;
            this.map = map;
            this.viewpage = viewpage;
            // The first id starts as selected. If ids repeat, they share one key and the last put
            // wins, so a later duplicate of the first id resets it to false.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }
            }
        }

        @Override
        public MyAdapterbaseTask06.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task06, parent, false);
                return new MyAdapterbaseTask06.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(MyAdapterbaseTask06.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Done or ready items are shown and enabled. All others are greyed out and cannot be
            // tapped.
            if (list.get(position).getOkTask() || list.get(position).getReadyTask()) {
                if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                    holder.img.setImageResource(R.mipmap.shape_1);
                    holder.img.setEnabled(true);
                }
            } else {
                holder.img.setImageResource(R.mipmap.shape_3);
                holder.img.setEnabled(false);
            }
            // The selected mark changes only the image, not the enabled state chosen above.
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.img.setImageResource(R.mipmap.shape_2);

            }

            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.clear();
                    map.put(list.get(position).getId(), true);
                    viewpage.setCurrentItem(position);
                    exercisesIndexInterface.taskIndexOnClick(position + "");
                    // listTask06 is indexed by the same position as list.
                    exercisesIndexInterface1.taskIndexOnClick(listTask06.get(position).getNum() + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;

            ViewHolder(View view, Activity activity) {
                super(view);
                img = view.findViewById(R.id.img);

            }
        }
    }

    /**
     * 题型底部索引适配器
     */
    public class MyAdapterbaseTask04 extends RecyclerView.Adapter<MyAdapterbaseTask04.ViewHolder> {
        List<TaskNextIndexBean> list;
        List<TaskInfoBean.Task04> listTask04;
        ExercisesIndexInterface exercisesIndexInterface;
        ExercisesIndexInterface exercisesIndexInterface1;
        ExercisesIndexInterface shiji;//试机
        ImageView img;
        TextView tv;
        public Map<String, Boolean> map = new HashMap<>();

        public MyAdapterbaseTask04(Context context, List<TaskInfoBean.Task04> listTask04, ImageView img, TextView tvTime, int index, List<TaskNextIndexBean> list, ExercisesIndexInterface exercisesIndexInterface, ExercisesIndexInterface exercisesIndexInterface1, ExercisesIndexInterface shiji) {
            this.list = list;
            this.img = img;
            this.tv = tvTime;
            this.listTask04 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;
            this.shiji = shiji;
            // The first index starts selected. Duplicate ids collapse the same way as in
            // MyAdapterbaseTask06.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Numbers are shown 1-based, while callbacks receive the 0-based position.
            holder.tvIndex.setText((position + 1) + "");
            // With a single question the number is hidden.
            if (list.size() == 1) {
                holder.tvIndex.setVisibility(View.GONE);

            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
            }
            if (list.get(position).getOkTask() || list.get(position).getReadyTask()) {
                if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                    holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                    holder.tvIndex.setEnabled(true);
                }
            } else {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            }

            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }
            holder.tvIndex.setOnClickListener(view -> {
                // Index taps are ignored while the exercise screen is recording.
                if (ExercisesActivity.instance.btnRecordingBoolean) {
                    return;
                }
                // Every id is kept in the map as false, rather than removed, before the tapped one
                // is set.
                for (int i = 0; i < list.size(); i++) {
                    map.put(list.get(i).getId(), false);
                }
                map.put(list.get(position).getId(), true);
                notifyDataSetChanged();
                exercisesIndexInterface.taskIndexOnClick(position + "");
                // listTask04 is indexed by the same position as list.
                exercisesIndexInterface1.taskIndexOnClick(listTask04.get(position).getNum() + "");
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvIndex;

            ViewHolder(View view, Activity activity) {
                super(view);
                tvIndex = view.findViewById(R.id.tvIndex);

            }
        }
    }


    public class BaseTask08IndexAdapter extends RecyclerView.Adapter<BaseTask08IndexAdapter.ViewHolder> {
        private List<String> list;
        private List<TaskInfoBean.Task08> listTask08;
        ExercisesStartAudioInterface exercisesStartAudioInterface;

        public BaseTask08IndexAdapter(List<String> list, List<TaskInfoBean.Task08> listTask08) {
            this.list = list;
            this.listTask08 = listTask08;
        }

        @Override
        public BaseTask08IndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task08index, parent, false);
                return new BaseTask08IndexAdapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(BaseTask08IndexAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            String lable = list.get(position);
            // listTask08 is indexed in parallel with list and must be at least as long.
            TaskInfoBean.Task08 task08 = listTask08.get(position);
            holder.tvName.setText(lable);
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Log.i("点击了", "点击");
                        //    利用ClipData存储数据
                        ClipData clipData = ClipData.newPlainText("mybaseTask08IndexAdapter", lable + "");
                        //系统生成的拖拽阴影
                        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
                        //开始拖拽，参数：数据、阴影、本地状态（被拖拽的视图）、标志位0
                        holder.itemView.startDrag(clipData, dragShadowBuilder, view, 0);

                    }
                    // Consuming every touch lets the drag start on ACTION_DOWN without waiting for
                    // a long press. As a result, the row itself never receives click events.
                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        // 需要给自己的布局中的元素取名字    嵌套类
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.lin)
            LinearLayout lin;

            ViewHolder(View view, Activity activity) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }
    }


    //拖拽事件
    /**
     * 答案选项适配器
     */
    public class BaseTask08Adapter extends RecyclerView.Adapter<BaseTask08Adapter.ViewHolder> {
        private List<TaskInfoBean.Task08> list;
        private String taskid;

        Map<Integer, Boolean> map = new HashMap<>();

        Map<Integer, String> mapIndex = new HashMap<>();

        private RecyclerView recyclerView;

        private String layoutType;

        private String fontStyle;
        private String fontSize;

        ExercisesStartAudioInterface exercisesStartAudioInterface;

        public BaseTask08Adapter(RecyclerView recyclerView, List<TaskInfoBean.Task08> list, String layoutType, String taskid, ExercisesStartAudioInterface exercisesStartAudioInterface, String fontSize, String fontStyle) {
            this.list = list;
            this.layoutType = layoutType;
            this.taskid = taskid;
            this.fontSize = fontSize;
            this.fontStyle = fontStyle;
            this.recyclerView = recyclerView;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            // Every option starts without the drag-over highlight.
            for (int i = 0; i < list.size(); i++) {
                map.put(i, false);
            }
        }

        @Override
        public BaseTask08Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = null;
                // "1" selects the horizontal item layout and any other value the vertical one.
                // layoutType must not be null.
                if (layoutType.equals("1")) { // layoutType 1-水平布局 其他-垂直布局

                    // 使用 LayoutInflater 将布局文件转换为视图对象
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task08, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task08vertucal, parent, false);
                }
                return new BaseTask08Adapter.ViewHolder(view, BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(BaseTask08Adapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            TaskInfoBean.Task08 item = list.get(position);
            // Only an empty string hides the title. A null text takes the visible branch.
            if ("".equals(item.getText())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                // Whenever text is non-empty and fontStyle is "1" or "2", fontSize must parse as
                // an integer, or parseInt throws. Any other non-empty style leaves the title's
                // look as the layout defines it.
                if (!fontStyle.isEmpty()) {
                    if ("2".equals(fontStyle)) {
                        TextAttributeUtils.setupLeftAlignedTextViewWeight1Match(BaseExercises.this, holder.tvTitle,
                                Integer.parseInt(fontSize), R.color.gray_4D5364);
                    } else if ("1".equals(fontStyle)) {
                        TextAttributeUtils.setupCenterAlignedTextViewMatch(BaseExercises.this, holder.tvTitle,
                                Integer.parseInt(fontSize), R.color.gray_4D5364);
                    }
                }
                holder.tvTitle.setText(item.getText());
            }
            if ("1".equals(layoutType)) {//水平布局
                // Only an empty string hides the image. A null photo counts as present.
                if ("".equals(item.getPhoto())) {
                    holder.rl_img.setVisibility(View.GONE);

                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);
                    Tools.loadImgPlaceholderNull(BaseExercises.this, item.getPhoto(), holder.img);

                    holder.img_enlargement.setOnClickListener(v -> {
                        Tools.showPicture(BaseExercises.this, item.getPhoto(), 0, null);
                    });
                }
            } else {//垂直
                if ("".equals(item.getPhoto())) {
                    holder.rl_img.setVisibility(View.GONE);
                    // With no photo, the title fills the whole row.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    holder.tvTitle.setLayoutParams(param);

                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);
                    // 为 tv_title 新建 LayoutParams
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Posted so that getLayout() is read after the title has been laid out. If
                        // it is still null, the weight stays 0 and only gravity and margin are
                        // applied.
                        holder.tvTitle.post(() -> {
                            Layout layout = holder.tvTitle.getLayout();
                            // 获取实际渲染的行数
                            if (layout != null) {
                                int lineCount = layout.getLineCount();
                                // Weight 1 is used only when the title wraps onto more than one
                                // line, so that it takes the width left beside the image.
                                if (lineCount > 1) {
                                    // 如果超过了一行，设置 weight 为 1
                                    params.weight = 1;
                                }
                            }
                            params.gravity = Gravity.CENTER_VERTICAL;
                            // 设置四个方向的外边距，单位是像素
                            params.setMargins(getResources().getDimensionPixelSize(R.dimen.x10), 0, 0, 0);
                            // 设置更新后的 LayoutParams
                            holder.tvTitle.setLayoutParams(params);
                        });

                    Tools.loadImgPlaceholderNull(BaseExercises.this, item.getPhoto(), holder.img);

                    holder.img_enlargement.setOnClickListener(v -> {
                        Tools.showPicture(BaseExercises.this, item.getPhoto(), 0, null);
                    });
                }
            }

            //改变背景


            if (map.get(position) == null) {

                // Resource 0 removes the background. Null after a clear and false render the same
                // in both layouts.
                if (layoutType.equals("1")) {
                    holder.itemView.setBackgroundResource(0);
                } else {
                    holder.itemView.setBackgroundResource(0);
                }
            } else if (Boolean.TRUE.equals(map.get(position))) {
                // Blue marks the option the drag is currently over.
                holder.itemView.setBackgroundResource(R.drawable.exercises_blue);

            } else {
                if (layoutType.equals("1")) {
                    holder.itemView.setBackgroundResource(0);
                } else {
                    holder.itemView.setBackgroundResource(0);
                }

            }

            // An empty fontSize keeps the layout's text size. A non-empty one must be an integer.
            if (!fontSize.isEmpty()) {
                TextAttributeUtils.setupTextViewSizePin(BaseExercises.this, holder.tvIndexLeft, Integer.parseInt(fontSize), R.color.gray_4D5364);
                TextAttributeUtils.setupTextViewSizePin(BaseExercises.this, holder.tvIndex, Integer.parseInt(fontSize), R.color.blue_5798F2);
                TextAttributeUtils.setupTextViewSizePin(BaseExercises.this, holder.tvIndexRight, Integer.parseInt(fontSize), R.color.gray_4D5364);
            }

            // Options with no label yet and options whose label was moved away both show empty
            // text.
            if (mapIndex.get(position) == null) {//空指向
                holder.tvIndex.setText("");
            } else {
                holder.tvIndex.setText(mapIndex.get(position));
            }

            holder.itemView.setOnDragListener((view, event) -> {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // Every item that listens gets DRAG_STARTED, so this runs once per bound
                        // row. It keeps the list from scrolling or re-laying out while a drag is
                        // in progress.
                        recyclerView.suppressLayout(true);
                        // Returning true from DRAG_STARTED is what lets this view receive the
                        // later ENTERED, EXITED, DROP and ENDED events.
                        return true;

                    case DragEvent.ACTION_DRAG_ENDED:
                        recyclerView.post(() -> recyclerView.suppressLayout(false));//false：恢复滚动状态，使 RecyclerView 可以接收触摸事件
                        return true;

                    case DragEvent.ACTION_DROP:
                        //获取拖拽携带的数据
                        ClipData clipData = event.getClipData();
                        // Only drops whose clip label matches the one set by
                        // BaseTask08IndexAdapter change the answer. Any other drop is still
                        // accepted but leaves mapIndex, the answers and the highlight untouched.
                        if (clipData != null && clipData.getDescription().getLabel().toString().equals("mybaseTask08IndexAdapter")) {
                            //更改索引信息 ---------------------------------------------------------
                            for (Map.Entry<Integer, String> entry : mapIndex.entrySet()) {
                                //如果更改的索引位置已经存在例如0:1  那么就将原本的索引置空
                                int i1 = entry.getKey();
                                // Each label may sit on only one option, so an earlier option
                                // holding the same label is blanked before this one takes it.
                                // Replacing the value of an existing key is not a structural
                                // change, so the loop keeps iterating. Example: {0:"A", 1:"B"} and
                                // "A" dropped on 2 gives {0:"", 1:"B", 2:"A"}. Values are never
                                // null, because only strings are ever put.
                                if (mapIndex.get(i1).equals(clipData.getItemAt(0).getText().toString())) {
                                    mapIndex.put(i1, "");
                                }
                            }
                            //设置索引
                            mapIndex.put(position, clipData.getItemAt(0).getText().toString());
                            //保存数据
                            List<String> text1 = new ArrayList<>();
                            // Blanked entries stay in mapIndex as "" and are skipped here, so the
                            // saved answer holds only the labels that are placed. Their order
                            // follows HashMap iteration over the option positions, not the order
                            // of the drops.
                            for (Map.Entry<Integer, String> entry : mapIndex.entrySet()) {
                                String text = entry.getValue();
                                if (!text.equals("")) {//去除空字符串
                                    text1.add(text);
                                }
                            }
                            // Both maps receive the same list instance, so a later change through
                            // one is seen through the other.
                            answerListMap.put(taskid, text1);
                            answerListMap03_11_10_08_14.put(taskid, text1);
                            Log.i("task08题答案", mapIndex.toString());
                            // Clearing leaves every position absent, which the bind treats the
                            // same as false, so all rows lose the highlight.
                            map.clear();//拖拽完成后清除背景
                            notifyDataSetChanged();
                        }
                        return true;

                    case DragEvent.ACTION_DRAG_ENTERED:
                        System.out.println("进入区域");
                        // Only one option is highlighted at a time: all others are reset to false
                        // before this one is set.
                        for (int i = 0; i < list.size(); i++) {
                            map.put(i, false);
                        }
                        //2、模拟点击效果，修改数据
                        map.put(position, true);
                        //3。局部刷新当前条目
                        notifyItemChanged(position);
                        return true;

                    case DragEvent.ACTION_DRAG_EXITED:
                        Log.i("离开目标", event.getResult() + "");
                        // This clears every entry, not only this position. After ENTERED only this
                        // row was true, so redrawing just this row is enough.
                        map.clear();//离开时清除背景
                        notifyItemChanged(position);
                        return true;
                }
                return true;
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        // 需要给自己的布局中的元素取名字    嵌套类
        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout lin;
            TextView tvIndexLeft;
            TextView tvIndexRight;
            TextView tvIndex;
            RelativeLayout rl_img;
            ImageView img;
            ImageView img_enlargement;
            TextView tvTitle;

            ViewHolder(View view, Activity activity) {
                super(view);

                lin = view.findViewById(R.id.lin);
                tvIndexLeft = view.findViewById(R.id.tvIndexLeft);
                tvIndexRight = view.findViewById(R.id.tvIndexRight);
                tvIndex = view.findViewById(R.id.tvIndex);
                rl_img = view.findViewById(R.id.rl_img);
                img= view.findViewById(R.id.img);
                img_enlargement= view.findViewById(R.id.img_enlargement);
                tvTitle = view.findViewById(R.id.tvTitle);
            }
        }
    }

}
