package com.tt.education.activity.exercises;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.CenteringGridLayoutManager;
import com.tt.education.widge.MyLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exercises Activity
 */
public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    /**
     * Per question id, this holds the task 25 grid as JSON or the task 26 filled texts joined
     * together. A missing key means unanswered.
     */
    public Map<String, String> answerMap = new HashMap<>();
    //25
    public Map<String, List<BaseTask25Bean>> mapListBaseTask25Bean = new LinkedHashMap<>();
    /**
     * These are the rows after the header row, in the same order as the body grid's positions.
     */
    private Map<String, List<BaseTask25Bean>> mapListBaseTaskPress25Bean = new LinkedHashMap<>();
    //26
    public String top26VisibleStr = "";
    /**
     * The number of blanks per question id, set when the task 26 view is built.
     */
    public Map<String, Integer> mapTop26Count = new LinkedHashMap<>();

    /**
     * taskPress25
     */
    public View baseTask25(JSONObject jsonObject) throws JSONException {
        View view = View.inflate(this, R.layout.task_25, null);
        LinearLayout ll_task_25_layout = view.findViewById(R.id.ll_task_25_layout);
        int screenWidth = Tools.getScreenWidth(this);
        ll_task_25_layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));


        // Both lists for this question are rebuilt from scratch on every call, which discards
        // beans from any earlier build.
        mapListBaseTask25Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<>());
        mapListBaseTaskPress25Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<>());

        String str = jsonObject.getString("contentList").trim();
        List<String> listStr = Tools.getListStr(str);

        RecyclerView recyclerView_header = view.findViewById(R.id.recyclerView_header);
        // The column count comes from the first row, and the header grid and body grid use the
        // same width.
        int i = Tools.getList(listStr.get(0)).size();
        recyclerView_header.setLayoutManager(new CenteringGridLayoutManager(this, i));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        int i2 = Tools.getList(listStr.get(0)).size();
        recyclerView.setLayoutManager(new CenteringGridLayoutManager(this, i2));
        // Disable scroll bar fade
        recyclerView.setScrollbarFadingEnabled(false);
        //完成答案数据
        if (answerMap.get(ExercisesActivity.instance.getquestionId()) == null) {
            // With no saved answer, cells start with result "0" and indexPosition equal to the
            // column index k.
            for (int q = 0; q < listStr.size(); q++) {
                for (int k = 0; k < Tools.getList(listStr.get(q)).size(); k++) {
                    BaseTask25Bean baseTask25Bean = new BaseTask25Bean("" + k, Tools.getList(listStr.get(q).trim()).get(k).get("x").toString().trim(),
                            Tools.getList(listStr.get(q).trim()).get(k).get("y").toString().trim(), Tools.getList(listStr.get(q).trim()).get(k).get("type").toString().trim(), "0",
                            Tools.getList(listStr.get(q).trim()).get(k).get("photo").toString().trim(), Tools.getList(listStr.get(q).trim()).get(k).get("text").toString().trim());
                    mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTask25Bean);
                    // Row 0 is the header row. Only later rows go into the press list, but at this
                    // point both lists share the same bean objects.
                    if (q > 0) {
                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTask25Bean);
                    }
                }
            }
        } else {
            // A saved answer is the JSON that convertTo2DList produced, so indexPosition and
            // result come back as they were stored.
            List<String> getlistStr = Tools.getListStr(answerMap.get(ExercisesActivity.instance.getquestionId()));
            for (int q = 0; q < getlistStr.size(); q++) {
                List<Map<String, Object>> getlist = Tools.getList(getlistStr.get(q));
                for (int k = 0; k < getlist.size(); k++) {
                    BaseTask25Bean baseTask25Bean = new BaseTask25Bean(getlist.get(k).get("indexPosition").toString().trim(),
                            getlist.get(k).get("x").toString().trim(), getlist.get(k).get("y").toString().trim(),
                            getlist.get(k).get("type").toString().trim(), getlist.get(k).get("result").toString().trim(),
                            getlist.get(k).get("photo").toString().trim(), getlist.get(k).get("text").toString().trim());
                    mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTask25Bean);
                    if (q > 0) {
                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTask25Bean);
                    }
                }
            }
        }
        BaseTask25HeaderAdapter baseTask25HeaderAdapter = new BaseTask25HeaderAdapter(this, mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()), i);
        recyclerView_header.setAdapter(baseTask25HeaderAdapter);

        // The body adapter needs the header's measured maximum height, so it is created only after
        // the header's first layout. The listener removes itself so later layouts do not rebuild
        // the body adapter.
        recyclerView_header.getViewTreeObserver().addOnGlobalLayoutListener(

                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override

                    public void onGlobalLayout() {

                        recyclerView_header.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // This dimension is the floor passed to the header's height calculation.
                        int minHeight = (int) getResources().getDimensionPixelSize(R.dimen.x115);
                        baseTask25HeaderAdapter.safeCalculateAndSetMaxHeight(minHeight);

                        BaseTask25Adapter baseTask25Adapter = new BaseTask25Adapter(BaseExercises.this, mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()), baseTask25HeaderAdapter.getMaxHeight());
                        recyclerView.setAdapter(baseTask25Adapter);

                        baseTask25Adapter.setItemOnClickListener((v, position) -> {
                            //  Fill in the answer
                            if (!"0".equals(mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getY())) {
                                boolean flag = false;
                                ImageView iv_item_task25_image = v.findViewById(R.id.iv_item_task25_image);
                                // Change the status of the current item：With corresponding pictures or deleting pictures
                                String result = "";
                                // Result toggles "0" to "1" and "1" to "0". Any other value leaves
                                // the image unchanged and stores result "".
                                if ("0".equals(mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getResult())) {
                                    iv_item_task25_image.setImageResource(R.mipmap.right_pic);
                                    result = "1";
                                } else if ("1".equals(mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getResult())) {
                                    iv_item_task25_image.setImageResource(0);
                                    result = "0";
                                }
                                // Each list gets a new bean instead of a mutated one, so the press
                                // list and the full list must both be replaced to stay in step.
                                mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).set(position, new BaseTask25Bean(position + "",
                                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getX(),
                                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getY(),
                                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getType(), result,
                                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getPhoto(),
                                        mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getText()));
                                // The body list holds every row after the first, so body position
                                // p maps to p + i2 in the full list. For example, with 4 columns,
                                // body position 5 is full index 9. This holds only while every row
                                // has exactly i2 entries.
                                mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).set(position + i2, new BaseTask25Bean(position + "",
                                        mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position + i2).getX(),
                                        mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position + i2).getY(),
                                        mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position + i2).getType(), result,
                                        mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position + i2).getPhoto(),
                                        mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position + i2).getText()));

                                // Free recycleview Fill in the data
                                List<List<Map<String, Object>>> answerConvertedList = convertTo2DList(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()), Tools.getList(listStr.get(0)).size());
                                // The answer is kept only while at least one cell, header row
                                // included, has a result other than "0". Otherwise the entry is
                                // removed, so the question reads as unanswered.
                                for (int p = 0; p < mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).size(); p++) {
                                    if (!"0".equals(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(p).getResult())) {
                                        flag = true;
                                        break;
                                    }
                                }
                                if (flag == true) {
                                    answerMap.put(ExercisesActivity.instance.getquestionId(), new Gson().toJson(answerConvertedList));
                                } else {
                                    if (flag == false) {
                                        if (answerMap.get(ExercisesActivity.instance.getquestionId()) != null) {
                                            answerMap.remove(ExercisesActivity.instance.getquestionId());
                                        }
                                    }
                                }
                            } else {
                                String url = mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getPhoto();
                                String text = mapListBaseTaskPress25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getText();
                                Intent intent = new Intent(BaseExercises.this, BaseTask25CheckDialogActivity.class);
                                intent.putExtra("imgUrl", url);
                                intent.putExtra("text", text);
                                startActivity(intent);
                            }
                        });
                    }

                }

        );

        baseTask25HeaderAdapter.setItemHeaderOnClickListener(position -> {

            // A header cell with both x and y equal to "0" is inert. If either one is "0", the
            // cell opens the detail dialog. If both are non-zero, nothing happens.
            if ("0".equals(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getX()) && "0".equals(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getY())) {
                return;
            } else {
                if ("0".equals(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getX())) {
                    String url = mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getPhoto();
                    String text = mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getText();
                    Intent intent = new Intent(BaseExercises.this, BaseTask25CheckDialogActivity.class);
                    intent.putExtra("imgUrl", url);
                    intent.putExtra("text", text);
                    startActivity(intent);
                } else {
                    if ("0".equals(mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getY())) {
                        String url = mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getPhoto();
                        String text = mapListBaseTask25Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getText();
                        Intent intent = new Intent(BaseExercises.this, BaseTask25CheckDialogActivity.class);
                        intent.putExtra("imgUrl", url);
                        intent.putExtra("text", text);
                        startActivity(intent);
                    }
                }
            }

        });
        return view;
    }


    /**
     * Convert List<BaseTask25Bean> to List<List<Map<String, Object>>>。
     *
     * @param flatList Input linear list
     * @param rowSize  Number of elements per line
     * @return Converted two-dimensional list
     */
    public static List<List<Map<String, Object>>> convertTo2DList(List<BaseTask25Bean> flatList, int rowSize) {
        List<List<Map<String, Object>>> result = new ArrayList<>();
        List<Map<String, Object>> currentRow = new ArrayList<>();

        for (int i = 0; i < flatList.size(); i++) {
            BaseTask25Bean bean = flatList.get(i);

            // Convert BaseTask25Bean to Map<String, Object>
            Map<String, Object> item = new HashMap<>();
            item.put("indexPosition", bean.getIndexPosition());
            item.put("x", bean.getX());
            item.put("y", bean.getY());
            item.put("type", bean.getType());
            item.put("result", bean.getResult());
            item.put("photo", bean.getPhoto());
            item.put("text", bean.getText());

            currentRow.add(item);

            // When a complete line is filled, add the line to the result and create a new line.
            if ((i + 1) % rowSize == 0 || i == flatList.size() - 1) {
                result.add(currentRow);
                currentRow = new ArrayList<>();
            }
        }
        return result;
    }

    /**
     * taskPress26
     *
     * @param jsonObject question data
     * @return View
     */
    public View baseTask26(JSONObject jsonObject) throws JSONException {
        View view = View.inflate(this, R.layout.task_26, null);


        WebView wv_task_26_rich_textview = view.findViewById(R.id.wv_task_26_rich_textview);
        ImageView img = view.findViewById(R.id.img);

        // getString throws JSONException when a key is absent. An empty titlePhoto hides the
        // image.
        final String titlePhoto = jsonObject.getString("titlePhoto");
        String stemPhone = ExercisesActivity.instance.getStemPhone();
        String toplist = jsonObject.getString("contentList").trim();
        String bottomlist = jsonObject.getString("options").trim();
        List<Map<String, Object>> topList = Tools.getList(toplist);
        List<Map<String, Object>> bottomList = Tools.getList(bottomlist);

        if (!titlePhoto.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, titlePhoto, img);
        } else {
            img.setVisibility(View.GONE);
        }
        // An empty stem hides the WebView entirely instead of loading empty HTML.
        if ("".equals(stemPhone)) {
            wv_task_26_rich_textview.setVisibility(View.GONE);
        } else {
            setWebView(wv_task_26_rich_textview, stemPhone);
        }
        CardView cardview = view.findViewById(R.id.cardview);
        // The card is registered under the current question id for ExercisesActivity to use.
        ExercisesActivity.instance.mapCardView.put(ExercisesActivity.instance.getquestionId(), cardview);
        coverInit(view);

        //Topics data，Now create empty data first
        List<BaseTaskTop26Bean> task26List = new ArrayList<>();
        // The number of blanks is stored per question and is used to decide when every blank is
        // filled.
        mapTop26Count.put(ExercisesActivity.instance.getquestionId(), topList.size());
        for (int i = 0; i < topList.size(); i++) {
            BaseTaskTop26Bean baseTaskTop26Bean = new BaseTaskTop26Bean();
            task26List.add(baseTaskTop26Bean);
        }
        RecyclerView recyclerView26Top = view.findViewById(R.id.recyclerView26Top);

        //Create myLayoutManager and enable automatic measurement of height
        MyLayoutManager myLayoutManager = new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        recyclerView26Top.setLayoutManager(myLayoutManager);

        //Set up adapters
        BaseTaskTop26Adapter baseTaskTop26Adapter = new BaseTaskTop26Adapter(this, task26List);
        recyclerView26Top.setAdapter(baseTaskTop26Adapter);

        // At least one blank is required; an empty contentList throws IndexOutOfBoundsException
        // here. The first blank starts selected so that bottom taps have a target.
        task26List.get(0).setSelected(true);
        baseTaskTop26Adapter.notifyDataSetChanged();

        //RecyclerView2
        List<BaseTaskBottom26Bean> task26ListBottom = new ArrayList<>();
        RecyclerView recyclerView26Bottom = view.findViewById(R.id.recyclerView26Bottom);
        recyclerView26Bottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        for (int i = 0; i < bottomList.size(); i++) {
            BaseTaskBottom26Bean baseTaskBottom26Bean = new BaseTaskBottom26Bean(bottomList.get(i).get("name").toString().trim(), bottomList.get(i).get("text").toString().trim());
            task26ListBottom.add(baseTaskBottom26Bean);
        }
        BaseTaskBottom26Adapter baseTaskBottom26Adapter = new BaseTaskBottom26Adapter(this, task26ListBottom);
        recyclerView26Bottom.setAdapter(baseTaskBottom26Adapter);

        // Corresponding click events for set up adapter
        baseTaskTop26Adapter.setOnItemClickListener(position -> {

            for (BaseTaskTop26Bean bean : task26List) {
                bean.setSelected(false);
            }

            // Set the current option to be selected
            BaseTaskTop26Bean currentBean = task26List.get(position);
            currentBean.setSelected(true);
            baseTaskTop26Adapter.notifyDataSetChanged();
            updateBottomSelection(currentBean, baseTaskBottom26Adapter);

            // If all items in recyclerView26Top are selected
            List<String> task26List2 = getTask26List(task26List);
            // The answer is stored only once every blank has non-empty text. Until then answerMap
            // keeps whatever it held before.
            if (task26List2.size() == mapTop26Count.get(ExercisesActivity.instance.getquestionId()).intValue()) {
                answerMap.put(ExercisesActivity.instance.getquestionId(), top26VisibleStr);
            }

        });

        baseTaskBottom26Adapter.setOnItemClickListener(position -> {
            // Rapid repeated taps are dropped so that one tap fills one blank.
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }

            //Get the location of current selection
            int currentPosition = baseTaskTop26Adapter.getSelectedPosition();
            // -1 means no blank is selected, so the tap is ignored.
            if (currentPosition == -1) {
                return;
            }

            //Gotta fill in the content
            BaseTaskTop26Bean top = task26List.get(currentPosition);
            top.setText(task26ListBottom.get(position).getName());
            top.setSelectedBottomPosition(position);
            baseTaskTop26Adapter.notifyItemChanged(currentPosition);

            //Sync the selection of RecyclerView2
            baseTaskBottom26Adapter.setSelectedPosition(position);

            //Automatically select the next one that is not filled in
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                for (int i = baseTaskTop26Adapter.getSelectedPosition() + 1; i < task26List.size(); i++) {
                    if (task26List.get(i).getText() == null) {
                        //Turn off all before selection
                        for (BaseTaskTop26Bean bean : task26List) {
                            bean.setSelected(false);
                        }
                        // Select the next blank item
                        BaseTaskTop26Bean current = task26List.get(i);
                        current.setSelected(true);
                        baseTaskTop26Adapter.notifyDataSetChanged();
                        updateBottomSelection(current, baseTaskBottom26Adapter);
                        break;
                    }
                }
            }, 500); // Wait a while and renew after half a second.


            // If all items in recyclerView26Top are selected
            List<String> task26List2 = getTask26List(task26List);
            if (task26List2.size() == mapTop26Count.get(ExercisesActivity.instance.getquestionId()).intValue()) {
                answerMap.put(ExercisesActivity.instance.getquestionId(), top26VisibleStr);
            }

        });

        if (answerMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            // Splitting on "" yields one element per character, so "ABC" restores as "A", "B", "C"
            // into successive blanks. Restoring therefore assumes every option name is a single
            // character.
            String[] split = answerMap.get(ExercisesActivity.instance.getquestionId()).split("");
            List<String> list = Arrays.asList(split);
            for (int i = 0; i < list.size(); i++) {
                //Get the location of current selection
                int currentPosition = baseTaskTop26Adapter.getSelectedPosition();
                if (currentPosition == -1) {
                    // This returns the view with the restore left unfinished if no blank is
                    // selected.
                    return view;
                }

                //Gotta fill in the content
                BaseTaskTop26Bean top = task26List.get(currentPosition);
                top.setText(list.get(i));
                // The blank receives the text even when no bottom option matches. In that case its
                // bottom position and the bottom highlight stay unchanged.
                for (int a = 0; a < task26ListBottom.size(); a++) {
                    if (task26ListBottom.get(a).getName().equals(list.get(i))) {
                        top.setSelectedBottomPosition(a);
                        baseTaskTop26Adapter.notifyItemChanged(currentPosition);

                        //Sync the selection of RecyclerView2
                        baseTaskBottom26Adapter.setSelectedPosition(a);
                        break;
                    }
                }


                //Automatically select the next one that is not filled in
                for (int w = baseTaskTop26Adapter.getSelectedPosition() + 1; w < task26List.size(); w++) {
                    if (task26List.get(w).getText() == null) {
                        //Turn off all before selection
                        for (BaseTaskTop26Bean bean : task26List) {
                            bean.setSelected(false);
                        }
                        // Select the next blank item
                        BaseTaskTop26Bean current = task26List.get(w);
                        current.setSelected(true);
                        baseTaskTop26Adapter.notifyDataSetChanged();
                        updateBottomSelection(current, baseTaskBottom26Adapter);
                        break;
                    }
                }

                // If all items in recyclerView26Top are selected
                List<String> task26List2 = getTask26List(task26List);
                if (task26List2.size() == mapTop26Count.get(ExercisesActivity.instance.getquestionId()).intValue()) {
                    answerMap.put(ExercisesActivity.instance.getquestionId(), top26VisibleStr);
                }
            }
        }


        return view;
    }

    // Logic to update RecyclerView2 Selected status
    public void updateBottomSelection(BaseTaskTop26Bean selectedItem, BaseTaskBottom26Adapter bottomAdapter) {
        // A blank with text highlights the option recorded for it. An empty blank clears the
        // highlight.
        if (selectedItem.getText() != null) {
            // If the currently selected item has content, it will be marked as selected
            int position = selectedItem.getSelectedBottomPosition();
            bottomAdapter.setSelectedPosition(position); // Internal control selection status
        } else {
            // The current item has no content, canceling the selection
            bottomAdapter.clearSelection();
        }
    }

    public void setWebView(WebView wv_richtextview, String str) {
        WebSettings webSettings = wv_richtextview.getSettings();
        webSettings.setDefaultFontSize(15);
        //Making the page load according to screen size
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        //Make the background transparent
        wv_richtextview.setBackgroundColor(0);
        wv_richtextview.getBackground().setAlpha(0);
        // A null base URL loads the HTML as inline data, with JavaScript enabled. The color and
        // alpha set to 0 above let the layout behind show through.
        wv_richtextview.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
    }

    /**
     * Returns the filled texts in blank order, skipping null and empty ones.
     */
    public List<String> getTask26List(List<BaseTaskTop26Bean> task26List) {
        List<String> task26List2 = new ArrayList<>();
        for (int i = 0; i < task26List.size(); i++) {
            String itemName = task26List.get(i).getText();
            if (itemName != null && !itemName.isEmpty()) {
                task26List2.add(itemName);
            }
        }

        // Side effect: this refreshes top26VisibleStr, so callers must call getTask26List before
        // storing top26VisibleStr. Filled texts are joined with no separator, so "A" and "C" give
        // "AC".
        top26VisibleStr = TextUtils.join("", task26List2.toArray(new String[0]));
        return task26List2;
    }

    /**
     * Returns null until every blank is filled, or until a saved answer exists.
     */
    public String getTask26Str() {
        return answerMap.get(ExercisesActivity.instance.getquestionId());
    }
}
