package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The class papers and tests (seed/40-exams.json): the new task list and the history by month (the "tasks"
 * rows of a student's class, each with that student's state), a paper's questions and PDF, submissions of a paper
 * (examRecords), of a redo (examHistoryRecords), saved progress (taskCaches), class tests with their heartbeat
 * (testCoursePlans, testRecords), the trial exams, and correcting wrong exam questions (examCorrections). The exercise
 * sets (ExerciseRoutes) store their submissions, redos and corrections through the same handlers.
 */
final class ExamRoutes {

    /** A paper rule's star thresholds (paperStandard: halfStar..fiveStar, percent of the total), half a star each. */
    static final String[] STARS = {"half", "one", "halfOne", "two", "halfTwo", "three", "halfThree", "four", "halfFour", "five"};
    private static final String PDF_PATH = "/student/homeworkclassbusywork/paperPdf";

    private ExamRoutes() {
    }

    static void register() {
        StubServer.route("/student/homeworkstudentbusywork/getCurrentTask", ExamRoutes::currentTasks);
        StubServer.route("/student/homeworkstudentbusywork/getHistoryTask", ExamRoutes::historyTasks);
        StubServer.route("/student/homeworkclassbusywork/homeworkExamPaperPreviewById", ExamRoutes::paper);
        StubServer.route(PDF_PATH, ExamRoutes::paperPdf);
        StubServer.route("/student/homeworkclassbusywork/addRecord", ExamRoutes::addRecord);
        StubServer.route("/student/homeworkclassbusywork/addRecordHistory", r -> addRecordHistory(r, "examHistoryRecords"));
        StubServer.route("/student/homeworkstudentbusywork/temporaryAnswer", ExamRoutes::temporaryAnswer);
        StubServer.route("/student/homeworkclassbusywork/getStudentTestCoursePlanList", ExamRoutes::testPlans);
        StubServer.route("/student/homeworkclassbusywork/getHeartBeat", ExamRoutes::heartBeat);
        StubServer.route("/student/homeworkclassbusywork/addStudentTestCoursePlanRecord", ExamRoutes::addTestRecord);
        StubServer.route("/exam/testcourse/getStuTestCourseAnswer", ExamRoutes::trialExams);
        StubServer.route("/student/homeworkclassbusywork/getWrongQuestionContent", ExamRoutes::wrongQuestions);
        StubServer.route("/student/homeworkclassbusywork/updateWrongQuestionRecommend", r -> correctWrong(r, "examQuestions", "questionId", "examCorrections"));
    }

    /** A paper's star thresholds (its scoreRule's paperStandard), or null. */
    static Map<?, ?> rule(Map<String, Object> paper) {
        return paper == null ? null : (Map<?, ?>) ((Map<?, ?>) paper.get("scoreRule")).get("paperStandard");
    }

    /** Stars for a score as the paper's rule gives them: the highest threshold (percent of the total) reached. */
    static double stars(Map<String, Object> paper, double score) {
        if (paper == null) return 0;
        double rate = score / Store.number(paper.get("objectiveScore")) * 100, stars = 0;
        for (int i = 0; i < STARS.length; i++) if (rate >= Store.number(rule(paper).get(STARS[i] + "Star"))) stars = (i + 1) / 2.0;
        return stars;
    }

