/*
 * Central table of compile-time constants. Most entries are backend endpoint URLs made by
 * appending a relative path to APP_URL; the rest are absolute page and service URLs, third-party
 * app identifiers and the string success code. Every field is static final and set by a constant
 * expression, so Java folds each concatenation at compile time and inlines the value into every
 * class that reads it. After changing one, recompile all users, not only this class. Several URLs
 * end in an open query parameter or in "?", and callers finish them by appending the value.
 */
package com.tt.education.constans;

/**
 * Declared final and holds only static fields, so members are read as Constants.NAME and the class
 * cannot be extended.
 */
public final class Constants {
    public static final int xiaochengxu = 0;
    /**
     * Ends with "chargeId=", so a caller appends the charge id: id 42 gives
     * ...payment?chargeId=42. The query sits after the "#", which makes it part of the URL
     * fragment; a browser keeps the fragment on the client rather than sending it to the server.
     */
    public static final String PAYURL = "https://billing.school-service.example/h5payment/#/payment?chargeId=";
     /**
      * Base for most endpoints below. Its trailing slash is required because each appended path
      * starts without one, and changing this value moves all of those endpoints at once.
      */
     public static final String APP_URL = "https://www.school-service.example/";

    /**
     * Absolute URL on its own host, so it does not follow APP_URL.
     */
    public static final String GET_DATE_BY_SIGN = "https://data.school-service.example/operation/generalData/getDateBySign";//获取在线编辑器组卷系统SIGN

