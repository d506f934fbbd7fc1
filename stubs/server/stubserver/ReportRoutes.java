package stubserver;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Reports and the wrong-question book (seed/50-reports.json: the schools' textbooks, their volumes and the
 * knowledge point of each exam question). The answers are computed from the task records the other routes store:
 * exercise sets (homeworkRecords, ExerciseRoutes) and papers (examRecords, ExamRoutes), their corrections
 * (homeworkCorrections, examCorrections), and the finished AI speaking sessions (aiSessions, aiAnswers, AiRoutes).
 * A record's task ("tasks") gives its textbook and volume; its day is its "time", or "day" (days from today) in a seeded row.
 */
final class ReportRoutes {

    private static final String BASE = "/student/homeworkstudentbusywork/";
    /** The speech radars' indicators: the engine's sub-score of an answer's detail (shengTong0..6) for each, by sound type. */
    private static final String[][] WORD = {{"发音", "0"}, {"音素", "1"}, {"重音", "2"}};
    private static final String[][] SENTENCE = {{"发音", "0"}, {"完整度", "3"}, {"流利度", "4"}, {"韵律", "5"}};

    /** A task record as the reports read it: its task and paper rule, day, score in percent, seconds, its questions (wrong or not), speech details. */
    private static final class Rec {
        boolean exam;
        Map<String, Object> task;
        Map<?, ?> rule;
        LocalDate day;
        double score;
        long seconds;
        final Map<String, Boolean> wrong = new LinkedHashMap<>();
        final List<Map<?, ?>> details = new ArrayList<>();
    }

    private ReportRoutes() {
    }

    static void register() {
        StubServer.route("/operation/generalData/getDateBySign", ReportRoutes::dateBySign);
        StubServer.route(BASE + "getTextbookList", r -> TtRoutes.ok(Store.where("textbooks", "schId", r.get("schoolId"))));
        StubServer.route(BASE + "getVolumeList", r -> TtRoutes.ok(Store.where("volumes", "textbookId", r.get("textbookId"))));
        StubServer.route(BASE + "getTextbookAndVolume", ReportRoutes::defaultBook);
        StubServer.route(BASE + "getReportList", ReportRoutes::report);
        StubServer.route(BASE + "getReportAIList", ReportRoutes::aiReport);
        StubServer.route(BASE + "getWrongQuestion", ReportRoutes::wrongBook);
    }

    /** A "yyyy-MM-dd..." parameter, or null (the app sends "null" for a date it has not got). */
    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, Object> paper(Object paperId) {
        Map<String, Object> p = Store.first("homeworkPapers", "paperId", paperId);
        return p != null ? p : Store.first("examPapers", "paperId", paperId);
    }

    /** The student's records of tasks, oldest first. */
    @SuppressWarnings("unchecked")
    private static List<Rec> records(Object studentId) {
        List<Rec> out = new ArrayList<>();
        for (String table : new String[]{"homeworkRecords", "examRecords"}) {
            boolean exam = table.equals("examRecords");
            for (Map<String, Object> row : Store.where(table, "studentId", studentId)) {
                Rec x = new Rec();
                x.exam = exam;
                x.task = Store.first("tasks", "busyworkId", row.get(exam ? "taskId" : "busyworkId"));
                if (x.task == null || !(row.get("answerJson") instanceof List)) continue;
                Map<String, Object> paper = paper(x.task.get("paperId"));
                x.rule = ExamRoutes.rule(paper);
                x.day = row.get("time") != null ? date(Store.text(row.get("time"))) : TtRoutes.day(row);
                x.score = Store.number(row.get("score")) * (exam && paper != null ? 100 / Store.number(paper.get("objectiveScore")) : 1);
                x.seconds = (long) Store.number(row.get(exam ? "wholeDuration" : "realUseTime"));
                for (Map<String, Object> a : (List<Map<String, Object>>) row.get("answerJson")) {
                    x.wrong.put(Store.text(a.get(exam ? "questionId" : "id")), exam ? !"0".equals(Store.text(a.get("isWrong"))) : "1".equals(a.get("isRecord")));
                    if (!exam && a.get("answerDetail") instanceof List) x.details.addAll((List<Map<?, ?>>) a.get("answerDetail"));
                }
                out.add(x);
            }
        }
        out.sort(Comparator.comparing(x -> x.day));
        return out;
    }

