package com.tt.education.activity.exercises.cont;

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
import com.tt.education.activity.exercises.ExercisesIndexInterface;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.fragment.Task06Fragment;
import com.tt.education.utils.TimeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import com.tt.education.widge.CustomViewPager;
import com.tt.education.widge.player.SPlayer;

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

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    ActivityExercisesCorrectBinding binding;
    public SPlayer sPlayer = SPlayer.instance();

    /**
     * Question data keyed by exNum.
     */
    public Map<Integer, TaskInfoBean> map_Task;

    /**
     * Current 1-based sub-question index per exNum, kept as a string.
     */
    public Map<Integer, String> map_speech_questions_index;

    Map<Integer, TaskNextIndexCorrectBean.Task04Index> map_index_next04;

    Map<Integer, TaskNextIndexCorrectBean.Task06Index> map_index_next06;

    MediaPlayer mediaPlayerTask07;

   //自动进行下一题标记
     Boolean task04Boolean;

    private Timer countDownTimerTask07;

    /**
     * Null means no progress polling is running for the task audio.
     */
    private Timer countDownTimerplaySoundTaskMp3;

    //播放状态
    boolean btnStartAudioBoolean;

    //task07 播放状态
    boolean task07start1;

    boolean seekbarAudioBooleanTask07;

    private Boolean autoNextBoolean;

    Map<Integer , ViewPager> map_task06Viewpage;
    /**
     * Per exNum, how many pages a sequential task06 pager may show.
     */
    Map<Integer , Integer> map_next06ViewPageIndex;
    public int exNum;//循环标记

    public void next04(String indexCorrectBean, int allSize){
        Log.i("task04自动下一小题", indexCorrectBean + "---" + allSize);
        int br_index_04 = Integer.parseInt(indexCorrectBean);
        TaskNextIndexCorrectBean.Task04Index taskIndex04 = map_index_next04.get(exNum);
        List<TaskNextIndexCorrectBean> indexCorrectBean1 = taskIndex04.getList();
        if(br_index_04 < allSize){
            autoNextBoolean = false;
            int nextIndex = br_index_04 + 1;
            // The list is 0-based and the incoming index is the 1-based sub-question just
            // finished, so this unlocks the next one. With allSize 3 and "1", entry 1 (the second)
            // is enabled and "2" becomes the current index.
            indexCorrectBean1.set(br_index_04, new TaskNextIndexCorrectBean("" + indexCorrectBean, false, true));
            BaseCorrectExercises.MyAdapterbaseTask04 myAdapterbaseTask04 = taskIndex04.getMyAdapterbaseTask04();
            //只选中下一小题
            for (int i = 0; i < indexCorrectBean1.size(); i++) {
                myAdapterbaseTask04.map.put(indexCorrectBean1.get(i).getId(), false);
            }
            myAdapterbaseTask04.map.put(indexCorrectBean1.get(br_index_04).getId(), true);
            myAdapterbaseTask04.exercisesIndexInterface.taskIndexOnClick("" + br_index_04);
            myAdapterbaseTask04.shiji.taskIndexOnClick("" + br_index_04);
            myAdapterbaseTask04.exercisesIndexInterface1.taskIndexOnClick("" + br_index_04);
            // Stored 1-based as a string; startPlayerTaskAudioTask04 subtracts 1 before reading
            // contentList.
            map_speech_questions_index.put(exNum, "" + nextIndex);
            // Cleared so the start below goes through the play branch of the toggle rather than
            // the pause branch.
            btnStartAudioBoolean = false;
            startPlayerTaskAudio();
            if("4".equals(getquestionTypeId()) && answerListMap.get(getquestionId()) != null){
                List<String> isAnswerList = answerListMap.get(getquestionId());
                JSONObject taskQuestionArray = getQuestionContent();
                try {
                    JSONArray contentList = taskQuestionArray.getJSONArray("contentList");
                    // Next is shown only once the stored answers match the number of
                    // sub-questions, for type "4" only.
                    if(isAnswerList.size() == contentList.length()){
                        binding.btnNext.setVisibility(View.VISIBLE);
                    }else{
                        binding.btnNext.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            Log.i("最后一题，录音完自动下一题", "最后一题，录音完自动下一题");
            // Reached when the finished index equals allSize: nothing is unlocked and only the
            // auto-next flag is raised.
            autoNextBoolean = true;
        }
        taskIndex04.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    public void startPlayerTaskAudioTask04(String url){
        if(!btnStartAudioBoolean){
            myAudioStop();
                //播放
                binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
                btnStartAudioBoolean = true;
                // A fresh start needs both a zero seek bar and no polling timer; anything else is
                // treated as resuming the current sPlayer.
                if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {

                    try {
                        if(map_Task.get(exNum).getQuestionTypeId().equals("4")){
                            // For type "4" the sound is the answerSound of the current
                            // sub-question (1-based index minus 1); other types play the
                            // question's titleSound.
                            myAudioStart(  getQuestionContent().getJSONArray("contentList").getJSONObject(Integer.parseInt(map_speech_questions_index.get(exNum))-1).getString("answerSound") );
                        }else{
                            //task04 播放
                            playSoundTaskMp3(  getQuestionContent().getString("titleSound") );
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    sPlayer.start();
                    Log.i("恢复进度","恢复");
                    if (countDownTimerplaySoundTaskMp3 == null) {
                        countDownTimerplaySoundTaskMp3 = new Timer();
                    }
                    // TimerTask runs on the timer's own thread, so UI updates are posted to the
                    // main thread. A cancelled Timer rejects new tasks, so every cancel elsewhere
                    // also nulls the field to force a new Timer here.
                    countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            if (sPlayer.getMediaPlayer() != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String times = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                        binding.tvTimeStart.setText(times);
                                        binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                    }
                                });
                            }
                        }
                    }, 0, 500);
                }
        }else {
            pauseStarAudio();
        }
    }

    private View task05() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);

        JSONObject questionContentEntity = getQuestionContent();
        Log.i("task05",questionContentEntity.toString());
        if(questionContentEntity.getString("arrange").equals("2")){
            // arrange "2" uses baseTask05; any other value uses baseTask05arrange. Both callbacks
            // behave the same.
            return baseTask05(taskInfoBean,new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String id) {
                    // The previous audio state is restored before a new clip starts.
                    restorativeAudioState();
                    myAudioStart( id);

                }

                @Override
                public void audioOnClick(String id, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart( id);

                }

                @Override
                public void indexOnClick(String index) {

                    // The chosen option is stored per question id and replaces any earlier choice.
                    answerMap.put(getquestionId(),index );

                }
            });
        }else{
            return baseTask05arrange(taskInfoBean,new ExercisesStartAudioInterface() {

                @Override
                public void audioOnClick(String id) {

                    restorativeAudioState();
                    myAudioStart( id);

                }

                @Override
                public void audioOnClick(String id, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart( id);

                }

                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(),index );
                }
            });

        }
    }


    private View task06() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        JSONObject questionContentEntity = getQuestionContent();//小题内容
        // requireNonNull throws if the content is missing, and get(0) fails on an empty
        // contentList.
        JSONObject obj = (JSONObject)Objects.requireNonNull(questionContentEntity).getJSONArray("contentList").get(0);
        String answer_rule = questionContentEntity.getString("answerRule");
        boolean play_one_by_one = answer_rule.equals("1");
        //默认第一题
        if(map_speech_questions_index.get(exNum) == null){
            // Defaults the current sub-question to the first entry's num when none has been stored
            // for this question.
            map_speech_questions_index.put(exNum ,obj.getString("num" ));
        }
        return baseTask06(taskInfoBean, answer_rule, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String ask_index) {
            }
        }, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
                Log.i("切换","切换"+index);

               TaskNextIndexCorrectBean.Task06Index taskInfoBean_task06= map_index_next06.get(exNum);
                // Indexes are compared as strings against the list size, so the last sub-question
                // is detected only when the nums run 1..n.
                if(index.equals(""+taskInfoBean_task06.getList().size())){
                    task04Boolean = true;
                    Log.i("最后一题了",index+"---"+taskInfoBean_task06.getList().size());
                }

                Log.i("切换",index+"---"+taskInfoBean_task06.getList().size());
                // All audio is stopped before the current index changes, so a sound from the
                // previous page cannot keep playing.
                stopAudioAll();
                restorativeAudioState();

                map_speech_questions_index.put(exNum ,index);

            }
        });
    }



    public View baseTask06( TaskInfoBean taskInfoBean,String answerRule, ExercisesIndexInterface indexInterface,ExercisesIndexInterface indexInterface1) throws JSONException {
        View view =   View.inflate(this, R.layout.task_06, null);

        //轮播图
        CustomViewPager viewPager =  view.findViewById(R.id.viewpager);
        //小点
        RecyclerView recyclerView =  view.findViewById(R.id.recyclerView);

        //当前题目
        JSONArray questionContentEntity = new JSONObject(taskInfoBean.getQuestionContent()).getJSONArray("contentList");
        List<TaskInfoBean.Task04> topicEntityList = new ArrayList<>();
        List<TaskNextIndexCorrectBean> indexCorrectBeans = new ArrayList<>();

       // Registered per exNum so next06 can find this question's pager later.
       map_task06Viewpage.put(exNum,viewPager);

        for(int i = 0; i<questionContentEntity.length();i++){//子题数量
            Log.i("循环题",i+"---");
            topicEntityList.add( gson.fromJson(questionContentEntity.getString(i), TaskInfoBean.Task04.class));
            // With answerRule "1" only the first entry starts enabled and later ones are unlocked
            // by next06; any other rule enables every entry.
            if(answerRule.equals("1")){
                if(i == 0){
                    indexCorrectBeans.add(new TaskNextIndexCorrectBean(""+i,false,true) );
                }else{
                    indexCorrectBeans.add(new TaskNextIndexCorrectBean(""+i,false,false) );
                }

            }else{
                indexCorrectBeans.add(new TaskNextIndexCorrectBean(""+i,true,true) );
            }
        }
        // Shared by the dot adapter and the page listener; it holds the selected position as a
        // string key.
        Map<String,Boolean> map = new HashMap<>();
        // A single sub-question needs no page dots.
        if(indexCorrectBeans.size() == 1){
            recyclerView.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
        }

        MyAdapterbaseTask06 myAdapterbaseTask06 = new MyAdapterbaseTask06( map, indexCorrectBeans, topicEntityList,viewPager ,new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String ask_index) {
            }
        },indexInterface);
        Tools.recLoad(this, recyclerView, 1);
        recyclerView.setAdapter(myAdapterbaseTask06);
        viewpage06(viewPager,answerRule,topicEntityList,map,myAdapterbaseTask06,indexInterface1 );

        // Keeps the entry list and adapter so next06 can unlock entries and refresh the dots.
        map_index_next06.put(exNum,new TaskNextIndexCorrectBean.Task06Index(indexCorrectBeans, myAdapterbaseTask06));

        return view;
    }

    public void next06(String indexCorrectBean,int allSize){
        int br_index_04 = Integer.parseInt(indexCorrectBean);
        TaskNextIndexCorrectBean.Task06Index taskInfoBean_task04= map_index_next06.get(exNum);
        List<TaskNextIndexCorrectBean> indexCorrectBean1 = taskInfoBean_task04.getList();
        if(br_index_04<allSize ){
            autoNextBoolean = false;
            indexCorrectBean1.set(br_index_04,new TaskNextIndexCorrectBean(""+ indexCorrectBean,false,true));

            // In sequential mode this value is the number of pages the user may swipe through, one
            // past the index just finished.
            map_next06ViewPageIndex.put(exNum,br_index_04+1);

        }else{
            autoNextBoolean = true;
            map_next06ViewPageIndex.put(exNum,br_index_04);
        }
        taskInfoBean_task04.getMyAdapterbaseTask06().notifyDataSetChanged();
        //传递adapter 下一页
        Log.i("滑动数量",map_next06ViewPageIndex.toString());
        ViewPager viewPager = map_task06Viewpage.get(exNum);
        viewPager.getAdapter().notifyDataSetChanged();
        // getCount reads map_next06ViewPageIndex, so the pager adapter must be notified first or
        // the new page does not exist yet. With allSize 3 and index "1", entry 1 is unlocked and
        // the count becomes 2; asking for item 2 then lands on position 1, because ViewPager
        // clamps to the count.
        viewPager.setCurrentItem(map_next06ViewPageIndex.get(exNum));
    }

    public void viewpage06( CustomViewPager viewPager,String answerRule,List<TaskInfoBean.Task04> listImgUrl,Map map,MyAdapterbaseTask06 myAdapterbaseTask06,ExercisesIndexInterface indexInterface){
        Log.i("主题",listImgUrl.toString());
        List<Fragment> myFragment = new ArrayList<>();
        // One fragment is built per sub-question up front; getCount alone limits how many can be
        // reached.
        for (int i = 0; i < listImgUrl.size(); i++) {
            String string = listImgUrl.get(i).getTitlePhoto();
            myFragment.add(new Task06Fragment(string));
        }
        //给ViewPager设置适配器
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return myFragment.get(position);
            }
            @Override
            public int getCount() {
                // In sequential mode the pager grows with map_next06ViewPageIndex and allows one
                // page until next06 has run; otherwise all pages are reachable.
                if(answerRule.equals("1")){
                    Log.i("最大滑动 数量",""+String.valueOf(map_next06ViewPageIndex.get(exNum)));
                    if(map_next06ViewPageIndex.get(exNum) != null){
                        return map_next06ViewPageIndex.get(exNum);
                    }else{
                        return 1;
                    }

                }else{
                    return listImgUrl.size();
                }

            }
            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }

        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int position) {
                Log.i("位置",""+position);
                // Cleared first so only the page just selected is marked.
                map.clear();
                map.put( String.valueOf(position) ,true);
                myAdapterbaseTask06.notifyDataSetChanged();
                //返回当前Type的当前主题子题的index
                indexInterface.taskIndexOnClick(  listImgUrl.get(position).getNum());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private View task07() throws JSONException {

        JSONObject QuestionContentEntity = getQuestionContent();
        JSONObject obj = (JSONObject)Objects.requireNonNull(QuestionContentEntity).getJSONArray("contentList").get(0);
        //当前默认index
        if(map_speech_questions_index.get(exNum) == null){
            map_speech_questions_index.put(exNum ,obj.getString("num" ));
        }
        TaskInfoBean howNecessary = getTaskBean();


       // Throws NullPointerException when no task bean is available for the current question.
       return baseTask07(Objects.requireNonNull(howNecessary));
    }

  /*
   * 音频基础方法 task07 音频
   * */

    public void  mediaPlayerTask07Start(String task07MediaPlayerPath){
        try {
            Log.i("播放地址07", task07MediaPlayerPath);

            //关闭所有音频
            pauseStarAudio();

           myAudioStop();

            if (binding.seekbarAudioTask07.getProgress() == 0 && countDownTimerTask07 == null) {
                if(mediaPlayerTask07 == null){
                    mediaPlayerTask07 = new MediaPlayer();
                }else{
                    if (mediaPlayerTask07.isPlaying()) {
                        mediaPlayerTask07.stop();
                    }
                    // The previous player is released before being replaced, since MediaPlayer
                    // holds native resources until released.
                    mediaPlayerTask07.release();
                    mediaPlayerTask07 = null;
                    mediaPlayerTask07 = new MediaPlayer();
                }


                mediaPlayerTask07.setAudioStreamType(AudioManager.STREAM_MUSIC);

                // 指定音频文件的路径
                mediaPlayerTask07.setDataSource(task07MediaPlayerPath);
                //准备
                mediaPlayerTask07.prepare();

            } else {
                if(  countDownTimerTask07 == null){
                    countDownTimerTask07  = new Timer();
                }
                countDownTimerTask07.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        if(mediaPlayerTask07 != null ){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String times = TimeUtils.timeConversion(mediaPlayerTask07.getCurrentPosition() / 1000);
                                    binding.tvTimeStartTask07.setText(times);
                                    binding.seekbarAudioTask07.setProgress((int) (mediaPlayerTask07.getCurrentPosition()));
                                }
                            });
                        }
                    }
                }, 0, 500);
            }
            //准备完成后
            mediaPlayerTask07.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlay01) {
                    int time_task07 = mediaPlayerTask07.getDuration();

                    binding.seekbarAudioTask07.setMax(time_task07 );

                    String times_ = TimeUtils.formatDuringExercises(time_task07);
                    binding.tvTimeEndTask07.setText("/" + times_);

                    mediaPlay01.start();
                    seekbarAudioBooleanTask07=false;

                    //刷新播放进度
                    if (mediaPlayerTask07 != null) {
                        if( countDownTimerTask07 == null){
                            countDownTimerTask07  = new Timer();
                        }
                       countDownTimerTask07 .schedule(new TimerTask() {
                            @Override
                            public void run() {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mediaPlayerTask07 != null) {
                                            String times = TimeUtils.timeConversion(mediaPlayerTask07.getCurrentPosition() / 1000);
                                            binding.tvTimeStartTask07.setText(times);
                                            binding.seekbarAudioTask07.setProgress((int) (mediaPlayerTask07.getCurrentPosition()));
                                        }
                                    }
                                });

                            }
                        }, 0, 500);
                    }
                }
            });
            // Drops the first character of the speed label before parsing, so a label such as
            // "x1.5" gives 1.5f.
            setPlaySpeed(mediaPlayerTask07,Float.parseFloat(binding.tvTimeDoubleTask07.getText().toString().substring(1)));

            binding.seekbarAudioTask07.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                //实时改变时调用的方法
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Only user drags are handled here; progress set by the polling timer arrives
                    // with b false.
                    if (b == true) {//表示用户手动改变SeekBar的状态,用来实现拖动音频进度条

                        // Dragging to the end is treated like completion: polling stops and the
                        // bar and time reset to zero.
                        if(i == seekBar.getMax()){
                            if(  countDownTimerTask07 != null){
                                countDownTimerTask07.cancel();
                                countDownTimerTask07 = null;
                            }
                            binding.tvTimeStartTask07.setText("00:00");
                            seekBar.setProgress(0);
                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                            task07start1=false;

                        }else{
                            //移动
                            if (mediaPlayerTask07 != null) {
                                mediaPlayerTask07.seekTo(i);
                                String times = TimeUtils.timeConversion(i / 1000);
                                binding.tvTimeStartTask07.setText(times);

                            }
                        }
                    }
                }

                //开始拖动时调用的方法
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                //结束时调用的方法
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });


        } catch (IOException e) {
            e.printStackTrace();
        }
        //播放情况的监听
       mediaPlayerTask07.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(countDownTimerTask07 != null){
                    countDownTimerTask07.cancel();
                    countDownTimerTask07 = null;
                }

                binding.tvTimeStartTask07.setText("00:00");
                binding.seekbarAudioTask07.setProgress(0);
                binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                task07start1=false;
            }
        });


    }



    /*
     * 声音播放
     * */
  public void myAudioPuase07(){
      try {
          if(  countDownTimerTask07 != null){
              countDownTimerTask07.cancel();
              countDownTimerTask07 = null;
          }

          binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
          task07start1=false;
          // Pausing keeps the player and its position, so the next start resumes rather than
          // reloads.
          if (mediaPlayerTask07 != null) {
              mediaPlayerTask07.pause();
          }

      }catch (Exception e){

          e.printStackTrace();
      }
  }
    public void myAudioStop07() {
        try {
            if(  countDownTimerTask07 != null){
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }

            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1=false;
            // Stop releases and nulls the player and resets the bar to 0, so the next
            // mediaPlayerTask07Start takes the fresh-start path.
            if (mediaPlayerTask07 != null) {
                mediaPlayerTask07.stop();
                mediaPlayerTask07.release();
                mediaPlayerTask07 = null;
            }
            binding.tvTimeStartTask07.setText("00:00");
            binding.seekbarAudioTask07.setProgress(0);
            seekbarAudioBooleanTask07=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
