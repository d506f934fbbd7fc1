package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The AI speaking server (Constants.ZHIJIANGURL, reached through the proxy setting; answers {code "00000", msg, data}):
 * teachers, catalogues, topics with the user's progress, topic info, the question loop, scoring an uploaded answer and
 * the exercise's summary; and the school backend's micro-course, timetable and study-report paths.
 * A session ("aiSessions": exerciseAnswerId, userId, topicId, exerciseId, the question ids given, finished, additional)
 * walks the topic's questions in order; an answer ("aiAnswers") is scored from the length of the uploaded recording
 * against the reference answer's words. Dated rows carry "day" (days from today), as in TtRoutes.
 */
final class AiRoutes {

    private static final String AI = "/edu/k12-eng/speaking/client/";
    /** The recordings are AAC at 128 kbit/s. */
    private static final int BYTES_PER_SECOND = 16000;

    private AiRoutes() {
    }

    static void register() {
        StubServer.route(AI + "teacherList", r -> aiOk(Store.table("aiTeachers")));
        StubServer.route(AI + "listCatalog", r -> aiOk(catalogs(r.get("parentCatalogId", ""))));
        StubServer.route(AI + "topics", AiRoutes::topics);
        StubServer.route(AI + "topicInfo", AiRoutes::topicInfo);
        StubServer.route(AI + "nextQuestion", AiRoutes::nextQuestion);
        StubServer.route(AI + "score", AiRoutes::score);
        StubServer.route(AI + "answerSummary", AiRoutes::summary);
        StubServer.route("/student/microcourse/getStudentMicroCourse", AiRoutes::microCourses);
        StubServer.route("/teacher/microcoursevideo/getPlayerUrl", AiRoutes::playerUrl);
        StubServer.route("/student/course/getClassTimeList", AiRoutes::timetable);
        StubServer.route("/student/statistics/studyReport", AiRoutes::studyReport);
    }

    private static Map<String, Object> aiOk(Object data) {
        Map<String, Object> m = TtRoutes.ok(data);
        m.put("code", "00000");
        return m;
    }

    private static Map<String, Object> aiFail(String msg) {
        return TtRoutes.fail("A0400", msg);
    }

