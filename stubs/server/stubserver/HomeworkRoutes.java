package stubserver;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The school backend's homework paths (com.tt.education): the old-style homework (busyworks, type 1 prepare, 2 homework,
 * 3 review) and the scene homework (basicBusyworks, type 5-11) of the student's class: lists, questions (hwQuestions),
 * submitted records (hwRecords / basicRecords: one attempt with its answers {questionId, beginTime, endTime, star,
 * answer}), failed-upload logs (hwErrorLogs), wrong questions (star "0" in the latest answer to a question of a busywork)
 * and their corrections (hwCorrections / basicCorrections: a later right answer in a correction; a new wrong answer undoes
 * it), histories. Answers are {code, msg, data} as TtRoutes'. Busyworks are open "days" days from midnight of "day".
 */
final class HomeworkRoutes {

    static final String[] TYPES = {"prepare", "homework", "review"};
    /** The tables of each kind of homework: busyworks, records, corrections. */
    private static final String[] OLD = {"busyworks", "hwRecords", "hwCorrections"}, BASIC = {"basicBusyworks", "basicRecords", "basicCorrections"};

    private HomeworkRoutes() {
    }

    static void register() {
        StubServer.route("/student/homework/getMyHomeworkByType", HomeworkRoutes::homeworkByType);
        StubServer.route("/student/homework/basic/getMyHomework", HomeworkRoutes::basicHomework);
        StubServer.route("/student/homework/getQuestionsByIds", HomeworkRoutes::questions);
        StubServer.route("/student/homework/basic/getQuestionsByIds", HomeworkRoutes::questions);
        StubServer.route("/student/homework/addRecord", r -> addRecord(r, OLD));
        StubServer.route("/student/homework/basic/addRecord", r -> addRecord(r, BASIC));
        StubServer.route("/student/homework/addRecordExLog", HomeworkRoutes::errorLog);
        StubServer.route("/student/homework/errorRate", r -> errorRate(r, OLD));
        StubServer.route("/student/homework/basic/errorRate", r -> errorRate(r, BASIC));
        StubServer.route("/student/homework/myErrorsListByType", r -> errorList(r, OLD, false));
        StubServer.route("/student/homework/myCorrectErrorsListByType", r -> errorList(r, OLD, true));
        StubServer.route("/student/homework/basic/myErrorsList", r -> errorList(r, BASIC, false));
        StubServer.route("/student/homework/basic/myCorrectErrorsList", r -> errorList(r, BASIC, true));
        StubServer.route("/student/homework/updateRecordForErrors", r -> correct(r, OLD));
        StubServer.route("/student/homework/basic/updateRecordForErrors", r -> correct(r, BASIC));
        StubServer.route("/student/homework/history", HomeworkRoutes::history);
        StubServer.route("/student/homework/basic/history", HomeworkRoutes::basicHistory);
    }

