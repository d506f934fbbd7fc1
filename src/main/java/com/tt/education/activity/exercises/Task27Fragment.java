/*
 * Shows one choice question: a title line and a vertical list of options built from a serialized
 * option array, with taps turned into selected positions. newInstance packs the arguments into a
 * Bundle, onCreate unpacks them, and onViewCreated sets the title, builds the list and adapter,
 * then applies any preset answer once. The list selectedPositions is shared by reference with the
 * adapter and with every OnItemSelectedListener call; the fragment's methods change it while the
 * adapter only reads it when rows are bound. The host reads results through getSelectedValues or
 * getSelectedPositions.
 */
package com.tt.education.activity.exercises;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Task27Fragment extends Fragment {
    private TextView tv_task_27_fragment_list_title;
    /**
     * Created once and never reassigned, so the adapter and any listener holding it always see the
     * current choice.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private RecyclerView recyclerView;
    private String dataArrStr = "";//[{"name", "text", "photo", "sound"},{}]
    private String optionText;
    private String num;
    //true-单选 false-多选
    private boolean isSingleChoice;
    private Task27FragmentAdapter task27FragmentAdapter;
    private List<Task27FragmentBean> listTask27FragmentBean;
    private int fragmentIndex; // 当前Fragment的索引  
    private OnItemSelectedListener listener;
    // 添加总Fragment数量字段
    private int total27Fragments;

    // 添加初始选项变量
    private List<String> initialSelections = new ArrayList<>();

    private int recyclerViewHeight = 0;


    public interface OnItemSelectedListener {
        void onItemSelected(int fragmentIndex, List<Integer> selectedPositions);
    }

    public void setOnItemSelectedClickListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The keys written here must match those read in onCreate. initialSelections is copied into a
     * new ArrayList, so it must not be null, and later changes to the caller's list do not reach
     * the fragment.
     */
    public static Task27Fragment newInstance(int total27Fragments, int fragmentIndex, String num, String optionText, String dataArrStr, boolean isSingleChoice, List<String> initialSelections) {
        Task27Fragment fragment = new Task27Fragment();
        Bundle args = new Bundle();
        args.putInt("total27Fragments", total27Fragments);
        args.putInt("index", fragmentIndex);
        args.putString("num", num);
        args.putString("optionText", optionText);
        args.putString("dataArrStr", dataArrStr);
        args.putBoolean("isSingleChoice", isSingleChoice);
        args.putStringArrayList("initialSelections", new ArrayList<>(initialSelections));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            total27Fragments = getArguments().getInt("total27Fragments");
            fragmentIndex = getArguments().getInt("index");
            num = getArguments().getString("num");
            optionText = getArguments().getString("optionText");
            dataArrStr = getArguments().getString("dataArrStr");
            isSingleChoice = getArguments().getBoolean("isSingleChoice", true);
            // 在onCreate中读取初始选项
            initialSelections = getArguments().getStringArrayList("initialSelections");
            // getStringArrayList returns null for a missing key; the empty list keeps the isEmpty
            // check in onViewCreated from failing.
            if (initialSelections == null) {
                initialSelections = new ArrayList<>();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.task_27_fragment_list, container, false);
        tv_task_27_fragment_list_title = v.findViewById(R.id.tv_task_27_fragment_list_title);
        recyclerView = v.findViewById(R.id.recyclerView);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 根据总数量决定是否显示序号
        if (total27Fragments > 1) {
            // With more than one question the number is shown: total 3, num "2", optionText "Pick"
            // in multiple-choice mode gives "（多选）2. Pick"; with a single question the same input
            // gives "（多选）Pick".
            tv_task_27_fragment_list_title.setText((isSingleChoice ? "" : "（多选）") + num + ". " + optionText);
        } else {
            tv_task_27_fragment_list_title.setText((isSingleChoice ? "" : "（多选）") + optionText);
        }

        // 设置RecyclerView
        setupRecyclerView();

        // 如果有初始选项，设置它们
        if (!initialSelections.isEmpty()) {
            setInitialSelections(initialSelections);
            // Applied once; a rebuilt view, or the same instance added again, keeps the current
            // selection.
            initialSelections = new ArrayList<>();
            // This branch is reached only with arguments present, because without them
            // initialSelections keeps its empty initial list, so getArguments() is not null here.
            getArguments().putStringArrayList("initialSelections", new ArrayList<>());
        }

    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listTask27FragmentBean = new ArrayList<>();
        // Each entry must hold name, text, photo and sound as strings; a missing key becomes null,
        // and the adapter calls equals on photo and sound while binding, so those two need at
        // least an empty string.
        List<Map<String, Object>> dataList_show = Tools.getList(dataArrStr);
        for (int i = 0; i < dataList_show.size(); i++) {
            Map<String, Object> map = dataList_show.get(i);
            String name = (String) map.get("name");
            String text = (String) map.get("text");
            String photo = (String) map.get("photo");
            String sound = (String) map.get("sound");
            Task27FragmentBean task27FragmentBean = new Task27FragmentBean(name, text, photo, sound);
            listTask27FragmentBean.add(task27FragmentBean);
        }

        // Stays null unless the hosting activity implements the interface; the adapter then
        // ignores taps on the sound icon.
        Task27FragmentAdapter.OnAdapterInteractionListener interactionListener = null;
        if (getActivity() instanceof Task27FragmentAdapter.OnAdapterInteractionListener) {
            interactionListener = (Task27FragmentAdapter.OnAdapterInteractionListener) getActivity();
        }

        task27FragmentAdapter = new Task27FragmentAdapter(
                getContext(),
                fragmentIndex,
                listTask27FragmentBean,
                selectedPositions,
                isSingleChoice,
                position -> {
                    // Copies the old selection before clearing so only two rows need redrawing:
                    // with [2] selected, tapping 5 leaves [5] and rebinds rows 2 and 5; tapping 2
                    // again keeps [2].
                    if (isSingleChoice) {
                        // 单选逻辑
                        // 保存原来选中的位置
                        List<Integer> oldSelected = new ArrayList<>(selectedPositions);

                        // 清空之前的选择
                        selectedPositions.clear();
                        // 添加新的选择
                        selectedPositions.add(position);

                        // 更新适配器的选中状态
                        task27FragmentAdapter.updateSelectedPositions(selectedPositions);

                        // 只更新之前选中的那个item
                        if (!oldSelected.isEmpty()) {
                            task27FragmentAdapter.notifyItemChanged(oldSelected.get(0));
                        }
                        // 更新当前选中的item  
                        task27FragmentAdapter.notifyItemChanged(position);
                    } else {
                        // 多选逻辑
                        if (selectedPositions.contains(position)) {
                            // Integer.valueOf selects remove(Object); remove(int) would treat the
                            // position as an index, so with [4] selected, tapping row 4 would
                            // throw instead of removing it.
                            selectedPositions.remove(Integer.valueOf(position));
                        } else {
                            // Positions keep tap order, so tapping 3 then 1 gives [3, 1] and
                            // getSelectedValues returns the names in that order.
                            selectedPositions.add(position);
                        }
                        // 更新适配器的选中状态
                        task27FragmentAdapter.updateSelectedPositions(selectedPositions);
                        // 只更新当前选中的item  
                        task27FragmentAdapter.notifyItemChanged(position);
                    }

                    // 回调选中状态变更
                    if (listener != null) {
                        // Passes the live list, not a copy; a listener that keeps it sees later
                        // changes.
                        listener.onItemSelected(fragmentIndex, selectedPositions);
                    }
                },
                interactionListener
        );

        recyclerView.setAdapter(task27FragmentAdapter);

        // Runs once after the first layout: it removes itself, then sets the height to the full
        // content height plus 50 pixels if that exceeds the stored value, e.g. a scroll range of
        // 600 with a stored 0 gives a height and stored value of 650.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取 RecyclerView 的 LayoutParams
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                if (recyclerViewHeight < recyclerView.computeVerticalScrollRange()) {
                    recyclerViewHeight = recyclerView.computeVerticalScrollRange() + 50;
                    params.height = recyclerViewHeight;
                }
                // 设置新的高度  
                recyclerView.setLayoutParams(params);
            }
        });
    }

    /**
     * 获取当前选中的位置列表
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * 获取当前选中的名称值
     */
    public List<String> getSelectedValues() {
        List<String> values = new ArrayList<>();
        for (int position : selectedPositions) {
            // Skips positions outside the current item list, so an out-of-range position yields no
            // name rather than an exception.
            if (position >= 0 && position < listTask27FragmentBean.size()) {
                values.add(listTask27FragmentBean.get(position).getName());
            }
        }
        return values;
    }

    public List<Task27FragmentBean> getItems() {
        return listTask27FragmentBean;
    }

    /**
     * 设置选择模式
     */
    public void setSelectionMode(boolean isSingleChoice) {
        // Only stores the flag and passes it to the adapter; current selections, the title and
        // already bound rows are left as they are.
        this.isSingleChoice = isSingleChoice;

        if (task27FragmentAdapter != null) {
            task27FragmentAdapter.setSingleChoice(isSingleChoice);
        }
    }

    /**
     * 清除所有选中状态
     */
    public void clearSelection() {
        // Needs the adapter built in onViewCreated; each formerly selected row is redrawn and the
        // listener gets the now empty list.
        List<Integer> oldSelected = new ArrayList<>(selectedPositions);
        selectedPositions.clear();

        // 更新适配器中的选中状态
        task27FragmentAdapter.updateSelectedPositions(selectedPositions);
        // 刷新之前选中的items  
        for (int position : oldSelected) {
            task27FragmentAdapter.notifyItemChanged(position);
        }
        // 通知监听器
        if (listener != null) {
            listener.onItemSelected(fragmentIndex, selectedPositions);

        }
    }

    /**
     * 设置初始选项
     */
    public void setInitialSelections(List<String> initialSelections) {
        // Before the view exists the list is only stored; onViewCreated applies it later.
        if (recyclerView == null || task27FragmentAdapter == null) {
            this.initialSelections = initialSelections;
            return;
        }

        selectedPositions.clear();

        for (int i = 0; i < listTask27FragmentBean.size(); i++) {
            Task27FragmentBean item = listTask27FragmentBean.get(i);
            // Only the first string is used, split into single characters, so "AC" selects the
            // options named A and C; an option name must be one character to match, and the list
            // must not be empty when there are options.
            String[] separated = initialSelections.get(0).split("");
            List<String> temp = new ArrayList<>(Arrays.asList(separated));
            if (temp.contains(item.getName())) {
                selectedPositions.add(i);
            }
        }

        // 更新UI
        if (task27FragmentAdapter != null) {
            task27FragmentAdapter.updateSelectedPositions(selectedPositions);
            task27FragmentAdapter.notifyDataSetChanged();
        }
    }
}