    /** The catalogue tree under a parent: {name, catalogId, children[...]}. */
    private static List<Map<String, Object>> catalogs(String parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Store.where("aiCatalogs", "parentCatalogId", parent)) {
            Map<String, Object> c = new LinkedHashMap<>(row);
            c.put("children", catalogs(Store.text(row.get("catalogId"))));
            out.add(c);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> questions(Map<String, Object> topic) {
        return (List<Map<String, Object>>) topic.get("questions");
    }

    private static boolean counted(Map<String, Object> q) {
        return "qa".equals(q.get("questionType")) && !Boolean.TRUE.equals(q.get("additional"));
    }

    /** The session's answer to a question (one at most: a new answer replaces it). */
    private static Map<String, Object> answer(Object exerciseAnswerId, Object questionId) {
        return Store.first("aiAnswers", "exerciseAnswerId", exerciseAnswerId, "questionId", questionId);
    }

    /** The catalogue's topics with the user's latest session: answered = its questions answered with a star or more. */
    private static Object topics(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> topic : Store.where("aiTopics", "catalogId", r.get("catalogId"))) {
            Map<String, Object> s = Store.last("aiSessions", "userId", r.get("userId"), "topicId", topic.get("topicId"));
            int total = 0, answered = 0;
            for (Map<String, Object> q : questions(topic)) {
                if (!counted(q)) continue;
                total++;
                Map<String, Object> a = s == null ? null : answer(s.get("exerciseAnswerId"), q.get("questionId"));
                if (a != null && Double.parseDouble(Store.text(a.get("starCount"))) > 0) answered++;
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("topicId", topic.get("topicId"));
            t.put("topicName", topic.get("topicName"));
            t.put("exerciseId", topic.get("exerciseId"));
            t.put("exerciseAnswerId", s == null ? "" : s.get("exerciseAnswerId"));
            t.put("totalQuestionCount", total);
            t.put("answeredQuestionCount", answered);
            out.add(t);
        }
        return aiOk(out);
    }

    private static Object topicInfo(Request r) {
        Map<String, Object> topic = Store.first("aiTopics", "topicId", r.get("topicId"));
        if (topic == null) return aiFail("主题不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("abilityIndexList", topic.get("abilityIndexList"));
        data.put("knowledgePointList", topic.get("knowledgePointList"));
        return aiOk(data);
    }

    /**
     * The session's next question: the first of the topic not yet done (given, and for a question to answer, answered),
     * the additional ones only after a "true" to the choice. A new session starts without an id, after a finished one or
     * for another topic.
     */
    @SuppressWarnings("unchecked")
    private static Object nextQuestion(Request r) {
        Map<String, Object> topic = Store.first("aiTopics", "topicId", r.get("topicId"));
        if (topic == null) return aiFail("主题不存在");
        Map<String, Object> s = Store.first("aiSessions", "exerciseAnswerId", r.get("exerciseAnswerId", ""));
        if (s == null || Boolean.TRUE.equals(s.get("finished")) || !Store.same(s.get("topicId"), topic.get("topicId"))) {
            s = new LinkedHashMap<>();
            s.put("exerciseAnswerId", String.valueOf(Store.nextId("aiSessions", "exerciseAnswerId")));
            s.put("userId", r.get("userId"));
            s.put("topicId", topic.get("topicId"));
            s.put("exerciseId", topic.get("exerciseId"));
            s.put("given", new ArrayList<>());
            s.put("finished", false);
            s.put("additional", "");
            Store.table("aiSessions").add(s);
        }
        if (!r.get("answerAdditional", "").isEmpty()) s.put("additional", r.get("answerAdditional"));
        List<Object> given = (List<Object>) s.get("given");
        for (Map<String, Object> q : questions(topic)) {
            Object id = q.get("questionId");
            if (Boolean.TRUE.equals(q.get("additional")) && !"true".equals(s.get("additional"))) continue;
            if (given.contains(id) && (!"qa".equals(q.get("questionType")) || answer(s.get("exerciseAnswerId"), id) != null)) continue;
            if (!given.contains(id)) given.add(id);
            if ("sum".equals(q.get("questionType"))) s.put("finished", true);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("question", q.get("question"));
            data.put("answer", q.get("answer"));
            data.put("prompt", q.get("prompt"));
            data.put("questionType", q.get("questionType"));
            data.put("questionId", id);
            data.put("exerciseAnswerId", s.get("exerciseAnswerId"));
            return aiOk(data);
        }
        return aiFail("没有更多题目");
    }

    /**
     * Scores the uploaded recording: its length against half a second per word of the reference answer (at least 2 s),
     * 100 at most; a star per 20 points; the transcript is as many of the answer's words as that length covers.
     */
    @SuppressWarnings("unchecked")
    private static Object score(Request r) {
        Map<String, Object> s = Store.first("aiSessions", "exerciseAnswerId", r.get("exerciseAnswerId"));
        Map<String, Object> topic = s == null ? null : Store.first("aiTopics", "topicId", s.get("topicId"));
        Map<String, Object> q = null;
        if (topic != null) for (Map<String, Object> each : questions(topic)) if (Store.same(each.get("questionId"), r.get("questionId"))) q = each;
        if (q == null || !"qa".equals(q.get("questionType"))) return aiFail("题目不存在");
        byte[] audio = r.files.get("audioFile");
        if (audio == null || audio.length == 0) return aiFail("没有收到录音");
        String[] words = Store.text(((Map<String, Object>) q.get("answer")).get("text")).split("\\s+");
        double seconds = audio.length / (double) BYTES_PER_SECOND, expected = Math.max(2, words.length * 0.5);
        int score = (int) Math.min(100, Math.round(100 * seconds / expected));
        int stars = score / 20;
        String stt = String.join(" ", Arrays.copyOf(words, (int) Math.round(words.length * Math.min(1, seconds / expected))));
        long no = Store.nextId("ossObjects", "answerNo");
        String key = "edu/k12-eng/answers/" + no + ".m4a";
        OssRoutes.store(OssRoutes.host(r), key, audio).put("answerNo", no);
        Store.table("aiAnswers").remove(answer(s.get("exerciseAnswerId"), q.get("questionId")));
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("exerciseAnswerId", s.get("exerciseAnswerId"));
        a.put("questionId", q.get("questionId"));
        a.put("seconds", seconds);
        a.put("score", score);
        a.put("starCount", stars);
        Store.table("aiAnswers").add(a);
        Map<String, Object> teacher = Store.first("aiTeachers", "id", r.get("digitalTeacherId"));
        String base = teacher == null ? "" : Store.text(teacher.get("videoBase"));
        boolean good = stars >= 3;
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("text", good ? "Well done!" : "Let's say it again: " + ((Map<String, Object>) q.get("answer")).get("text"));
        feedback.put("translateText", good ? "说得很好！" : "我们再说一遍：" + ((Map<String, Object>) q.get("answer")).get("translateText"));
        feedback.put("audioUrl", base + (good ? "praise.mp3" : "again.mp3"));
        feedback.put("videoUrl", base + (good ? "praise.mp4" : "again.mp4"));
        feedback.put("starCount", String.valueOf(stars));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("score", String.valueOf(score));
        data.put("starCount", String.valueOf(stars));
        data.put("userAnswerUrl", "http://" + OssRoutes.host(r) + "/" + key);
        data.put("userAnswerSTT", stt);
        data.put("feedbackContent", feedback);
        return aiOk(data);
    }

    /** The user's latest session of the exercise: the average of its answers' scores, its stars, and a remark. */
    private static Object summary(Request r) {
        Map<String, Object> s = Store.last("aiSessions", "userId", r.get("userId"), "exerciseId", r.get("exerciseId"));
        if (s == null) return aiFail("没有练习记录");
        List<Map<String, Object>> answers = Store.where("aiAnswers", "exerciseAnswerId", s.get("exerciseAnswerId"));
        double sum = 0;
        for (Map<String, Object> a : answers) sum += Double.parseDouble(Store.text(a.get("score")));
        int score = answers.isEmpty() ? 0 : (int) Math.round(sum / answers.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("starCount", score / 20);
        data.put("score", score);
        data.put("summary", "本次练习回答了" + answers.size() + "题，平均" + score + "分。" + (score >= 60 ? "表现很棒，继续保持！" : "多听多跟读示范句子，下次会更好！"));
        return aiOk(data);
    }

    /** The class's micro courses, newest first, by name and by the year and month they were shared, a page at a time. */
    private static Object microCourses(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : Store.where("microCourses", "classId", st.get("classId"))) {
            LocalDate shared = TtRoutes.day(row);
            if (!Store.text(row.get("name")).contains(r.get("name", ""))) continue;
            if (!r.get("year", "").isEmpty() && (shared.getYear() != r.getInt("year", 0) || shared.getMonthValue() != r.getInt("month", 0))) continue;
            Map<String, Object> v = new LinkedHashMap<>(row);
            v.put("claName", TtRoutes.studentView(st).get("className"));
            v.put("shareCreateTime", shared.format(TtRoutes.DATE) + " " + row.get("time"));
            found.add(v);
        }
        found.sort((a, b) -> Store.text(b.get("shareCreateTime")).compareTo(Store.text(a.get("shareCreateTime"))));
        return TtRoutes.ok(Store.row("records", TtRoutes.page(found, r, 10), "total", found.size()));
    }

    /** The player's signed query for a micro course's recording, valid for two hours. */
    private static Object playerUrl(Request r) throws Exception {
        Map<String, Object> row = Store.first("microCourses", "id", r.get("id"));
        if (row == null) return TtRoutes.fail("500", "微课不存在");
        return TtRoutes.ok(TtRoutes.signed(Store.row("fileLocation", row.get("fileLocation"), "validTime", System.currentTimeMillis() / 1000 + 7200)));
    }

    /** The class's courses with their date, in time order; a course over shows the student's attendance. */
    private static List<Map<String, Object>> classTimes(Map<String, Object> st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Store.where("courses", "classId", st.get("classId"))) {
            Map<String, Object> v = TtRoutes.courseView(row);
            Map<String, Object> a = Store.first("attendance", "courseId", row.get("courseId"), "stId", st.get("stId"));
            v.put("classDate", TtRoutes.day(row).format(TtRoutes.DATE));
            v.put("attendStatus", a == null ? "0" : a.get("attendStatus"));
            v.put("makeupType", a == null ? "0" : a.get("makeupType"));
            boolean begun = "1".equals(v.get("isBegin"));
            v.put("attendState", !begun ? "未开始" : !TtRoutes.over(v) ? "进行中" : "1".equals(v.get("attendStatus")) ? "已出勤"
                    : "1".equals(v.get("makeupType")) ? "已补课" : "缺勤");
            out.add(v);
        }
        out.sort(TtRoutes.BY_BEGIN);
        return out;
    }

    private static Object timetable(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("classTimeVoList", classTimes(st));
        return TtRoutes.ok(data);
    }

    private static String rate(int part, int whole) {
        return (whole == 0 ? 0 : Math.round(100.0 * part / whole)) + "%";
    }

    /**
     * The student's report since the start of the month (type "1") or of the quarter ("2"): courses over and their
     * attendance and make-ups, the homework given and done (old busyworks or new tasks, as the student uses) with the
     * average score per lesson, phone visits, open classes and parent meetings, and the class tests if there were any.
     */
    @SuppressWarnings("unchecked")
    private static Object studyReport(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        LocalDate today = LocalDate.now();
        LocalDate from = "2".equals(r.get("type")) ? today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1) : today.withDayOfMonth(1);
        List<Map<String, Object>> attendList = new ArrayList<>();
        int attended = 0, madeUp = 0;
        for (Map<String, Object> c : classTimes(st)) {
            if (!TtRoutes.over(c) || LocalDate.parse(Store.text(c.get("classDate"))).isBefore(from)) continue;
            attendList.add(0, c);
            if ("1".equals(c.get("attendStatus"))) attended++;
            else if ("1".equals(c.get("makeupType"))) madeUp++;
        }
        int held = attendList.size(), absent = held - attended;
        // homework: given since the start of the period and begun, done when the student's record exists
        int given = 0, done = 0;
        Map<String, List<Double>> byLesson = new LinkedHashMap<>();
        boolean newTasks = "1".equals(Store.text(st.get("isUseNewTask")));
        String[][] sources = newTasks ? new String[][]{{"tasks", null}} : new String[][]{{"busyworks", "hwRecords"}, {"basicBusyworks", "basicRecords"}};
        for (String[] source : sources) {
            for (Map<String, Object> w : Store.where(source[0], "classId", st.get("classId"))) {
                if (TtRoutes.day(w).isBefore(from) || TtRoutes.day(w).isAfter(today)) continue;
                given++;
                String lesson;
                Object score = null;
                if (source[1] == null) {
                    Map<String, Object> v = ExamRoutes.taskView(w, st);
                    lesson = Store.text(w.get("scheduleName"));
                    if ("2".equals(v.get("busyworkStatus")) && !Store.text(v.get("score")).isEmpty()) score = v.get("score");
                } else {
                    lesson = Store.text(((Map<String, Object>) w.get("schedule")).get("name"));
                    Map<String, Object> rec = Store.last(source[1], "busyworkId", w.get("id"), "studentId", st.get("stId"));
                    if (rec != null) score = rec.get("score");
                }
                if (score == null) continue;
                done++;
                byLesson.computeIfAbsent(lesson, k -> new ArrayList<>()).add(Double.parseDouble(Store.text(score)));
            }
        }
        List<Map<String, Object>> abilityList = new ArrayList<>();
        for (Map.Entry<String, List<Double>> e : byLesson.entrySet())
            abilityList.add(Store.row("scheduleName", e.getKey(), "score", String.valueOf(Math.round(e.getValue().stream().mapToDouble(d -> d).average().orElse(0)))));
        // phone visits, open classes, parent meetings: held, and the student (parent) there
        Map<String, int[]> events = new LinkedHashMap<>();
        for (String kind : new String[]{"phone", "openClass", "meeting"}) events.put(kind, new int[3]);
        for (Map<String, Object> e : Store.where("schoolEvents", "stId", st.get("stId"))) {
            int[] n = events.get(Store.text(e.get("kind")));
            if (n == null || TtRoutes.day(e).isBefore(from) || TtRoutes.day(e).isAfter(today)) continue;
            n[0]++;
            if ("1".equals(e.get("held"))) n[1]++;
            if ("1".equals(e.get("joined"))) n[2]++;
        }
        int[] phone = events.get("phone"), open = events.get("openClass"), meeting = events.get("meeting");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("attend", Store.row("shouldAttend", "" + held, "actualAttend", "" + attended, "absent", "" + absent, "attendRate", rate(attended, held)));
        data.put("work", Store.row("shouldWork", "" + given, "actualWork", "" + done, "notWork", "" + (given - done), "workRate", rate(done, given)));
        data.put("makeup", Store.row("shouldMakeup", "" + absent, "actualMakeup", "" + madeUp, "notMakeup", "" + (absent - madeUp), "makeupRate", rate(madeUp, absent)));
        data.put("phone", Store.row("shouldPhone", "" + phone[0], "actualPhone", "" + phone[1], "confirmPhone", "" + phone[2]));
        data.put("openClass", Store.row("shouldOpenClass", "" + open[0], "actualOpenClass", "" + open[1], "attendCount", "" + open[2], "attendRate", rate(open[2], open[1])));
        data.put("meeting", Store.row("shouldMeeting", "" + meeting[0], "actualMeeting", "" + meeting[1], "attendCount", "" + meeting[2], "attendRate", rate(meeting[2], meeting[1])));
        // class tests begun in the period, taken when the student's test record exists
        int tests = 0, taken = 0;
        for (Map<String, Object> plan : Store.where("testCoursePlans", "classId", st.get("classId"))) {
            if (TtRoutes.day(plan).isBefore(from) || TtRoutes.day(plan).isAfter(today)) continue;
            tests++;
            if (Store.first("testRecords", "taskId", plan.get("coursePlanId"), "studentId", st.get("stId")) != null) taken++;
        }
        if (tests > 0) data.put("test", Store.row("shouldTest", "" + tests, "actualTest", "" + taken));
        data.put("abilityList", abilityList);
        data.put("attendList", attendList);
        return TtRoutes.ok(data);
    }
}
