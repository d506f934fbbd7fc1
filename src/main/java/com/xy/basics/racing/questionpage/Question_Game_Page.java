/*
 * Runs one head-to-head quiz match against a remote opponent on an Android screen, driven by
 * messages from a socket client. After a 2-second intro animation it requests the question list
 * with command 4. Broadcasts relayed from the socket layer then reach the receiver built in
 * onStart, which starts each question, applies scores and handles reconnection. Each question is
 * laid out by reflection through timu1 to timu3 while two handler runnables count elapsed time. An
 * answer or a timeout is uploaded with command 5, and a later opponent check with command 10 is
 * scheduled. Scores, questionIndex and the per-question flags are shared across these callbacks,
 * and the match ends by opening the result screen.
 */
package com.xy.basics.racing.questionpage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.GameNettySocket.GameNettyClient;
import com.xy.basics.R;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.model.Player;
import com.xy.basics.racing.model.QuestionAnswer;
import com.xy.basics.racing.model.QuestionScore;
import com.xy.basics.racing.model.RaceQuestionModel;
import com.xy.basics.racing.model.Reconnection;
import com.xy.basics.racing.model.Request;
import com.xy.basics.racing.socket.NettySocket;
import com.xy.basics.ella.ReaderUtils;
import com.xy.basics.racing.util.SpringScaleInterpolator;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Question_Game_Page extends ParentJichuActivity {

	/**
	 * Self-reference used where an inner class needs the activity, such as the reflection call in
	 * chutiInfo and starting the result screen.
	 */
	Question_Game_Page activity = this;
	private final String TAG = "GameNettySocket-qgpact";
	DisplayMetrics dm;// 获取屏幕分辨率
	/**
	 * Screen width in pixels, filled by initHeighWidth and used to centre the option boxes and to
	 * size wide question images.
	 */
	int w_screen;
	int h_screen;

	/**
	 * Question currently on screen, set from allQuestionList in chutiInfo; the timu methods,
	 * chooseView and choose all read it.
	 */
	public RaceQuestionModel question;
	public void next(QuestionScore score){
		mhandle.removeCallbacks(chuntimeRunable);
		pauseAllSounds();
		
		if(myIsTrueFlag&&friendIsTrueFlag){
			myScoreCount = myScoreCount+score.getScore();
			friendSocreCount = friendSocreCount+score.getRivalScore();
			guliAnimation("good");
		}else{
			if(myIsTrueFlag){
				myScoreCount = myScoreCount+score.getScore();
				guliAnimation("excellent");
			}else{
				if(friendIsTrueFlag){
					friendSocreCount = friendSocreCount+score.getRivalScore();
				}
				guliAnimation("oops_basics");
			}
		}
		shuaGameScoreShow();
		// Both remaining-time values go back to the full 10 seconds for the next question.
		answerFriendRemainingSeconds = 10;
		answerMyRemainingSeconds = 10;
		// At 2 s the round banner for the next question appears, but only if another question
		// remains; its label comes from chineseNumber, which holds five round names.
		mhandle.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(questionIndex+1<allQuestionList.size()){
					countRoundTxt.setText(chineseNumber.get(questionIndex+1));
					pageShow.setVisibility(View.VISIBLE);
					pageContest.setVisibility(View.GONE);
				}
			}
		},2000);
		// At 4 s the index advances, and either the next question starts or, after the last one,
		// the match ends; the 2 s gap keeps the banner visible in between.
		mhandle.postDelayed(new Runnable() {
			@Override
			public void run() {
				questionIndex++;
				if(questionIndex<allQuestionList.size()){
					chuti();
				}else{
					goResultPage();
				}
			}
		},4000);


	}
	/**
	 * Hides the round banner, shows the answer area and lays out the question at questionIndex.
	 */
	public void chuti(){
		pageShow.setVisibility(View.GONE);
		pageContest.setVisibility(View.VISIBLE);
		chutiInfo();

	}
	/**
	 * Writes both scores to the in-game labels and to the matching labels inside the intro
	 * overlay, so the two sets stay equal.
	 */
	public void shuaGameScoreShow(){
		gameScore.setText(""+myScoreCount);
		gameScoreShow.setText(""+myScoreCount);
		gameScoreFriend.setText(""+friendSocreCount);
		gameScoreFriendShow.setText(""+friendSocreCount);
	}

	/**
	 * 比赛结束
	 * */
	public void goResultPage(){
		// Picks the result flag and packs both players, both scores and the routing extras into
		// the intent. It then tells the server to drop the player from the pool (command 6) and
		// from the room (command 14), disconnects, and opens the result screen. Example: 120
		// against 90 gives flag 1, 90 against 120 gives 2, and equal scores give 3; flag 0 is sent
		// only when chongLianflag is set.
		try {
			Intent intent = new Intent();
			intent.setClass(this, Question_Result_Page.class);
			if(chongLianflag){
				flagWinOrLoseFlag = 0; //0 重连，无成绩展示，直接显示返回按钮。
			}else{
				if(myScoreCount>friendSocreCount){
					flagWinOrLoseFlag = 1;
				}else if(myScoreCount<friendSocreCount){
					flagWinOrLoseFlag = 2;
				}else if(myScoreCount==friendSocreCount){
					flagWinOrLoseFlag = 3;
				}
			}
			intent.putExtra("content", flagWinOrLoseFlag);

			intent.putExtra("myScoreCount", myScoreCount);
			intent.putExtra("friendSocreCount", friendSocreCount);
			// Players travel as fastjson strings, the same form in which onCreate of this screen
			// receives them.
			intent.putExtra("myOwnUserObject", JSON.toJSONString(myOwnUserObject));
			intent.putExtra("myFrientUserObject", JSON.toJSONString(myFrientUserObject));
			intent.putExtra("raceGroupUrl",raceGroupUrl);
			intent.putExtra("raceGroupName",raceGroupName);
			intent.putExtra("gameby", gameType);
			intent.putExtra("whetherExittClose", whetherExittClose);
			// Both server messages are issued before disconnect; their outcome is only logged by
			// the listeners.
			getGameOverPool();
			getRemoveRoom();
			gameNettyClient.disconnect();
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// finish runs even when building the intent or sending throws, so this screen closes here
		// in every case.
		finish();
	}

	/***
	 * 清除玩家等待信息
	 */
	private void getGameOverPool() {
		// Sends command 6 with the own Player as JSON; the listener only logs whether the write
		// succeeded.
		Request request = new Request();
		request.setCommand(6);
		request.setData(JSON.toJSONString(myOwnUserObject));
		gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture future) throws Exception {
				if (future.isSuccess()) {
					Log.d(TAG, "Write EXIT_MATE_POOL auth successful");
				} else {
					Log.d(TAG, "Write EXIT_MATE_POOL auth error");
				}
			}
		});
	}

	/***
	 * 清除房间信息
	 */
	private void getRemoveRoom() {
		// Same pattern as getGameOverPool, with command 14.
		Request request = new Request();
		request.setCommand(14);
		request.setData(JSON.toJSONString(myOwnUserObject));
		gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture future) throws Exception {
				if (future.isSuccess()) {
					Log.d(TAG, "Write REMOVE_ROOM auth successful");
				} else {
					Log.d(TAG, "Write REMOVE_ROOM auth error");
				}
			}
		});
	}

	/**
	 * 比赛结果标识(0：不展示比赛信息，1：赢了，2：输了，3：平了)
	 * */
	int  flagWinOrLoseFlag  =0;
	/*<!--倒计时定义-->*/
	private Runnable timeRunable = new Runnable(){
		// Logical timer: it first runs at 0 and adds 1000 ms each second while currentSecond is at
		// most longSecond. With longSecond at 9000 it reaches 10000 after ten runs, and the next
		// run takes the timeout branch. A tap in choose removes this runnable, so the timeout
		// fires only when no answer was tapped.
		@Override
		public void run() {
			if(currentSecond<=longSecond&&isPause){
				currentSecond += 1000;
				mhandle.postDelayed(this, 1000);
			}else{
				choose(null, 3,null,null);
			}

		}
	};
	//=========================================倒计时开始=========================================
	private Handler mhandle = new Handler();
	/**
	 * Set to true by chutiInfo; while it is true the logical timer keeps ticking.
	 */
	private boolean isPause = true;
	/**
	 * Elapsed ms used for the uploaded answer time and the opponent-check delay. It runs one
	 * second ahead of real elapsed time, because the first tick happens at 0.
	 */
	private long currentSecond = 0;
	/**
	 * Time limit in ms. onCreate raises it to 19 s for the special group name, which also selects
	 * the 20 s and 22 s constants in choose.
	 */
	private long longSecond = 9*1000;  //计时时长，毫秒
	/**
	 * Elapsed ms for the on-screen countdown. Unlike currentSecond it keeps running after a tap,
	 * and its whole seconds are reported when the server asks for this side's state.
	 */
	private long currentSecondNoStop = 0;
	//=========================================UI=========================================

	TextView questiontitle;
	RelativeLayout questionoptionss;
	TextView questionname;
	//倒计时
	TextView countdowntimetv;

	/**
	 * Opponent's remaining seconds, derived in choose as the rival score divided by 10 (a rival
	 * score of 70 gives 7).
	 */
	long answerFriendRemainingSeconds = 10;
	
	/**
	 * Own remaining seconds, copied from the uploaded answer; next resets both values to 10.
	 */
	long answerMyRemainingSeconds = 10;
	//左上角，当前几回合
	TextView countRoundTxt;
	//游戏界面,显示出题次数
	RelativeLayout pageShow;
	//答题界面
	RelativeLayout pageContest;
	/****比赛跟页面***/
	//图片
	ImageView game_image;
	//game_txt
	TextView game_txt;
	/****自己这方***/
	String raceGroupUrl="";
	String raceGroupName="";

	//自己这方,更新头像
	ImageView faceImg;
	//自己这方,更新昵称
	TextView nameLab;
	//自己这方,更新城市学校
    TextView cityschoolLab;
	//自己这方段位
	TextView duanweiLab;
	//自己这方,更新分数
	TextView gameScore;

	/****朋友这方***/
	//朋友这方,更新头像
	ImageView faceImgFriend;
	//朋友这方,更新昵称
	TextView nameLabFriend;
	//朋友这方,更新城市学校
	TextView cityschoolLabFriend;
	//朋友这方,段位
	TextView duanweiLabFriend;
    //朋友这方,更新分数
	TextView gameScoreFriend;

	/****游戏开始前特效里面***/

	//自己这方,更新头像
	ImageView faceImgShow;
	//自己这方,更新昵称
	TextView nameLabShow;
	//自己这方,更新城市学校
	TextView cityschoolLabShow;
	//自己这方段位
	TextView duanweiLabShow;
	//自己这方,更新分数
	TextView gameScoreShow;

	/****朋友这方***/
	//朋友这方,更新头像
	ImageView faceImgFriendShow;
	//朋友这方,更新昵称
	TextView nameLabFriendShow;
	//朋友这方,更新城市学校
	TextView cityschoolLabFriendShow;
	//朋友这方,段位
	TextView duanweiLabFriendShow;
	//朋友这方,更新分数
	TextView gameScoreFriendShow;

	//自己返回按钮
	private ImageView exit_game;
	/**
	 * Own player, replaced in initNameAndHead by parsing the intent JSON; it is the payload of
	 * several server commands.
	 */
	Player myOwnUserObject = new Player();
	Player myFrientUserObject = new Player();
	String myOwnUserObjectStr = "";
	String myFrientUserObjectStr = "";
	/**
	 * Running totals, reset in init and increased in next; the opponent total is overwritten by a
	 * command 9 state sync.
	 */
	int myScoreCount = 0;
	int friendSocreCount = 0;
	/**
	 * Per-question correctness flags, cleared in chutiInfo, set in choose and read by next.
	 */
	boolean myIsTrueFlag = false;
	boolean friendIsTrueFlag = false;

	/**
	 * Cleared by onStop, so the next onStart knows the screen came back from the background and
	 * reconnects.
	 */
	boolean isQHflag = true;
	//-----------------------------------------------------获取出题相关广播信息-------------------------------
	BroadcastReceiver getALLQuestionBrodcastReceiver;
	ImageView guli_iv_basics;
	/**
	 * Option letters A to D. Position i is the tag of the i-th option view, and also the index
	 * used to find a view from a letter.
	 */
	ArrayList<String> ansOpt = new ArrayList<String>();
	/**
	 * Round banners, appended in init.
	 */
	ArrayList<String> chineseNumber = new ArrayList<String>();
	/**
	 * Visible countdown: each run shows (longSecond - elapsed)/1000 and adds a second, until
	 * elapsed passes longSecond. With 9000 it shows 9 at the start and 0 nine seconds later, then
	 * stops; next removes it early.
	 */
	private Runnable chuntimeRunable = new Runnable(){
		@Override
		public void run() {
			if(currentSecondNoStop<=longSecond){
				countdowntimetv.setText((longSecond-currentSecondNoStop)/1000+"");
				currentSecondNoStop += 1000;
				mhandle.postDelayed(this, 1000);

			}


		}
	};
	/**
	 * 选项对象集合
	 */
	List<TextView> allchooseTVList= new ArrayList<TextView>();
	/**
	 * True until the first tap on an option or a timeout, so only one answer per question is
	 * uploaded.
	 */
	boolean myChoose = true;
	/**
	 * 获取全部出题的集合
	 *
	 * */
	public List<RaceQuestionModel> allQuestionList = new ArrayList<RaceQuestionModel>();
	/**
	 * 当前题数
	 *
	 * */
	public int questionIndex = 0;
	/**
	 * 总界面跳转，没一页都要带着一些指定的内容
	 */
	private int whetherExittClose;
	/**
	 * 界面跳转控制
	 */
	private int gameType;
	//=====================================================音频=================================================
	String soundsUrl ;
	//=========================================================================================================
	/**
	 * 重连标识
	 */
	private boolean chongLianflag = false;

	//-----------------------------------------------------生命周期-------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads both players, the group data and the routing values from the intent, binds the
		// views, sets the limit, fills the names and starts the intro animation. The questions are
		// requested only when that animation ends.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.racing_contest_basics);
		
		initHeighWidth();      //获取高度
		Intent intent = getIntent();
		myOwnUserObjectStr = intent.getStringExtra("myOwnUserObject");
		myFrientUserObjectStr = intent.getStringExtra("myFrientUserObject");
		raceGroupUrl = intent.getStringExtra("raceGroupUrl");
		raceGroupName = intent.getStringExtra("raceGroupName");
		gameType = intent.getIntExtra("gameby",0);
		whetherExittClose = intent.getIntExtra("whetherExittClose",0);
		// init must run before initNameAndHead and initData, which write to the views it finds.
		init();
		// Special group: a 19 s limit, so the countdown shows 19 down to 0.
		if("数字星球".equals(raceGroupName)){
			longSecond = 19*1000;  //计时时长，毫秒

		}
		//赋用户名称头像那些东西
		initNameAndHead();
		propertyValuesHolder((ImageView) findViewById(R.id.go_temp_vs));// 比赛开始前动画

	}

	/**
	 * 赋头像名称那些东西
	 * **/
	private void initNameAndHead(){
		// Parses both players and fills each label pair, in-game and overlay, for self and
		// opponent. Missing or empty values get the default head image or blank text, and a null
		// parse result takes the same fallbacks.
		myOwnUserObject = JSON.parseObject(myOwnUserObjectStr,Player.class);
		myFrientUserObject = JSON.parseObject(myFrientUserObjectStr,Player.class);

		if(faceImg!=null){
			if(myOwnUserObject!=null && myOwnUserObject.getHeadImage()!=null && myOwnUserObject.getHeadImage().length() > 0){
				String headUrl = myOwnUserObject.getHeadImage();
				ImageLoader.getInstance().displayImage(headUrl, faceImg, options, null);
				ImageLoader.getInstance().displayImage(headUrl, faceImgShow, options, null);
			}else{
				faceImg.setImageResource(R.mipmap.head_basics);
				faceImgShow.setImageResource(R.mipmap.head_basics);
			}
		}
		if(nameLab!=null){
			if(myOwnUserObject!=null && myOwnUserObject.getName()!=null && myOwnUserObject.getName().length()> 0){
				String  name = myOwnUserObject.getName();
				nameLab.setText(name);
				nameLabShow.setText(name);
			}else{
				nameLab.setText("");
				nameLabShow.setText("");
			}
		}
		if(cityschoolLabFriend!=null){
			if(myOwnUserObject!=null && myOwnUserObject.getSchoolName()!=null && myOwnUserObject.getSchoolName().length()> 0){
				String  schoolName = myOwnUserObject.getSchoolName();
				cityschoolLab.setText(schoolName);
				cityschoolLabShow.setText(schoolName);
			}else{
				cityschoolLab.setText("");
				cityschoolLabShow.setText("");
			}
		}
		if(duanweiLabFriend!=null){
			if(myOwnUserObject!=null && myOwnUserObject.getDan()!=null && myOwnUserObject.getDan().length()> 0){
				duanweiLab.setText(myOwnUserObject.getDan());
				duanweiLabShow.setText(myOwnUserObject.getDan());
			}else{
				duanweiLab.setText("");
				duanweiLabShow.setText("");
			}
		}


		// Same rules for the opponent, filling the Friend and FriendShow views.
		if(faceImgFriend!=null){
			if(myFrientUserObject!=null && myFrientUserObject.getHeadImage()!=null && myFrientUserObject.getHeadImage().length() > 0){
				String headUrl = myFrientUserObject.getHeadImage();
				ImageLoader.getInstance().displayImage(headUrl, faceImgFriend, options, null);
				ImageLoader.getInstance().displayImage(headUrl, faceImgFriendShow, options, null);

			}else{
				faceImgFriend.setImageResource(R.mipmap.head_basics);
				faceImgFriendShow.setImageResource(R.mipmap.head_basics);
			}
		}
		if(nameLabFriend!=null){
			if(myFrientUserObject!=null && myFrientUserObject.getName()!=null && myFrientUserObject.getName().length()> 0){
				String  name = myFrientUserObject.getName();
				nameLabFriend.setText(name);
				nameLabFriendShow.setText(name);
			}else{
				nameLabFriend.setText("");
				nameLabFriendShow.setText("");
			}
		}
		if(cityschoolLabFriend!=null){
			if(myFrientUserObject!=null && myFrientUserObject.getSchoolName()!=null && myFrientUserObject.getSchoolName().length()> 0){
				String  schoolName = myFrientUserObject.getSchoolName();
				cityschoolLabFriend.setText(schoolName);
				cityschoolLabFriendShow.setText(schoolName);
			}else{
				cityschoolLabFriend.setText("");
				cityschoolLabFriendShow.setText("");
			}
		}
		if(duanweiLabFriend!=null){
			if(myFrientUserObject!=null && myFrientUserObject.getDan()!=null && myFrientUserObject.getDan().length()> 0){
				duanweiLabFriend.setText(myFrientUserObject.getDan());
				duanweiLabFriendShow.setText(myFrientUserObject.getDan());
			}else{
				duanweiLabFriend.setText("");
				duanweiLabFriendShow.setText("");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/****界面信息更新**/
	private void initData(){
		// Shows the first round banner plus the group image and name; an empty URL or name leaves
		// the layout default in place.
		countRoundTxt.setText(chineseNumber.get(0));
		if(raceGroupUrl!=null&&raceGroupUrl.length() > 0){
			ImageLoader.getInstance().displayImage(raceGroupUrl,game_image, options, null);
		}

		if(raceGroupName!=null&&raceGroupName.length() > 0){
			game_txt.setText(raceGroupName);
		}

	}
	/**
	 * View  缩放 ObjectAnimator
	 * @param view
	 */
	public void propertyValuesHolder(final View view) {
		// Intro: the view grows to four times its size and back over 2 s. When the animation ends,
		// the view is hidden, initData fills the banner, and 1 s later the question list is
		// requested. This end listener is where the match flow starts.
		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 4.0f, 1.0f);
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 4.0f, 1.0f);

		AnimatorSet animatorSet  = new AnimatorSet();
		//设置执行时间
		animatorSet.setDuration(2000);
		//设置插入器，线性
		animatorSet.setInterpolator(new LinearInterpolator());
		//全部一起执行  动画集合
		animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
		//开始执行
		animatorSet.start();
		//监听动画完成，隐藏view
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {}
			@Override
			public void onAnimationEnd(Animator animator) {
				view.setVisibility(View.GONE);
				//赋页面上内容（姓名头像等）
				initData();
				//开始答题环节
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getALLGameQuestion();
					}
				},1000);

			}
			@Override
			public void onAnimationCancel(Animator animator) {}
			@Override
			public void onAnimationRepeat(Animator animator) {}
		});
	}

	/**==================================================获取所有题目=====================================*/
	private GameNettyClient gameNettyClient;
	/**
	 * 向服务器请求全部题目
	 */
	private void getALLGameQuestion() {

		// Fetches the socket client singleton, stores it in gameNettyClient, then sends command 4.
		// The reply arrives as a broadcast handled by onStart's receiver. Later sends such as
		// uploadMyGameAns use the stored client, so this method must have run before them.
		Request request = new Request();
		request.setCommand(4);

		gameNettyClient = GameNettyClient.getInstance();
		gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture future) throws Exception {
				if (future.isSuccess()) {
					Log.d(TAG, "Write auth QUESTIONS successful");
				} else {
					Log.d(TAG, "Write auth QUESTIONS error");
				}
			}
		});
	}
	/**
	 *页面选择类型
	 *
	 * */
	public void chooseView(){
		// Builds one option box per entry of the options string, split on the star separator,
		// inside the container named questionoptionss plus the question type. The container is
		// emptied first, so boxes from an earlier question of the same type do not stay.
		RelativeLayout optionsq = (RelativeLayout) findViewById(getResources().getIdentifier("questionoptionss"+question.getType(), "id", "com.tt.education"));
		optionsq.removeAllViews();
		String optionss = question.getOptions();
		String[] oss = optionss.split("☆");
		for(int i =0; i<oss.length; i++){
			final String opStr = oss[i];
			final TextView tv = new TextView(activity);
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The horizontal margins centre a 340dp band; boxes are 300dp wide and stacked 60dp
			// apart, starting at 30dp. Example: a 1080 px screen at density 3 has a 1020 px band,
			// so the margins are 30 px, and the second option sits 90dp from the top.
			rl.setMargins((w_screen-ReaderUtils.dip2px(this, 340))/2, ReaderUtils.dip2px(this, 30+i*60), (w_screen-ReaderUtils.dip2px(this, 340))/2, 0);
			tv.setLayoutParams(rl);

			tv.setWidth(ReaderUtils.dip2px(this, 300));
			tv.setLines(1);
			tv.setText(opStr);
			tv.setTextColor(0xff000000);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			Typeface typeface= workmtypeface;
			tv.setTypeface(typeface);
			tv.setGravity(Gravity.CENTER);
			// The tag is the option letter (A for the first box), which choose compares with the
			// question's answer.
			tv.setTag(ansOpt.get(i));
			tv.setBackgroundResource(R.drawable.round_basics_racing_gray);
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// myChoose is cleared before choose runs, so a second tap is ignored.
					if(myChoose){
						myChoose = false;
						choose(v.getTag().toString(), 1,null,null);
					}
				}
			});
			// Runs after layout: a box shorter than 30dp plus 20 px is raised to 50dp.
			tv.post(new Runnable() {
				@Override
				public void run() {
					if(tv.getHeight()<(ReaderUtils.dip2px(Question_Game_Page.this, 30)+20)){
						tv.setHeight(ReaderUtils.dip2px(Question_Game_Page.this, 50));//或者直接写死 50
					}
				}
			});
			// Kept in allchooseTVList in the same order as ansOpt, so a letter's index finds its
			// view.
			allchooseTVList.add(tv);
			optionsq.addView(tv);
		}
	}


	public void updatePlayView(){
		try {
			// Looks up the audio icon, progress bar and time label for this question type and
			// stores them in the nowPlay fields. The touch listener consumes every touch, so the
			// user cannot drag the bar.
			ImageView qib = (ImageView) findViewById(getResources().getIdentifier("qib"+question.getType(), "id", "com.tt.education"));
			SeekBar seekLable =  (SeekBar) findViewById(getResources().getIdentifier("seek"+question.getType(), "id", "com.tt.education"));
			TextView seektime =   (TextView) findViewById(getResources().getIdentifier("seektime"+question.getType(), "id", "com.tt.education"));
			nowPlayqib = qib;
			nowPlaySeekBar = seekLable;
			nowPlaySeekBarTime = seektime;
			nowPlaySeekBar.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void qtvTitleAdd(){
		// Titles of up to ten characters are centred at 20dip; longer ones are start-aligned at
		// 18dip.
		TextView qtv = (TextView) findViewById(getResources().getIdentifier("qtv"+question.getType(), "id", "com.tt.education"));
		String wordTitle = question.getWordTitle();
		int sting_length = wordTitle.length();
		if(sting_length<=10){
			qtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		}else{
			if(wordTitle.length()<=lengthWithoutPunctuation(wordTitle)){
				qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}else{
				qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
		}

		Typeface typeface= workmtypeface;
		qtv.setTypeface(typeface);
		qtv.setText(wordTitle);
		qtv.setTextColor(0xff000000);
		qtv.setVisibility(View.VISIBLE);

	}

	public void qivImageAddView(){
		try {
			if(question.getPhotoTitle()!=null&&question.getPhotoTitle().length() > 0){
				// Glide loads the image once as a bitmap only to read its width. ImageLoader then
				// displays it in the view, and the view's height is set from that width.
				final ImageView qiv = (ImageView) findViewById(getResources().getIdentifier("qiv"+question.getType(), "id", "com.tt.education"));
				//glide 获取图片宽高
				Glide.with(this)
						.asBitmap()
						.load(question.getPhotoTitle())
						.into(new SimpleTarget<Bitmap>(){
							@Override
							public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
								//获取宽高
								int width = resource.getWidth();
								//显示
								ImageLoader.getInstance().displayImage(question.getPhotoTitle(), qiv, options, null);
								ViewGroup.LayoutParams params = qiv.getLayoutParams();
								// A 400 px wide image gets a height of 35% of the screen width
								// minus 40dp. For example, 1080 px at density 3 gives (1080 - 120)
								// * 0.35 = 336 px. Any other width gets 180dp.
								if(width == 400){
									//数字等类型
									params.height = (int)((w_screen-dip2px(activity, 40))*0.35);
								}else{
									//图片
									params.height = dip2px(activity, 180);
								}
								qiv.setLayoutParams(params);
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void updataSoundsUrl(){
		try {
			// Stores the sound URL so that playSounds, which can also be called with a view,
			// replays the same clip.
			soundsUrl = question.getSoundTitle();
			playSounds(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void playSounds(View v){
		try {
			playSound(soundsUrl); //播放
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * timu1 to timu3 are found by name through reflection in chutiInfo, so they must stay public,
	 * take no parameters and be named timu plus the question type. Type 1 is a text title with
	 * options.
	 */
	public void timu1(){
		try {
			qtvTitleAdd();
			chooseView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Type 2: an image title with options.
	 */
	public void timu2(){
		try {
			qivImageAddView();
			chooseView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Type 3: an audio title. The clip plays only when a sound URL is present, and the options are
	 * built either way.
	 */
	public void timu3(){
		try {
			updatePlayView();
			if(question.getSoundTitle()!=null&&question.getSoundTitle().length() > 0){
				updataSoundsUrl();
			}
			chooseView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//出题开始
	public void chutiInfo(final long...arg){
		// Starts the question at questionIndex. Without arguments both timers start from 0. A
		// reconnection passes the elapsed ms, and any pending timers are removed first so that two
		// chains do not run. Example: 4000 makes the countdown first show (9000 - 4000)/1000 = 5.
		try {
			if(arg!=null&&arg.length>0){
				mhandle.removeCallbacks(chuntimeRunable);
				mhandle.removeCallbacks(timeRunable);
				currentSecond = arg[0];
				currentSecondNoStop = arg[0];
			}else{
				currentSecond = 0;
				currentSecondNoStop = 0;
			}

			question = allQuestionList.get(questionIndex);
			myChoose = true;
			// A new list, so the previous question's views are never matched by index.
			allchooseTVList = new ArrayList<TextView>();
			isPause = true;
			myIsTrueFlag = false;
			friendIsTrueFlag = false;
			mhandle.postDelayed(timeRunable, 0);
			mhandle.postDelayed(chuntimeRunable, 0);
			// All three type containers are hidden, then only racing_view_ plus the type is shown.
			viewsHidden();
			int type = question.getType();
			//view显现
			int timu_view_id = activity.getResources().getIdentifier("racing_view_"+type, "id",activity.getPackageName());
			if(findViewById(timu_view_id)!=null)
				findViewById(timu_view_id).setVisibility(View.VISIBLE);
			//通过反射调用方法
			Log.e("***", "timu"+type);
			Log.e("出题内容",question.toString());
			// Reflection dispatch: a type with no matching public timu method throws here and is
			// caught, leaving the timers running with no options shown.
			Method it = activity.getClass().getMethod("timu"+type);
			it.invoke(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    //隐藏题目view_id
	private void viewsHidden() {
		// Hides racing_view_1 to racing_view_3; ids missing from the layout are skipped.
		for(int i = 1;i<4;i++){
			int timu_view_id = activity.getResources().getIdentifier("racing_view_"+i, "id",activity.getPackageName());
			if(findViewById(timu_view_id)!=null){
				findViewById(timu_view_id).setVisibility(View.GONE);
			}
		}
	}
	
	/********************************赞，优，优秀*************************************/
	public void guliAnimation(String guliName){
		// "good", "excellent" and "great" share the guli1 sound and the good image. Any other name
		// plays the raw sound of that name and shows the oops image. The image then springs from
		// 30% to full size in 500 ms and is hidden after 2 s.
		if(guliName.equals("good")||guliName.equals("excellent")||guliName.equals("great")){
			playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
			guli_iv_basics.setImageResource(getResources().getIdentifier("good", "mipmap", getPackageName()));
		}else{
			playSound(getResources().getIdentifier(guliName, "raw", getPackageName()));
			guli_iv_basics.setImageResource(getResources().getIdentifier("oops_basics", "mipmap", getPackageName()));

		}
		guli_iv_basics.setVisibility(View.VISIBLE);
		
		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(guli_iv_basics, "scaleX", 0.3f, 1f);
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(guli_iv_basics, "scaleY", 0.3f, 1f);

		AnimatorSet animatorSet  = new AnimatorSet();
		//设置执行时间
		animatorSet.setDuration(500);
		/****自定义插值器（弹跳）**/
		SpringScaleInterpolator interpolator = new SpringScaleInterpolator(0.4f);
		animatorSet.setInterpolator(interpolator);
		//全部一起执行  动画集合
		animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
		//开始执行
		animatorSet.start();
		
		new Handler().postDelayed(new Runnable() {
			public void run() {
				guli_iv_basics.setVisibility(View.GONE);
			}
		}, 2000);
	}

	/**
	 * Handles three outcomes. Type 1 is my tap: the chosen box turns green or red, the answer is
	 * uploaded with its remaining seconds, and an opponent check is scheduled. Type 2 is the
	 * server's score for the question: the opponent's pick is painted and next is called. Any
	 * other type is my timeout: an answer with no letter and 0 seconds is uploaded, and the same
	 * check is scheduled.
	 */
	public void choose(String optStr,int answerType,QuestionAnswer questionAnswer ,QuestionScore qSore){
		//客户端发送的出题，
		if(answerType==1){
			// Stops the logical timer so it cannot also report a timeout; the visible countdown
			// keeps running.
			mhandle.removeCallbacks(timeRunable);
			TextView trueTv = null;
			int index = ansOpt.indexOf(optStr);
			boolean isTrue = optStr.equals(question.getAnswer());
			if(!isTrue){                            //错误答案
				trueTv = allchooseTVList.get(index);
				trueTv.setBackgroundResource(R.drawable.round_basics_red);
				Drawable left=getResources().getDrawable(R.drawable.choosexml);
				Drawable right=getResources().getDrawable(R.drawable.choosenull2xml);
				trueTv.setCompoundDrawablesWithIntrinsicBounds(left,null,right, null);

			}else{                                    //正确答案
				trueTv = allchooseTVList.get(index);
				trueTv.setBackgroundResource(R.drawable.round_basics_green);
				myIsTrueFlag = true;
				Drawable left=getResources().getDrawable(R.drawable.choosexml);
				Drawable right=getResources().getDrawable(R.drawable.choosenullxml);
				trueTv.setCompoundDrawablesWithIntrinsicBounds(left,null,right, null);
			}
			QuestionAnswer qa = new QuestionAnswer();
			qa.setAnswer(optStr);
			qa.setIndex(questionIndex);
			qa.setCorrect(isTrue);
			// Example: a tap 3.5 s in comes after the tick that set currentSecond to 4000. So 4
			// whole seconds are counted, and 10 - 4 = 6 remaining seconds are sent (20 - 4 for the
			// special group).
			int mycountNUM = (int) (currentSecond/1000);
			qa.setAnswerTime(System.currentTimeMillis());
			if("数字星球".equals(raceGroupName)){
				qa.setSeconds(20-mycountNUM);
			}else{
				qa.setSeconds(10-mycountNUM);
			}
			answerMyRemainingSeconds = qa.getSeconds();
			uploadMyGameAns(qa);
			// The opponent check fires at 12 s on the logical clock (22 s for the special group);
			// with currentSecond at 4000 the delay is 8000 ms. A score message that arrives first
			// removes it.
			if("数字星球".equals(raceGroupName)){
				mhandle.postDelayed(isItDropped, 22*1000-currentSecond);
			}else{
				mhandle.postDelayed(isItDropped, 12*1000-currentSecond);
			}
		}else if(answerType==2){
			mhandle.removeCallbacks(isItDropped);
			// Only a score for the question on screen is used; a null score or one for another
			// index is ignored.
			if(qSore!=null&&qSore.getQuestionIndex()==questionIndex){
				//正确答案跟选择的答案
				if(qSore.getAnswer()!=null && !qSore.getAnswer().trim().equals("") && !qSore.equals("null")){
					//对方作答,朋友剩余时间
					if(qSore.getAnswer()!=null && !qSore.getAnswer().trim().equals("") && !qSore.getAnswer().equals("null")){
						String oth_answer = qSore.getAnswer();
						int index = ansOpt.indexOf(oth_answer);
						boolean friendIstrue =  oth_answer.equals(question.getAnswer());
						TextView trueTv = allchooseTVList.get(index);
						if(!friendIstrue){
							//错误答案
							trueTv.setBackgroundResource(R.drawable.round_basics_red);
							Drawable left=getResources().getDrawable(R.drawable.choosexml);
							Drawable right=getResources().getDrawable(R.drawable.choosenull2xml);
							Drawable leftCurrent = trueTv.getCompoundDrawables()[0];
							trueTv.setCompoundDrawablesWithIntrinsicBounds((leftCurrent != null) ? leftCurrent : right,null,left, null);
						}else{
							//正确答案
							friendIsTrueFlag = true;//朋友回答正确
							// Rival score divided by 10; for example, 70 gives 7 seconds.
							answerFriendRemainingSeconds =  qSore.getRivalScore()/10;
							trueTv.setBackgroundResource(R.drawable.round_basics_green);
							Drawable left=getResources().getDrawable(R.drawable.choosexml);
							Drawable right=getResources().getDrawable(R.drawable.choosenullxml);
							Drawable leftCurrent = trueTv.getCompoundDrawables()[0];
							trueTv.setCompoundDrawablesWithIntrinsicBounds((leftCurrent != null) ? leftCurrent : right,null,left, null);
						}
					}

				}
				int index = ansOpt.indexOf(question.getAnswer());
				TextView trueTv = allchooseTVList.get(index);
				next(qSore);
			}

		}else{
			/***超时******/
			myChoose=false;
			// Timeout: taps are blocked, and an answer with no letter and 0 seconds is uploaded.
			QuestionAnswer qa = new QuestionAnswer();
			qa.setIndex(questionIndex);
			qa.setAnswerTime(System.currentTimeMillis());
			qa.setSeconds(0);
			uploadMyGameAns(qa);
			int index = ansOpt.indexOf(question.getAnswer());
			TextView trueTv = allchooseTVList.get(index);
			// At timeout currentSecond is 10000, so this posts the check 2000 ms later. With the
			// 20 s limit it is measured against 22 s, as in the answer path.
			if("数字星球".equals(raceGroupName)){
				mhandle.postDelayed(isItDropped, 22*1000-currentSecond);
			}else{
				mhandle.postDelayed(isItDropped, 12*1000-currentSecond);
			}
		}
	}


	/**====================================================ui相关================================*/


	public void initHeighWidth(){
		// Reads the screen size in pixels once; chooseView and qivImageAddView depend on w_screen.
		android.util.DisplayMetrics metric = getResources().getDisplayMetrics();
		//固定尺寸;
		w_screen = metric.widthPixels; // 屏幕宽度（像素）
		h_screen = metric.heightPixels;  // 屏幕高度（像素）
	}

	public void init(){
		guli_iv_basics = (ImageView) this.findViewById(R.id.guli_iv_basics);
		countdowntimetv = (TextView) this.findViewById(R.id.countdowntimetv);


		pageShow = (RelativeLayout) findViewById(R.id.pageShow);
		pageContest = (RelativeLayout) findViewById(R.id.pageContest);
		countRoundTxt = (TextView) findViewById(R.id.countRoundTxt);
		game_image = (ImageView) findViewById(R.id.game_image);
		game_txt = (TextView) findViewById(R.id.game_txt);
		cityschoolLab = (TextView) findViewById(R.id.cityschoolLab);
		faceImg = (ImageView) findViewById(R.id.faceImg);
		nameLab = (TextView) findViewById(R.id.nameLab);
		duanweiLab = (TextView) findViewById(R.id.duanweiLab);
		cityschoolLabFriend = (TextView) findViewById(R.id.cityschoolLabFriend);
		faceImgFriend = (ImageView) findViewById(R.id.faceImgFriend);
		nameLabFriend = (TextView) findViewById(R.id.nameLabFriend);
		duanweiLabFriend = (TextView) findViewById(R.id.duanweiLabFriend);

		cityschoolLabShow = (TextView) findViewById(R.id.cityschoolLabShow);
		faceImgShow = (ImageView) findViewById(R.id.faceImgShow);
		nameLabShow = (TextView) findViewById(R.id.nameLabShow);
		duanweiLabShow = (TextView) findViewById(R.id.duanweiLabShow);

		cityschoolLabFriendShow = (TextView) findViewById(R.id.cityschoolLabFriendShow);
		faceImgFriendShow = (ImageView) findViewById(R.id.faceImgFriendShow);
		nameLabFriendShow = (TextView) findViewById(R.id.nameLabFriendShow);
		duanweiLabFriendShow = (TextView) findViewById(R.id.duanweiLabFriendShow);


		gameScore = (TextView) findViewById(R.id.gameScore);
		gameScoreFriend = (TextView) findViewById(R.id.gameScoreFriend);
		gameScoreShow = (TextView) findViewById(R.id.gameScoreShow);
		gameScoreFriendShow = (TextView) findViewById(R.id.gameScoreFriendShow);
		//----------------以下是游戏中的界面文字样式-----------------------
		exit_game = (ImageView) findViewById(R.id.exit_game);
		// ansOpt and chineseNumber are appended to here, so init must run only once per instance.
		ansOpt.add("A");
		ansOpt.add("B");
		ansOpt.add("C");
		ansOpt.add("D");

		chineseNumber.add("第一回合");
		chineseNumber.add("第二回合");
		chineseNumber.add("第三回合");
		chineseNumber.add("第四回合");
		chineseNumber.add("第五回合");

		myScoreCount = 0;
		friendSocreCount = 0;
		//加载返回按钮
		exit_game.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getExitAlertDialog();
			}
		});
	}
	/************************游戏中途退出****************************/
	private void getExitAlertDialog() {
		// Asks for confirmation: Yes sends the exit message and closes the screen, while No only
		// dismisses the dialog.
		final Dialog mDialog = new Dialog(this,R.style.error_dialog);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(this).inflate(R.layout.myinfo_message_delete_alert_basics, null);
		TextView deleteAlear_message = (TextView) view.findViewById(R.id.deleteAlear_message);
		deleteAlear_message.setText("正在游戏，是否退出？");
		TextView btn1 = (TextView) view.findViewById(R.id.btn1);
		TextView btn2 = (TextView) view.findViewById(R.id.btn2);
		btn1.setText("是");
		btn2.setText("否");
		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The exit message is sent first, then getFinishClose disconnects.
				getExitGame();
				getFinishClose();
				mDialog.dismiss();
			}
		});
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.setContentView(view);
		mDialog.show();
		mDialog.setCancelable(true);
	}
	/**
	 * 中途退出即判定为输
	 */
	private void getExitGame() {
		// Sends command 15 with the own Player. The client is fetched here when the question
		// request has not yet stored it. The toast goes through runOnUiThread because the write
		// listener may run off the main thread.
		if(gameNettyClient == null){
			gameNettyClient = GameNettyClient.getInstance();
		}
		Request request = new Request();
		request.setCommand(15);
		request.setData(JSON.toJSONString(myOwnUserObject));
		gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture future) throws Exception {
				if (future.isSuccess()) {
					Log.d(TAG, "Write EXIT_GAME auth successful");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							toast("已退出对局");
						}
					});
				} else {
					Log.d(TAG, "Write EXIT_GAME auth error");
				}
			}
		});
	}
	/**
	 * 关闭网络并关闭当前页面
	 */
	private void getFinishClose() {
		// Removes every pending task on mhandle, so no timer or delayed next step runs after exit.
		// It then disconnects and closes the screen after a 500 ms wait indicator.
		mhandle.removeCallbacksAndMessages(null);
		gameNettyClient.disconnect();
		beginWait();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				endWait();
				finish();
			}
		},500);
	}

	/*******************网络相关*************************/
	@Override
	public void onStart() {
		// On a restart after onStop, the socket is reconnected. A new receiver is then registered
		// for this screen's action on every start, matched by the unregister in onStop. On API 33
		// and later, RECEIVER_NOT_EXPORTED keeps it to broadcasts from within the app.
		if(isQHflag == false){
			isQHflag = true;
			Log.e(TAG, "reconnectByonResume");
			if(gameNettyClient == null){
				gameNettyClient = GameNettyClient.getInstance();
			}
			gameNettyClient.reconnect();
		}
		getALLQuestionBrodcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// command selects the message kind, content carries its JSON payload and
				// resultCode its status.
				int command = intent.getIntExtra("command", 0);
				int resultCode = intent.getIntExtra("resultCode", 0);
				String content = intent.getStringExtra("content");
				Question_Game_Page practiceM = (Question_Game_Page) context;
				// 101 with SUCCESS means the socket is back, so this side asks to rejoin the room.
				if(command==101){
					if (content!= null && content.equals("SUCCESS")) {
						gameReconnectRequest();
					}
				}else if(command==4){
					// 4 is the question list; a blank body or "null" is ignored. questionIndex is
					// kept, so a list received again resumes at the current question.
					if(content!=null&&!content.trim().equals("")&&!content.equals("null")){
							allQuestionList = JSON.parseObject(content,new TypeReference<ArrayList<RaceQuestionModel>>() {});
							if(questionIndex<allQuestionList.size()){
								chuti();
							}else{/******比赛结束****/
								goResultPage();
							}
					}
				}else if(command==5){
					if(content!=null&&!content.trim().equals("")&&!content.equals("null")){
						// 5 is the score result, skipped when the result code is 208; an empty
						// body takes the timeout path of choose.
						if (resultCode!=208){
						final QuestionScore   qSore = JSON.parseObject(content,  QuestionScore.class);
							choose("",2,null,qSore);
						}
					}else{
						choose("",3,null,null);

					}
				}else if(command==10){/**
				 *对方超时        ***/
				 if(content!=null&&!content.trim().equals("")&&!content.equals("null")){
					 // 10 is the reply to the opponent check, handled like a score.
					 QuestionScore qSore = JSON.parseObject(content, QuestionScore.class);
					 choose("",2,null,qSore);
				 }
			 }else if(command==8){
					// 8 means the server asks for this side's state. The reply is command 9
					// holding the elapsed countdown seconds, the question index and my score.
					Reconnection reconnection = new Reconnection((int) (currentSecondNoStop/1000),questionIndex,myScoreCount);
					gameReconnecResponse(reconnection);
				}else if(command==9){/**********重连**************/
					if(content!=null&&!content.trim().equals("")&&!content.equals("null")){
						// 9 is the other side's state: its score becomes the opponent's, and the
						// question restarts at its index with its elapsed seconds.
						chongLianflag = false;
						Reconnection reconnection = JSON.parseObject(content,  Reconnection.class);
						friendSocreCount = reconnection.getScore();
						shuaGameScoreShow();
						questionIndex = reconnection.getIndex();//当前题数
						chutiInfo(reconnection.getSeconds()*1000);//当前题目已用的时间
				   }
				}
			}
		};
		IntentFilter mNetworkInfoIntentFilter = new IntentFilter();
		mNetworkInfoIntentFilter.addAction("com.xy.basics.racing_basics.questionpage.Question_Game_Page");
		//注册Receiver
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(getALLQuestionBrodcastReceiver, mNetworkInfoIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(getALLQuestionBrodcastReceiver, mNetworkInfoIntentFilter);
		}
		super.onStart();
	}
	@Override
	public void onStop() {
		// Marks the screen as backgrounded and removes the receiver registered in onStart.
		isQHflag = false;
		unregisterReceiver(getALLQuestionBrodcastReceiver);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Drops pending mhandle tasks so that timers and delayed steps do not touch the destroyed
		// screen.
		mhandle.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	/**
	 * 获取编辑题目
	 */
	public void getALLQuestion(){
		// Also requests command 4, but through the NettySocket singleton rather than
		// gameNettyClient.
		try {
			Request request = new Request();
			request.setCommand(4);
			NettySocket.shardIntance().sendMessage(JSON.toJSONString(request));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 上传我的答案
	 */
	private void uploadMyGameAns(QuestionAnswer questionAnswer) {
		// Sends command 5 with the answer as JSON. It uses gameNettyClient, so getALLGameQuestion
		// or getExitGame must have set it.
		Request request = new Request();
		request.setCommand(5);
		request.setData(JSON.toJSONString(questionAnswer));
		gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture future) throws Exception {
				if (future.isSuccess()) {
					Log.d(TAG, "Write auth QUESTION_ANSWER successful");
				} else {
					Log.d(TAG, "Write auth QUESTION_ANSWER error");
				}
			}
		});
	}
	/**
	 * 检测对方是否掉线
	 */
	private Runnable isItDropped = new Runnable() {
		// Asks the server about the opponent for the question index current when it runs; choose
		// posts it, and a score message removes it.
		@Override
		public void run() {
			friendIsItDropped(questionIndex);
		}
	};
	public void friendIsItDropped(int index){
		try {
			Request request = new Request();
			request.setCommand(10);
			// The index is sent as plain text, not as JSON.
			request.setData(""+index);
			gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture future) throws Exception {
					if (future.isSuccess()) {
						Log.d(TAG, "Write OPPONENT_IS_ONLINE auth successful");
					} else {
						Log.d(TAG, "Write OPPONENT_IS_ONLINE auth error");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 断线重连请求
	 */
	public void gameReconnectRequest(){
		// Copies the opponent's room id into the own player and reconnects. The command 7 write
		// carrying that player is delayed 500 ms after the reconnect call.
		try {
			/*****重连******/
			Request request = new Request();
			request.setCommand(7);
			myOwnUserObject.setRoomId(myFrientUserObject.getRoomId());
			request.setData(JSON.toJSONString( myOwnUserObject));
			gameNettyClient.reconnect();
			new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
							  @Override
							   public  void operationComplete(ChannelFuture future) throws Exception {
								   if(future.isSuccess()){
									   Log.d(TAG,"Write RECONNECTION auth successful");
								   }else{
									   Log.d(TAG,"Write RECONNECTION auth error");
								   }
							   }
						  });
						}
					}
					,500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sends this side's Reconnection state as command 9, answering a command 8 request.
	 */
	public void gameReconnecResponse(Reconnection reconnection){
		try {
			/*****重连*******/

			Request request = new Request();
			request.setCommand(9);
			request.setData( JSON.toJSONString(reconnection));
			gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
				 @Override
				 public  void operationComplete(ChannelFuture future) throws Exception {
					 if(future.isSuccess()){
						 Log.d(TAG,"Write SYNCHRONIZE_QUESTION auth successful");
					 }else{
						 Log.d(TAG,"Write SYNCHRONIZE_QUESTION auth error");
					 }
				 }
			 }
					);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Swallows the back key by returning true and reports every other key as unhandled; leaving
	 * the match goes through the exit dialog instead.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return false;
		}
	}


}
