package stubserver;

import static stubserver.Store.split;
import static stubserver.ZyRoutes.fail;
import static stubserver.ZyRoutes.num;
import static stubserver.ZyRoutes.ok;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The com.xy.basics module's backend names (the same TwitterRestClient backend, students and answers as ZyRoutes). The
 * names both modules call are ZyRoutes' handlers, wrapped once here with what basics reads besides (its user's class
 * fields, its busyworks, notices and errors). Tables are prefixed "bs";
 * basics' questions are rows of zyQuestions. Dated rows carry "day" (days from today). A record is one student's
 * finished busywork: stars per part ("3,2"), errorIds, timeUsed; a game dan row counts a student's stars in a race group.
 */
final class BasicsRoutes {

    /** The schedule's question ids each busywork type asks (5 sentences, 6 texts, 7 self-assembling, 8 words, 9 subjects, 11 test). */
    static final Map<Integer, String> IDS = new LinkedHashMap<>();
    /** Notice type ids and their names; the message screens ask by group (19 teacher calls, -2 teaching, -1 all). */
    private static final Map<Integer, String> NOTICE = new LinkedHashMap<>();
    private static final Map<Integer, List<Integer>> GROUPS = new LinkedHashMap<>();
    /** The notice groups counted under the first five ZyRoutes.NOTICE_TYPES; other notices count under the sixth (jiaoXueXiaoXi). */
    private static final int[] COUNT_GROUPS = {19, 4, 20, 21, 23};
    /** Racing dans: the total stars at which each begins, and its name. */
    static final int[] DAN_FROM = {0, 3, 6, 9, 14, 19, 24, 30, 36, 42};
    static final String[] DAN = {"英语新星", "英语学徒", "英语能手", "英语高手", "英语达人", "英语精英", "英语大师", "英语宗师", "英语王者", "英语传奇"};
    static final int GAME_COST = 10, WIN_POINTS = 20, CHALLENGE_POINTS = 50;

    static {
        IDS.put(5, "sentenceIds");
        IDS.put(6, "textIds");
        IDS.put(7, "selfAssemblingIds");
        IDS.put(8, "aWordIds");
        IDS.put(9, "subjectIds");
        IDS.put(11, "sentenceIds");
        int[] ids = {1, 2, 3, 4, 5, 6, 7, 13, 14, 15, 16, 17, 18, -1, 20, 21, 22, 23};
        String[] names = {"玩一玩通知", "上课通知", "班务通知", "补课通知", "补课记录", "班级消息", "欢迎加入", "好友对战", "好友申请", "教师评语",
                "积分奖励", "互赠积分", "补课确认", "老师电访", "家长会", "公开课", "插班考试", "TCET联考"};
        for (int i = 0; i < ids.length; i++) NOTICE.put(ids[i], names[i]);
        GROUPS.put(19, Arrays.asList(-1));
        GROUPS.put(4, Arrays.asList(4, 5, 18, 22));
        GROUPS.put(20, Arrays.asList(20));
        GROUPS.put(21, Arrays.asList(21));
        GROUPS.put(23, Arrays.asList(23));
        GROUPS.put(-2, Arrays.asList(1, 2, 3, 6, 7, 13, 14, 15, 16, 17));
    }

    private BasicsRoutes() {
    }

