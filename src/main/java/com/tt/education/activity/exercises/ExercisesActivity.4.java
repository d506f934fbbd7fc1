package com.tt.education.activity.exercises;

import android.util.Log;
import android.view.View;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.view.GestureViewListener;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 习题界面
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    /**
     * DataBinding
     */
    ActivityExercisesBinding binding;
    /**
     * 已绘制的View，键为 exNum
     */
    Map<Integer, View> mapTaskView;
    /**
     * 自动跳转下一题的开关
     */
    private Boolean autoNextBoolean;

    /**
     * 当前小题序号，作为 map_Task 和 mapTaskView 的键
     */
    public int exNum;

    /**
     * 按 exNum 存放的题目数据
     */
    public Map<Integer, TaskInfoBean> map_Task;

    /**
     * Builds the view for the current question and stores it and its bean under exNum, then sets
     * up the main UI by type. exNum must already point at this question, since both maps are keyed
     * by it and an existing entry is overwritten.
     */
    private void sendView(TaskInfoBean bean) {
        try {
            //1.初始化
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            Log.i("加载布局", bean.getQuestionTypeId() + "---" + exNum);
            // The bean is stored before any JSON is parsed. If parsing below throws, map_Task
            // still holds it for exNum while mapTaskView gets no entry.
            map_Task.put(exNum, bean);
            JSONObject arryaMainJson = getQuestionContent();
            // Only type 2 reads this per-question JSON, and the other branches read the shared
            // content from getQuestionContent(). Content that is not valid JSON throws here and
            // skips the whole switch.
            JSONObject arrayJson = new JSONObject(bean.getQuestionContent());

            //2.加载布局
            switch (bean.getQuestionTypeId()) {
                case "1":
                    mapTaskView.put(exNum, task01());
                    sendMainUiMap(bean, true, false);
                    break;
                case "2":
                    mapTaskView.put(exNum, task02());
                    // 判断 isNeedAnswer 是否为 1
                    if (arrayJson.getString("isNeedAnswer").equals("1")) {
                        sendMainUiMap(bean, false, true);
                    } else {
                        sendMainUiMap(bean, false, false);
                    }
                    break;
                case "3":
                    mapTaskView.put(exNum, task03());
                    sendMainUiMap(bean, true, false);
                    break;
                case "4":
                    mapTaskView.put(exNum, task04());
                    sendMainUiMap(bean, true, true);
                    break;
                case "5":
                    mapTaskView.put(exNum, task05());
                    if (!arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, true, true);
                    } else {
                        sendMainUiMap(bean, false, true);
                    }
                    break;
                case "6":
                    mapTaskView.put(exNum, task06());
                    sendMainUiMap(bean, false, true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    mapTaskView.put(exNum, task07());
                    sendMainUiMap(bean, true, false);
                    break;
                case "8":
                    mapTaskView.put(exNum, task08());
                    if (!arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, true, false);
                    } else {
                        sendMainUiMap(bean, false, false);
                    }
                    break;
                case "9":
                    mapTaskView.put(exNum, task09());
                    if (arryaMainJson.getString("layout").equals("1")) {
                        sendMainUiMap(bean, true, false);
                    } else {
                        sendMainUiMap(bean, true, false);
                    }
                    break;
                case "10":
                    mapTaskView.put(exNum, task10());
                    if (arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, false, false);
                    } else {
                        sendMainUiMap(bean, true, false);
                    }
                    break;
                case "11":
                    mapTaskView.put(exNum, task11());
                    sendMainUiMap(bean, true, false);
                    break;
                case "12":
                    mapTaskView.put(exNum, task12());
                    sendMainUiMap(bean, true, false);
                    break;
                case "13":
                    mapTaskView.put(exNum, task13());
                    // Types 13, 15 and 20 to 24 use the four-argument sendMainUiMap and always
                    // pass true as the last flag.
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "14":
                    mapTaskView.put(exNum, task14());
                    sendMainUiMap(bean, true, false);
                    break;
                case "15":
                    mapTaskView.put(exNum, task15());
                    if (arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, false, false, true);
                    } else {
                        sendMainUiMap(bean, true, false, true);
                    }
                    break;
                case "16":
                    mapTaskView.put(exNum, task16());
                    sendMainUiMap(bean, true, true);
                    break;
                case "17":
                    mapTaskView.put(exNum, task17());
                    sendMainUiMap(bean, true, false);
                    break;
                case "18":
                    mapTaskView.put(exNum, task18());
                    sendMainUiMap(bean, false, true);
                    break;
                case "19":
                    mapTaskView.put(exNum, task19());
                    sendMainUiMap(bean, true, false);
                    break;
                case "20":
                    mapTaskView.put(exNum, task20());
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "21":
                    mapTaskView.put(exNum, task21());
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "22":
                    mapTaskView.put(exNum, task22());
                    if (arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, false, false, true);
                    } else {
                        sendMainUiMap(bean, true, false, true);
                    }
                    break;
                case "23":
                    mapTaskView.put(exNum, task23());
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "24":
                    mapTaskView.put(exNum, task24());
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "25":
                    mapTaskView.put(exNum, task25());
                    sendMainUiMap(bean, true, false);
                    break;
                case "26":
                    mapTaskView.put(exNum, task26());
                    sendMainUiMap(bean, true, false);
                    break;
                case "27":
                    mapTaskView.put(exNum, task27());
                    sendMainUiMap(bean, true, false);
                    break;
                case "28":
                    mapTaskView.put(exNum, task28());
                    sendMainUiMap(bean, true, false);
                    break;
                default:
                    // An unknown type id stores no view, but the bean stays in map_Task from
                    // above.
                    toast("题型不存在");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 按题型更新按钮状态（不重新绘制布局）
     *
     * @param bean 题目数据
     */
    private void sendViewTopTask(TaskInfoBean bean) {
        // Refreshes only the main UI for a question whose view was already built, so neither map
        // is touched. Type ids with no case here change nothing beyond hiding the type-7 views.
        try {
            //1.初始化
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            JSONObject arryaMainJson = getQuestionContent();
            JSONObject arrayJson = new JSONObject(bean.getQuestionContent());
            switch (bean.getQuestionTypeId()) {
                case "1":
                    sendMainUiMap(bean, true, false);
                    break;
                case "2":
                    // 判断 isNeedAnswer 是否为 1
                    if (arrayJson.getString("isNeedAnswer").equals("1")) {
                        sendMainUiMap(bean, false, true);
                    } else {
                        sendMainUiMap(bean, false, false);
                        // autoNextBoolean is set only here and in case "18". Every other type
                        // leaves the value from the previous question in place.
                        autoNextBoolean = true;
                    }
                    break;
                case "3":
                    sendMainUiMap(bean, true, false);
                    break;
                case "4":
                    sendMainUiMap(bean, true, true);
                    break;
                case "5":
                    if (!arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, true, true);
                    } else {
                        sendMainUiMap(bean, false, true);
                    }
                    break;
                case "6":
                    sendMainUiMap(bean, false, true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    sendMainUiMap(bean, true, false);
                    break;
                case "8":
                    if (!arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, true, false);
                    } else {
                        sendMainUiMap(bean, false, false);
                    }
                    break;
                case "9":
                    if (arryaMainJson.getString("layout").equals("1")) {
                        sendMainUiMap(bean, true, false);
                    } else {
                        sendMainUiMap(bean, false, false);
                    }
                    break;
                case "10":
                    if (arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, false, false);
                    } else {
                        sendMainUiMap(bean, true, false);
                    }
                    break;
                case "11":
                    sendMainUiMap(bean, true, false);
                    break;
                case "12":
                    sendMainUiMap(bean, true, false);
                    break;
                case "13":
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "14":
                    sendMainUiMap(bean, true, false);
                    break;
                case "15":
                    if (arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, false, false, true);
                    } else {
                        sendMainUiMap(bean, true, false, true);
                    }
                    break;
                case "16":
                    sendMainUiMap(bean, true, true);
                    break;
                case "17":
                    sendMainUiMap(bean, true, false);
                    break;
                case "18":
                    // Type 18 always switches auto-next off, before its buttons are set up.
                    autoNextBoolean = false;
                    sendMainUiMap(bean, false, true);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 控制按钮是否可以点击
     *
     * @param enable 控制按钮的可用状态
     */
    private void enabledBtn(boolean enable) {
        // Enables or disables the controls as one group, including the separate audio controls
        // used by type 7, so none of them stays usable while the others are locked.
        binding.btnUpper.setEnabled(enable);
        binding.btnNext.setEnabled(enable);
        binding.btnRecording.setEnabled(enable);
        binding.btnStartMyAudio.setEnabled(enable);//录音的播放按钮
        binding.btnAnswer.setEnabled(enable);
        binding.btnStartAudio.setEnabled(enable);
        binding.tvTimeDouble.setEnabled(enable);
        binding.seekbarAudio.setEnabled(enable);

        binding.seekbarAudioTask07.setEnabled(enable);
        binding.btnStartAudioTask07.setEnabled(enable);
        binding.tvTimeDoubleTask07.setEnabled(enable);
    }

}
