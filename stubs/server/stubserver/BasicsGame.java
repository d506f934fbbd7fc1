package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the racing game's socket server (com.xy.basics' TwitterRestClient.gameIP:gamePort, port 9090): UTF-8
 * JSON texts, each after a 4-byte big-endian length. In: Request {command, data}: 0 register, 1 join the race group's
 * pool, 2 invite classmates ({player, studentIds}), 4 questions, 5 answer, 6 leave the pool, 7 reconnect, 9 match state
 * for the rival, 10 is the rival still there, 14 clear the room, 15 quit, 16 online friends. Out: Result {command,
 * resultCode, content}: 3 the rival (a Player with the room id), 4 the questions, 5 and 10 a QuestionScore (the rival's
 * answer, own and rival's points: 10 a second left when right), 8 asks for the match state, 9 the rival's state, 16 the
 * online friends. Where no second player comes within ROBOT_AFTER_MS a robot plays, its answers worked out from the
 * question. A match costs each student the stake (BasicsRoutes.GAME_COST points); the result is uploaded over REST.
 */
final class BasicsGame {

    static final int PORT = Integer.getInteger("stubserver.gamePort", 9090);
    static final long ROBOT_AFTER_MS = 3000;
    private static final Object LOCK = StubServer.class;
    private static final List<Conn> CONNS = new ArrayList<>();
    private static final List<Conn> POOL = new ArrayList<>();
    private static final Map<String, Room> ROOMS = new LinkedHashMap<>();
    private static final Timer TIMER = new Timer("game-robot", true);
    private static boolean started;
    private static int nextRoom = 1;

    private BasicsGame() {
    }

    /** One connected client. */
    static final class Conn {
        final Socket socket;
        JsonObject player;
        String invited = ""; // the student ids a pending invitation (command 2) names
        Seat seat;

        Conn(Socket socket) {
            this.socket = socket;
        }
    }

    /** A player's place in a room: their answers (index to [answer, points]) and points so far. */
    static final class Seat {
        final JsonObject player;
        final boolean robot;
        Conn conn; // null: the robot, or a player whose connection is lost
        boolean left;
        final Map<Integer, Object[]> answers = new LinkedHashMap<>();
        int score;

        Seat(JsonObject player, Conn conn, boolean robot) {
            this.player = player;
            this.conn = conn;
            this.robot = robot;
        }
    }

    static final class Room {
        final String id;
        final List<Map<String, Object>> questions;
        final Seat[] seats = new Seat[2];
        final List<Integer> scored = new ArrayList<>();
        long questionAt = System.currentTimeMillis();

        Room(String id, Object raceGroupId) {
            this.id = id;
            this.questions = BasicsRoutes.raceQuestions(raceGroupId);
        }

        Seat rival(Seat s) {
            return seats[0] == s ? seats[1] : seats[0];
        }
    }

    static synchronized void start() {
        if (started) return;
        started = true;
        try {
            ServerSocket server = new ServerSocket(PORT, 16, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Conn c = new Conn(server.accept());
                        synchronized (LOCK) {
                            CONNS.add(c);
                        }
                        Thread t = new Thread(() -> serve(c), "game-conn");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "game-accept");
            accept.setDaemon(true);
            accept.start();
        } catch (BindException e) {
            // another class loader of this JVM already serves the port
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(Conn c) {
        try (DataInputStream in = new DataInputStream(c.socket.getInputStream())) {
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                JsonObject req = JsonParser.parseString(new String(frame, StandardCharsets.UTF_8)).getAsJsonObject();
                String data = req.has("data") && !req.get("data").isJsonNull() ? req.get("data").getAsString() : "";
                synchronized (LOCK) {
                    handle(c, req.get("command").getAsInt(), data);
                }
            }
        } catch (IOException | RuntimeException e) {
            synchronized (LOCK) {
                CONNS.remove(c);
                POOL.remove(c);
                if (c.seat != null && c.seat.conn == c) c.seat.conn = null;
            }
        }
    }

    static void handle(Conn c, int command, String data) {
        switch (command) {
            case 0:
                c.player = JsonParser.parseString(data).getAsJsonObject();
                break;
            case 1:
                c.player = JsonParser.parseString(data).getAsJsonObject();
                join(c);
                break;
            case 2:
                JsonObject invite = JsonParser.parseString(data).getAsJsonObject();
                c.player = invite.getAsJsonObject("player");
                c.invited = invite.has("studentIds") && !invite.get("studentIds").isJsonNull() ? invite.get("studentIds").getAsString() : "";
                invite(c);
                break;
            case 4:
                if (c.seat != null) send(c, 4, json(room(c).questions));
                break;
            case 5:
                answer(c, JsonParser.parseString(data).getAsJsonObject());
                break;
            case 6:
                POOL.remove(c);
                c.invited = "";
                break;
            case 7:
                reconnect(c, JsonParser.parseString(data).getAsJsonObject());
                break;
            case 9:
                if (c.seat != null && room(c).rival(c.seat).conn != null) send(room(c).rival(c.seat).conn, 9, data);
                break;
            case 10:
                checkRival(c, Integer.parseInt(data.trim()));
                break;
            case 14:
                if (c.seat != null) {
                    c.seat.left = true;
                    if (room(c).rival(c.seat).left || room(c).rival(c.seat).conn == null) ROOMS.remove(room(c).id);
                    c.seat = null;
                }
                break;
            case 15:
                quit(c);
                break;
            case 16:
                send(c, 16, json(onlineFriends(c)));
                break;
            default:
        }
    }

    private static Room room(Conn c) {
        for (Room r : ROOMS.values()) if (r.seats[0] == c.seat || r.seats[1] == c.seat) return r;
        return null;
    }

    private static int id(JsonObject player) {
        return player.has("id") ? player.get("id").getAsInt() : 0;
    }

    private static String json(Object o) {
        return Store.GSON.toJson(o);
    }

    private static void send(Conn c, int command, String content) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("command", command);
        result.put("resultCode", 200);
        result.put("content", content);
        byte[] out = json(result).getBytes(StandardCharsets.UTF_8);
        try {
            DataOutputStream o = new DataOutputStream(c.socket.getOutputStream());
            o.writeInt(out.length);
            o.write(out);
            o.flush();
        } catch (IOException e) {
            // the client is gone: its reader ends the connection
        }
    }

    /** Matches the player with one waiting in the same race group, or with the robot if none comes in time. */
    private static void join(Conn c) {
        for (Conn other : POOL)
            if (other != c && other.player.get("raceGroupId").getAsInt() == c.player.get("raceGroupId").getAsInt()) {
                POOL.remove(other);
                match(other, c, null);
                return;
            }
        if (!POOL.contains(c)) POOL.add(c);
        later(c, () -> {
            if (POOL.remove(c)) match(c, null, robot(c.player, null));
        });
    }

    /** Matches with an invited classmate who invites back; a classmate who does not, the robot plays for. */
    private static void invite(Conn c) {
        for (Conn other : CONNS)
            if (other != c && other.player != null && Store.split(c.invited).contains(id(other.player) + "")
                    && Store.split(other.invited).contains(id(c.player) + "")) {
                other.invited = c.invited = "";
                match(other, c, null);
                return;
            }
        later(c, () -> {
            if (c.invited.isEmpty() || c.seat != null) return;
            Map<String, Object> classmate = Store.first("zyStudents", "id", Store.split(c.invited).get(0));
            c.invited = "";
            if (classmate != null) match(c, null, robot(c.player, classmate));
        });
    }

    private static void later(Conn c, Runnable r) {
        TIMER.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    try {
                        if (CONNS.contains(c)) r.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace(); // the timer goes on for the other players
                    }
                }
            }
        }, ROBOT_AFTER_MS);
    }

    /** The robot's Player: the invited classmate, or a robot of the player's own dan. */
    private static JsonObject robot(JsonObject of, Map<String, Object> classmate) {
        JsonObject p = new JsonObject();
        p.addProperty("id", classmate == null ? 0 : ZyRoutes.num(classmate.get("id")));
        p.addProperty("name", classmate == null ? "机器人小英" : String.valueOf(classmate.get("nickName")));
        Map<String, Object> school = classmate == null ? null : Store.first("zySchools", "id", classmate.get("schoolId"));
        p.addProperty("schoolName", school == null ? "竞赛圈" : String.valueOf(school.get("name")));
        p.add("dan", of.get("dan"));
        p.add("stars", of.get("stars"));
        p.add("raceGroupId", of.get("raceGroupId"));
        return p;
    }

    /** Seats the two in a new room and tells each human its rival (command 3). */
    private static void match(Conn a, Conn b, JsonObject robot) {
        Room room = new Room("room" + nextRoom++, a.player.get("raceGroupId").getAsInt());
        room.seats[0] = a.seat = new Seat(a.player, a, false);
        room.seats[1] = b == null ? new Seat(robot, null, true) : (b.seat = new Seat(b.player, b, false));
        ROOMS.put(room.id, room);
        for (Seat s : room.seats) s.player.addProperty("roomId", room.id);
        for (Seat s : room.seats) {
            if (s.robot) continue;
            Map<String, Object> st = Store.first("zyStudents", "id", id(s.player)); // a match costs its stake
            if (st != null) st.put("pointrecord", ZyRoutes.num(st.get("pointrecord")) - BasicsRoutes.GAME_COST);
            send(s.conn, 3, room.rival(s).player.toString());
        }
    }

    /** Points for an answer: 10 for each second left when right (the server checks it against the question), else 0. */
    static int points(Map<String, Object> question, String answer, int secondsLeft) {
        return answer != null && answer.equals(question.get("answer")) ? 10 * Math.max(0, Math.min(secondsLeft, 20)) : 0;
    }

    private static void answer(Conn c, JsonObject qa) {
        if (c.seat == null) return;
        Room room = room(c);
        int index = qa.get("index").getAsInt();
        if (index < 0 || index >= room.questions.size() || c.seat.answers.containsKey(index)) return;
        String answer = qa.has("answer") && !qa.get("answer").isJsonNull() ? qa.get("answer").getAsString() : null;
        int seconds = qa.has("seconds") ? qa.get("seconds").getAsInt() : 0;
        c.seat.answers.put(index, new Object[]{answer, points(room.questions.get(index), answer, seconds)});
        Seat rival = room.rival(c.seat);
        if (rival.robot) rival.answers.putIfAbsent(index, robotAnswer(room, index));
        if (rival.left) rival.answers.putIfAbsent(index, new Object[]{null, 0});
        if (rival.answers.containsKey(index)) score(room, index, null);
    }

    /** The robot's answer: right on two questions of three (which, by the room and question), quicker on the first ones. */
    static Object[] robotAnswer(Room room, int index) {
        Map<String, Object> q = room.questions.get(index);
        String right = String.valueOf(q.get("answer"));
        boolean correct = (index + room.id.hashCode()) % 3 != 0;
        int options = String.valueOf(q.get("options")).split("☆").length;
        String answer = correct ? right : String.valueOf((char) ('A' + ((right.charAt(0) - 'A' + 1) % Math.max(2, options))));
        return new Object[]{answer, points(q, answer, 8 - index % 4)};
    }

    /** Both answers of a question are in: each human gets the rival's answer and both points (the asker of a check, command 10). */
    private static void score(Room room, int index, Conn asker) {
        if (room.scored.contains(index)) return;
        room.scored.add(index);
        room.questionAt = System.currentTimeMillis();
        for (Seat s : room.seats) {
            Object[] mine = s.answers.get(index), theirs = room.rival(s).answers.get(index);
            s.score += (Integer) mine[1];
            if (s.conn == null) continue;
            Map<String, Object> qs = new LinkedHashMap<>();
            qs.put("answer", theirs[0]);
            qs.put("questionIndex", index);
            qs.put("score", mine[1]);
            qs.put("rivalScore", theirs[1]);
            send(s.conn, s.conn == asker ? 10 : 5, json(qs));
        }
    }

    /** The rival of the asker has not answered the question in time or is gone: their answer counts as none. */
    private static void checkRival(Conn c, int index) {
        if (c.seat == null || !c.seat.answers.containsKey(index)) return;
        Room room = room(c);
        room.rival(c.seat).answers.putIfAbsent(index, new Object[]{null, 0});
        score(room, index, c);
    }

    /** Leaving a match loses it: a question the rival has answered is scored with none for the quitter. */
    private static void quit(Conn c) {
        if (c.seat == null) return;
        Room room = room(c);
        c.seat.left = true;
        c.seat.conn = null;
        for (Integer index : new ArrayList<>(room.rival(c.seat).answers.keySet())) {
            c.seat.answers.putIfAbsent(index, new Object[]{null, 0});
            score(room, index, null);
        }
        c.seat = null;
    }

    /**
     * A player back after a lost connection takes their seat again (from the old connection, if still open); the rival
     * is asked for the match state (command 8), or, the robot, tells it at once (command 9: seconds into the question,
     * the question, the robot's points).
     */
    private static void reconnect(Conn c, JsonObject player) {
        Room room = ROOMS.get(player.has("roomId") ? player.get("roomId").getAsString() : "");
        if (room == null) return;
        for (Seat s : room.seats)
            if (!s.left && !s.robot && id(s.player) == id(player)) { // a lost connection may not have closed yet
                if (s.conn != null) s.conn.seat = null;
                s.conn = c;
                c.seat = s;
                c.player = s.player;
            }
        if (c.seat == null) return;
        Seat rival = room.rival(c.seat);
        if (rival.conn != null) send(rival.conn, 8, "");
        else {
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("seconds", (int) ((System.currentTimeMillis() - room.questionAt) / 1000));
            state.put("index", room.scored.size());
            state.put("score", rival.score);
            send(c, 9, json(state));
        }
    }

    /** The player's friends who are connected, and whether each is in a match. */
    private static List<Map<String, Object>> onlineFriends(Conn c) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (c.player == null) return out;
        for (Conn o : CONNS) {
            if (o == c || o.player == null) continue;
            Map<String, Object> s = Store.first("zyStudents", "id", id(o.player));
            if (Store.first("bsFriends", "studentId", id(c.player), "friendId", id(o.player)) == null || s == null) continue;
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("studentId", id(o.player));
            v.put("name", s.get("userName"));
            Map<String, Object> school = Store.first("zySchools", "id", s.get("schoolId"));
            v.put("schoolName", school == null ? null : school.get("name"));
            v.put("dan", o.player.has("dan") ? o.player.get("dan").getAsString() : "");
            v.put("pointRecord", ZyRoutes.num(s.get("pointrecord")));
            v.put("ossHead", s.get("ossHead"));
            v.put("playing", o.seat != null ? 1 : 0);
            out.add(v);
        }
        return out;
    }
}
