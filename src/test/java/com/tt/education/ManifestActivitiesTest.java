package com.tt.education;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tt.education.javabean.AiThemeListBean;
import com.tt.education.javabean.CloudCourseBean;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.javabean.PracticeListBean;

import com.tt.education.activity.SplashActivity;
import com.tt.education.constans.App;
import com.tt.education.utils.BcUtils;

import cn.briretix.upime.MiniLessonConfig;
import cn.briretix.upime.PrepareLessonConfig;

import org.json.JSONObject;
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

    private static final Map<String, Object[]> EXTRAS = new HashMap<>();
    private static final Map<String, Runnable> STARTERS = new HashMap<>();

    /** The extras each activity's starter passes (the seed's parent 101, student 1001, class 11; the module user 9001). */
    private static void starterExtras() {
        String task = "{paperId:'702',classId:'11',paperURL:'',studentId:'1001',schId:'1',typeId:'1',type:'单词跟读',className:'Unit 2 单词跟读',"
                + "toTime:'3600',star:'0',busyworkStatus:'0',score:'',busyworkId:'602',textbookId:'1',volumeId:'1',cacheContext:'',scheduleName:'Unit 2 Colors',lastPosition:'0',scheduleId:'41',gradeId:'3'}";
        String theme = "{topicId:'1',topicName:'My family',exerciseId:'11',exerciseAnswerId:'',totalQuestionCount:3,answeredQuestionCount:0}";
        String scene = "{id:'401',type:'5',toTime:'3600',classAge:'1',classProperty:'1',schedule:{name:'Unit 2 句子跟读',sentenceIds:'3001,3002'}}";
        extras("AiAnswerActivity", "aithemebean", bean(AiThemeListBean.class, theme), "target", "{code:'200',data:{abilityIndexList:[],knowledgePointList:[]}}");
        extras("AiTargetActivity", "aithemebean", bean(AiThemeListBean.class, theme));
        extras("AiWebViewActivity", "examUrl", "https://kid-mp.ai-course.example/#/pages/index/index?appUserId=1001&appUserType=1", "examName", "AI课包");
        extras("CloudCourseActivityJump", "CloudCourseBean", bean(CloudCourseBean.class, "{courseId:'501',className:'自然拼读 第3课',classTime:'19:00-20:00',teacherName:'张老师',toTime:'0',isBegin:'1',classType:'2'}"));
        extras("CloudWebviewActivity", "sign", "L501-record");
        extras("HistorySceneActivity", "type", "1");
        extras("HistoryTaskActivity", "type", "1");
        extras("HistorySceneReadyActivity", "questions", "[]", "busywork", scene);
        extras("SceneReadyActivity", "questions", "[]", "busywork", scene);
        extras("SceneChangetReadyActivity", "questions", "[]", "busywork", "{busyworkId:'401',questionIds:'3001',scheduleName:'Unit 2 句子跟读',type:'5',classProperty:'1'}");
        extras("PracticeAnswerListActivity", "type", "1");
        extras("PracticeAnswerListActivityJump", "type", "1", "PracticeListBean", bean(PracticeListBean.class, "{id:'301',type:'1',toTime:'3600',schedule:{id:'41',name:'Unit 2 Colors 看一看',prepareIds:'2001,2002'}}"));
        extras("PracticeChangetActivity", "type", "2");
        extras("PracticeChangetOverActivity", "busyworkId", "3019", "questionJson", "[]");
        extras("PracticeOverActivity", "busyworkId", "301", "type", "1", "questionNum", "2", "beginTime", "1700000000000", "endTime", "1700000060000", "errorNum", "0", "score", "100", "questionJson", "[]");
        extras("SceneChangetOverActivity", "questionJson", "[]");
        extras("SceneOverActivity", "busyworkId", "401", "type", "5", "beginTime", "1700000000000", "endTime", "1700000060000", "firstCommit", "1", "score_basics", "100", "starNum", "3",
                "index", "0", "firstCount", "2", "secondCount", "0", "thirdCount", "0", "errorNum", "0", "questionNum", "2", "questionJson", "[]", "classify", "5");
        extras("TaskAnnouncementPreviewActivity", "qIds", "2001,2002", "type", "max");
        extras("TriaExamActivity", "examUrl", "https://exam.ai-course.example/#/exam?id=1", "examName", "期中测试");
        extras("TriaExamErrorActivity", "examUrl", "https://exam.ai-course.example/#/packages/wrong_book/index?appUserId=1001");
        extras("VideoPlayerActivity", "url", "http://video-cdn.example/weike/1.mp4");
        extras("WebviewActivity", "sign", "https://audio.example/library?tianTong=audioLibrary");
        extras("WebviewWeikeActivity", "sign", "https://weike.example/player?id=1");
        extras("MessageInfoActivity", "messageTypeId", "1", "name", "电访");
        extras("PayWebView", "chargeId", "1");
        extras("MyWebViewInfoActivity", "type", "1");
        extras("UserForgetPwdActivity", "phone", "13800000000");
        extras("UserSendPwdActivity", "phone", "13800000000");
        extras("UserWxBindActivity", "openid", "wx-openid-1");
        extras("ExamAnswerSheetActivity", "paperId", "701", "textbookId", "1", "classId", "11", "taskId", "601", "CacheContext", "", "isDrag", 1, "isTaskType", "newTask", "busyworkStatus", "0");
        extras("ExamOrientedAnswerCompletedActivity", "totalScore", 80f, "paperTotalScore", 100f);
        extras("ExamTestQuestionsCompletedActivity", "totalScore", 80f, "paperTotalScore", 100f, "testType", "0");
        extras("ExamOrientedAnswerAmendCompletedActivity", "answerAmendNum", 2);
        extras("ExercisesOverActivity", "score", 90);
        extras("ExercisesCorrectOverActivity", "taskNum", 2);
        extras("PdfActivity", "id", "701", "pdfUrl", "http://oss.example/paper/701.pdf");
        extras("BaseTask25CheckDialogActivity", "imgUrl", "http://oss.example/img/1.png", "text", "apple");
        extras("ExercisesActivity", "taskBean", bean(MainTaskNewBean.class, task), "typeTask", "1");
        extras("ExamOrientedQuestionListDialogActivity", "questionId", "801", "paperId", "701", "textbookId", "1", "isTaskType", "newTask");
        ArrayList<Map<String, String>> analysis = new ArrayList<>();
        analysis.add(new HashMap<>(Map.of("subQuestionNum", "1", "text", "apple")));
        extras("ProblemAnalysisDialogActivity", "answerType", "1", "list_data", analysis);
        String options = "[{id:'0',name:'A',text:'apple',isChosen:'0'},{id:'1',name:'B',text:'banana',isChosen:'0'}]";
        extras("TaskFillVacancyClassificationDialogActivity", "answerContent", options, "position", 0, "hand", "apple", "score", "2", "answerType", "7", "count", 2);
        extras("BaseTask23DialogActivity", "answerContent", options, "position", 0, "imgUrl", "", "count", 2, "layoutNum", "1");
        extras("BaseTaskCorrect23DialogActivity", "answerContent", options, "position", 0, "imgUrl", "", "count", 2, "layoutNum", "1");
        extras("ExercisesCorrectActivity", "falseIds", "2001", "textbookId", "1", "volumeId", "1");
        String zyQuestions = new Gson().toJson(Store.where("zyQuestions", "id", 7001));
        String zyBusywork = new Gson().toJson(Store.table("zyBusyworks").get(0));
        extras("LiveCommentActivity", "commentResponse", "{result:{comprehension:'4',pronunciation:'4',vocabulary:'3',grammar:'4',fluency:'5',overallRating:'4',goodPoints:'发音清楚'}}");
        extras("LivePlaybackActivity", "playbackResponse", "{result:{sentences:[]}}", "teacherName", "Amy", "attendance", "1");
        extras("MaterialsActivity", "preview", "{result:{previewUrl:['http://oss.example/preview/1.png']}}");
        extras("MessagefActivity", "MessageType", 1);
        extras("ResetpwdActivity", "phone", "13900000000", "resettoken", "t1");
        extras("SuccessActivity", "busyworkId", 1, "busyworkType", 2, "score", 90, "errorQuestions", "[]", "record", "{id:'1',isSofa:false}");
        extras("SuccessForPrepareActivity", "busyworkId", 1, "busyworkType", 1, "score", 90, "errorQuestions", "[]", "recordid", "1");
        extras("WorkIndexActivity", "busyworkType", 2);
        extras("WorkActivity", "submit", true, "showScore", true, "questions", zyQuestions, "busyworkId", 301, "busyworkType", 1, "questionIndex", 0);
        extras("WorkErrorActivity", "submit", true, "showScore", true, "questions", zyQuestions, "busyworkId", 3019, "busyworkType", 1, "questionIndex", 0);
        extras("ErrorInfoActivity", "questions", zyQuestions);
        extras("HistoryInfoActivity", "questions", zyQuestions, "busywork", zyBusywork);
        String basics = "[{id:3001,classify:5}]", basicsWork = "{id:401,type:5,schedule:{name:'Unit 2 句子跟读'}}";
        extras("WorkIndexActivityJichu", "questions", basics, "busywork", basicsWork);
        extras("TestIndexActivity", "submit", true, "showScore", true, "questions", basics, "busywork", basicsWork, "busyworkType", 11, "type", 11);
        extras("HistoryIndexActivity", "submit", true, "showScore", true, "questions", basics, "busywork", basicsWork, "busyworkType", 5, "type", 5);
        extras("WorkBasicsActivity", "questions", basics, "busyworkId", 401, "busyworkType", 5, "classify", 5, "submit", true, "showScore", true, "workTypeStatus", 1, "type", 5);
        extras("WorkSceneBasicsActivity", "questions", basics, "busyworkId", 401, "busyworkType", 5, "classify", 5, "workTypeStatus", 2);
        extras("SuccessForErrorActivity", "busyworkId", 401, "busyworkType", 5, "score_basics", 90, "questionCount", 2, "errorQuestions", "[]");
        extras("MessageInfoActivity", "messageTypeId", "1", "name", "电访");
        extras("MessageTypesActivity", "newNoticeCountType", "{}");
        extras("MyInfoMessageActivity", "MessageType", 1, "MessageTypeName", "作业");
        extras("RacingIndexActivity", "raceGroupId", 1, "raceGroupData", "{}");
        File draft = new File(RuntimeEnvironment.getApplication().getFilesDir(), "draft.ppt");
        try {
            draft.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        PrepareLessonConfig prepare = new PrepareLessonConfig();
        prepare.draftPath = draft.getPath();
        prepare.userName = "张老师";
        STARTERS.put("PrepareLessonActivity", () -> App.styleUpime.launchPrepareLesson(prepare, null));
        MiniLessonConfig mini = new MiniLessonConfig();
        mini.draftPath = draft.getPath();
        mini.topic = "Unit 2";
        STARTERS.put("MiniLessonActivity", () -> App.styleUpime.launchMiniLesson(mini, null));
        extras("SinglePlayerActivity", "raceGroupId", 1, "dan", "青铜", "stars", 0, "singlegmaelevel", 1, "raceGroupUrl", "", "raceGroupName", "单词赛");
    }

    private static void extras(String activity, Object... keyValues) {
        EXTRAS.put(activity, keyValues);
    }

    private static Object bean(Class<?> type, String json) {
        return new Gson().fromJson(json, type);
    }

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        stubserver.StubServer.reset();
    }

    @Test
    public void everyActivityOpens() throws Exception {
        // as the app starts: the splash, privacy agreed, the login; then a module login (its user in the shared store)
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.logIn("13800000000", "123456");
        TestSupport.startModules();
        Map<String, Object> user = new HashMap<>(Store.first("zyStudents", "id", "9001"));
        user.put("token", "t9001");
        App.moduleApplication.setUser(new JSONObject(new Gson().toJson(user)));
        BcUtils.setAiTeacherInfo("{id:'1',imgUrl:'http://oss.example/ai/t1.png',profileVideoUrl:'http://oss.example/ai/t1.mp4'}");
        starterExtras();
        ActivityInfo[] all = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : all) {
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(info.name));
            if (STARTERS.containsKey(name)) { // the live-class SDK's screens: started by its launch call
                STARTERS.get(name).run();
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            Object[] extras = EXTRAS.getOrDefault(name, new Object[0]);
            for (int i = 0; i < extras.length; i += 2) put(intent, (String) extras[i], extras[i + 1]);
            long t = System.currentTimeMillis();
            try {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                TestSupport.settle(3000);
                c.pause().stop().destroy();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
                System.out.println("!!! FAIL " + info.name);
                e.printStackTrace(System.out);
            }
            System.out.println("### " + info.name + " " + (System.currentTimeMillis() - t) + " ms");
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    private static void put(Intent intent, String key, Object v) {
        if (v instanceof Integer) intent.putExtra(key, (Integer) v);
        else if (v instanceof Boolean) intent.putExtra(key, (Boolean) v);
        else if (v instanceof Float) intent.putExtra(key, (Float) v);
        else if (v instanceof java.io.Serializable && !(v instanceof String)) intent.putExtra(key, (java.io.Serializable) v);
        else intent.putExtra(key, (String) v);
    }
}