    /** A task row as MainTaskNewBean reads it, with this student's state: done ("2", score, star) or open ("1", saved progress; null when none, as the paper screen expects). */
    static Map<String, Object> taskView(Map<String, Object> task, Map<String, Object> st) {
        Map<String, Object> v = new LinkedHashMap<>(task);
        v.put("studentId", st.get("stId"));
        v.put("schId", TtRoutes.studentView(st).get("schId"));
        v.put("classDate", TtRoutes.day(task).format(TtRoutes.DATE));
        v.put("toTime", String.valueOf(Math.max(0, java.time.Duration.between(LocalDateTime.now(), TtRoutes.end(task)).getSeconds())));
        Map<String, Object> paper = Store.first("examPapers", "paperId", task.get("paperId"));
        if (paper != null && Store.text(task.get("paperURL")).isEmpty())
            v.put("paperURL", "http://edu-api.example" + PDF_PATH + "?paperId=" + paper.get("paperId"));
        Map<String, Object> done = Store.last("examRecords", "studentId", st.get("stId"), "taskId", task.get("busyworkId"));
        if (done == null) done = Store.last("homeworkRecords", "studentId", st.get("stId"), "busyworkId", task.get("busyworkId"));
        Map<String, Object> cache = Store.last("taskCaches", "studentId", st.get("stId"), "busyworkId", task.get("busyworkId"));
        if (done != null) {
            double score = Double.parseDouble(Store.text(done.get("score")));
            v.put("busyworkStatus", "2");
            v.put("score", Store.text(Math.round(score * 10) / 10.0));
            v.put("star", paper == null ? Store.text(task.get("star")) : Store.text(stars(paper, score)));
            v.put("cacheContext", null);
        } else if (Store.same(task.get("busyworkStatus"), "2")) {
            v.put("busyworkStatus", "2");
        } else {
            v.put("busyworkStatus", "1");
            v.put("cacheContext", cache == null ? null : cache.get("jsonStr"));
            v.put("lastPosition", cache == null ? "0" : Store.text(Store.GSON.fromJson(Store.text(cache.get("jsonStr")), Map.class).getOrDefault("topicIndex", 0.0)));
        }
        return v;
    }

