package com.tt.education.activity.exercises.cont;

import android.util.Log;
import android.view.View;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.view.GestureViewListener;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds each question's layout by its type id and keeps the bean and the built view in two maps
 * keyed by exNum.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    ActivityExercisesCorrectBinding binding;

    Map<Integer, View> mapTaskView;
    public Map<Integer, TaskInfoBean> map_Task; //所有数据

    private Boolean autoNextBoolean; //左上任务切换时能否自动下一题切开关

    public int exNum;

    /**
     * 创建题型布局
     * @param taskInfoBean
     */
    private void sendView(TaskInfoBean taskInfoBean) {
        try {
            // Both task07 widgets are hidden on every load so they don't stay visible from an
            // earlier type-7 question; only case 7 shows the label again, and linTask07 is never
            // made visible here.
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            Log.i("加载布局", taskInfoBean.getQuestionTypeId() + "---" + exNum);
            // The bean is stored before any JSON is parsed, so if parsing fails, map_Task still
            // has the entry but mapTaskView does not.
            map_Task.put(exNum,taskInfoBean);
            JSONObject questionContent = getQuestionContent(); //获取题目信息
            // Every type parses this, even types that never read content_vice, so malformed
            // content stops layout creation for any question type.
            JSONObject content_vice = new JSONObject(taskInfoBean.getQuestionContent()); //获取题目信息
            // Switching on a String throws NullPointerException when the type id is null, and only
            // JSONException is caught below.
            switch (taskInfoBean.getQuestionTypeId()) {
                case "1":
                    mapTaskView.put(exNum,task01());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "2":
                    mapTaskView.put(exNum,task02());
                    // A missing isNeedAnswer key throws JSONException after the view is stored, so
                    // sendMainUiMap is skipped for this question.
                    if(content_vice.getString("isNeedAnswer").equals("1")){
                        sendMainUiMap(taskInfoBean,false,true);
                    }else{
                        sendMainUiMap(taskInfoBean,false,false);
                    }

                    break;
                case "3":
                    mapTaskView.put(exNum,task03());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "4":
                    mapTaskView.put(exNum,task04());
                    sendMainUiMap(taskInfoBean,true,true);
                    break;
                case "5":
                    mapTaskView.put(exNum,task05());
                    // A missing titleSound key throws JSONException here too; the view is already
                    // stored, but the main UI state is never sent.
                    if(!questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,true,true);
                    }else{
                        sendMainUiMap(taskInfoBean,false,true);
                    }

                    break;
                case "6":
                    mapTaskView.put(exNum,task06());
                    sendMainUiMap(taskInfoBean,false,true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    mapTaskView.put(exNum,task07());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "8":
                    mapTaskView.put(exNum,task08());
                    if(!questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,true,false);
                    }else{
                        sendMainUiMap(taskInfoBean,false,false);
                    }

                    break;
                case "9":
                    mapTaskView.put(exNum,task09());
                    if(questionContent.getString("layout").equals("1")){
                        sendMainUiMap(taskInfoBean,true,false);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false);
                    }
                    break;
                case "10":
                    mapTaskView.put(exNum,task10());
                    if(questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,false,false);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false);
                    }
                    break;

                case "11":
                    mapTaskView.put(exNum,task11());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;

                case "12":
                    mapTaskView.put(exNum,task12());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "13":
                    mapTaskView.put(exNum,task13());
                    // Types 13, 15 and 20 to 24 use the four-argument sendMainUiMap overload; all
                    // other types use the three-argument one.
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;

                case "14":
                    mapTaskView.put(exNum,task14());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;

                case "15":
                    mapTaskView.put(exNum,task15());
                    if(questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,false,false,true);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false,true);
                    }
                    break;

                case "16":
                    mapTaskView.put(exNum,task16());
                    sendMainUiMap(taskInfoBean,true,true);
                    break;

                case "17":
                    mapTaskView.put(exNum,task17());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "18":
                    // sendView never sets this back to true; only a type-2 question without a
                    // required answer in sendViewTopTask does.
                    autoNextBoolean = false;
                    mapTaskView.put(exNum,task18());
                    sendMainUiMap(taskInfoBean,false,true);
                    break;

                case "19":
                    mapTaskView.put(exNum,task19());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;

                case "20":
                    mapTaskView.put(exNum,task20());
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;

                case "21":
                    mapTaskView.put(exNum,task21());
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;

                case "22":
                    mapTaskView.put(exNum,task22());

                    if(questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,false,false,true);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false,true);
                    }
                    break;

                case "23":
                    mapTaskView.put(exNum,task23());
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;

                case "24":
                    mapTaskView.put(exNum,task24());
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;

                case "25":
                    mapTaskView.put(exNum,task25());

                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "26":
                    mapTaskView.put(exNum,task26());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "27":
                    mapTaskView.put(exNum,task27());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "28":
                    mapTaskView.put(exNum,task28());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                default:
                    // Unknown types show a toast, but their bean has already been stored in
                    // map_Task and no view is stored.
                    toast("题型不存在");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 只按题型发送主界面状态，不重新创建题型布局
     * @param taskInfoBean
     */
    private void sendViewTopTask(TaskInfoBean taskInfoBean) {
        try {
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            JSONObject questionContent = getQuestionContent(); //获取题目信息
            JSONObject content_vice = new JSONObject(taskInfoBean.getQuestionContent());
            switch (taskInfoBean.getQuestionTypeId()) {
                case "1":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "2":
                    if(content_vice.getString("isNeedAnswer").equals("1")){
                        sendMainUiMap(taskInfoBean,false,true);
                    }else{
                        sendMainUiMap(taskInfoBean,false,false);
                        // This is the only place the auto-next flag is set to true, so it stays
                        // false after a type 18 until a type-2 question without a required answer
                        // comes through here.
                        autoNextBoolean = true;
                    }
                    break;
                case "3":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "4":
                    sendMainUiMap(taskInfoBean,true,true);
                    break;
                case "5":
                    if(!questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,true,true);
                    }else{
                        sendMainUiMap(taskInfoBean,false,true);
                    }
                    break;
                case "6":
                    sendMainUiMap(taskInfoBean,false,true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "8":
                    if(!questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,true,false);
                    }else{
                        sendMainUiMap(taskInfoBean,false,false);
                    }
                    break;
                case "9":
                    if(questionContent.getString("layout").equals("1")){
                        sendMainUiMap(taskInfoBean,true,false);
                    }else{
                        sendMainUiMap(taskInfoBean,false,false);
                    }
                    break;
                case "10":
                    if(questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,false,false);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false);
                    }
                    break;
                case "11":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "12":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "13":
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;
                case "14":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "15":
                    if(questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,false,false,true);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false,true);
                    }
                    break;
                case "16":
                    sendMainUiMap(taskInfoBean,true,true);
                    break;
                case "17":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                // Keep the flag change in step with the matching case in sendView; both turn
                // auto-next off for type 18.
                case "18":
                    autoNextBoolean = false;
                    sendMainUiMap(taskInfoBean,false,true);
                    break;
                case "19":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否禁用界面的方法
     *
     */
    private void enabledBtn(boolean t) {
        binding.btnNext.setEnabled(t);
        binding.btnRecording.setEnabled(t);
        binding.btnStartMyAudio.setEnabled(t);
        binding.btnAnswer.setEnabled(t);
        binding.btnStartAudio.setEnabled(t);
        binding.tvTimeDouble.setEnabled(t);
        binding.seekbarAudio.setEnabled(t);
        binding.seekbarAudioTask07.setEnabled(t);
        binding.btnStartAudioTask07.setEnabled(t);
        binding.tvTimeDoubleTask07.setEnabled(t);
    }

}
