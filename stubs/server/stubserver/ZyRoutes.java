/*
 * Imitates the homework backend in memory: register binds each path to a handler that reads form
 * fields from a Request, reads and changes rows of the shared Store tables prefixed zy, and
 * answers with an ok or fail map that carries the message under both names. Login and regist give
 * the student a fresh token, and every later handler finds the student through that token.
 * Password flows need their calls in order: sendCode stores one code per phone, and regist or
 * forgetCode consume it. forgetCode then issues a reset token, which reset uses up. Homework views
 * join busyworks, schedules, records and questions by id, and points are guarded by a per-student
 * claims list so each award is paid once.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The homework modules' backend (com.xy.zuoyebao's TwitterRestClient: form posts to zuoyebao.api.local/<name> with the
 * login's token). Answers are {status, message, ...}; 200 is success; com.xy.basics reads the message as "message_basics",
 * so every answer carries it under both names. Tables are prefixed "zy". The phone comes AES
 * encrypted (Encrypt) and passwords as lower-case MD5 hex. Dated rows carry "day" (days from today): busyworks are open
 * "days" days from midnight of "day"; records were answered at 19:00 of "day". A record is one student's attempt at a
 * busywork: score, time (s), errorIds (the questions got wrong), wavList (recordings the teacher recommends).
 */
final class ZyRoutes {

    static final String[] NOTICE_TYPES = {"dianFangCount", "buKeCount", "jiaZhangHuiCount", "gongKaiKeCount",
            "wanRenLianKaoCount", "jiaoXueXiaoXi", "yueBaoCount"};

    private ZyRoutes() {
    }

    static void register() {
        StubServer.route("/studentLogin", ZyRoutes::login);
        StubServer.route("/sendCode", ZyRoutes::sendCode);
        StubServer.route("/regist", ZyRoutes::regist);
        StubServer.route("/forgetCode", ZyRoutes::forgetCode);
        StubServer.route("/reset", ZyRoutes::reset);
        StubServer.route("/citySchool", ZyRoutes::citySchool);
        StubServer.route("/classByComeCode", ZyRoutes::classByComeCode);
        StubServer.route("/update", ZyRoutes::update);
        StubServer.route("/uploadFace", ZyRoutes::uploadFace);
        StubServer.route("/hasTwoClasses", ZyRoutes::hasTwoClasses);
        StubServer.route("/classCode", ZyRoutes::classCode);
        StubServer.route("/saveClientLog", ZyRoutes::saveClientLog);
        StubServer.route("/specialQuestion", r -> ok("result", idsOf(Store.where("zyQuestions", "special", true))));
        StubServer.route("/newNoticeCount", ZyRoutes::newNoticeCount);
        StubServer.route("/newSchedule", ZyRoutes::newSchedule);
        StubServer.route("/curSchedule", ZyRoutes::curSchedule);
        StubServer.route("/questions", r -> ok("result", questions(r.get("ids", ""))));
        StubServer.route("/schedules", ZyRoutes::schedules);
        StubServer.route("/history", ZyRoutes::history);
        StubServer.route("/historyQuestions", r -> ok("result", questions(r.get("ids", ""))));
        StubServer.route("/myErrors", ZyRoutes::myErrors);
        StubServer.route("/errorRate", ZyRoutes::errorRate);
        StubServer.route("/score", ZyRoutes::score);
        StubServer.route("/comment", ZyRoutes::comment);
        StubServer.route("/rankingPronunciation", ZyRoutes::rankingPronunciation);
        StubServer.route("/addScoreByWork", ZyRoutes::addScoreByWork);
        StubServer.route("/addScoreBySofa", ZyRoutes::addScoreBySofa);
        StubServer.route("/teacher101/table/student", ZyRoutes::monthlyReport);
    }

    static Map<String, Object> ok(Object... fields) {
        Map<String, Object> m = Store.row("status", 200, "message", "操作成功");
        m.putAll(Store.row(fields));
        m.put("message_basics", m.get("message"));
        return m;
    }

    static Map<String, Object> fail(int status, String message) {
        return ok("status", status, "message", message);
    }

