package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * The school backend's entry paths (com.tt.education, Constants.APP_URL): login, WeChat bind, passwords, student info,
 * today's courses and homework, the upgrade check, logout and account cancel. Answers are {code, msg, data}; "200" is
 * success. Dated seed rows carry "day" (days from today) so the seed stays current: courses "begin"/"end" ("HH:mm"),
 * homework and tasks "days" (how many days they stay open, from midnight of "day"). Also the helpers every area's routes
 * share: answers, the student asked about, dates, paging, hashes and signatures.
 */
final class TtRoutes {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    /** Course views (courseView) in time order. */
    static final Comparator<Map<String, Object>> BY_BEGIN = Comparator.comparingLong(c -> Long.parseLong(Store.text(c.get("beginTime"))));

    private TtRoutes() {
    }

    static void register() {
        StubServer.route("/student/login", TtRoutes::login);
        StubServer.route("/student/wxLogin", TtRoutes::wxLogin);
        StubServer.route("/student/bindingWeChat", TtRoutes::bindWeChat);
        StubServer.route("/student/info/getStudentInfo", TtRoutes::studentInfo);
        StubServer.route("/student/sendVerificationCode", TtRoutes::sendCode);
        StubServer.route("/student/validateCode", TtRoutes::validateCode);
        StubServer.route("/student/changePWD", TtRoutes::changePwd);
        StubServer.route("/student/checkAccount", TtRoutes::checkAccount);
        StubServer.route("/student/course/getTodayCourseAndWork", TtRoutes::todayOld);
        StubServer.route("/student/homeworkstudentbusywork/getTodayCourseAndWork", TtRoutes::todayNew);
        StubServer.route("/student/getAppVersion", TtRoutes::appVersion);
        StubServer.route("/student/getAppEnv", r -> ok(Store.text(Store.table("appEnv").get(0).get("env"))));
        StubServer.route("/student/message/getMessageNotReadCount", TtRoutes::messageNum);
        StubServer.route("/student/logoutST", TtRoutes::logout);
        StubServer.route("/student/cancelAccount", TtRoutes::cancelAccount);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("msg", "操作成功");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> m = ok(null);
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** The hash the app sends for a password (Md5.md5Encode): lower-case hex MD5. */
    static String md5(String s) throws Exception {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] b) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
    }

    /** A signed query (what the live-class SDK and the players open): the parameters sorted, URL-encoded, with their MD5. */
    static String signed(Map<String, ?> params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, ?> e : new TreeMap<>(params).entrySet())
            query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(java.net.URLEncoder.encode(Store.text(e.getValue()), "UTF-8"));
        return query + "&signature=" + md5(query.toString());
    }

    /** "Sends" an SMS code to the phone: prints it, as the phone would show it; the same for a number each run, so a scripted run can type it. */
    static String smsCode(String phone, int digits) {
        String code = String.format("%0" + digits + "d", new Random(phone.hashCode()).nextInt((int) Math.pow(10, digits)));
        System.out.println("[stubserver] SMS to " + phone + ": verification code " + code);
        return code;
    }

    /** The student a request names (studentId), or null. */
    static Map<String, Object> student(Request r) {
        return Store.first("students", "stId", r.get("studentId"));
    }

    /** One page (1 the first) of a list, size rows a page. */
    static <T> List<T> page(List<T> rows, int page, int size) {
        size = Math.max(1, size);
        int from = (Math.max(1, page) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The page the request asks for ("page", and "size" rows a page, else the given size). */
    static <T> List<T> page(List<T> rows, Request r, int size) {
        return page(rows, r.getInt("page", 1), r.getInt("size", size));
    }

    /** The time now as stored rows keep it. */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Map<String, Object> parentByPhone(String phone) {
        return phone == null || phone.isEmpty() ? null : Store.first("parents", "phone", phone);
    }

    private static Map<String, Object> parentByOpenId(String openId) {
        return openId == null || openId.isEmpty() ? null : Store.first("parents", "wxOpenId", openId);
    }

    /** The parent a request names by parentId (body or header) or phone. */
    private static Map<String, Object> parentOf(Request r) {
        Map<String, Object> p = Store.first("parents", "parentId", r.get("parentId", String.valueOf(r.header("parentId"))));
        return p != null ? p : parentByPhone(r.get("phone"));
    }

    /** data of a login: one {studentId, parentId} per student of the parent. */
    private static List<Map<String, Object>> loginList(Map<String, Object> parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> st : Store.where("students", "parentId", parent.get("parentId"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("studentId", st.get("stId"));
            m.put("parentId", parent.get("parentId"));
            out.add(m);
        }
        return out;
    }

    private static Object login(Request r) throws Exception {
        Map<String, Object> parent = parentByPhone(r.get("phone"));
        if (parent == null || !String.valueOf(r.get("pwd")).equalsIgnoreCase(Store.text(parent.get("pwd"))))
            return fail("500", "账号或密码错误");
        return ok(loginList(parent));
    }

    private static Object wxLogin(Request r) {
        Map<String, Object> parent = parentByOpenId(r.get("wxOpenId"));
        return parent == null ? fail("413", "该微信未绑定账号") : ok(loginList(parent));
    }

    /** Binds a WeChat openid to the account whose phone and (plain) password are given. */
    private static Object bindWeChat(Request r) throws Exception {
        String openId = r.get("wxOpenId", "");
        Map<String, Object> parent = parentByPhone(r.get("phone"));
        if (openId.isEmpty()) return fail("500", "缺少微信信息");
        if (parent == null || !md5(r.get("pwd", "")).equalsIgnoreCase(Store.text(parent.get("pwd"))))
            return fail("500", "账号或密码错误");
        for (Map<String, Object> other : Store.where("parents", "wxOpenId", openId)) other.put("wxOpenId", "");
        parent.put("wxOpenId", openId);
        return ok(loginList(parent));
    }

    /** A student as StudentUserInfoBean reads it: the row with its class's name and school. */
    static Map<String, Object> studentView(Map<String, Object> st) {
        Map<String, Object> v = new LinkedHashMap<>(st);
        Map<String, Object> cls = Store.first("classes", "classId", st.get("classId"));
        if (cls != null) {
            v.put("className", cls.get("className"));
            v.put("schId", cls.get("schId"));
        }
        return v;
    }

    private static Object studentInfo(Request r) {
        Map<String, Object> parent = parentByPhone(r.get("phone"));
        if (parent == null) parent = parentByOpenId(r.get("wxOpenId"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (parent != null)
            for (Map<String, Object> st : Store.where("students", "parentId", parent.get("parentId"))) out.add(studentView(st));
        return ok(out);
    }

    /** "Sends" an SMS code: stores it for the phone and prints it, as the phone would show it. */
    private static Object sendCode(Request r) {
        String phone = r.get("phone", "");
        if (parentByPhone(phone) == null) return fail("500", "该手机号未注册");
        Store.table("smsCodes").removeIf(row -> Store.same(row.get("phone"), phone));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("phone", phone);
        row.put("code", smsCode(phone, 6));
        row.put("checked", "0");
        Store.table("smsCodes").add(row);
        return ok(null);
    }

    private static Object validateCode(Request r) {
        Map<String, Object> row = Store.first("smsCodes", "phone", r.get("phone", ""));
        if (row == null || !Store.same(row.get("code"), r.get("code"))) return fail("500", "验证码错误");
        row.put("checked", "1");
        return ok(null);
    }

    /** isReset "1": a new password after a checked SMS code; "0": a change that needs the old password. */
    private static Object changePwd(Request r) throws Exception {
        Map<String, Object> parent = parentByPhone(r.get("phone"));
        if (parent == null) parent = parentByOpenId(r.get("wxOpenId"));
        if (parent == null) return fail("500", "账号不存在");
        String newPwd = r.get("newPwd", "");
        if (newPwd.trim().isEmpty()) return fail("500", "新密码不能为空");
        if ("1".equals(r.get("isReset"))) {
            Object phone = parent.get("phone");
            Map<String, Object> code = Store.first("smsCodes", "phone", phone);
            if (code == null || !"1".equals(code.get("checked"))) return fail("500", "请先验证手机验证码");
            Store.table("smsCodes").remove(code);
        } else if (!md5(r.get("oldPwd", "")).equalsIgnoreCase(Store.text(parent.get("pwd")))) {
            return fail("500", "原密码错误");
        }
        parent.put("pwd", md5(newPwd));
        return ok(null);
    }

    /** data "1" while the account of that parent id and phone exists, "0" once it is gone. */
    private static Object checkAccount(Request r) {
        Map<String, Object> parent = Store.first("parents", "parentId", r.get("parentId"));
        return ok(parent != null && Store.same(parent.get("phone"), r.get("phone")) ? "1" : "0");
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The day of a dated row: "day" days from today. */
    static LocalDate day(Map<String, Object> row) {
        return LocalDate.now().plusDays((long) Store.number(row.get("day")));
    }

    /** When a dated homework row opens: midnight of its day. */
    static LocalDateTime begin(Map<String, Object> row) {
        return day(row).atStartOfDay();
    }

    /** When it closes: "days" days (1 when not given) after it opens. */
    static LocalDateTime end(Map<String, Object> row) {
        return begin(row).plusDays(row.containsKey("days") ? (long) Store.number(row.get("days")) : 1);
    }

    /** A course as CloudCourseBean reads it: times in ms, toTime (s until it begins), pastTime (s since), isBegin. */
    static Map<String, Object> courseView(Map<String, Object> row) {
        return courseView(row, millis(day(row).atTime(LocalTime.parse(Store.text(row.get("begin"))))),
                millis(day(row).atTime(LocalTime.parse(Store.text(row.get("end"))))));
    }

    static Map<String, Object> courseView(Map<String, Object> row, long begin, long end) {
        long now = System.currentTimeMillis();
        Map<String, Object> v = new LinkedHashMap<>(row);
        v.put("classTime", at(begin).format(HM) + "-" + at(end).format(HM));
        v.put("beginTime", String.valueOf(begin));
        v.put("endTime", String.valueOf(end));
        v.put("toTime", String.valueOf(Math.max(0, (begin - now) / 1000)));
        v.put("pastTime", String.valueOf(Math.max(0, (now - begin) / 1000)));
        v.put("isBegin", now >= begin ? "1" : "0");
        return v;
    }

    static LocalDateTime at(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /** Whether a course view is over. */
    static boolean over(Map<String, Object> course) {
        return Long.parseLong(Store.text(course.get("endTime"))) <= System.currentTimeMillis();
    }

    static List<Map<String, Object>> coursesToday(Object classId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Store.where("courses", "classId", classId))
            if (day(row).equals(LocalDate.now())) out.add(courseView(row));
        out.sort(BY_BEGIN);
        return out;
    }

    /**
     * The rows of a homework table (busyworks, basicBusyworks, tasks) given to the class and open now, of the type if one
     * is given: each with toTime (s until it closes), beginTime, endTime and classDate.
     */
    static List<Map<String, Object>> openWork(String table, Object classId, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Map<String, Object> row : Store.where(table, "classId", classId)) {
            LocalDateTime begin = begin(row), end = end(row);
            if (now.isBefore(begin) || !now.isBefore(end) || type != null && !Store.same(row.get("type"), type)) continue;
            Map<String, Object> v = new LinkedHashMap<>(row);
            v.put("toTime", String.valueOf((millis(end) - System.currentTimeMillis()) / 1000));
            v.put("beginTime", begin.format(DATE_TIME));
            v.put("endTime", end.format(DATE_TIME));
            v.put("classDate", begin.format(DATE));
            out.add(v);
        }
        return out;
    }

    /** Old task source (isUseNewTask "0"): today's courses and the prepare/homework/review and basic homework. */
    private static Object todayOld(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail("500", "未找到学员信息");
        Object classId = st.get("classId");
        Map<String, Object> homeWork = new LinkedHashMap<>();
        homeWork.put("prepareBusyworks", openWork("busyworks", classId, "1"));
        homeWork.put("homeworkBusyworks", openWork("busyworks", classId, "2"));
        homeWork.put("reviewBusyworks", openWork("busyworks", classId, "3"));
        homeWork.put("basicBusyworks", openWork("basicBusyworks", classId, null));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("course", coursesToday(classId));
        data.put("homeWork", homeWork);
        return ok(data);
    }

    /** New task source (isUseNewTask "1"): today's courses and the tasks (MainTaskNewBean) open now, done or not. */
    private static Object todayNew(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return fail("500", "未找到学员信息");
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Map<String, Object> t : openWork("tasks", st.get("classId"), null))
            tasks.add(ExamRoutes.taskView(Store.first("tasks", "busyworkId", t.get("busyworkId")), st)); // the student's state of it, as the task list shows
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("course", coursesToday(st.get("classId")));
        data.put("homeWork", tasks);
        return ok(data);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** The newest release for the app system and client type asked for, with its upgrade tag and the log OSS keys. */
    private static Object appVersion(Request r) {
        Map<String, Object> newest = null;
        for (Map<String, Object> row : Store.where("appVersions", "appSys", r.get("appSys")))
            if (Store.same(row.get("appClientType"), r.get("appClientType"))
                    && (newest == null || compareVersions(Store.text(row.get("version")), Store.text(newest.get("version"))) > 0))
                newest = row;
        return newest == null ? fail("500", "没有版本信息") : ok(newest);
    }

    /** The parent's unconfirmed messages (messageState "2"). */
    private static Object messageNum(Request r) {
        Map<String, Object> parent = parentOf(r);
        if (parent == null) return fail("500", "账号不存在");
        int n = 0;
        for (Map<String, Object> m : Store.where("messages", "parentId", parent.get("parentId")))
            if (Store.same(m.get("messageState"), "2")) n++;
        return ok(n);
    }

    private static Object logout(Request r) {
        return parentOf(r) == null ? fail("500", "账号不存在") : ok(null);
    }

    /** Cancels the account: the parent and its students are gone, so login fails and checkAccount answers "0". */
    private static Object cancelAccount(Request r) {
        Map<String, Object> parent = parentOf(r);
        if (parent == null) return fail("500", "账号不存在");
        Store.table("students").removeIf(st -> Store.same(st.get("parentId"), parent.get("parentId")));
        Store.table("parents").remove(parent);
        return ok(null);
    }
}
