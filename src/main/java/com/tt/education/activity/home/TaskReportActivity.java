/*
 * Builds a student's report screen with two tabs: an AI report list, and a task report with a star
 * rating, two radar charts and two line charts. On start it loads the AI list and, separately, a
 * chain of Volley requests: the current month from the server, then the school's textbook list,
 * then the student's default textbook, and last the report for that month and textbook. The
 * textbook popup and the month picker each change one filter, textbookId or startDate, and reload
 * the report through getTaskInfo. Every request sends a deviceId header, and the response
 * listeners run on the main thread and update the views directly.
 */
package com.tt.education.activity.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.HorizontalListViewSentenceAdapter;
import com.tt.education.adapter.HorizontalListViewWordAdapter;
import com.tt.education.adapter.PopupWindowListAdapter;
import com.tt.education.adapter.TaskReportAdapter;
import com.tt.education.databinding.ActivityTaskreportBinding;
import com.tt.education.javabean.IncomeBean;
import com.tt.education.javabean.PopupWindowListBean;
import com.tt.education.javabean.TaskReportBean;
import com.tt.education.javabean.TaskReportStarBean;
import com.tt.education.javabean.WordAnalysisRadarDataBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.LineChartMarkStartView;
import com.tt.education.utils.LineChartMarkView;
import com.tt.education.utils.Tools;
import com.tt.education.widge.CustomMarkerView;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the screen's state: the two report filters, the lists behind the adapters, and the popups.
 * Each response handler catches and prints exceptions thrown while parsing, so a bad response
 * leaves the views as they were, apart from any updates made before the failure.
 */
public class TaskReportActivity extends BaseActivity {
    private ActivityTaskreportBinding binding;
    private TaskReportAdapter taskReportAdapter;
    /**
     * Textbook filter for getTaskInfo. It stays empty until getBookType picks the first textbook,
     * and getDefaut's match or a popup choice then overwrites it.
     */
    private String textbookId = "";
    private String type = "";
    /**
     * Backs taskReportAdapter. getAiVolley clears and refills this same list instead of replacing
     * it, because the adapter was built with this reference.
     */
    private List<TaskReportBean> listReport = new ArrayList<>();
    /**
     * Adapter for the textbook popup list. initTextbookPopupWindow creates it, and getDefaut uses
     * it to mark the default choice.
     */
    PopupWindowListAdapter popupWindowListAdapter;
    /**
     * Month picker, rebuilt on each btnTime click. Its own selection callback reads this field to
     * dismiss it.
     */
    TimePickerView pvTime;
    /**
     * textbookPopupWindow is built by initTextbookPopupWindow after each textbook list load;
     * mPopupWindow holds the latest month tip shown by setPopupWindowInfo.
     */
    private PopupWindow textbookPopupWindow, mPopupWindow;
    private HorizontalListViewWordAdapter horizontalListViewWordAdapter;
    private HorizontalListViewSentenceAdapter horizontalListViewSentenceAdapter;
    /**
     * Runs parallel to listTextbook: index i in both lists is the same textbook. This list holds
     * the id and name; the other holds only the name, which is what the popup adapter shows.
     */
    private List<PopupWindowListBean> listTextbookBean = new ArrayList<>();
    private List<String> listTextbook = new ArrayList<>();
    private int dateFlag = 0;

