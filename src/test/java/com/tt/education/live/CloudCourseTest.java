/*
 * Robolectric tests drive the live-class list, a join screen handed a single course, and the
 * playback tab against a stub server that is started and reset once for the whole class. setUp
 * leaves the student id and info in BcUtils and builds App.styleUpime before any screen opens, so
 * each screen finds the logged-in state it reads. titles reads the title text of the rows the list
 * has laid out. tap clicks the row with a given title, then lets pending work settle so the next
 * assertion sees the intents and requests that click caused.
 */
package com.tt.education.live;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.Globals;
import cn.briretix.data.User;
import cn.briretix.upime.StyleUpime;

import com.briretix.plasoliveclassandroidsdk.upimefActivity;
import com.tt.education.R;
import com.tt.education.TestSupport;
import com.google.gson.Gson;
import com.tt.education.activity.home.CloudCourseActivity;
import com.tt.education.activity.home.CloudCourseActivityJump;
import com.tt.education.activity.home.CloudWebviewActivity;
import com.tt.education.constans.App;
import com.tt.education.javabean.CloudCourseBean;
import com.tt.education.utils.BcUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live-class list, joining a class (from the list and from the home page), and the playback tab. */
@RunWith(RobolectricTestRunner.class)
public class CloudCourseTest {

    /**
     * Used for shadowOf(app), which holds the queue of started activities checked after each tap.
     */
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        // Reset runs here, once per class and not before each test, so all three tests start from
        // the server data as it stands after this reset.
        stubserver.StubServer.reset();
    }

    /** Logged in as student 1001, the SDK created, as login and SplashActivity leave them. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The id 1001 is the one the join query must carry, as loginName=listener_1001 in the
        // first test.
        BcUtils.setStudentId("1001");
        BcUtils.setStudentInfo("{\"stId\":\"1001\",\"stName\":\"王小明\",\"className\":\"三年级英语一班\",\"schId\":\"1\"}");
        App.styleUpime = StyleUpime.create(app, "tt3", App.resProvider);
        // Robolectric's wall clock starts in 1970; the screens read today's date from it
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /**
     * getChildCount counts only rows the RecyclerView has attached, so a title scrolled out of the
     * laid-out area is not in the result; order follows child order.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        return out;
    }

    private static void tap(RecyclerView list, String title) throws InterruptedException {
        // A title that is not shown gives indexOf -1, getChildAt(-1) returns null, and
        // performClick then fails the test with a NullPointerException.
        list.getChildAt(titles(list).indexOf(title)).performClick();
        TestSupport.settle();
    }

    @Test
    public void classOpensFromFiveMinutesBeforeItBegins() throws Exception {
        CloudCourseActivity activity = TestSupport.start(CloudCourseActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> titles = titles(list);
        assertTrue(titles.contains("自然拼读 直播课") && titles.contains("绘本阅读 直播课"));
        assertFalse(titles.contains("字母歌 直播课"));

        tap(list, "绘本阅读 直播课");
        // A null next activity means the click was refused without leaving the list screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(list, "自然拼读 直播课");
        Intent started = TestSupport.nextIntent(upimefActivity.class);
        String query = started.getStringExtra("query");
        // The query must name the student as listener_1001, the meeting L801 and carry a signature
        // parameter after other parameters.
        assertTrue(query, query.contains("loginName=listener_1001") && query.contains("meetingId=L801") && query.contains("&signature="));
        assertEquals(0x1e, started.getIntExtra("features", 0));
        assertEquals("http://www.briretix.cn", started.getStringExtra("host"));
        assertEquals("王小明", started.getStringExtra("userName"));
        List<String> members = new ArrayList<>();
        // Collects the SDK's member list as "loginName role" strings: the teacher's speaker entry
        // comes first and a classmate appears as a listener.
        for (User u : Globals.INSTANCE.getUsers()) members.add(u.loginName + " " + u.role);
        assertEquals("speaker_9 speaker", members.get(0));
        assertTrue(members.contains("listener_1002 listener"));
    }

    private static Intent jump(String courseId) {
        // The bean's beginTime is now and its endTime is now + 2,700,000 ms, that is 45 minutes
        // later, both given as strings in the JSON; only courseId differs between calls.
        long now = System.currentTimeMillis();
        CloudCourseBean bean = new Gson().fromJson("{\"courseId\":\"" + courseId + "\",\"className\":\"直播课\",\"beginTime\":\"" + now
                + "\",\"endTime\":\"" + (now + 2_700_000) + "\"}", CloudCourseBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), CloudCourseActivityJump.class).putExtra("CloudCourseBean", bean);
    }

    @Test
    public void homePageCourseJoinsWithoutAScreenOnlyWhenTheServerAllows() throws Exception {
        CloudCourseActivityJump early = TestSupport.start(CloudCourseActivityJump.class, jump("802"));
        assertTrue(early.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        CloudCourseActivityJump jump = TestSupport.start(CloudCourseActivityJump.class, jump("801"));
        assertTrue(jump.isFinishing());
        assertTrue(TestSupport.nextIntent(upimefActivity.class).getStringExtra("query").contains("meetingId=L801"));
    }

    @Test
    public void playbackTabListsTheMonthsLivesAndOpensTheRecording() throws Exception {
        CloudCourseActivity activity = TestSupport.start(CloudCourseActivity.class, null);
        // The history tab switches the same RecyclerView to the playback list, which shows the
        // past class and no longer the upcoming one.
        activity.findViewById(R.id.txtHistory).performClick();
        TestSupport.settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(titles(list).contains("字母歌 直播课"));
        assertFalse(titles(list).contains("自然拼读 直播课"));
        tap(list, "字母歌 直播课");
        Intent playback = TestSupport.nextIntent(CloudWebviewActivity.class);
        String sign = playback.getStringExtra("sign");
        // The sign string holds the live id and record id before the signature, and the player
        // page loads a URL ending in /tt3player/?l= followed by that same sign.
        assertTrue(sign, sign.startsWith("liveId=L800&recordId=R800&signature="));
        CloudWebviewActivity player = Robolectric.buildActivity(CloudWebviewActivity.class, playback).setup().get();
        assertTrue(shadowOf((android.webkit.WebView) player.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/tt3player/?l=" + sign));
    }
}
