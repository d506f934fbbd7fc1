/*
 * Follows a live class from the host's launch to Flutter's reports, then checks how the bridge
 * answers resource questions through the host's IResourceProvider. The launch test builds a
 * ClassConfig, starts the chosen activity with Robolectric, and reads the query map sent on the
 * "upime" channel. Flutter's life-cycle calls on that channel then reach the ILiveClassListener in
 * order and finish the activity. The resource test creates StyleUpime twice, first with the app's
 * provider and then with one that answers, calling the bridge methods after each.
 */
package cn.briretix.upime;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.briretix.Globals;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.upimefActivity;
import com.tt.education.constans.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.briretix.FlutterSide.args;
import static cn.briretix.FlutterSide.call;
import static cn.briretix.FlutterSide.dart;
import static cn.briretix.FlutterSide.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app initialises the SDK and launches a class; Flutter reports its life cycle and asks for resources. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {

    private static final String BRIDGE = "cn.briretix/bridge";
    /**
     * Collects one line per listener callback, so the whole life cycle is compared in one
     * assertion.
     */
    private final List<String> heard = new ArrayList<>();

    private final ILiveClassListener listener = new ILiveClassListener() {
        public void onLiveClassReady(UpimeBoard board) {
            heard.add("ready " + board.info.get("boardId"));
        }

        public void onExited(int code, String message) {
            heard.add("exited " + code + " " + message);
        }

        public void onSkinChanged(int skinId) {
            heard.add("skin " + skinId);
        }

        // Answers the save through the callback with true, which is what the onUpimeBoardSaved
        // call from Flutter then returns.
        public void onUpimeBoardSaved(Context context, UpimeBoardData data, IBoardCallback callback) {
            heard.add("saved " + data.data.get("file"));
            callback.onResult(true);
        }
    };

    /** As CloudCourseActivity.initKetang builds it. */
    private static ClassConfig classConfig() {
        User teacher = new User();
        teacher.setLoginName("speaker_9");
        teacher.setName("张老师");
        teacher.setRole("speaker");
        ClassConfig cConf = new ClassConfig();
        cConf.classURL = "appType=liveclassSDK&meetingId=L501&signature=ab12";
        // features is OR-ed in, and the query later carries the same value.
        cConf.features |= 0x1e;
        cConf.host = "http://www.briretix.cn";
        cConf.userName = "王小明";
        // Each member is sent in the query as a map keyed by loginName.
        cConf.classMember = new ArrayList<>(Arrays.asList(teacher));
        return cConf;
    }

    @Test
    public void launchedClassGetsItsQueryAndReportsItsLifeCycle() {
        Application app = RuntimeEnvironment.getApplication();
        App.styleUpime = StyleUpime.create(app, "tt3", App.resProvider);
        dart().sent("upime").clear();
        // launchLiveClass returns true and starts an activity; the test reads that intent back and
        // builds the activity from it, so it is running when the life-cycle calls arrive.
        assertTrue(App.styleUpime.launchLiveClass(classConfig(), listener));
        Intent started = shadowOf(app).getNextStartedActivity();
        // Robolectric's screen is not 16:9, so the 4:3 host is chosen
        assertEquals(upimefActivity.class.getName(), started.getComponent().getClassName());
        upimefActivity activity = Robolectric.buildActivity(upimefActivity.class, started).setup().get();

        Map<String, Object> query = (Map<String, Object>) last("upime", "launchLiveClass");
        assertEquals("appType=liveclassSDK&meetingId=L501&signature=ab12", query.get("query"));
        assertEquals("王小明", query.get("userName"));
        assertEquals(0x1e, query.get("features"));
        assertEquals("http://www.briretix.cn", query.get("host"));
        // The query carries no token key, appId is the id given to create, and teachingList goes
        // as the string [] rather than as a list.
        assertFalse(query.containsKey("token"));
        assertEquals("tt3", query.get("appId"));
        assertEquals("[]", query.get("teachingList"));
        assertEquals("speaker_9", ((List<Map<String, Object>>) query.get("classMember")).get(0).get("loginName"));
        // the RTC plugin is registered: its channel answers (an unknown command is not taken)
        assertEquals(false, call("prtcw", "control", Arrays.asList(9999)));

        // Each Flutter call reaches one listener method with the map's values as arguments, and
        // onExited also finishes the activity.
        call("upime", "onLiveClassReady", args("boardId", "b1"));
        call("upime", "onSkinChanged", args("skinId", 2));
        assertEquals(true, call("upime", "onUpimeBoardSaved", args("file", "board.pdf")));
        call("upime", "onExited", args("code", 0, "message", "class over"));
        assertEquals(Arrays.asList("ready b1", "skin 2", "saved board.pdf", "exited 0 class over"), heard);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resourceQuestionsAreAnsweredByTheHostProvider() {
        // The app's provider gives no resource center, so every resource question comes back as an
        // error string.
        StyleUpime upime = StyleUpime.create(RuntimeEnvironment.getApplication(), "tt3", App.resProvider);
        // the student app has no resource center: each answer is a failure Flutter can show
        assertEquals("error:Failure:Empty returned from APP", call(BRIDGE, "getExtFileName", "f1"));

        // A second create replaces the provider; the bridge now answers from this one, and its
        // supportResourceCenter value shows in Globals.
        StyleUpime.create(RuntimeEnvironment.getApplication(), "tt3", new IResourceProvider() {
            public boolean supportResourceCenter() {
                return true;
            }

            public void showResourceCenter(boolean isTeacher) {
            }

            public void dismissResourceCenter() {
            }

            public void getExtFileName(Object id, IResourceCallback callback) {
                callback.onCallBack("/files/" + id + ".pdf");
            }

            public void getPreParseFileName(Object id, String suffix, IResourceCallback callback) {
                callback.onCallBack("/files/" + id + "." + suffix);
            }

            // Only the teaching-material type gives a URL; type 99 gets an empty string, which the
            // bridge reports as Null Url.
            public void getWebviewUrl(int type, IUrlCallback callback) {
                callback.onCallBack(type == WebviewObject.TYPE_TEACH_MATERIAL ? "http://material" : "");
            }

            public boolean signQuery(Map<String, Object> params, SignCallback callback) {
                return false;
            }
        });
        assertTrue(Globals.INSTANCE.getSupportCustomResourceCenter());
        assertEquals("/files/f1.pdf", call(BRIDGE, "getExtFileName", "f1"));
        assertEquals("/files/f2.ppt", call(BRIDGE, "getPreParseFileName", Arrays.asList("f2", "ppt")));
        assertEquals("http://material", call(BRIDGE, "getWebviewUrl", "1"));
        assertEquals("error:Failure:Null Url", call(BRIDGE, "getWebviewUrl", "99"));
        // Without a custom info provider the bridge answers No CustomInfo; after
        // addCustomInfoProvider it answers a string that serialises the name map.
        assertEquals("error:Failure:No CustomInfo", call(BRIDGE, "getCustomInfo", "L501"));
        // The provider is added on the first instance, yet it changes the bridge's answer after
        // the second create.
        upime.addCustomInfoProvider((meetingId, callback) -> callback.onCallBack(new ICustomInfoCallback.CustomInfo(
                "icon.png", Collections.singletonMap("zh", "天天"), new HashMap<>())));
        assertTrue(((String) call(BRIDGE, "getCustomInfo", "L501")).contains("\"zh\":\"天天\""));
    }
}
