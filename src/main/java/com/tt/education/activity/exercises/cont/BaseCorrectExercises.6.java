package com.tt.education.activity.exercises.cont;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.BaseTask25Adapter;
import com.tt.education.activity.exercises.BaseTask25Bean;
import com.tt.education.activity.exercises.BaseTask25CheckDialogActivity;
import com.tt.education.activity.exercises.BaseTask25HeaderAdapter;
import com.tt.education.activity.exercises.BaseTaskBottom26Adapter;
import com.tt.education.activity.exercises.BaseTaskBottom26Bean;
import com.tt.education.activity.exercises.BaseTaskTop26Adapter;
import com.tt.education.activity.exercises.BaseTaskTop26Bean;
import com.tt.education.activity.exercises.Task27FragmentAdapter;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.CenteringGridLayoutManager;
import com.tt.education.widge.MyLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the views for the type 25 grid and the type 26 fill-in question. It also records answers
 * in answerMap keyed by the current question id.
 */
public class BaseCorrectExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    public List<BaseTask25Bean> listBaseTask25Bean;
    private List<BaseTask25Bean> listBaseTaskPress25Bean;
    public int top26Count = 0;
    public String top26VisibleStr = "";
    public Map<String, String> answerMap = new HashMap<String, String>();

    // 25题型视图
    public View baseTask25(JSONObject json) throws JSONException {
        View view = View.inflate(this, R.layout.task_25, null);
        //布局宽度设为屏幕宽度
        LinearLayout llTask25Layout = (LinearLayout) view.findViewById(R.id.ll_task_25_layout);
        int screenWidth = Tools.getScreenWidth(this);
        LinearLayout.LayoutParams llTask25LayoutParams = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        llTask25Layout.setLayoutParams(llTask25LayoutParams);

        listBaseTask25Bean = new ArrayList<BaseTask25Bean>();
        listBaseTaskPress25Bean = new ArrayList<BaseTask25Bean>();
        String contentList = json.getString("contentList").trim();
        List<String> gnList = Tools.getListStr(contentList);

        RecyclerView recyclerView_header = (RecyclerView) view.findViewById(R.id.recyclerView_header);
        // The column count comes from the first row. An empty contentList throws here.
        int columnCount = Tools.getList(gnList.get(0)).size();
        CenteringGridLayoutManager gridLayoutManager = new CenteringGridLayoutManager(this, columnCount);
        recyclerView_header.setLayoutManager(gridLayoutManager);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        CenteringGridLayoutManager gridLayoutManager1 = new CenteringGridLayoutManager(this, columnCount);
        recyclerView.setLayoutManager(gridLayoutManager1);
        recyclerView.setScrollbarFadingEnabled(false);


        // A saved answer for this question replaces contentList. Saved cells keep their stored
        // indexPosition and result. Fresh cells get the column index j and result "0".
        if (answerMap.get(ExercisesCorrectActivity.instance.getquestionId()) == null) {
            //所有listBaseTask25Bean对象存到 集合 里，res=0
            for (int i = 0; i < gnList.size(); i++) {
                for (int j = 0; j < Tools.getList(gnList.get(i)).size(); j++) {
                    BaseTask25Bean itemVo = new BaseTask25Bean("" + j,
                            (Tools.getList(gnList.get(i).trim())).get(j).get("x").toString().trim(),
                            (Tools.getList(gnList.get(i).trim())).get(j).get("y").toString().trim(),
                            (Tools.getList(gnList.get(i).trim())).get(j).get("type").toString().trim(),
                            "0",
                            (Tools.getList(gnList.get(i).trim())).get(j).get("photo").toString().trim(),
                            (Tools.getList(gnList.get(i).trim())).get(j).get("text").toString().trim());
                    listBaseTask25Bean.add(itemVo);
                    // Row 0 goes only into the full list, which feeds the header. Later rows go
                    // into both lists, so the grid list is the full list minus its first
                    // columnCount entries.
                    if (i > 0) {
                        listBaseTaskPress25Bean.add(itemVo);
                    }
                }
            }
        } else {
            // Each saved row is a list of cell maps as produced by convertTo2DList.
            List<String> gnListAnswer = Tools.getListStr(answerMap.get(ExercisesCorrectActivity.instance.getquestionId()));
            for (int i = 0; i < gnListAnswer.size(); i++) {
                List<Map<String, Object>> mapList = Tools.getList(gnListAnswer.get(i));
                for (int j = 0; j < mapList.size(); j++) {
                    BaseTask25Bean itemVo = new BaseTask25Bean(mapList.get(j).get("indexPosition").toString().trim(),
                            mapList.get(j).get("x").toString().trim(),
                            mapList.get(j).get("y").toString().trim(),
                            mapList.get(j).get("type").toString().trim(),
                            mapList.get(j).get("result").toString().trim(),
                            mapList.get(j).get("photo").toString().trim(),
                            mapList.get(j).get("text").toString().trim());
                    listBaseTask25Bean.add(itemVo);
                    if (i > 0) {
                        listBaseTaskPress25Bean.add(itemVo);
                    }
                }
            }
        }
        BaseTask25HeaderAdapter baseTask25HeaderAdapter = new BaseTask25HeaderAdapter(this, listBaseTask25Bean, columnCount);
        recyclerView_header.setAdapter(baseTask25HeaderAdapter);


        //头部列表布局完成后的回调
        recyclerView_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so this body runs once. The grid adapter is
                // created here because it needs the header's measured maximum height.
                recyclerView_header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //取得item的尺寸
                int itemWidth_img = getResources().getDimensionPixelSize(R.dimen.x115);
                // 计算并设置最大高度
                baseTask25HeaderAdapter.safeCalculateAndSetMaxHeight(itemWidth_img);

                // The grid cells use the header's maximum height so both lists line up.
                BaseTask25Adapter baseTask25Adapter = new BaseTask25Adapter(BaseCorrectExercises.this, listBaseTaskPress25Bean, baseTask25HeaderAdapter.getMaxHeight());
                recyclerView.setAdapter(baseTask25Adapter);

                // 设置点击事件
                baseTask25Adapter.setItemOnClickListener((view, position) -> {
                    //Y不为0时切换对错标记，Y为0时打开查看对话框
                    if (!("0").equals(listBaseTaskPress25Bean.get(position).getY())) {
                        // The tap position indexes the grid list, which skips the first row. The
                        // matching entry in the full list is therefore position + columnCount, and
                        // both lists are rewritten with the same value. This holds only while row
                        // 0 has exactly columnCount cells. If the result is neither "0" nor "1",
                        // it is written back as an empty string.
                        ImageView im_item_task25_image = view.findViewById(R.id.iv_item_task25_image);
                        String RESULT = "";//切换的值

                        //如果res=0，那么改变为1，否则改变为0
                        if (("0").equals(listBaseTaskPress25Bean.get(position).getResult())) {
                            im_item_task25_image.setImageResource(R.mipmap.right_pic);
                            RESULT = "1";

                        } else {
                            //当值是1时，需要去除背景
                            if (("1").equals(listBaseTaskPress25Bean.get(position).getResult())) {
                                im_item_task25_image.setImageResource(0);
                                RESULT = "0";
                            }
                        }

                        // 用切换后的值刷新点击列表中的数据
                        listBaseTaskPress25Bean.set(position,
                                new BaseTask25Bean("" + position, listBaseTaskPress25Bean.get(position).getX(), listBaseTaskPress25Bean.get(position).getY(),
                                        listBaseTaskPress25Bean.get(position).getType(),
                                        RESULT + "",
                                        listBaseTaskPress25Bean.get(position).getPhoto(), listBaseTaskPress25Bean.get(position).getText()));

                        //改变总列表中对应位置的res属性值（跳过首行）
                        listBaseTask25Bean.set((position + columnCount),
                                new BaseTask25Bean("" + position, listBaseTask25Bean.get(position + columnCount).getX(), listBaseTask25Bean.get(position + columnCount).getY(),
                                        listBaseTask25Bean.get(position + columnCount).getType(),
                                        RESULT + "",
                                        listBaseTask25Bean.get(position + columnCount).getPhoto(), listBaseTask25Bean.get(position + columnCount).getText()));


                        //有非0结果时保存答案，否则移除答案
                        List<List<Map<String, Object>>> twoDList = convertTo2DList(listBaseTask25Bean, Tools.getList(gnList.get(0)).size());
                        // An answer is kept only while at least one cell in the full list has a
                        // result other than "0". Otherwise the entry is removed, so the next build
                        // starts again from contentList with every result "0".
                        boolean isContinue = false;
                        for (int i = 0; i < listBaseTask25Bean.size(); i++) {
                            if (!("0").equals(listBaseTask25Bean.get(i).getResult())) {
                                isContinue = true;
                                break;
                            }
                        }
                        if (isContinue == true) {
                            answerMap.put(ExercisesCorrectActivity.instance.getquestionId(),
                                    new Gson().toJson(twoDList));
                        } else {
                            if (isContinue == false) {
                                if (answerMap.get(ExercisesCorrectActivity.instance.getquestionId()) != null) {
                                    answerMap.remove(ExercisesCorrectActivity.instance.getquestionId());
                                }
                            }
                        }
                    } else {
                        //取得点击的文字photo
                        String photoStr = listBaseTaskPress25Bean.get(position).getPhoto();
                        String textStr = listBaseTaskPress25Bean.get(position).getText();
                        Intent intent = new Intent(BaseCorrectExercises.this, BaseTask25CheckDialogActivity.class);
                        intent.putExtra("imgUrl", photoStr);
                        intent.putExtra("text", textStr);
                        startActivity(intent);
                    }

                });

            }
        });


        //头部添加监听
        baseTask25HeaderAdapter.setItemHeaderOnClickListener((valueNum -> {
            // In the header, a cell with x and y both "0" is ignored. A cell with only x "0" or
            // only y "0" opens the detail dialog. Any other cell does nothing.
            if (("0").equals(listBaseTask25Bean.get(valueNum).getX()) && ("0").equals(listBaseTask25Bean.get(valueNum).getY())) {
                // 点击的是空白处，不处理
            } else {
                if (("0").equals(listBaseTask25Bean.get(valueNum).getX())) {
                    //取得点击的文字photo
                    String photoStr = listBaseTask25Bean.get(valueNum).getPhoto();
                    String textStr = listBaseTask25Bean.get(valueNum).getText();
                    Intent intent = new Intent(BaseCorrectExercises.this, BaseTask25CheckDialogActivity.class);
                    intent.putExtra("imgUrl", photoStr);
                    intent.putExtra("text", textStr);
                    startActivity(intent);
                } else if (("0").equals(listBaseTask25Bean.get(valueNum).getY())) {
                    //取得点击的文字photo
                    String photoStr = listBaseTask25Bean.get(valueNum).getPhoto();
                    String textStr = listBaseTask25Bean.get(valueNum).getText();
                    Intent intent = new Intent(BaseCorrectExercises.this, BaseTask25CheckDialogActivity.class);
                    intent.putExtra("imgUrl", photoStr);
                    intent.putExtra("text", textStr);
                    startActivity(intent);
                }
            }

        }));

        return view;
    }

    /**
     * 将列表按列数转换为二维结构，用于保存答题数据
     */
    public static List<List<Map<String, Object>>> convertTo2DList(List<BaseTask25Bean> beanList, int numColumns) {
        List<List<Map<String, Object>>> result = new ArrayList<>();

        List<Map<String, Object>> currentRow = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            BaseTask25Bean bean = beanList.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("indexPosition", bean.getIndexPosition());
            map.put("x", bean.getX());
            map.put("y", bean.getY());
            map.put("type", bean.getType());
            map.put("result", bean.getResult());
            map.put("photo", bean.getPhoto());
            map.put("text", bean.getText());
            currentRow.add(map);
            if ((i + 1) % numColumns == 0 || i == beanList.size() - 1) {
                result.add(currentRow);
                currentRow = new ArrayList<>();
            }
        }

        return result;
    }

    public void setWebView(WebView wv, String str) {
        WebSettings seting = wv.getSettings();
        seting.setDefaultFontSize(15);
        seting.setLoadWithOverviewMode(true);
        seting.setBuiltInZoomControls(false);
        seting.setSupportZoom(false);
        seting.setJavaScriptEnabled(true);
        // The background color is set before the alpha, and both make the page background
        // transparent.
        wv.setBackgroundColor(0); // 设置背景色
        wv.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        // A null base URL means relative links in the HTML have no base to resolve against.
        wv.loadDataWithBaseURL(null,str, "text/html", "UTF-8", null);
    }

    public View baseTask26(JSONObject json) throws JSONException {
        View view = View.inflate(this, R.layout.task_26, null);
        //题干
        WebView wv_task_26_rich_textview = (WebView) view.findViewById(R.id.wv_task_26_rich_textview);
        //图片
        ImageView imageView = (ImageView) view.findViewById(R.id.img);

        //获取标题图片
        String tiltle = json.getString("titlePhoto");
        //获取题干html格式内容
        String stem = ExercisesCorrectActivity.instance.getStemPhone();
        //获取填空内容列表
        String contentListStr = json.getString("contentList").trim();

        List<Map<String, Object>> Task26ADDContentJSONArray = Tools.getList(contentListStr);

        //获取选项列表
        String options = json.getString("options").trim();
        List<Map<String, Object>> listBase26 = Tools.getList(options);


        // An empty titlePhoto hides the image. Otherwise the image is sized and loaded.
        if (!"".equals(tiltle)) {
            imageView.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imageView);
            Tools.loadImg(this, tiltle, imageView);

        } else if ("".equals(tiltle)) {
            imageView.setVisibility(View.GONE);
        }
        // 设置 WebView 的内容
        if ("".equals(stem)) {
            wv_task_26_rich_textview.setVisibility(View.GONE);

        } else {
            setWebView(wv_task_26_rich_textview, stem);
        }
        coverInit(view);

        List<BaseTaskTop26Bean> amountList = new ArrayList<>();
        // The count is reset on each build so it always equals the number of blanks in the current
        // contentList.
        top26Count = 0;
        for (int i = 0; i < Task26ADDContentJSONArray.size(); i++) {
            amountList.add(new BaseTaskTop26Bean());
            top26Count++;
        }

        RecyclerView recyclerView26Top = view.findViewById(R.id.recyclerView26Top);
        MyLayoutManager wrapContentLayoutManager = new MyLayoutManager();
        // The blanks list sizes itself to its content.
        wrapContentLayoutManager.setAutoMeasureEnabled(true);
        recyclerView26Top.setLayoutManager(wrapContentLayoutManager);

        // 设置适配器
        BaseTaskTop26Adapter baseTaskTop26Adapter = new BaseTaskTop26Adapter(this, amountList);
        recyclerView26Top.setAdapter(baseTaskTop26Adapter);
        // The first blank starts selected. An empty contentList throws here.
        amountList.get(0).setSelected(true);
        baseTaskTop26Adapter.notifyDataSetChanged();

        List<BaseTaskBottom26Bean> listBaseTaskBottom26Bean = new ArrayList<BaseTaskBottom26Bean>();

        //Button bottom
        RecyclerView recyclerView26Bottom = view.findViewById(R.id.recyclerView26Bottom);
        //垂直线性布局
        LinearLayoutManager layoutManager26Bottom = new LinearLayoutManager(this);
        layoutManager26Bottom.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView26Bottom.setLayoutManager(layoutManager26Bottom);

        //设置适配器
        for (int k = 0; k < listBase26.size(); k++) {
            // Each option needs both name and text. The name is what gets written into a blank.
            listBaseTaskBottom26Bean.add(new BaseTaskBottom26Bean(listBase26.get(k).get("name").toString().trim(), listBase26.get(k).get("text").toString().trim()));
        }
        BaseTaskBottom26Adapter baseTaskBottom26Adapter = new BaseTaskBottom26Adapter(this, listBaseTaskBottom26Bean);
        recyclerView26Bottom.setAdapter(baseTaskBottom26Adapter);

        // Selecting a blank makes it the only selected one and shows the option it holds.
        baseTaskTop26Adapter.setOnItemClickListener(position -> {
            for (BaseTaskTop26Bean item : amountList) {
                item.setSelected(false);
            }
            amountList.get(position).setSelected(true);
            baseTaskTop26Adapter.notifyDataSetChanged();
            // 更新底部选中状态
            updateBottomSelection(amountList.get(position), baseTaskBottom26Adapter);
            //取出答案list
            List<String> task26List = getTask26List(amountList);
            // The answer is stored only when every blank has non-empty text. getTask26List also
            // refreshes top26VisibleStr, so it must run before the put.
            if (task26List.size() == top26Count) {
                answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), top26VisibleStr);
            }
        });

        baseTaskBottom26Adapter.setOnItemClickListener(position -> {
            //避免短时间重复点击
            if (FunctionUtils.isFastDoubleClick() == false) {
                int selectedTopPosition = baseTaskTop26Adapter.getSelectedPosition();
                // A value of -1 means no blank is selected, so the option is not applied.
                if (selectedTopPosition == -1) {
                    // 顶部没有选中项，不处理
                } else {//设置
                    // 获取顶部选中项 并更新它的文本，从amountList，listBaseTaskBottom26Bean已经准备数据了
                    BaseTaskTop26Bean selectedBean = amountList.get(selectedTopPosition);
                    BaseTaskBottom26Bean bottomBean = listBaseTaskBottom26Bean.get(position);
                    selectedBean.setText(bottomBean.getName());  // 设置文本
                    // The blank remembers which option filled it, so the option list can be
                    // re-highlighted when the blank is selected again.
                    selectedBean.setSelectedBottomPosition(position);  // 跟踪选中状态
                    baseTaskTop26Adapter.notifyItemChanged(selectedTopPosition);
                    baseTaskBottom26Adapter.setSelectedPosition(position);
                    // 使用 Handler 延迟500毫秒执行跳转逻辑
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // 查找下一个未选中的顶部
                        for (int i = baseTaskTop26Adapter.getSelectedPosition() + 1; i < amountList.size(); i++) {
                            // A null text marks a blank that has not been filled yet.
                            if (amountList.get(i).getText() == null) {
                                // 找到一个未选中的顶部选项，选中它
                                for (BaseTaskTop26Bean item2 : amountList) {
                                    item2.setSelected(false);
                                }
                                BaseTaskTop26Bean nextSelected = amountList.get(i);
                                nextSelected.setSelected(true);
                                baseTaskTop26Adapter.notifyDataSetChanged();
                                // 更新底部选中状态
                                updateBottomSelection(nextSelected, baseTaskBottom26Adapter);
                                // 退出循环
                                break;
                            }
                        }
                    }, 500); // 延迟500毫秒

                    //取出答案list
                    List<String> task26List = getTask26List(amountList);
                    if (task26List.size() == top26Count) {
                        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), top26VisibleStr);
                    }
                }
            }

        });

        return view;
    }

    // 更新底部选中状态,如果为空，他就取消选中状态，不为空，就根据自己的位置设置选中状态即可
    public void updateBottomSelection(BaseTaskTop26Bean Top26Bean, BaseTaskBottom26Adapter baseTaskBottom26Adapter) {
        if (Top26Bean.getText() != null) {
            baseTaskBottom26Adapter.setSelectedPosition(Top26Bean.getSelectedBottomPosition());
        } else {
            baseTaskBottom26Adapter.clearSelection();
        }
    }

    //输入一个List 返回一个 List<String>
    public List<String> getTask26List(List<BaseTaskTop26Bean> amountList) {

        List<String> answerList = new ArrayList<>();
        // 使用 for 循环来遍历列表
        for (int i = 0; i < amountList.size(); i++) {
            // 获取每个对象的 getText() 值
            String text = amountList.get(i).getText();

            // 如果 text 不为 null 且不是空字符串，将其添加到 answerList
            if (text != null && !text.isEmpty()) {
                answerList.add(text);
            }
        }

        //拼接为答案字符串
        top26VisibleStr = TextUtils.join("", answerList.toArray(new String[0]));

        return answerList;
    }

}
