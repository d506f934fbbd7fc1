package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The school backend's live-class paths (com.tt.education): the class's courses not yet over, a course's live id
 * (joinable from 300 s before it begins), the member list with the signed class query, and the lives held. Courses are
 * the "courses" rows (TtRoutes) and the "liveCourses" rows, whose begin is "beginIn" seconds after the seed is first read.
 */
final class LiveRoutes {

    private static final int JOINABLE_BEFORE_S = 300;

    private LiveRoutes() {
    }

    static void register() {
        StubServer.route("/student/cloud/getNotBeginClass", LiveRoutes::notBegun);
        StubServer.route("/student/cloud/getCourseLiveId", LiveRoutes::liveId);
        StubServer.route("/student/cloud/getStudentListAndSign", LiveRoutes::membersAndSign);
        StubServer.route("/student/cloud/getHistoryLiveClassList", LiveRoutes::history);
    }

    /** A course as CloudCourseBean reads it, with its liveId; times from now. */
    private static Map<String, Object> view(Map<String, Object> row) {
        if (!row.containsKey("beginIn")) {
            Map<String, Object> v = TtRoutes.courseView(row);
            v.put("liveId", row.getOrDefault("liveId", "L" + Store.text(row.get("courseId"))));
            return v;
        }
        row.putIfAbsent("beginAt", String.valueOf(System.currentTimeMillis() + 1000 * Long.parseLong(Store.text(row.get("beginIn")))));
        long begin = Long.parseLong(Store.text(row.get("beginAt")));
        return TtRoutes.courseView(row, begin, begin + 60_000 * Long.parseLong(Store.text(row.get("minutes"))));
    }

    /** Every course of the class, by begin time. */
    private static List<Map<String, Object>> courses(Object classId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String table : new String[]{"courses", "liveCourses"})
            for (Map<String, Object> row : Store.where(table, "classId", classId)) out.add(view(row));
        out.sort(TtRoutes.BY_BEGIN);
        return out;
    }

    /** The class's courses not over yet, a page at a time. */
    private static Object notBegun(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        List<Map<String, Object>> open = new ArrayList<>();
        for (Map<String, Object> c : courses(st.get("classId"))) if (!TtRoutes.over(c)) open.add(c);
        return TtRoutes.ok(Store.row("records", TtRoutes.page(open, r, 10), "total", open.size()));
    }

    private static Map<String, Object> courseOf(Object classId, String field, String value) {
        for (Map<String, Object> c : courses(classId)) if (Store.same(c.get(field), value)) return c;
        return null;
    }

    private static Object liveId(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        Map<String, Object> course = st == null ? null : courseOf(st.get("classId"), "courseId", r.get("courseId"));
        if (course == null) return TtRoutes.fail("500", "未找到课程");
        if (TtRoutes.over(course)) return TtRoutes.fail("500", "课程已结束");
        if (Long.parseLong((String) course.get("toTime")) > JOINABLE_BEFORE_S) return TtRoutes.fail("500", "课程未开始");
        return TtRoutes.ok(Store.row("liveId", course.get("liveId")));
    }

    private static Map<String, Object> member(String loginName, Object userName, String roleType) {
        return Store.row("loginName", loginName, "userName", userName, "roleType", roleType, "imageUrl", "");
    }

    /** The live's members (its teacher, the class's students) and the class query the live-class SDK opens: the request's map, signed. */
    private static Object membersAndSign(Request r) throws Exception {
        JsonObject map = r.json == null || !r.json.has("map") ? new JsonObject() : r.json.getAsJsonObject("map");
        String loginName = map.has("loginName") ? map.get("loginName").getAsString() : "";
        Map<String, Object> st = loginName.startsWith("listener_") ? Store.first("students", "stId", loginName.substring(9)) : null;
        Map<String, Object> course = st == null ? null : courseOf(st.get("classId"), "liveId", r.get("liveId"));
        if (course == null) return TtRoutes.fail("500", "未找到课堂");
        if (TtRoutes.over(course)) return TtRoutes.fail("500", "课程已结束");
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(member(Store.text(course.getOrDefault("teacherLogin", "speaker_" + course.get("courseId"))), course.get("teacherName"), "speaker"));
        for (Map<String, Object> mate : Store.where("students", "classId", st.get("classId")))
            list.add(member("listener_" + Store.text(mate.get("stId")), mate.get("stName"), "listener"));
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : map.entrySet()) params.put(e.getKey(), e.getValue().getAsString());
        return TtRoutes.ok(Store.row("studentList", list, "sign", Store.row("sign", TtRoutes.signed(params))));
    }

    /** The class's lives over in the year and month asked for, newest first, as CloudHistoryAdapter and the playback read them. */
    private static Object history(Request r) throws Exception {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        int year = r.getInt("year", 0), month = r.getInt("month", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : courses(st.get("classId"))) {
            LocalDateTime begin = TtRoutes.at(Long.parseLong((String) c.get("beginTime")));
            if (!TtRoutes.over(c) || begin.getYear() != year || begin.getMonthValue() != month) continue;
            out.add(0, Store.row("className", c.get("className"), "teacherName", c.get("teacherName"), "classTime", begin.format(TtRoutes.DATE) + " " + c.get("classTime"),
                    "fileLocation", TtRoutes.signed(Store.row("liveId", c.get("liveId"), "recordId", "R" + Store.text(c.get("courseId"))))));
        }
        return TtRoutes.ok(out);
    }
}