    /**
     * Kept as a String, so response codes must be compared with equals("200"), not with == or an
     * int.
     */
    public static final String code = "200";
    public static final String LOGOUT = APP_URL + "student/logoutST";  //退出登录
    public static final String UPDATEPWD = APP_URL + "student/changePWD";  //修改密码接口
    public static final String SAVEOPINION = APP_URL + "student/parent/saveOpinion";  //意见接口
    public static final String GETSDKSIGN = APP_URL + "student/cloud/getSDKSign";  //签名
    public static final String MESSAGELIST = APP_URL + "student/message/getMessageList";  //消息列表
    public static final String MESSAGEINFO = APP_URL + "student/message/getMessageDetails";  //消息详情
    public static final String MESSAGINFOEOK = APP_URL + "student/message/confirm";  //确认消息
    public static final String MESSAGENUM = APP_URL + "student/message/getMessageNotReadCount";  //消息数量
    public static final String DAYCLOUD = APP_URL + "student/course/getTodayCourseAndWork";  //今日简要信息
    public static final String NOTCLOUD = APP_URL + "student/cloud/getNotBeginClass";  //未开始班课
    public static final String RECORDERCLOUD = APP_URL + "student/cloud/getHistoryLiveClassList";  //回放班课
    public static final String CLOUD_APPID = "YOUR_CLOUD_APP_ID";  //appid
    public static final String CLOUD_APPKEY = "YOUR_CLOUD_APP_KEY";  //志鼎云appkey
    /**
     * A bare host with no trailing slash, unlike APP_URL, so any path added to it needs its own
     * leading slash; it does not follow APP_URL either.
     */
    public static final String CLOUD_HOST = "http://www.briretix.cn"; //主機地址
    public static final String CLOUDLIST = APP_URL + "student/course/getClassTimeList";  //班课列表
    /**
     * The final segment homeworkExamPaperPreviewById also appears under homeworkstudentbusywork
     * (GETHOMEWORK) and homeworkclassbusywork (EXAM_ORIENTED_QUESTION_LIST). The prefix selects a
     * different backend route, so swapping these constants sends the request elsewhere.
     */
    public static final String GETTASK = APP_URL + "homework/homeworkquestion/homeworkExamPaperPreviewById"; //获取题目接口新
    /**
     * Paths containing homework/basic pair with non-basic counterparts, for example GETTASKINFO,
     * ADDTASKQIMENG, ADDERRORSTASK and CUOTIFENBU. Pick the one that matches the homework type
     * being handled.
     */
    public static final String JICHUGETTASK = APP_URL + "student/homework/basic/getQuestionsByIds"; //基础获取题目接口新
    public static final String QINGJINGLISHI = APP_URL + "student/homework/basic/history"; //基础获取历史接口新
    public static final String QIMENGLISHI = APP_URL + "student/homework/history"; //七门春季获取历史接口新
    public static final String JICHUCUOTI = APP_URL + "student/homework/basic/myErrors"; //基础获取错一道接口
    public static final String JICHUSETINFO = APP_URL + "student/homework/basic/addRecord"; //基础设置提交
    public static final String ADDTASKQIMENG = APP_URL + "student/homework/addRecord"; //作业提交
    public static final String JICHULIST = APP_URL + "student/homework/basic/getMyHomework"; //基础作业
    public static final String CUOTILIST = APP_URL + "student/homework/basic/myErrorsList";
    public static final String DINGZHENGLIST = APP_URL + "student/homework/basic/myCorrectErrorsList"; //基础订正作业
    public static final String DINGZHENGLISTQIMENG = APP_URL + "student/homework/myCorrectErrorsListByType"; //七门春季订正作业
    public static final String CUOTIQIMENGLIST = APP_URL + "student/homework/myErrorsByType"; //获取题目错题接口新
    public static final String CUOTILISTQIMENG = APP_URL + "student/homework/myErrorsListByType"; //七门春季作业
    public static final String CUOTIFENBUQINGJING = APP_URL + "student/homework/basic/errorRate"; //基础错题分布接口
    public static final String CUOTIFENBU = APP_URL + "student/homework/errorRate"; //七门春季错题分布接口
    public static final String GETPLAYERURLVIDEO = APP_URL + "teacher/microcoursevideo/getPlayerUrl";  //获取视频地址接口
    public static final String LIVEID = APP_URL + "student/cloud/getCourseLiveId";  //获取liveid接口
    public static final String CLOSELIVEID = APP_URL + "student/cloud/leaveCloudClassLog";  //回传
    public static final String WEIKE = APP_URL + "student/microcourse/getStudentMicroCourse";  //微课表
    public static final String GETHEADIMG = APP_URL + "student/parent/getAvatar";  //家长获取头像
    public static final String SHANGCHUANTOUXIANG = APP_URL + "teacher/uploadStAvatar";  //学生上传头像
    public static final String GETTASKLIST = APP_URL + "student/homework/getMyHomeworkByType";  //获取作业列表
    //成绩诊断获取报告
    public static final String XUEXIBAOGAO = APP_URL + "student/statistics/studyReport";
    //历史记录接口
    public static final String GETHISTORYTASKLIST = APP_URL + "student/homeworkstudentbusywork/getHistoryTask";
    public static final String WRONGQUESTION = APP_URL + "student/homeworkstudentbusywork/getWrongQuestion";//错题列表接口
    public static final String GETQUESTIONWRONG = APP_URL + "student/homeworkstudentbusywork/getWrongQuestionContent";//错题详情内容接口
    public static final String REPORTLIST = APP_URL + "student/homeworkstudentbusywork/getReportList";//报告列表
    public static final String REPORTAILIST = APP_URL + "student/homeworkstudentbusywork/getReportAIList";//AI报告列表
    public static final String RECOMMENDOK = APP_URL + "student/homeworkstudentbusywork/updateWrongQuestionRecommend";//更新错题
    public static final String TEMPORARYANSWER = APP_URL + "student/homeworkstudentbusywork/temporaryAnswer";//暂存答案
    public static final String TEXTBOOKTYPE = APP_URL + "student/homeworkstudentbusywork/getTextbookList";//教材类目
    public static final String VOLUEMLIST = APP_URL + "student/homeworkstudentbusywork/getVolumeList";//上下册和单元
    public static final String ADDTASKRECORDHISTORY = APP_URL + "student/homeworkstudentbusywork/addRecordHistory";//提交考试结果接口--历史记录
    /**
     * There are three addRecord submit endpoints: under student/homework (ADDTASKQIMENG), here,
     * and under homeworkclassbusywork (EXAM_ORIENTED_ADD_RECORD). Only the last two also have an
     * addRecordHistory variant.
     */
    public static final String ADDTASKRECORD = APP_URL + "student/homeworkstudentbusywork/addRecord";//提交考试结果接口
    public static final String ADDERRORSTASK = APP_URL + "student/homework/updateRecordForErrors";//错题加练
    public static final String ADDERRORJICHU = APP_URL + "student/homework/basic/updateRecordForErrors";//基础错题加练
    public static final String GETNEWTASK = APP_URL + "student/homeworkstudentbusywork/getCurrentTask";//获取试卷
    public static final String GETHOMEWORK = APP_URL + "student/homeworkstudentbusywork/homeworkExamPaperPreviewById";//获取试题信息接口
    public static final String BOOKANDVOLUME = APP_URL + "student/homeworkstudentbusywork/getTextbookAndVolume";
    public static final String GETTASKMAIN = APP_URL + "student/homeworkstudentbusywork/getTodayCourseAndWork";
    public static final String GETTASKINFO = APP_URL + "student/homework/getQuestionsByIds"; //获取试题信息2新
    public static final String GET_HEAR_BEAT = APP_URL + "student/homeworkclassbusywork/getHeartBeat";//心跳
    //  获取试卷题目的错题信息
    public static final String GET_WRONG_QUESTION_CONTENT = APP_URL + "student/homeworkclassbusywork/getWrongQuestionContent";
    public static final String CLEAR_REDIS = APP_URL + "student/homeworkstudentbusywork/clearCache";   //清理缓存
    public static final String EXAM_ORIENTED_ADD_RECORD = APP_URL + "student/homeworkclassbusywork/addRecord";   //课堂模式--提交接口
    public static final String ADD_STUDENT_TEST_COURSE_PLAN_RECORD = APP_URL + "student/homeworkclassbusywork/addStudentTestCoursePlanRecord";
    public static final String EXAM_ORIENTED_ADD_RECORD_HISTORY = APP_URL + "student/homeworkclassbusywork/addRecordHistory"; //课堂模式--历史提交接口
    public static final String EXAM_ORIENTED_QUESTION_LIST = APP_URL + "student/homeworkclassbusywork/homeworkExamPaperPreviewById";   //课堂模式--获取问题列表
    public static final String GET_STUDENT_TEST_COURSE_PLAN_LIST = APP_URL + "student/homeworkclassbusywork/getStudentTestCoursePlanList";   //老师是否已发课堂作业
    public static final String SEND_HOMEWORK_ERR = APP_URL + "student/homework/addRecordExLog";   //发送题目错误信息
    public static final String GET_CLOUD_STUDENT = APP_URL + "student/cloud/getStudentListAndSign";   //云班获取的课堂问答
    public static final String CLOUDSTUDENTLIST = APP_URL + "student/cloud/getLiveClassStudentList";   //直播课学生列表
    public static final String EXAM_ORIENTED_UPDATE_WRONG_QUESTION_RECOMMEND = APP_URL + "student/homeworkclassbusywork/updateWrongQuestionRecommend";   //课堂模式--我的收藏


