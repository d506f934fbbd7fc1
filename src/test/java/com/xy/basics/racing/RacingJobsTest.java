/*
 * Exercises the racing screens against the stub server and its game socket. Single play and the
 * result screens add points to the pupil's Store row, and the tests trace them from the seeded
 * 110: the last single level pays 50, up to 160, and online results are checked as 130 after a
 * played match and 140 when the result screen is opened alone. Online play goes through
 * Mate_Frient_Page, which opens Question_Game_Page against the robot. Tests that swap a stub
 * server route or open a socket put them back in a finally block, so a failing test does not break
 * the ones after it.
 */
package com.xy.basics.racing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tt.education.TestSupport;
import com.xy.basics.R;
import com.xy.basics.racing.handler.ClientHandler;
import com.xy.basics.racing.matepage.Mate_Frient_Page;
import com.xy.basics.racing.model.Request;
import com.xy.basics.racing.questionpage.Question_Game_Page;
import com.xy.basics.racing.questionpage.Question_Result_Page;
import com.xy.basics.racing.single.SinglePlayerActivity;
import com.xy.basics.racing.single.SingleResultActivity;
import com.xy.basics.racing.socket.NettySocket;
import com.xy.zuoyebao.annex.TwitterRestClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The racing hub, single play and its result, online play against the robot. */
@RunWith(RobolectricTestRunner.class)
public class RacingJobsTest {

    /**
     * Started once for the class; the tests share the server and its game socket.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void login() throws Exception {
        // Resetting restores the seeded points, which is why several tests start from 110.
        StubServer.reset();
        TestSupport.logInModule("13900000000");
    }

    /**
     * Reads the student's points from Store as text, so they compare with the string literals
     * below.
     */
    private static String points(String studentId) {
        return Store.text(Store.first("zyStudents", "id", studentId).get("pointrecord"));
    }

    @Test
    public void hubStartsSinglePlayAndTheLastLevelPays() throws Exception {
        // The hub is opened for race group 1, the group every test here uses.
        RacingIndexActivity hub = TestSupport.start(RacingIndexActivity.class, new Intent().putExtra("raceGroupId", 1));
        TestSupport.until(() -> TestSupport.texts(hub).contains("单词星球"));
        assertTrue(TestSupport.texts(hub), TestSupport.texts(hub).contains("英语学徒")); // 4 stars: the second dan
        // gamepk_btn2 is the hub's single-play button.
        TestSupport.click(hub, R.id.gamepk_btn2);
        SinglePlayerActivity single = TestSupport.next(SinglePlayerActivity.class);
        TestSupport.until(() -> TestSupport.texts(single).contains("苹果"));
        // Loading single play's questions must not change the points.
        assertEquals("110", points("9001"));
        // The extras a finished sixth, last level passes on: the result content, the level and the
        // player as JSON with the group and student id.
        Intent won = new Intent().putExtra("content", 1).putExtra("singlegmaelevel", 6).putExtra("myOwnUserObject", "{\"raceGroupId\":1,\"id\":9001}");
        TestSupport.start(SingleResultActivity.class, won);
        // 110 plus the 50 bonus gives 160, matching the toast's text.
        TestSupport.until(() -> "160".equals(points("9001")));
        assertEquals("恭喜您闯过所有关卡，奖励您50积分！", ShadowToast.getTextOfLatestToast());
    }

