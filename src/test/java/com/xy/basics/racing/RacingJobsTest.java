package com.xy.basics.racing;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tt.education.TestSupport;
import com.xy.basics.Bs;
import com.xy.basics.R;
import com.xy.basics.racing.matepage.Mate_Frient_Page;
import com.xy.basics.racing.questionpage.Question_Game_Page;
import com.xy.basics.racing.questionpage.Question_Result_Page;
import com.xy.basics.racing.single.SinglePlayerActivity;
import com.xy.basics.racing.single.SingleResultActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: the racing hub, single play and its result, online play against the robot; then the game server's command handling. */
@RunWith(RobolectricTestRunner.class)
public class RacingJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void login() throws Exception {
        StubServer.reset();
        Bs.login("13900000000");
    }

    private static String points(String studentId) {
        return Store.text(Store.first("zyStudents", "id", studentId).get("pointrecord"));
    }

    @Test
    public void j27HubStartsSinglePlayAndTheLastLevelPays() throws Exception {
        RacingIndexActivity hub = Bs.start(RacingIndexActivity.class, new Intent().putExtra("raceGroupId", 1));
        Bs.until(() -> Bs.texts(hub).contains("单词星球"));
        assertTrue(Bs.texts(hub), Bs.texts(hub).contains("英语学徒")); // 4 stars: the second dan
        Bs.click(hub, R.id.gamepk_btn2);
        SinglePlayerActivity single = Bs.next(hub, SinglePlayerActivity.class);
        Bs.until(() -> Bs.texts(single).contains("苹果"));
        assertEquals("110", points("9001"));
        Intent won = new Intent().putExtra("content", 1).putExtra("singlegmaelevel", 6).putExtra("myOwnUserObject", "{\"raceGroupId\":1,\"id\":9001}");
        Bs.start(SingleResultActivity.class, won);
        Bs.until(() -> "160".equals(points("9001")));
        assertEquals("恭喜您闯过所有关卡，奖励您50积分！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j27OnlineMatchAgainstTheRobotIsScoredAndUploaded() throws Exception {
        Intent mate = new Intent().putExtra("gameby", 1).putExtra("raceGroupId", 1).putExtra("dan", "英语学徒").putExtra("raceGroupName", "单词星球");
        Mate_Frient_Page page = Bs.start(Mate_Frient_Page.class, mate);
        Bs.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Question_Game_Page game = Bs.next(page, Question_Game_Page.class);
        assertTrue(Bs.texts(game).contains("机器人小英"));
        assertEquals("110", points("9001"));
        Bs.until(() -> Bs.texts(game).contains("苹果"));
        Bs.click(game.getWindow().getDecorView().findViewWithTag("A"));
        TextView mine = game.findViewById(R.id.gameScore);
        Bs.until(() -> !"0".equals(mine.getText().toString()) && mine.getText().length() > 0);
        int score = Integer.parseInt(mine.getText().toString());
        assertTrue("10 points a second left: " + score, score >= 10 && score <= 100 && score % 10 == 0);
        Bs.click(game, R.id.exit_game);
        Bs.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn1));
        Bs.until(() -> "已退出对局".equals(ShadowToast.getTextOfLatestToast()));
        Intent won = new Intent().putExtra("content", 1).putExtra("myOwnUserObject", "{\"raceGroupId\":1,\"id\":9001}").putExtra("myFrientUserObject", "{}");
        Question_Result_Page result = Bs.start(Question_Result_Page.class, won);
        Bs.until(() -> "130".equals(points("9001")));
        assertEquals("5", Store.text(Store.where("bsGameDans", "studentId", "9001").get(0).get("allStars")));
        assertTrue(Bs.texts(result).contains("英语学徒"));
    }

    /** A raw client of the game server: frames of a 4-byte length and UTF-8 JSON. */
    private static final class Client implements AutoCloseable {
        final Socket socket = new Socket("127.0.0.1", 9090);
        final DataInputStream in = new DataInputStream(socket.getInputStream());

        Client() throws IOException {
            socket.setSoTimeout(8000);
        }

        Client send(int command, String data) throws IOException {
            JsonObject r = new JsonObject();
            r.addProperty("command", command);
            r.addProperty("data", data);
            byte[] b = r.toString().getBytes(StandardCharsets.UTF_8);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(b.length);
            out.write(b);
            return this;
        }

        /** The next message of that command, its content parsed. */
        JsonObject read(int command) throws IOException {
            while (true) {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                JsonObject r = JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
                if (r.get("command").getAsInt() != command) continue;
                JsonElement c = JsonParser.parseString(r.get("content").getAsString());
                if (c.isJsonObject()) return c.getAsJsonObject();
                JsonObject list = new JsonObject();
                list.add("list", c);
                return list;
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    private static String player(int id, String name) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"raceGroupId\":1,\"dan\":\"英语学徒\"}";
    }

    private static String answer(int index, String answer, int seconds) {
        return "{\"index\":" + index + ",\"answer\":" + (answer == null ? "null" : "\"" + answer + "\"") + ",\"seconds\":" + seconds + "}";
    }

    @Test
    public void gameServerMatchesTwoPlayersAndScoresBothAnswersByTheQuestion() throws Exception {
        try (Client a = new Client(); Client b = new Client()) {
            a.send(1, player(9001, "Bob"));
            b.send(1, player(9003, "Lily"));
            JsonObject rivalOfA = a.read(3), rivalOfB = b.read(3);
            assertEquals("Lily", rivalOfA.get("name").getAsString());
            assertEquals("Bob", rivalOfB.get("name").getAsString());
            assertEquals(rivalOfA.get("roomId").getAsString(), rivalOfB.get("roomId").getAsString());
            assertEquals("110", points("9001"));
            assertEquals(5, a.send(4, "").read(4).getAsJsonArray("list").size());
            a.send(5, answer(0, "A", 7)); // right: 苹果 is apple
            b.send(5, answer(0, "C", 9)); // wrong, however quick
            JsonObject forA = a.read(5), forB = b.read(5);
            assertEquals(70, forA.get("score").getAsInt());
            assertEquals(0, forA.get("rivalScore").getAsInt());
            assertEquals("C", forA.get("answer").getAsString());
            assertEquals(0, forB.get("score").getAsInt());
            assertEquals(70, forB.get("rivalScore").getAsInt());
            a.send(5, answer(1, "B", 4));
            a.send(10, "1"); // the rival has not answered in time
            JsonObject late = a.read(10);
            assertEquals(40, late.get("score").getAsInt());
            assertTrue(late.get("answer").isJsonNull());
            a.send(5, answer(2, "C", 5));
            b.send(15, player(9003, "Lily")); // quitting loses: the open question is scored with no answer
            assertEquals(50, a.read(5).get("score").getAsInt());
        }
    }

    @Test
    public void gameServerListsOnlineFriendsAndTellsAReconnectedPlayerTheRobotsState() throws Exception {
        try (Client a = new Client(); Client friend = new Client(); Client stranger = new Client()) {
            friend.send(0, player(9004, "Mike"));
            stranger.send(0, player(9003, "Lily"));
            Thread.sleep(200);
            JsonObject online = a.send(0, player(9001, "Bob")).send(16, "在线好友申请").read(16);
            assertEquals(1, online.getAsJsonArray("list").size());
            assertEquals(9004, online.getAsJsonArray("list").get(0).getAsJsonObject().get("studentId").getAsInt());
            friend.send(2, "{\"player\":" + player(9004, "Mike") + ",\"studentIds\":\"9003,9001\"}");
            JsonObject invited = a.send(2, "{\"player\":" + player(9001, "Bob") + ",\"studentIds\":\"9004\"}").read(3); // invitations that meet
            assertEquals("Mike", invited.get("name").getAsString());
            a.send(14, "");
            JsonObject robot = a.send(1, player(9001, "Bob")).read(3); // nobody else in the pool
            assertEquals("机器人小英", robot.get("name").getAsString());
            a.send(5, answer(0, "A", 6));
            JsonObject first = a.read(5);
            assertEquals(60, first.get("score").getAsInt());
            int robotPoints = first.get("rivalScore").getAsInt();
            try (Client again = new Client()) {
                JsonObject me = JsonParser.parseString(player(9001, "Bob")).getAsJsonObject();
                me.addProperty("roomId", robot.get("roomId").getAsString());
                JsonObject state = again.send(7, me.toString()).read(9);
                assertEquals(1, state.get("index").getAsInt());
                assertEquals(robotPoints, state.get("score").getAsInt());
            }
        }
    }
}
