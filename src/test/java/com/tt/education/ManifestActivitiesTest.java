/*
 * Opens each activity the app's manifest declares, one after another, once a splash, a login and a
 * module login have run, and fails with the list of all activities that threw. starterExtras fills
 * EXTRAS, a flat list of alternating extra keys and values per activity, and STARTERS, calls that
 * start a screen through its own launch method. everyActivityOpens then builds an intent for each
 * manifest entry, adds the matching extras through put and sets the activity up with Robolectric.
 * starterExtras reads rows from the shared Store, so it runs only after server and the logins.
 */
package com.tt.education;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tt.education.javabean.AiThemeListBean;
import com.tt.education.javabean.CloudCourseBean;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.javabean.PracticeListBean;

import com.tt.education.activity.SplashActivity;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.constans.App;
import com.tt.education.utils.BcUtils;

import cn.briretix.upime.MiniLessonConfig;
import cn.briretix.upime.PrepareLessonConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every activity of the manifest opens, after a login, with the extras its starter passes. */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    /**
     * Keyed by simple or full class name; everyActivityOpens looks up the full name first, so two
     * classes with the same simple name can get different extras.
     */
    private static final Map<String, Object[]> EXTRAS = new HashMap<>();
    /**
     * Keyed by simple class name; the intent such a call starts replaces the plain intent, and the
     * EXTRAS of the same name are then added to it.
     */
    private static final Map<String, Runnable> STARTERS = new HashMap<>();

    /** The extras each activity's starter passes (the seed's parent 101, student 1001, class 11; the module user 9001), by simple or full name. */
    private static void starterExtras() {
        // serializeNulls keeps null columns of the Store rows in the JSON as null keys instead of
        // dropping them.
        Gson json = new GsonBuilder().serializeNulls().create(); // as the server answers
        // Unquoted keys and single quotes: bean hands this to Gson's fromJson, which reads that
        // form.
        String task = "{paperId:'702',classId:'11',paperURL:'',studentId:'1001',schId:'1',typeId:'1',type:'单词跟读',className:'Unit 2 单词跟读',"
                + "toTime:'3600',star:'0',busyworkStatus:'1',score:'',busyworkId:'602',textbookId:'1',volumeId:'1',scheduleName:'Unit 2 Colors',lastPosition:'0',scheduleId:'41',gradeId:'3'}";
        String theme = "{topicId:'1',topicName:'My family',exerciseId:'11',exerciseAnswerId:'',totalQuestionCount:3,answeredQuestionCount:0}";
        // Copied into a new HashMap so the put below changes only this copy, not the map
        // Store.first returns.
        Map<String, Object> sceneRow = new HashMap<>(Store.first("basicBusyworks", "id", "401"));
        sceneRow.put("toTime", "3600"); // as the lists give it: seconds until it closes
        String scene = json.toJson(sceneRow);
        // A JSON array of the question rows 2001 and 2002, the same ids that prepareIds and the
        // filled answers below name.
        String hwQuestions = json.toJson(List.of(Store.first("hwQuestions", "id", 2001), Store.first("hwQuestions", "id", 2002)));
        String sceneQuestions = json.toJson(List.of(Store.first("hwQuestions", "id", 3001), Store.first("hwQuestions", "id", 3002)));
        // Two answer records whose question ids String.format fills in order: format(answers,
        // 2001, 2002) gives questionId '2001' and '2002'. The times are epoch milliseconds, each
        // answer 30000 ms long.
        String answers = "[{questionId:'%s',beginTime:'1700000000000',endTime:'1700000030000',star:'3',answer:''},{questionId:'%s',beginTime:'1700000030000',endTime:'1700000060000',star:'3',answer:''}]";
        extras("AiAnswerActivity", "aithemebean", bean(AiThemeListBean.class, theme), "target", "{code:'200',data:{abilityIndexList:[],knowledgePointList:[]}}");
        extras("AiTargetActivity", "aithemebean", bean(AiThemeListBean.class, theme));
        extras("AiWebViewActivity", "examUrl", "https://kid-mp.ai-course.example/#/pages/index/index?appUserId=1001&appUserType=1", "examName", "AI课包");
        extras("CloudCourseActivityJump", "CloudCourseBean", bean(CloudCourseBean.class, "{courseId:'501',className:'自然拼读 第3课',classTime:'19:00-20:00',teacherName:'张老师',toTime:'0',isBegin:'1',classType:'2'}"));
        extras("CloudWebviewActivity", "sign", "L501-record");
        extras("HistorySceneActivity", "type", "1");
        extras("HistoryTaskActivity", "type", "1");
        extras("HistorySceneReadyActivity", "questions", sceneQuestions, "busywork", scene);
        extras("SceneReadyActivity", "questions", sceneQuestions, "busywork", scene);
        extras("SceneChangetReadyActivity", "questions", sceneQuestions, "busywork", "{busyworkId:'401',questionIds:'3001,3002',scheduleName:'Unit 2 句子跟读',type:'5',classProperty:'1'}");
        extras("PracticeAnswerListActivity", "type", "1");
        extras("PracticeAnswerListActivityJump", "type", "1", "PracticeListBean", bean(PracticeListBean.class, "{id:'301',type:'1',toTime:'3600',schedule:{id:'41',name:'Unit 2 Colors 看一看',prepareIds:'2001,2002'}}"));
        extras("PracticeChangetActivity", "type", "2");
        extras("PracticeChangetOverActivity", "busyworkId", "3019", "questionJson", String.format(answers, 2001, 2002));
        extras("PracticeOverActivity", "busyworkId", "301", "type", "1", "questionNum", "2", "beginTime", "1700000000000", "endTime", "1700000060000", "errorNum", "0", "score", "100",
                "questionJson", String.format(answers, 2001, 2002));
        extras("SceneChangetOverActivity", "questionJson", String.format(answers, 3001, 3002));
        extras("SceneOverActivity", "busyworkId", "401", "type", "5", "beginTime", "1700000000000", "endTime", "1700000060000", "firstCommit", "1", "score_basics", "100", "starNum", "3",
                "index", "0", "firstCount", "2", "secondCount", "0", "thirdCount", "0", "errorNum", "0", "questionNum", "2", "questionJson", String.format(answers, 3001, 3002), "classify", "3");
        extras("TaskAnnouncementPreviewActivity", "qIds", "2001,2002", "type", "max");
        extras("TriaExamActivity", "examUrl", "https://exam.ai-course.example/#/exam?id=1", "examName", "期中测试");
        extras("TriaExamErrorActivity", "examUrl", "https://exam.ai-course.example/#/packages/wrong_book/index?appUserId=1001");
        extras("VideoPlayerActivity", "url", "http://video-cdn.example/weike/1.mp4");
        extras("WebviewActivity", "sign", "https://audio.example/library?tianTong=audioLibrary");
        extras("WebviewWeikeActivity", "sign", "https://weike.example/player?id=1");
        // A full class name, because two activities share the simple name MessageInfoActivity; the
        // other one gets its extras under its own full name further down.
        extras("com.tt.education.activity.message.MessageInfoActivity", "messageTypeId", "1", "name", "电访");
        extras("PayWebView", "chargeId", "1");
        extras("MyWebViewInfoActivity", "type", "1");
        extras("UserForgetPwdActivity", "phone", "13800000000");
        extras("UserSendPwdActivity", "phone", "13800000000");
        extras("UserWxBindActivity", "openid", "wx-openid-1");
        // isDrag is an Integer, so put stores an int extra here while the other values go in as
        // strings.
        extras("ExamAnswerSheetActivity", "paperId", "701", "textbookId", "1", "classId", "11", "taskId", "601", "isDrag", 1, "isTaskType", "newTask", "busyworkStatus", "1");
        extras("ExamOrientedAnswerCompletedActivity", "totalScore", 80f, "paperTotalScore", 100f);
        extras("ExamTestQuestionsCompletedActivity", "totalScore", 80f, "paperTotalScore", 100f, "testType", "0");
        extras("ExamOrientedAnswerAmendCompletedActivity", "answerAmendNum", 2);
        extras("ExercisesOverActivity", "score", 90);
        extras("ExercisesCorrectOverActivity", "taskNum", 2);
        extras("PdfActivity", "id", "701", "pdfUrl", "http://oss.example/paper/701.pdf");
        extras("BaseTask25CheckDialogActivity", "imgUrl", "http://oss.example/img/1.png", "text", "apple");
        extras("ExercisesActivity", "taskBean", bean(MainTaskNewBean.class, task), "typeTask", "1");
        // the answer sheet's dialogs: opened over the sheet above (it stays open)
        extras("ExamOrientedQuestionListDialogActivity", "questionId", "9001", "paperId", "701", "textbookId", "1", "isTaskType", "newTask");
        // An ArrayList of HashMaps, so put sends it through its Serializable branch rather than as
        // a string.
        ArrayList<Map<String, String>> analysis = new ArrayList<>();
        analysis.add(new HashMap<>(Map.of("subQuestionNum", "1", "text", "apple")));
        extras("ProblemAnalysisDialogActivity", "answerType", "1", "list_data", analysis);
        String options = "[{id:'0',name:'A',text:'apple',isChosen:'0'},{id:'1',name:'B',text:'banana',isChosen:'0'}]";
        extras("TaskFillVacancyClassificationDialogActivity", "answerContent", options, "position", 0, "hand", "apple", "score", "2", "answerType", "7", "count", 2);
        extras("BaseTask23DialogActivity", "answerContent", options, "position", 0, "imgUrl", "", "count", 2, "layoutNum", "1");
        extras("BaseTaskCorrect23DialogActivity", "answerContent", options, "position", 0, "imgUrl", "", "count", 2, "layoutNum", "1");
        extras("ExercisesCorrectActivity", "falseIds", "8001", "textbookId", "1", "volumeId", "1");
        // the modules' screens
        String zyQuestions = json.toJson(Store.where("zyQuestions", "id", 7001));
        // The first zyBusyworks row, with its schedule row nested under "schedule", found by the
        // row's scheduleId.
        Map<String, Object> zyBusywork = new HashMap<>(Store.table("zyBusyworks").get(0));
        zyBusywork.put("schedule", Store.first("zySchedules", "id", zyBusywork.get("scheduleId")));
        extras("LiveCommentActivity", "commentResponse", "{result:{comprehension:'4',pronunciation:'4',vocabulary:'3',grammar:'4',fluency:'5',overallRating:'4',goodPoints:'发音清楚'}}");
        extras("LivePlaybackActivity", "playbackResponse", "{result:{sentences:[]}}", "teacherName", "Amy", "attendance", "1");
        extras("MaterialsActivity", "preview", "{result:{previewUrl:['http://oss.example/preview/1.png']}}");
        extras("MessagefActivity", "MessageType", 1);
        extras("ResetpwdActivity", "phone", "13900000000", "resettoken", "t1");
        extras("FullMarkActivity", "dic", "{fullmarks_lab0:'3',fullmarks_lab1:'5',fullmarks_lab2:'8',fullmarks_lab3:'12'}");
        extras("MvpActivity", "dic", "{mvp_lab0:'1',mvp_lab1:'2',mvp_lab2:'3',mvp_lab3:'4'}");
        extras("RankingActivity", "dic", "{points_lab0:'120',points_lab1:'3',points_lab2:'10',points_lab3:'30',points_lab6:'5',points_lab7:'8'}");
        extras("SuccessActivity", "busyworkId", 1, "busyworkType", 2, "score", 90, "errorQuestions", "[]", "record", "{id:'1',isSofa:false}");
        extras("SuccessForPrepareActivity", "busyworkId", 1, "busyworkType", 1, "score", 90, "errorQuestions", "[]", "recordid", "1");
        extras("WorkIndexActivity", "busyworkType", 2);
        extras("WorkActivity", "submit", true, "showScore", true, "questions", hwQuestions, "busyworkId", 301, "busyworkType", 1, "questionIndex", 0);
        extras("WorkErrorActivity", "submit", true, "showScore", true, "questions", hwQuestions, "busyworkId", 3019, "busyworkType", 1, "questionIndex", 0);
        extras("ErrorInfoActivity", "questions", zyQuestions);
        extras("HistoryInfoActivity", "questions", zyQuestions, "busywork", json.toJson(zyBusywork));
        String basics = json.toJson(Store.where("zyQuestions", "id", 8001));
        Map<String, Object> basicsWork = new HashMap<>(Store.table("bsBusyworks").get(0));
        basicsWork.put("schedule", Store.first("bsSchedules", "id", basicsWork.get("scheduleId")));
        extras("WorkIndexActivityJichu", "questions", basics, "busywork", json.toJson(basicsWork));
        extras("TestIndexActivity", "submit", true, "showScore", true, "questions", basics, "busywork", json.toJson(basicsWork), "busyworkType", 11, "type", 11);
        extras("HistoryIndexActivity", "submit", true, "showScore", true, "questions", basics, "busywork", json.toJson(basicsWork), "busyworkType", 5, "type", 5);
        extras("WorkBasicsActivity", "questions", sceneQuestions, "busyworkId", 401, "busyworkType", 5, "classify", 3, "submit", true, "showScore", true, "workTypeStatus", 1, "type", 5,
                "scheduleName", "Unit 2 句子跟读");
        extras("WorkSceneBasicsActivity", "questions", sceneQuestions, "busyworkId", 401, "busyworkType", 5, "classify", 3, "workTypeStatus", 2);
        extras("SuccessForErrorActivity", "busyworkId", 401, "busyworkType", 5, "score_basics", 90, "questionCount", 2, "errorQuestions", "[]");
        String notice = "{id:'1',typeId:'6',content:'启蒙B班☆陈老师邀请你加入',createTime:'2024-05-01 10:00:00'}";
        extras("com.xy.basics.message.MessageInfoActivity", "dic", notice);
        extras("MessageHelpInfoActivity", "dic", notice);
        extras("MessageTypesActivity", "newNoticeCountType", "{}");
        extras("MyInfoMessageActivity", "MessageType", 1, "MessageTypeName", "作业");
        String group = json.toJson(Store.table("bsRaceGroups").get(0));
        String me = "{id:9001,name:'张小宝',headImage:'',schoolName:'天天英语滨江校区',dan:'青铜',stars:0,raceGroupId:1}";
        String rival = "{id:9003,name:'李小花',headImage:'',schoolName:'天天英语滨江校区',dan:'青铜',stars:1,raceGroupId:1}";
        extras("RacingIndexActivity", "raceGroupId", 1, "raceGroupData", group);
        extras("SinglePlayerActivity", "raceGroupId", 1, "dan", "青铜", "stars", 0, "singlegmaelevel", 1, "raceGroupUrl", "", "raceGroupName", "单词星球");
        extras("SingleResultActivity", "content", 1, "myScoreCount", 50, "myOwnUserObject", me, "friendSocreCount", 30, "raceGroupUrl", "", "raceGroupName", "单词星球", "singlegmaelevel", 1);
        extras("Mate_Frient_Page", "gameby", 1, "raceGroupId", 1, "dan", "青铜", "stars", 0, "raceGroupUrl", "", "raceGroupName", "单词星球");
        extras("Question_Game_Page", "gameby", 1, "myOwnUserObject", me, "myFrientUserObject", rival, "raceGroupUrl", "", "raceGroupName", "单词星球");
        extras("Question_Result_Page", "content", 1, "myScoreCount", 50, "friendSocreCount", 30, "myOwnUserObject", me, "myFrientUserObject", rival, "gameby", 1,
                "raceGroupUrl", "", "raceGroupName", "单词星球");
        // the live-class SDK's screens: started by its launch calls
        File draft = new File(RuntimeEnvironment.getApplication().getFilesDir(), "draft.ppt");
        try {
            draft.createNewFile();
        } catch (IOException e) {
            // Wrapped as unchecked because starterExtras declares no checked exceptions.
            throw new IllegalStateException(e);
        }
        PrepareLessonConfig prepare = new PrepareLessonConfig();
        prepare.draftPath = draft.getPath();
        prepare.userName = "张老师";
        // Kept as a lambda so the launch runs only when the loop reaches this activity, right
        // before getNextStartedActivity picks up the intent it started.
        STARTERS.put("PrepareLessonActivity", () -> App.styleUpime.launchPrepareLesson(prepare, null));
        MiniLessonConfig mini = new MiniLessonConfig();
        mini.draftPath = draft.getPath();
        mini.topic = "Unit 2";
        STARTERS.put("MiniLessonActivity", () -> App.styleUpime.launchMiniLesson(mini, null));
    }

    /**
     * Stores the array as given: keys at even indexes, their values at the next odd index; a
     * second call for the same name replaces the first.
     */
    private static void extras(String activity, Object... keyValues) {
        EXTRAS.put(activity, keyValues);
    }

    /**
     * A plain Gson without serializeNulls, used only to read the JSON into the given bean class.
     */
    private static Object bean(Class<?> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Runs once for the class, before the test logs in or reads any Store row.
     */
    @BeforeClass
    public static void server() throws Exception {
        // The server is started and then reset, so the test's logins and Store reads find the
        // server ready.
        TestSupport.startServer();
        stubserver.StubServer.reset();
    }

    @Test
    public void everyActivityOpens() throws Exception {
        // as the app starts: the splash, privacy agreed, the login; then a module login (its user in the shared store)
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Agrees to the privacy dialog the splash opens; this relies on that dialog being the
        // latest one shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.logIn("13800000000", "123456");
        TestSupport.logInModule("13900000000");
        BcUtils.setAiTeacherInfo("{id:'1',imgUrl:'http://oss.example/ai/t1.png',profileVideoUrl:'http://oss.example/ai/t1.mp4'}");
        // Only after the logins, since several extras are built from Store rows and module data.
        starterExtras();
        ActivityInfo[] all = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : all) {
            // The part after the last dot, e.g. "com.tt.education.activity.SplashActivity" gives
            // "SplashActivity", the key form STARTERS and most EXTRAS use.
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(info.name));
            if (STARTERS.containsKey(name)) { // the live-class SDK's screens: started by its launch call
                STARTERS.get(name).run();
                // Takes the intent the launch call just started, so the activity opens with
                // whatever the call put into it.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // A full-name entry wins over a simple-name one; with neither the activity opens with
            // no extras.
            Object[] extras = EXTRAS.getOrDefault(info.name, EXTRAS.getOrDefault(name, new Object[0]));
            // Walks the pairs two at a time: extras[i] is the key, extras[i + 1] its value.
            for (int i = 0; i < extras.length; i += 2) put(intent, (String) extras[i], extras[i + 1]);
            long t = System.currentTimeMillis();
            try {
                // setup runs create, start and resume; any throw there or in the teardown lands in
                // the catch and is recorded, so the loop goes on to the next activity.
                ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                // Gives the new screen's posted work and server replies time to run before
                // teardown, so failures they cause are counted against this activity.
                TestSupport.settle(3000);
                // The answer sheet is left set up so the dialog and result screens that the
                // manifest lists after it open with the sheet still there.
                if (!(c.get() instanceof ExamAnswerSheetActivity)) c.pause().stop().destroy(); // the sheet stays under its dialogs and result screens
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
                System.out.println("!!! FAIL " + info.name);
                e.printStackTrace(System.out);
            }
            // Prints how long each activity took, failed or not.
            System.out.println("### " + info.name + " " + (System.currentTimeMillis() - t) + " ms");
        }
        // Asserted only after the loop, so one failing screen does not hide the others; the
        // message lists each failure on its own line.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /**
     * Integer, Boolean and Float are tested before Serializable because they are Serializable too
     * and must keep their primitive extra types; String is excluded from that branch so it goes to
     * the String overload of putExtra.
     */
    private static void put(Intent intent, String key, Object v) {
        if (v instanceof Integer) intent.putExtra(key, (Integer) v);
        else if (v instanceof Boolean) intent.putExtra(key, (Boolean) v);
        else if (v instanceof Float) intent.putExtra(key, (Float) v);
        else if (v instanceof java.io.Serializable && !(v instanceof String)) intent.putExtra(key, (java.io.Serializable) v);
        else intent.putExtra(key, (String) v);
    }
}