    /** GET_DATE_BY_SIGN: dateSign 2 is this month so far: its first day and today. */
    private static Object dateBySign(Request r) {
        if (!"2".equals(r.get("dateSign"))) return TtRoutes.fail("500", "不支持的日期标识");
        LocalDate today = LocalDate.now();
        return TtRoutes.ok(Arrays.asList(today.withDayOfMonth(1).toString(), today.toString()));
    }

    /** BOOKANDVOLUME: "textbookId,volumeId" of the student's newest record from startDate to endDate (or the end of its month); "" when none. */
    private static Object defaultBook(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        LocalDate from = date(r.get("startDate", "")), to = date(r.get("endDate", ""));
        if (st == null || from == null) return TtRoutes.fail("500", "参数错误");
        if (to == null) to = YearMonth.from(from).atEndOfMonth();
        String found = "";
        for (Rec x : records(st.get("stId")))
            if (!x.day.isBefore(from) && !x.day.isAfter(to)) found = Store.text(x.task.get("textbookId")) + "," + Store.text(x.task.get("volumeId"));
        return TtRoutes.ok(found);
    }

    private static int questions(List<Rec> recs) {
        int n = 0;
        for (Rec x : recs) n += x.wrong.size();
        return n;
    }

    private static long average(List<Rec> recs) {
        return Math.round(recs.stream().mapToDouble(x -> x.score).average().orElse(0));
    }

    /** A line chart: the months (yyyy-MM) and per month the questions answered or the average score (percent). */
    private static Map<String, Object> line(List<Rec> recs, List<YearMonth> months, boolean papersOnly, boolean count) {
        List<String> x = new ArrayList<>(), y = new ArrayList<>();
        for (YearMonth m : months) {
            List<Rec> in = new ArrayList<>();
            for (Rec rec : recs) if (YearMonth.from(rec.day).equals(m) && (rec.exam || !papersOnly)) in.add(rec);
            x.add(m.toString());
            y.add(String.valueOf(count ? questions(in) : average(in)));
        }
        return Store.row("xaxis", x, "yaxis", y);
    }

    /** A speech radar: per month with answers of the sound type, the average of each indicator's sub-score; {} when there are none. */
    private static Map<String, Object> radar(List<Rec> recs, List<YearMonth> months, String type, String[][] indicators) {
        List<Object> data = new ArrayList<>(), names = new ArrayList<>();
        for (YearMonth m : months) {
            double[] sum = new double[indicators.length];
            int n = 0;
            for (Rec x : recs) {
                if (!YearMonth.from(x.day).equals(m)) continue;
                for (Map<?, ?> d : x.details) {
                    if (!type.equals(d.get("type"))) continue;
                    n++;
                    for (int i = 0; i < indicators.length; i++) sum[i] += Store.number(d.get("shengTong" + indicators[i][1]));
                }
            }
            List<String> list = new ArrayList<>();
            for (double s : sum) list.add(String.valueOf(Math.round(s / Math.max(1, n))));
            if (n > 0) data.add(Store.row("month", m.toString(), "list", list));
        }
        if (data.isEmpty()) return new LinkedHashMap<>();
        for (String[] i : indicators) names.add(Store.row("name", i[0]));
        return Store.row("radarIndicator", names, "radarData", data);
    }

