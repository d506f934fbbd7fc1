/*
 * Keeps small app settings and session data as strings in a key-value store from
 * PrivateShardedPreference, through static setter and getter pairs that all share the static ps
 * field. bcLoad must run before anything else, because every other method uses ps and would throw
 * NullPointerException while it is still null. Setters pass the store's boolean result to
 * login_Txt, which only logs it. Getters return a default chosen per key when nothing is stored,
 * and a few of them parse stored JSON with Gson into beans or lists.
 */
package com.tt.education.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tt.education.javabean.AiTeacherBean;
import com.tt.education.javabean.LogInStudentBean;
import com.tt.education.javabean.StudentUserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 功能描述：本地数据保存工具类
 * 说明：使用PrivateShardedPreference存储本地小数据
 * 1.不需要先存储，直接保存
 * 2.取之前需要判空
 */

public class BcUtils {
    /**
     * Set by bcLoad; the other methods here read ps rather than this field.
     */
    public static Context context;
    /**
     * Store shared by every getter and setter; it stays null until bcLoad runs.
     */
    public static PrivateShardedPreference ps;

    /**
     * 功能描述 初始化
     */
    public static void bcLoad(Context context) {
        BcUtils.context = context;
        ps = PrivateShardedPreference.getInstance(context);
        Log.i("load", "初始化");
    }
    /**
     * 功能描述 存储phone
     */
    public static void setPhone(String phone) {
        // Like every setter here, the put result goes to login_Txt, so a failed write is only
        // logged and the caller is never told.
        login_Txt(ps.putString("phone", phone));
    }

    /**
     * 功能描述 获取存储的phone
     */
    public static String getPhone() {
        // An empty string means no phone has been stored yet.
        return ps.getString("phone", "");
    }
    /**
     * 功能描述 存储speechType
     */
    public static void setSpeechType(String speechType) {

        login_Txt(ps.putString("speechType", speechType));
    }

    /**
     * 功能描述 获取存储的speechType
     */
    public static String getSpeechType() {

        // Returns "1" when unset, so callers see that value until setSpeechType is called.
        return ps.getString("speechType", "1");

    }

    public static void setRememberPwd(String rememberPwd) {

        login_Txt(ps.putString("rememberpwd", rememberPwd));
    }

    public static String getRememberPwd() {
        // The "no_found" default marks a missing value, so callers must compare against it rather
        // than against null or an empty string.
        return ps.getString("rememberpwd", "no_found");
    }

    public static void setPwd(String pwd) {

        login_Txt(ps.putString("setpwd", pwd));
    }

    public static String getPwd() {
        return ps.getString("setpwd", "no_found");
    }

    public static void setOssUrl(String ossUrl) {

        login_Txt(ps.putString("addossUrl", ossUrl));
    }

    public static String getOssUrl() {
        return ps.getString("addossUrl", "no_found");
    }

    public static void setOssId(String ossId) {

        login_Txt(ps.putString("addossId", ossId));
    }

    public static String getOssId() {
        // Falls back to a fixed literal instead of an empty or "no_found" marker, so only a
        // comparison with that literal shows whether setOssId was ever called.
        return ps.getString("addossId", "YOUR_OSS_ACCESS_KEY_ID");
    }

    public static void setOssKey(String ossKey) {

        login_Txt(ps.putString("addossKey", ossKey));
    }

    public static String getOssKey() {
        return ps.getString("addossKey", "YOUR_OSS_ACCESS_KEY_SECRET");
    }

    public static void setOsslogOssUrl(String logOssUrl) {

        login_Txt(ps.putString("logOssUrl", logOssUrl));
    }

    public static void setOssUploadOssUrl(String uploadOssUrl) {

        login_Txt(ps.putString("UploadOssUrl", uploadOssUrl));
    }

    public static void setOssBucketName(String bucketName) {

        login_Txt(ps.putString("BucketName", bucketName));
    }

    public static void setOssLogBucketName(String logBucketName) {

        login_Txt(ps.putString("LogBucketName", logBucketName));
    }

    /*
        是否是第一次使用
     */
    public static void setfirst(String info) {
        login_Txt(ps.putString("first", info));
    }

    public static String getfirst() {
        return ps.getString("first", "no_found");
    }

    public static void setHeadImg(String info) {
        login_Txt(ps.putString("headimg", info));
    }

    public static String getHeadImg() {
        // "nohead" marks that no head image has been stored.
        return ps.getString("headimg", "nohead");
    }

    /**
     * 功能描述 存储openid
     */
    public static void setOpenId(String openId) {

        login_Txt(ps.putString("openid", openId));
    }

    /**
     * 功能描述 获取存储的openid
     */
    public static String getOpenId() {
        return ps.getString("openid", "");
    }

