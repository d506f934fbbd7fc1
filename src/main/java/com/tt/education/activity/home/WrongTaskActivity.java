/*
 * Shows a student's wrong-question summary for a chosen date range, textbook and volume, as lists,
 * counts and pie charts loaded over Volley. Loading is a chain of callbacks. onCreate calls
 * getTime, which always ends in init. init wires the views and calls getBookType, whose response
 * picks the first textbook and calls getVolume. The first volume response calls getDefaut, which
 * loads the server's default textbook and volume and ends in getWrongQuestion. The filter lives in
 * textbookId, volumeId, startDate and endDate, which each request reads only when it builds its
 * URL. getWrongQuestion picks one of two layouts from a response flag, refills the lists in place
 * and notifies all four adapters, while taps on list items open exercise or answer-sheet screens.
 */
package com.tt.education.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.activity.exercises.ExercisesActivity;
import com.tt.education.activity.exercises.cont.ExercisesCorrectActivity;
import com.tt.education.adapter.PopupWindowListAdapter;
import com.tt.education.adapter.WrongAdapter;
import com.tt.education.adapter.WrongBoruoAdapter;
import com.tt.education.adapter.WrongExamAdapter;
import com.tt.education.databinding.ActivityWrongtaskBinding;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.javabean.PopupWindowListBean;
import com.tt.education.javabean.WrongBoruoBean;
import com.tt.education.javabean.WrongTaskBean;
import com.tt.education.javabean.WrongTaskExamBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.CustomDatePicker;
import com.tt.education.utils.DateFormatUtils;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 错题本页面
 *
 */
public class WrongTaskActivity extends BaseActivity {
    private ActivityWrongtaskBinding binding;
    /**
     * Null until getBookType's response builds it, which is why btn1 checks for null before
     * showing it.
     */
    private PopupWindow textbookPopupWindow;//教材筛选
    /**
     * Rebuilt by initBookClassificationGradePopupWindow on every volume list response; null until
     * the first one arrives.
     */
    private PopupWindow bookClassificationGradePopupWindow;
    /**
     * Created in initDatePicker, called from init, so the date buttons only work once init has
     * run.
     */
    private CustomDatePicker customDatePicker;//自定义时间选择器

    /**
     * Stays false until the first volume list response. That response calls getDefaut instead of
     * the wrong-question query and sets the flag, so every later volume response queries directly.
     */
    private boolean is_one = false;//第一次加载

    /**
     * Set by getTime and by the date picker. Both dates are concatenated into the getDefaut and
     * getWrongQuestion URLs as plain strings when those requests are built.
     */
    private String startDate;// 选中的开始时间
    private String endDate;// 选中的结束时间
    /**
     * Set by the date buttons just before the picker opens, so the shared picker callback knows
     * which field to write. While it is 0 the callback drops the pick.
     */
    private int dateFlag = 0; //标记  1:开始时间   2:结束时间
    /**
     * Kept parallel to listTextbook: index i of both lists is the same textbook, so a popup row
     * position maps straight back to its id. getBookType clears and refills both together.
     */
    private List<PopupWindowListBean> listTextbookBean = new ArrayList<>();//教材列表
    private List<String> listTextbook = new ArrayList<>();//教材列表
    /**
     * Empty until the textbook list loads. The query button does nothing while this or volumeId is
     * empty.
     */
    public  String textbookId = "";//教材ID
    /**
     * Kept parallel to listVolume and cleared and filled together with it in getVolume, so popup
     * positions index both.
     */
    private List<PopupWindowListBean> listVolumeBean = new ArrayList<>();//册别列表
    private List<String> listVolume = new ArrayList<>();//册别列表
    /**
     * Cleared when a new textbook is picked. getVolume then sets it to the first volume, or to the
     * requested default when that id is in the list.
     */
    public  String volumeId = "";//册别ID

    /**
     * Filled from the falseList key only when the response flag is not 2.
     */
    private List<WrongTaskBean> listWrongTask = new ArrayList<>();//错题列表
    /**
     * Filled from the same falseList key, but only when the flag is 2, and shown in the exam
     * layout's second list.
     */
    private List<WrongTaskBean> listWrongTaskDis = new ArrayList<>();//错题列表 差异
    /**
     * Filled from falseList2 when the flag is 2.
     */
    private List<WrongTaskExamBean> listWrongTaskExam = new ArrayList<>();//错题列表  考试
    /**
     * Filled from weakList on every response. Like the other lists it is cleared and refilled in
     * place, never reassigned, before its adapter is notified.
     */
    private List<WrongBoruoBean> listBoruoTask = new ArrayList<>();//薄弱知识点列表

    private WrongAdapter wrongAdapter;//错题Adapter
    /**
     * Created last in init. The error path in getWrongQuestion takes it being non-null as the sign
     * that all four adapters exist.
     */
    private WrongAdapter wrongAdapterDisExam;//错题Adapter  差异考试
    private WrongExamAdapter wrongAdapterExam;//错题Adapter  考试
    private WrongBoruoAdapter wrongBoruoAdapter;//薄弱知识点Adapter

