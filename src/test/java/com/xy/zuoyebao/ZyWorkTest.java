/*
 * Follows homework from the main tab through the homework list into WorkActivity and on to the two
 * result screens. Points are read from student 9001's pointrecord in the stub store. The server is
 * reset before each test because points, claims and uploads change the store. The tests cover the
 * new-work markers, starting and resuming from a saved unfinished state, finishing a resumed
 * homework with a silent recording, claiming points and uploading recordings signed with the
 * version check's key, the sofa bonus granted or refused, and the result picture chosen by score.
 */
package com.xy.zuoyebao;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.education.TestSupport;
import com.tt.education.utils.BcUtils;
import com.xy.zuoyebao.history.HistoryActivity;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.MainActivity;
import com.xy.zuoyebao.work.SuccessActivity;
import com.xy.zuoyebao.work.SuccessForPrepareActivity;
import com.xy.zuoyebao.work.WorkActivity;
import com.xy.zuoyebao.work.WorkIndexActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A10 the homework tab, A11 the homework list into WorkActivity, A13 the result screens. */
@RunWith(RobolectricTestRunner.class)
public class ZyWorkTest {

    @Before // each test's points and claims from the seed
    public void server() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
    }

    private static int points() {
        // Reads student 9001's points afresh on each call, so it can be polled inside until.
        return Integer.parseInt(Store.text(Store.first("zyStudents", "id", "9001").get("pointrecord")));
    }

    @Test
    public void homeworkTabMarksNewWorkAndOpensItsLists() throws Exception {
        TestSupport.logInModule("13900000000");
        MainActivity main = TestSupport.start(MainActivity.class, new Intent());
        // The marker for new homework appears once the homework state has loaded.
        TestSupport.until(() -> main.findViewById(R.id.homNewImg).getVisibility() == View.VISIBLE);
        // The preview marker is hidden because the preview is already done.
        assertEquals(View.GONE, main.findViewById(R.id.preNewImg).getVisibility()); // the preview is done
        // The review button is not locked, so pressing it opens its list.
        assertEquals(View.GONE, main.findViewById(R.id.revLockImg).getVisibility());
        TestSupport.click(main, R.id.revBtn);
        TestSupport.clickInDialog(R.id.zy_dialog_positive); // on mobile data the app asks first
        // The review list is opened with busyworkType 3.
        assertEquals(3, TestSupport.nextIntent(WorkIndexActivity.class).getIntExtra("busyworkType", 0));
        TestSupport.click(main, R.id.hisBtn);
        // The history button opens the history screen.
        TestSupport.nextIntent(HistoryActivity.class);
    }

    @Test
    public void homeworkListStartsAndResumesWork() throws Exception {
        TestSupport.logInModule("13900000000");
        // Type 2 is the homework list.
        WorkIndexActivity list = TestSupport.start(WorkIndexActivity.class, new Intent().putExtra("busyworkType", 2));
        // The answer button exists only after the list has loaded.
        TestSupport.until(() -> list.findViewById(R.id.answerBtn) != null);
        // The schedule label names the course and week 2.
        assertEquals("启蒙阶段第一册（南方A班）第2周", ((TextView) list.findViewById(R.id.scheduleLab)).getText().toString());
        TestSupport.click(list, R.id.answerBtn);
        Intent work = TestSupport.nextIntent(WorkActivity.class);
        // The homework is 1312, and it has two questions.
        assertEquals(1312, work.getIntExtra("busyworkId", 0));
        assertEquals(2, new JSONArray(work.getStringExtra("questions")).length());
        // Saves progress at question index 1, as if the app had been left there.
        DataApplication.getInstance().setUnfinished(1312, new JSONArray(work.getStringExtra("questions")), 1, new JSONArray(), new java.util.ArrayList<>());
        TestSupport.click(list, R.id.answerBtn);
        // Pressing again resumes from the saved index.
        assertEquals(1, TestSupport.nextIntent(WorkActivity.class).getIntExtra("questionIndex", 0));
    }

    @Test
    public void homeworkFromTheListEndsInItsResultWithScoreAndPoints() throws Exception {
        TestSupport.logInModule("13900000000");
        BcUtils.setSpeechType("2"); // as the app's MainActivity sets it
        // Recording needs audio and storage permissions, which Robolectric grants only when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Points before the run, so the test checks the gain and not an absolute value.
        int before = points();
        WorkIndexActivity list = TestSupport.start(WorkIndexActivity.class, new Intent().putExtra("busyworkType", 2));
        TestSupport.until(() -> list.findViewById(R.id.answerBtn) != null);
        TestSupport.click(list, R.id.answerBtn);
        // yesterday the first question got three stars and the app was left on the second
        JSONArray questions = new JSONArray(TestSupport.nextIntent(WorkActivity.class).getStringExtra("questions"));
        // Marks the first question with three stars in the saved state.
        questions.getJSONObject(0).put("star", 3);
        DataApplication.getInstance().setUnfinished(1312, questions, 1, new JSONArray(), new java.util.ArrayList<>());
        TestSupport.click(list, R.id.answerBtn);
        // The second press resumes at the second question.
        WorkActivity work = TestSupport.next(WorkActivity.class);
        work.findViewById(R.id.recordBtn).performClick(); // the recognizer hears nothing: no star
        // Lets the recorder run before the second click stops it.
        TestSupport.waitMs(800);
        TestSupport.click(work, R.id.recordBtn);
        // Once the recording ends, the next button is shown even without a star.
        assertEquals(View.VISIBLE, work.findViewById(R.id.nextBtn).getVisibility());
        TestSupport.click(work, R.id.nextBtn);
        // Next on the last question ends the homework in its result.
        SuccessActivity result = TestSupport.next(SuccessActivity.class);
        // The homework adds 5 points.
        TestSupport.until(() -> points() == before + 5);
        // 50 for the two questions, one with three stars and one with none, and a toast for the 5
        // points.
        assertEquals("50 获得5积分", TestSupport.text(result, R.id.scoreLab) + " " + ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, result.findViewById(R.id.nowBtn).getVisibility()); // the second question to redo
        // Finishing the homework clears its saved progress.
        assertNull(DataApplication.getInstance().getUnfinished(1312));
    }

    @Test
    public void resultClaimsPointsUploadsRecordingsAndRedoesErrors() throws Exception {
        TestSupport.logInModule("13900000000");
        String key = TestSupport.keepOssKeysOfVersionCheck(); // the app's version check came first
        int before = points();
        File wav = new File(DataApplication.getInstance().getExternalFilesDir(null), "zuoyebao/busyworkId1312/7008_r1.wav");
        wav.getParentFile().mkdirs();
        // Four bytes, the size the stored object is checked against.
        Files.write(wav.toPath(), new byte[]{'R', 'I', 'F', 'F'});
        assertEquals("signed with the key the server gave", Collections.singleton(key), TestSupport.ossSigners(() -> {
            // SuccessActivity takes everything from its extras: score 90, points to claim, a
            // successful recording, one error question and one recording to upload.
            SuccessActivity result = TestSupport.start(SuccessActivity.class, new Intent().putExtra("busyworkId", 1312).putExtra("busyworkType", 2)
                    .putExtra("score", 90).putExtra("getPoints", true).putExtra("luyinIsSuccess", true)
                    .putExtra("errorQuestions", "[{\"id\":7008,\"soundTitle\":null}]")
                    .putExtra("studentSoundsTempPathList", "[{\"wavPath\":\"" + wav.getPath() + "\",\"objectKey\":\"9001_1312_7008_r1.wav\"}]"));
            // Waits for both effects together: 9 more points and the recording gone after its
            // upload.
            TestSupport.until(() -> points() == before + 9 && !wav.exists());
            assertEquals("获得9积分", ShadowToast.getTextOfLatestToast());
            // The stored object has the same four bytes as the file.
            assertEquals(4, Store.first("ossObjects", "key", "9001_1312_7008_r1.wav").get("size"));
            assertFalse(wav.exists()); // the recordings folder goes once all are uploaded
            // The now button redoes the error questions.
            TestSupport.click(result, R.id.nowBtn);
            Intent redo = TestSupport.nextIntent(WorkActivity.class);
            // The redo is homework 1312, with submit false and only error question 7008.
            assertEquals("1312 false 7008", redo.getIntExtra("busyworkId", 0) + " " + redo.getBooleanExtra("submit", true) + " "
                    + new JSONArray(redo.getStringExtra("questions")).getJSONObject(0).getInt("id"));
        }));
    }

    @Test
    public void previewResultSignsItsUploadWithTheKeyTheServerGave() throws Exception {
        TestSupport.logInModule("13900000000");
        String key = TestSupport.keepOssKeysOfVersionCheck(); // the app's version check came first
        // A preview recording for homework 1301, in the same recordings layout.
        File preview = new File(DataApplication.getInstance().getExternalFilesDir(null), "zuoyebao/busyworkId1301/7001_r1.wav");
        preview.getParentFile().mkdirs();
        Files.write(preview.toPath(), new byte[]{'R', 'I', 'F', 'F'});
        // Only the version check's key may sign the preview's upload.
        assertEquals(Collections.singleton(key), TestSupport.ossSigners(() -> {
            TestSupport.start(SuccessForPrepareActivity.class, new Intent().putExtra("busyworkId", 1301).putExtra("score", 95)
                    .putExtra("luyinIsSuccess", true).putExtra("errorQuestions", "[]")
                    .putExtra("studentSoundsTempPathList", "[{\"wavPath\":\"" + preview.getPath() + "\",\"objectKey\":\"9001_1301_7001_r1.wav\"}]"));
            // The file is deleted once it has been uploaded.
            assertTrue("uploaded", TestSupport.until(() -> !preview.exists()));
        }));
    }

    @Test
    public void previewResultClaimsTheSofaBonusWithItsPoints() throws Exception {
        TestSupport.logInModule("13900000000");
        int before = points();
        // hasSofa with recordid 1 claims the sofa bonus along with the work points.
        TestSupport.start(SuccessForPrepareActivity.class, new Intent().putExtra("busyworkId", 1301).putExtra("score", 95)
                .putExtra("getPoints", true).putExtra("hasSofa", true).putExtra("recordid", "1").putExtra("errorQuestions", "[]"));
        // Work and sofa together add 14 (5 + 9).
        TestSupport.until(() -> points() == before + 5 + 9);
        assertEquals(before + 5 + 9, points());
    }

    @Test
    public void aRefusedSofaGivesOnlyTheWorkPoints() throws Exception {
        TestSupport.logInModule("13900000000");
        int before = points();
        SuccessForPrepareActivity result = TestSupport.start(SuccessForPrepareActivity.class, new Intent().putExtra("busyworkId", 1311).putExtra("score", 90)
                .putExtra("getPoints", true).putExtra("hasSofa", true).putExtra("recordid", "5").putExtra("errorQuestions", "[]")); // the server has no sofa for it
        // Only the 9 work points are added.
        TestSupport.until(() -> points() == before + 9);
        // The times label reads x9 and the toast reports 9 points.
        assertEquals("x9 获得9积分", TestSupport.text(result, R.id.scoreTimesLab) + " " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultScreensPickTheirPictureByScore() throws Exception {
        TestSupport.logInModule("13900000000");
        // Score and expected picture pairs: 50 goodtry, 70 and 80 goodjob, 95 hooray.
        int[][] prepare = {{50, R.mipmap.goodtry}, {70, R.mipmap.goodjob}, {80, R.mipmap.goodjob}, {95, R.mipmap.hooray}};
        for (int[] c : prepare) {
            SuccessForPrepareActivity a = TestSupport.start(SuccessForPrepareActivity.class, new Intent().putExtra("score", c[0]).putExtra("errorQuestions", "[]"));
            // Compares the resource id the image's drawable was created from.
            assertEquals("score " + c[0], c[1], shadowOf(((ImageView) a.findViewById(R.id.qiqiuImg)).getDrawable()).getCreatedFromResId());
        }
        // 84 and 85 fall on either side of the change of background.
        int[][] work = {{84, R.mipmap.zy_success_bg}, {85, R.mipmap.exercise_scorebg1}};
        for (int[] c : work) {
            SuccessActivity a = TestSupport.start(SuccessActivity.class, new Intent().putExtra("score", c[0]).putExtra("errorQuestions", "[]"));
            // Same check on the homework result's background image.
            assertEquals("score " + c[0], c[1], shadowOf(((ImageView) a.findViewById(R.id.bgImg)).getDrawable()).getCreatedFromResId());
        }
    }
}
