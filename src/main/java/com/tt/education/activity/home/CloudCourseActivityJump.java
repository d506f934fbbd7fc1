/*
 * Turns a cloud course passed in the launching intent into a running live class through two
 * chained POST requests, then closes itself. init shows a loading dialog and hands the course bean
 * to liveIdInit, which asks the server for the course's liveId. Only when that response passes
 * Tools.getJsonData and its code equals Constants.code does it call getstuListNew. That second
 * request sends the liveId with session settings and gets back the class members and a signed
 * class address, which initKetang puts into a ClassConfig for App.styleUpime.launchLiveClass. A
 * failed check finishes the activity, and network errors go to checkError.
 */
package com.tt.education.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.briretix.data.User;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.IBoardCallback;
import cn.briretix.upime.ILiveClassListener;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeBoardData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.activity.BaseActivity;
import com.tt.education.constans.App;
import com.tt.education.constans.Constants;
import com.tt.education.javabean.CloudCourseBean;
import com.tt.education.javabean.CloudStuBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.Arith;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudCourseActivityJump extends BaseActivity {

    /**
     * Class members built from the second response; the list is cleared before each fill and
     * handed to the live class as its member list.
     */
    ArrayList<User> cloudStuList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        createLoadingDialog(this, "加载中", true);
        // The launching intent must carry a Serializable extra under "CloudCourseBean"; with no
        // extras at all, getExtras() returns null and this line throws.
        CloudCourseBean cloudCourseBean = (CloudCourseBean) getIntent().getExtras().getSerializable("CloudCourseBean");
        liveIdInit(cloudCourseBean);

    }

    /**
     * Fills a ClassConfig from the signed class address and the member list, starts the live class
     * and then finishes this activity; the user name comes from BcUtils, the same source used for
     * userName in the sign request.
     */
    public void initKetang(String classUrl,ArrayList<User> cloudStuList) {
  
        ClassConfig config = new ClassConfig();
        config.classURL = classUrl;
        config.features |= 0x1e;
        config.host = "http://www.briretix.cn";
        config.userName = BcUtils.getStudentInfo().getStName();
        config.classMember = cloudStuList;

        // Of the listener callbacks, only onExited does anything, and it only logs the exit code
        // and message.
        App.styleUpime.launchLiveClass(config, new ILiveClassListener() {

            @Override
            public void onSkinChanged(int style) {

            }

            @Override
            public void onUpimeBoardSaved(Context context, UpimeBoardData boardData, IBoardCallback callback) {

            }

            @Override
            public void onLiveClassReady(UpimeBoard upimeBoard) {

            }

            @Override
            public void onExited(int code, String message) {
                Log.i("退出课堂",code+"----"+message);
            }
        });
        // finish() runs as soon as launchLiveClass returns, so this activity does not wait for the
        // class; the later exit is seen only through onExited.
        finish();
    }

    /**
     * Asks the server for the course's liveId; the body carries courseId and studentId, and Volley
     * delivers the response on the main thread.
     */
    private void liveIdInit(CloudCourseBean cloudCourseBean) {
        Tools.logLook("校验liveID", "https://www.school-platform.example/student/cloud/getCourseLiveId");
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", cloudCourseBean.getCourseId());
        map.put("studentId", BcUtils.getStudentId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school-platform.example/student/cloud/getCourseLiveId", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("校验liveID", response.toString());
                Gson gson = new Gson();
                // The dialog is dismissed before parsing, so a parse failure below still leaves
                // the screen without a spinner.
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        // A response that passes the check but has a code other than
                        // Constants.code shows the server's msg, sets RESULT_OK and closes without
                        // starting a class.
                        if (!response.getString("code").equals(Constants.code)) {
                            toast(response.getString("msg"));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            JSONObject jsonObject = response.getJSONObject("data");
                            String liveId = jsonObject.getString("liveId");
                            getstuListNew(liveId,cloudCourseBean);
                        }
                    } else {
                        // When Tools.getJsonData rejects the response, the activity closes with no
                        // result set and no message from this code.
                        finish();
                    }
                } catch (Exception e) {
                    // Exceptions, such as a missing data or liveId key, are only printed; the
                    // activity then stays open with no dialog.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request sends a deviceId header and lets Tools.sendVolleyMap build the
                // final header map from it.
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Requests the member list and class signature for the liveId; the outer body holds liveId
     * plus a nested map of session settings under the key "map".
     */
    private void getstuListNew(String liveId,CloudCourseBean c) {

        createLoadingDialog();
        Tools.logLook("取得云课堂学员列表", "https://www.school-platform.example/student/cloud/getStudentListAndSign");
        Map<String, Object> map = new HashMap<>();
        map.put("liveId", liveId);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("appType", "liveclassSDK");
        map1.put("userType", "listener");
        map1.put("meetingType", "private");
        map1.put("mediaType", "video");
        map1.put("meetingId", liveId);
        map1.put("onClose", "back");
        // beginTime and endTime are parsed from the bean's strings as doubles and passed to
        // Arith.div with 1000.0; a null or non-numeric value throws here, before the request is
        // queued and outside any catch.
        map1.put("beginTime", Arith.div(Double.parseDouble(c.getBeginTime()),1000.0));
        map1.put("endopTime", "");
        map1.put("endTime",  Arith.div(Double.parseDouble(c.getEndTime()),1000.0));
        map1.put("userName",  BcUtils.getStudentInfo().getStName());
        // loginName joins a fixed prefix and the student id, so student id 42 gives "listener_42".
        map1.put("loginName", "listener" + "_" + BcUtils.getStudentId());
        map1.put("topic",  c.getClassName());
        map1.put("enableDelay", true);

        // The nested map is stored as a value of the outer map, so Tools.getReqJson receives both
        // levels together.
        map.put("map", map1);
        Tools.logLook("传输json",map.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school-platform.example/student/cloud/getStudentListAndSign", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("取得云课堂学员列表", response.toString());
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // On a failed check the activity finishes without launching.
                    if (Tools.getJsonData(response)) {
                        // Clearing first keeps members from an earlier response from being added
                        // twice.
                        cloudStuList.clear();
                        JSONObject object = response.getJSONObject("data");
                        JSONArray jsonArray = object.getJSONArray("studentList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Gson parses each studentList entry into a CloudStuBean, whose fields
                            // are copied one by one into the SDK's User type: login name, display
                            // name, role and avatar.
                            CloudStuBean cloudStuBean = gson.fromJson(jsonArray.getString(i), CloudStuBean.class);
                            User user = new User();
                            user.setLoginName(cloudStuBean.getLoginName());
                            user.setName(cloudStuBean.getUserName());
                            user.setRole(cloudStuBean.getRoleType());
                            user.avatar = cloudStuBean.getImageUrl();
                            cloudStuList.add(user);
                        }
                        // The class address is the string at data.sign.sign; it becomes
                        // ClassConfig.classURL.
                        JSONObject jsonObject = object.getJSONObject("sign");
                        String classUrl = jsonObject.getString("sign");
                        initKetang(classUrl,cloudStuList);
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    // A parse failure is only printed; the activity stays open and no class
                    // starts.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

}