    /** The phone as Encrypt sends it: AES/ECB/PKCS5 under the module's key, Base64. */
    static String phone(Request r) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("zuoyebao.api.key".getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(r.get("phone", ""))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** The student the request's token belongs to (null: not logged in). */
    static Map<String, Object> student(Request r) {
        String token = r.get("token", "");
        return token.isEmpty() ? null : Store.first("zyStudents", "token", token);
    }

    static int num(Object v) {
        return (int) Store.number(v);
    }

    static List<Object> idsOf(List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) out.add(num(row.get("id")));
        return out;
    }

    /** The user as the module keeps it (DataApplication.setUser): the student with its token and school. */
    static Map<String, Object> userView(Map<String, Object> st) {
        Map<String, Object> v = new LinkedHashMap<>(st);
        v.remove("pwd");
        v.remove("resettoken");
        v.put("id", num(st.get("id")));
        v.put("pointrecord", num(st.get("pointrecord")));
        v.put("school", Store.first("zySchools", "id", st.get("schoolId")));
        return v;
    }

    private static Object login(Request r) {
        Map<String, Object> st = Store.first("zyStudents", "telephone", phone(r));
        if (st == null || !r.get("pwd", "").equals(st.get("pwd"))) return fail(500, "账号或密码错误");
        st.put("token", UUID.randomUUID().toString().replace("-", ""));
        return ok("result", userView(st));
    }

    /** type 1 (register) wants a new phone, type 2 (forgotten password) a registered one; the code is printed, as the phone would show it. */
    private static Object sendCode(Request r) {
        String phone = phone(r), type = r.get("type", "1");
        boolean known = Store.first("zyStudents", "telephone", phone) != null;
        if (!phone.matches("1\\d{10}")) return fail(500, "手机号有误");
        if ("1".equals(type) && known) return fail(500, "该手机号已注册");
        if ("2".equals(type) && !known) return fail(500, "该手机号未注册");
        Store.table("zySmsCodes").removeIf(row -> Store.same(row.get("telephone"), phone));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("telephone", phone);
        row.put("type", type);
        row.put("code", TtRoutes.smsCode(phone, 4));
        Store.table("zySmsCodes").add(row);
        return ok("message", "验证码已发送");
    }

    private static boolean codeOk(String phone, String type, String code) {
        Map<String, Object> row = Store.first("zySmsCodes", "telephone", phone);
        if (row == null || !Store.same(row.get("type"), type) || !Store.same(row.get("code"), code)) return false;
        Store.table("zySmsCodes").remove(row);
        return true;
    }

    /** A new account from phone, password and SMS code; the profile (update's fields) may come along. */
    private static Object regist(Request r) {
        String phone = phone(r);
        if (Store.first("zyStudents", "telephone", phone) != null) return fail(500, "该手机号已注册");
        if (!codeOk(phone, "1", r.get("code"))) return fail(500, "验证码错误");
        Map<String, Object> st = new LinkedHashMap<>();
        st.put("id", Store.nextId("zyStudents", "id"));
        st.put("telephone", phone);
        st.put("pwd", r.get("pwd", ""));
        st.put("token", UUID.randomUUID().toString().replace("-", ""));
        st.put("userName", null);
        st.put("nickName", "");
        st.put("pointrecord", 0);
        st.put("classIds", "");
        if (r.get("name") != null) {
            String error = setProfile(st, r);
            if (error != null) return fail(500, error);
        }
        Store.table("zyStudents").add(st);
        return ok("result", userView(st));
    }

    private static Object forgetCode(Request r) {
        Map<String, Object> st = Store.first("zyStudents", "telephone", phone(r));
        if (st == null || !codeOk(phone(r), "2", r.get("code"))) return fail(500, "验证码错误");
        st.put("resettoken", UUID.randomUUID().toString());
        return ok("resettoken", st.get("resettoken"));
    }

    private static Object reset(Request r) {
        Map<String, Object> st = Store.first("zyStudents", "telephone", phone(r));
        if (st == null || st.get("resettoken") == null || !st.get("resettoken").equals(r.get("resettoken"))) return fail(500, "请重新获取验证码");
        st.put("pwd", r.get("pwd", ""));
        st.remove("resettoken");
        return ok();
    }