    /** GETNEWTASK: the tasks of the student's class open now, the newest first. */
    private static Object currentTasks(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : TtRoutes.openWork("tasks", st.get("classId"), null)) out.add(0, taskView(Store.first("tasks", "busyworkId", t.get("busyworkId")), st));
        return TtRoutes.ok(out);
    }

    /** GETHISTORYTASKLIST: the class's tasks given in the month of startDate (yyyy-MM-01) that have begun. */
    private static Object historyTasks(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        LocalDate month = LocalDate.parse(r.get("startDate", LocalDate.now().withDayOfMonth(1).toString()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Store.where("tasks", "classId", st.get("classId"))) {
            LocalDate day = TtRoutes.day(t);
            if (day.getYear() == month.getYear() && day.getMonth() == month.getMonth() && !day.isAfter(LocalDate.now())) out.add(taskView(t, st));
        }
        out.sort((a, b) -> Store.text(b.get("classDate")).compareTo(Store.text(a.get("classDate"))));
        return TtRoutes.ok(out);
    }

    /** A question's answerContent as the app parses it: JSON text whose "answer" (also a reading part's) is JSON text again. */
    @SuppressWarnings("unchecked")
    static String answerText(Object content) {
        Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) content);
        Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) c.get("answer"));
        if (answer.get("list") instanceof List) {
            List<Object> parts = new ArrayList<>();
            for (Object p : (List<Object>) answer.get("list")) {
                if (p instanceof Map && ((Map<String, Object>) p).get("answer") instanceof Map) {
                    Map<String, Object> part = new LinkedHashMap<>((Map<String, Object>) p);
                    part.put("answer", Store.GSON.toJson(part.get("answer")));
                    p = part;
                }
                parts.add(p);
            }
            answer.put("list", parts);
        }
        c.put("answer", Store.GSON.toJson(answer));
        return Store.GSON.toJson(c);
    }

    /** EXAM_ORIENTED_QUESTION_LIST: the score rule, the questions in order (voList) and grouped by module (vo1List). */
    private static Object paper(Request r) {
        Map<String, Object> paper = Store.first("examPapers", "paperId", r.get("paperId"));
        if (paper == null) return TtRoutes.fail("500", "试卷不存在");
        List<Map<String, Object>> voList = new ArrayList<>(), vo1List = new ArrayList<>();
        for (Map<String, Object> q : Store.where("examQuestions", "paperId", paper.get("paperId"))) {
            Map<String, Object> v = new LinkedHashMap<>(q);
            v.put("answerContent", answerText(q.get("answerContent")));
            v.put("objectiveScore", paper.get("objectiveScore"));
            voList.add(v);
            Map<String, Object> module = vo1List.isEmpty() ? null : vo1List.get(vo1List.size() - 1);
            if (module == null || !Store.same(module.get("moduleId"), q.get("moduleId"))) {
                module = Store.row("moduleId", q.get("moduleId"), "moduleName", q.get("moduleName"), "vo2List", new ArrayList<>());
                vo1List.add(module);
            }
            ((List<Object>) module.get("vo2List")).add(Store.row("questionId", q.get("questionId"), "orderNum", q.get("orderNum")));
        }
        return TtRoutes.ok(Store.row("scoreRule", paper.get("scoreRule"), "voList", voList, "vo1List", vo1List));
    }

    /** The paper as a one-page PDF listing its questions (what the paper preview downloads). */
    private static Object paperPdf(Request r) {
        Map<String, Object> paper = Store.first("examPapers", "paperId", r.get("paperId"));
        if (paper == null) return null;
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 60 780 Td (Paper " + paper.get("paperId") + ": " + paper.get("objectiveScore") + " points) Tj /F1 12 Tf");
        for (Map<String, Object> q : Store.where("examQuestions", "paperId", paper.get("paperId")))
            text.append(" 0 -26 Td (").append(q.get("orderNum")).append(". ").append(Store.text(q.get("stem")).replaceAll("<[^>]*>", "").replaceAll("[()\\\\]|[^\\x20-\\x7e]", "")).append(") Tj");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            out.writeBytes(((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n").getBytes(StandardCharsets.US_ASCII));
        }
        int start = out.size();
        out.writeBytes((xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }

    /** A submission as stored: the request's fields, answerJson kept as JSON. */
    static Map<String, Object> record(Request r, String table, String idField) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put(idField, String.valueOf(Store.nextId(table, idField)));
        if (r.json != null) r.json.entrySet().forEach(e -> rec.put(e.getKey(), Store.GSON.fromJson(e.getValue(), Object.class)));
        else rec.putAll(r.params);
        rec.put("time", TtRoutes.now());
        Store.table(table).add(rec);
        return rec;
    }

    /** EXAM_ORIENTED_ADD_RECORD: a new paper's answers; the task is then done for the student and its saved progress gone. */
    private static Object addRecord(Request r) {
        if (TtRoutes.student(r) == null) return TtRoutes.fail("500", "未找到学员信息");
        if (r.get("paperId", "").isEmpty() || r.json == null || !r.json.has("answerJson")) return TtRoutes.fail("500", "答题数据不完整");
        Map<String, Object> rec = record(r, "examRecords", "recordId");
        Store.table("taskCaches").removeAll(Store.where("taskCaches", "studentId", rec.get("studentId"), "busyworkId", rec.get("taskId")));
        return TtRoutes.ok(Store.row("recordId", rec.get("recordId")));
    }

    /** EXAM_ORIENTED_ADD_RECORD_HISTORY, ADDTASKRECORDHISTORY: a redo of a task's paper or set (its score only; the first record stays). */
    static Object addRecordHistory(Request r, String table) {
        if (TtRoutes.student(r) == null) return TtRoutes.fail("500", "未找到学员信息");
        if (Store.first("tasks", "busyworkId", r.get("taskId")) == null) return TtRoutes.fail("500", "任务不存在");
        return TtRoutes.ok(Store.row("recordId", record(r, table, "recordId").get("recordId")));
    }

    /** TEMPORARYANSWER: the progress of an unfinished task (exam paper or homework), replacing the last save. */
    private static Object temporaryAnswer(Request r) {
        if (TtRoutes.student(r) == null) return TtRoutes.fail("500", "未找到学员信息");
        if (Store.first("tasks", "busyworkId", r.get("busyworkId")) == null) return TtRoutes.fail("500", "任务不存在");
        Store.table("taskCaches").removeAll(Store.where("taskCaches", "studentId", r.get("studentId"), "busyworkId", r.get("busyworkId")));
        Store.table("taskCaches").add(Store.row("studentId", r.get("studentId"), "busyworkId", r.get("busyworkId"), "jsonStr", r.get("jsonStr"),
                "time", TtRoutes.now()));
        return TtRoutes.ok(null);
    }

    private static LocalDateTime[] planTimes(Map<String, Object> plan) {
        LocalDateTime begin = TtRoutes.day(plan).atTime(LocalTime.parse(Store.text(plan.get("begin"))));
        return new LocalDateTime[]{begin, begin.plusMinutes(Long.parseLong(Store.text(plan.get("minutes"))))};
    }

    /** GET_STUDENT_TEST_COURSE_PLAN_LIST: the class tests of a month: "2" (graded) once a test the student answered is over, else "1" with the answers saved so far. */
    private static Object testPlans(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        Map<String, Object> cls = Store.first("classes", "classId", st.get("classId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> plan : Store.where("testCoursePlans", "classId", st.get("classId"))) {
            LocalDateTime[] t = planTimes(plan);
            if (!t[0].format(TtRoutes.DATE).startsWith(r.get("month", ""))) continue;
            Map<String, Object> paper = Store.first("examPapers", "paperId", plan.get("paperId"));
            Map<String, Object> last = Store.last("testRecords", "studentId", st.get("stId"), "taskId", plan.get("coursePlanId"));
            boolean handedIn = last != null && !LocalDateTime.now().isBefore(t[1]);
            out.add(Store.row("coursePlanId", plan.get("coursePlanId"), "paperId", plan.get("paperId"), "wholePaperName", paper.get("wholePaperName"),
                    "paperScore", paper.get("objectiveScore"), "classId", plan.get("classId"), "className", cls == null ? "" : cls.get("className"),
                    "classDate", t[0].format(TtRoutes.DATE_TIME), "diff", paper.get("diff"), "testCourseStatus", handedIn ? "2" : "1",
                    "scheduleId", plan.get("scheduleId"), "gradeId", plan.get("gradeId"), "textbookId", plan.get("textbookId"),
                    "cacheContext", last == null || handedIn ? "" : last.get("jsonStr"), "studentId", st.get("stId")));
        }
        return TtRoutes.ok(out);
    }

    /** GET_HEAR_BEAT: "0" while the class test is running, "1" once its time is over. */
    private static Object heartBeat(Request r) {
        Map<String, Object> plan = Store.first("testCoursePlans", "coursePlanId", r.get("taskId"));
        if (plan == null) return TtRoutes.fail("500", "测试不存在");
        return TtRoutes.ok(LocalDateTime.now().isBefore(planTimes(plan)[1]) ? "0" : "1");
    }

    /** ADD_STUDENT_TEST_COURSE_PLAN_RECORD: a test's answers (saved on leaving or handed in): the newest counts once its time is over. */
    private static Object addTestRecord(Request r) {
        if (TtRoutes.student(r) == null) return TtRoutes.fail("500", "未找到学员信息");
        if (Store.first("testCoursePlans", "coursePlanId", r.get("taskId")) == null) return TtRoutes.fail("500", "测试不存在");
        if (r.get("jsonStr", "").isEmpty()) return TtRoutes.fail("500", "答题数据不完整");
        return TtRoutes.ok(Store.row("recordId", record(r, "testRecords", "recordId").get("recordId")));
    }

    /** The trial exams of the student's class, ten a page (current). */
    private static Object trialExams(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        Map<String, Object> cls = Store.first("classes", "classId", st.get("classId"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> e : Store.where("trialExams", "classId", st.get("classId"))) {
            String day = TtRoutes.day(e).format(TtRoutes.DATE);
            all.add(Store.row("examUrl", e.get("examUrl") + "?studentId=" + st.get("stId"), "examName", e.get("examName"),
                    "claName", cls == null ? "" : cls.get("className"), "examDate", day, "testDate", day));
        }
        int page = Math.max(1, r.getInt("current", 1));
        return TtRoutes.ok(Store.row("records", TtRoutes.page(all, page, 10), "total", all.size(), "current", page));
    }

    /** GET_WRONG_QUESTION_CONTENT: the exam questions named (comma separated), as a JSON array text. */
    private static Object wrongQuestions(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : Store.split(r.get("questionIds"))) {
            Map<String, Object> q = Store.first("examQuestions", "questionId", id);
            if (q != null) out.add(Store.row("questionId", q.get("questionId"), "answerType", q.get("answerType"), "stem", q.get("stem"),
                    "answerContent", answerText(q.get("answerContent"))));
        }
        return out.isEmpty() ? TtRoutes.fail("500", "没有错题内容") : TtRoutes.ok(Store.GSON.toJson(out));
    }

    /** UPDATE_WRONG_QUESTION_RECOMMEND, RECOMMENDOK: the student corrected a wrong question of a paper or set (the wrong book leaves it out then). */
    static Object correctWrong(Request r, String questions, String idField, String corrections) {
        if (TtRoutes.student(r) == null) return TtRoutes.fail("500", "未找到学员信息");
        if (Store.first(questions, idField, r.get("questionId")) == null) return TtRoutes.fail("500", "题目不存在");
        Store.table(corrections).add(Store.row("studentId", r.get("studentId"), "schoolId", r.get("schoolId"), "questionId", r.get("questionId"),
                "time", TtRoutes.now()));
        return TtRoutes.ok(null);
    }
}
