package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The school backend's live-class paths (com.tt.education, J19): the class's courses not yet over, a course's live id
 * (joinable from 300 s before it begins), the member list with the signed class query, and the lives held. Courses are
 * the "courses" rows (TtRoutes) and the "liveCourses" rows, whose begin is "beginIn" seconds after the seed is first read.
 * A student's join is kept in "liveJoins", which the history reads as attendance.
 */
final class LiveRoutes {

    private static final int JOINABLE_BEFORE_S = 300;
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private LiveRoutes() {
    }

    static void register() {
        StubServer.route("/student/cloud/getNotBeginClass", LiveRoutes::notBegun);
        StubServer.route("/student/cloud/getCourseLiveId", LiveRoutes::liveId);
        StubServer.route("/student/cloud/getStudentListAndSign", LiveRoutes::membersAndSign);
        StubServer.route("/student/cloud/getHistoryLiveClassList", LiveRoutes::history);
    }

    private static LocalDateTime at(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /** A course as CloudCourseBean reads it, with its liveId; times from now. */
    private static Map<String, Object> view(Map<String, Object> row) {
        if (!row.containsKey("beginIn")) {
            Map<String, Object> v = TtRoutes.courseView(row);
            v.put("liveId", row.getOrDefault("liveId", "L" + Store.text(row.get("courseId"))));
            return v;
        }
        long now = System.currentTimeMillis();
        row.putIfAbsent("beginAt", String.valueOf(now + 1000 * Long.parseLong(Store.text(row.get("beginIn")))));
        long begin = Long.parseLong(Store.text(row.get("beginAt")));
        long end = begin + 60_000 * Long.parseLong(Store.text(row.get("minutes")));
        Map<String, Object> v = new LinkedHashMap<>(row);
        v.put("classTime", at(begin).format(HM) + "-" + at(end).format(HM));
        v.put("beginTime", String.valueOf(begin));
        v.put("endTime", String.valueOf(end));
        v.put("toTime", String.valueOf(Math.max(0, (begin - now) / 1000)));
        v.put("pastTime", String.valueOf(Math.max(0, (now - begin) / 1000)));
        v.put("isBegin", now >= begin ? "1" : "0");
        return v;
    }

    /** Every course of the class, by begin time. */
    private static List<Map<String, Object>> courses(Object classId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String table : new String[]{"courses", "liveCourses"})
            for (Map<String, Object> row : Store.where(table, "classId", classId)) out.add(view(row));
        out.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("beginTime")), Long.parseLong((String) b.get("beginTime"))));
        return out;
    }

    private static boolean over(Map<String, Object> course) {
        return Long.parseLong((String) course.get("endTime")) <= System.currentTimeMillis();
    }

    private static Map<String, Object> student(Request r) {
        return Store.first("students", "stId", r.get("studentId"));
    }

    /** The class's courses not over yet, a page at a time. */
    private static Object notBegun(Request r) {
        Map<String, Object> st = student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        List<Map<String, Object>> open = new ArrayList<>();
        for (Map<String, Object> c : courses(st.get("classId"))) if (!over(c)) open.add(c);
        int from = Math.min(open.size(), (Math.max(1, r.getInt("page", 1)) - 1) * PAGE_SIZE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", open.subList(from, Math.min(open.size(), from + PAGE_SIZE)));
        data.put("total", open.size());
        return TtRoutes.ok(data);
    }

    private static Map<String, Object> courseOf(Object classId, String field, String value) {
        for (Map<String, Object> c : courses(classId)) if (Store.same(c.get(field), value)) return c;
        return null;
    }

    private static Object liveId(Request r) {
        Map<String, Object> st = student(r);
        Map<String, Object> course = st == null ? null : courseOf(st.get("classId"), "courseId", r.get("courseId"));
        if (course == null) return TtRoutes.fail("500", "未找到课程");
        if (over(course)) return TtRoutes.fail("500", "课程已结束");
        if (Long.parseLong((String) course.get("toTime")) > JOINABLE_BEFORE_S) return TtRoutes.fail("500", "课程未开始");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("liveId", course.get("liveId"));
        return TtRoutes.ok(data);
    }

    private static Map<String, Object> member(String loginName, Object userName, String roleType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("loginName", loginName);
        m.put("userName", userName);
        m.put("roleType", roleType);
        m.put("imageUrl", "");
        return m;
    }

    /** The class query the live-class SDK opens: the request's map, sorted, with its signature. */
    private static String sign(Map<String, String> params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet())
            query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
        return query + "&signature=" + TtRoutes.md5(query.toString());
    }

    /** The live's members (its teacher, the class's students) and the signed query; the asking student is marked present. */
    private static Object membersAndSign(Request r) throws Exception {
        JsonObject map = r.json == null || !r.json.has("map") ? new JsonObject() : r.json.getAsJsonObject("map");
        String loginName = map.has("loginName") ? map.get("loginName").getAsString() : "";
        Map<String, Object> st = loginName.startsWith("listener_") ? Store.first("students", "stId", loginName.substring(9)) : null;
        Map<String, Object> course = st == null ? null : courseOf(st.get("classId"), "liveId", r.get("liveId"));
        if (course == null) return TtRoutes.fail("500", "未找到课堂");
        if (over(course)) return TtRoutes.fail("500", "课程已结束");
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(member(Store.text(course.getOrDefault("teacherLogin", "speaker_" + course.get("courseId"))), course.get("teacherName"), "speaker"));
        for (Map<String, Object> mate : Store.where("students", "classId", st.get("classId")))
            list.add(member("listener_" + Store.text(mate.get("stId")), mate.get("stName"), "listener"));
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : map.entrySet()) params.put(e.getKey(), e.getValue().getAsString());
        if (Store.where("liveJoins", "liveId", course.get("liveId")).stream().noneMatch(j -> Store.same(j.get("loginName"), loginName))) {
            Map<String, Object> join = new LinkedHashMap<>();
            join.put("liveId", course.get("liveId"));
            join.put("loginName", loginName);
            Store.table("liveJoins").add(join);
        }
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("sign", sign(params));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("studentList", list);
        data.put("sign", sign);
        return TtRoutes.ok(data);
    }

    /** The class's lives over in the year and month asked for, newest first, as CloudHisoryBean reads them. */
    private static Object history(Request r) throws Exception {
        Map<String, Object> st = student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        int year = r.getInt("year", 0), month = r.getInt("month", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : courses(st.get("classId"))) {
            LocalDateTime begin = at(Long.parseLong((String) c.get("beginTime")));
            if (!over(c) || begin.getYear() != year || begin.getMonthValue() != month) continue;
            Object liveId = c.get("liveId");
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("id", c.get("courseId"));
            h.put("liveId", liveId);
            h.put("duration", String.valueOf((Long.parseLong((String) c.get("endTime")) - Long.parseLong((String) c.get("beginTime"))) / 60_000));
            h.put("beginTimestamp", c.get("beginTime"));
            h.put("endTimestamp", c.get("endTime"));
            h.put("teacherName", c.get("teacherName"));
            boolean present = Store.where("liveJoins", "liveId", liveId).stream().anyMatch(j -> Store.same(j.get("loginName"), "listener_" + Store.text(st.get("stId"))));
            h.put("isAttendance", present ? "1" : "0");
            h.put("liveName", c.get("className"));
            h.put("coverUrl", "");
            h.put("className", c.get("className"));
            h.put("classTime", begin.format(DAY) + " " + c.get("classTime"));
            h.put("recordId", "R" + Store.text(c.get("courseId")));
            Map<String, String> record = new LinkedHashMap<>();
            record.put("liveId", Store.text(liveId));
            record.put("recordId", "R" + Store.text(c.get("courseId")));
            h.put("fileLocation", sign(record));
            h.put("thirdPlatType", "1");
            h.put("meetingType", "private");
            h.put("tkHost", "");
            h.put("tkDomain", "");
            out.add(0, h);
        }
        return TtRoutes.ok(out);
    }
}