    public static final String GETSCORERULES = APP_URL + "homework/homeworkscorerule/getScoreRules";   //课堂模式--录入成绩规则表
    public static final String GETStuTestCourseAnswer = APP_URL + "exam/testcourse/getStuTestCourseAnswer";   //获取学生测试课答案
    /**
     * Fixed page URLs with a hard-coded host. They are not built from APP_URL, so changing that
     * base leaves them unchanged.
     */
    public static final String FUWUXIEYI = "http://www.school-service.example/dist/static/ServiceAgree.html"; //服务协议
    public static final String YINSIZHENGCE = "http://www.school-service.example/dist/static/ServiceAgreeSt.html"; //隐私政策
    public static final String CHECKACCOUNT = APP_URL + "student/checkAccount";  //检验账号
    public static final String SENDCODE = APP_URL + "student/sendVerificationCode";  //验证码
    public static final String CODEVALIDATE = APP_URL + "student/validateCode";  //验证验证码
    public static final String USERLOGIN = APP_URL + "student/login";  //用户登录
    public static final String STUDENTINFO = APP_URL + "student/info/getStudentInfo";  //学生信息
    public static final String GETENV = APP_URL + "student/getAppEnv";  //获取支付环境值
    public static final String GETMESSAGEMONEY = APP_URL + "payment/paymentbillingcharge/refreshPaymentState";
    public static final String WXBIND = APP_URL + "student/bindingWeChat";  //微信绑定接口
    public static final String WXLOGIN = APP_URL + "student/wxLogin";  //微信登录
    //微信开放平台的appid
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    // 科大讯飞语音的APPID
    public static final String VOICE_APP_ID = "YOUR_VOICE_APP_ID";



