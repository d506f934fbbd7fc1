/*
 * Shows a dialog-style picker for one slot of a task-23 exercise. The intent supplies the options
 * as a JSON list, the slot position, an optional image URL and a one- or two-column layout.
 * Options are parsed with Gson into beans and shown through BaseTaskCorrect23DialogAdapter, whose
 * selection set starts from the beans' isChosen flags. Confirming with at least one selection
 * rewrites every bean's isChosen flag, stores the list in
 * ExercisesCorrectActivity.instance.mapListMapBean23 under the current exNum and this position,
 * calls notifyTask23 and finishes with RESULT_OK. Closing finishes with RESULT_OK without storing
 * anything. A static helper compares two string lists while ignoring their order.
 */
package com.tt.education.activity.exercises.cont;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.BaseTask23DialogBean;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class BaseTaskCorrect23DialogActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_task_23_dialog_close;
    private ImageView iv_task_23_dialog_photo;
    private RecyclerView rlv_task_23_dialog_list;
    private TextView tv_task_23_dialog_confirm;
    private BaseTaskCorrect23DialogAdapter baseTaskCorrect23DialogAdapter;
    /**
     * The slot index, used as the inner map key when the answer is stored on confirm.
     */
    private int position = 0;
    private int count;
    private String layoutNum = "";
    private String answerContent;
    private String imgUrl = "";
    /**
     * Replaced by the Gson result in initUI; the same list is handed to the adapter, and its beans
     * are the ones stored on confirm.
     */
    private List<BaseTask23DialogBean> listBaseTask23DialogBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_23_dialog);
        setFinishOnTouchOutside(false);
        initUI();
    }

    public void initUI() {
        answerContent = getIntent().getExtras().getString("answerContent");
        position = getIntent().getExtras().getInt("position");
        count = getIntent().getExtras().getInt("count");

        iv_task_23_dialog_close = (ImageView) findViewById(R.id.iv_task_23_dialog_close);
        iv_task_23_dialog_close.setOnClickListener(this);

        iv_task_23_dialog_photo = (ImageView) findViewById(R.id.iv_task_23_dialog_photo);

        imgUrl = getIntent().getExtras().getString("imgUrl");
        // Only an exact empty string hides the image; any other value is passed to Tools.loadImg.
        if ("".equals(imgUrl)) {
            iv_task_23_dialog_photo.setVisibility(View.GONE);
        } else {
            iv_task_23_dialog_photo.setVisibility(View.VISIBLE);
            Tools.loadImg(BaseTaskCorrect23DialogActivity.this, imgUrl, iv_task_23_dialog_photo);
        }

        rlv_task_23_dialog_list = (RecyclerView) findViewById(R.id.rlv_task_23_dialog_list);
        layoutNum = getIntent().getExtras().getString("layoutNum");
        // Any value other than "1" or "2" leaves the list without a layout manager, so
        // RecyclerView lays out no items.
        if ("1".equals(layoutNum)) {
            rlv_task_23_dialog_list.setLayoutManager(new GridLayoutManager(this, 1));
        } else if ("2".equals(layoutNum)) {
            rlv_task_23_dialog_list.setLayoutManager(new GridLayoutManager(this, 2));
        }
        // 判断是否有特定的 ItemDecoration
        if (rlv_task_23_dialog_list.getItemDecorationCount() > 0) {
            rlv_task_23_dialog_list.removeItemDecorationAt(0); // 移除第一个 ItemDecoration
        }

        // 创建 TypeToken 来解析具体的类型化列表
        Type listType = new TypeToken<List<BaseTask23DialogBean>>() {
        }.getType();

        // 使用 TypeToken 中的类型信息来进行泛型类型的反序列化
        listBaseTask23DialogBean = new Gson().fromJson(answerContent, listType);

        // The adapter gets this same list instance, so its selected positions are indices into
        // listBaseTask23DialogBean.
        baseTaskCorrect23DialogAdapter = new BaseTaskCorrect23DialogAdapter(this, listBaseTask23DialogBean);
        rlv_task_23_dialog_list.setAdapter(baseTaskCorrect23DialogAdapter);
        // 布局完成后限制 RecyclerView 的最大高度
        rlv_task_23_dialog_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听避免重复调用
                rlv_task_23_dialog_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // After the first layout the list height is fixed once: a list taller than the
                // x700 dimension is set to exactly that height and scrolls, and a shorter one is
                // pinned to its measured height.
                int height = rlv_task_23_dialog_list.getHeight();
                // 获取设置的最大高度
                int maxHeight = getResources().getDimensionPixelSize(R.dimen.x700);
                if (height > maxHeight) {
                    // 调整 RecyclerView 的 LayoutParams
                    ViewGroup.LayoutParams params = rlv_task_23_dialog_list.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.x700);
                    rlv_task_23_dialog_list.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = rlv_task_23_dialog_list.getLayoutParams();
                    params.height = height;
                    rlv_task_23_dialog_list.setLayoutParams(params);
                }
            }
        });

        tv_task_23_dialog_confirm = (TextView) findViewById(R.id.tv_task_23_dialog_confirm);
        tv_task_23_dialog_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_task_23_dialog_close:
                if (!FunctionUtils.isFastDoubleClick()) {
                    // Closing also reports RESULT_OK but stores nothing, so the caller gets the
                    // same result code for close and confirm.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case R.id.tv_task_23_dialog_confirm:
                if (!FunctionUtils.isFastDoubleClick()) {
                    Set<Integer> selectedIndices = baseTaskCorrect23DialogAdapter.getSelectedPositions();
                    // An empty selection leaves the beans and the stored answer untouched and only
                    // shows a toast.
                    if (selectedIndices.size() > 0) {
                        for (int i = 0; i < listBaseTask23DialogBean.size(); i++) {
                            // Every flag is cleared first so that options deselected in the dialog
                            // don't keep an earlier "1".
                            listBaseTask23DialogBean.get(i).setIsChosen("0");
                        }
                        // 反向设置
                        for (int i = 0; i < listBaseTask23DialogBean.size(); i++) {
                            // A bean is marked chosen when its id, parsed as an int, is among the
                            // adapter's selected positions; for example, selection {0, 2} marks
                            // the beans with ids "0" and "2". An id that is not numeric throws
                            // NumberFormatException here.
                            if (selectedIndices.contains(Integer.parseInt(listBaseTask23DialogBean.get(i).getId()))) {
                                listBaseTask23DialogBean.get(i).setIsChosen("1");
                            }
                        }

                        List<String> listSelIds = new ArrayList<>();
                        String selIds = "";
                        for (int i = 0; i < listBaseTask23DialogBean.size(); i++) {
                            String id = listBaseTask23DialogBean.get(i).getName();
                            if ("1".equals(listBaseTask23DialogBean.get(i).getIsChosen())) {
                                listSelIds.add(id);
                                selIds = selIds + id;
                            }
                        }

                        // The entry for exNum must already exist, because a null from get would
                        // throw here; the list for this position replaces any earlier one.
                        ExercisesCorrectActivity.instance.mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).put(position, listBaseTask23DialogBean);
                        ExercisesCorrectActivity.instance.notifyTask23();
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        toast("请先选择匹配的答案");
                    }
                }
                break;
        }
    }


    /**
     * 判断两个 String 列表是否无需排序的相同
     *
     * @param list1 第一个 String 列表
     * @param list2 第二个 String 列表
     * @return 如果两个列表包含的 String 数量完全相同，则返回 true，否则返回 false
     */
    public static boolean areUnorderedListsEqual(List<String> list1, List<String> list2) {
        // 检查两个列表的大小是否相同
        if (list1.size() != list2.size()) {
            // Lists of different sizes can never match, so the counting is skipped.
            return false;
        }

        // 创建列表1中每个字符串的频率统计
        Map<String, Long> countMap1 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each list is reduced to a count per string, so ["a","b","a"] and ["b","a","a"] both
            // give {a=2, b=1} and compare equal, while ["a","a","b"] and ["a","b","b"] have equal
            // sizes but differ.
            countMap1 = list1.stream().collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
        }

        // 创建列表2中每个字符串的频率统计
        Map<String, Long> countMap2 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            countMap2 = list2.stream().collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
        }

        // 比较两个统计结果是否相同
        return countMap1.equals(countMap2);
    }
}