    /** A seed value as the app reads it: whole numbers without ".0", in nested objects too. */
    private static Object plain(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return ((Double) v).longValue();
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<?, ?>) v).forEach((k, x) -> m.put(String.valueOf(k), plain(x)));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) v) l.add(plain(x));
            return l;
        }
        return v;
    }

    /** The question ids of a busywork: its schedule's ids for its type (1-3 as TYPES, the scene types as basics names them). */
    private static String questionIds(Map<String, Object> bw) {
        int type = (int) Store.number(bw.get("type"));
        return Store.text(((Map<?, ?>) bw.get("schedule")).get(type >= 1 && type <= 3 ? TYPES[type - 1] + "Ids" : BasicsRoutes.IDS.getOrDefault(type, "subjectIds")));
    }

    /**
     * The busyworks of the class that have begun, newest first, each with beginTime, endTime, toTime (s until it closes,
     * 0 once closed), "open", the student's highestScore (also highestScore1), completionNumber (students of the class
     * who submitted) and attendCount (students of the class).
     */
    private static List<Map<String, Object>> busyworks(String[] kind, Map<String, Object> st) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        int attend = Store.where("students", "classId", st.get("classId")).size();
        for (Map<String, Object> row : Store.where(kind[0], "classId", st.get("classId"))) {
            LocalDateTime begin = TtRoutes.begin(row), end = TtRoutes.end(row);
            if (now.isBefore(begin)) continue;
            Map<String, Object> v = new LinkedHashMap<>(row);
            v.put("beginTime", begin.format(TtRoutes.DATE_TIME));
            v.put("endTime", end.format(TtRoutes.DATE_TIME));
            v.put("toTime", String.valueOf(Math.max(0, (TtRoutes.millis(end) - System.currentTimeMillis()) / 1000)));
            v.put("open", now.isBefore(end));
            Set<Object> done = new LinkedHashSet<>();
            int best = 0;
            for (Map<String, Object> rec : Store.where(kind[1], "busyworkId", row.get("id"))) {
                done.add(Store.text(rec.get("studentId")));
                if (Store.same(rec.get("studentId"), st.get("stId"))) best = Math.max(best, (int) Double.parseDouble(Store.text(rec.get("score"))));
            }
            v.put("highestScore", String.valueOf(best));
            v.put("highestScore1", String.valueOf(best));
            v.put("completionNumber", String.valueOf(done.size()));
            v.put("attendCount", String.valueOf(attend));
            out.add(v);
        }
        out.sort(Comparator.comparing((Map<String, Object> v) -> (String) v.get("beginTime")).reversed());
        return out;
    }

    /** Past homework: closed, or answered by the student. */
    private static List<Map<String, Object>> past(String[] kind, Map<String, Object> st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : busyworks(kind, st))
            if (!(Boolean) v.get("open") || Store.first(kind[1], "busyworkId", v.get("id"), "studentId", st.get("stId")) != null) out.add(v);
        return out;
    }

    /** The open old-style homework of one type, paged, under prepareBusyworks / homeworkBusyworks / reviewBusyworks. */
    private static Object homeworkByType(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        int type = r.getInt("type", 0);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        if (type < 1 || type > 3) return TtRoutes.fail("500", "作业类型错误");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : busyworks(OLD, st)) if ((Boolean) v.get("open") && Store.same(v.get("type"), type)) rows.add(v);
        return TtRoutes.ok(Store.row(TYPES[type - 1] + "Busyworks", TtRoutes.page(rows, r, 20)));
    }

    /** The open scene homework. */
    private static Object basicHomework(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : busyworks(BASIC, st)) if ((Boolean) v.get("open")) rows.add(v);
        return TtRoutes.ok(Store.row("result", rows));
    }

    /** Questions by id ("a,b,"), in the order asked. */
    private static Object questions(Request r) {
        List<Object> out = new ArrayList<>();
        for (String id : Store.split(r.get("ids"))) {
            Map<String, Object> q = Store.first("hwQuestions", "id", id);
            if (q != null) out.add(plain(q));
        }
        return out.isEmpty() ? TtRoutes.fail("500", "未找到题目") : TtRoutes.ok(Store.row("result", out));
    }

    private static List<Map<String, Object>> answers(Request r) {
        try {
            List<Map<String, Object>> a = Store.GSON.fromJson(r.get("questionJson", ""), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            return a == null ? new ArrayList<>() : a;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** Stores one attempt of a busywork that is open to the student's class; answers its record. */
    private static Object addRecord(Request r, String[] kind) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        Map<String, Object> bw = Store.first(kind[0], "id", r.get("busyworkId"));
        if (bw == null || !Store.same(bw.get("classId"), st.get("classId"))) return TtRoutes.fail("500", "未找到作业");
        boolean open = false;
        for (Map<String, Object> v : busyworks(kind, st)) if (Store.same(v.get("id"), bw.get("id"))) open = (Boolean) v.get("open");
        if (!open) return TtRoutes.fail("501", "作业已截止");
        List<Map<String, Object>> answers = answers(r);
        List<String> ids = Store.split(questionIds(bw));
        if (answers.isEmpty()) return TtRoutes.fail("500", "没有答题记录");
        for (Map<String, Object> a : answers)
            if (!ids.contains(Store.text(a.get("questionId")))) return TtRoutes.fail("500", "题目不属于该作业");
        Map<String, Object> rec = new LinkedHashMap<>(r.params);
        rec.put("id", String.valueOf(Store.nextId(kind[1], "id")));
        rec.remove("questionJson");
        rec.put("answers", answers);
        rec.put("score", String.valueOf((int) Math.min(100, Math.max(0, Double.parseDouble(r.get("score", "0"))))));
        Store.table(kind[1]).add(rec);
        // a question answered wrong again is no longer corrected
        for (Map<String, Object> a : answers)
            if ("0".equals(Store.text(a.get("star"))))
                Store.table(kind[2]).removeAll(Store.where(kind[2], "studentId", st.get("stId"), "questionId", a.get("questionId")));
        return TtRoutes.ok(Store.row("record", Store.row("id", Long.parseLong((String) rec.get("id")), "busyworkId", bw.get("id"),
                "score", Integer.parseInt((String) rec.get("score")), "errorNum", rec.get("errorNum"), "questionNum", rec.get("questionNum"))));
    }

    /** A submission that failed on the app's side: kept for the school to look at. */
    private static Object errorLog(Request r) {
        if (TtRoutes.student(r) == null) return TtRoutes.fail("500", "未找到学员信息");
        Map<String, Object> row = new LinkedHashMap<>(r.params);
        row.put("id", String.valueOf(Store.nextId("hwErrorLogs", "id")));
        Store.table("hwErrorLogs").add(row);
        return TtRoutes.ok(null);
    }

    /** The student's wrong questions: per busywork (its view) and question, whether it has been corrected since. */
    private static List<Object[]> wrong(String[] kind, Map<String, Object> st) {
        Map<String, Map<String, Object>> views = new LinkedHashMap<>();
        for (Map<String, Object> v : busyworks(kind, st)) views.put(Store.text(v.get("id")), v);
        Map<String, Object[]> last = new LinkedHashMap<>(); // busyworkId,questionId -> {view, questionId, star}
        for (Map<String, Object> rec : Store.where(kind[1], "studentId", st.get("stId"))) {
            Map<String, Object> v = views.get(Store.text(rec.get("busyworkId")));
            if (v == null) continue;
            for (Object o : (List<?>) rec.get("answers")) {
                Map<?, ?> a = (Map<?, ?>) o;
                String q = Store.text(a.get("questionId"));
                last.put(v.get("id") + "," + q, new Object[]{v, q, Store.text(a.get("star"))});
            }
        }
        List<Object[]> out = new ArrayList<>();
        for (Object[] e : last.values()) {
            if (!"0".equals(e[2])) continue;
            out.add(new Object[]{e[0], e[1], Store.first(kind[2], "studentId", st.get("stId"), "questionId", e[1]) != null});
        }
        return out;
    }

    /** The wrong answers grouped by question name: listdesc the most frequent first, listasc the rarest first. */
    private static Object errorRate(Request r, String[] kind) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        Map<String, Set<String>> byName = new LinkedHashMap<>();
        Map<String, Integer> count = new LinkedHashMap<>();
        for (Object[] e : wrong(kind, st)) {
            Map<String, Object> q = Store.first("hwQuestions", "id", e[1]);
            String name = q == null ? "" : Store.text(q.get("name"));
            byName.computeIfAbsent(name, k -> new LinkedHashSet<>()).add((String) e[1]);
            count.merge(name, 1, Integer::sum);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String name : byName.keySet())
            rows.add(Store.row("ct", String.valueOf(count.get(name)), "qn", name, "qIds", String.join(",", byName.get(name))));
        rows.sort(Comparator.comparing((Map<String, Object> m) -> Integer.parseInt((String) m.get("ct"))));
        List<Map<String, Object>> asc = new ArrayList<>(rows.subList(0, Math.min(3, rows.size())));
        List<Map<String, Object>> desc = new ArrayList<>(rows);
        java.util.Collections.reverse(desc);
        return TtRoutes.ok(Store.row("listdesc", desc.subList(0, Math.min(3, desc.size())), "listasc", asc));
    }

    /**
     * Per busywork (old-style: of the type asked), its questions still wrong (schedules, errorNum) or corrected
     * (correctSchedules, correctNum), paged by 10.
     */
    private static Object errorList(Request r, String[] kind, boolean corrected) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
        int total = 0;
        for (Object[] e : wrong(kind, st)) {
            Map<String, Object> v = (Map<String, Object>) e[0];
            if (kind == OLD && !Store.same(v.get("type"), r.get("type"))) continue;
            Map<String, Object> row = rows.computeIfAbsent(v.get("id"), k -> Store.row("busyworkId", Store.text(k), "questionIds", "",
                    "scheduleName", ((Map<?, ?>) v.get("schedule")).get("name"), "errorNum", 0, "correctErrorNum", 0,
                    "highestScore", v.get("highestScore"), "type", v.get("type"), "classProperty", v.get("classProperty")));
            row.put((Boolean) e[2] ? "correctErrorNum" : "errorNum", (Integer) row.get((Boolean) e[2] ? "correctErrorNum" : "errorNum") + 1);
            if ((Boolean) e[2] == corrected) {
                row.put("questionIds", row.get("questionIds").equals("") ? e[1] : row.get("questionIds") + "," + e[1]);
                total++;
            }
        }
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> row : rows.values()) if (!row.get("questionIds").equals("")) shown.add(row);
        return TtRoutes.ok(corrected ? Store.row("correctNum", String.valueOf(total), "correctSchedules", TtRoutes.page(shown, r, 10))
                : Store.row("errorNum", String.valueOf(total), "schedules", TtRoutes.page(shown, r, 10)));
    }

    /** A correction's answers: each wrong question answered right now counts as corrected. */
    private static Object correct(Request r, String[] kind) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        List<Map<String, Object>> answers = answers(r);
        if (answers.isEmpty()) return TtRoutes.fail("500", "没有答题记录");
        int n = 0;
        for (Object[] e : wrong(kind, st))
            for (Map<String, Object> a : answers)
                if (!(Boolean) e[2] && Store.same(a.get("questionId"), e[1]) && !"0".equals(Store.text(a.get("star")))) {
                    Store.table(kind[2]).add(Store.row("studentId", st.get("stId"), "questionId", e[1]));
                    e[2] = true;
                    n++;
                }
        return TtRoutes.ok(Store.row("correctNum", n));
    }

    /** Past old-style homework by schedule, with each part's question ids and the student's best score. */
    private static Object history(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        Map<Object, Map<String, Object>> bySchedule = new LinkedHashMap<>();
        for (Map<String, Object> v : past(OLD, st)) {
            Map<?, ?> s = (Map<?, ?>) v.get("schedule");
            Map<String, Object> row = bySchedule.computeIfAbsent(s.get("id"), k -> Store.row("scheduleName", s.get("name"), "prepareIds", "",
                    "homeworkIds", "", "reviewIds", "", "prepareScore", "0", "homeworkScore", "0", "reviewScore", "0"));
            String part = TYPES[Integer.parseInt(Store.text(v.get("type"))) - 1];
            if (row.get(part + "Ids").equals("")) {
                row.put(part + "Ids", questionIds(v));
                row.put(part + "Score", v.get("highestScore"));
            }
        }
        return TtRoutes.ok(Store.row("result", TtRoutes.page(new ArrayList<>(bySchedule.values()), r, 10)));
    }

    /** Past scene homework. */
    private static Object basicHistory(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        return TtRoutes.ok(Store.row("result", TtRoutes.page(past(BASIC, st), r, 10)));
    }
}
