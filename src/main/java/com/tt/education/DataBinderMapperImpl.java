/*
 * Maps layout resource ids to binding classes and back. getDataBinder turns a resource id into a
 * local id from 1 to 37 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the one string that layout accepts and builds that layout's binding. getLayoutId goes
 * the other way, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString names four binding variable ids. The constants, the lookup puts, the switch
 * cases and the sKeys entries have to agree, so all of them must change together when a layout is
 * added or removed.
 */
package com.tt.education;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.tt.education.databinding.ActivityAianswerBindingImpl;
import com.tt.education.databinding.ActivityAicloudBindingImpl;
import com.tt.education.databinding.ActivityAiselectthemeBindingImpl;
import com.tt.education.databinding.ActivityAitargetBindingImpl;
import com.tt.education.databinding.ActivityChangesBindingImpl;
import com.tt.education.databinding.ActivityCloudcourseBindingImpl;
import com.tt.education.databinding.ActivityCoursetimeBindingImpl;
import com.tt.education.databinding.ActivityExamTestQuestionsCompletedBindingImpl;
import com.tt.education.databinding.ActivityExercisecorrectsoverBindingImpl;
import com.tt.education.databinding.ActivityExercisesBindingImpl;
import com.tt.education.databinding.ActivityExercisesCorrectBindingImpl;
import com.tt.education.databinding.ActivityExercisesoverBindingImpl;
import com.tt.education.databinding.ActivityHistorysceneBindingImpl;
import com.tt.education.databinding.ActivityHistorytaskBindingImpl;
import com.tt.education.databinding.ActivityHistorytasknewBindingImpl;
import com.tt.education.databinding.ActivityMainBindingImpl;
import com.tt.education.databinding.ActivityMessageinfoBindingImpl;
import com.tt.education.databinding.ActivityMyfeedbackBindingImpl;
import com.tt.education.databinding.ActivityMypermissonBindingImpl;
import com.tt.education.databinding.ActivityPracticeBindingImpl;
import com.tt.education.databinding.ActivityPracticeResultBindingImpl;
import com.tt.education.databinding.ActivityPracticechangetBindingImpl;
import com.tt.education.databinding.ActivitySceneBindingImpl;
import com.tt.education.databinding.ActivityScenechangesBindingImpl;
import com.tt.education.databinding.ActivitySendpwdBindingImpl;
import com.tt.education.databinding.ActivityStarparadiseBindingImpl;
import com.tt.education.databinding.ActivityStudyreportNewBindingImpl;
import com.tt.education.databinding.ActivityTasklistBindingImpl;
import com.tt.education.databinding.ActivityTaskreportBindingImpl;
import com.tt.education.databinding.ActivityTrialquestionsBindingImpl;
import com.tt.education.databinding.ActivityUppwdBindingImpl;
import com.tt.education.databinding.ActivityUserforgetpwdBindingImpl;
import com.tt.education.databinding.ActivityUserloginBindingImpl;
import com.tt.education.databinding.ActivityWrongtaskBindingImpl;
import com.tt.education.databinding.ActivityWxbindBindingImpl;
import com.tt.education.databinding.FragmentAithemeBindingImpl;
import com.tt.education.databinding.InclodMenuBottomBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not one of these layouts". A layout given 0 here would never be
   * bound, and each value must be distinct because it selects exactly one switch case.
   */
  private static final int LAYOUT_ACTIVITYAIANSWER = 1;
  private static final int LAYOUT_ACTIVITYAICLOUD = 2;
  private static final int LAYOUT_ACTIVITYAISELECTTHEME = 3;
  private static final int LAYOUT_ACTIVITYAITARGET = 4;
  private static final int LAYOUT_ACTIVITYCHANGES = 5;
  private static final int LAYOUT_ACTIVITYCLOUDCOURSE = 6;
  private static final int LAYOUT_ACTIVITYCOURSETIME = 7;
  private static final int LAYOUT_ACTIVITYEXAMTESTQUESTIONSCOMPLETED = 8;
  private static final int LAYOUT_ACTIVITYEXERCISECORRECTSOVER = 9;
  private static final int LAYOUT_ACTIVITYEXERCISES = 10;
  private static final int LAYOUT_ACTIVITYEXERCISESCORRECT = 11;
  private static final int LAYOUT_ACTIVITYEXERCISESOVER = 12;
  private static final int LAYOUT_ACTIVITYHISTORYSCENE = 13;
  private static final int LAYOUT_ACTIVITYHISTORYTASK = 14;
  private static final int LAYOUT_ACTIVITYHISTORYTASKNEW = 15;
  private static final int LAYOUT_ACTIVITYMAIN = 16;
  private static final int LAYOUT_ACTIVITYMESSAGEINFO = 17;
  private static final int LAYOUT_ACTIVITYMYFEEDBACK = 18;
  private static final int LAYOUT_ACTIVITYMYPERMISSON = 19;
  private static final int LAYOUT_ACTIVITYPRACTICE = 20;
  private static final int LAYOUT_ACTIVITYPRACTICERESULT = 21;
  private static final int LAYOUT_ACTIVITYPRACTICECHANGET = 22;
  private static final int LAYOUT_ACTIVITYSCENE = 23;
  private static final int LAYOUT_ACTIVITYSCENECHANGES = 24;
  private static final int LAYOUT_ACTIVITYSENDPWD = 25;
  private static final int LAYOUT_ACTIVITYSTARPARADISE = 26;
  private static final int LAYOUT_ACTIVITYSTUDYREPORTNEW = 27;
  private static final int LAYOUT_ACTIVITYTASKLIST = 28;
  private static final int LAYOUT_ACTIVITYTASKREPORT = 29;
  private static final int LAYOUT_ACTIVITYTRIALQUESTIONS = 30;
  private static final int LAYOUT_ACTIVITYUPPWD = 31;
  private static final int LAYOUT_ACTIVITYUSERFORGETPWD = 32;
  private static final int LAYOUT_ACTIVITYUSERLOGIN = 33;
  private static final int LAYOUT_ACTIVITYWRONGTASK = 34;
  private static final int LAYOUT_ACTIVITYWXBIND = 35;
  private static final int LAYOUT_FRAGMENTAITHEME = 36;
  /**
   * 37 is both the highest local id and the number of layouts, which is why both lookup tables
   * below are sized 37.
   */
  private static final int LAYOUT_INCLODMENUBOTTOM = 37;

  /**
   * Keys are R.layout resource ids and values are the local ids above, so 37 entries fill the
   * array without it having to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs a layout's resource id with its local id. If a layout were missing here, the
    // lookup would give 0 and getDataBinder would return null for it even though its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_aianswer, LAYOUT_ACTIVITYAIANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_aicloud, LAYOUT_ACTIVITYAICLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_aiselecttheme, LAYOUT_ACTIVITYAISELECTTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_aitarget, LAYOUT_ACTIVITYAITARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_changes, LAYOUT_ACTIVITYCHANGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_cloudcourse, LAYOUT_ACTIVITYCLOUDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_coursetime, LAYOUT_ACTIVITYCOURSETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_exam_test_questions_completed, LAYOUT_ACTIVITYEXAMTESTQUESTIONSCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_exercisecorrectsover, LAYOUT_ACTIVITYEXERCISECORRECTSOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_exercises, LAYOUT_ACTIVITYEXERCISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_exercises_correct, LAYOUT_ACTIVITYEXERCISESCORRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_exercisesover, LAYOUT_ACTIVITYEXERCISESOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_historyscene, LAYOUT_ACTIVITYHISTORYSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_historytask, LAYOUT_ACTIVITYHISTORYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_historytasknew, LAYOUT_ACTIVITYHISTORYTASKNEW);
    // For example, this put means a call for R.layout.activity_main gets 16 and reaches case
    // LAYOUT_ACTIVITYMAIN.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_messageinfo, LAYOUT_ACTIVITYMESSAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_myfeedback, LAYOUT_ACTIVITYMYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_mypermisson, LAYOUT_ACTIVITYMYPERMISSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_practice, LAYOUT_ACTIVITYPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_practice_result, LAYOUT_ACTIVITYPRACTICERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_practicechanget, LAYOUT_ACTIVITYPRACTICECHANGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_scene, LAYOUT_ACTIVITYSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_scenechanges, LAYOUT_ACTIVITYSCENECHANGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_sendpwd, LAYOUT_ACTIVITYSENDPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_starparadise, LAYOUT_ACTIVITYSTARPARADISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_studyreport_new, LAYOUT_ACTIVITYSTUDYREPORTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_tasklist, LAYOUT_ACTIVITYTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_taskreport, LAYOUT_ACTIVITYTASKREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_trialquestions, LAYOUT_ACTIVITYTRIALQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_uppwd, LAYOUT_ACTIVITYUPPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_userforgetpwd, LAYOUT_ACTIVITYUSERFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_userlogin, LAYOUT_ACTIVITYUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_wrongtask, LAYOUT_ACTIVITYWRONGTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.activity_wxbind, LAYOUT_ACTIVITYWXBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.fragment_aitheme, LAYOUT_FRAGMENTAITHEME);
    // This is the last of 37 puts. Resource ids in one R.layout class are distinct, so no put
    // replaces an earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tt.education.R.layout.inclod_menu_bottom, LAYOUT_INCLODMENUBOTTOM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table gives 0, which skips the whole block and returns null
    // without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the 37 known layouts get this far, so a view of any other layout with no tag never
    // throws here.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared with equals against a String literal, so a tag that is
      // not a String fails every case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched to a binding, so the call
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // There is one case for each local id from 1 to 37. Each case either returns a binding or
      // throws, so a known layout never falls through to the null return.
      switch(localizedLayoutId) {
        // Worked case: R.layout.activity_aianswer maps to 1, so this case runs. The tag
        // "layout/activity_aianswer_0" builds ActivityAianswerBindingImpl, and any other tag
        // throws below.
        case  LAYOUT_ACTIVITYAIANSWER: {
          if ("layout/activity_aianswer_0".equals(tag)) {
            // The binding is built from the caller's component and the root view and returned
            // directly. Nothing is cached, so each call makes a new instance.
            return new ActivityAianswerBindingImpl(component, view);
          }
          // The message ends with the received tag, added by string concatenation, which calls the
          // tag's toString().
          throw new IllegalArgumentException("The tag for activity_aianswer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAICLOUD: {
          if ("layout/activity_aicloud_0".equals(tag)) {
            return new ActivityAicloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aicloud is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAISELECTTHEME: {
          if ("layout/activity_aiselecttheme_0".equals(tag)) {
            return new ActivityAiselectthemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aiselecttheme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAITARGET: {
          if ("layout/activity_aitarget_0".equals(tag)) {
            return new ActivityAitargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aitarget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGES: {
          // Every case has this shape: one equals test against a literal tag, a constructor call
          // on a match, and an IllegalArgumentException naming the layout otherwise.
          if ("layout/activity_changes_0".equals(tag)) {
            return new ActivityChangesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_changes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDCOURSE: {
          if ("layout/activity_cloudcourse_0".equals(tag)) {
            return new ActivityCloudcourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloudcourse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSETIME: {
          if ("layout/activity_coursetime_0".equals(tag)) {
            return new ActivityCoursetimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coursetime is invalid. Received: " + tag);
        }
        // The tag keeps the layout file's underscores, as in
        // "layout/activity_exam_test_questions_completed_0", while the constant name drops them.
        // Only the string is compared with the view's tag.
        case  LAYOUT_ACTIVITYEXAMTESTQUESTIONSCOMPLETED: {
          if ("layout/activity_exam_test_questions_completed_0".equals(tag)) {
            return new ActivityExamTestQuestionsCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_test_questions_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISECORRECTSOVER: {
          if ("layout/activity_exercisecorrectsover_0".equals(tag)) {
            return new ActivityExercisecorrectsoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercisecorrectsover is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISES: {
          if ("layout/activity_exercises_0".equals(tag)) {
            return new ActivityExercisesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercises is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISESCORRECT: {
          if ("layout/activity_exercises_correct_0".equals(tag)) {
            return new ActivityExercisesCorrectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercises_correct is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISESOVER: {
          if ("layout/activity_exercisesover_0".equals(tag)) {
            return new ActivityExercisesoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercisesover is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYSCENE: {
          if ("layout/activity_historyscene_0".equals(tag)) {
            return new ActivityHistorysceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_historyscene is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYTASK: {
          if ("layout/activity_historytask_0".equals(tag)) {
            return new ActivityHistorytaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_historytask is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYTASKNEW: {
          if ("layout/activity_historytasknew_0".equals(tag)) {
            return new ActivityHistorytasknewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_historytasknew is invalid. Received: " + tag);
        }
        // Case for local id 16. The same tag string appears in InnerLayoutIdLookup next to
        // R.layout.activity_main, so this check and getLayoutId agree.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEINFO: {
          if ("layout/activity_messageinfo_0".equals(tag)) {
            return new ActivityMessageinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_messageinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFEEDBACK: {
          if ("layout/activity_myfeedback_0".equals(tag)) {
            return new ActivityMyfeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myfeedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPERMISSON: {
          if ("layout/activity_mypermisson_0".equals(tag)) {
            return new ActivityMypermissonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mypermisson is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTICE: {
          if ("layout/activity_practice_0".equals(tag)) {
            return new ActivityPracticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTICERESULT: {
          if ("layout/activity_practice_result_0".equals(tag)) {
            return new ActivityPracticeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practice_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTICECHANGET: {
          if ("layout/activity_practicechanget_0".equals(tag)) {
            return new ActivityPracticechangetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practicechanget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENE: {
          if ("layout/activity_scene_0".equals(tag)) {
            return new ActivitySceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENECHANGES: {
          if ("layout/activity_scenechanges_0".equals(tag)) {
            return new ActivityScenechangesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scenechanges is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDPWD: {
          if ("layout/activity_sendpwd_0".equals(tag)) {
            return new ActivitySendpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sendpwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARPARADISE: {
          if ("layout/activity_starparadise_0".equals(tag)) {
            return new ActivityStarparadiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_starparadise is invalid. Received: " + tag);
        }
        // The tag "layout/activity_studyreport_new_0" goes with the class
        // ActivityStudyreportNewBindingImpl. Only the tag is checked against the view.
        case  LAYOUT_ACTIVITYSTUDYREPORTNEW: {
          if ("layout/activity_studyreport_new_0".equals(tag)) {
            return new ActivityStudyreportNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_studyreport_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKLIST: {
          if ("layout/activity_tasklist_0".equals(tag)) {
            return new ActivityTasklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tasklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKREPORT: {
          if ("layout/activity_taskreport_0".equals(tag)) {
            return new ActivityTaskreportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_taskreport is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIALQUESTIONS: {
          if ("layout/activity_trialquestions_0".equals(tag)) {
            return new ActivityTrialquestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trialquestions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPPWD: {
          if ("layout/activity_uppwd_0".equals(tag)) {
            return new ActivityUppwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uppwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFORGETPWD: {
          if ("layout/activity_userforgetpwd_0".equals(tag)) {
            return new ActivityUserforgetpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userforgetpwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLOGIN: {
          if ("layout/activity_userlogin_0".equals(tag)) {
            return new ActivityUserloginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userlogin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRONGTASK: {
          if ("layout/activity_wrongtask_0".equals(tag)) {
            return new ActivityWrongtaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wrongtask is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXBIND: {
          if ("layout/activity_wxbind_0".equals(tag)) {
            return new ActivityWxbindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wxbind is invalid. Received: " + tag);
        }
        // The fragment layout follows the same rule as the activity layouts, with the same
        // "layout/" prefix on its tag.
        case  LAYOUT_FRAGMENTAITHEME: {
          if ("layout/fragment_aitheme_0".equals(tag)) {
            return new FragmentAithemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_aitheme is invalid. Received: " + tag);
        }
        // Last case, local id 37. Its tag is the same string that sKeys maps back to
        // R.layout.inclod_menu_bottom.
        case  LAYOUT_INCLODMENUBOTTOM: {
          if ("layout/inclod_menu_bottom_0".equals(tag)) {
            return new InclodMenuBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inclod_menu_bottom is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts that are not in the table, because every case above returns or
    // throws.
    return null;
  }

  /**
   * Multi-view variant. It reads only views[0]'s tag, and its switch lists no layouts, so for any
   * input it returns null or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so index 0 is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view method: an unknown layout returns null without
    // its tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag still throws here, even though no case below
        // builds a binding.
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so control always leaves the switch and returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value an unknown tag gives below.
    if (tag == null) {
      return 0;
    }
    // This is the first access to InnerLayoutIdLookup, so it runs that class's static initializer.
    // The table is therefore built on the first getLayoutId call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so a missing key becomes 0. For example,
    // "layout/activity_main_0" returns R.layout.activity_main, and an unknown tag returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 3 return their names. Any other id returns null, which is what SparseArray.get
    // returns for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds binding variable names by id. Like InnerLayoutIdLookup, it is initialized on first
   * access, which here is the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 4 fits the four entries put below without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // The keys are the consecutive ints 0 to 3. SparseArray keeps its keys sorted and finds them
      // by binary search.
      sKeys.put(0, "_all");
      sKeys.put(1, "itemEventHandler");
      sKeys.put(2, "model");
      sKeys.put(3, "viewHolder");
    }
  }

  /**
   * The reverse of the switch's tag checks: each tag that getDataBinder accepts maps back to its
   * R.layout resource id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, a capacity of 37 becomes a 64-slot table with a resize
     * threshold of 48, so the 37 puts below never cause a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Keys here must equal the strings tested in getDataBinder. If one differed, getLayoutId
      // would return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_aianswer_0", com.tt.education.R.layout.activity_aianswer);
      sKeys.put("layout/activity_aicloud_0", com.tt.education.R.layout.activity_aicloud);
      sKeys.put("layout/activity_aiselecttheme_0", com.tt.education.R.layout.activity_aiselecttheme);
      sKeys.put("layout/activity_aitarget_0", com.tt.education.R.layout.activity_aitarget);
      sKeys.put("layout/activity_changes_0", com.tt.education.R.layout.activity_changes);
      sKeys.put("layout/activity_cloudcourse_0", com.tt.education.R.layout.activity_cloudcourse);
      sKeys.put("layout/activity_coursetime_0", com.tt.education.R.layout.activity_coursetime);
      sKeys.put("layout/activity_exam_test_questions_completed_0", com.tt.education.R.layout.activity_exam_test_questions_completed);
      sKeys.put("layout/activity_exercisecorrectsover_0", com.tt.education.R.layout.activity_exercisecorrectsover);
      sKeys.put("layout/activity_exercises_0", com.tt.education.R.layout.activity_exercises);
      sKeys.put("layout/activity_exercises_correct_0", com.tt.education.R.layout.activity_exercises_correct);
      sKeys.put("layout/activity_exercisesover_0", com.tt.education.R.layout.activity_exercisesover);
      sKeys.put("layout/activity_historyscene_0", com.tt.education.R.layout.activity_historyscene);
      sKeys.put("layout/activity_historytask_0", com.tt.education.R.layout.activity_historytask);
      sKeys.put("layout/activity_historytasknew_0", com.tt.education.R.layout.activity_historytasknew);
      // For example, getLayoutId("layout/activity_main_0") returns the resource id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 16, so a round trip through both tables leads back to
      // the same case.
      sKeys.put("layout/activity_main_0", com.tt.education.R.layout.activity_main);
      sKeys.put("layout/activity_messageinfo_0", com.tt.education.R.layout.activity_messageinfo);
      sKeys.put("layout/activity_myfeedback_0", com.tt.education.R.layout.activity_myfeedback);
      sKeys.put("layout/activity_mypermisson_0", com.tt.education.R.layout.activity_mypermisson);
      sKeys.put("layout/activity_practice_0", com.tt.education.R.layout.activity_practice);
      sKeys.put("layout/activity_practice_result_0", com.tt.education.R.layout.activity_practice_result);
      sKeys.put("layout/activity_practicechanget_0", com.tt.education.R.layout.activity_practicechanget);
      sKeys.put("layout/activity_scene_0", com.tt.education.R.layout.activity_scene);
      sKeys.put("layout/activity_scenechanges_0", com.tt.education.R.layout.activity_scenechanges);
      sKeys.put("layout/activity_sendpwd_0", com.tt.education.R.layout.activity_sendpwd);
      sKeys.put("layout/activity_starparadise_0", com.tt.education.R.layout.activity_starparadise);
      sKeys.put("layout/activity_studyreport_new_0", com.tt.education.R.layout.activity_studyreport_new);
      sKeys.put("layout/activity_tasklist_0", com.tt.education.R.layout.activity_tasklist);
      sKeys.put("layout/activity_taskreport_0", com.tt.education.R.layout.activity_taskreport);
      sKeys.put("layout/activity_trialquestions_0", com.tt.education.R.layout.activity_trialquestions);
      sKeys.put("layout/activity_uppwd_0", com.tt.education.R.layout.activity_uppwd);
      sKeys.put("layout/activity_userforgetpwd_0", com.tt.education.R.layout.activity_userforgetpwd);
      sKeys.put("layout/activity_userlogin_0", com.tt.education.R.layout.activity_userlogin);
      sKeys.put("layout/activity_wrongtask_0", com.tt.education.R.layout.activity_wrongtask);
      sKeys.put("layout/activity_wxbind_0", com.tt.education.R.layout.activity_wxbind);
      sKeys.put("layout/fragment_aitheme_0", com.tt.education.R.layout.fragment_aitheme);
      // This is the last of 37 entries, matching the HashMap's capacity and the highest local id.
      sKeys.put("layout/inclod_menu_bottom_0", com.tt.education.R.layout.inclod_menu_bottom);
    }
  }
}