    /**
     * Star thresholds from the latest report response. It is static, so it outlives this activity
     * instance, and each getTaskInfo response replaces it.
     */
    public static TaskReportStarBean taskReportStarBean;
    private List<PopupWindowListBean> listVolumeBean = new ArrayList<>();
    /**
     * First day of the chosen month, sent to the report and default-textbook requests. getTime
     * sets it from the server's date, and the month picker sets it from the user's choice.
     */
    private String startDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityTaskreportBinding) getDataBinding(R.layout.activity_taskreport);
        setContentView(binding);
        // init runs last because every step in it reads views through binding.
        init();
    }

    /**
     * Wires the back button, the recycler, the two tabs and the two filter controls, then starts
     * both loads. It must run after binding is set.
     */
    public void init() {
        // The back button reports RESULT_OK to the caller before closing, whether or not anything
        // changed.
        findViewById(R.id.cd_img_fanhui).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        // The adapter keeps the listReport reference, so later refills only need
        // notifyDataSetChanged.
        Tools.recLoad(this, binding.recyclerView, 2);
        taskReportAdapter = new TaskReportAdapter(this, listReport);
        binding.recyclerView.setAdapter(taskReportAdapter);
        // First tab: highlights itself, shows the AI list container, hides the task report, and
        // refetches the AI list, so each switch to this tab shows fresh data.
        binding.txtNotstart.setOnClickListener(v-> {
            type = "1";
            binding.txtNotstart.setBackgroundResource(R.mipmap.cloud_btn1);
            binding.txtHistory.setBackgroundResource(R.mipmap.cloud_btn3);
            binding.txtNotstart.setTextColor(Color.parseColor("#FFFFFF"));
            binding.txtHistory.setTextColor(Color.parseColor("#4D5364"));
            binding.linAi.setVisibility(View.VISIBLE);
            binding.linTask.setVisibility(View.GONE);
            getAiVolley();
        });
        // Second tab: swaps the highlight and shows the task report container without a request.
        // The report is loaded by the getTime chain and by the filter controls.
        binding.txtHistory.setOnClickListener(v -> {
            type = "2";
            binding.txtNotstart.setBackgroundResource(R.mipmap.cloud_btn4);
            binding.txtHistory.setBackgroundResource(R.mipmap.cloud_btn2);
            binding.txtHistory.setTextColor(Color.parseColor("#FFFFFF"));
            binding.txtNotstart.setTextColor(Color.parseColor("#4D5364"));
            binding.linAi.setVisibility(View.GONE);
            binding.linTask.setVisibility(View.VISIBLE);
        });
        // Both loads start together. getAiVolley fills the AI tab, while getTime starts the chain
        // getTime, getBookType, getDefaut, getTaskInfo that fills the task report.
        getAiVolley();
        getTime();
        binding.btnBook.setOnClickListener(v -> {
            // The popup exists only after a successful textbook list load, so with no textbooks a
            // toast is shown instead. A click while the popup is already showing does nothing.
            if (listTextbookBean != null && listTextbookBean.size() > 0) {
                if (textbookPopupWindow != null && !textbookPopupWindow.isShowing()) {
                    textbookPopupWindow.showAsDropDown(binding.btnBook, 0, 10);  //第2参数偏移X轴，第3参数偏移Y轴
                }
            } else
                toast("暂无数据");
        });
        binding.btnTime.setOnClickListener(v -> {
            // Ignores rapid repeat taps so two pickers are not stacked on each other.
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            dateFlag = 1;
            // The picker shows only year and month columns. The callback runs when the user
            // confirms a month; pvTime is already assigned by then, because the builder only
            // stores the callback.
            pvTime = new TimePickerBuilder(this,(date, view)-> {
                pvTime.dismiss();
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                String month;
                // Calendar.MONTH is zero-based, so one is added and single digits are zero-padded:
                // MONTH 2 becomes 03, MONTH 10 becomes 11.
                if (cal.get(Calendar.MONTH)+1<10){
                    month ="0"+ (cal.get(Calendar.MONTH) + 1);
                }else{
                    month = (cal.get(Calendar.MONTH) + 1)+"";
                }
                binding.tvTime.setText(cal.get(Calendar.YEAR) + "-" + month);
                // The report request expects a full date, so the first of the month is used. The
                // textbook filter keeps its current value, and only the report is reloaded, not
                // the default textbook.
                startDate = cal.get(Calendar.YEAR) + "-" + month+"-01";
                getTaskInfo();
            }).setTitleText("选择日期").
                    setCancelColor(Color.GRAY).setType(new boolean[]{true, true, false, false, false, false})
                    .setLabel("年", "月", "", "", "", "").build();
            pvTime.show();
        });
    }

    /**
     * Starts the load chain for the task report. It runs once, from init.
     */
    private void getTime() {
        // The starting month comes from the server's answer, not from the device clock.
        String url = "https://tx.school.example/operation/generalData/getDateBySign?dateSign=2";
        Tools.logLook("查询本月日期", url);
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输json", Tools.getReqJson(params));
        JsonObjectRequest loginRequest = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(params),
                response -> {
                    Tools.logLook("查询本月日期", response.toString());
                    Gson gson = new Gson();
                    try {
                        JSONArray CpationJson = response.getJSONArray("data");
                        String	 day = CpationJson.getString(0);
                        // data[0] is taken as a date ending in a two-digit day. Dropping the last
                        // three characters turns YYYY-MM-DD into YYYY-MM, which is the label
                        // shown, and appending -01 gives startDate.
                        String substring = day.substring(0, day.length() - 3);
                        startDate = substring+"-01";
                        binding.tvTime.setText(substring);
                        // getBookType is chained here, so the textbook and default requests always
                        // have a startDate. An exception above skips the rest of the chain.
                        getBookType();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        ,
                error -> {
                    // On failure, any progress dialog is closed and the error goes to checkError.
                    // The chain stops here, so the report is never loaded.
                    dismisProgressDialog();
                    checkError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // Every request in this file builds its headers the same way: a deviceId entry
                // passed to Tools.sendVolleyMap, whose returned map is what Volley sends.
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        // The shared queue runs the request in the background, and the listeners above run later
        // on the main thread.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(loginRequest);
    }
    /**
     * Loads and renders the task report for startDate and textbookId. It is called after
     * getDefaut, after a textbook choice and after a month choice, so several reports can be in
     * flight, and the last one to arrive sets the screen.
     */
    private void getTaskInfo() {
        // The filters travel as query parameters. startDate and textbookId must already be set;
        // the getTime chain and the filter controls set them before calling.
        String url = "https://www.school.example/student/homeworkstudentbusywork/getReportList?studentId=" + BcUtils.getStudentId() + "&schoolId=" + BcUtils.getStudentInfo().getSchId()+ "&startDate=" + startDate + "&textbookId=" + textbookId;
        Tools.logLook("任务报告", url);
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输json", Tools.getReqJson(params));
        JsonObjectRequest loginRequest = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(params),
                response -> {
                    Tools.logLook("任务报告", response.toString());
                    Gson gson = new Gson();
                    try {
                        // Tools.getJsonData decides whether the response counts as a success. When
                        // it returns false, nothing in this handler runs and the screen keeps its
                        // previous report.
                        if (Tools.getJsonData(response)) {
                            JSONObject jsonObject = response.getJSONObject("data");
                            String flag = jsonObject.getString("flag");

                            // Flag 2 hides the three views and leaves both radar charts untouched.
                            // Any other flag shows them and rebuilds the radar charts from
                            // radarChart1 and radarChart2.
                            if (flag.equals("2")){
                                binding.voicetext.setVisibility(View.GONE);
                                binding.rlLineChart.setVisibility(View.GONE);
                                binding.rlLineChartJuzi.setVisibility(View.GONE);
                            }else{
                                binding.voicetext.setVisibility(View.VISIBLE);
                                binding.rlLineChart.setVisibility(View.VISIBLE);
                                binding.rlLineChartJuzi.setVisibility(View.VISIBLE);
                                //单词分析雷达图
                                JSONObject radarChart1 = jsonObject.getJSONObject("radarChart1");
                                List<String> listRadarIndicatorName = new ArrayList<>();
                                List<WordAnalysisRadarDataBean> listRadarData = new ArrayList<>();
                                // An empty radarChart1 object skips the word chart and keeps its
                                // previous contents. Otherwise, names come from radarIndicator and
                                // each radarData element is parsed by Gson. An empty radarData
                                // array makes get(0) throw, and the catch then skips everything
                                // after it.
                                if(radarChart1.length()!=0){
                                    JSONArray radarIndicatorList = radarChart1.getJSONArray("radarIndicator");
                                    for (int i = 0; i < radarIndicatorList.length(); i++) {
                                        JSONObject jsonObject1 = radarIndicatorList.getJSONObject(i);
                                        listRadarIndicatorName.add(jsonObject1.getString("name"));
                                    }
                                    JSONArray radarDataList = radarChart1.getJSONArray("radarData");
                                    for (int i = 0; i < radarDataList.length(); i++) {
                                        listRadarData.add(gson.fromJson(radarDataList.getString(i), WordAnalysisRadarDataBean.class));
                                    }
                                    // The date range label runs from the first entry's month to
                                    // the last, each cut to year and month by
                                    // dateFormatExtraction.
                                    binding.tvWordTime.setText(dateFormatExtraction(listRadarData.get(0).getMonth()) + " 至 " + dateFormatExtraction(listRadarData.get(listRadarData.size() - 1).getMonth()));
                                    // The last entry is treated as the latest month, so it is both
                                    // drawn and marked as selected.
                                    int indexFinal = listRadarData.size() - 1;
                                    initWordAnalysisRadarChart(listRadarIndicatorName, listRadarData.get(indexFinal));//默认显示最新的记录
                                    horizontalListViewWordAdapter = new HorizontalListViewWordAdapter(this, listRadarData);
                                    binding.wordList.setAdapter(horizontalListViewWordAdapter);
                                    horizontalListViewWordAdapter.setSelectIndex(indexFinal);//默认显示最后时间的记录
                                    // A tap selects that month, redraws the radar from its scores,
                                    // and shows a tip under the tapped item. substring(2, 4) turns
                                    // a month YYYY-MM into YY-MM. The listener captures this
                                    // response's lists, which stay in use until the next report
                                    // replaces the adapter and listener.
                                    binding.wordList.setOnItemClickListener((parent, view, position, id) -> {
                                        horizontalListViewWordAdapter.setSelectIndex(position);
                                        horizontalListViewWordAdapter.notifyDataSetChanged();
                                        initWordAnalysisRadarChart(listRadarIndicatorName, listRadarData.get(position));
                                        String monthDateStr = listRadarData.get(position).getMonth();
                                        String[] split = monthDateStr.split("-");
                                        setPopupWindowInfo(view, split[0].substring(2, 4)+ "-" + split[1]);
                                    });
                                }
                                //句子
                                JSONObject radarChart2 = jsonObject.getJSONObject("radarChart2");
                                // The same steps as the word chart, applied to radarChart2 and to
                                // the sentence chart and list.
                                List<String> listRadarIndicatorName2 = new ArrayList<>();
                                List<WordAnalysisRadarDataBean> listRadarData2 = new ArrayList<>();
                                if(radarChart2.length()!=0){
                                    JSONArray radarIndicatorList = radarChart2.getJSONArray("radarIndicator");
                                    for (int i = 0; i < radarIndicatorList.length(); i++) {
                                        JSONObject jsonObject1 = radarIndicatorList.getJSONObject(i);
                                        listRadarIndicatorName2.add(jsonObject1.getString("name"));
                                    }
                                    JSONArray radarDataList = radarChart2.getJSONArray("radarData");
                                    for (int i = 0; i < radarDataList.length(); i++) {
                                        listRadarData2.add(gson.fromJson(radarDataList.getString(i), WordAnalysisRadarDataBean.class));
                                    }
                                    binding.tvSenten.setText(dateFormatExtraction(listRadarData2.get(0).getMonth()) + " 至 " + dateFormatExtraction(listRadarData2.get(listRadarData2.size() - 1).getMonth()));
                                    int indexFinal2 = listRadarData2.size() - 1;
                                    initSentenceAnalysisRadarChart(listRadarIndicatorName2, listRadarData2.get(indexFinal2));//默认显示最新的记录
                                    horizontalListViewSentenceAdapter = new HorizontalListViewSentenceAdapter(this, listRadarData2);
                                    binding.sentenListView.setAdapter(horizontalListViewSentenceAdapter);
                                    horizontalListViewSentenceAdapter.setSelectIndex(indexFinal2);
                                    binding.sentenListView.setOnItemClickListener((parent, view, position, id) -> {
                                        horizontalListViewSentenceAdapter.setSelectIndex(position);
                                        horizontalListViewSentenceAdapter.notifyDataSetChanged();
                                        initSentenceAnalysisRadarChart(listRadarIndicatorName2, listRadarData2.get(position));
                                        String monthDateStr = listRadarData2.get(position).getMonth();
                                        String[] split = monthDateStr.split("-");
                                        setPopupWindowInfo(view, split[0].substring(2, 4)+ "-" + split[1]);
                                    });
                                }
                            }
                            // The ten thresholds are read for every flag, including 2, and drive
                            // the rating below.
                            int half = jsonObject.getInt("half");
                            int one = jsonObject.getInt("one");
                            int halfOne = jsonObject.getInt("halfOne");
                            int two = jsonObject.getInt("two");
                            int halfTwo = jsonObject.getInt("halfTwo");
                            int three = jsonObject.getInt("three");
                            int halfThree = jsonObject.getInt("halfThree");
                            int four = jsonObject.getInt("four");
                            int halfFour = jsonObject.getInt("halfFour");
                            int five = jsonObject.getInt("five");
                            // The constructor takes the thresholds in ascending order, from half
                            // to five.
                            taskReportStarBean = new TaskReportStarBean(half, one, halfOne, two, halfTwo, three, halfThree, four, halfFour, five);

                            //任务报告
                                binding.tvTaskNum.setText(jsonObject.getString("questionNum")); // 总答题数
                                // org.json's getString returns the text null for a JSON null, so
                                // both an empty string and null fall back to showing 0.
                                if (!jsonObject.getString("duration").isEmpty()&&!jsonObject.getString("duration").equals("null")){
                                    binding.tvTimeMax.setText(jsonObject.getString("duration")); // 用时
                                }else {
                                    binding.tvTimeMax.setText("0"); // 用时
                                }
                                //星星
                                binding.ratingScort.setMax(10);
                                // The rating gets ten progress steps, one for each threshold.
                                int avgScore = jsonObject.getInt("avgScore");
                                // Thresholds are checked from highest to lowest, and the first one
                                // reached sets the progress. With thresholds 10, 20 and so on up
                                // to 100 from half to five, an avgScore of 73 fails five, halfFour
                                // and four, then passes halfThree, giving 7. The last branch takes
                                // every score below half, so some progress is always set.
                                if (avgScore>= taskReportStarBean.getFive()){
                                    binding.ratingScort.setProgress(10);
                                }else if (avgScore>= taskReportStarBean.getHalfFour()){
                                    binding.ratingScort.setProgress(9);
                                }else if (avgScore>= taskReportStarBean.getFour()){
                                    binding.ratingScort.setProgress(8);
                                }else if (avgScore>= taskReportStarBean.getHalfThree()){
                                    binding.ratingScort.setProgress(7);
                                }else if (avgScore>= taskReportStarBean.getThree()){
                                    binding.ratingScort.setProgress(6);
                                }else if (avgScore>= taskReportStarBean.getHalfTwo()){
                                binding.ratingScort.setProgress(5);
                                }else if (avgScore>= taskReportStarBean.getTwo()){
                                    binding.ratingScort.setProgress(4);
                                }else if (avgScore>= taskReportStarBean.getHalfOne()){
                                    binding.ratingScort.setProgress(3);
                                }else if (avgScore>= taskReportStarBean.getOne()){
                                    binding.ratingScort.setProgress(2);
                                }else if (avgScore>= taskReportStarBean.getHalf()){
                                    binding.ratingScort.setProgress(1);
                                }else if (avgScore< taskReportStarBean.getHalf()){
                                    binding.ratingScort.setProgress(0);
                                }
                                //总答题数
                            JSONObject lineChart = null;
                                // Flag 1 reads lineChart1 and lineChart2; any other flag,
                                // including 2, reads lineChart3 and lineChart4. An empty object
                                // leaves that chart as it was.
                                if (flag.equals("1")){
                                    lineChart = jsonObject.getJSONObject("lineChart1");
                                }else {
                                    lineChart = jsonObject.getJSONObject("lineChart3");
                                }
                                if(lineChart.length()!=0){
                                    // xaxis and yaxis are read as parallel string lists: entry i
                                    // pairs xaxis[i] with yaxis[i], and the range label spans the
                                    // first and last x values.
                                    List<String> listLineChartXValue = Tools.getListStr(lineChart.getJSONArray("xaxis"));
                                    List<String> listLineChartYValue = Tools.getListStr(lineChart.getJSONArray("yaxis"));
                                    binding.tvTaskTime.setText(dateFormatExtraction(listLineChartXValue.get(0)) + " 至 " + dateFormatExtraction(listLineChartXValue.get(listLineChartXValue.size() - 1)));
                                    initTotalAnswersNumberLineChart(listLineChartXValue, listLineChartYValue);
                                }

                                JSONObject lineChart2 = null;
                                if (flag.equals("1")){
                                    lineChart2 = jsonObject.getJSONObject("lineChart2");
                                }else {
                                    lineChart2 = jsonObject.getJSONObject("lineChart4");
                                }
                                if(lineChart2.length()!=0){
                                    List<String> listLineChartXValue2 = Tools.getListStr(lineChart2.getJSONArray("xaxis"));
                                    List<String> listLineChartYValue2 = Tools.getListStr(lineChart2.getJSONArray("yaxis"));
                                    binding.tvAverage.setText(dateFormatExtraction(listLineChartXValue2.get(0)) + " 至 " + dateFormatExtraction(listLineChartXValue2.get(listLineChartXValue2.size() - 1)));
                                    initAverageLineChart(listLineChartXValue2, listLineChartYValue2);//平均分
                                }



                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismisProgressDialog();
                    checkError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(loginRequest);
    }

    /**
     * Shows a small tip with the given text just below the given view. The anchor parameter can be
     * any View, despite its name.
     */
    public void setPopupWindowInfo(View textView, String content) {
        // A new view and popup are built on each call and stored in mPopupWindow, replacing the
        // reference to any earlier tip.
        View view = View.inflate(TaskReportActivity.this, R.layout.task_popup_window_prompt, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_task_popu_windeow_prompt_text);
        tv_content.setText(content);
        // 测量 PopupWindow 的布局大小
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // 创建 PopupWindow 对象
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true); // 设置 PopupWindow 获取焦点
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00FF00FF)); // 设置透明背景
        mPopupWindow.setOutsideTouchable(true); // 设置点击外部时消失
        // 获取 TextView 的位置坐标
        int[] location = new int[2];
        // Screen coordinates are needed because showAtLocation with TOP|START gravity places the
        // popup from the window's top-left. x is the item's left edge minus 10 px and y is its
        // bottom edge minus 20 px, so the tip slightly overlaps the item.
        textView.getLocationOnScreen(location);
        // 计算 PopupWindow 弹出位置的 x 和 y 坐标
        int popupX = location[0]; // x 坐标与 TextView 的左边对齐
        int popupY = location[1] + textView.getHeight(); // y 坐标与 TextView 的底部对齐
        // 弹出 PopupWindow
        mPopupWindow.showAtLocation(textView, Gravity.TOP | Gravity.START, popupX-10, popupY-20);
        // 可选：动画效果
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
    }


    /**
     * Keeps the first two dash-separated parts, so YYYY-MM-DD and YYYY-MM both give YYYY-MM. Input
     * without a dash throws ArrayIndexOutOfBoundsException.
     */
    public String dateFormatExtraction(String targetStr){
        String[] split = targetStr.split("-");
        return split[0] + "-" + split[1];
    }

    /**
     * Loads the AI report list for the student and school. It takes no filters, so textbookId and
     * startDate do not affect it.
     */
    private void getAiVolley() {
        String url = "https://www.school.example/student/homeworkstudentbusywork/getReportAIList?studentId=" + BcUtils.getStudentId() + "&schoolId=" + BcUtils.getStudentInfo().getSchId();
        Tools.logLook("AI列表", url);
        Map<String, String> params = new HashMap<>();
        JsonObjectRequest loginRequest = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(params),
                response -> {
                    Tools.logLook("AI列表", response.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        // The array is read before listReport is cleared, so a response without
                        // data leaves the old list on screen. Gson parses each element into a
                        // TaskReportBean.
                        JSONArray array = response.getJSONArray("data");
                        listReport.clear();
                        for (int i = 0; i < array.length(); i++) {
                            TaskReportBean taskReportBean = gson.fromJson(array.getString(i), TaskReportBean.class);
                            listReport.add(taskReportBean);
                        }
                        // Shows the empty-state view for an empty array and hides it otherwise.
                        if (listReport.size() == 0) {
                            binding.linNodata.setVisibility(View.VISIBLE);
                        }else {
                            binding.linNodata.setVisibility(View.GONE);
                        }
                        taskReportAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismisProgressDialog();
                        checkError(error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(loginRequest);
    }


    /**
     * Asks which textbook the student uses for startDate and selects it in place of the first
     * textbook that getBookType chose.
     */
    private void getDefaut() {
        String url = "https://www.school.example/student/homeworkstudentbusywork/getTextbookAndVolume?studentId=" + BcUtils.getStudentId()+ "&startDate=" + startDate;
        Tools.logLook("默认筛选", url);
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输json", Tools.getReqJson(params));
        JsonObjectRequest loginRequest = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(params),
                response -> {
                    Tools.logLook("默认筛选", response.toString());
                    Gson gson = new Gson();
                    try {
                        if (Tools.getJsonData(response)) {
                            String data = response.getString("data");
                            // The id is the text before the first comma in data. Data without a
                            // comma gives indexOf -1, so substring throws and the catch skips
                            // getTaskInfo. An id matching no textbook keeps getBookType's first
                            // textbook; when several match, the first one wins.
                            if(!data.isEmpty()){
                                int index = data.indexOf(",");//第一次出现的 , 的index
                                String claId = data.substring(0, index);

                                Tools.logLook("默认册别claId",claId);

                                Tools.logLook("默认册别listTextbookBean",listTextbookBean.toArray());
                                Tools.logLook("默认册别listTextbookBean size",listTextbookBean.size());
                                for (int i = 0; i < listTextbookBean.size(); i++) {
                                    PopupWindowListBean popupWindowListBean = listTextbookBean.get(i);
                                    Tools.logLook("默认册别popupWindowListBean.getId()",popupWindowListBean.getId());
                                    if (popupWindowListBean.getId().equals(claId)) {
                                        textbookId = popupWindowListBean.getId();
                                        binding.tvBook.setText(popupWindowListBean.getName());
                                        // popupWindowListAdapter is already set here.
                                        // initTextbookPopupWindow runs right after getDefaut is
                                        // queued, in the same main-thread callback, and Volley
                                        // delivers this response later on the main thread.
                                        popupWindowListAdapter.setSelectedItem(i);
                                        break;
                                    }
                                }

                            }
                            // Runs whether or not a default was found, and loads the report with
                            // the textbookId resolved so far.
                            getTaskInfo();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismisProgressDialog();
                        checkError(error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(loginRequest);
    }

    /**
     * Loads the school's textbooks and sets the filter to the first one, then asks getDefaut for
     * the student's default and builds the popup over the new list.
     */
    private void getBookType() {
        String url = "https://www.school.example/student/homeworkstudentbusywork/getTextbookList?schoolId=" + BcUtils.getStudentInfo().getSchId();
        Tools.logLook("教材筛选", url);
        JsonObjectRequest loginRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    Tools.logLook("教材筛选", response.toString());
                    Gson gson = new Gson();
                    try {
                        if (Tools.getJsonData(response)) {
                            // Both lists are cleared and filled together so their indexes stay
                            // aligned.
                            listTextbookBean.clear();
                            listTextbook.clear();
                            JSONArray array = response.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                PopupWindowListBean popupWindowListBean = new PopupWindowListBean(jsonObject.getString("textbookId"), jsonObject.getString("textbook"));
                                listTextbook.add(popupWindowListBean.getName());
                                listTextbookBean.add(popupWindowListBean);
                            }
                            // An empty data array makes get(0) throw. The catch then skips
                            // getDefaut and the popup, and since listTextbookBean is now empty,
                            // btnBook shows its no-data toast.
                            binding.tvBook.setText(listTextbook.get(0));
                            // This id is trimmed, while the ids stored in listTextbookBean are
                            // not; getDefaut compares against those stored ids.
                            textbookId = (array.getJSONObject(0)).getString("textbookId").trim();
                            getDefaut();
                            initTextbookPopupWindow();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismisProgressDialog();
                    checkError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(loginRequest);
    }

    /**
     * Builds the textbook dropdown over listTextbook with the first row marked. It is rebuilt, not
     * updated, after each textbook list load.
     */
    private void initTextbookPopupWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.eject_popupwindow_layout, null);
        ListView lv_popopwindow = (ListView) popView.findViewById(R.id.lv_popopwindow);
        popupWindowListAdapter = new PopupWindowListAdapter(this, listTextbook);
        lv_popopwindow.setAdapter(popupWindowListAdapter);
        popupWindowListAdapter.setSelectedItem(0);
        lv_popopwindow.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A choice maps row i back to listTextbookBean for the id, updates the label, and reloads
        // the report with the current startDate before closing.
        lv_popopwindow.setOnItemClickListener((adapterView, view, i, l) -> {
            popupWindowListAdapter.setSelectedItem(i);
            textbookId = listTextbookBean.get(i).getId();
            String name = listTextbook.get(i);
            binding.tvBook.setText(name);
            getTaskInfo();
            textbookPopupWindow.dismiss();
        });
        // The width comes from the x300 dimension and the height wraps the list. Focusable plus
        // outside-touchable lets a tap outside close the popup.
        textbookPopupWindow = new PopupWindow(getResources().getDimensionPixelSize(R.dimen.x300), ViewGroup.LayoutParams.WRAP_CONTENT);
        textbookPopupWindow.setContentView(popView);
        Drawable drawable = ContextCompat.getDrawable(this, R.color.white_ffffff); //从xml文件中依据id获取Drawable类型的背景图资源
        textbookPopupWindow.setBackgroundDrawable(drawable);
        textbookPopupWindow.setFocusable(true);
        textbookPopupWindow.setOutsideTouchable(true);
        textbookPopupWindow.setOnDismissListener(() -> {
            textbookPopupWindow.dismiss();
        });
    }

    //总答题数
    public void initTotalAnswersNumberLineChart(List<String> listLineChartXValue, List<String> listLineChartYValue) {
        // Draws the answer-count chart: point i sits at x = i with y = yaxis[i], and the marker
        // gets a year-month label with the same value. Drag and zoom are off, but touch stays on
        // so the marker can appear.
        LineChart totalAnswersNumberLineChart = (LineChart) findViewById(R.id.line_chart_total_answers_number);
        totalAnswersNumberLineChart.getDescription().setEnabled(false);
        totalAnswersNumberLineChart.getLegend().setEnabled(false); // 设置没有label
        totalAnswersNumberLineChart.setNoDataText("No data provided");
        totalAnswersNumberLineChart.setTouchEnabled(true);
        totalAnswersNumberLineChart.setDrawBorders(false);

        //拖动 双指
        totalAnswersNumberLineChart.setDragEnabled(false);
        totalAnswersNumberLineChart.setScaleEnabled(false);
        totalAnswersNumberLineChart.setPinchZoom(false);
        totalAnswersNumberLineChart.animateY(2500);
        totalAnswersNumberLineChart.animateX(1500);
        ArrayList<Entry> lineChartTotalAnswersNumberValue = new ArrayList<>();
        List<IncomeBean> lineChartTotalAnswersNumberFloatObject = new ArrayList<>();
        // The loop runs over the x list, so the y list needs at least as many items. A y string
        // that is not a number makes Float.valueOf throw.
        for (int i = 0; i < listLineChartXValue.size(); i++) {
            lineChartTotalAnswersNumberValue.add(new Entry(i, Float.valueOf(listLineChartYValue.get(i))));
            String[] split = listLineChartXValue.get(i).split("-");
            lineChartTotalAnswersNumberFloatObject.add(new IncomeBean(split[0] + "-" + split[1], Float.valueOf(listLineChartYValue.get(i))));
        }
        LineDataSet set = new LineDataSet(lineChartTotalAnswersNumberValue, "Label");
        set.setColor(getResources().getColor(R.color.blue_5798F2));
        set.setLineWidth(2);
        set.setCircleColor(getResources().getColor(R.color.blue_5798F2));
        set.setDrawCircleHole(false);
        set.setValueTextSize(8);
        set.setDrawHighlightIndicators(false);
        LineData lineData = new LineData(set);
        lineData.setDrawValues(false);
        totalAnswersNumberLineChart.setData(lineData);
        XAxis xAxis = totalAnswersNumberLineChart.getXAxis();
        xAxis.setDrawLabels(false);
        xAxis.setEnabled(true);//设置坐标轴是否显示
        xAxis.setDrawGridLines(false);//不绘制X轴的网格线
        xAxis.setAxisMinimum(0f);
        int maxInt = 0;
        // Streams need API 24, so older devices find the maximum with a plain loop.
        // Every y value must be an integer string here, or parseInt throws. The chart
        // entries themselves accept decimals.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            maxInt = listLineChartYValue.stream().mapToInt(v -> Integer.parseInt(v)).max().orElse(0);
        } else {
            for (String v : listLineChartYValue) {
                maxInt = Math.max(maxInt, Integer.parseInt(v));
            }
        }
        System.out.println("最大值是: " + maxInt);
        YAxis leftAxis = totalAnswersNumberLineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        // The axis runs from 0 to one above the largest count. The granularity is a fifth of that
        // count under integer division, so a maximum of 12 gives steps of 2, and any maximum below
        // 5 gives 0.
        leftAxis.setAxisMaximum(maxInt +1);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(maxInt / 5); // 设置Y轴的粒度
        leftAxis.setEnabled(true);
        // 右侧Y轴（如果启用了的话）
        YAxis rightAxis = totalAnswersNumberLineChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(maxInt+1);
        rightAxis.setDrawLabels(false); // 隐藏Y轴标签
        rightAxis.setGranularity(maxInt / 5); // 设置Y轴的粒度
        rightAxis.setEnabled(true);
        LineChartMarkView lineChartMarkView = new LineChartMarkView(totalAnswersNumberLineChart.getContext(), xAxis.getValueFormatter(), lineChartTotalAnswersNumberFloatObject);
        lineChartMarkView.setChartView(totalAnswersNumberLineChart);
        totalAnswersNumberLineChart.setMarker(lineChartMarkView);
        totalAnswersNumberLineChart.invalidate();
    }

    //平均分
    public void initAverageLineChart(List<String> listLineChartXValue2, List<String> listLineChartYValue2) {
        // Draws the average-score chart on a fixed 0 to 5 axis. Each plotted y is the raw value
        // times 0.05, so 80 plots at 4.0 and 100 at the top, while the marker list keeps the raw
        // 80.
        LineChart lineChartAverage = (LineChart) findViewById(R.id.line_chart_average);
        lineChartAverage.getDescription().setEnabled(false);
        lineChartAverage.getLegend().setEnabled(false); // 设置没有label
        lineChartAverage.setNoDataText("No data provided");
        lineChartAverage.setTouchEnabled(true);
        lineChartAverage.setDrawBorders(false);

        //拖动 双指
        lineChartAverage.setDragEnabled(false);
        lineChartAverage.setScaleEnabled(false);
        lineChartAverage.setPinchZoom(false);
        lineChartAverage.animateY(2500);
        lineChartAverage.animateX(1500);
        ArrayList<Entry> lineChartAverageValue = new ArrayList<>();
        List<IncomeBean> lineChartAverageFloatObject = new ArrayList<>();
        for (int i = 0; i < listLineChartXValue2.size(); i++) {
            lineChartAverageValue.add(new Entry(i, Float.valueOf(listLineChartYValue2.get(i)) * Float.valueOf("0.05")));
            String[] split = listLineChartXValue2.get(i).split("-");
            lineChartAverageFloatObject.add(new IncomeBean(split[0] + "-" + split[1], Float.valueOf(listLineChartYValue2.get(i))));
        }
        LineDataSet set = new LineDataSet(lineChartAverageValue, "Label");
        set.setColor(getResources().getColor(R.color.blue_5798F2));
        set.setLineWidth(2);
        set.setCircleColor(getResources().getColor(R.color.blue_5798F2));
        set.setDrawCircleHole(false);
        set.setValueTextSize(8);
        set.setDrawHighlightIndicators(false);
        LineData lineData = new LineData(set);
        lineData.setDrawValues(false);
        lineChartAverage.setData(lineData);
        XAxis xAxis = lineChartAverage.getXAxis();
        xAxis.setDrawLabels(false);
        xAxis.setEnabled(true);//设置坐标轴是否显示
        xAxis.setDrawGridLines(false);//不绘制X轴的网格线
        xAxis.setAxisMinimum(0f);
        YAxis leftAxis = lineChartAverage.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(5f);
        // Granularity 1 with six labels gives ticks at 0, 1, 2, 3, 4 and 5. The right axis uses
        // the same scale with its labels hidden.
        leftAxis.setGranularity(1f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(6);
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(true);
        // 右侧Y轴（如果启用了的话）
        YAxis rightAxis = lineChartAverage.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(5f);
        rightAxis.setGranularity(1f);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setLabelCount(6);
        rightAxis.setDrawLabels(false); // 隐藏Y轴标签
        rightAxis.setEnabled(true);
        // This chart uses LineChartMarkStartView instead of LineChartMarkView, and passes it the
        // raw scores.
        LineChartMarkStartView lineChartMarkView = new LineChartMarkStartView(lineChartAverage.getContext(), xAxis.getValueFormatter(), lineChartAverageFloatObject);
        lineChartMarkView.setChartView(lineChartAverage);
        lineChartAverage.setMarker(lineChartMarkView);
        lineChartAverage.invalidate();
    }

      //单词分析雷达图
    public void initWordAnalysisRadarChart(List<String> listRadarIndicatorName, WordAnalysisRadarDataBean wordAnalysisRadarDataBean) {
        // Defers all data and styling to the next global layout, so it runs after the view has
        // been laid out. The listener removes itself first, so each call configures the chart
        // once.
        RadarChart radar_chart = (RadarChart) findViewById(R.id.radar_chart_word_analysis);
        radar_chart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                radar_chart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                radar_chart.getDescription().setEnabled(false);
                radar_chart.getLegend().setEnabled(false); // 设置没有label
                radar_chart.setWebColor(getResources().getColor(R.color.gray_999999));//网格线颜色
                radar_chart.setWebLineWidth(1f);//网格线宽度
                List<RadarEntry> listRadarRntry = new ArrayList<>();
                // Spoke i pairs indicator name i with score i in a label made of the name, a line
                // break, then the score and 分, such as 85分. The name list must be at least as long
                // as the score list, and each score must be an integer string. This runs outside
                // the caller's try block, so an exception here is not caught there.
                List<String> list = wordAnalysisRadarDataBean.getList();
                String[] radarLabels = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    radarLabels[i] = listRadarIndicatorName.get(i) + "\n" + list.get(i) + "分";
                    listRadarRntry.add(new RadarEntry(Integer.parseInt(list.get(i)), 0));
                }
                RadarDataSet set1 = new RadarDataSet(listRadarRntry, null);
                set1.setValueTextSize(8);
                set1.setLineWidth(2f);
                set1.setColor(getResources().getColor(R.color.blue_5798F2));// 设置线的颜色
                set1.setFillColor(getResources().getColor(R.color.blue_405798F2));
                set1.setDrawFilled(true);
                set1.setHighlightEnabled(true);// 设置是否可点击
                set1.setDrawHighlightIndicators(false);
                set1.setHighlightCircleFillColor(getResources().getColor(R.color.blue_5798F2));
                RadarData mData = new RadarData(set1);
                mData.setDrawValues(false);
                radar_chart.setData(mData);
                radar_chart.animateXY(1500, 1500);
                XAxis xAxis = radar_chart.getXAxis();
                xAxis.setAxisMaximum(100f);
                xAxis.setAxisMinimum(0f);
                xAxis.setGranularity(1);
                xAxis.setGranularityEnabled(true);
                xAxis.setTextColor(getResources().getColor(R.color.blue_5798F2));
                xAxis.setTextSize(10f);
                // IndexAxisValueFormatter maps each spoke index to its label in radarLabels.
                xAxis.setValueFormatter(new IndexAxisValueFormatter(radarLabels));
                YAxis axisLeft = radar_chart.getYAxis();
                axisLeft.setAxisMinimum(0f);
                // The radial axis is fixed at 0 to 90 and its numbers are hidden, so only the
                // spoke labels show the scores.
                axisLeft.setAxisMaximum(90f);
                //刻度线
                axisLeft.setGranularity(1f);
//标签控制
                axisLeft.setGranularityEnabled(true);
                axisLeft.setDrawLabels(false);// 取消显示Y轴数值
                // Makes the chart recompute from the new data before it redraws.
                radar_chart.notifyDataSetChanged();
            }
        });
        // The marker is set at once, outside the deferred setup, with a new CustomMarkerView on
        // each call.
        CustomMarkerView customMarkerView = new CustomMarkerView(this, R.layout.custom_marker_view, R.drawable.shape_round_gray_ff9a9fae_white_ffffff_8dp);
        radar_chart.setMarker(customMarkerView);
    }

    /**
     * Sets up the sentence radar chart like the word chart, but without the web line width or axis
     * granularity settings, so those keep the chart's defaults. The same deferred-layout, label
     * and integer-score rules apply.
     */
    public void initSentenceAnalysisRadarChart(List<String> listRadarIndicatorName2, WordAnalysisRadarDataBean wordAnalysisRadarDataBean) {
        RadarChart radar_chart = (RadarChart) findViewById(R.id.radar_chart_sentence_analysis);
        radar_chart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                radar_chart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                radar_chart.getDescription().setEnabled(false);
                radar_chart.getLegend().setEnabled(false); // 设置没有label
                radar_chart.setWebColor(getResources().getColor(R.color.gray_999999));//网格线颜色
                List<RadarEntry> listRadarRntry = new ArrayList<>();
                List<String> list = wordAnalysisRadarDataBean.getList();
                String[] radarLabels = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    radarLabels[i] = listRadarIndicatorName2.get(i) + "\n" + list.get(i) + "分";
                    listRadarRntry.add(new RadarEntry(Integer.parseInt(list.get(i)), 0));
                }
                RadarDataSet set1 = new RadarDataSet(listRadarRntry, null);
                set1.setValueTextSize(8);
                set1.setLineWidth(2f);
                set1.setColor(getResources().getColor(R.color.blue_5798F2));// 设置线的颜色
                set1.setFillColor(getResources().getColor(R.color.blue_405798F2));
                set1.setDrawFilled(true);
                set1.setHighlightEnabled(true);// 设置是否可点击
                set1.setDrawHighlightIndicators(false);
                set1.setHighlightCircleFillColor(getResources().getColor(R.color.blue_5798F2));
                RadarData mData = new RadarData(set1);
                mData.setDrawValues(false);
                radar_chart.setData(mData);
                radar_chart.animateXY(1500, 1500);
                XAxis xAxis = radar_chart.getXAxis();
                xAxis.setAxisMaximum(100f);
                xAxis.setAxisMinimum(0f);
                xAxis.setTextColor(getResources().getColor(R.color.blue_5798F2));
                xAxis.setTextSize(10f);
                xAxis.setValueFormatter(new IndexAxisValueFormatter(radarLabels));
                YAxis axisLeft = radar_chart.getYAxis();
                axisLeft.setAxisMinimum(0f);
                axisLeft.setAxisMaximum(90f);
                axisLeft.setDrawLabels(false);// 取消显示Y轴数值
                radar_chart.notifyDataSetChanged();
            }
        });
        CustomMarkerView customMarkerView = new CustomMarkerView(this, R.layout.custom_marker_view, R.drawable.shape_round_gray_ff9a9fae_white_ffffff_8dp);
        radar_chart.setMarker(customMarkerView);

    }

}
