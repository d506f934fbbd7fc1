/*
 * A dialog-styled activity that shows an optional image and a list of matching options, then saves
 * the user's choice back into ExercisesActivity. initUI reads the intent extras, parses the
 * "answerContent" JSON into BaseTask23DialogBean items for BaseTask23DialogAdapter, and caps the
 * list height once after its first layout. On confirm, each bean is marked chosen or not from the
 * adapter's selected set. The list is stored under the current exNum at the "position" extra,
 * notifyTask23 is called, and the activity finishes with RESULT_OK. Close also finishes with
 * RESULT_OK but saves nothing.
 */
package com.tt.education.activity.exercises;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class BaseTask23DialogActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_task_23_dialog_close;
    private ImageView iv_task_23_dialog_photo;
    private RecyclerView rlv_task_23_dialog_list;
    private TextView tv_task_23_dialog_confirm;
    private String answerContent;
    private String layoutNum = "";
    private int position = 0;
    private int count;
    private String imgUrl = "";
    private List<BaseTask23DialogBean> listBaseTask23DialogBean = new ArrayList<>();
    private BaseTask23DialogAdapter baseTask23DialogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_23_dialog);
        // Taps outside the window do not dismiss it, so only the close and confirm buttons end the
        // activity.
        setFinishOnTouchOutside(false);
        initUI();
    }

    public void initUI() {
        answerContent = getIntent().getExtras().getString("answerContent");
        position = getIntent().getExtras().getInt("position");
        count = getIntent().getExtras().getInt("count");
        iv_task_23_dialog_close = findViewById(R.id.iv_task_23_dialog_close);
        iv_task_23_dialog_close.setOnClickListener(this);
        iv_task_23_dialog_photo = findViewById(R.id.iv_task_23_dialog_photo);
        imgUrl = getIntent().getExtras().getString("imgUrl");
        // Only an exact empty string hides the photo; any other value is passed to Tools.loadImg.
        if ("".equals(imgUrl)) {
            iv_task_23_dialog_photo.setVisibility(View.GONE);
        } else {
            iv_task_23_dialog_photo.setVisibility(View.VISIBLE);
            Tools.loadImg(BaseTask23DialogActivity.this, imgUrl, iv_task_23_dialog_photo);
        }
        rlv_task_23_dialog_list = findViewById(R.id.rlv_task_23_dialog_list);
        layoutNum = getIntent().getExtras().getString("layoutNum");
        // "1" and "2" choose one or two grid columns; any other value leaves the list's layout
        // manager unchanged.
        if("1".equals(layoutNum)) {
            rlv_task_23_dialog_list.setLayoutManager(new GridLayoutManager(this, 1));
        } else if("2".equals(layoutNum)) {
            rlv_task_23_dialog_list.setLayoutManager(new GridLayoutManager(this, 2));
        }
        if (rlv_task_23_dialog_list.getItemDecorationCount() > 0) {
            rlv_task_23_dialog_list.removeItemDecorationAt(0);
        }

        // 定义一个类型来描述JSON结构
        Type listType = new TypeToken<List<BaseTask23DialogBean>>() {
        }.getType();
        // The JSON must be an array of objects matching BaseTask23DialogBean; this list is the one
        // the confirm handler later marks and stores.
        listBaseTask23DialogBean = new Gson().fromJson(answerContent, listType);
        baseTask23DialogAdapter = new BaseTask23DialogAdapter(BaseTask23DialogActivity.this, listBaseTask23DialogBean);
        rlv_task_23_dialog_list.setAdapter(baseTask23DialogAdapter);
        rlv_task_23_dialog_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 确保只执行一次
                rlv_task_23_dialog_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The height is read after layout so it reflects the content; for example, a
                // measured 900px with x700 resolving to 700px is pinned to 700px, while a measured
                // 400px is pinned at 400px.
                int recyclerViewHeight = rlv_task_23_dialog_list.getHeight(); // 获取RecyclerView的高度
                if (recyclerViewHeight > getResources().getDimensionPixelSize(R.dimen.x700)) {
                    ViewGroup.LayoutParams params = rlv_task_23_dialog_list.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.x700);
                    rlv_task_23_dialog_list.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = rlv_task_23_dialog_list.getLayoutParams();
                    params.height = recyclerViewHeight;
                    rlv_task_23_dialog_list.setLayoutParams(params);
                }
            }
        });
        tv_task_23_dialog_confirm = findViewById(R.id.tv_task_23_dialog_confirm);
        tv_task_23_dialog_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_task_23_dialog_close) {
            // Rapid repeated taps are ignored, so finish runs once.
            if (!FunctionUtils.isFastDoubleClick()) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (viewId == R.id.tv_task_23_dialog_confirm) {
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            Set<Integer> selectedPositions = baseTask23DialogAdapter.getSelectedPositions(); // 获取选中项的位置集合
            // With nothing selected, the user gets a prompt and the dialog stays open.
            if (selectedPositions.size() > 0) {
                String textMatchingAnswer = "";
                for (int i = 0; i < listBaseTask23DialogBean.size(); i++) {
                    // Every bean is reset to "0" first, so options chosen in an earlier save but
                    // now deselected are cleared.
                    listBaseTask23DialogBean.get(i).setIsChosen("0");
                }
                for (int i = 0; i < listBaseTask23DialogBean.size(); i++) {
                    // 匹配答案
                    if (selectedPositions.contains(Integer.parseInt(listBaseTask23DialogBean.get(i).getId()))) {
                        listBaseTask23DialogBean.get(i).setIsChosen("1");
                    }
                }
                List<String> studentMatchingAnswers = new ArrayList<>();
                for (int i = 0; i < listBaseTask23DialogBean.size(); i++) {
                    String optionName = listBaseTask23DialogBean.get(i).getName();
                    // 检查该选项是否被选中
                    if ("1".equals(listBaseTask23DialogBean.get(i).getIsChosen())) {
                        studentMatchingAnswers.add(optionName);
                        textMatchingAnswer = textMatchingAnswer + optionName;
                    }
                }
                // The marked beans replace any list previously stored at this position for the
                // current exercise.
                ExercisesActivity.instance.mapListMapBean23.get(ExercisesActivity.instance.exNum).put(position, listBaseTask23DialogBean);
                ExercisesActivity.instance.notifyTask23();
                setResult(RESULT_OK);
                finish();
            } else {
                toast("请先选择匹配的答案");
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean areUnorderedListsEqual(List<String> list1, List<String> list2) {
        // Differing sizes return false before any counting is done.
        if (list1.size() != list2.size()) {
            return false;
        }
        Map<String, Long> map1 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map1 = list1.stream().collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
        }
        Map<String, Long> map2 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map2 = list2.stream().collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
        }
        return map1.equals(map2);
    }
}
