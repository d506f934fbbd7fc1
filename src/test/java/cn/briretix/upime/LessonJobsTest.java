/*
 * Exercises StyleUpime's lesson calls outside the live class: preparing, recording, uploading and
 * playing a mini lesson, keeping drafts, scan requests and host hooks. Each launch is checked
 * three ways: its boolean result, the activity it starts, and the map it sends to Flutter on the
 * "upime" channel. Bridge requests go both ways on "cn.briretix/bridge", and answers are played by
 * handlers set on the fake Dart side. setUp creates a StyleUpime and a temporary draft file and
 * clears both channels' records, so last() and methods() see only this test's messages.
 */
package cn.briretix.upime;

import android.app.Application;
import android.os.Looper;
import android.widget.Switch;

import com.briretix.plasoliveclassandroidsdk.MiniLessonActivity;
import com.briretix.plasoliveclassandroidsdk.PlayerActivity;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.newupime.PrepareLessonActivity;
import com.tt.education.TestSupport;
import com.tt.education.constans.App;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static cn.briretix.FlutterSide.args;
import static cn.briretix.FlutterSide.call;
import static cn.briretix.FlutterSide.dart;
import static cn.briretix.FlutterSide.last;
import static cn.briretix.FlutterSide.methods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's calls the student app does not make, each from the call to the screen or result. */
@RunWith(RobolectricTestRunner.class)
public class LessonJobsTest {

