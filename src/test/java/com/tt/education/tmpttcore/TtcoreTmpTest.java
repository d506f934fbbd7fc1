package com.tt.education.tmpttcore;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TtcoreTmpTest {
    @Test
    public void inflate() {
        Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        a.setTheme(com.tt.education.R.style.AppTheme);
        int[] ids = {
            com.tt.education.R.layout.item_aicloud,
            com.tt.education.R.layout.item_aiselecttheme,
            com.tt.education.R.layout.item_aitarget,
            com.tt.education.R.layout.item_changes,
            com.tt.education.R.layout.item_cloudcourse,
            com.tt.education.R.layout.item_cloudhistory,
            com.tt.education.R.layout.item_coursetime,
            com.tt.education.R.layout.item_list_exam_test_questions_list,
            com.tt.education.R.layout.item_audio,
            com.tt.education.R.layout.item_history_scene,
            com.tt.education.R.layout.item_historytask,
            com.tt.education.R.layout.item_list_horizontal_task_student_report_task_word_analysis,
            com.tt.education.R.layout.item_maintask,
            com.tt.education.R.layout.item_maincurstu,
            com.tt.education.R.layout.includ_main_task,
            com.tt.education.R.layout.includ_main_tasknew,
            com.tt.education.R.layout.includ_main_test_task,
            com.tt.education.R.layout.item_messageinfo,
            com.tt.education.R.layout.item_message,
            com.tt.education.R.layout.popup_text_item,
            com.tt.education.R.layout.item_practice,
            com.tt.education.R.layout.item_practice_changet,
            com.tt.education.R.layout.item_scene,
            com.tt.education.R.layout.item_scene_changet,
            com.tt.education.R.layout.item_starparadise,
            com.tt.education.R.layout.item_studyability,
            com.tt.education.R.layout.item_study,
            com.tt.education.R.layout.item_studydiligent,
            com.tt.education.R.layout.item_studyreport,
            com.tt.education.R.layout.item_list_task_announcement_preview,
            com.tt.education.R.layout.item_list_task_announcement_preview_answer,
            com.tt.education.R.layout.item_newtaskhistory,
            com.tt.education.R.layout.item_newtask,
            com.tt.education.R.layout.item_taskreport,
            com.tt.education.R.layout.item_trialquestions,
            com.tt.education.R.layout.item_wrongtask,
            com.tt.education.R.layout.item_wrongboruo,
            com.tt.education.R.layout.dialog_signout,
            com.tt.education.R.layout.dialog_answerpower,
            com.tt.education.R.layout.dialog_closetask,
            com.tt.education.R.layout.dialog_correcttask,
            com.tt.education.R.layout.dialog_messagecon,
            com.tt.education.R.layout.dialog_outuser,
            com.tt.education.R.layout.dialog_taskcontinue,
            com.tt.education.R.layout.dialog_time,
            com.tt.education.R.layout.dialog_aianswernew,
            com.tt.education.R.layout.dialog_aibook,
            com.tt.education.R.layout.dialog_aiok,
            com.tt.education.R.layout.dialog_aithemelist,
            com.tt.education.R.layout.dialog_date_picker,
            com.tt.education.R.layout.dialog_image_preview,
            com.tt.education.R.layout.layout_markview,
            com.tt.education.R.layout.layout_markview_start,
            com.tt.education.R.layout.task_fragment,
        };
        int fails = 0;
        for (int id : ids) {
            try {
                LayoutInflater.from(a).inflate(id, new FrameLayout(a), false);
            } catch (Throwable t) {
                fails++;
                System.out.println("TTCORE FAIL " + a.getResources().getResourceEntryName(id) + " " + t);
            }
        }
        System.out.println("TTCORE done fails=" + fails);
    }
}
