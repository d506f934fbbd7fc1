/*
 * Tests the AI speaking practice against the stub server, from picking a teacher to the exercise's
 * summary, plus the question loop's rules for weak answers, refused scores, the extra question and
 * resumed topics. Before each test the stub server is reset and a parent logs in through
 * TestSupport. Each test then either walks teacher list, theme list and targets screen into the
 * answer screen, or builds the answer screen straight from a topic intent. The static helpers find
 * views by id in the window's tree, tap rows and advance the main looper's clock to let the video
 * end or to set how long a recording lasts. Results are checked on screen and in the stub server's
 * Store tables.
 */
package com.tt.education.ai;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.home.AiAnswerActivity;
import com.tt.education.activity.home.AiSelectTeacherActivity;
import com.tt.education.activity.home.AiSelectThemeActivity;
import com.tt.education.activity.home.AiTargetActivity;
import com.tt.education.dialog.Dialog_AiOk;
import com.tt.education.dialog.Dialog_AiThemeList;
import com.tt.education.javabean.AiThemeListBean;
import com.tt.education.utils.BcUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI speaking practice, from choosing a teacher to the exercise's summary, and the rules of its question loop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: every row of the lists is laid out
public class AiSpeakingTest {

    /**
     * The Robolectric application, which builds intents and gives the queue of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static and class-level, so the stub server is started once for all tests of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void logIn() throws Exception {
        // Reset before logging in, so the login and the rows each test adds start from the same
        // data.
        StubServer.reset();
        TestSupport.logIn("13800000000", "123456");
        while (shadowOf(app).getNextStartedActivity() != null) ; // the login's start of the home screen
        TestSupport.playSounds(); // the teacher's videos
    }

    /**
     * Depth-first walk that collects every view whose id equals id, the starting view included. It
     * returns the list it was given, so callers pass a fresh one inline. With View.NO_ID it
     * gathers every view that has no id.
     */
    static List<View> all(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }

    /**
     * Only TextViews are kept, in tree order. So on the answer screen tvPrimary's get(0) is the
     * first prompt and get(1) the teacher's reply after an answer.
     */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, id, new ArrayList<>())) if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        return out;
    }

    static View withText(View root, int id, String text) {
        // Only shown views match, so a hidden row with the same text is skipped. The error lists
        // every text under that id to show what was found instead.
        for (View v : all(root, id, new ArrayList<>())) if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        throw new AssertionError("no " + text + " in " + texts(root, id));
    }

    /** A tap on a row's text reaches the clickable row. */
    static void tap(View v) throws InterruptedException {
        while (!v.isClickable()) v = (View) v.getParent();
        // The loop above climbs from the label to its first clickable ancestor, because the row,
        // not the text, holds the listener. Settling afterwards lets the work the click started
        // finish.
        v.performClick();
        TestSupport.settle();
    }

    /** Plays the teacher's video to its end (the question waits for it). */
    static void videoPlays() throws InterruptedException {
        // Settle, advance the main looper 1600 ms so delayed callbacks that fall due in that time
        // run, then settle again for the work those callbacks start.
        TestSupport.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        TestSupport.settle();
    }

    /** Records an answer of ms milliseconds through the record dialog and waits for its score. */
    static void answer(AiAnswerActivity screen, long ms) throws InterruptedException {
        // The adapter's row count is taken before recording, so the wait below can tell when the
        // scored answer's row has been added.
        int rows = ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recycleView)).getAdapter().getItemCount();
        screen.findViewById(R.id.btnrecord).performClick();
        // The record button's click opens the recording dialog, read back as the latest dialog.
        Dialog recording = ShadowDialog.getLatestDialog();
        // The clock moves ms before OK is tapped, and that sets the recording's length. In these
        // tests 3000 ms scored 100 and 200 ms scored under 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        recording.findViewById(R.id.btn_ok).performClick();
        // until gives false if the list never grows, and assertTrue then fails the test.
        assertTrue(TestSupport.until(() -> ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recycleView)).getAdapter().getItemCount() > rows));
        TestSupport.settle();
    }

    static View root(Activity a) {
        // The decor view holds the activity's whole window, so searches start above the content
        // layout.
        return a.getWindow().getDecorView();
    }

    @Test
    public void practiceFromTeacherToSummary() throws Exception {
        AiSelectTeacherActivity teachers = TestSupport.start(AiSelectTeacherActivity.class, null);
        assertEquals(List.of("老师1", "老师2"), texts(root(teachers), R.id.txt_name));
        tap(withText(root(teachers), R.id.txt_name, "老师2"));
        // Tapping the second row stores that teacher as the current AI teacher, whose id is T2.
        assertEquals("T2", BcUtils.getAiTeacherInfo().getId());

        AiSelectThemeActivity themes = TestSupport.next(AiSelectThemeActivity.class);
        assertTrue(texts(root(themes), R.id.tvName).containsAll(List.of("Greetings", "Thank you")));
        tap(withText(root(themes), R.id.tvName, "Thank you"));
        AiTargetActivity target = TestSupport.next(AiTargetActivity.class);
        // Targets have no view id, so every unlabelled text is collected. The list is the failure
        // message if the target is missing.
        assertTrue(texts(root(target), View.NO_ID).toString(), texts(root(target), View.NO_ID).contains("◦ 能用英语表达感谢"));
        target.findViewById(R.id.btnOk).performClick();

        AiAnswerActivity screen = TestSupport.next(AiAnswerActivity.class);
        videoPlays();
        assertEquals("Here is a gift for you.", texts(root(screen), R.id.tvPrimary).get(0));
        // A 3000 ms answer gives 100 points, 5 stars, the original sentence and the teacher's
        // praise as the second prompt.
        answer(screen, 3000);
        assertEquals(List.of("100分"), texts(root(screen), R.id.tvMyScore));
        assertEquals(5, ((RatingBar) all(root(screen), R.id.myStar, new ArrayList<>()).get(0)).getProgress());
        assertEquals(List.of("Thank you very much!"), texts(root(screen), R.id.tvMyYuanwen));
        assertEquals("Well done!", texts(root(screen), R.id.tvPrimary).get(1));
        // The server-side answer row for question Q21 keeps the same 5 stars, compared as text.
        Map<String, Object> stored = Store.where("aiAnswers", "questionId", "Q21").get(0);
        assertEquals("5", Store.text(stored.get("starCount")));

        withText(root(screen), R.id.btnNext, "下一题").performClick();
        TestSupport.settle();
        // One counted answer of one question shows (1/1).
        assertEquals("(1/1)", ((TextView) screen.findViewById(R.id.tvNum)).getText().toString());
        videoPlays();
        // The summary dialog opens only after the last question's video has played.
        Dialog summary = ShadowDialog.getLatestDialog();
        assertTrue(summary instanceof Dialog_AiOk);
        TestSupport.settle();
        assertEquals("100分", ((TextView) summary.findViewById(R.id.txt_score)).getText().toString());
        assertEquals(5f, ((RatingBar) summary.findViewById(R.id.ratingBar)).getRating(), 0);
        summary.findViewById(R.id.btn_ok).performClick();
        // OK on the summary closes the answer screen.
        assertTrue(screen.isFinishing());
    }
    /** The answer screen as the targets screen starts it, for a topic of the list (teacher T1 chosen). */
    AiAnswerActivity answerScreen(String topicJson) throws InterruptedException {
        // The teacher T1 row from the store is saved as the chosen teacher, as the teacher list
        // would have done.
        BcUtils.setAiTeacherInfo(new Gson().toJson(Store.first("aiTeachers", "id", "T1")));
        // The topic bean comes from the single-quoted JSON each test passes, which Gson's
        // fromJson(String) reads leniently. The target is an empty object.
        Intent intent = new Intent(app, AiAnswerActivity.class).putExtra("aithemebean", new Gson().fromJson(topicJson, AiThemeListBean.class))
                .putExtra("target", "{}");
        // setup() takes the activity through create, start and resume and makes it visible before
        // the first video plays.
        AiAnswerActivity screen = Robolectric.buildActivity(AiAnswerActivity.class, intent).setup().get();
        videoPlays();
        return screen;
    }

    @Test
    public void anAnswerWithoutStarsIsNotCountedAndTheSummarySaysSo() throws Exception {
        // A new exercise, with an empty answer id, one question and none answered.
        AiAnswerActivity screen = answerScreen("{topicId:'202',topicName:'Thank you',exerciseId:'E202',exerciseAnswerId:'',totalQuestionCount:1,answeredQuestionCount:0}");
        answer(screen, 200);
        String score = texts(root(screen), R.id.tvMyScore).get(0);
        // The score reads like "12分". Dropping the suffix gives the number, which must stay under
        // 20.
        assertTrue(score, Integer.parseInt(score.replace("分", "")) < 20);
        assertEquals(0, ((RatingBar) all(root(screen), R.id.myStar, new ArrayList<>()).get(0)).getProgress());
        // With no stars the answer keeps no original sentence, and the teacher asks for the
        // sentence again.
        assertEquals(List.of(""), texts(root(screen), R.id.tvMyYuanwen));
        assertEquals("Let's say it again: Thank you very much!", texts(root(screen), R.id.tvPrimary).get(1));
        withText(root(screen), R.id.btnNext, "下一题").performClick();
        TestSupport.settle();
        // The weak answer is not counted, so the counter stays at (0/1).
        assertEquals("(0/1)", ((TextView) screen.findViewById(R.id.tvNum)).getText().toString());
        videoPlays();
        Dialog summary = ShadowDialog.getLatestDialog();
        TestSupport.settle();
        // The summary carries the same score as the weak answer.
        assertEquals(score, ((TextView) summary.findViewById(R.id.txt_score)).getText().toString());
        assertTrue(((TextView) summary.findViewById(R.id.txt_msg)).getText().toString().endsWith("下次会更好！"));
    }

    /** The scoring server refuses an answer once: the student can record it again. */
    @Test
    public void aRefusedAnswerCanBeRecordedAgain() throws Exception {
        // The score route now answers with an error code and message. The Route it returns is kept
        // so the working scorer can be handed back.
        StubServer.Route score = StubServer.route("/edu/k12-eng/speaking/client/score", r -> Map.of("code", "A0500", "msg", "评分繁忙，请重试"));
        try {
            AiAnswerActivity screen = answerScreen("{topicId:'202',topicName:'Thank you',exerciseId:'E202',exerciseAnswerId:'',totalQuestionCount:1,answeredQuestionCount:0}");
            screen.findViewById(R.id.btnrecord).performClick();
            // OK is tapped without advancing the clock, and the refused request ends in the
            // server's message as a toast.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            assertTrue(TestSupport.until(() -> "评分繁忙，请重试".equals(ShadowToast.getTextOfLatestToast())));
            // After the refusal the record button is enabled again, so the same question can be
            // recorded once more.
            assertTrue(screen.findViewById(R.id.btnrecord).isEnabled());
            StubServer.route("/edu/k12-eng/speaking/client/score", score);
            TestSupport.passTapGuards();
            answer(screen, 3000);
            assertEquals(List.of("100分"), texts(root(screen), R.id.tvMyScore));
        } finally {
            // The finally block restores the scorer even when an assertion fails, so later tests
            // are scored normally.
            StubServer.route("/edu/k12-eng/speaking/client/score", score);
        }
    }

    @Test
    public void aYesToTheChoiceAsksTheAdditionalQuestion() throws Exception {
        // A session whose three given questions, Q11 to Q13, are not finished and have no extra
        // question yet. The loop below stores answers for Q12 and Q13, matching the intent's two
        // of two answered.
        Map<String, Object> session = new LinkedHashMap<>(Map.of("exerciseAnswerId", "50", "userId", "1001", "topicId", "201", "exerciseId", "E201",
                "given", new ArrayList<>(List.of("Q11", "Q12", "Q13")), "finished", false, "additional", ""));
        Store.table("aiSessions").add(session);
        for (String q : new String[]{"Q12", "Q13"})
            Store.table("aiAnswers").add(new LinkedHashMap<>(Map.of("exerciseAnswerId", "50", "questionId", q, "seconds", 3.0, "score", 100, "starCount", 5)));
        AiAnswerActivity screen = answerScreen("{topicId:'201',topicName:'Greetings',exerciseId:'E201',exerciseAnswerId:'50',totalQuestionCount:2,answeredQuestionCount:2}");
        // With every counted question answered, the only prompt asks about one more question.
        assertEquals(List.of("One more question?"), texts(root(screen), R.id.tvPrimary));
        withText(root(screen), R.id.btnAddOnYes, "是").performClick();
        TestSupport.settle();
        assertEquals("Say goodbye to me.", texts(root(screen), R.id.tvPrimary).get(1));
        // session is the same map put in the table, so the server's write shows here: additional
        // becomes "true".
        assertEquals("true", session.get("additional"));
    }

    @Test
    public void aPartlyAnsweredTopicGoesOnOrStartsOverAndTheTopicListSwitchesTopics() throws Exception {
        // The theme list is started directly with teacher T1 already chosen.
        BcUtils.setAiTeacherInfo(new Gson().toJson(Store.first("aiTeachers", "id", "T1")));
        AiSelectThemeActivity themes = TestSupport.start(AiSelectThemeActivity.class, null);
        tap(withText(root(themes), R.id.tvName, "My classroom"));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The topic has one question answered, so tapping it asks whether to go on first.
        assertEquals("该主题已作答1题，是否继续上次的练习？", ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick(); // 继续
        AiTargetActivity target = TestSupport.next(AiTargetActivity.class);
        target.findViewById(R.id.btnOk).performClick();
        AiAnswerActivity screen = TestSupport.next(AiAnswerActivity.class);
        // Going on keeps the count, giving (1/2) and the next unanswered question.
        assertEquals("(1/2)", ((TextView) screen.findViewById(R.id.tvNum)).getText().toString());
        assertEquals(List.of("How many windows are there?"), texts(root(screen), R.id.tvPrimary));

        // The theme button opens the topic list as its own screen, which the next call returns.
        screen.findViewById(R.id.btnTheme).performClick();
        Dialog_AiThemeList list = TestSupport.next(Dialog_AiThemeList.class);
        tap(withText(root(list), R.id.tvName, "Greetings"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // 确定 switch
        // Confirming the switch starts an answer screen for Greetings, topic 201, and closes the
        // list.
        AiThemeListBean greetings = (AiThemeListBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("aithemebean");
        assertEquals("201", greetings.getTopicId());
        assertTrue(list.isFinishing());

        // Back on the theme list, the half-done topic asks again, and this time the other button
        // starts it over.
        tap(withText(root(themes), R.id.tvName, "My classroom"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_quxiao).performClick(); // 重新开始
        AiThemeListBean over = (AiThemeListBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("aithemebean");
        // The answer id and the answered count are joined as text. An empty id and a count of 0
        // give "0", so one check shows both were cleared.
        assertEquals("0", over.getExerciseAnswerId() + over.getAnsweredQuestionCount());
    }
}