    private static Object citySchool(Request r) {
        List<Map<String, Object>> cities = new ArrayList<>(), schools = new ArrayList<>();
        for (Map<String, Object> s : Store.table("zySchools")) {
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("name", s.get("city"));
            if (!cities.contains(city)) cities.add(city);
            Map<String, Object> v = new LinkedHashMap<>(s);
            v.put("id", num(s.get("id")));
            v.put("city", city);
            schools.add(v);
        }
        return ok("cityList", cities, "schoolList", schools);
    }

    private static Map<String, Object> classView(Map<String, Object> cls) {
        Map<String, Object> v = new LinkedHashMap<>(cls);
        v.put("schoolId", num(cls.get("schoolId")));
        v.put("teacher", Store.first("zyTeachers", "id", cls.get("teacherId")));
        return v;
    }

    private static Object classByComeCode(Request r) {
        Map<String, Object> cls = Store.first("zyClasses", "comeCode", r.get("comeCode", "").trim());
        return cls == null ? fail(500, "邀请码不存在") : ok("result", classView(cls));
    }

    /** Sets name, nickName, sex, birthday and, by come code (class and its school) or schoolId, where the student learns. */
    private static String setProfile(Map<String, Object> st, Request r) {
        String comeCode = r.get("comeCode", "").trim(), birthday;
        Map<String, Object> cls = comeCode.isEmpty() ? null : Store.first("zyClasses", "comeCode", comeCode);
        if (!comeCode.isEmpty() && cls == null) return "邀请码不存在";
        try {
            birthday = LocalDateTime.parse(r.get("birthday", "0-1-1 0:0:0"), DateTimeFormatter.ofPattern("y-M-d H:m:s")).format(TtRoutes.TIME);
        } catch (java.time.format.DateTimeParseException e) {
            return "请选择生日";
        }
        if (r.get("birthday") != null) st.put("birthday", birthday);
        if (cls != null) {
            st.put("classIds", cls.get("id"));
            st.put("schoolId", cls.get("schoolId"));
        } else if (Store.first("zySchools", "id", r.get("schoolId")) != null) st.put("schoolId", r.get("schoolId"));
        for (String k : new String[]{"nickName", "sex"}) if (r.get(k) != null) st.put(k, r.get(k));
        if (r.get("name") != null) st.put("userName", r.get("name"));
        return null;
    }

    private static Object update(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        String error = setProfile(st, r);
        return error != null ? fail(500, error) : ok("result", userView(st));
    }

    /** The avatar the student uploaded to OSS: its URL must name a stored object. */
    private static Object uploadFace(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        java.net.URI uri = java.net.URI.create(r.get("ossHead", ""));
        if (uri.getHost() == null || Store.first("ossObjects", "host", uri.getHost(), "key", uri.getPath().substring(1)) == null) return fail(500, "头像未上传");
        st.put("ossHead", r.get("ossHead"));
        return ok("headUrl", st.get("ossHead"));
    }

    private static Object hasTwoClasses(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        return Store.split(st.get("classIds")).size() >= 2 ? fail(500, "已加入两个班级，不能再加入") : ok();
    }

    private static Object classCode(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        Map<String, Object> cls = Store.first("zyClasses", "comeCode", r.get("classCode", "").trim());
        List<String> classes = Store.split(st.get("classIds"));
        if (cls == null) return fail(500, "进班码不存在");
        if (classes.contains(Store.text(cls.get("id")))) return fail(500, "已在该班级");
        if (classes.size() >= 2) return fail(500, "已加入两个班级，不能再加入");
        classes.add(Store.text(cls.get("id")));
        st.put("classIds", String.join(",", classes));
        return ok();
    }