    /**
     * Builds the layout and starts the load chain. init waits until getTime answers, so the lists,
     * filters and date buttons are not wired before then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityWrongtaskBinding) getDataBinding(R.layout.activity_wrongtask);
        setContentView(binding);

        findViewById(R.id.cd_img_fanhui).setOnClickListener(v -> {
            // RESULT_OK is handed back to whichever screen started this one for a result.
            setResult(RESULT_OK);
            finish();
        });
        getTime();

    }

    /**
     * Runs each time the activity returns from the stopped state, for example after a screen
     * opened from a list item closes. It reloads with the current filter. If init has not run yet,
     * the null adapters make the response handler throw, and its catch absorbs that.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getWrongQuestion();
    }

    /**
     * Wires all four lists, the date picker and the filter controls, then starts the textbook
     * load. It runs once, from whichever getTime outcome arrives.
     */
    private void init() {
        //******************************        薄弱知识点Adapter          ********************************/
        Tools.recLoad(this, binding.recyclerviewBoruo, 2);
        // Keeps the enclosing scroll view from taking drags while a finger is on this list. Every
        // action except ACTION_UP asks the parent not to intercept, and ACTION_UP hands control
        // back.
        binding.recyclerviewBoruo.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //当手指松开时，让父ScrollView重新拿到触摸权
                binding.scroll.requestDisallowInterceptTouchEvent(false);
            } else {
                //当手指按在ListView上时，让父ScrollView交出触摸权
                binding.scroll.requestDisallowInterceptTouchEvent(true);
            }
            //注意：这里必须返回false，否则无法滑动ListView
            return false;
        });
        // A tapped weak point becomes a task bean made from the item's paper, class, score,
        // busywork and schedule, plus the student, the school and the current textbook and volume.
        // It opens the exercise screen with typeTask 2. The filter ids are read at tap time, not
        // when the adapter is built.
        wrongBoruoAdapter = new WrongBoruoAdapter(this, listBoruoTask, bean -> {
            MainTaskNewBean mainTaskBean = new MainTaskNewBean(
                    bean.getPaperId(),
                    bean.getClassId(),
                    "",
                    BcUtils.getStudentId(),
                    BcUtils.getStudentInfo().getSchId(),
                    "", "", "",
                    "", "", "", "",
                    bean.getScore(),
                    bean.getBusyworkId(),
                    textbookId,
                    volumeId,
                    "",
                    bean.getScheduleName(),
                    "", "", ""
            );
            Intent intent = new Intent(WrongTaskActivity.this, ExercisesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("taskBean", mainTaskBean);
            intent.putExtras(bundle);
            intent.putExtra("typeTask", "2");
            startActivity(intent);
        });
        binding.recyclerviewBoruo.setAdapter(wrongBoruoAdapter);
        //******************************        错题Adapter          ********************************/
        Tools.recLoad(this, binding.recyclerviewCuoti, 2);
        binding.recyclerviewCuoti.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //当手指松开时，让父ScrollView重新拿到触摸权
                binding.scroll.requestDisallowInterceptTouchEvent(false);
            } else {
                //当手指按在ListView上时，让父ScrollView交出触摸权
                binding.scroll.requestDisallowInterceptTouchEvent(true);
            }
            //注意：这里必须返回false，否则无法滑动ListView
            return false;
        });
        // A wrong-question entry opens the correction screen with its falseIds and the filter that
        // is current at tap time.
        wrongAdapter = new WrongAdapter(this, listWrongTask, new WrongAdapter.MessageInfoClick() {
            @Override
            public void onClick(WrongTaskBean wrongTaskBean) {
                Intent intent = new Intent(WrongTaskActivity.this, ExercisesCorrectActivity.class);
                intent.putExtra("falseIds", wrongTaskBean.getFalseIds());
                intent.putExtra("textbookId", textbookId);
                intent.putExtra("volumeId", volumeId);
                startActivity(intent);
            }
        });
        binding.recyclerviewCuoti.setAdapter(wrongAdapter);

        Tools.recLoad(this, binding.recyclerviewExam, 2);
        binding.recyclerviewExam.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //当手指松开时，让父ScrollView重新拿到触摸权
                binding.scroll.requestDisallowInterceptTouchEvent(false);
            } else {
                //当手指按在ListView上时，让父ScrollView交出触摸权
                binding.scroll.requestDisallowInterceptTouchEvent(true);
            }
            //注意：这里必须返回false，否则无法滑动ListView
            return false;
        });
        //******************************        错题考试Adapter          ********************************/
        wrongAdapterExam = new WrongExamAdapter(this, listWrongTaskExam, new WrongExamAdapter.MessageInfoClick() {
            @Override
            public void onClick(WrongTaskExamBean wrongTaskExamBean) {
                // Exam entries open the answer sheet keyed only by the entry's falseIds. Paper,
                // class, task and status are passed empty, with isTaskType set to wrongTask and
                // isDrag 2.
                Intent intent = new Intent(WrongTaskActivity.this, ExamAnswerSheetActivity.class);
                intent.putExtra("questionIds", wrongTaskExamBean.getFalseIds());
                intent.putExtra("isTaskType", "wrongTask");
                intent.putExtra("paperId", "");
                intent.putExtra("classId", "");
                intent.putExtra("isDrag", 2);
                intent.putExtra("taskId", "");
                intent.putExtra("busyworkStatus", "");
                startActivity(intent);
            }
        });
        binding.recyclerviewExam.setAdapter(wrongAdapterExam);
        //*****************************************************************************************/

        Tools.recLoad(this, binding.recyclerviewCuotiExam, 2);
        binding.recyclerviewCuotiExam.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //当手指松开时，让父ScrollView重新拿到触摸权
                binding.scroll.requestDisallowInterceptTouchEvent(false);
            } else {
                //当手指按在ListView上时，让父ScrollView交出触摸权
                binding.scroll.requestDisallowInterceptTouchEvent(true);
            }
            //注意：这里必须返回false，否则无法滑动ListView
            return false;
        });
        //******************************        错题考试Adapter   差异        ********************************/
        wrongAdapterDisExam = new WrongAdapter(this, listWrongTaskDis, new WrongAdapter.MessageInfoClick() {
            @Override
            public void onClick(WrongTaskBean wrongTaskExamBean) {
                Intent intent = new Intent(WrongTaskActivity.this, ExamAnswerSheetActivity.class);
                intent.putExtra("questionIds", wrongTaskExamBean.getFalseIds());
                intent.putExtra("isTaskType", "wrongTask");
                intent.putExtra("paperId", "");
                intent.putExtra("classId", "");
                intent.putExtra("isDrag", 2);
                intent.putExtra("taskId", "");
                intent.putExtra("busyworkStatus", "");
                startActivity(intent);
            }
        });
        binding.recyclerviewCuotiExam.setAdapter(wrongAdapterDisExam);
        //*****************************************************************************************/
        initDatePicker();
        // Starts the textbook, volume and default-filter chain. Until its response arrives the
        // textbook list is empty and btn1 only shows a toast.
        getBookType();//教材
        binding.btn1.setOnClickListener(view -> {//教材选择
            if (listTextbookBean != null && listTextbookBean.size() > 0) {
                // The popup is built in the same response that fills the list. The isShowing check
                // stops a second tap from reopening it while it is open.
                if (textbookPopupWindow != null && !textbookPopupWindow.isShowing()) {
                    textbookPopupWindow.showAsDropDown(binding.btn1, 0, 10);
                }
            } else {
                toast("暂无数据");
            }

        });

        binding.btn2.setOnClickListener(view -> {//册别选择
            // Volumes load only after a textbook's id is known, hence the prompt to pick a
            // textbook first when this list is empty.
            if (listVolumeBean != null && listVolumeBean.size() > 0) {
                if (bookClassificationGradePopupWindow != null && !bookClassificationGradePopupWindow.isShowing()) {
                    bookClassificationGradePopupWindow.showAsDropDown(binding.btn2, 0, 10);
                }
            } else {
                toast("请先选择教材");
            }

        });

        binding.btntime1.setOnClickListener(view -> {
            if(!FunctionUtils.isFastDoubleClick()) {
                // The flag is set before show so the shared picker callback writes the start date.
                // The picker opens at the date the label currently shows.
                dateFlag = 1;
                customDatePicker.show(binding.tvTime1.getText().toString());
            }
        });
        binding.btntime2.setOnClickListener(view -> {
            if(!FunctionUtils.isFastDoubleClick()) {
                // Same as the start button, with flag 2 so the pick lands in the end date.
                dateFlag = 2;
                customDatePicker.show(binding.tvTime2.getText().toString());
            }
        });
        binding.btnQuery.setOnClickListener(view -> {
            // Queries only when both a textbook and a volume are chosen, and otherwise does
            // nothing. The dates are not checked here.
            if (!textbookId.isEmpty() && !volumeId.isEmpty()) {
                getWrongQuestion();
            }
        });
    }
    /**
     * Fetches the default date range. data is read as a two-element array in the order start, end.
     * init runs on success, on a parse failure and on a network error, so the screen is wired even
     * without dates.
     */
    private void getTime() {
        String url = "https://data.study.example/operation/generalData/getDateBySign?dateSign=2";
        Tools.logLook("查询本月日期", url);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", BcUtils.getStudentId());

        Tools.logLook("传输json", Tools.getReqJson(map));

        // The studentId map travels as the JSON body of this GET. The query string already carries
        // the date sign.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(map), response -> {
            Tools.logLook("查询本月日期", response.toString());
            Gson gson = new Gson();
            try {
                JSONArray array =response.getJSONArray("data");
                // Both entries are read before either field is written, so an array shorter than
                // two throws into the catch and leaves both dates unchanged.
                String time1 =array.getString(0);
                String time2 =array.getString(1);
                startDate = time1;
                binding.tvTime1.setText(startDate);
                endDate = time2;
                binding.tvTime2.setText(endDate);
                // Called last, so the labels already show the dates when the filter controls
                // become active.
                init();
            } catch (Exception e) {
                e.printStackTrace();
                init();
            }
        }, error -> {
            dismisProgressDialog();
            // On a network error init still runs, and the dates keep whatever they held.
            init();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Every request in this class sends the device id header, passed through
                // Tools.sendVolleyMap.
                Map<String, String> headers = new HashMap<>();
                String deviceId = GetDeviceId.getDeviceId();
                headers.put("deviceId", deviceId);

                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
    private void initDatePicker() {
        long beginTimestamp = DateFormatUtils.str2Long("2004-07-04", false);
        long currentTs = System.currentTimeMillis();
        // 365*24*60*60 = 31,536,000 still fits in an int. The trailing 1000L makes the last
        // product a long, 31,536,000,000 ms, which would not fit in an int. The end of the range
        // is therefore one year past now.
        long oneYearMs = 365 * 24 * 60 * 60 * 1000L;
        long endTimestamp = currentTs + oneYearMs;
        // 通过时间戳初始化日期，毫秒级别
        customDatePicker = new CustomDatePicker(this, timestamp -> {
            if (dateFlag == 1) {
                startDate = DateFormatUtils.long2Str(timestamp, false);
                binding.tvTime1.setText(startDate);
            } else if (dateFlag == 2) {
                endDate = DateFormatUtils.long2Str(timestamp, false);
                binding.tvTime2.setText(endDate);
            }
        }, beginTimestamp, endTimestamp);

        // 不允许点击屏幕或物理返回键关闭
        customDatePicker.setCancelable(false);
        // 不显示时和分
        customDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        customDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        customDatePicker.setCanShowAnim(false);
    }


    /**
     * 教材选择popupWindow
     */
    PopupWindowListAdapter jiaocai;

    /**
     * Builds the textbook dropdown over listTextbook and keeps its adapter in jiaocai, which
     * getDefaut uses to mark the default textbook. It is called in getBookType's response right
     * after getVolume is queued. Volley delivers responses on the main thread, so jiaocai exists
     * before the volume response can reach getDefaut.
     */
    private void initTextbookPopupWindow() {
        View view = LayoutInflater.from(WrongTaskActivity.this).inflate(R.layout.eject_popupwindow_layout, null);
        ListView lv = view.findViewById(R.id.lv_popopwindow);
        jiaocai = new PopupWindowListAdapter(WrongTaskActivity.this, listTextbook);
        lv.setAdapter(jiaocai);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Picking a textbook clears the volume, reloads the volume list for the new id and closes
        // the popup. Once is_one is true, the volume response selects the first volume and runs
        // the query.
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            jiaocai.setSelectedItem(position);
            // The row position indexes both parallel lists.
            textbookId = listTextbookBean.get(position).getId();

            String item = listTextbook.get(position);
            binding.tvBtn1.setText(item);
            // Cleared first so a volume of the old textbook is not paired with the new textbookId
            // while the new list loads.
            volumeId = "";
            binding.tvBtn2.setText("");
            getVolume("");
            textbookPopupWindow.dismiss();
        });

        // Width comes from the x300 dimension and height wraps the list. Being focusable and
        // outside-touchable with a background lets a tap outside close it.
        textbookPopupWindow = new PopupWindow(getResources().getDimensionPixelSize(R.dimen.x300),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textbookPopupWindow.setContentView(view);
        final Drawable backgroud = ContextCompat.getDrawable(WrongTaskActivity.this, R.color.white_ffffff);
        textbookPopupWindow.setBackgroundDrawable(backgroud);
        textbookPopupWindow.setFocusable(true);
        textbookPopupWindow.setOutsideTouchable(true);
        textbookPopupWindow.setOnDismissListener(() -> {
            textbookPopupWindow.dismiss();
        });
    }

    /**
     * 进入后默认筛选
     */
    private void getDefaut() {
        // Asks the server for the default textbook and volume for this student and date range. The
        // reply's data is one string, textbookId and volumeId joined by a comma, and is split at
        // the first comma: "12,34" gives 12 and 34. With no comma, indexOf returns -1, substring
        // throws, and the catch ends the chain without a query.
        String url = "https://www.study.example/student/homeworkstudentbusywork/getTextbookAndVolume"
                + "?studentId=" + BcUtils.getStudentId()
                + "&startDate=" + startDate
                + "&endDate=" + endDate;
        Tools.logLook("默认筛选", url);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", BcUtils.getStudentId());

        Tools.logLook("传输json", Tools.getReqJson(map));

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                Tools.getReqJson(map), response -> {
            Tools.logLook("默认筛选", response.toString());
            Gson gson = new Gson();
            try {
                if (Tools.getJsonData(response)) {
                    String data = response.getString("data");
                    String textbooks = "";
                    String cebie = "";
                    // An empty string means there is no default. The else branch then queries with
                    // the first textbook and volume chosen earlier.
                    if (!data.equals("")) {

                        int index = data.indexOf(",");
                        textbooks = data.substring(0, index);
                        cebie = data.substring(data.indexOf(",") + 1);

                        Tools.logLook("默认筛选 班级ID", textbooks + "-----");
                        Tools.logLook("默认筛选  册别ID", cebie + "----");

                        // Stored even when no loaded textbook matches it. In that case the label
                        // and highlight stay on the first textbook while later requests use this
                        // id.
                        textbookId = textbooks;

                        //教材
                        for (int i = 0; i < listTextbookBean.size(); i++) {
                            PopupWindowListBean popupWindowListBean = listTextbookBean.get(i);
                            String classIdd = popupWindowListBean.getId().toString();
                            //id和传过来id相同而显示颜色
                            if (classIdd.equals(textbookId)) {
                                jiaocai.setSelectedItem(i);
                                binding.tvBtn1.setText(popupWindowListBean.getName());
                            }
                        }

                        //册别
                        getVolume(cebie);
                    } else {
                        // getVolume(cebie) above ends in getWrongQuestion when its response
                        // arrives, because is_one is already true by then. Without a default,
                        // the query runs here with the current volumeId.
                        getWrongQuestion();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String deviceId = GetDeviceId.getDeviceId();
                headers.put("deviceId", deviceId);

                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 获取教材列表
     */
    private void getBookType() {

        // Loads the school's textbooks, defaults to the first one, then loads its volumes and
        // builds the dropdown.
        String url = "https://www.study.example/student/homeworkstudentbusywork/getTextbookList"
                + "?schoolId=" + BcUtils.getStudentInfo().getSchId();
        Tools.logLook("教材筛选", url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            Tools.logLook("教材筛选", response.toString());
            Gson gson = new Gson();
            try {
                if (Tools.getJsonData(response)) {
                    // Both parallel lists are cleared together so their indexes stay aligned.
                    listTextbookBean.clear();
                    listTextbook.clear();
                    JSONArray data = response.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject itemObject = data.getJSONObject(i);
                        PopupWindowListBean bean = new PopupWindowListBean
                                (itemObject.getString("textbookId"), itemObject.getString("textbook"));

                        listTextbook.add(bean.getName());
                        listTextbookBean.add(bean);
                    }

                    // With an empty data array, get(0) throws and the catch ends the chain. No
                    // volumes, popup or query follow, and btn1 keeps showing the no-data toast.
                    binding.tvBtn1.setText(listTextbook.get(0));

                    // Trimmed here, while ids picked later from the popup come from the bean as
                    // received.
                    textbookId = data.getJSONObject(0).getString("textbookId").trim();
                    getVolume("");

                    // Built after getVolume is queued but before its response can run; see
                    // initTextbookPopupWindow.
                    initTextbookPopupWindow();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String deviceId = GetDeviceId.getDeviceId();
                headers.put("deviceId", deviceId);

                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 获取册别
     */
    private void getVolume(String cebieId) {
        // Reads the textbookId field when it runs, so callers set it first. cebieId names the
        // volume to preselect, or is empty to keep the first one.
        String url = "https://www.study.example/student/homeworkstudentbusywork/getVolumeList"
                + "?textbookId=" + textbookId;
        Tools.logLook("册别筛选", url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            Tools.logLook("册别筛选", response.toString());
            Gson gson = new Gson();
            try {
                if (Tools.getJsonData(response)) {
                    // Both parallel lists are cleared together so popup positions keep mapping to
                    // the right ids.
                    listVolumeBean.clear();
                    listVolume.clear();

                    JSONArray data = response.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject itemObject = data.getJSONObject(i);
                        PopupWindowListBean bean = new PopupWindowListBean
                                (itemObject.getString("volumeId"), itemObject.getString("volume"));

                        listVolume.add(bean.getName());
                        listVolumeBean.add(bean);

                        // The first volume becomes the default whenever the list is not empty.
                        // With an empty list volumeId keeps its value, which is empty after a
                        // textbook pick.
                        if (i == 0) {
                            volumeId = bean.getId();
                            binding.tvBtn2.setText(bean.getName());
                        }
                    }
                    // A requested id replaces the first-volume default when found. If several
                    // entries match, the last one wins, and if none do, the first stays.
                    if (!cebieId.equals("")) {
                        for (int i = 0; i < listVolumeBean.size(); i++) {
                            PopupWindowListBean popupWindowListBean = listVolumeBean.get(i);

                            Tools.logLook("册别筛选popupWindowListBean.getId()", popupWindowListBean.getId());
                            Tools.logLook("册别筛选cebieId", cebieId);

                            String idd = popupWindowListBean.getId().toString();
                            //id和传过来id相同而显示颜色
                            if (idd.equals(cebieId)) {
                                volumeId = popupWindowListBean.getId();
                                binding.tvBtn2.setText(popupWindowListBean.getName());
                            }
                        }
                    }
                    // Rebuilt on every response so the dropdown matches the new list.
                    initBookClassificationGradePopupWindow();

                    // On the first response only, the server default is fetched. It comes back
                    // here through getVolume(cebie) and, with is_one now true, runs the query.
                    // Setting the flag after the call is enough because getDefaut only queues a
                    // request.
                    if(!is_one) {
                        getDefaut();
                        is_one = true;
                    }else{
                        getWrongQuestion();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String deviceId = GetDeviceId.getDeviceId();
                headers.put("deviceId", deviceId);

                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 错题本查询
     */
    private void getWrongQuestion() {
        // All six parameters are read from the fields at this moment, so a filter change made
        // after this call is not part of this request.
        String url = "https://www.study.example/student/homeworkstudentbusywork/getWrongQuestion"
                + "?studentId=" + BcUtils.getStudentId()
                + "&textbookId=" + textbookId
                + "&volumeId=" + volumeId
                + "&schoolId=" + BcUtils.getStudentInfo().getSchId()
                + "&startDate=" + startDate
                + "&endDate=" + endDate;
        Tools.logLook("错题本页面查询", url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            Tools.logLook("错题本页面查询", response.toString());
            Gson gson = new Gson();
            try {
                // The flag picks the layout. With "2", the knowledge and exam sections show and
                // the weak-point and task sections hide. Any other value does the reverse.
                JSONObject data = response.getJSONObject("data");
                String disExam = data.getString("flag");

                if(disExam.equals("2")){
                    // In this branch listWrongTask is not cleared. It keeps its last contents
                    // behind the hidden task section.
                    binding.linknowledge.setVisibility(View.VISIBLE);
                    binding.linPoints.setVisibility(View.VISIBLE);
                    binding.linweak.setVisibility(View.GONE);
                    binding.lintask.setVisibility(View.GONE);
                    binding.lintaskExam.setVisibility(View.VISIBLE);

                    //***********************    错题列表 考试     **************************************/
                    listWrongTaskExam.clear();
                    JSONArray falseList = data.getJSONArray("falseList2");
                    for (int i = 0; i < falseList.length(); i++) {
                        // Each array element is taken back as JSON text and parsed by Gson into a
                        // bean.
                        WrongTaskExamBean wrongTaskExamBean = gson.fromJson(falseList.getString(i), WrongTaskExamBean.class);
                        listWrongTaskExam.add(wrongTaskExamBean);
                    }
                    // An empty list swaps the list view for its placeholder, so only one of the
                    // two is visible.
                    if (listWrongTaskExam.isEmpty()) {
                        binding.linNoExam.setVisibility(View.VISIBLE);
                        binding.recyclerviewExam.setVisibility(View.GONE);
                    } else {
                        binding.linNoExam.setVisibility(View.GONE);
                        binding.recyclerviewExam.setVisibility(View.VISIBLE);
                    }

                    //***********************    饼状图 列表     **************************************/
                    JSONArray typeArray1 = data.getJSONArray("pieList2");
                    if (typeArray1.length() == 0) {
                        binding.linNoCharsExam.setVisibility(View.VISIBLE);
                        binding.pieChartAllExam.setVisibility(View.GONE);
                    } else {
                        binding.linNoCharsExam.setVisibility(View.GONE);
                        binding.pieChartAllExam.setVisibility(View.VISIBLE);

                        List<String> listTitle = new ArrayList<>();
                        List<Float> listScore = new ArrayList<>();

                        for (int i = 0; i < typeArray1.length(); i++) {
                            JSONObject object = typeArray1.getJSONObject(i);
                            listTitle.add(object.getString("knowledgeName"));
                            // falsePercent is read as text and parsed, so "25.5" becomes 25.5f. A
                            // non-numeric value throws, and the rest of the update stops in the
                            // catch.
                            listScore.add(Float.parseFloat(object.getString("falsePercent").toString().trim()));
                        }
                        // Titles and scores are added in the same loop, so the chart method gets
                        // lists of equal length.
                        initPieChartAllExam(listTitle,listScore);
                    }

                    //***********************    错题列表 考试 差异    **************************************/
                    listWrongTaskDis.clear();
                    // Same key as the task list of the other layout, but kept in its own list and
                    // adapter.
                    JSONArray falseList1= data.getJSONArray("falseList");
                    for (int i = 0; i < falseList1.length(); i++) {
                        WrongTaskBean wrongTaskBean = gson.fromJson(falseList1.getString(i), WrongTaskBean.class);
                        listWrongTaskDis.add(wrongTaskBean);
                    }
                    if (listWrongTaskDis.isEmpty()) {
                        binding.linNoCuotiExam.setVisibility(View.VISIBLE);
                        binding.recyclerviewCuotiExam.setVisibility(View.GONE);
                    } else {
                        binding.linNoCuotiExam.setVisibility(View.GONE);
                        binding.recyclerviewCuotiExam.setVisibility(View.VISIBLE);
                    }

                }else {
                    // In this branch the two exam lists are not cleared and keep their last
                    // contents behind hidden sections.
                    binding.linknowledge.setVisibility(View.GONE);
                    binding.linPoints.setVisibility(View.GONE);
                    binding.lintaskExam.setVisibility(View.GONE);
                    binding.linweak.setVisibility(View.VISIBLE);
                    binding.lintask.setVisibility(View.VISIBLE);
                    //***********************    错题列表     **************************************/
                    listWrongTask.clear();
                    JSONArray falseList = data.getJSONArray("falseList");
                    for (int i = 0; i < falseList.length(); i++) {
                        WrongTaskBean wrongTaskBean = gson.fromJson(falseList.getString(i), WrongTaskBean.class);
                        listWrongTask.add(wrongTaskBean);
                    }
                    if (listWrongTask.isEmpty()) {
                        binding.linNoCuoti.setVisibility(View.VISIBLE);
                        binding.recyclerviewCuoti.setVisibility(View.GONE);
                    } else {
                        binding.linNoCuoti.setVisibility(View.GONE);
                        binding.recyclerviewCuoti.setVisibility(View.VISIBLE);
                    }
                }

                //***********************    错题 订正信息     **************************************/
                String falseNum = data.getString("falseNum");
                String trueNum = data.getString("trueNum");
                // Counts are shown as received and are read for both layouts.
                binding.tvCuoti.setText("总错题："+falseNum);
                binding.tvDingzheng.setText("订正数："+trueNum);

                //***********************    饼状图 列表     **************************************/
                JSONArray typeArray = data.getJSONArray("pieList");
                // This chart labels slices with typeName, while the exam chart uses knowledgeName.
                if (typeArray.length() == 0) {
                    binding.linNoCharts.setVisibility(View.VISIBLE);
                    binding.pieChartAll.setVisibility(View.GONE);
                } else {
                    binding.linNoCharts.setVisibility(View.GONE);
                    binding.pieChartAll.setVisibility(View.VISIBLE);

                    List<String> listTitle = new ArrayList<>();
                    List<Float> listScore = new ArrayList<>();

                    for (int i = 0; i < typeArray.length(); i++) {
                        JSONObject object = typeArray.getJSONObject(i);
                        listTitle.add(object.getString("typeName"));
                        listScore.add(Float.parseFloat(object.getString("falsePercent").toString().trim()));
                    }
                    initPieChartAll(listTitle,listScore);
                }

                //***********************    薄弱知识点列表     **************************************/
                listBoruoTask.clear();
                // Weak points are parsed for both layouts, even while linweak is hidden.
                JSONArray weakList = data.getJSONArray("weakList");
                for (int i = 0; i < weakList.length(); i++) {
                    WrongBoruoBean wrongTaskBean = gson.fromJson(weakList.getString(i), WrongBoruoBean.class);
                    listBoruoTask.add(wrongTaskBean);
                }
                if (listBoruoTask.isEmpty()) {
                    binding.linNoBoruo.setVisibility(View.VISIBLE);
                    binding.recyclerviewBoruo.setVisibility(View.GONE);
                } else {
                    binding.linNoBoruo.setVisibility(View.GONE);
                    binding.recyclerviewBoruo.setVisibility(View.VISIBLE);
                }


                // All four are notified after every list is refilled, whichever layout the flag
                // chose.
                wrongAdapterExam.notifyDataSetChanged();
                wrongAdapterDisExam.notifyDataSetChanged();
                wrongAdapter.notifyDataSetChanged();
                wrongBoruoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any missing key or unparsable number lands here. The rest of the update is
                // skipped, but the adapters are refreshed so they match any list already cleared.
                e.printStackTrace();
                // wrongAdapterDisExam is created last in init, so a non-null value means all four
                // adapters exist and the calls below cannot hit null.
                if (wrongAdapterDisExam != null) {
                    wrongAdapterExam.notifyDataSetChanged();
                    wrongAdapterDisExam.notifyDataSetChanged();
                    wrongAdapter.notifyDataSetChanged();
                    wrongBoruoAdapter.notifyDataSetChanged();
                }
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String deviceId = GetDeviceId.getDeviceId();
                headers.put("deviceId", deviceId);

                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 饼状图
     * @param title list参数
     * @param scoreList 错题百分比
     */
    public void initPieChartAll(List<String> title, List<Float> scoreList) {

        // Rebuilds the chart from scratch on each call. title and scoreList are read by the same
        // index, so scoreList must be at least as long as title.
        PieChart pieChartAll = findViewById(R.id.pie_chart_all);

        // 是否将百分比直接展示出来
        pieChartAll.setUsePercentValues(true);
        // 是否将文字标记 于 圆圈 上
        pieChartAll.setDrawEntryLabels(true);
        // 显示空数据页面显示文字
        pieChartAll.setNoDataText("学员暂无错题");

        Description description = pieChartAll.getDescription();
        description.setEnabled(false);


        // 图表上下左右距离
        pieChartAll.setExtraOffsets(5f, 10f, 5f, 5f);
        // 设置拖拽惯性，为0时，没有惯性
        pieChartAll.setDragDecelerationFrictionCoef(0.95f);


        // 中心圆孔是否绘制
        pieChartAll.setDrawHoleEnabled(false);
        // 描述，默认在图表右下角显示
        pieChartAll.getDescription().setEnabled(false);
        pieChartAll.getLegend().setEnabled(false);

        // 是否在中间绘制描述性文字
        pieChartAll.setDrawCenterText(false);


        // 设置图旋转角度
        pieChartAll.setRotationAngle(0f);
        pieChartAll.setRotationEnabled(true);
        // A tap highlights the slice under it, pushed outward by the selection shift set below.
        pieChartAll.setHighlightPerTapEnabled(true);

        // 标签字体颜色
        pieChartAll.setEntryLabelColor( getResources().getColor(R.color.gray_4D5364));
        pieChartAll.setEntryLabelTextSize(11);

        // In percent mode a slice shows its score's share of the total, not the raw falsePercent:
        // scores 30 and 10 display as 75% and 25%.
        ArrayList<PieEntry> yValues = new ArrayList<>();
        for (int i = 0; i < title.size(); i++) {
            yValues.add(new PieEntry(scoreList.get(i), title.get(i)));
        }

        // An empty label is fine because the legend is disabled above.
        PieDataSet dataSet = new PieDataSet(yValues, "");

        // 每个部分之间的差距
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();
        int colorsArr[] = new int[]{
                R.color.green_4ecec4, R.color.blue_0c73fb, R.color.blue_6c79f5, R.color.purple_ec4899, R.color.yellow_facc15};
        // Five colors. The data set cycles them by slice index, so a sixth slice reuses the first
        // color.
        for (int i = 0; i < colorsArr.length; i++) {
            colors.add(getResources().getColor(colorsArr[i]));
        }
        dataSet.setColors(colors);


        // Value lines start at 80% of the slice radius and lead out to the labels placed outside
        // the slices below.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        // 数据连接线长度
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(.5f);
        // 设置Xvalue的显示位置，默认在饼图内部，改为在外部，
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setDrawValues(true);
        dataSet.setValueLineColor(getResources().getColor(R.color.gray_999999));

        PieData pieData = new PieData(dataSet);
        // PercentFormatter is given the chart so it can see percent mode and add the % sign.
        pieData.setValueFormatter(new PercentFormatter(pieChartAll));
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(getResources().getColor(R.color.gray_999999));
        pieChartAll.setData(pieData);
        // undo all highlights
        pieChartAll.highlightValues(null);
        // invalidate redraws with the new data. animateY then sweeps the chart in over 1400 ms.
        pieChartAll.invalidate();
        pieChartAll.animateY(1400);
    }

    /**
     * 饼状图  考试知识点
     * @param title list参数
     * @param scoreList 错题百分比
     */
    public void initPieChartAllExam(List<String> title, List<Float> scoreList) {

        // Same setup as initPieChartAll, drawn on the exam knowledge chart with data from
        // pieList2.
        PieChart pieChartAllExam = findViewById(R.id.pie_chart_all_Exam);

        // 是否将百分比直接展示出来
        pieChartAllExam.setUsePercentValues(true);
        // 是否将文字标记 于 圆圈 上
        pieChartAllExam.setDrawEntryLabels(true);
        // 显示空数据页面显示文字
        pieChartAllExam.setNoDataText("学员暂无错题");

        Description description = pieChartAllExam.getDescription();
        description.setEnabled(false);


        // 图表上下左右距离
        pieChartAllExam.setExtraOffsets(5f, 10f, 5f, 5f);
        // 设置拖拽惯性，为0时，没有惯性
        pieChartAllExam.setDragDecelerationFrictionCoef(0.95f);


        // 中心圆孔是否绘制
        pieChartAllExam.setDrawHoleEnabled(false);
        // 描述，默认在图表右下角显示
        pieChartAllExam.getDescription().setEnabled(false);
        pieChartAllExam.getLegend().setEnabled(false);

        // 是否在中间绘制描述性文字
        pieChartAllExam.setDrawCenterText(false);


        // 设置图旋转角度
        pieChartAllExam.setRotationAngle(0f);
        pieChartAllExam.setRotationEnabled(true);
        pieChartAllExam.setHighlightPerTapEnabled(true);

        // 标签字体颜色
        pieChartAllExam.setEntryLabelColor( getResources().getColor(R.color.gray_4D5364));
        pieChartAllExam.setEntryLabelTextSize(11);

        ArrayList<PieEntry> yValues = new ArrayList<>();
        // Same index pairing as initPieChartAll; the caller builds both lists in one loop so their
        // lengths match.
        for (int i = 0; i < title.size(); i++) {
            yValues.add(new PieEntry(scoreList.get(i), title.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(yValues, "");

        // 每个部分之间的差距
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();
        int colorsArr[] = new int[]{
                R.color.green_4ecec4, R.color.blue_0c73fb, R.color.blue_6c79f5, R.color.purple_ec4899, R.color.yellow_facc15};
        // Same five-color cycle as the other chart, so slices at the same index share a color
        // across both.
        for (int i = 0; i < colorsArr.length; i++) {
            colors.add(getResources().getColor(colorsArr[i]));
        }
        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        // 数据连接线长度
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.5f);
        // 设置Xvalue的显示位置，默认在饼图内部，改为在外部，
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setDrawValues(true);
        dataSet.setValueLineColor(getResources().getColor(R.color.gray_999999));

        PieData pieData = new PieData(dataSet);
        // Formatter bound to this chart so its values also show with the % sign.
        pieData.setValueFormatter(new PercentFormatter(pieChartAllExam));
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(getResources().getColor(R.color.gray_999999));
        pieChartAllExam.setData(pieData);
        // undo all highlights
        pieChartAllExam.highlightValues(null);
        // Redraw, then the same 1400 ms sweep as the other chart.
        pieChartAllExam.invalidate();
        pieChartAllExam.animateY(1400);
    }

    /**
     * 册别选择
     */
    private void initBookClassificationGradePopupWindow() {
        // Builds a new volume dropdown over listVolume on each call. The previous popup object is
        // replaced, so the next btn2 tap shows the current list.
        View view = LayoutInflater.from(WrongTaskActivity.this).inflate(R.layout.eject_popupwindow_layout, null);
        ListView lv = view.findViewById(R.id.lv_popopwindow);
        PopupWindowListAdapter adapter = new PopupWindowListAdapter(WrongTaskActivity.this, listVolume);
        lv.setAdapter(adapter);
        // -1 matches no row position, so the new list starts with no row marked.
        adapter.setSelectedItem(-1);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Picking a volume queries right away with the current textbook and dates, then closes the
        // popup.
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            adapter.setSelectedItem(position);
            volumeId = listVolumeBean.get(position).getId();

            String item = listVolume.get(position);
            binding.tvBtn2.setText(item);

            getWrongQuestion();

            bookClassificationGradePopupWindow.dismiss();
        });

        // Same size and dismiss settings as the textbook dropdown: x300 wide, wrapping the list,
        // closed by a tap outside.
        bookClassificationGradePopupWindow = new PopupWindow(getResources().getDimensionPixelSize(R.dimen.x300),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bookClassificationGradePopupWindow.setContentView(view);
        final Drawable backgroud = ContextCompat.getDrawable(WrongTaskActivity.this, R.color.white_ffffff);
        bookClassificationGradePopupWindow.setBackgroundDrawable(backgroud);
        bookClassificationGradePopupWindow.setFocusable(true);
        bookClassificationGradePopupWindow.setOutsideTouchable(true);
        bookClassificationGradePopupWindow.setOnDismissListener(() -> {
            bookClassificationGradePopupWindow.dismiss();
        });

    }

}