    /**
     * REPORTLIST: the student's records of a textbook in the half year up to startDate's month. flag "2" when they are
     * papers only (no speech radars then), else "1". The month's questions answered, time and average score (percent)
     * with the star thresholds of the newest record's paper (else of the class's tasks, this textbook's first); per month
     * the questions answered and the average score of all records (lineChart1, 2) and of the papers (lineChart3, 4).
     */
    private static Object report(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        LocalDate start = date(r.get("startDate", ""));
        if (st == null || start == null) return TtRoutes.fail("500", "参数错误");
        List<YearMonth> months = new ArrayList<>();
        for (int i = 5; i >= 0; i--) months.add(YearMonth.from(start).minusMonths(i));
        List<Rec> recs = new ArrayList<>(), month = new ArrayList<>();
        for (Rec x : records(st.get("stId")))
            if (Store.same(x.task.get("textbookId"), r.get("textbookId")) && months.contains(YearMonth.from(x.day))) recs.add(x);
        for (Rec x : recs) if (YearMonth.from(x.day).equals(YearMonth.from(start))) month.add(x);
        Map<?, ?> rule = null;
        for (Rec x : recs) if (x.rule != null) rule = x.rule;
        List<Map<String, Object>> tasks = new ArrayList<>(Store.where("tasks", "classId", st.get("classId")));
        tasks.sort(Comparator.comparing(t -> !Store.same(t.get("textbookId"), r.get("textbookId"))));
        for (Map<String, Object> t : tasks) if (rule == null) rule = ExamRoutes.rule(paper(t.get("paperId")));
        Map<String, Object> data = Store.row("flag", recs.stream().allMatch(x -> x.exam) && !recs.isEmpty() ? "2" : "1",
                "radarChart1", radar(recs, months, "word", WORD), "radarChart2", radar(recs, months, "sentence", SENTENCE));
        for (String s : ExamRoutes.STARS) data.put(s, (int) Store.number(rule == null ? null : rule.get(s + "Star")));
        data.put("questionNum", String.valueOf(questions(month)));
        data.put("duration", (month.stream().mapToLong(x -> x.seconds).sum() + 59) / 60 + "分钟");
        data.put("avgScore", average(month));
        data.put("lineChart1", line(recs, months, false, true));
        data.put("lineChart2", line(recs, months, false, false));
        data.put("lineChart3", line(recs, months, true, true));
        data.put("lineChart4", line(recs, months, true, false));
        return TtRoutes.ok(data);
    }