    private static Object saveClientLog(Request r) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"telephone", "content", "type", "device"}) row.put(k, r.get(k));
        row.put("time", TtRoutes.now());
        Store.table("zyClientLogs").add(row);
        return ok();
    }

    /** Unread notices of the student: the total, and per type as the MessageCountBean JSON text. */
    private static Object newNoticeCount(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        Map<String, Object> byType = new LinkedHashMap<>();
        int total = 0;
        for (String type : NOTICE_TYPES) byType.put(type, 0);
        for (Map<String, Object> n : Store.where("zyNotices", "studentId", st.get("id"))) {
            if (Boolean.TRUE.equals(n.get("read"))) continue;
            byType.put(n.get("type") + "", num(byType.get(n.get("type") + "")) + 1);
            total++;
        }
        return ok("result", total, "newNoticeCountType", Store.GSON.toJson(byType));
    }

    // ---- homework ----

    private static List<Map<String, Object>> records(Object studentId) {
        return Store.where("zyRecords", "studentId", studentId);
    }

    private static Map<String, Object> bestRecord(Object studentId, Object busyworkId) {
        Map<String, Object> best = null;
        for (Map<String, Object> rec : Store.where("zyRecords", "busyworkId", busyworkId, "studentId", studentId))
            if (best == null || num(rec.get("score")) > num(best.get("score"))) best = rec;
        return best;
    }

    /** A busywork's id, type and dates as the modules' lists read them, with its class's students (studentIds) and how many have a record of it (completionNumber). */
    static Map<String, Object> progressView(Map<String, Object> bw, String records) {
        Map<String, Object> v = new LinkedHashMap<>(bw);
        v.put("id", num(bw.get("id")));
        v.put("type", num(bw.get("type")));
        v.put("beginTime", TtRoutes.begin(bw).format(TtRoutes.TIME));
        v.put("endTime", TtRoutes.end(bw).format(TtRoutes.TIME));
        StringBuilder ids = new StringBuilder();
        int done = 0;
        for (Map<String, Object> s : Store.table("zyStudents")) {
            if (!Store.split(s.get("classIds")).contains(Store.text(bw.get("classId")))) continue;
            ids.append(Store.text(s.get("id"))).append(',');
            if (Store.first(records, "busyworkId", bw.get("id"), "studentId", s.get("id")) != null) done++;
        }
        v.put("studentIds", ids.toString());
        v.put("completionNumber", done);
        return v;
    }

    /** A busywork as the lists read it, for one student: its schedule, dates, class progress and the student's best. */
    private static Map<String, Object> busyworkView(Map<String, Object> bw, Map<String, Object> st) {
        Map<String, Object> v = progressView(bw, "zyRecords");
        v.put("schedule", Store.first("zySchedules", "id", bw.get("scheduleId")));
        Map<String, Object> best = bestRecord(st.get("id"), bw.get("id"));
        v.put("unwork", best == null);
        v.put("highestScore", best == null ? 0 : num(best.get("score")));
        v.put("answerTime", best == null ? null : answered(best).format(TtRoutes.TIME));
        return v;
    }

    /** The busyworks of the student's classes that have begun (and, if open, not yet ended), newest first. */
    private static List<Map<String, Object>> busyworks(Map<String, Object> st, boolean open) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Map<String, Object> bw : Store.table("zyBusyworks"))
            if (Store.split(st.get("classIds")).contains(Store.text(bw.get("classId"))) && !now.isBefore(TtRoutes.begin(bw)) && (!open || now.isBefore(TtRoutes.end(bw))))
                out.add(busyworkView(bw, st));
        out.sort((a, b) -> String.valueOf(b.get("beginTime")).compareTo(String.valueOf(a.get("beginTime"))));
        return out;
    }

    /** Per type (1 preview, 2 homework, 3 review): how many are open and whether one is not yet done. */
    private static Object newSchedule(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        Map<String, Object> m = ok();
        String[] keys = {"pre", "hom", "rev"};
        for (int t = 1; t <= 3; t++) {
            int total = 0;
            boolean unwork = false;
            for (Map<String, Object> bw : busyworks(st, true))
                if (num(bw.get("type")) == t) {
                    total++;
                    unwork |= (Boolean) bw.get("unwork");
                }
            m.put(keys[t - 1] + "Total", total);
            m.put(keys[t - 1] + "Unwork", unwork);
        }
        return m;
    }

    /** The open busyworks of each type, a page of each (prepareBusyworks/prepareTotal, homework..., review...). */
    private static Object curSchedule(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        Map<String, Object> m = ok();
        for (int t = 1; t <= 3; t++) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> bw : busyworks(st, true)) if (num(bw.get("type")) == t) rows.add(bw);
            m.put(HomeworkRoutes.TYPES[t - 1] + "Busyworks", TtRoutes.page(rows, r, 20));
            m.put(HomeworkRoutes.TYPES[t - 1] + "Total", rows.size());
        }
        return m;
    }

    /** Questions by id, in the order asked. */
    static List<Map<String, Object>> questions(String ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : Store.split(ids)) {
            Map<String, Object> q = Store.first("zyQuestions", "id", id);
            if (q != null) {
                Map<String, Object> v = new LinkedHashMap<>(q);
                v.put("id", num(q.get("id")));
                out.add(v);
            }
        }
        return out;
    }

    /** The schedules of the student's busyworks, and the stage and direction of the class, which the week board filters on. */
    private static Object schedules(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> bw : busyworks(st, false)) if (!out.contains(bw.get("schedule"))) out.add(bw.get("schedule"));
        Map<String, Object> cls = Store.first("zyClasses", "id", Store.split(st.get("classIds")).isEmpty() ? "" : Store.split(st.get("classIds")).get(0));
        return ok("result", out, "qimeng", cls == null ? "" : cls.get("stage"), "directionStr", cls == null ? "" : cls.get("direction"));
    }

    /** The student's busyworks filtered by book (in the schedule name), week text and type (0 all), paged. */
    private static Object history(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> bw : busyworks(st, false)) {
            String name = String.valueOf(((Map<?, ?>) bw.get("schedule")).get("name"));
            if (name.contains(r.get("bookIndex", "")) && name.contains(r.get("weekIndex", ""))
                    && (r.getInt("typeIndex", 0) == 0 || num(bw.get("type")) == r.getInt("typeIndex", 0))) rows.add(bw);
        }
        return ok("result", TtRoutes.page(rows, r, 20), "total", rows.size());
    }

    /** Per question the student answered: [attempts, errors], by question id. */
    private static Map<String, int[]> attempts(Map<String, Object> st) {
        Map<String, int[]> out = new LinkedHashMap<>();
        for (Map<String, Object> rec : records(st.get("id"))) {
            Map<String, Object> bw = Store.first("zyBusyworks", "id", rec.get("busyworkId"));
            Map<String, Object> sch = bw == null ? null : Store.first("zySchedules", "id", bw.get("scheduleId"));
            if (sch == null) continue;
            List<String> errors = Store.split(rec.get("errorIds"));
            for (String id : Store.split(sch.get(HomeworkRoutes.TYPES[num(bw.get("type")) - 1] + "Ids"))) {
                int[] n = out.computeIfAbsent(id, k -> new int[2]);
                n[0]++;
                if (errors.contains(id)) n[1]++;
            }
        }
        return out;
    }

    /** The questions of one kind (name) the student got wrong. */
    private static Object myErrors(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        StringBuilder ids = new StringBuilder();
        for (Map.Entry<String, int[]> e : attempts(st).entrySet()) {
            Map<String, Object> q = Store.first("zyQuestions", "id", e.getKey());
            if (e.getValue()[1] > 0 && q != null && Store.same(q.get("name"), r.get("questionName"))) ids.append(e.getKey()).append(',');
        }
        List<Map<String, Object>> out = questions(ids.toString());
        return out.isEmpty() ? fail(500, "没有错题") : ok("result", out);
    }

    /** Error rate per kind of question: the three worst (listdesc) and best (listasc), each ["rate%", kind]. */
    private static Object errorRate(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        Map<String, int[]> byName = new LinkedHashMap<>();
        for (Map.Entry<String, int[]> e : attempts(st).entrySet()) {
            Map<String, Object> q = Store.first("zyQuestions", "id", e.getKey());
            if (q == null) continue;
            int[] n = byName.computeIfAbsent(String.valueOf(q.get("name")), k -> new int[2]);
            n[0] += e.getValue()[0];
            n[1] += e.getValue()[1];
        }
        List<Map.Entry<String, int[]>> list = new ArrayList<>(byName.entrySet());
        list.sort((a, b) -> Integer.compare(b.getValue()[1] * 100 / b.getValue()[0], a.getValue()[1] * 100 / a.getValue()[0]));
        List<List<String>> desc = new ArrayList<>(), asc = new ArrayList<>();
        for (int i = 0; i < Math.min(3, list.size()); i++) {
            desc.add(rate(list.get(i)));
            asc.add(rate(list.get(list.size() - 1 - i)));
        }
        return ok("listdesc", desc, "listasc", asc);
    }

    private static List<String> rate(Map.Entry<String, int[]> e) {
        List<String> v = new ArrayList<>();
        v.add(e.getValue()[1] * 100 / e.getValue()[0] + "%");
        v.add(e.getKey());
        return v;
    }

    private static LocalDateTime answered(Map<String, Object> rec) {
        return TtRoutes.begin(rec).plusHours(19);
    }

    /**
     * The score book of beginTime..endTime: count, average, time, class best; best, average, shortest and total time;
     * the bars (a week: the best of each day, type "0"; longer: the best of each week, type "1"); the averages of the
     * last three weeks; and the schedule of the period's latest record.
     */
    private static Object score(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        LocalDateTime from = LocalDateTime.parse(r.get("beginTime"), TtRoutes.TIME), to = LocalDateTime.parse(r.get("endTime"), TtRoutes.TIME);
        int count = 0, sum = 0, best = 0, shortest = 0, time = 0;
        Map<String, Object> latest = null;
        for (Map<String, Object> rec : records(st.get("id"))) {
            if (answered(rec).isBefore(from) || answered(rec).isAfter(to)) continue;
            count++;
            sum += num(rec.get("score"));
            best = Math.max(best, num(rec.get("score")));
            shortest = shortest == 0 ? num(rec.get("time")) : Math.min(shortest, num(rec.get("time")));
            time += num(rec.get("time"));
            if (latest == null || answered(rec).isAfter(answered(latest))) latest = rec;
        }
        int classBest = 0;
        for (Map<String, Object> rec : Store.table("zyRecords")) {
            Map<String, Object> other = Store.first("zyStudents", "id", rec.get("studentId"));
            if (other != null && !answered(rec).isBefore(from) && !answered(rec).isAfter(to)
                    && !java.util.Collections.disjoint(Store.split(other.get("classIds")), Store.split(st.get("classIds"))))
                classBest = Math.max(classBest, num(rec.get("score")));
        }
        boolean week = !to.isAfter(from.plusDays(7));
        List<List<Integer>> bars = new ArrayList<>();
        for (LocalDateTime d = from; d.isBefore(to); d = d.plusDays(week ? 1 : 7))
            bars.add(java.util.Collections.singletonList(bestBetween(st, d, d.plusDays(week ? 1 : 7))));
        Map<String, Object> m = ok("lab1", count + "", "lab2", (count == 0 ? 0 : sum / count) + "", "lab3", time / 60 + "分钟",
                "lab4", classBest + "", "lab10", best + "", "lab11", (count == 0 ? 0 : sum / count) + "", "lab12", shortest,
                "lab14", time, "list", bars, "type", week ? "0" : "1");
        for (int w = 1; w <= 3; w++) m.put("resultOfWeek" + w, averageBetween(st, to.minusWeeks(4 - w), to.minusWeeks(3 - w)));
        Map<String, Object> bw = latest == null ? null : Store.first("zyBusyworks", "id", latest.get("busyworkId"));
        Map<String, Object> sch = bw == null ? null : Store.first("zySchedules", "id", bw.get("scheduleId"));
        m.put("scheduleName", sch == null ? "" : sch.get("name"));
        m.put("scheduleContent", sch == null ? "" : sch.get("content"));
        return m;
    }

    private static int bestBetween(Map<String, Object> st, LocalDateTime from, LocalDateTime to) {
        int best = 0;
        for (Map<String, Object> rec : records(st.get("id")))
            if (!answered(rec).isBefore(from) && answered(rec).isBefore(to)) best = Math.max(best, num(rec.get("score")));
        return best;
    }

    private static int averageBetween(Map<String, Object> st, LocalDateTime from, LocalDateTime to) {
        int n = 0, sum = 0;
        for (Map<String, Object> rec : records(st.get("id")))
            if (answered(rec).isAfter(from) && !answered(rec).isAfter(to)) {
                n++;
                sum += num(rec.get("score"));
            }
        return n == 0 ? 0 : sum / n;
    }

    /** The teachers' comments on the student, newest first, paged. */
    private static Object comment(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Store.where("zyComments", "studentId", st.get("id"))) {
            Map<String, Object> v = new LinkedHashMap<>(c);
            v.put("commentTimeStr", TtRoutes.begin(c).plusHours(20).format(TtRoutes.TIME));
            v.put("teacher", Store.first("zyTeachers", "id", c.get("teacherId")));
            rows.add(v);
        }
        rows.sort((a, b) -> String.valueOf(b.get("commentTimeStr")).compareTo(String.valueOf(a.get("commentTimeStr"))));
        return ok("list", TtRoutes.page(rows, r, 20), "total", rows.size());
    }

    /** Recordings the teachers recommend in the student's classes, and how often the student's own were. */
    private static Object rankingPronunciation(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        List<Map<String, Object>> recommends = new ArrayList<>();
        int own = 0;
        for (Map<String, Object> rec : Store.table("zyRecords")) {
            Object wavs = rec.get("wavList");
            Map<String, Object> who = Store.first("zyStudents", "id", rec.get("studentId"));
            Map<String, Object> bw = Store.first("zyBusyworks", "id", rec.get("busyworkId"));
            if (!(wavs instanceof List) || ((List<?>) wavs).isEmpty() || who == null || bw == null
                    || !Store.split(st.get("classIds")).contains(Store.text(bw.get("classId")))) continue;
            if (who == st) own++;
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("studentName", who.get("userName"));
            v.put("scheduleName", Store.first("zySchedules", "id", bw.get("scheduleId")).get("name"));
            v.put("wavList", wavs);
            recommends.add(v);
        }
        return ok("pro_lab0", own, "recommends", recommends);
    }

    /** The monthly report page (MonthlyReportActivity's WebView): the student's records of that month. */
    private static Object monthlyReport(Request r) {
        Map<String, Object> st = Store.first("zyStudents", "id", r.get("studentId"));
        r.responseHeaders.put("Content-Type", "text/html; charset=utf-8");
        if (st == null || !Store.same(st.get("token"), r.get("token"))) return "<p>请重新登录</p>";
        StringBuilder html = new StringBuilder("<h3>" + st.get("userName") + " " + r.get("month") + "月报告</h3><table>");
        for (Map<String, Object> rec : records(st.get("id"))) {
            Map<String, Object> bw = Store.first("zyBusyworks", "id", rec.get("busyworkId"));
            if (answered(rec).getMonthValue() == r.getInt("month", 0) && bw != null)
                html.append("<tr><td>").append(answered(rec).toLocalDate()).append("</td><td>").append(Store.first("zySchedules", "id", bw.get("scheduleId")).get("name"))
                        .append("</td><td>").append(Store.text(rec.get("score"))).append("</td></tr>");
        }
        return html.append("</table>").toString();
    }

    /** Points for a done busywork (the score's tens), once per busywork. */
    private static Object addScoreByWork(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail(401, "请重新登录");
        String claim = "work" + r.get("busyworkId");
        if (Store.split(st.get("claims")).contains(claim)) return fail(500, "积分已领取");
        st.put("claims", st.getOrDefault("claims", "") + claim + ",");
        st.put("pointrecord", num(st.get("pointrecord")) + r.getInt("score", 0));
        return ok("pointrecord", num(st.get("pointrecord")));
    }

    /** 5 points for the first of the class to finish (a record marked isSofa), once per record. */
    private static Object addScoreBySofa(Request r) {
        Map<String, Object> st = student(r);
        Map<String, Object> rec = Store.first("zyRecords", "id", r.get("id"));
        if (st == null) return fail(401, "请重新登录");
        if (rec == null || !Store.same(rec.get("studentId"), st.get("id")) || !Boolean.TRUE.equals(rec.get("isSofa"))) return fail(500, "没有沙发");
        if (Store.split(st.get("claims")).contains("sofa" + r.get("id"))) return fail(500, "积分已领取");
        st.put("claims", st.getOrDefault("claims", "") + "sofa" + r.get("id") + ",");
        st.put("pointrecord", num(st.get("pointrecord")) + 5);
        return ok("pointrecord", num(st.get("pointrecord")));
    }
}
