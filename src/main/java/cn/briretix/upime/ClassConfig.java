/*
 * Holds the settings of one live class and writes most of them into a query map. Callers set the
 * public fields, then addConfigToMap adds them to the map it is given, after the superclass has
 * added its own entries. The booleans it handles, platform and chatMsgPopup are written every
 * time, even at their defaults. The toolbox, remind, red packet and permission values are written
 * only when positive, the web view list as one JSON array string, and the isolated group only when
 * set. The class URL, user name, features, skin id, invite code, host, token and class members are
 * left out; launchLiveClass in StyleUpime reads those fields directly.
 */
package cn.briretix.upime;

import cn.briretix.data.User;

import com.briretix.plogger.upime.UpimeLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassConfig extends UpimeConfig {
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = this.getClass().getSimpleName();

    /// 进入课堂后是否允许本地打开PPT，默认为true
    public boolean allowLocalPPT = true;
    /// 不再使用的变量。不要修改他的值
    public boolean isMultiClass = false;

    public boolean enableSendMessage = true;

    /**
     * Has no initializer, so it starts as false; addConfigToMap writes it on every call.
     */
    public boolean supportBlueToothConnect;

    /**
     * Not written by addConfigToMap; launchLiveClass passes it unchanged as the "features" Intent
     * extra.
     */
    public int features;
    /**
     * 工具箱选项，默认全部开启
     */
    public int toolboxItems = UpimeConfig.ToolBoxItem.ALL.getValue();

    public boolean hideOtherClient = false;

    /**
     * 课堂结束前time分钟提醒
     * 说明：提醒时机有两次 一，开始上课x分钟后开始提醒 二，离下课还有y分钟开始提醒
     * eg：一节课时间为45分钟，设置为7，在开始上课7分钟后，提醒一次，在差7分钟下课时再提醒一次
     */
    public int endRemindTime = 0;
    /**
     * 红包填写上线 默认没值 或0无上限可自定义设置
     */
    public int redPacketLimit = 0;

    public boolean supportSelect = true;

    /**
     * 是否为移动授课，默认为false
     */
    public boolean mobileTeaching = false;

    /**
     * 课堂类型，默认为 briretix
     */
    public String platform = "briretix";

    /**
     * 设置上课默认权限
     * 0： 默认正常
     * 1：只读权限 【禁止音视频、画笔涂画】操作
     * 2：禁止操作 【禁止音视频、画笔涂画、底部信息】操作
     */
    public int defaultPermission = 0;
    /**
     * 老师/助教默认打开前置摄像头 该设置可以与图文直播场景同时设置
     * 默认为true 默认打开前置摄像头
     */
    public boolean residentCamera = true;
    /**
     * true-支持辅音视频  false-不支持辅音视频 默认为true
     */
    public boolean auxiliaryCamera = true;

    /**
     * 添加老师和助教的信息
     */
    public ArrayList<User> classMember;

    /**
     * 图文直播课堂中是否启用签到，默认为false
     */
    public boolean enableLiveSign = false;

    /**
     * 图文直播课堂中是否显示课堂结束后的签到选项
     * 默认为false,不显示，当开启课堂结束后签到的话，签到选项只能在上课中开启
     */
    public boolean enableLiveOfflineSign = false;

    /**
     * 是否显示老师/助教栏，默认为true, 显示教师栏
     */
    public boolean showTeacherMember = true;

    /**
     * 是否显示学生小助手，学生小助手是由老师或者助教置顶指定，
     * 默认为true ，副教师栏将学生小助手显示出来
     */
    public boolean showAssistantMember = true;

    /**
     * 是否为直播课模式，默认为false
     */
    public boolean liveConnect = false;
    /**
     * 切换摄像头时是否优先使用后置摄像头
     * true-->rear camera first default is false
     */
    public boolean shouldOpenCamera = false;
    /**
     * 是否打开后置摄像头，默认为false true-->后置 false-->前置
     */
    public boolean enableRearCamera = false;
    // 保存最后一页索引
    public boolean enableSaveDocIndex = false;

    /**
     * 是否启用投票功能
     * true-支持投票的所有项
     * false-不支持投票功能
     */
    public boolean enableVote = false;
    /**
     * 是否允许支持竞答功能，默认为true
     */
    public boolean enableAns = true;

    /* 画笔不活动时是否执行自动保存板书逻辑
       默认为false
    */
    public boolean enableSaveBoard = false;
    /**
     * 是否支持上课结束后将白板数据保存分享至课堂资料夹
     */
    public boolean canShareBoardToHistory = false;

    /**
     * 是否禁止分享课堂，默认为false
     */
    public boolean disableShareClass = false;

    /**
     * 该参数为0时候，点击聊天区域的弹出支持； 该参数为1时候，点击聊天区域不支持弹出，拖动支持
     */
    public int chatMsgPopup = 0;

    /**
     * Each constant is a distinct single bit, so several can be combined with bitwise OR into one
     * int and tested separately with AND.
     */
    public static final int VIDEO_MARK = 0x2;
    public static final int CAST = 0x10;
    public static final int RED_PACKET = 0x8;
    public static final int SMALL_BOARD = 0x4;
    public static final int QIANGDAQI = 0x20;
    public static final int TOUZI = 0X40;

    /**
     * launchLiveClass uses it both as the "query" Intent extra and as the query kept in Globals.
     */
    public String classURL;

    public String userName;

    // 皮肤id
    public int skinId;

    // 学生课中加入课堂使用
    public String inviteCode;
    /**
     * Like inviteCode, host and token become Intent extras in launchLiveClass only when non-empty.
     */
    public String host;
    public String token;

    /**
     * May stay null; addConfigToMap then still writes an empty JSON array.
     */
    public List<WebviewObject> webviewList; // upime的views

    /**
     * When null, addConfigToMap leaves the "isolatedGroup" key out entirely.
     */
    public IsolatedGroup isolatedGroup;

    @Override
    public void addConfigToMap(Map<String, Object> query) {
        // Called first, so any key the superclass also writes is overwritten by this class's value
        // from the puts below.
        super.addConfigToMap(query);

        query.put("enableSendMessage", enableSendMessage);
        query.put("supportBlueToothConnect", supportBlueToothConnect);
        query.put("supportSelect", supportSelect);

        query.put("enableLiveSign", enableLiveSign);
        query.put("enableLiveOfflineSign", enableLiveOfflineSign);

        // Zero or negative values leave the key out of the map; for example endRemindTime 7 is
        // written as 7, while the default 0 writes nothing.
        if (toolboxItems > 0) {
            query.put("toolboxItems", toolboxItems);
        }
        if (endRemindTime > 0) {
            query.put("endRemindTime", endRemindTime);
        }
        if (redPacketLimit > 0) {
            query.put("redPacketLimit", redPacketLimit);
        }
        if (defaultPermission > 0) {
            query.put("defaultPermission", defaultPermission);
        }

        query.put("mobileTeaching", mobileTeaching);
        query.put("platform", platform);
        // 摄像头
        query.put("residentCamera", residentCamera);
        query.put("auxiliaryCamera", auxiliaryCamera);

        // Each WebviewObject becomes an object with type, url and message; a JSONException is only
        // logged, and the object is still appended with the fields set before the failure.
        JSONArray array = new JSONArray();
        if (webviewList != null) {
            for (WebviewObject object: webviewList) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("type", object.type);
                    obj.put("url", object.url);
                    obj.put("message", object.message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    UpimeLog.e(TAG, "json exception: " + e.toString());
                }
                array.put(obj);
            }
        }
        // Written as one JSON string rather than a nested value; a null or empty list gives "[]".
        query.put("teachingList", array.toString());

        // 老师/学生面板显示
        query.put("showTeacherMember", showTeacherMember);
        query.put("showAssistantMember", showAssistantMember);

        query.put("liveConnect", liveConnect);
        query.put("shouldOpenCamera", shouldOpenCamera);
        query.put("enableRearCamera", enableRearCamera);
        query.put("enableSaveDocIndex", enableSaveDocIndex);
        query.put("enableVote", enableVote);
        query.put("enableAns", enableAns);
        query.put("allowLocalPPT", allowLocalPPT);

        if (isolatedGroup != null) {
            query.put("isolatedGroup", isolatedGroup.toJson());
        }
        query.put("enableSaveBoard", enableSaveBoard);
        query.put("canShareBoardToHistory", canShareBoardToHistory);
        query.put("disableShareClass", disableShareClass);
        query.put("chatMsgPopup", chatMsgPopup);

    }

}
