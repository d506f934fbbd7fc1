package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Homework exercise sets (seed/45-exercises.json): a paper's questions with its score rule (homeworkPapers,
 * homeworkQuestions), a set's submission (homeworkRecords) or redo (homeworkHistoryRecords), and correcting wrong
 * homework questions (homeworkCorrections): stored through ExamRoutes' handlers. Saved progress is ExamRoutes'
 * temporaryAnswer (taskCaches).
 */
final class ExerciseRoutes {

    private ExerciseRoutes() {
    }

    static void register() {
        StubServer.route("/student/homeworkstudentbusywork/homeworkExamPaperPreviewById", ExerciseRoutes::paper);
        StubServer.route("/student/homeworkstudentbusywork/addRecord", ExerciseRoutes::addRecord);
        StubServer.route("/student/homeworkstudentbusywork/addRecordHistory", r -> ExamRoutes.addRecordHistory(r, "homeworkHistoryRecords"));
        StubServer.route("/student/homeworkstudentbusywork/getWrongQuestionContent", ExerciseRoutes::wrongQuestions);
        StubServer.route("/student/homeworkstudentbusywork/updateWrongQuestionRecommend", r -> ExamRoutes.correctWrong(r, "homeworkQuestions", "id", "homeworkCorrections"));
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
        List<Map<String, Object>> dtos = new ArrayList<>();
        for (Map<String, Object> q : questions) dtos.add(questionView(q));
        return Store.row("scoreRule", paper.get("scoreRule"), "ifVoice", Arrays.asList(Store.row("value", paper.get("speechWrong")),
                Store.row("value", paper.get("otherWrong"))), "homeworkQuestionDtos", dtos);
    }

    /** GETHOMEWORK: a homework paper's questions in order. */
    private static Object paper(Request r) {
        Map<String, Object> paper = Store.first("homeworkPapers", "paperId", r.get("id"));
        if (paper == null) return TtRoutes.fail("500", "作业不存在");
        return TtRoutes.ok(set(paper, Store.where("homeworkQuestions", "paperId", paper.get("paperId"))));
    }

    /**
     * ADDTASKRECORD: a set's answers (TaskAddRecord: assignmentId = the task, indexId = the final score, answerJson with
     * isRecord "1" for a wrong answer). Stored with busyworkId and score, so the task shows done; its saved progress goes.
     */
    private static Object addRecord(Request r) {
        if (r.json == null || TtRoutes.student(r) == null) return TtRoutes.fail("500", "未找到学员信息");
        if (Store.first("tasks", "busyworkId", r.get("assignmentId")) == null) return TtRoutes.fail("500", "任务不存在");
        if (!r.json.has("answerJson") || r.json.getAsJsonArray("answerJson").size() == 0) return TtRoutes.fail("500", "答题数据不完整");
        Map<String, Object> rec = ExamRoutes.record(r, "homeworkRecords", "recordId");
        rec.put("busyworkId", r.get("assignmentId"));
        rec.put("paperId", r.get("unitId"));
        rec.put("score", r.get("indexId"));
        Store.table("taskCaches").removeAll(Store.where("taskCaches", "studentId", rec.get("studentId"), "busyworkId", rec.get("busyworkId")));
        return TtRoutes.ok(null);
    }

    /** GETQUESTIONWRONG: the homework questions named (comma separated), with the rule of the paper of the first. */
    private static Object wrongQuestions(Request r) {
        List<Map<String, Object>> questions = new ArrayList<>();
        for (String id : Store.split(r.get("questionIds"))) {
            Map<String, Object> q = Store.first("homeworkQuestions", "id", id);
            if (q != null) questions.add(q);
        }
        if (questions.isEmpty()) return TtRoutes.fail("500", "没有错题内容");
        return TtRoutes.ok(set(Store.first("homeworkPapers", "paperId", questions.get(0).get("paperId")), questions));
    }
}