    public static void setAiTeacherInfo(String aiTeacherInfo) {

        login_Txt(ps.putString("aiTeacherInfo", aiTeacherInfo));
    }

    /**
     * Stored text is logged, then parsed by Gson. Null is returned when the "no" default comes
     * back, which also happens if the stored value is literally "no".
     */
    public static AiTeacherBean getAiTeacherInfo() {
        Gson gson = new Gson();
        String string = ps.getString("aiTeacherInfo", "no");
        Log.i("用户信息", string + "打印完成");
        if (string.equals("no")) {
            return null;
        } else {
            return gson.fromJson(string, AiTeacherBean.class);
        }
    }

    /**
     * 功能描述 存储student账户信息列表
     */
    public static void setStudentInfoList(String studentUser) {

        login_Txt(ps.putString("student_list", studentUser));
    }

    /**
     * Expects the stored text to be a JSON array; each element is read back as a string and parsed
     * by Gson into a bean. For example, [{...},{...}] yields two beans. If the text is not a JSON
     * array, including the empty default, the JSONException is printed and an empty list is
     * returned.
     */
    public static List<StudentUserInfoBean> getStudentUserInfoList() {
        Gson gson = new Gson();
        String studentInfo = ps.getString("student_list", "");
        List<StudentUserInfoBean> studentUserList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(studentInfo);
            for (int i = 0; i<jsonArray.length();i++)
                studentUserList.add(gson.fromJson(jsonArray.getString(i), StudentUserInfoBean.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return studentUserList;
    }

    /**
     * 功能描述 存储登录的student账户列表
     */
    public static void setLogInStudentInfoList(String studentLogInUser) {

        login_Txt(ps.putString("student_login_list", studentLogInUser));
    }

    //获取登录的student账户列表
    public static List<LogInStudentBean> getLogInStudentUserInfoList() {
        Gson gson = new Gson();
        String studentLogInInfo = ps.getString("student_login_list", "");
        List<LogInStudentBean> studentLogInUserList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(studentLogInInfo);
            for (int i = 0; i<jsonArray.length();i++)
                studentLogInUserList.add(gson.fromJson(jsonArray.getString(i), LogInStudentBean.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return studentLogInUserList;
    }

    public static void setStudentInfo(String studentUser) {

        login_Txt(ps.putString("student_info", studentUser));
    }

    /**
     * Unlike getAiTeacherInfo, this returns a new empty bean rather than null when nothing is
     * stored, so callers need no null check but must tell an empty bean from real data.
     */
    public static StudentUserInfoBean getStudentInfo() {
        Gson gson = new Gson();
        String string = ps.getString("student_info", "no");
        Log.i("用户信息", string + "打印完成");
        if (string.equals("no")) {
            return new StudentUserInfoBean();
        } else {
            return gson.fromJson(string, StudentUserInfoBean.class);
        }
    }

    /**
     * 功能描述 存储student id
     */
    public static void setStudentId(String studentId) {

        login_Txt(ps.putString("student_id", studentId));
    }

    /**
     * 功能描述 获取student id
     */
    public static String getStudentId() {
        return ps.getString("student_id", "");
    }

    /**
     * 功能描述 存储是否使用新版练习、任务接口
     */
    public static void setIsUseNewTask(String isUseNew) {

        login_Txt(ps.putString("isUseNewTask", isUseNew));
    }

    /**
     * 功能描述 获取是否使用新版练习、任务接口
     */
    public static String getIsUseNewTask() {

        // Defaults to "1" when setIsUseNewTask was never called.
        return ps.getString("isUseNewTask", "1");
    }

    public static void setYunyingPid(String pid) {

        login_Txt(ps.putString("yunyingtest", pid));
    }

    public static String getYunyingPid() {
        return ps.getString("yunyingtest", "");
    }

    public static void setPid(String pid) {

        login_Txt(ps.putString("parentId", pid));
    }

    public static String getPid() {
        // Reads the key twice, once for the log and once for the result.
        Log.i("家长ID", ps.getString("parentId", ""));
        return ps.getString("parentId", "");
    }

    /**
     * 功能描述 删除全部数据
     */
    public static void deleteAll() {
        // Clears every key, so afterwards each getter returns its default; the System.gc call only
        // requests a collection.
        ps.cleanData();
        System.gc();
    }

    /**
     * 功能描述  删除一条数据
     */
    public static void deleteId(String key) {
        // key must be one of the literal key strings used above, such as "student_id", not a
        // method name.
        ps.remove(key);
    }

    public static String getAddress_gone() {
        return ps.getString("address_gone", "");
    }

    //文本返回状态
    public static void login_Txt(Boolean bol) {
        // Only logs the outcome; a null Boolean would throw NullPointerException on unboxing.
        if (bol) {
            Log.i("tag", "成功");
        } else {
            Log.i("tag", "失败");
        }
    }
}
