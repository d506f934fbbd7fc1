/*
 * Robolectric tests check the task report's AI list and monthly charts and the wrong-question
 * book, against stub server data loaded from a JSON resource before each test. records resets the
 * server, sets Robolectric's clock to now so rows dated relative to today match LocalDate.now,
 * appends each resource table's rows to the Store and logs in. pick opens a dropdown and chooses
 * one of its rows, line and pie read the first data set of a chart, and post sends an extra record
 * to the stub server before a screen loads it.
 */
package com.tt.education.report;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.activity.exercises.ExercisesActivity;
import com.tt.education.activity.exercises.TaskAddRecord;
import com.tt.education.activity.exercises.cont.ExercisesCorrectActivity;
import com.tt.education.activity.home.TaskReportActivity;
import com.tt.education.activity.home.WrongTaskActivity;
import com.tt.education.javabean.MainTaskNewBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static com.tt.education.TestSupport.row;
import static com.tt.education.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task report and the wrong-question book, from the records in src/test/resources/report/55-records.json
 * (the start runner's seed copy): an exercise set of task 590 44 days ago and of task 600 today (textbook 1, volume 1),
 * a paper of task 591 today (volume 2), a finished AI exercise two days ago.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void records() throws Exception {
        stubserver.StubServer.reset();
        // Robolectric's clock would otherwise start in 1970, and the month and day labels compared
        // below use the real date.
        SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        // The resource maps a Store table name to its rows; addAll appends them to the tables the
        // reset just filled.
        Map<String, List<Map<String, Object>>> rows = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/report/55-records.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {
                }.getType());
        rows.forEach((table, r) -> Store.table(table).addAll(r));
        TestSupport.logIn("13800000000", "123456");
    }

    /** Picks a row of the dropdown a button opens, as a tap on it does. */
    private static void pick(Activity a, int button, int at) throws InterruptedException {
        a.findViewById(button).performClick();
        // The dropdown is the latest popup window the app opened, and its list is lv_popopwindow.
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popopwindow);
        // The row view comes from the adapter itself, and both position and id are at, as a tap on
        // that row passes them.
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, at);
        TestSupport.settle();
    }

    private static List<Entry> line(Activity a, int id) {
        // Only the first data set is read; each chart here plots one line.
        return ((com.github.mikephil.charting.data.LineDataSet) ((LineChart) a.findViewById(id)).getLineData().getDataSets().get(0)).getValues();
    }

    @Test
    public void taskReport_aiList_thenMonthChartsOfTheLatestTextbook() throws Exception {
        TaskReportActivity report = TestSupport.start(TaskReportActivity.class, null);
        View ai = row(report.findViewById(R.id.recyclerView), 0);
        assertEquals("Thank you", ((TextView) ai.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("2", ((TextView) ai.findViewById(R.id.tvNumTime)).getText().toString()); // 75 s spoken
        assertEquals(LocalDate.now().minusDays(2).toString(), ((TextView) ai.findViewById(R.id.tvTime)).getText().toString());

        // The history tab switches to the month view, labelled with the current year and month.
        report.findViewById(R.id.txt_history).performClick();
        assertEquals(YearMonth.now().toString(), ((TextView) report.findViewById(R.id.linTask).findViewById(R.id.tvTime)).getText().toString());
        assertEquals("人教PEP英语", text(report, R.id.tvBook)); // the textbook of the newest record, not the list's first
        assertEquals("18", text(report, R.id.tvTaskNum)); // 5 questions of the set, 13 of the paper
        assertEquals("20分钟", text(report, R.id.tvTimeMax));
        assertEquals(6, ((RatingBar) report.findViewById(R.id.ratingScort)).getProgress()); // (62 + 93 / 124) / 2 = 69: three stars
        // The answered-count line has six monthly points with the current month last at 18; the
        // 44-day-old record's point is found by stepping back from index 5 by the month count
        // between its date and now, and holds 4.
        List<Entry> answered = line(report, R.id.line_chart_total_answers_number);
        assertEquals(6, answered.size());
        assertEquals(18f, answered.get(5).getY(), 0);
        assertEquals(4f, answered.get(5 - (int) YearMonth.from(LocalDate.now().minusDays(44)).until(YearMonth.now(), java.time.temporal.ChronoUnit.MONTHS)).getY(), 0);

        pick(report, R.id.btnBook, 0); // 新概念英语: nothing done in it
        assertEquals("0", text(report, R.id.tvTaskNum));
        assertEquals(0, ((RatingBar) report.findViewById(R.id.ratingScort)).getProgress());
    }

    /** The charts' data from REPORTLIST: averages drawn at a twentieth (0-5 stars), markers, the speech radars by month. */
    @Test
    public void reportCharts_averageScaledToStars_markers_radarMonths() throws Exception {
        TaskAddRecord.AnswerJsonBean.AnswerDetailBean word = new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(1, "word", "red", "", "", "90", "80", "70", "", "", "", "80");
        post("/student/homeworkstudentbusywork/addRecord", new TaskAddRecord("1001", "1", "11", "602", "1", "", "", "60", "80", "", "702",
                Collections.singletonList(new TaskAddRecord.AnswerJsonBean("8004", "4", "1", "", "80", "60", "0", "1", Collections.singletonList(word)))));
        TaskReportActivity report = TestSupport.start(TaskReportActivity.class, null);
        report.findViewById(R.id.txt_history).performClick();
        TestSupport.settle();
        LineChart average = report.findViewById(R.id.line_chart_average);
        List<Entry> points = line(report, R.id.line_chart_average);
        assertEquals(72 * 0.05f, points.get(5).getY(), 0.001); // (62 + 80 + 93 / 124) / 3 = 72: 3.6 on the star axis
        // The chart's marker is read from its private field and refreshed with the last point, as
        // a tap on that point does.
        MarkerView stars = ReflectionHelpers.getField(average, "marker");
        stars.refreshContent(points.get(5), null);
        assertEquals(7, ((RatingBar) stars.findViewById(R.id.ratingScort)).getProgress()); // 72 >= 70: three and a half
        assertEquals("年月：" + YearMonth.now(), ((TextView) stars.findViewById(R.id.tv_date)).getText().toString());
        LineChart answered = report.findViewById(R.id.line_chart_total_answers_number);
        MarkerView count = ReflectionHelpers.getField(answered, "marker");
        count.refreshContent(line(report, R.id.line_chart_total_answers_number).get(5), null);
        // The count marker shows 19: the 18 seeded answers plus the one posted above.
        assertEquals("数据：19", ((TextView) count.findViewById(R.id.tv_value)).getText().toString());

        RadarChart radar = report.findViewById(R.id.radar_chart_word_analysis);
        assertEquals("发音\n90分", radar.getXAxis().getValueFormatter().getFormattedValue(0)); // the newest month first
        com.tt.education.widge.HorizontalListView months = report.findViewById(R.id.wordList);
        // Two months are listed; picking the list's first month replaces the radar labels with
        // that month's scores of 70, 60 and 50.
        assertEquals(2, months.getAdapter().getCount());
        months.performItemClick(months.getAdapter().getView(0, null, months), 0, 0);
        TestSupport.settle();
        assertEquals(Arrays.asList("发音\n70分", "音素\n60分", "重音\n50分"), Arrays.asList(radar.getXAxis().getValueFormatter().getFormattedValue(0),
                radar.getXAxis().getValueFormatter().getFormattedValue(1), radar.getXAxis().getValueFormatter().getFormattedValue(2)));

        // With the set records gone only papers remain, so after picking textbook row 1 the speech
        // section is hidden and the count is the paper's 13.
        Store.table("homeworkRecords").clear(); // papers only: flag 2, no speech analysis
        pick(report, R.id.btnBook, 1);
        assertEquals(View.GONE, report.findViewById(R.id.voicetext).getVisibility());
        assertEquals("13", text(report, R.id.tvTaskNum));
    }

    private static void post(String path, Object body) throws Exception {
        // Sends the body as JSON with a plain POST to the stub server, outside the app's own
        // client.
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.study.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        // The call only counts as stored when the reply text holds a quoted "200".
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"200\""));
    }

    private static List<PieEntry> pie(Activity a, int id) {
        // The pie's data is read from the chart's private data field by reflection, and only its
        // first data set.
        PieData data = ReflectionHelpers.getField(a.findViewById(id), "data");
        return data.getDataSets().get(0).getValues();
    }

    @Test
    public void wrongBook_papersByKnowledge_thenSetsByType_openTheirScreens() throws Exception {
        WrongTaskActivity book = TestSupport.start(WrongTaskActivity.class, null);
        // The total is read only after it reaches 6, because the query goes out once the default
        // volume is known.
        TestSupport.until(() -> "总错题：6".equals(text(book, R.id.tvCuoti))); // one query, sent once the default volume is known
        assertEquals("人教PEP英语", text(book, R.id.tvBtn1)); // the newest record's textbook and volume: the paper
        assertEquals("三年级下册", text(book, R.id.tvBtn2));
        book.findViewById(R.id.btn1).performClick();
        PopupWindow books = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = books.getContentView().findViewById(R.id.lv_popopwindow);
        int marked = book.getResources().getColor(R.color.blue_0c73fb);
        // In the textbook popup the selected textbook, id 1 in row 1, gets the marked blue color
        // and row 0 does not; dismissing the popup leaves the total unchanged.
        assertEquals(marked, ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_popup_text)).getCurrentTextColor()); // textbook id 1 is row 1
        assertTrue(marked != ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_popup_text)).getCurrentTextColor());
        books.dismiss();
        assertEquals("总错题：6", text(book, R.id.tvCuoti));
        List<PieEntry> points = pie(book, R.id.pie_chart_all_Exam);
        assertEquals("动物", points.get(1).label);
        assertEquals(50f, points.get(1).getY(), 0.01); // 9003, 9009, 9012 of six
        // The second knowledge row's count opens ExamAnswerSheetActivity with its three question
        // ids joined by commas and type wrongTask.
        row(book.findViewById(R.id.recyclerviewExam), 1).findViewById(R.id.tvNum).performClick();
        Intent sheet = shadowOf(book).getNextStartedActivity();
        assertEquals(ExamAnswerSheetActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("9003,9009,9012", sheet.getStringExtra("questionIds"));
        assertEquals("wrongTask", sheet.getStringExtra("isTaskType"));

        pick(book, R.id.btn2, 0); // 三年级上册: the sets
        // After picking volume row 0 the book shows sets: 3 wrong questions over three pie types,
        // and the second type row opens ExercisesCorrectActivity for question 8114 in volume 1.
        assertEquals("总错题：3", text(book, R.id.tvCuoti));
        assertEquals(3, pie(book, R.id.pie_chart_all).size());
        row(book.findViewById(R.id.recyclerviewCuoti), 1).findViewById(R.id.tvNum).performClick();
        Intent correct = shadowOf(book).getNextStartedActivity();
        assertEquals(ExercisesCorrectActivity.class.getName(), correct.getComponent().getClassName());
        assertEquals("8114", correct.getStringExtra("falseIds"));
        assertEquals("1", correct.getStringExtra("volumeId"));
        // The first weak-point row shows progress 6, and its go button opens ExercisesActivity
        // with typeTask 2 and a task bean for set 600 and paper 700.
        View weak = row(book.findViewById(R.id.recyclerviewBoruo), 0);
        assertEquals(6, ((RatingBar) weak.findViewById(R.id.ratingBar)).getProgress()); // 62 of a set scored up to 3.5 stars
        weak.findViewById(R.id.btn_go).performClick();
        Intent practice = shadowOf(book).getNextStartedActivity();
        assertEquals(ExercisesActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("2", practice.getStringExtra("typeTask"));
        MainTaskNewBean task = (MainTaskNewBean) practice.getSerializableExtra("taskBean");
        assertEquals("600", task.getBusyworkId());
        assertEquals("700", task.getPaperId());
    }

    /** Corrections (stored by the correcting jobs) count as corrected and leave the lists; the pie shares follow. */
    @Test
    public void wrongBook_correctedQuestionsLeaveTheLists() throws Exception {
        // Corrections are added to the Store before the screen opens, so its first query already
        // counts them.
        Store.table("homeworkCorrections").add(Map.<String, Object>of("studentId", "1001", "questionId", "8114"));
        Store.table("examCorrections").add(Map.<String, Object>of("studentId", "1001", "questionId", "9009"));
        WrongTaskActivity book = TestSupport.start(WrongTaskActivity.class, null);
        TestSupport.until(() -> "订正数：1".equals(text(book, R.id.tvDingzheng))); // one query, sent once the default volume is known
        assertEquals("订正数：1", text(book, R.id.tvDingzheng));
        // One of the six paper questions is corrected, so the second slice covers 2 of 5 remaining
        // questions, 40 percent.
        assertEquals(40f, pie(book, R.id.pie_chart_all_Exam).get(1).getY(), 0.01); // 9003, 9012 of five left
        pick(book, R.id.btn2, 0);
        // For the sets the total stays 3 while 8114 counts as corrected, so the list keeps 2 rows
        // and the first pie slice is 50 percent.
        assertEquals("总错题：3", text(book, R.id.tvCuoti));
        assertEquals("订正数：1", text(book, R.id.tvDingzheng));
        assertEquals(2, ((RecyclerView) book.findViewById(R.id.recyclerviewCuoti)).getAdapter().getItemCount());
        assertEquals(50f, pie(book, R.id.pie_chart_all).get(0).getY(), 0.01);
    }
}