    /** Single play whose questions cannot be had: the player is told so instead of being left on the round banner. */
    @Test
    public void singlePlayWithoutQuestionsSaysSo() throws Exception {
        // route installs the null-returning handler and returns the route it replaces, kept so the
        // finally block can restore it for later tests.
        StubServer.Route questions = StubServer.route("/raceQuestions", r -> null); // the server fails (404)
        try {
            TestSupport.start(SinglePlayerActivity.class, new Intent().putExtra("raceGroupId", 1).putExtra("dan", "英语学徒").putExtra("singlegmaelevel", 1));
            // until returns whether the condition came true, so the assertion fails if the toast
            // never shows.
            assertTrue(TestSupport.until(() -> "网络连接质量不佳。".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            StubServer.route("/raceQuestions", questions);
        }
    }

    @Test
    public void onlineMatchAgainstTheRobotIsScoredAndUploaded() throws Exception {
        Intent mate = new Intent().putExtra("gameby", 1).putExtra("raceGroupId", 1).putExtra("dan", "英语学徒").putExtra("raceGroupName", "单词星球");
        // gameby 1 matches the pupil against the robot, and the page goes on to open the question
        // screen.
        TestSupport.start(Mate_Frient_Page.class, mate);
        Question_Game_Page game = TestSupport.next(Question_Game_Page.class);
        assertTrue(TestSupport.texts(game).contains("机器人小英"));
        assertEquals("110", points("9001"));
        TestSupport.until(() -> TestSupport.texts(game).contains("苹果"));
        // Answers the question by the option view tagged "A"; the score field turning non-zero
        // shows the answer was counted.
        TestSupport.click(game.getWindow().getDecorView().findViewWithTag("A"));
        TextView mine = game.findViewById(R.id.gameScore);
        TestSupport.until(() -> !"0".equals(mine.getText().toString()) && mine.getText().length() > 0);
        int score = Integer.parseInt(mine.getText().toString());
        // The score is 10 points per second left, so one answer scores from 10 to 100 in steps of
        // 10; answering with 7 seconds left gives 70.
        assertTrue("10 points a second left: " + score, score >= 10 && score <= 100 && score % 10 == 0);
        TestSupport.click(game, R.id.exit_game);
        // btn1 in the leave dialog confirms quitting the match.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn1));
        TestSupport.until(() -> "已退出对局".equals(ShadowToast.getTextOfLatestToast()));
        // The win is reported by starting the result screen directly with the players as JSON, the
        // opponent's object empty.
        Intent won = new Intent().putExtra("content", 1).putExtra("myOwnUserObject", "{\"raceGroupId\":1,\"id\":9001}").putExtra("myFrientUserObject", "{}");
        Question_Result_Page result = TestSupport.start(Question_Result_Page.class, won);
        TestSupport.until(() -> "130".equals(points("9001")));
        // Besides the points, the win adds a star to the pupil's dan: 4 seeded stars make 5.
        assertEquals("5", Store.text(Store.where("bsGameDans", "studentId", "9001").get(0).get("allStars")));
        assertTrue(TestSupport.texts(result).contains("英语学徒"));
    }

    /** Leaving while the VS animation still runs, before the questions are asked for: the match is quit, no crash. */
    @Test
    public void leavingDuringTheOpeningQuitsTheMatch() throws Exception {
        Intent mate = new Intent().putExtra("gameby", 1).putExtra("raceGroupId", 1).putExtra("dan", "英语学徒").putExtra("raceGroupName", "单词星球");
        TestSupport.start(Mate_Frient_Page.class, mate);
        // Built straight from the started intent rather than through TestSupport.next, so the
        // screen exists but none of its queued work, such as the animation's end, has run when the
        // exit is pressed.
        Question_Game_Page game = Robolectric.buildActivity(Question_Game_Page.class, TestSupport.nextIntent(Question_Game_Page.class)).setup().get();
        game.findViewById(R.id.exit_game).performClick(); // no settling: the animation would end and the questions be asked for
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertTrue(TestSupport.until(() -> "已退出对局".equals(ShadowToast.getTextOfLatestToast())));
        // The quit closes the game screen itself.
        assertTrue(game.isFinishing());
    }

    /** A turned device rebuilds the result screens: the match result and the last level's bonus still count once. */
    @Test
    public void resultScreensRecreatedCountOnce() throws Exception {
        Intent won = new Intent().putExtra("content", 1).putExtra("myOwnUserObject", "{\"raceGroupId\":1,\"id\":9001}").putExtra("myFrientUserObject", "{}");
        // open gives the controller, which recreate needs.
        ActivityController<Question_Result_Page> result = TestSupport.open(Question_Result_Page.class, won);
        // The match result alone takes the points from 110 to 140.
        TestSupport.until(() -> "140".equals(points("9001")));
        result.recreate();
        // After the rebuild, a second upload would need time to reach the server; the wait gives
        // it a second before the points are checked again.
        TestSupport.waitMs(1000);
        assertEquals("140", points("9001"));
        assertTrue(TestSupport.texts(result.get()).contains("英语学徒"));
        Intent last = new Intent().putExtra("content", 1).putExtra("singlegmaelevel", 6).putExtra("myOwnUserObject", "{\"raceGroupId\":1,\"id\":9001}");
        ActivityController<SingleResultActivity> single = TestSupport.open(SingleResultActivity.class, last);
        // The last level's 50 on top of 140 makes 190; rebuilding that screen must leave it at
        // 190.
        TestSupport.until(() -> "190".equals(points("9001")));
        single.recreate();
        TestSupport.waitMs(1000);
        assertEquals("190", points("9001"));
    }

    /**
     * A classmate is online and the hub's dan arrives after its socket is up: the hub is known by its player, so the
     * classmate is listed; a ticked row stays ticked when the list refreshes, and the invitation names them once.
     */
    @Test
    public void onlineClassmateIsListedAndStaysTicked() throws Exception {
        // A raw socket to the game server stands for the classmate's phone, registered as student
        // 9004 in race group 1.
        Socket classmate = new Socket(TwitterRestClient.gameIP, TwitterRestClient.gamePort); // 王小明's phone, in the racing hub
        Request online = new Request();
        online.setData("{\"id\":9004,\"raceGroupId\":1}");
        byte[] register = JSON.toJSONString(online).getBytes(StandardCharsets.UTF_8);
        DataOutputStream out = new DataOutputStream(classmate.getOutputStream());
        // Each message is framed as a 4-byte big-endian length from writeInt, then the UTF-8 JSON
        // bytes; a 30-byte body goes out as 00 00 00 1E followed by the body.
        out.writeInt(register.length);
        out.write(register);
        // The array lets the lambda reach the route that route() returns, which is the original
        // /gameDan handler; the new one sleeps, then delegates to it.
        StubServer.Route[] dan = {null};
        dan[0] = StubServer.route("/gameDan", r -> {
            Thread.sleep(1500); // a slow reply: the socket connects first
            return dan[0].handle(r);
        });
        ActivityController<RacingIndexActivity> open = TestSupport.open(RacingIndexActivity.class, new Intent().putExtra("raceGroupId", 1));
        try {
            RacingIndexActivity hub = open.get();
            TestSupport.until(() -> TestSupport.texts(hub).contains("英语学徒"));
            // gamepk_btn3 opens the dialog listing online classmates.
            TestSupport.click(hub, R.id.gamepk_btn3);
            View list = ShadowDialog.getLatestDialog().findViewById(R.id.tableView);
            assertTrue(TestSupport.until(() -> TestSupport.texts(list).contains("王小明")));
            TestSupport.click(list.findViewById(R.id.choose_addfriend_box));
            // onRefresh reloads the list; the 1.5 s wait lets the reload finish before the tick is
            // checked.
            hub.onRefresh();
            TestSupport.waitMs(1500);
            ImageView box = list.findViewById(R.id.choose_addfriend_box);
            // The box still shows the checked mipmap after the refresh.
            assertEquals(R.mipmap.homework_check1_basics, shadowOf(box.getDrawable()).getCreatedFromResId());
            TestSupport.clickInDialog(R.id.select_classmates2_confirm);
            // The invitation carries the ticked ids as one string, and "9004" appears exactly
            // once.
            assertEquals("9004", TestSupport.nextIntent(Mate_Frient_Page.class).getStringExtra("StudentIdsStr"));
        } finally {
            StubServer.route("/gameDan", dan[0]);
            // Destroying the hub closes its game connection before the classmate's socket is
            // closed.
            open.pause().stop().destroy(); // leaving the hub closes its game connection
            classmate.close();
        }
    }

    /** The game socket's messages go out and come back framed by their length: each answer reaches the match screens whole. */
    @Test
    public void gameSocketAnswersReachTheMatchScreensWhole() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> heard = new ArrayList<>();
        BroadcastReceiver screens = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        };
        // A receiver registered at run time must say whether it is exported on newer Android
        // versions; the filter catches only ClientHandler's broadcasts.
        app.registerReceiver(screens, new IntentFilter(ClientHandler.ACTION), Context.RECEIVER_NOT_EXPORTED);
        // The socket is a shared singleton; the finally block stops it, so later tests can connect
        // again.
        NettySocket.shardIntance().connect();
        try {
            // The channel has to be active before anything is sent, or the request would not go
            // out.
            assertTrue(TestSupport.until(() -> NettySocket.channel.isActive()));
            Request friends = new Request();
            // The request carries only command 16.
            friends.setCommand(16);
            NettySocket.shardIntance().sendMessage(JSON.toJSONString(friends));
            assertTrue(TestSupport.until(() -> !heard.isEmpty()));
            // The broadcast passes on the reply's command and its content, here an empty JSON
            // array.
            assertEquals(16, heard.get(0).getIntExtra("command", 0));
            assertEquals("[]", heard.get(0).getStringExtra("content"));
        } finally {
            // Stopping the socket and unregistering the receiver keeps later tests from getting
            // this test's broadcasts.
            NettySocket.shardIntance().nettySocketStop();
            app.unregisterReceiver(screens);
        }
    }
}