    static void register() {
        for (String name : new String[]{"/studentLogin", "/sendCode", "/regist", "/forgetCode", "/reset", "/citySchool", "/classByComeCode",
                "/update", "/uploadFace", "/hasTwoClasses", "/classCode", "/saveClientLog", "/specialQuestion", "/newNoticeCount",
                "/curSchedule", "/questions", "/history", "/historyQuestions", "/myErrors"}) share(name);
        route("/curScheduleExamination", r -> ok("result", busyworks(ZyRoutes.student(r), true, 11)));
        route("/unitErrorRate", r -> errorRate(r, true));
        route("/questionErrorRate", r -> errorRate(r, false));
        route("/report", BasicsRoutes::report);
        route("/refreshPoint", r -> ok("pointrecord", ZyRoutes.num(ZyRoutes.student(r).get("pointrecord"))));
        route("/notice", BasicsRoutes::notice);
        route("/readNotice", BasicsRoutes::readNotice);
        route("/deleteNotice", r -> removeNotice(r, r.get("id")));
        route("/removeNotice", r -> removeNotice(r, r.get("noticeId")));
        route("/agreeToEnterClass", BasicsRoutes::agreeToEnterClass);
        route("/allAgree", BasicsRoutes::allAgree);
        route("/replyParentsMeetingDetailed", r -> reply(r, "parentsmeetingStatus"));
        route("/replyOpenClassDetailed", r -> reply(r, "openClassStatus"));
        route("/replyExaminationProgressStatus", r -> reply(r, "examinationProgressStatus"));
        route("/makeMissLessonMessage", r -> makeup(Store.first("bsMakeups", "id", r.get("makeTeacherLessonsId"))));
        route("/makeMissLessonInfo", r -> makeup(Store.first("bsMakeups", "attendanceId", r.get("attendanceId"))));
        route("/editMakeMissLessonState", r -> setMakeup(r, r.get("id"), r.getInt("status", 0)));
        route("/isMakeMissLessons", r -> setMakeup(r, r.get("makeMissLessonsId"), r.getInt("status", 0) == 1 ? 6 : 5));
        route("/makeAuditionMessageNew", BasicsRoutes::audition);
        route("/isMaleAudition", BasicsRoutes::replyAudition);
        route("/teacherCall", BasicsRoutes::teacherCall);
        route("/through", r -> answerCall(r, 1));
        route("/notThrough", r -> answerCall(r, 2));
        route("/attendanceChooseTime", BasicsRoutes::attendanceYears);
        route("/attendance", BasicsRoutes::attendance);
        route("/saveFeedBack", BasicsRoutes::saveFeedBack);
        route("/friends", BasicsRoutes::friends);
        route("/classes", BasicsRoutes::classes);
        route("/searchFriend", BasicsRoutes::searchFriend);
        route("/addFriends", BasicsRoutes::addFriends);
        route("/agreedAddFriends", r -> answerFriend(r, true));
        route("/refusedFriends", r -> answerFriend(r, false));
        route("/removeFriend", BasicsRoutes::removeFriend);
        route("/sendPointRecord", BasicsRoutes::sendPointRecord);
        route("/addFriendsMessage", r -> studentCard(ZyRoutes.student(r), r.get("friendId")));
        route("/friendPlayMessage", r -> studentCard(ZyRoutes.student(r), r.get("studentId")));
        route("/gameDan", BasicsRoutes::gameDan);
        route("/myRecord", BasicsRoutes::myRecord);
        route("/raceQuestions", r -> ok("result", raceQuestions(r.get("raceGroupId"))));
        route("/deductGamePoint", r -> points(r, -GAME_COST));
        route("/challengeSuccess", r -> points(r, CHALLENGE_POINTS));
        route("/uploadGameResult", BasicsRoutes::uploadGameResult);
        BasicsGame.start();
    }

    /** A basics-only name: the student must be logged in. */
    private static void route(String path, StubServer.Route route) {
        StubServer.route(path, r -> ZyRoutes.student(r) == null ? fail(401, "请重新登录") : route.handle(r));
    }

