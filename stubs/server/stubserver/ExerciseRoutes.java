package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Homework exercise sets (issue 13, seed/45-exercises.json): a paper's questions with its score rule (homeworkPapers,
 * homeworkQuestions), a set's submission (homeworkRecords) or redo (homeworkHistoryRecords), and correcting wrong
 * homework questions (homeworkCorrections). Saved progress is ExamRoutes' temporaryAnswer (taskCaches).
 */
final class ExerciseRoutes {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ExerciseRoutes() {
    }

    static void register() {
        StubServer.route("/student/homeworkstudentbusywork/homeworkExamPaperPreviewById", ExerciseRoutes::paper);
        StubServer.route("/student/homeworkstudentbusywork/addRecord", ExerciseRoutes::addRecord);
        StubServer.route("/student/homeworkstudentbusywork/addRecordHistory", ExerciseRoutes::addRecordHistory);
        StubServer.route("/student/homeworkstudentbusywork/getWrongQuestionContent", ExerciseRoutes::wrongQuestions);
        StubServer.route("/student/homeworkstudentbusywork/updateWrongQuestionRecommend", ExerciseRoutes::correctWrong);
    }

    /** A question as TaskInfoBean reads it: questionContent and answerContent are JSON texts. */
    private static Map<String, Object> questionView(Map<String, Object> q) {
        Map<String, Object> v = new LinkedHashMap<>(q);
        v.put("questionContent", Store.GSON.toJson(q.get("questionContent")));
        v.put("answerContent", Store.GSON.toJson(q.get("answerContent")));
        return v;
    }

    /** The score rule, the wrong-answer lines (ifVoice: speech, other) and the questions, as GETHOMEWORK and GETQUESTIONWRONG give them. */
    private static Map<String, Object> set(Map<String, Object> paper, List<Map<String, Object>> questions) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("scoreRule", paper.get("scoreRule"));
        List<Map<String, Object>> ifVoice = new ArrayList<>();
        for (String k : new String[]{"speechWrong", "otherWrong"}) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("value", paper.get(k));
            ifVoice.add(line);
        }
        data.put("ifVoice", ifVoice);
        List<Map<String, Object>> dtos = new ArrayList<>();
        for (Map<String, Object> q : questions) dtos.add(questionView(q));
        data.put("homeworkQuestionDtos", dtos);
        return data;
    }

    /** GETHOMEWORK: a homework paper's questions in order. */
    private static Object paper(Request r) {
        Map<String, Object> paper = Store.first("homeworkPapers", "paperId", r.get("id"));
        if (paper == null) return TtRoutes.fail("500", "作业不存在");
        return TtRoutes.ok(set(paper, Store.where("homeworkQuestions", "paperId", paper.get("paperId"))));
    }

    private static Map<String, Object> record(Request r, String table) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("recordId", String.valueOf(Store.nextId(table, "recordId")));
        r.json.entrySet().forEach(e -> rec.put(e.getKey(), Store.GSON.fromJson(e.getValue(), Object.class)));
        rec.put("time", LocalDateTime.now().format(DATE_TIME));
        Store.table(table).add(rec);
        return rec;
    }

    /**
     * ADDTASKRECORD: a set's answers (TaskAddRecord: assignmentId = the task, indexId = the final score, answerJson with
     * isRecord "1" for a wrong answer). Stored with busyworkId and score, so the task shows done; its saved progress goes.
     */
    private static Object addRecord(Request r) {
        if (r.json == null || Store.first("students", "stId", r.get("studentId")) == null) return TtRoutes.fail("500", "未找到学员信息");
        if (Store.first("tasks", "busyworkId", r.get("assignmentId")) == null) return TtRoutes.fail("500", "任务不存在");
        if (!r.json.has("answerJson") || r.json.getAsJsonArray("answerJson").size() == 0) return TtRoutes.fail("500", "答题数据不完整");
        Map<String, Object> rec = record(r, "homeworkRecords");
        rec.put("busyworkId", r.get("assignmentId"));
        rec.put("paperId", r.get("unitId"));
        rec.put("score", r.get("indexId"));
        Store.table("taskCaches").removeIf(c -> Store.same(c.get("studentId"), rec.get("studentId")) && Store.same(c.get("busyworkId"), rec.get("busyworkId")));
        return TtRoutes.ok(null);
    }

    /** ADDTASKRECORDHISTORY: a redo of a set (its score only; the first record stays). */
    private static Object addRecordHistory(Request r) {
        if (r.json == null || Store.first("students", "stId", r.get("studentId")) == null) return TtRoutes.fail("500", "未找到学员信息");
        if (Store.first("tasks", "busyworkId", r.get("taskId")) == null) return TtRoutes.fail("500", "任务不存在");
        record(r, "homeworkHistoryRecords");
        return TtRoutes.ok(null);
    }

    /** GETQUESTIONWRONG: the homework questions named (comma separated), with the rule of the paper of the first. */
    private static Object wrongQuestions(Request r) {
        List<Map<String, Object>> questions = new ArrayList<>();
        for (String id : r.get("questionIds", "").split(",")) {
            Map<String, Object> q = Store.first("homeworkQuestions", "id", id.trim());
            if (q != null) questions.add(q);
        }
        if (questions.isEmpty()) return TtRoutes.fail("500", "没有错题内容");
        return TtRoutes.ok(set(Store.first("homeworkPapers", "paperId", questions.get(0).get("paperId")), questions));
    }

    /** RECOMMENDOK: the student corrected a wrong homework question (the wrong book leaves it out then). */
    private static Object correctWrong(Request r) {
        if (Store.first("students", "stId", r.get("studentId")) == null) return TtRoutes.fail("500", "未找到学员信息");
        if (Store.first("homeworkQuestions", "id", r.get("questionId")) == null) return TtRoutes.fail("500", "题目不存在");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("studentId", r.get("studentId"));
        row.put("schoolId", r.get("schoolId"));
        row.put("questionId", r.get("questionId"));
        row.put("time", LocalDateTime.now().format(DATE_TIME));
        Store.table("homeworkCorrections").add(row);
        return TtRoutes.ok(null);
    }
}
