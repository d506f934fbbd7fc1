package com.tt.education.activity.exercises;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.tt.education.R;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.fragment.Task06Fragment;
import com.tt.education.utils.TimeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import com.tt.education.widge.CustomViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    ActivityExercisesBinding binding;
    public Map<Integer, TaskInfoBean> map_Task;
    //当前题号
    public int exNum;

    // 最后一小题
    private Boolean autoNextBoolean;

    // task04 自动播放下一道
    Map<Integer, TaskNextIndexBean.Task04Index> map_index_next04;
    Map<Integer, TaskNextIndexBean.Task06Index> map_index_next06;


    /**
     * Moves a task04 group from sub-item index of list_size to the next one. At the last one it
     * only sets autoNextBoolean. map_index_next04 must already hold an entry for exNum.
     */
    public void next04(String index, int list_size) {
        Log.i("task04自动下一小题", index + "---" + list_size);
        int index_int = Integer.parseInt(index);
        TaskNextIndexBean.Task04Index task04Index = map_index_next04.get(exNum);
        List<TaskNextIndexBean> list = task04Index.getList();
        if (index_int < list_size) {//当前题小于最后一题
            autoNextBoolean = false;
            //下一道
            int indexInt = index_int + 1;
            // Position index_int is both replaced here and highlighted below, while the stored
            // speech index is index_int + 1. For example, index "2" touches list position 2 and
            // stores "3".
            list.set(index_int, new TaskNextIndexBean(index + "", false, true));
            MyAdapterbaseTask04 myAdapterbaseTask04 = task04Index.getMyAdapterbaseTask04();
            // All highlight flags are cleared first, so only one item stays selected.
            for (int ii = 0; ii < list.size(); ii++) {
                myAdapterbaseTask04.map.put(list.get(ii).getId(), false);
            }
            myAdapterbaseTask04.map.put(list.get(index_int).getId(), true);
            myAdapterbaseTask04.exercisesIndexInterface.taskIndexOnClick(index_int + "");
            myAdapterbaseTask04.shiji.taskIndexOnClick(index_int + "");
            myAdapterbaseTask04.exercisesIndexInterface1.taskIndexOnClick(index_int + "");
            map_speech_questions_index.put(exNum, indexInt + "");
            btnStartAudioBoolean = false;
            startPlayerTaskAudio();

            //显示下一题的按钮
            if ("4".equals(getquestionTypeId())) {
                List<String> stringList = answerListMap.get(getquestionId());
                // With no submitted answers, or on a JSONException, the button's visibility is
                // left as it was.
                if (stringList != null) {//跟读提交过答案 显示下一题按钮
                    JSONObject questionContent = getQuestionContent();
                    try {
                        JSONArray contentList = questionContent.getJSONArray("contentList");
                        // The button shows only once answers exist for every entry of contentList.
                        if (stringList.size() == contentList.length()) {
                            binding.btnNext.setVisibility(View.VISIBLE);
                        } else {
                            binding.btnNext.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.i("最后一题，录音完自动下一题", "最后一题，录音完自动下一题");
            autoNextBoolean = true;
        }
        // Runs in both branches so the list reflects the new state.
        task04Index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    public Map<Integer, String> map_speech_questions_index;

    Boolean task04Boolean;

    /**
     * Same contract as next04 for task06. It also needs a pager registered in map_task06Viewpage
     * for exNum.
     */
    public void next06(String index, int list_size) {
        int index_int = Integer.parseInt(index);
        TaskNextIndexBean.Task06Index task06Index = map_index_next06.get(exNum);
        List<TaskNextIndexBean> list = task06Index.getList();

        if (index_int < list_size) {//当前题小于最后一题
            autoNextBoolean = false;
            //下一道
            list.set(index_int, new TaskNextIndexBean(index + "", false, true));
            //点击翻页
            map_next06ViewPageIndex.put(exNum, index_int + 1);
        } else {
            autoNextBoolean = true;
            // At the last item the count stays at index_int.
            map_next06ViewPageIndex.put(exNum, index_int);
        }

        task06Index.getMyAdapterbaseTask06().notifyDataSetChanged();
        //自动播放下一题，滑动viewpage
        Log.i("滑动数量", map_next06ViewPageIndex.toString());
        ViewPager viewPager = map_task06Viewpage.get(exNum);
        // The pager's count comes from map_next06ViewPageIndex when answerRule is "1", so the
        // adapter must be notified before setCurrentItem, or the target page is not yet counted.
        // ViewPager clamps a target past the end to the last page: with index "1" the count
        // becomes 2, and setCurrentItem(2) lands on page 1.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(map_next06ViewPageIndex.get(exNum));
    }

    private View task05() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        JSONObject questionContent = getQuestionContent();
        Log.i("task05", questionContent.toString());
        // arrange "2" uses baseTask05, any other value uses baseTask05arrange. getString throws
        // JSONException if the key is absent. Both callbacks store the chosen index under the
        // current question id.
        if (questionContent.getString("arrange").equals("2")) {
            View view = baseTask05(taskInfoBean, new ExercisesStartAudioInterface() {
                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(), index);
                }

                @Override
                public void audioOnClick(String path) {
                    restorativeAudioState();
                    myAudioStart(path);
                }

                @Override
                public void audioOnClick(String path, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart(path);
                }
            });
            return view;
        } else {
            View view = baseTask05arrange(taskInfoBean, new ExercisesStartAudioInterface() {
                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(), index);
                }

                @Override
                public void audioOnClick(String path) {
                    restorativeAudioState();
                    myAudioStart(path);
                }

                @Override
                public void audioOnClick(String path, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart(path);
                }
            });
            return view;
        }

    }

    private View task06() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        JSONObject questionContent = getQuestionContent();
        // get(0) throws JSONException when contentList is empty.
        JSONObject subcontent = (JSONObject) Objects.requireNonNull(questionContent).getJSONArray("contentList").get(0);
        String answerRule = questionContent.getString("answerRule");
        if (questionContent.getString("answerRule").equals("1")) {

        }
        // Seeded only once per exNum, so a sub-item chosen earlier survives rebuilding the view.
        if (map_speech_questions_index.get(exNum) == null) {//第一次赋值，没翻页没换指针
            map_speech_questions_index.put(exNum, subcontent.getString("num"));
        }
        View view = baseTask06(taskInfoBean,
                answerRule,
                path -> {
                },
                data -> {
                    Log.i("切换", "切换" + data);
                    TaskNextIndexBean.Task06Index task06Index = map_index_next06.get(exNum);
                    // data is compared with the list size, so a value equal to the count marks the
                    // last item.
                    if (data.equals(task06Index.getList().size() + "")) {
                        task04Boolean = true;
                        Log.i("最后一题了", data + "---" + task06Index.getList().size());
                    }
                    Log.i("切换", data + "---" + task06Index.getList().size());
                    // Audio is stopped before the new index is recorded.
                    stopAudioAll();
                    restorativeAudioState();
                    map_speech_questions_index.put(exNum, data);
                });
        return view;
    }


    public View baseTask06(TaskInfoBean taskInfoBean,
                           String answerRule,
                           ExercisesIndexInterface exercisesIndexInterface,
                           ExercisesIndexInterface exercisesIndexInterface1
    ) throws JSONException {
        View viewTask06 = View.inflate(this, R.layout.task_06, null);
        CustomViewPager viewpager = viewTask06.findViewById(R.id.viewpager);
        RecyclerView recyclerView = viewTask06.findViewById(R.id.recyclerView);

        JSONArray jsonArray = new JSONObject(taskInfoBean.getQuestionContent()).getJSONArray("contentList");

        List<TaskNextIndexBean> list = new ArrayList<>();
        // Registered before the pager is filled, because next06 looks it up by exNum.
        map_task06Viewpage.put(exNum, viewpager);
        List<TaskInfoBean.Task04> list1 = new ArrayList<>();
        for (int ix = 0; ix < jsonArray.length(); ix++) {
            Log.i("循环题", ix + "---");
            TaskInfoBean.Task04 task = gson.fromJson(jsonArray.getString(ix), TaskInfoBean.Task04.class);
            list1.add(task);
            // With answerRule "1" only the first item starts with the last flag set, and next06
            // sets it for the rest. Other rules mark every item true, true.
            if (answerRule.equals("1")) {
                if (ix == 0) {
                    list.add(new TaskNextIndexBean(ix + "", false, true));
                } else {
                    list.add(new TaskNextIndexBean(ix + "", false, false));
                }
            } else {
                list.add(new TaskNextIndexBean(ix + "", true, true));
            }
        }


        // map1 is shared by the adapter and the page listener, which keeps exactly one 0-based
        // position key set to true.
        HashMap<String, Boolean> map1 = new HashMap<>();
        // A single item needs no index list, so the RecyclerView is hidden.
        if (list.size() == 1) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        MyAdapterbaseTask06 myAdapterbaseTask06 = new MyAdapterbaseTask06(
                map1,
                list,
                list1,
                viewpager,
                new ExercisesIndexInterface() {
                    @Override
                    public void taskIndexOnClick(String index) {

                    }
                },
                exercisesIndexInterface);
        Tools.recLoad(ExercisesActivity.this, recyclerView, 1);
        recyclerView.setAdapter(myAdapterbaseTask06);

        viewpage06(viewpager, answerRule, list1, map1, myAdapterbaseTask06, exercisesIndexInterface1);
        TaskNextIndexBean.Task06Index task06Index = new TaskNextIndexBean.Task06Index(list, myAdapterbaseTask06);
        // next06 needs both this entry and the pager entry for the same exNum.
        map_index_next06.put(exNum, task06Index);
        return viewTask06;
    }

    Map<Integer, ViewPager> map_task06Viewpage;

    //记录自动播放的题号 和 滑动的状态
    Map<Integer, Integer> map_next06ViewPageIndex;


    public void viewpage06(CustomViewPager viewpage, String answerRule, List<TaskInfoBean.Task04> listImgUrl, Map map,
                           MyAdapterbaseTask06 myAdapterbaseTask06,
                           ExercisesIndexInterface exercisesIndexInterface1) {
        Log.i("主题", listImgUrl.toString());
        ArrayList<Task06Fragment> myFragment = new ArrayList<>();
        for (int i = 0; i < listImgUrl.size(); i++) {
            TaskInfoBean.Task04 task04 = listImgUrl.get(i);
            String stringUrl = task04.getTitlePhoto();
            // Fragments are built up front, one per item, and getItem returns these same
            // instances.
            Task06Fragment task06Fragment = new Task06Fragment(stringUrl);
            myFragment.add(task06Fragment);
        }
        viewpage.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return myFragment.get(position);
            }

            @Override
            public int getCount() {
                // Under answerRule "1" only unlocked pages are counted. That is one page until
                // next06 stores a count for this exNum, then the stored value. Other rules expose
                // every item.
                if (answerRule.equals("1")) {
                    Log.i("最大滑动 数量", map_next06ViewPageIndex.get(exNum) + "");
                    if (map_next06ViewPageIndex.get(exNum) != null) {
                        return map_next06ViewPageIndex.get(exNum);
                    } else {
                        return 1;
                    }
                } else {
                    return listImgUrl.size();
                }

            }

            @Override
            public CharSequence getPageTitle(int position) {
                // 设置PageTitle
                return "";
            }
        });

        //切换监听
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("位置", "" + position);
                map.clear();
                map.put(String.valueOf(position), true);
                myAdapterbaseTask06.notifyDataSetChanged();

                // The callback receives the item's num, not the pager position.
                exercisesIndexInterface1.taskIndexOnClick(listImgUrl.get(position).getNum());


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //语音播放 07
    MediaPlayer mediaPlayerTask07;

    //播放按钮
    boolean btnStartAudioBoolean;
    boolean seekbarAudioBooleanTask07;
    boolean task07start1;

    private View task07() throws JSONException {
        JSONObject questionContent = getQuestionContent();
        JSONObject subcontent = (JSONObject) Objects.requireNonNull(questionContent).getJSONArray("contentList").get(0);
        // Seeded once per exNum, as in task06. It throws JSONException if contentList is empty.
        if (map_speech_questions_index.get(exNum) == null) {//第一次赋值，没翻页没换指针
            map_speech_questions_index.put(exNum, subcontent.getString("num"));
        }
        View view = baseTask07(Objects.requireNonNull(getTaskBean()));
        return view;
    }


    private Timer countDownTimerTask07;

    public void mediaPlayerTask07Start(String s) {
        try {
            Log.i("播放地址07", s);
            pauseStarAudio();
            myAudioStop();
            // A fresh player is built only when the bar is at 0 and no timer runs, as after
            // completion or myAudioStop07. After myAudioPuase07 the progress stays where it was,
            // so the else path keeps the existing player.
            if (binding.seekbarAudioTask07.getProgress() == 0 && countDownTimerTask07 == null) {//重新播放
                if (mediaPlayerTask07 == null) {
                    mediaPlayerTask07 = new MediaPlayer();
                } else {
                    if (mediaPlayerTask07.isPlaying()) {
                        mediaPlayerTask07.stop();
                    }
                    // The previous instance is released before it is replaced, so its resources
                    // are freed first.
                    mediaPlayerTask07.release();
                    mediaPlayerTask07 = null;
                    mediaPlayerTask07 = new MediaPlayer();
                }
                mediaPlayerTask07.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayerTask07.setDataSource(s);
                //准备开始播放
                mediaPlayerTask07.prepare();
            } else {
                if (countDownTimerTask07 == null) {
                    countDownTimerTask07 = new Timer();
                }
                // Polls every 500 ms. UI updates are posted to the main thread because
                // TimerTask.run executes on the Timer's own thread.
                countDownTimerTask07.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mediaPlayerTask07 != null) {
                            runOnUiThread(() -> {
                                String fileTime = TimeUtils.timeConversion((mediaPlayerTask07.getCurrentPosition() / 1000));
                                binding.tvTimeStartTask07.setText(fileTime);
                                binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                            });
                        }
                    }
                }, 0, 500);
            }
            mediaPlayerTask07.setOnPreparedListener(mp -> {
                int duration = mediaPlayerTask07.getDuration();
                binding.seekbarAudioTask07.setMax(duration);
                String duration2 = TimeUtils.formatDuringExercises(duration);
                binding.tvTimeEndTask07.setText("/" + duration2);
                mp.start();
                seekbarAudioBooleanTask07 = false;

                if (mediaPlayerTask07 != null) {
                    if (countDownTimerTask07 == null) {
                        countDownTimerTask07 = new Timer();
                    }
                    // mediaPlayerTask07 is checked again inside the posted runnable because
                    // myAudioStop07 may null it between scheduling and running.
                    countDownTimerTask07.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mediaPlayerTask07 != null) {
                                        String fileTime = TimeUtils.timeConversion((mediaPlayerTask07.getCurrentPosition() / 1000));
                                        binding.tvTimeStartTask07.setText(fileTime);
                                        binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                                    }
                                }
                            });
                        }
                    }, 0, 500);
                }
            });
            // substring(1) skips the label's first character and parses the rest as the speed, so
            // a label "×1.5" gives 1.5. A non-numeric remainder throws NumberFormatException,
            // which the IOException catch below does not handle.
            float subString = Float.parseFloat(binding.tvTimeDoubleTask07.getText().toString().substring(1));//倍速播放
            setPlaySpeed(mediaPlayerTask07, subString);
            binding.seekbarAudioTask07.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Dragging to the end counts as finished. The timer is dropped and the bar
                        // reset to 0, so the next start call builds a new player instead of
                        // resuming.
                        if (progress == seekBar.getMax()) {//拖到最后
                            //重新播放 01初始化
                            if (countDownTimerTask07 != null) {
                                countDownTimerTask07.cancel();
                                countDownTimerTask07 = null;
                            }

                            binding.tvTimeStartTask07.setText("00:00");
                            seekBar.setProgress(0);
                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                            task07start1 = false;
                        } else {//放手调整进度条 执行
                            if (mediaPlayerTask07 != null) {
                                // Progress and the bar's max are both in milliseconds, since max
                                // is set from getDuration. The label shows whole seconds, e.g.
                                // 75400 gives 75.
                                mediaPlayerTask07.seekTo(progress);
                                String fileTime = TimeUtils.timeConversion((progress / 1000));
                                binding.tvTimeStartTask07.setText(fileTime);
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (
                IOException e) {
            e.printStackTrace();
        }

        // Resetting the bar to 0 and dropping the timer sends the next start through the
        // fresh-player path. This listener is set outside the try, on whichever instance the field
        // holds.
        mediaPlayerTask07.setOnCompletionListener(mp -> {
            if (countDownTimerTask07 != null) {
                // A cancelled Timer cannot be reused, so the field is nulled and the next start
                // creates a new one.
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }

            binding.tvTimeStartTask07.setText("00:00");
            binding.seekbarAudioTask07.setProgress(0);
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
        });
    }

    /**
     * Pausing keeps the player and its position; only the timer and the play icon are reset.
     */
    public void myAudioPuase07() {
        try {
            if (countDownTimerTask07 != null) {
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
            if (mediaPlayerTask07 != null) {
                mediaPlayerTask07.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stopping releases the player and resets the label and bar to 0, so the next
     * mediaPlayerTask07Start builds a new player.
     */
    public void myAudioStop07() {
        try {
            if (countDownTimerTask07 != null) {
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
            if (mediaPlayerTask07 != null) {
                mediaPlayerTask07.stop();
                mediaPlayerTask07.release();
                mediaPlayerTask07 = null;
            }
            binding.tvTimeStartTask07.setText("00:00");
            binding.seekbarAudioTask07.setProgress(0);
            seekbarAudioBooleanTask07 = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
