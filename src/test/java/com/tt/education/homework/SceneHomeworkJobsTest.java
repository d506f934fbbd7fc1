/*
 * Drives the scene homework under Robolectric: the list, the ready screen whose tiles open each
 * part in WorkBasicsActivity or WorkSceneBasicsActivity, and the result and correction screens.
 * These are checked through started intents, the server's Store tables and DataApplicationJichu's
 * per-part state. Parts finish one at a time, and only when a busywork's last part ends does the
 * answering screen start the result screen, so the helpers poll for that intent and return null
 * when it does not come. Several tests build one-question intents by hand, for busywork 77 and for
 * 80 plus a type, to test the merge, score and star rules without the seeded lists.
 */
package com.tt.education.homework;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.home.HistorySceneActivity;
import com.tt.education.activity.home.HistorySceneReadyActivity;
import com.tt.education.activity.home.SceneActivity;
import com.tt.education.activity.home.SceneChangetActivity;
import com.tt.education.activity.home.SceneChangetOverActivity;
import com.tt.education.activity.home.SceneChangetReadyActivity;
import com.tt.education.activity.home.SceneOverActivity;
import com.tt.education.activity.home.SceneReadyActivity;
import com.tt.education.utils.LineBoard;
import com.xy.basics.annex.CGRect;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.workjichu.WorkBasicsActivity;
import com.xy.basics.workjichu.WorkSceneBasicsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The scene homework (basicBusyworks 401 type 5 parts 3-5, 402 and the closed 400 type 8 parts 12-13,
 * questions 3001-3102): the list, the ready screen, answering in basics' WorkBasicsActivity, the result upload, wrong
 * questions and their correction, history; and the rules of the parts' merge, scores and stars.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneHomeworkJobsTest {

    /**
     * Runs once; Hw.logIn resets the server before each test.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void logIn() throws Exception {
        Hw.logIn();
    }

    /** The next started screen of that action or class (the answering screens also ask for permissions), waiting 10 s at most. */
    private static Intent started(String name) throws Exception {
        // Twenty tries with a 500 ms settle after each give the 10 s bound.
        return started(name, 20);
    }

    private static Intent started(String name, int tries) throws Exception {
        // Each try drains every intent started so far and matches either its action or its
        // component's class name. Intents that match neither, such as permission requests, are
        // consumed, so a later call cannot see them. With tries 1, one drain and one 500 ms settle
        // run before null is returned.
        for (int i = 0; i < tries; i++) {
            for (Intent next; (next = TestSupport.started()) != null; )
                if (name.equals(next.getAction()) || next.getComponent() != null && name.equals(next.getComponent().getClassName())) return next;
            TestSupport.settle(500);
        }
        return null;
    }

    /** A line dragged on the matching board from one word's box to another's. */
    private static void line(LineBoard board, CGRect from, CGRect to) {
        // Each line runs from the centre of one box to the centre of another: x plus half the
        // width, y plus half the height.
        float x = from.x + from.width / 2, y = from.y + from.height / 2, x2 = to.x + to.width / 2, y2 = to.y + to.height / 2;
        // Down, move and up at event times 0, 10 and 20 ms form a single drag, which the board
        // takes as one line.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** The ready screen's tile of a part tapped: the answering screen for that part. */
    private static WorkBasicsActivity part(SceneReadyActivity ready, int tile) throws Exception {
        Hw.tap(ready.findViewById(tile));
        // The tile's intent is found with the polling helper, since permission intents may come
        // first, and is then started as a live activity.
        return TestSupport.start(WorkBasicsActivity.class, started(WorkBasicsActivity.class.getName()));
    }

    @Test
    public void sceneHomeworkIsAnsweredPartByPartAndUploaded() throws Exception {
        SceneActivity list = TestSupport.start(SceneActivity.class, new Intent());
        assertTrue(TestSupport.texts(list).contains("[Unit 2 句子跟读]"));
        // The first row of the recyclerview is the open busywork 401.
        Hw.tap(((ViewGroup) list.findViewById(R.id.recyclerview)).getChildAt(0));
        SceneReadyActivity ready = TestSupport.next(SceneReadyActivity.class);
        // Busywork 401 shows the tiles up to rli3 and hides rli12, which belongs to the type 8
        // homework.
        assertEquals(View.VISIBLE, ready.findViewById(R.id.rli3).getVisibility());
        assertEquals(View.GONE, ready.findViewById(R.id.rli12).getVisibility());
        // The time text must end in a number followed by 秒.
        assertTrue(((TextView) ready.findViewById(R.id.txt_time)).getText().toString().matches(".*\\d+秒"));

        // Tile rli1 opens part 3, as the finished check below shows.
        WorkBasicsActivity read = part(ready, R.id.rli1); // "cat" read aloud: the recognizer heard nothing
        Hw.record(read);
        Hw.nextQuestion(read);
        assertTrue(read.isFinishing());
        assertTrue(DataApplicationJichu.getInstance().getFinished(401, 3));
        // After one of three parts no result screen starts; a single try is enough to see none.
        assertNull("not all parts done", started("com.tt.education.SceneOverActivity", 1));

        WorkBasicsActivity judge = part(ready, R.id.rli2);
        Hw.tap(judge.findViewById(R.id.true54));
        Hw.nextQuestion(judge);

        WorkBasicsActivity lines = part(ready, R.id.rli3); // cat★狗☆dog★猫★(dog's sound): cat-猫, dog-狗
        LineBoard board = null;
        ViewGroup view7 = lines.findViewById(R.id.question_view_7);
        // The LineBoard is found among the children of question_view_7 by its type; if there is
        // none, board stays null and the next line throws.
        for (int i = 0; i < view7.getChildCount(); i++) if (view7.getChildAt(i) instanceof LineBoard) board = (LineBoard) view7.getChildAt(i);
        List<CGRect> boxes = board.getBtnsFrame();
        // The sound button is tagged with its URL, and its top margin must equal the y of box 2,
        // dog's box, so it sits beside its word.
        View listen = view7.findViewWithTag("http://audio-cdn.example/zy/dog.mp3");
        assertEquals("dog's sound button on its row", (int) boxes.get(2).y, ((RelativeLayout.LayoutParams) listen.getLayoutParams()).topMargin);
        // The boxes follow the title's order: 0 cat, 1 狗, 2 dog, 3 猫. So 0 to 3 joins cat to 猫,
        // and 2 to 1 joins dog to 狗.
        line(board, boxes.get(0), boxes.get(3));
        line(board, boxes.get(2), boxes.get(1));
        Hw.nextQuestion(lines);

        // The result screen starts only after the third part. starNum holds the stars for the
        // score 56, then one entry per part: 0 for the silent reading and 5 for each part answered
        // all right.
        Intent over = started("com.tt.education.SceneOverActivity");
        assertEquals("1", over.getStringExtra("errorNum"));
        assertEquals("3,0,5,5", over.getStringExtra("starNum"));
        SceneOverActivity result = TestSupport.start(SceneOverActivity.class, over);
        // The upload stores one record for 401 holding all three parts' answers, and the rating
        // bar shows its score.
        Map<String, Object> record = Store.first("basicRecords", "busyworkId", "401");
        assertEquals("56", record.get("score"));
        assertEquals(3, ((List<?>) record.get("answers")).size());
        assertEquals(56, ((RatingBar) result.findViewById(R.id.ratingBar)).getProgress());
    }

    /** Part classify of busywork 77 (type 11, class property 15): one true/false question, answered as the ready screen starts it. */
    private static Intent answerPart(int classify, boolean right) throws Exception {
        // The question's id is 9000 plus the part, and its answer "A" makes true54 the right tap.
        String q = "[{\"id\":" + (9000 + classify) + ",\"name\":\"判断对错\",\"subName\":\"\",\"wordTitle\":\"A dog can run.\",\"wordAnswer\":\"A\","
                + "\"classify\":" + classify + ",\"questionType\":{\"id\":54,\"answerType\":1},\"soundAnswer\":null,\"sounds\":[]}]";
        // submit and showScore are true so the part's end can start the result screen; busywork 77
        // has type 11 and class property 15.
        WorkBasicsActivity work = TestSupport.start(WorkBasicsActivity.class, new Intent().putExtra("questions", q).putExtra("busyworkId", 77)
                .putExtra("busyworkType", 11).putExtra("submit", true).putExtra("showScore", true).putExtra("classify", classify)
                .putExtra("type", 11).putExtra("classProperty", 15).putExtra("workTypeStatus", 1).putExtra("scheduleName", "Unit 3"));
        Hw.tap(work.findViewById(right ? R.id.true54 : R.id.false54));
        Hw.nextQuestion(work);
        // With one try, null means the part ended without sending anything.
        return started("com.tt.education.SceneOverActivity", 1); // sent as the part ends, or not at all
    }

    @Test
    public void partsAreSentTogetherOnceThenOneByOneWithScoreAndStars() throws Exception {
        // Parts 3 and 4 alone send nothing; each is kept as unfinished state until part 5 ends.
        assertNull(answerPart(3, true));
        assertNull(answerPart(4, true));
        JSONObject kept = DataApplicationJichu.getInstance().getUnfinishedBasics(77, 4);
        // The kept draft of part 4 stores star 3 for its right answer.
        assertEquals(3, kept.getJSONArray("questions").getJSONObject(0).getInt("star"));
        Intent first = answerPart(5, true);
        // firstCommit "1" marks the first sending, which carries the merged questions of all three
        // parts, one each.
        assertEquals("1", first.getStringExtra("firstCommit"));
        assertEquals("3", first.getStringExtra("questionNum"));
        assertEquals("70", first.getStringExtra("score_basics")); // 30 of 100 belong to spoken answers: none here
        assertEquals("4,5,5,5", first.getStringExtra("starNum")); // 70-89: 4 stars; a part all right: 5

        // Answering part 4 again, this time wrong, after the first sending sends that part alone.
        Intent again = answerPart(4, false);
        assertEquals("0", again.getStringExtra("firstCommit"));
        // index "2" is part 4's place among parts 3 to 5, counting from 1.
        assertEquals("2", again.getStringExtra("index"));
        assertEquals("1", again.getStringExtra("questionNum"));
        assertEquals("1", again.getStringExtra("errorNum"));
        assertEquals("1", again.getStringExtra("secondCount"));
        // 70 x 0.65 is 45.5, which is sent as 46.
        assertEquals("46", again.getStringExtra("score_basics")); // 70 x (0.2 + 0.45)
        assertEquals("2,5,0,5", again.getStringExtra("starNum")); // 30-49: 2 stars
    }

    /** Part classify of a homework of that type (busywork 80 + type) answered in the correction screen: one pick question (type 41, options 1 and 3 right). */
    private static Intent pickPart(int type, int classify, int... picks) throws Exception {
        // Question type 41 has three options; wordAnswer "1★3" lists the right ones, and the tags
        // tapped are the option numbers.
        String q = "[{\"id\":" + (9000 + classify) + ",\"name\":\"点选\",\"subName\":\"\",\"wordTitle\":\"\",\"wordAnswer\":\"1★3\",\"lineOptions\":\"cat☆dog☆pig\",\"classify\":"
                + classify + ",\"questionType\":{\"id\":41,\"answerType\":1},\"soundTitle\":{\"oss\":\"http://audio-cdn.example/zy/apple.mp3\"},\"sounds\":[]}]";
        // busyworkId is 80 plus the type, so type 5 saves its parts under 85.
        WorkSceneBasicsActivity work = TestSupport.start(WorkSceneBasicsActivity.class, new Intent().putExtra("questions", q).putExtra("busyworkId", 80 + type)
                .putExtra("busyworkType", 5).putExtra("submit", true).putExtra("classify", classify)
                .putExtra("type", type).putExtra("classProperty", 5).putExtra("workTypeStatus", 1).putExtra("scheduleName", "Unit 4"));
        // With no picks the question is left wrong, which the loops below rely on.
        for (int pick : picks) Hw.tap(work.findViewById(R.id.question_view_41).findViewWithTag(pick));
        Hw.nextQuestion(work);
        assertTrue(work.isFinishing());
        // Returns the correction result intent only when the busywork's last part ends, null
        // otherwise.
        return started("com.tt.education.SceneChangetOverActivity", 1);
    }

    @Test
    public void aHomeworkInTheCorrectionScreenSendsAllItsPartsOnceAllAreDone() throws Exception {
        // Part 3 is answered right and part 4 with only one of its two right picks: nothing is
        // sent yet, and part 4 keeps one error question.
        assertNull(pickPart(5, 3, 1, 3));
        assertNull(pickPart(5, 4, 1));
        assertEquals(1, DataApplicationJichu.getInstance().getUnfinishedBasics(85, 4).getJSONArray("errorQuestions").length());
        // Part 5 picks 3 then 1, which is still right. That ends the homework and sends all three
        // parts in part order: 9003 and 9005 with star 3, 9004 with star 0.
        JSONArray answers = new JSONArray(pickPart(5, 5, 3, 1).getStringExtra("questionJson"));
        assertEquals(3, answers.length());
        for (int i = 0; i < 3; i++) {
            assertEquals(9003 + i + "", answers.getJSONObject(i).getString("questionId"));
            assertEquals(i == 1 ? "0" : "3", answers.getJSONObject(i).getString("star"));
        }
        // The sent answer keeps the question's own format, with the picks joined by ★.
        assertEquals("1★3", answers.getJSONObject(0).getString("answer"));

        // Each row is a type followed by its parts in order. Every part but the last sends
        // nothing, and the last sends each part's question with id 9000 plus the part: type 7 uses
        // parts 9-11, type 8 parts 12-13, type 9 parts 14-16 and type 6 parts 6-8.
        for (int[] parts : new int[][]{{7, 9, 10, 11}, {8, 12, 13}, {9, 14, 15, 16}, {6, 6, 7, 8}}) {
            for (int i = 1; i < parts.length - 1; i++) assertNull(pickPart(parts[0], parts[i]));
            answers = new JSONArray(pickPart(parts[0], parts[parts.length - 1]).getStringExtra("questionJson"));
            assertEquals(parts.length - 1, answers.length());
            for (int i = 1; i < parts.length; i++) assertEquals(9000 + parts[i] + "", answers.getJSONObject(i - 1).getString("questionId"));
        }
    }

    @Test
    public void wrongQuestionsAreCorrectedFromTheirHomework() throws Exception {
        SceneChangetActivity errors = TestSupport.start(SceneChangetActivity.class, new Intent());
        // Two wrong questions are waiting.
        assertEquals("2", ((TextView) errors.findViewById(R.id.txtErrorNum)).getText().toString());
        Hw.tap(errors.findViewById(R.id.btn_res));
        SceneChangetReadyActivity ready = TestSupport.next(SceneChangetReadyActivity.class);
        // This homework's ready screen shows rli13, and tapping rli12 opens its part with
        // workTypeStatus 3.
        assertEquals(View.VISIBLE, ready.findViewById(R.id.rli13).getVisibility());
        Hw.tap(ready.findViewById(R.id.rli12));
        Intent intent = started(WorkSceneBasicsActivity.class.getName());
        assertEquals(3, intent.getIntExtra("workTypeStatus", 0));
        WorkSceneBasicsActivity work = TestSupport.start(WorkSceneBasicsActivity.class, intent);
        Hw.tap(work.findViewById(R.id.false54)); // "Apples are blue.": false
        Hw.nextQuestion(work);
        // The correction result stores 3101 in "basicCorrections", and the list then counts one
        // question revised.
        TestSupport.start(SceneChangetOverActivity.class, started("com.tt.education.SceneChangetOverActivity"));
        assertEquals("3101", Store.table("basicCorrections").get(0).get("questionId"));

        SceneChangetActivity corrected = TestSupport.start(SceneChangetActivity.class, new Intent());
        Hw.tap(corrected.findViewById(R.id.btnDingzhengNum));
        assertEquals("1", ((TextView) corrected.findViewById(R.id.txtRevised)).getText().toString());
    }

    @Test
    public void aRefusedCorrectionKeepsTheAnsweredParts() throws Exception {
        // Part 3 of 401 is marked done first so the refused correction can be shown to leave it
        // marked.
        DataApplicationJichu.getInstance().setFinished(401, 3);
        SceneChangetOverActivity over = TestSupport.start(SceneChangetOverActivity.class, new Intent().putExtra("questionJson", "[]")); // refused: no answers
        assertTrue(over.isFinishing());
        assertTrue(DataApplicationJichu.getInstance().getFinished(401, 3));
    }

    @Test
    public void aCorrectionUploadsItsRecordingBeforeTheRecord() throws Exception {
        // keepOssKeysOfVersionCheck returns the key the version check received; ossSigners runs
        // the block and collects the keys that signed uploads, which must be that key alone.
        String key = TestSupport.keepOssKeysOfVersionCheck(); // the app's version check came first
        assertEquals("signed with the key the server gave", java.util.Collections.singleton(key), TestSupport.ossSigners(() -> {
            SceneChangetActivity errors = TestSupport.start(SceneChangetActivity.class, new Intent());
            Hw.tap(errors.findViewById(R.id.btnPractice));
            WorkSceneBasicsActivity work = TestSupport.start(WorkSceneBasicsActivity.class, started(WorkSceneBasicsActivity.class.getName()));
            Hw.tap(work.findViewById(R.id.false54));
            Hw.nextQuestion(work);
            // The second question is read aloud, and its recording is uploaded before the
            // correction result starts.
            Hw.record(work); // "dog" read aloud
            Hw.nextQuestion(work);
            Intent over = started("com.tt.education.SceneChangetOverActivity");
            JSONArray answers = new JSONArray(over.getStringExtra("questionJson"));
            // Answer index 1, the read question, holds the recording's URL on the bucket's host.
            String wav = answers.getJSONObject(1).getString("answer");
            assertTrue(wav, wav.startsWith("https://tttxhomework.oss-cn-zhangjiakou.aliyuncs.com/"));
            Map<String, Object> object = null;
            // The uploaded object is found by matching the URL's end against each stored key on
            // that host.
            for (Map<String, Object> o : Store.where("ossObjects", "host", "tttxhomework.oss-cn-zhangjiakou.aliyuncs.com"))
                if (wav.endsWith("/" + o.get("key"))) object = o;
            assertNotNull("the recording is on OSS", object);
            // More than 44 bytes, the size of a plain WAV header, so the file holds sound and not
            // a header alone.
            assertTrue(((Number) object.get("size")).intValue() > 44);
        }));
    }

    @Test
    public void aPastSceneHomeworkOpensReadOnly() throws Exception {
        HistorySceneActivity history = TestSupport.start(HistorySceneActivity.class, new Intent().putExtra("type", "1"));
        assertTrue(TestSupport.texts(history).contains("[Unit 1 单词认读]"));
        // Unit 2 is open and not yet answered, so history shows only Unit 1.
        assertFalse("open and not answered", TestSupport.texts(history).contains("Unit 2"));
        Hw.tap(history.findViewById(R.id.btn_res));
        HistorySceneReadyActivity ready = TestSupport.next(HistorySceneReadyActivity.class);
        // Tile rli12 opens its part read-only, with submit false and question 3101 first.
        Hw.tap(ready.findViewById(R.id.rli12));
        Intent work = started(WorkBasicsActivity.class.getName());
        assertFalse(work.getBooleanExtra("submit", true));
        assertEquals(3101, new JSONArray(work.getStringExtra("questions")).getJSONObject(0).getInt("id"));
    }
}