    /** A name ZyRoutes serves: basics' parameter names are given ZyRoutes' too, and the reply gets what basics reads. */
    private static void share(String path) {
        StubServer.Route zy = StubServer.ROUTES.get(path);
        StubServer.route(path, r -> {
            alias(r, "resetToken", "resettoken");
            alias(r, "password", "pwd");
            Map<String, Object> st = ZyRoutes.student(r);
            if (path.equals("/history") && r.get("page") == null && st != null) return ok("result", history(st)); // basics asks unpaged
            if (path.equals("/myErrors") && r.get("questionIds") != null && st != null) return myErrors(st, r);
            Object out = zy.handle(r);
            if (!(out instanceof Map)) return out;
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) out;
            if (m.containsKey("resettoken")) m.put("resetToken", m.get("resettoken"));
            if (m.get("result") instanceof Map && ((Map<?, ?>) m.get("result")).containsKey("classIds")) classFields(m.get("result"));
            if (path.equals("/curSchedule") && st != null) m.put("result", busyworks(st, true, 5, 6, 7, 8, 9));
            if (path.equals("/newNoticeCount") && st != null) countNotices(st, m);
            return m;
        });
    }

    private static void alias(Request r, String basics, String zy) {
        if (r.get(basics) != null) r.params.putIfAbsent(zy, r.get(basics));
    }

    private static Map<String, Object> mine(String table, String field, Object id, Map<String, Object> st) {
        Map<String, Object> row = Store.first(table, field, id);
        return row != null && Store.same(row.get("studentId"), st.get("id")) ? row : null;
    }

    /** The user as basics reads it: its first and second class (id and name) besides the class id list. */
    @SuppressWarnings("unchecked")
    private static void classFields(Object user) {
        Map<String, Object> u = (Map<String, Object>) user;
        List<String> ids = split(u.get("classIds"));
        for (int i = 0; i < 2; i++) {
            Map<String, Object> cls = i < ids.size() ? Store.first("zyClasses", "id", ids.get(i)) : null;
            u.put(i == 0 ? "classesId" : "classes2Id", cls == null ? 0 : num(cls.get("id")));
            u.put(i == 0 ? "classesName" : "classes2Name", cls == null ? null : cls.get("name"));
        }
    }

    // ---- homework ----

    /** A busywork as basics' lists read it: schedule, dates, the class's progress and the student's best stars per part. */
    private static Map<String, Object> busywork(Map<String, Object> bw, Map<String, Object> st) {
        Map<String, Object> v = ZyRoutes.progressView(bw, "bsRecords");
        Map<String, Object> sch = new LinkedHashMap<>(Store.first("bsSchedules", "id", bw.get("scheduleId")));
        sch.put("id", num(sch.get("id")));
        sch.put("classPropertyId", num(sch.get("classPropertyId")));
        v.put("schedule", sch);
        Map<String, Object> best = best(st.get("id"), bw.get("id"));
        v.put("star", best == null ? "0" : best.get("stars"));
        return v;
    }

    /** The record of the student's busywork with the most stars. */
    private static Map<String, Object> best(Object studentId, Object busyworkId) {
        Map<String, Object> best = null;
        for (Map<String, Object> rec : Store.where("bsRecords", "busyworkId", busyworkId, "studentId", studentId))
            if (best == null || stars(rec) > stars(best)) best = rec;
        return best;
    }

    static int stars(Map<String, Object> rec) {
        int sum = 0;
        for (String s : split(rec.get("stars"))) sum += Integer.parseInt(s);
        return sum;
    }

    /** The busyworks of the given types in the student's classes that have begun (and, if open, not yet ended), newest first. */
    private static List<Map<String, Object>> busyworks(Map<String, Object> st, boolean open, Integer... types) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Map<String, Object> bw : Store.table("bsBusyworks")) {
            LocalDateTime begin = TtRoutes.begin(bw), end = TtRoutes.end(bw);
            if (split(st.get("classIds")).contains(Store.text(bw.get("classId"))) && Arrays.asList(types).contains(num(bw.get("type")))
                    && !now.isBefore(begin) && (!open || now.isBefore(end))) out.add(busywork(bw, st));
        }
        out.sort((a, b) -> String.valueOf(b.get("beginTime")).compareTo(String.valueOf(a.get("beginTime"))));
        return out;
    }

    /** The busyworks that have ended or that the student has done. */
    private static List<Map<String, Object>> history(Map<String, Object> st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> bw : busyworks(st, false, IDS.keySet().toArray(new Integer[0])))
            if (best(st.get("id"), bw.get("id")) != null || LocalDateTime.parse((String) bw.get("endTime"), TtRoutes.TIME).isBefore(LocalDateTime.now())) out.add(bw);
        return out;
    }

    /** The question ids a busywork asks. */
    private static List<String> asked(Map<String, Object> bw) {
        Map<String, Object> sch = Store.first("bsSchedules", "id", bw.get("scheduleId"));
        return sch == null ? new ArrayList<>() : split(sch.get(IDS.get(num(bw.get("type")))));
    }

    /** Error rows per unit (schedule) or per kind of question: errors, correct answers, the wrong question ids and their records. */
    private static Object errorRate(Request r, boolean byUnit) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> rec : Store.where("bsRecords", "studentId", ZyRoutes.student(r).get("id"))) {
            Map<String, Object> bw = Store.first("bsBusyworks", "id", rec.get("busyworkId"));
            if (bw == null) continue;
            for (String qid : asked(bw)) {
                Map<String, Object> q = Store.first("zyQuestions", "id", qid);
                String name = String.valueOf(byUnit ? Store.first("bsSchedules", "id", bw.get("scheduleId")).get("name") : q == null ? "" : q.get("name"));
                Map<String, Object> row = rows.computeIfAbsent(name, k -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", k);
                    m.put("errorNumber", 0);
                    m.put("correctNumber", 0);
                    m.put("questionIds", "");
                    m.put("ids", "");
                    return m;
                });
                boolean wrong = split(rec.get("errorIds")).contains(qid);
                row.put(wrong ? "errorNumber" : "correctNumber", num(row.get(wrong ? "errorNumber" : "correctNumber")) + 1);
                if (wrong) {
                    addTo(row, "questionIds", qid);
                    addTo(row, "ids", Store.text(rec.get("id")));
                }
            }
        }
        return ok("result", new ArrayList<>(rows.values()));
    }

    private static void addTo(Map<String, Object> row, String field, String id) {
        List<String> ids = split(row.get(field));
        if (!ids.contains(id)) ids.add(id);
        row.put(field, String.join(",", ids));
    }

    /** The asked questions that are wrong in one of the student's given records. */
    private static Object myErrors(Map<String, Object> st, Request r) {
        StringBuilder ids = new StringBuilder();
        for (String qid : split(r.get("questionIds")))
            for (String recId : split(r.get("recordInfoIds"))) {
                Map<String, Object> rec = mine("bsRecords", "id", recId, st);
                if (rec != null && split(rec.get("errorIds")).contains(qid)) {
                    ids.append(qid).append(',');
                    break;
                }
            }
        List<Map<String, Object>> out = ZyRoutes.questions(ids.toString());
        return out.isEmpty() ? fail(500, "没有错题") : ok("result", out);
    }

    /** The student's finished busyworks, newest first, and the newest one's name, time and stars (0 to 5, the parts' mean). */
    private static Object report(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> recs = new ArrayList<>(Store.where("bsRecords", "studentId", ZyRoutes.student(r).get("id")));
        recs.sort((a, b) -> Integer.compare(num(b.get("day")), num(a.get("day"))));
        for (Map<String, Object> rec : recs) {
            Map<String, Object> bw = Store.first("bsBusyworks", "id", rec.get("busyworkId"));
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("scheduleName", Store.first("bsSchedules", "id", bw.get("scheduleId")).get("name"));
            int seconds = num(rec.get("timeUsed"));
            v.put("timeUsed", seconds / 60 + "分" + seconds % 60 + "秒");
            v.put("stars", Math.min(5, Math.round((float) stars(rec) / Math.max(1, split(rec.get("stars")).size()))));
            rows.add(v);
        }
        Map<String, Object> last = rows.isEmpty() ? new LinkedHashMap<>() : rows.get(0);
        return ok("result", rows, "scheduleName", last.get("scheduleName"), "timeUsed", last.get("timeUsed"), "stars", num(last.get("stars")));
    }

    // ---- notices ----

    private static List<Map<String, Object>> notices(Map<String, Object> st, int group) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : Store.where("bsNotices", "studentId", st.get("id")))
            if (!GROUPS.containsKey(group) || GROUPS.get(group).contains(num(n.get("typeId")))) out.add(n);
        if (group == 19 || !GROUPS.containsKey(group))
            for (Map<String, Object> c : Store.where("bsTeacherCalls", "studentId", st.get("id"))) { // a teacher's call shows as a notice (-1)
                Map<String, Object> n = new LinkedHashMap<>(c);
                n.put("typeId", -1);
                n.put("refId", c.get("id"));
                n.put("hour", 18);
                n.put("content", Store.first("zyTeachers", "id", c.get("teacherId")).get("userName") + "给您打了电话");
                n.put("contactType", num(c.get("contactType")));
                out.add(n);
            }
        out.sort((a, b) -> Integer.compare(num(b.get("day")), num(a.get("day"))));
        return out;
    }

    private static Map<String, Object> noticeView(Map<String, Object> n) {
        Map<String, Object> v = new LinkedHashMap<>(n);
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("id", num(n.get("typeId")));
        type.put("name", NOTICE.get(num(n.get("typeId"))));
        v.put("id", num(n.get("id")));
        v.put("type", type);
        v.put("status", num(n.get("status")));
        v.put("refId", num(n.get("refId")));
        v.put("createTime", TtRoutes.begin(n).plusHours(num(n.getOrDefault("hour", 9))).format(TtRoutes.TIME));
        return v;
    }

    /** Unread (status 0) notices: added to the shared count, per group, with the newest one's type. */
    private static void countNotices(Map<String, Object> st, Map<String, Object> m) {
        @SuppressWarnings("unchecked") Map<String, Object> byType = Store.GSON.fromJson(String.valueOf(m.get("newNoticeCountType")), Map.class);
        int total = num(m.get("result")), newest = 0;
        for (Map<String, Object> n : notices(st, 0)) {
            if (num(n.get("status")) != 0) continue;
            if (newest == 0) newest = num(n.get("typeId"));
            total++;
            String key = ZyRoutes.NOTICE_TYPES[5];
            for (int i = 0; i < COUNT_GROUPS.length; i++) if (GROUPS.get(COUNT_GROUPS[i]).contains(num(n.get("typeId")))) key = ZyRoutes.NOTICE_TYPES[i];
            byType.put(key, num(byType.get(key)) + 1);
        }
        m.put("result", total);
        m.put("newNoticeCountType", Store.GSON.toJson(byType));
        m.put("type", newest);
    }

    private static Object notice(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> all = notices(ZyRoutes.student(r), r.getInt("type", -1));
        for (Map<String, Object> n : TtRoutes.page(all, r, 20)) rows.add(noticeView(n));
        return ok("result", rows, "total", all.size());
    }

    /** One notice (id) or all of a group (type) read. */
    private static Object readNotice(Request r) {
        Map<String, Object> st = ZyRoutes.student(r);
        List<Map<String, Object>> rows = r.get("id") != null ? new ArrayList<>() : notices(st, r.getInt("type", -1));
        if (r.get("id") != null && mine("bsNotices", "id", r.get("id"), st) != null) rows.add(mine("bsNotices", "id", r.get("id"), st));
        for (Map<String, Object> n : rows) if (num(n.get("typeId")) != 6 || num(n.get("status")) != 0) n.put("status", 1);
        return ok();
    }

    private static Object removeNotice(Request r, String id) {
        Map<String, Object> n = mine("bsNotices", "id", id, ZyRoutes.student(r));
        if (n == null) return fail(500, "消息不存在");
        Store.table("bsNotices").remove(n);
        return ok();
    }

    /** Joins the class a class message (type 6) invites to. */
    private static Object agreeToEnterClass(Request r) {
        Map<String, Object> st = ZyRoutes.student(r);
        Map<String, Object> n = mine("bsNotices", "id", r.get("id"), st);
        if (n == null || num(n.get("typeId")) != 6) return fail(500, "消息不存在");
        if (num(n.get("status")) != 0) return fail(500, "已处理");
        List<String> classes = split(st.get("classIds"));
        if (classes.size() >= 2) return fail(500, "已加入两个班级，不能再加入");
        if (!classes.contains(Store.text(n.get("refId")))) classes.add(Store.text(n.get("refId")));
        st.put("classIds", String.join(",", classes));
        n.put("status", 1);
        return ok();
    }

    /** Agrees to every pending request of a group: friend requests, meetings, open classes and joint exams (status 2). */
    private static Object allAgree(Request r) {
        Map<String, Object> st = ZyRoutes.student(r);
        int agreed = 0;
        for (Map<String, Object> n : notices(st, r.getInt("messageType", -1))) {
            if (num(n.get("typeId")) == 14 && n.get("answer") == null) {
                befriend(st.get("id"), n.get("refId"));
                n.put("answer", 1);
                n.put("status", 1);
                agreed++;
            }
            for (String f : new String[]{"parentsmeetingStatus", "openClassStatus", "examinationProgressStatus"})
                if (num(n.get(f)) == 2) {
                    n.put(f, 1);
                    agreed++;
                }
        }
        return agreed == 0 ? fail(500, "没有需要同意的消息") : ok();
    }

    /** Takes part (1) in what a pending (2) meeting, open class or joint exam notice invites to. */
    private static Object reply(Request r, String field) {
        Map<String, Object> n = mine("bsNotices", "id", r.get("noticeId"), ZyRoutes.student(r));
        if (n == null || !n.containsKey(field)) return fail(500, "消息不存在");
        if (num(n.get(field)) != 2) return fail(500, "已回复或已逾期");
        n.put(field, r.getInt("status", 1));
        n.put("status", 1);
        return ok();
    }

    // ---- make-up lessons, auditions, teacher calls, attendance ----

    private static Object makeup(Map<String, Object> m) {
        if (m == null) return fail(500, "没有补课信息");
        Map<String, Object> v = new LinkedHashMap<>(m);
        v.put("id", num(m.get("id")));
        v.put("status", num(m.get("status")));
        v.put("makeupType", num(m.get("makeupType")));
        v.put("makeupDate", TtRoutes.day(m).atTime(LocalTime.parse(Store.text(m.get("makeupTime")).split("-")[0])).format(TtRoutes.TIME)); // when it begins
        Map<String, Object> t = Store.first("zyTeachers", "id", m.get("teacherId"));
        v.put("teacherName", t == null ? null : t.get("userName"));
        return ok("result", v);
    }

    /** A make-up lesson's state: 4 online lesson taken, 5 given up, 6 confirmed as done (only once arranged, 2). */
    private static Object setMakeup(Request r, String id, int status) {
        Map<String, Object> m = mine("bsMakeups", "id", id, ZyRoutes.student(r));
        if (m == null) return fail(500, "没有补课信息");
        if (num(m.get("status")) != 2 && num(m.get("status")) != 1) return fail(500, "补课已结束");
        if (status == 6 && num(m.get("status")) != 2) return fail(500, "补课尚未安排");
        m.put("status", status);
        return ok();
    }

    private static Object audition(Request r) {
        Map<String, Object> a = mine("bsAuditions", "id", r.get("auditionId"), ZyRoutes.student(r));
        if (a == null) return fail(500, "没有插班考试信息");
        Map<String, Object> v = new LinkedHashMap<>(a);
        v.put("id", num(a.get("id")));
        v.put("attendanceStatus", num(a.get("attendanceStatus")));
        v.put("auditionDate", TtRoutes.begin(a).plusHours(num(a.get("hour"))).format(TtRoutes.TIME));
        v.put("teacherName", Store.first("zyTeachers", "id", a.get("teacherId")).get("userName"));
        return ok("result", v);
    }

    /** Confirms (1) or declines (2) an audition not yet answered (0). */
    private static Object replyAudition(Request r) {
        Map<String, Object> a = mine("bsAuditions", "id", r.get("makeAuditionId"), ZyRoutes.student(r));
        if (a == null) return fail(500, "没有插班考试信息");
        if (num(a.get("attendanceStatus")) != 0) return fail(500, "已回复");
        a.put("attendanceStatus", r.getInt("status", 1));
        return ok();
    }

    private static Object teacherCall(Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : Store.where("bsTeacherCalls", "studentId", ZyRoutes.student(r).get("id"))) {
            Map<String, Object> v = new LinkedHashMap<>(c);
            for (String f : new String[]{"id", "status", "type"}) v.put(f, num(c.get(f)));
            v.put("contactTime", TtRoutes.begin(c).plusHours(18).format(TtRoutes.TIME));
            v.put("classesName", Store.first("zyClasses", "id", c.get("classId")).get("name"));
            v.put("teacherName", Store.first("zyTeachers", "id", c.get("teacherId")).get("userName"));
            all.add(v);
        }
        all.sort((a, b) -> String.valueOf(b.get("contactTime")).compareTo(String.valueOf(a.get("contactTime"))));
        return ok("result", TtRoutes.page(all, r, 20), "total", all.size());
    }

    /** The parent's answer to a teacher's call not yet answered (0): through (1, with stars 1-3 and solved or not) or not (2). */
    private static Object answerCall(Request r, int status) {
        Map<String, Object> c = mine("bsTeacherCalls", "id", r.get("contactId"), ZyRoutes.student(r));
        if (c == null) return fail(500, "电访不存在");
        if (num(c.get("status")) != 0) return fail(500, "已评价");
        if (status == 1 && (r.getInt("star", 0) < 1 || r.getInt("star", 0) > 3)) return fail(500, "请选择星级");
        c.put("status", status);
        c.put("star", status == 1 ? r.getInt("star", 0) : null);
        c.put("isSolve", status == 1 ? r.getInt("isSolve", 0) : null);
        return ok();
    }

    private static List<Map<String, Object>> attendances(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : Store.where("bsAttendance", "studentId", ZyRoutes.student(r).get("id")))
            if (Store.same(a.get("classId"), r.get("classesId"))) out.add(a);
        out.sort((a, b) -> Integer.compare(num(b.get("day")), num(a.get("day"))));
        return out;
    }

    private static Object attendanceYears(Request r) {
        List<String> years = new ArrayList<>();
        for (Map<String, Object> a : attendances(r)) if (!years.contains(TtRoutes.day(a).getYear() + "")) years.add(TtRoutes.day(a).getYear() + "");
        return years.isEmpty() ? fail(500, "暂无考勤记录") : ok("result", years);
    }

    /** The year's lessons by month, newest first: date, type (1 present, 2 absent, 3 made up, 4 leave) and the lesson's id. */
    private static Object attendance(Request r) {
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (Map<String, Object> a : attendances(r)) {
            LocalDate d = TtRoutes.day(a);
            if (d.getYear() != r.getInt("year", 0)) continue;
            Map<String, Object> month = months.computeIfAbsent(d.getMonthValue() + "月", k -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("month", k);
                m.put("attendanceModels", new ArrayList<Map<String, Object>>());
                return m;
            });
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("date", d.format(TtRoutes.DATE));
            v.put("type", num(a.get("type")));
            v.put("attendanceId", num(a.get("id")));
            @SuppressWarnings("unchecked") List<Map<String, Object>> models = (List<Map<String, Object>>) month.get("attendanceModels");
            models.add(v);
        }
        return ok("result", new ArrayList<>(months.values()));
    }

    private static Object saveFeedBack(Request r) {
        Map<String, Object> st = ZyRoutes.student(r);
        if (r.get("content", "").trim().isEmpty()) return fail(500, "请填写反馈内容");
        if (!split(st.get("classIds")).contains(r.get("classesId", "")) || !Store.same(st.get("id"), r.get("studentId")))
            return fail(500, "班级信息有误");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", Store.nextId("bsFeedbacks", "id"));
        for (String k : new String[]{"studentId", "classesId", "schoolId", "mold", "type", "content"}) row.put(k, r.get(k));
        row.put("time", TtRoutes.now());
        Store.table("bsFeedbacks").add(row);
        return ok();
    }

    // ---- classmates and friends ----

    private static boolean friends(Object a, Object b) {
        return Store.first("bsFriends", "studentId", a, "friendId", b) != null;
    }

    private static void befriend(Object a, Object b) {
        for (Object[] p : new Object[][]{{a, b}, {b, a}}) {
            if (friends(p[0], p[1])) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("studentId", p[0]);
            row.put("friendId", p[1]);
            Store.table("bsFriends").add(row);
        }
    }

    /** A student as the friend lists show one, with the dan of their best race group and whether points were sent to them today. */
    private static Map<String, Object> card(Map<String, Object> me, Map<String, Object> s) {
        Map<String, Object> v = new LinkedHashMap<>();
        Map<String, Object> school = Store.first("zySchools", "id", s.get("schoolId"));
        v.put("studentId", num(s.get("id")));
        v.put("name", s.get("userName"));
        v.put("schoolName", school == null ? null : school.get("name"));
        v.put("pointRecord", num(s.get("pointrecord")));
        int stars = 0;
        for (Map<String, Object> d : Store.where("bsGameDans", "studentId", s.get("id"))) stars = Math.max(stars, num(d.get("allStars")));
        v.put("dan", DAN[dan(stars)]);
        v.put("ossHead", s.get("ossHead"));
        v.put("sendRecord", sentToday(me.get("id"), s.get("id")) ? 1 : 0);
        return v;
    }

    private static Object studentCard(Map<String, Object> me, String id) {
        Map<String, Object> s = Store.first("zyStudents", "id", id);
        return s == null ? fail(500, "学生不存在") : ok("result", card(me, s));
    }

    private static boolean sentToday(Object from, Object to) {
        return Store.first("bsPointGifts", "fromId", from, "toId", to, "date", LocalDate.now().toString()) != null;
    }

    private static Object friends(Request r) {
        Map<String, Object> st = ZyRoutes.student(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> f : Store.where("bsFriends", "studentId", st.get("id"))) {
            Map<String, Object> s = Store.first("zyStudents", "id", f.get("friendId"));
            if (s != null) all.add(card(st, s));
        }
        return ok("result", TtRoutes.page(all, r, 20), "total", all.size());
    }

    /** The classes of the student's school. */
    private static Object classes(Request r) {
        Map<String, Object> st = ZyRoutes.student(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.where("zyClasses", "schoolId", st.get("schoolId"))) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", num(c.get("id")));
            v.put("name", c.get("name"));
            out.add(v);
        }
        return ok("result", out);
    }

    /** Students of a class whose name or English name holds the text, other than the student and their friends. */
    private static Object searchFriend(Request r) {
        Map<String, Object> st = ZyRoutes.student(r);
        String text = r.get("userName", "").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : Store.table("zyStudents"))
            if (split(s.get("classIds")).contains(r.get("classesId", "")) && s != st && !friends(st.get("id"), s.get("id"))
                    && (String.valueOf(s.get("userName")).contains(text) || String.valueOf(s.get("nickName")).contains(text))) out.add(card(st, s));
        return out.isEmpty() ? fail(500, "没有找到哦。") : ok("result", out);
    }

    /** Sends each student a friend request (a type 14 notice). */
    private static Object addFriends(Request r) {
        Map<String, Object> st = ZyRoutes.student(r);
        int sent = 0;
        for (String id : split(r.get("studentIdsStr"))) {
            if (Store.first("zyStudents", "id", id) == null || friends(st.get("id"), id) || Store.same(id, st.get("id"))) continue;
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", Store.nextId("bsNotices", "id"));
            n.put("studentId", id);
            n.put("typeId", 14);
            n.put("refId", st.get("id"));
            n.put("status", 0);
            n.put("day", 0);
            n.put("content", st.get("userName") + "请求添加你为好友");
            Store.table("bsNotices").add(n);
            sent++;
        }
        return sent == 0 ? fail(500, "已是好友") : ok();
    }

    /** Agrees to or refuses the friend request the student got from friendId. */
    private static Object answerFriend(Request r, boolean agree) {
        Map<String, Object> st = ZyRoutes.student(r), request = null;
        for (Map<String, Object> n : notices(st, 0))
            if (num(n.get("typeId")) == 14 && Store.same(n.get("refId"), r.get("friendId")) && n.get("answer") == null) request = n;
        if (request == null) return fail(500, "好友申请不存在");
        request.put("answer", agree ? 1 : 2);
        request.put("status", 1);
        if (agree) befriend(st.get("id"), r.get("friendId"));
        return ok();
    }

    private static Object removeFriend(Request r) {
        Object me = ZyRoutes.student(r).get("id"), other = r.get("studentId");
        if (!friends(me, other)) return fail(500, "不是好友");
        Store.table("bsFriends").removeIf(f -> Store.same(f.get("studentId"), me) && Store.same(f.get("friendId"), other)
                || Store.same(f.get("studentId"), other) && Store.same(f.get("friendId"), me));
        return ok();
    }

    /** Gives a friend one of the student's points, once a day per friend. */
    private static Object sendPointRecord(Request r) {
        Map<String, Object> st = ZyRoutes.student(r), to = Store.first("zyStudents", "id", r.get("sendStudentId"));
        if (to == null || !friends(st.get("id"), to.get("id"))) return fail(500, "不是好友");
        if (sentToday(st.get("id"), to.get("id"))) return fail(500, "今天已赠送过积分");
        if (num(st.get("pointrecord")) < 1) return fail(500, "积分不足");
        st.put("pointrecord", num(st.get("pointrecord")) - 1);
        to.put("pointrecord", num(to.get("pointrecord")) + 1);
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("fromId", st.get("id"));
        g.put("toId", to.get("id"));
        g.put("date", LocalDate.now().toString());
        Store.table("bsPointGifts").add(g);
        return ok("pointrecord", num(st.get("pointrecord")));
    }

    // ---- racing ----

    static int dan(int allStars) {
        int d = 0;
        while (d + 1 < DAN_FROM.length && allStars >= DAN_FROM[d + 1]) d++;
        return d;
    }

    static Map<String, Object> gameDan(Object studentId, Object raceGroupId) {
        Map<String, Object> row = Store.last("bsGameDans", "studentId", studentId, "raceGroupId", raceGroupId);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("studentId", studentId);
            row.put("raceGroupId", raceGroupId);
            row.put("allStars", 0);
            Store.table("bsGameDans").add(row);
        }
        return row;
    }

    /** A race group with the student's dan in it: the dan's name, the stars within the dan and the stars in all. */
    private static Map<String, Object> danView(Map<String, Object> group, Map<String, Object> d) {
        Map<String, Object> v = new LinkedHashMap<>();
        int all = num(d.get("allStars"));
        v.put("id", num(group.get("id")));
        v.put("raceGroupName", group.get("name"));
        v.put("raceGroupUrl", group.get("url"));
        v.put("remark", group.get("remark"));
        v.put("dan", DAN[dan(all)]);
        v.put("stars", all - DAN_FROM[dan(all)]);
        v.put("allStars", all);
        return v;
    }

    private static Object gameDan(Request r) {
        Map<String, Object> st = ZyRoutes.student(r), group = Store.first("bsRaceGroups", "id", r.get("raceGroupId"));
        if (group == null) return fail(500, "竞赛圈不存在");
        Map<String, Object> v = danView(group, gameDan(st.get("id"), group.get("id")));
        for (String k : new String[]{"ossHead", "nickName", "userName", "pointrecord"}) v.put(k, st.get(k));
        v.put("name", st.get("userName"));
        v.put("school", Store.first("zySchools", "id", st.get("schoolId")));
        return ok("result", v);
    }

    private static Object myRecord(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : Store.where("bsGameDans", "studentId", ZyRoutes.student(r).get("id")))
            out.add(danView(Store.first("bsRaceGroups", "id", d.get("raceGroupId")), d));
        return ok("result", out);
    }

    /** The race group's questions (type 1 word, 2 picture, 3 sound; options split by ☆, answer a letter). */
    static List<Map<String, Object>> raceQuestions(Object raceGroupId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : Store.where("bsRaceQuestions", "raceGroupId", raceGroupId)) {
            Map<String, Object> v = new LinkedHashMap<>(q);
            v.put("type", num(q.get("type")));
            out.add(v);
        }
        return out;
    }

    private static Object points(Request r, int change) {
        Map<String, Object> st = ZyRoutes.student(r);
        if (num(st.get("pointrecord")) + change < 0) return fail(500, "积分不足");
        st.put("pointrecord", num(st.get("pointrecord")) + change);
        return ok("pointrecord", num(st.get("pointrecord")));
    }

    /** An online match's result (1 won: a star and the points; 2 lost: a star less; 3 draw: the stake back; 0 none). */
    private static Object uploadGameResult(Request r) {
        Map<String, Object> st = ZyRoutes.student(r), group = Store.first("bsRaceGroups", "id", r.get("raceGroupId"));
        if (group == null) return fail(500, "竞赛圈不存在");
        Map<String, Object> d = gameDan(st.get("id"), group.get("id"));
        int result = r.getInt("result", 0);
        d.put("allStars", Math.max(0, num(d.get("allStars")) + (result == 1 ? 1 : result == 2 ? -1 : 0)));
        st.put("pointrecord", num(st.get("pointrecord")) + (result == 1 ? WIN_POINTS : result == 3 ? GAME_COST : 0));
        return ok("result", danView(group, d), "pointrecord", num(st.get("pointrecord")));
    }
}
