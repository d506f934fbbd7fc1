package com.tt.education.activity.exercises.cont;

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
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.ExercisesIndexInterface;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.Task27FragmentAdapter;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCorrectExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {

    /**
     * 答案数据
     * key 当前题的uid
     * value 答案列表
     * 根据 题id 取得用户答案
     */
    public Map<String, List<String>> answerListMap = new HashMap<>();

    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap<>();


    /**
     * Index strip for a group of items. map keeps item id to selected, and it marks the first item
     * selected at start.
     */
    public class MyAdapterbaseTask04 extends RecyclerView.Adapter<MyAdapterbaseTask04.ViewHolder> {

        List<TaskNextIndexCorrectBean> list;
        List<TaskInfoBean.Task04> listTask04;
        ImageView img;
        TextView tv;

        ExercisesIndexInterface exercisesIndexInterface;
        ExercisesIndexInterface shiji;
        ExercisesIndexInterface exercisesIndexInterface1;
        public Map<String, Boolean> map = new HashMap<>();

        public MyAdapterbaseTask04(Context context,
                                   List<TaskInfoBean.Task04> listTask04,
                                   ImageView img, TextView tv, int width, List<TaskNextIndexCorrectBean> list,

                                   ExercisesIndexInterface exercisesIndexInterface,
                                   ExercisesIndexInterface exercisesIndexInterface1,
                                   ExercisesIndexInterface shiji1
        ) {

            this.list = list;
            this.img = img;
            this.tv = tv;
            this.listTask04 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;
            this.shiji = shiji1;

            // An empty list leaves nothing selected. Items that share an id share one entry, so
            // they select together.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }

            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new MyAdapterbaseTask04.ViewHolder(itemView, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(MyAdapterbaseTask04.ViewHolder holder, int position) {

            holder.tvIndex.setText("" + (position + 1));
            // With a single item, no index number is shown.
            if (list.size() == 1) {
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
            }


            // Items neither ok nor ready are greyed and disabled, so their click listener never
            // fires. Other items get the outlined background.
            if (!list.get(position).getOkTask() && !list.get(position).getReadyTask()) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            } else {
                if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                    holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                    holder.tvIndex.setEnabled(true);
                }
            }


            // This runs after the status background on purpose, so the selection colour wins over
            // it.
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }

            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the activity's recording flag is set;
                    // ExercisesCorrectActivity.instance must be non-null here.
                    if (ExercisesCorrectActivity.instance.btnRecordingBoolean) {
                        return;
                    }
                    // Every id is reset before one is set, which keeps exactly one item selected.
                    for (int i = 0; i < list.size(); i++) {
                        map.put(list.get(i).getId(), false);
                    }
                    map.put(list.get(position).getId(), true);

                    notifyDataSetChanged();


                    // The first listener gets the position, and the second gets the num of the
                    // matching task. listTask04 must be at least as long as list.
                    exercisesIndexInterface.taskIndexOnClick("" + position);
                    exercisesIndexInterface1.taskIndexOnClick("" + listTask04.get(position).getNum());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvIndex;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);

            }
        }
    }


    /**
     * Same selection rules as MyAdapterbaseTask04, but taps are not blocked by the recording flag.
     */
    public static class MyAdapterbaseTask09 extends RecyclerView.Adapter<MyAdapterbaseTask09.ViewHolder> {

        List<TaskNextIndexCorrectBean> list;
        List<TaskInfoBean.Task09> listTask04;
        ImageView img;
        TextView tv;

        ExercisesIndexInterface exercisesIndexInterface;
        ExercisesIndexInterface exercisesIndexInterface1;

        Map<String, Boolean> map = new HashMap<>();

        public MyAdapterbaseTask09(Context context, List<TaskInfoBean.Task09> listTask04, ImageView img, TextView tv, int width, List<TaskNextIndexCorrectBean> list,
                                   ExercisesIndexInterface exercisesIndexInterface, ExercisesIndexInterface exercisesIndexInterface1
        ) {

            this.list = list;
            this.img = img;
            this.tv = tv;
            this.listTask04 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;


            for (int i = 0; i < list.size(); i++) {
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
            try {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);

                return new MyAdapterbaseTask09.ViewHolder(itemView);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(MyAdapterbaseTask09.ViewHolder holder, int position) {

            holder.tvIndex.setText("" + (position + 1));
            if (list.size() == 1) {
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
            }
            if (!list.get(position).getOkTask() && !list.get(position).getReadyTask()) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            } else {
                if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                    holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                    holder.tvIndex.setEnabled(true);
                }
            }
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }

            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < list.size(); i++) {
                        map.put(list.get(i).getId(), false);
                    }
                    map.put(list.get(position).getId(), true);

                    notifyDataSetChanged();
                    exercisesIndexInterface.taskIndexOnClick("" + position);
                    exercisesIndexInterface1.taskIndexOnClick("" + listTask04.get(position).getNum());


                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvIndex;

            ViewHolder(View itemView) {
                super(itemView);
                tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);

            }
        }
    }


    /**
     * map belongs to the caller; the constructor writes the initial selection into it, first item
     * true and the rest false.
     */
    public class MyAdapterbaseTask06 extends RecyclerView.Adapter<MyAdapterbaseTask06.ViewHolder> {

        List<TaskNextIndexCorrectBean> list;
        List<TaskInfoBean.Task04> listTask06;
        ViewPager viewpage;

        ExercisesIndexInterface exercisesIndexInterface;
        ExercisesIndexInterface exercisesIndexInterface1;
        Map map;

        public MyAdapterbaseTask06(Map map, List<TaskNextIndexCorrectBean> list, List<TaskInfoBean.Task04> listTask04,
                                   CustomViewPager viewpage,
                                   ExercisesIndexInterface exercisesIndexInterface,
                                   ExercisesIndexInterface exercisesIndexInterface1
        ) {

            this.list = list;
            this.listTask06 = listTask04;
            this.exercisesIndexInterface = exercisesIndexInterface;
            this.exercisesIndexInterface1 = exercisesIndexInterface1;
            this.map = map;
            this.viewpage = viewpage;

            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                } else {
                    map.put(list.get(i).getId(), false);
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task06, parent, false);
                return new ViewHolder(itemView, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {


            // Items neither ok nor ready show shape_3 and are disabled, so taps on them do
            // nothing.
            if (!list.get(position).getOkTask() && !list.get(position).getReadyTask()) {
                holder.img.setImageResource(R.mipmap.shape_3);
                holder.img.setEnabled(false);

            } else {
                if (list.get(position).getReadyTask() || list.get(position).getOkTask()) {
                    holder.img.setImageResource(R.mipmap.shape_1);
                    holder.img.setEnabled(true);

                }
            }


            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.img.setImageResource(R.mipmap.shape_2);
            }
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After clearing, only the tapped id has an entry; the others read as null,
                    // which Boolean.TRUE.equals treats as not selected. This handler does not
                    // notify the adapter, so the images change only when items are rebound.
                    map.clear();

                    map.put(list.get(position).getId(), true);


                    // Pages of the pager line up one-to-one with positions in list.
                    viewpage.setCurrentItem(position);
                    exercisesIndexInterface.taskIndexOnClick("" + position);
                    exercisesIndexInterface1.taskIndexOnClick("" + listTask06.get(position).getNum());
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.img);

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

        @NonNull
        @Override
        public BaseTask08IndexAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task08index, parent, false);
                return new BaseTask08IndexAdapter.ViewHolder(itemView, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();

                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseCorrectExercises.BaseTask08IndexAdapter.ViewHolder holder, int position) {
            String lable = list.get(position);
            // listTask08 is indexed by the same position as list, so it must be at least as long.
            TaskInfoBean.Task08 task08 = listTask08.get(position);
            holder.tvName.setText(lable);
            // Dragging starts on the first ACTION_DOWN, with no long press. The touch is always
            // consumed, so the row gets no click handling.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        Log.i("点击了", "点击");


                        // 创建ClipData对象，标签和字符串
                        ClipData clipData = ClipData.newPlainText("mybaseTask08IndexAdapter", "" + lable);

                        // 创建拖动阴影
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

                        // 开始拖动操作
                        holder.itemView.startDrag(clipData, shadowBuilder, view, 0);

                    }
                    return true; // 自己消费 touch 事件
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.lin)
            LinearLayout lin;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }


    }


    public class BaseTask08Adapter extends RecyclerView.Adapter<BaseTask08Adapter.ViewHolder> {
        private List<TaskInfoBean.Task08> list;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        private String layoutType;  // 判断横向布局 还是竖向布局
        private String taskid;  // 题目id
        /**
         * map tracks which row is under the drag: position to highlighted. mapIndex holds the
         * label dropped into each position, with "" once a label has moved elsewhere.
         */
        Map<Integer, Boolean> map = new HashMap<>();
        Map<Integer, String> mapIndex = new HashMap<>();
        private String fontSize;  //文字字号
        private String fontStyle;  //文字样式

        public BaseTask08Adapter(List<TaskInfoBean.Task08> list, String layoutType, String taskidInput, ExercisesStartAudioInterface exercisesStartAudioInterface, String size, String style) {
            this.list = list;
            this.layoutType = layoutType;
            this.taskid = taskidInput;
            fontSize = size;
            fontStyle = style;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {
                map.put(i, false);
            }
        }


        @NonNull
        @Override
        public BaseTask08Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                // layoutType "1" selects item_task08. Every other value, including null-safe
                // callers passing anything else, selects the vertical item layout, and the same
                // "1" test switches the image handling below.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutType.equals("1") ? R.layout.item_task08 : R.layout.item_task08vertucal, parent, false);
                return new BaseTask08Adapter.ViewHolder(itemView, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();

                return null;
            }
        }


        @Override
        public void onBindViewHolder(@NonNull BaseTask08Adapter.ViewHolder holder, int position) {
            TaskInfoBean.Task08 task08 = list.get(position);
            // Only an exact empty string hides the title. A null text goes to the visible branch.
            if ("".equals(task08.getText())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);

                // 设置字体样式
                if (!fontStyle.isEmpty()) {
                    // 左对齐
                    if ("2".equals(fontStyle)) {
                        TextAttributeUtils.setupLeftAlignedTextViewWeight1Match(BaseCorrectExercises.this, holder.tvTitle, Integer.parseInt(fontSize), R.color.gray_4D5364);
                    }
                    // 居中对齐
                    else if ("1".equals(fontStyle)) {
                        TextAttributeUtils.setupCenterAlignedTextViewMatch(BaseCorrectExercises.this, holder.tvTitle, Integer.parseInt(fontSize), R.color.gray_4D5364);
                    }
                }

                holder.tvTitle.setText(task08.getText());
            }
            if ("1".equals(layoutType)) {
                if ("".equals(task08.getPhoto())) {
                    holder.rl_img.setVisibility(View.GONE);

                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);
                    Tools.loadImgPlaceholderNull(BaseCorrectExercises.this, task08.getPhoto(), holder.img);

                    holder.img_enlargement.setOnClickListener(v -> {
                        Tools.showPicture(BaseCorrectExercises.this, task08.getPhoto(), 0, null);
                    });
                }

            } else {
                if ("".equals(task08.getPhoto())) {
                    holder.rl_img.setVisibility(View.GONE);
                    // Without an image, the title gets weight 1 so it fills the row.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    params.weight = 1;
                    holder.tvTitle.setLayoutParams(params);

                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    // getLayout() stays null until the text has been laid out, so the line count
                    // is read after posting. If it is still null, the params are applied with
                    // weight 0. A title that wraps to more than one line gets weight 1 so it takes
                    // the width left beside the image.
                    holder.tvTitle.post(() -> {
                        Layout layout = holder.tvTitle.getLayout();
                        if (layout != null) {
                            int lineCount = layout.getLineCount();

                            // 现在你可以使用 lineCount 来获取 TextView 的行数
                            if (lineCount > 1) {
                                // TextView 的内容是多行的

                                params.weight = 1;

                            }
                        }
                        holder.tvTitle.setLayoutParams(params);
                    });

                    // In this layout the image box is a fixed x300 square with an x10 start
                    // margin, centred vertically.
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.x300),
                            getResources().getDimensionPixelSize(R.dimen.x300)
                    );


                    params1.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    params1.setMargins(getResources().getDimensionPixelSize(R.dimen.x10), 0, 0, 0);
                    holder.rl_img.setLayoutParams(params1);

                    Tools.loadImgPlaceholderNull(BaseCorrectExercises.this, task08.getPhoto(), holder.img);
                    holder.img_enlargement.setOnClickListener(v -> {
                        Tools.showPicture(BaseCorrectExercises.this, task08.getPhoto(), 0, null);

                    });
                }

            }

            int positionTemp = position;

            // The highlight map is cleared on drag exit and after a drop, so missing entries are
            // normal here. The null check must come before the unboxing in the else branch, or
            // that unboxing would throw.
            if (map.get(positionTemp) == null) {
                if (layoutType.equals("1")) {
                    holder.lin.setBackgroundResource(0);
                } else {
                    holder.lin.setBackgroundResource(0);
                }
            } else {
                if (map.get(positionTemp)) {
                    holder.lin.setBackgroundResource(R.drawable.exercises_blue);

                } else {
                    if (layoutType.equals("1")) {

                        holder.lin.setBackgroundResource(0);
                    } else {
                        holder.lin.setBackgroundResource(0);
                    }
                }
            }


            // 设置字号
            if (!fontSize.isEmpty()) {
                TextAttributeUtils.setupTextViewSizePin(BaseCorrectExercises.this, holder.tvIndexLeft, Integer.parseInt(fontSize), R.color.gray_4D5364);

                TextAttributeUtils.setupTextViewSizePin(BaseCorrectExercises.this, holder.tvIndex, Integer.parseInt(fontSize), R.color.blue_5798F2);

                TextAttributeUtils.setupTextViewSizePin(BaseCorrectExercises.this, holder.tvIndexRight, Integer.parseInt(fontSize), R.color.gray_4D5364);
            }

            // Positions that never received a drop have no entry and show empty text.
            if (mapIndex.get(positionTemp) == null) {
                holder.tvIndex.setText("");

            } else {
                holder.tvIndex.setText(mapIndex.get(positionTemp));
            }
            holder.itemView.setOnDragListener((v, event) -> {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:

                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:

                        System.out.println("进入区域");

                        // Exactly one row is highlighted at a time, the one the drag is over. Only
                        // this row is redrawn; the row that was left is redrawn by its own EXITED
                        // event.
                        for (int i = 0; i < list.size(); i++) {
                            map.put(i, false);
                        }
                        map.put(positionTemp, true);
                        notifyItemChanged(positionTemp);
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:

                        break;
                    case DragEvent.ACTION_DRAG_EXITED:

                        Log.i("离开目标", "" + event.getResult());

                        // Clearing makes every position read as null, meaning not highlighted, and
                        // only this row is redrawn.
                        map.clear();
                        notifyItemChanged(positionTemp);

                        break;
                    case DragEvent.ACTION_DROP:

                        ClipData clipData = event.getClipData();
                        if (clipData != null) {
                            // Only drags started by BaseTask08IndexAdapter are accepted. That
                            // adapter sets the ClipData label to this same string, so both
                            // literals must stay identical.
                            if (clipData.getDescription().getLabel().toString().equals("mybaseTask08IndexAdapter")) {

                                // A label may sit in only one slot, so any slot already holding
                                // the dropped label is blanked before it is placed here. For
                                // example, with "A" in slot 2 and "A" dropped on slot 0, slot 2
                                // becomes "" and slot 0 becomes "A". Replacing the value of an
                                // existing key is not a structural change to a HashMap, so this
                                // does not throw ConcurrentModificationException during the loop.
                                for (Map.Entry<Integer, String> entrytemp : mapIndex.entrySet()) {
                                    int key = entrytemp.getKey();
                                    if (mapIndex.get(key).equals(clipData.getItemAt(0).getText().toString())) {
                                        mapIndex.put(key, "");
                                    }
                                }

                                mapIndex.put(positionTemp, clipData.getItemAt(0).getText().toString());

                                // The answer is rebuilt from every filled slot in the map's
                                // iteration order. Blanked slots ("") are skipped, so an empty
                                // board gives an empty list rather than no entry.
                                List<String> subStringList = new ArrayList<>();

                                for (Map.Entry<Integer, String> entry : mapIndex.entrySet()) {
                                    String valueTemp = entry.getValue();
                                    if (!valueTemp.equals("")) {
                                        subStringList.add(valueTemp);
                                    }

                                }

                                // Both answer maps receive the same list instance under the same
                                // task id.
                                answerListMap.put(taskid, subStringList);
                                answerListMap03_11_10_08_14.put(taskid, subStringList);
                                Log.i("task08题答案", mapIndex.toString());


                                // The drop may have blanked another slot, so highlights are
                                // cleared and all rows are rebound instead of just this one.
                                map.clear();
                                notifyDataSetChanged();
                            }


                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // 拖拽结束

                        break;
                }
                // Returning true for ACTION_DRAG_STARTED is what lets this view keep receiving the
                // ENTERED, EXITED and DROP events. Returning false there would stop every drop on
                // it.
                return true; // 返回 true 表示我们处理了这个事件
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;
            ImageView img_enlargement;
            TextView tvIndexLeft;
            TextView tvIndexRight;
            TextView tvIndex;
            TextView tvTitle;
            RelativeLayout rl_img;

            LinearLayout lin;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                lin = itemView.findViewById(R.id.lin);
                tvIndexLeft = itemView.findViewById(R.id.tvIndexLeft);
                tvIndexRight = itemView.findViewById(R.id.tvIndexRight);
                tvIndex = itemView.findViewById(R.id.tvIndex);
                rl_img = itemView.findViewById(R.id.rl_img);
                img = itemView.findViewById(R.id.img);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
                tvTitle = itemView.findViewById(R.id.tvTitle);
            }
        }
    }


}