    //云口语的地址
    public static final String ZHIJIANGURL = "http://203.0.113.10/edu/k12-eng/";
    /**
     * Built on ZHIJIANGURL, which ends with "/", as are all speaking/client endpoints here;
     * changing that base moves every one of them.
     */
    public  static final String AINEXTQUESTION = ZHIJIANGURL + "speaking/client/nextQuestion";
    public static final String AIBACK = ZHIJIANGURL + "speaking/client/score";
    public static final String AITEACHERLIST = ZHIJIANGURL + "speaking/client/teacherList"; //口语答题老师列表
    //人工智能上课
    //微信开放平台的小程序对应的appid
    public static final String WECHAT_APPLET_ID = "YOUR_WECHAT_APPLET_ID";
    /**
     * Already carries thirdAppId and ends with "appUserId=", so callers append only the user id.
     * As with PAYURL, the query is inside the "#" fragment.
     */
    public static final String AICOURURL = "https://kids.speaking-partner.example/#/pages/index/index?thirdAppId=YOUR_THIRD_APP_ID&appUserId=";
    /**
     * Ends with "?", so callers append their own key=value pairs joined by "&"; TARGETINFO below
     * works the same way.
     */
    public static final String AITHEMELIST = ZHIJIANGURL + "speaking/client/topics?";
    public static final String AISUMMARY = ZHIJIANGURL + "speaking/client/answerSummary";
    /**
     * Ends with "parentCatalogId=", so the catalog id is appended directly.
     */
    public static final String AIZHUTI = ZHIJIANGURL + "speaking/client/listCatalog?parentCatalogId=";
    public static final String TARGETINFO = ZHIJIANGURL + "speaking/client/topicInfo?";
    /**
     * Ends with "paperId=", and callers append the paper id; ERRSUBURL below ends the same way
     * with "appUserId=".
     */
    public static final String TRIALURL = "https://quiz.speaking-partner.example/#/pages/index/index?identity=2&paperId=";
    public static final String ERRSUBURL = "https://quiz.speaking-partner.example/#/packages/wrong_book/index?appUserId=";

    //行为日志记录、以及用户一分钟退出时候记录
    public static final String USEROUTRECORD = APP_URL + "student/saveStudentLogOutRecord";
    public static final String USEROUTRECORDLOG = APP_URL + "student/getLogOutRecord";//获取本地记录
    public static final String USEROUTRECORDLOGDELETE = APP_URL + "student/deleteLogOutRecord";//删除本地记录

    //注销账号
    public static final String ZHUXIAO = APP_URL + "student/cancelAccount";

    /**
     * Unlike the other endpoints, this one already fixes its query parameters, so any extra
     * parameter must be appended with "&", not "?".
     */
    public static final String VERSIONSHENGJI = APP_URL + "student/getAppVersion?appSys=2&appClientType=2";  //app升级

}