    /** REPORTAILIST: the student's finished AI speaking exercises, the newest first: topic, minutes spoken, day, average score. */
    private static Object aiReport(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : Store.where("aiSessions", "userId", st.get("stId"))) {
            if (!Boolean.TRUE.equals(s.get("finished"))) continue;
            Map<String, Object> topic = Store.first("aiTopics", "topicId", s.get("topicId"));
            List<Map<String, Object>> answers = Store.where("aiAnswers", "exerciseAnswerId", s.get("exerciseAnswerId"));
            long score = Math.round(answers.stream().mapToDouble(a -> Store.number(a.get("score"))).average().orElse(0));
            out.add(0, Store.row("id", s.get("exerciseAnswerId"), "studentId", st.get("stId"), "studentName", st.get("stName"), "campId", s.get("topicId"),
                    "campName", topic == null ? "" : topic.get("topicName"), "countScore", String.valueOf(score),
                    "learnMinutes", String.valueOf((long) Math.ceil(answers.stream().mapToDouble(a -> Store.number(a.get("seconds"))).sum() / 60)),
                    "completeDate", TtRoutes.day(s).toString(), "star", String.valueOf(score / 20)));
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("completeDate")).reversed());
        return TtRoutes.ok(out);
    }

    /** The questions answered wrong in the records of one kind, each once, in order. */
    private static List<String> wrong(List<Rec> recs, boolean exam) {
        Set<String> ids = new LinkedHashSet<>();
        for (Rec x : recs) if (x.exam == exam) x.wrong.forEach((id, w) -> {
            if (w) ids.add(id);
        });
        return new ArrayList<>(ids);
    }

    /** The wrong questions the student has not corrected yet. */
    private static List<String> uncorrected(List<String> ids, String corrections, Object studentId) {
        Set<String> done = new HashSet<>();
        for (Map<String, Object> c : Store.where(corrections, "studentId", studentId)) done.add(Store.text(c.get("questionId")));
        List<String> left = new ArrayList<>(ids);
        left.removeAll(done);
        return left;
    }

    /** The questions grouped by name: a list {name, falseNum, falsePercent, falseIds} and a pie {name, falsePercent}. */
    private static void groups(List<String> ids, Function<String, String> nameOf, String nameKey, Map<String, Object> data, String listKey, String pieKey) {
        Map<String, List<String>> byName = new LinkedHashMap<>();
        for (String id : ids) byName.computeIfAbsent(nameOf.apply(id), k -> new ArrayList<>()).add(id);
        List<Object> list = new ArrayList<>(), pie = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : byName.entrySet()) {
            String percent = String.valueOf(Math.round(e.getValue().size() * 1000.0 / ids.size()) / 10.0);
            list.add(Store.row(nameKey, e.getKey(), "falseNum", String.valueOf(e.getValue().size()), "falsePercent", percent, "falseIds", String.join(",", e.getValue())));
            pie.add(Store.row(nameKey, e.getKey(), "falsePercent", percent));
        }
        data.put(listKey, list);
        data.put(pieKey, pie);
    }

    private static String field(String table, String key, String id, String field) {
        Map<String, Object> row = Store.first(table, key, id);
        return row == null ? "" : Store.text(row.get(field));
    }

    /** The exercise sets whose best score is under their paper's four stars, the lowest first, with the thresholds up to three and a half. */
    private static List<Object> weak(List<Rec> recs) {
        Map<Object, Rec> best = new LinkedHashMap<>();
        for (Rec x : recs) if (!x.exam && x.rule != null) best.merge(Store.text(x.task.get("busyworkId")), x, (a, b) -> b.score > a.score ? b : a);
        List<Rec> weak = new ArrayList<>();
        for (Rec x : best.values()) if (x.score < Store.number(x.rule.get("fourStar"))) weak.add(x);
        weak.sort(Comparator.comparingDouble(x -> x.score));
        List<Object> out = new ArrayList<>();
        for (Rec x : weak) {
            Map<String, Object> m = Store.row("busyworkId", x.task.get("busyworkId"), "paperId", x.task.get("paperId"), "scheduleName", x.task.get("scheduleName"),
                    "score", String.valueOf(Math.round(x.score)), "classId", x.task.get("classId"));
            for (int i = 0; i < 7; i++) m.put(ExamRoutes.STARS[i], (int) Store.number(x.rule.get(ExamRoutes.STARS[i] + "Star")));
            out.add(m);
        }
        return out;
    }

    /**
     * WRONGQUESTION: the questions answered wrong in the student's records of a textbook's volume from startDate to
     * endDate. flag "2" when those are papers only: falseList and pieList group the papers' wrong questions by type; else
     * "1": the exercise sets' by their title, with the weak points (weakList). falseList2 and pieList2 group the papers'
     * by knowledge point. falseNum counts the wrong questions, trueNum those corrected since, which leave the lists.
     */
    private static Object wrongBook(Request r) {
        Map<String, Object> st = TtRoutes.student(r);
        if (st == null) return TtRoutes.fail("500", "未找到学员信息");
        LocalDate from = date(r.get("startDate", "")), to = date(r.get("endDate", ""));
        List<Rec> recs = new ArrayList<>();
        for (Rec x : records(st.get("stId")))
            if (Store.same(x.task.get("textbookId"), r.get("textbookId")) && Store.same(x.task.get("volumeId"), r.get("volumeId"))
                    && (from == null || !x.day.isBefore(from)) && (to == null || !x.day.isAfter(to))) recs.add(x);
        boolean papers = !recs.isEmpty() && recs.stream().allMatch(x -> x.exam);
        List<String> wrong = wrong(recs, papers), left = uncorrected(wrong, papers ? "examCorrections" : "homeworkCorrections", st.get("stId"));
        Map<String, Object> data = Store.row("flag", papers ? "2" : "1", "falseNum", String.valueOf(wrong.size()), "trueNum", String.valueOf(wrong.size() - left.size()));
        groups(left, papers ? id -> field("examQuestions", "questionId", id, "moduleName").replaceFirst("^[^、]*、", "")
                : id -> field("homeworkQuestions", "id", id, "title"), "typeName", data, "falseList", "pieList");
        groups(uncorrected(wrong(recs, true), "examCorrections", st.get("stId")), id -> field("examKnowledge", "questionId", id, "knowledgeName"),
                "knowledgeName", data, "falseList2", "pieList2");
        data.put("weakList", weak(recs));
        return TtRoutes.ok(data);
    }
}