    private static final String BRIDGE = "cn.briretix/bridge";
    private Application app;
    private StyleUpime upime;
    private File draft;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        upime = StyleUpime.create(app, "tt3", App.resProvider);
        // A real file, since launches and uploads reject a path that does not exist.
        draft = File.createTempFile("draft", ".pl");
        dart().sent("upime").clear();
        dart().sent(BRIDGE).clear();
    }

    @Test
    public void prepareLessonOpensTheDraft() throws Exception {
        PrepareLessonConfig config = new PrepareLessonConfig();
        // A path that does not exist makes launchPrepareLesson return false, even with a null
        // listener.
        config.draftPath = draft.getPath() + ".missing";
        assertFalse(upime.launchPrepareLesson(config, null));
        config.draftPath = draft.getPath();
        config.userName = "张老师";
        config.classMember = new ArrayList<>();
        // An empty anonymous body compiles, so IPrepareLessonListener has no abstract method to
        // implement.
        assertTrue(upime.launchPrepareLesson(config, new IPrepareLessonListener() {
        }));
        TestSupport.next(PrepareLessonActivity.class);
        // The draft path and user name reach Flutter unchanged in the query map.
        Map<String, Object> query = (Map<String, Object>) last("upime", "launchPrepareLesson");
        assertEquals(draft.getPath(), query.get("draftPath"));
        assertEquals("张老师", query.get("userName"));
    }

    @Test
    public void miniLessonIsRecordedThroughItsControlBar() throws Exception {
        MiniLessonConfig config = new MiniLessonConfig();
        config.draftPath = draft.getPath();
        config.topic = "Unit 2";
        config.recordType = 1;
        assertTrue(upime.launchMiniLesson(config, new IMiniLessonListener() {
        }));
        MiniLessonActivity activity = TestSupport.next(MiniLessonActivity.class);
        Map<String, Object> query = (Map<String, Object>) last("upime", "launchMiniLesson");
        assertEquals("Unit 2", query.get("topic"));
        assertEquals(1, query.get("recordType"));
        // Each control-bar button sends one method to Flutter in click order, with the looper
        // drained after each click; settings also opens a popup holding the mic switch.
        for (int id : new int[]{R.id.course_preview, R.id.save_draft, R.id.finish, R.id.settings}) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((Switch) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.switch_lesson_mic)).setChecked(false);
        assertEquals(Arrays.asList("launchMiniLesson", "preview", "saveDraft", "finishRecord", "muteMic"), methods("upime"));
        assertEquals(true, last("upime", "muteMic"));
    }

    @Test
    public void miniLessonUploadGoesToFlutterAndReportsBack() {
        List<String> heard = new ArrayList<>();
        IUploadListener listener = new IUploadListener() {
            public void onUploadSuccess(String recordId, String url) {
                heard.add("ok " + recordId + " " + url);
            }

            public void onUploadFailed(String recordId, String message) {
                heard.add("failed " + recordId + " " + message);
            }
        };
        UploadMLParams params = new UploadMLParams();
        params.recordId = "r1";
        // With no record path, and then with one that does not exist, the upload returns false and
        // the listener hears nothing.
        assertFalse(upime.uploadMiniLesson(params, listener));
        params.recordPath = draft.getPath() + ".missing";
        assertFalse(upime.uploadMiniLesson(params, listener));
        params.recordPath = draft.getPath();
        // The URL the bridge answers goes to onUploadSuccess, and an error's message goes to
        // onUploadFailed, each with the record id r1.
        dart().setDartHandler(BRIDGE, (c, result) -> result.success("http://files/" + c.<String>argument("recordId")));
        assertTrue(upime.uploadMiniLesson(params, listener));
        dart().setDartHandler(BRIDGE, (c, result) -> result.error("500", "disk full", null));
        assertTrue(upime.uploadMiniLesson(params, listener));
        dart().setDartHandler(BRIDGE, null);
        assertEquals(Arrays.asList("ok r1 http://files/r1", "failed r1 disk full"), heard);
    }

    @Test
    public void miniLessonPlaysWithAProvider() throws Exception {
        // Without a provider playMiniLesson returns false; with one it starts PlayerActivity and
        // sends the path to Flutter.
        assertFalse(upime.playMiniLesson("/lessons/1.pl", null));
        assertTrue(upime.playMiniLesson("/lessons/1.pl", new ILessonProvider() {
        }));
        TestSupport.next(PlayerActivity.class);
        assertEquals(args("path", "/lessons/1.pl"), last("upime", "playMiniLesson"));
    }

    @Test
    public void draftsAreKeptByFlutter() {
        LessonInfo info = new LessonInfo();
        info.fileId = "d1";
        info.topic = "Unit 2";
        // addDraft and deleteDraft each send a bridge call: the lesson goes as a map under lesson,
        // and the delete as userId plus fileId.
        upime.addDraft("t9", info);
        upime.deleteDraft("t9", "d0");
        assertEquals("d1", ((Map<String, Object>) ((Map<String, Object>) last(BRIDGE, "addDraft")).get("lesson")).get("fileId"));
        assertEquals(args("userId", "t9", "fileId", "d0"), last(BRIDGE, "deleteDraft"));

        List<LessonInfo> drafts = new ArrayList<>();
        dart().setDartHandler(BRIDGE, (c, result) -> result.success(Arrays.asList(args("fileId", "d1", "topic", "Unit 2", "duration", 95.0))));
        // getDraftList turns the handler's list of maps into LessonInfo objects, and a duration of
        // 95.0 becomes the int 95.
        upime.getDraftList("t9", drafts::addAll);
        dart().setDartHandler(BRIDGE, null);
        assertEquals("d1", drafts.get(0).fileId);
        assertEquals(95, drafts.get(0).duration);
    }

    @Test
    public void aSecondScanRequestAnswersTheFirst() {
        List<Object> answers = new ArrayList<>();
        MethodChannel.Result flutter = new MethodChannel.Result() {
            public void success(Object result) {
                answers.add(result);
            }

            public void error(String code, String message, Object details) {
                answers.add(message);
            }

            public void notImplemented() {
            }
        };
        // The listener does nothing, so the first scanCode request is still open when the second
        // arrives.
        upime.addScanCodeListener(() -> { });
        dart().call(BRIDGE, new MethodCall("scanCode", null), flutter);
        // The second request makes the first one answer Scan cancelled, then it waits for
        // onScanFinish itself.
        dart().call(BRIDGE, new MethodCall("scanCode", null), flutter);
        // onScanFinish answers the waiting request with the scanned text.
        upime.getScanCodeFinishCallBack().onScanFinish("QR-7");
        assertEquals(Arrays.asList("Scan cancelled", "QR-7"), answers);
    }

    @Test
    public void hooksReachTheHostAndReleaseDropsThem() {
        List<String> opened = new ArrayList<>();
        upime.addWebviewCallback(opened::add);
        // openWebview passes its URL to the host callback and answers true.
        assertEquals(true, call(BRIDGE, "openWebview", "http://page"));
        assertEquals(Collections.singletonList("http://page"), opened);

        upime.updateProhibitedWords(Arrays.asList("bad"));
        assertEquals(Arrays.asList("bad"), last(BRIDGE, "updateProhibitedWords"));

        // A listener that finishes at once lets scanCode answer within the same call with the
        // code.
        upime.addScanCodeListener(() -> upime.getScanCodeFinishCallBack().onScanFinish("QR-42"));
        assertEquals("QR-42", call(BRIDGE, "scanCode", null));

        // After release the bridge answers notImplemented and Globals no longer holds a live class
        // listener.
        upime.release();
        assertEquals("notImplemented", call(BRIDGE, "getExtFileName", "f1"));
        assertNull(cn.briretix.Globals.INSTANCE.getLiveClassListener());
    }
}
