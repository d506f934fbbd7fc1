/*
 * Runs a single-player quiz race: the user answers a downloaded set of questions against a
 * scripted robot opponent, then moves to a result screen. onCreate fills both player panels and
 * plays a VS animation; when it ends, the questions for the race group are fetched, and each one
 * is shown through chuti and chutiInfo, which dispatch by question type to timu1, timu2 or timu3.
 * Two Runnables on the shared mhandle drive a question: one counts elapsed time and forces a
 * timeout, the other only updates the visible countdown. A click or a timeout goes through choose,
 * which marks the user's pick and builds the robot's answer and score. next then adds points,
 * plays feedback and after 4 s advances questionIndex to the next question or the result page.
 * Per-question state is reset in chutiInfo, while the running totals live in myScoreCount and
 * friendSocreCount.
 */
package com.xy.basics.racing.single;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.model.Player;
import com.xy.basics.racing.model.QuestionAnswer;
import com.xy.basics.racing.model.QuestionScore;
import com.xy.basics.racing.model.RaceQuestionModel;
import com.xy.basics.ella.ReaderUtils;
import com.xy.basics.racing.util.SpringScaleInterpolator;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SinglePlayerActivity extends ParentJichuActivity {
	SinglePlayerActivity activity = SinglePlayerActivity.this;
	private String raceGroupUrl = "";
	private String raceGroupName ="";
	private TextView countdowntimetv;
	/**
	 * Zero-based index into allQuestionList; only next() advances it, 4 s after each answer, and
	 * chutiInfo reads it to pick the question.
	 */
	public int questionIndex = 0;// 当前问题的编号
	public List<RaceQuestionModel> allQuestionList = new ArrayList<RaceQuestionModel>();// 所有的题目
	public RaceQuestionModel question;// 每次出现一道问题
	/**
	 * Rebuilt for each question; chooseView adds option views in option order, so position i pairs
	 * with ansOpt letter i, which choose relies on when it maps an answer letter back to its view.
	 */
	List<TextView> allchooseTVList = new ArrayList<TextView>();// 所有的选项按钮
	int w_screen;
	int h_screen;
	private ImageView faceImg;
	private TextView nameLab;
	private TextView duanweiLab;
	private TextView gameScore;
	private TextView gameScoreFriend;
	private TextView cityschoolLab;
	private TextView cityschoolLabFriend;
	private ImageView faceImgFriend;
	private TextView nameLabFriend;
	private TextView duanweiLabFriend;
	private TextView cityschoolLabShow;
	private ImageView faceImgShow;
	private TextView nameLabShow;
	private TextView duanweiLabShow;
	private TextView gameScoreShow;
	private TextView gameScoreFriendShow;
	private TextView cityschoolLabFriendShow;
	private ImageView faceImgFriendShow;
	private TextView nameLabFriendShow;
	private TextView duanweiLabFriendShow;
	private TextView countRoundTxt;
	 
	private RelativeLayout pageShow;
	private RelativeLayout pageContest;
	 
	private ImageView game_image;
	private TextView game_txt;
 
	private ImageView exit_game;
	
	private ImageView guli_iv_basics;  
	/**
	 * Robot opponent, filled by setRobotData from the level extra.
	 */
	private Player myFrientUserObject = new Player();
	private Player myOwnUserObject = new Player();
	/**
	 * Correctness of the user's and the robot's answer for the current question: reset in
	 * chutiInfo, set in choose, read in next to decide who scores.
	 */
	boolean myIsTrueFlag = false;
	boolean friendIsTrueFlag = false;
	/**
	 * Elapsed-time timer for the current question; it counts only while isPause is true. With
	 * longSecond 9000 it runs at 0 s, 1 s … 9 s, raising currentSecond to 10000, and the check at
	 * 10 s fails, so an unanswered question times out after about 10 s (about 20 s with 19000). It
	 * reposts itself only while counting, so after a timeout it stops on its own; a click removes
	 * it in choose.
	 */
	private Runnable timeRunable = new Runnable() {
		public void run() {
			// 判断是否暂停
			if (currentSecond <= longSecond && isPause) {
				currentSecond += 1000;
				mhandle.postDelayed(this, 1000);
			} else {
				// 超过答题时间提交答案，进入下一题
				choose(null,3,null,null);
			}
		}
	};

	private Handler mhandle = new Handler();
	private boolean isPause = true;
	/**
	 * Elapsed milliseconds of the current question; choose turns currentSecond/1000 into the
	 * seconds charged against an answer. longSecond is 9000 ms unless onCreate raises it to 19000
	 * ms for the 数字星球 group.
	 */
	private long currentSecond = 0;
	private long longSecond = 9000l;

	

	// 构建定时器线程  这个定时器是过程定时器
	private long currentSecondNoStop = 0;
	/**
	 * Display-only countdown: at 0 s it shows (9000-0)/1000 = 9, at 9 s it shows 0, then it stops
	 * reposting. It never triggers a timeout; next() removes it when the question ends.
	 */
	private Runnable chuntimeRunable = new Runnable() {
		public void run() {
			// 判断是否暂停
			if (currentSecondNoStop <= longSecond) {
				countdowntimetv.setText((longSecond-currentSecondNoStop)/1000+"");
				currentSecondNoStop += 1000;
				mhandle.postDelayed(this, 1000);
			}
		}
	};
	/**
	 * Option letters in display order; initView fills A to D, so chooseView can tag at most four
	 * options per question.
	 */
	private ArrayList<String> ansOpt = new ArrayList<String>(); // 答案选项
	/**
	 * Round labels filled in initView; initBegin shows index 0 and next() shows index
	 * questionIndex+1 before each later round.
	 */
	private ArrayList<String> chineseNumber = new ArrayList<String>();// 显示轮次
	/**
	 * Running match totals, shown by shuaGameScoreShow and compared in goResultPage.
	 */
	private int myScoreCount = 0;
	private int friendSocreCount = 0;
	/**
	 * Levels 1 to 6 map to fixed robot characters; any other level leaves name and head empty, so
	 * the default head and a blank name are shown. The head key is resolved as a mipmap in the
	 * com.tt.education package. Must run after initView; only faceImgFriend and nameLabFriend are
	 * null-checked, and their Show twins are set alongside them.
	 */
	private void setRobotData(int level) {
		switch (level) {
		case 1:
			myFrientUserObject.setName("Leo");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Leo"));
			break;
		case 2:
			myFrientUserObject.setName("Amy");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Amy"));
			break;
		case 3:
			myFrientUserObject.setName("Daniel");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Daniel"));
			break;
		case 4:
			myFrientUserObject.setName("Debbie");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Debbie"));
			break;
		case 5:
			myFrientUserObject.setName("Louis");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Louis"));
			break;
		case 6:
			myFrientUserObject.setName("Genie");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Genie"));
			break;
		default:
			myFrientUserObject.setName("");
			myFrientUserObject.setHeadImage("");
			break;
		}
		if (faceImgFriend != null) {
			if (myFrientUserObject != null
					&& myFrientUserObject.getHeadImage() != null
					&& myFrientUserObject.getHeadImage().length() > 0) {
				faceImgFriend.setImageResource(getResources().getIdentifier(
						myFrientUserObject.getHeadImage(), "mipmap", "com.tt.education"));
				faceImgFriendShow.setImageResource(getResources().getIdentifier(
						myFrientUserObject.getHeadImage(), "mipmap", "com.tt.education"));
			}else{
				faceImgFriend.setImageResource(R.mipmap.head_basics);
				faceImgFriendShow.setImageResource(R.mipmap.head_basics);
			}
		}
		if (nameLabFriend != null) {
			if (myFrientUserObject != null
					&& myFrientUserObject.getName() != null
					&& myFrientUserObject.getName().length() > 0) {
				String nickName = myFrientUserObject.getName();
				nameLabFriend.setText(nickName);
				nameLabFriendShow.setText(nickName);
			}else{
				nameLabFriend.setText("");
				nameLabFriendShow.setText("");
			}
		}
	}

	/**
	 * 设置我自己的数据，
	 */
	private void setMyUserData(String dan,int raceGroupId,int stars) {
		// A missing id throws JSONException, which is caught below, so the head image and name are
		// then left untouched. When ossHead is present it is loaded into both the contest and the
		// interstitial head views; without nickName both name labels are cleared and
		// myOwnUserObject keeps its previous name.
		JSONObject userObject = dataApp.getUser_2();  
		myOwnUserObject.setDan(dan);
		myOwnUserObject.setRaceGroupId(raceGroupId);
		myOwnUserObject.setStars(stars);
		try {
			myOwnUserObject.setId(userObject.getInt("id"));
			if (faceImg != null) {
				if (userObject!= null && !userObject.isNull("ossHead") && userObject.getString("ossHead") != null) {
					String ossHead = userObject.getString("ossHead");
					myOwnUserObject.setHeadImage(ossHead);
					ImageLoader.getInstance().displayImage(ossHead, faceImg, options, null);
					ImageLoader.getInstance().displayImage(myOwnUserObject.getHeadImage(), faceImgShow, options, null);
				}else{
					faceImg.setImageResource(R.mipmap.head_basics);
					faceImgShow.setImageResource(R.mipmap.head_basics);
				}
			}
			if (nameLab != null) {
				if (userObject.has("nickName") && !userObject.isNull("nickName")) {
					String nickName = userObject.getString("nickName");
					nameLab.setText(nickName);
					myOwnUserObject.setName(nickName);
					
					nameLabShow.setText(nickName);
				}else{
					nameLab.setText("");
					nameLabShow.setText("");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_player_basics);
		Intent intent = getIntent();
		int raceGroupId = intent.getIntExtra("raceGroupId", 0);
		int stars = intent.getIntExtra("stars", 0);
		String dan = intent.getStringExtra("dan");
		
		// Drops the shared game socket connection if one is open; nothing in this activity uses
		// it.
		GameNettyClient gameNettyClient = GameNettyClient.getInstance();
		if (gameNettyClient.getConnectStatus()) {
			gameNettyClient.disconnect();
		}
		raceGroupUrl = getIntent().getStringExtra("raceGroupUrl");
		raceGroupName = getIntent().getStringExtra("raceGroupName");
		level = getIntent().getIntExtra("singlegmaelevel", 0);
		// The 数字星球 group gets a 19 s limit instead of 9 s; choose uses 20 instead of 10 for the
		// same group when it computes remaining seconds.
		if ("数字星球".equals(raceGroupName)) {
			longSecond = 19000l;
		}
		// Order matters: the screen width is needed later by chooseView and qivImageAddView, and
		// the views must be bound before player data is written into them.
		initHeighWidth();
		initView();
		setMyUserData(dan,raceGroupId,stars);
		setRobotData(level);
		// The race only starts when this VS animation ends; see propertyValuesHolder.
		ImageView imageView = (ImageView) findViewById(R.id.go_temp_vs);
		propertyValuesHolder(imageView,raceGroupId);
		
	}

	/**
	 * Binds the audio widgets for the current question type by id name (qib, seek, seektime plus
	 * the type number) into the nowPlay fields used for playback. The seek bar consumes every
	 * touch, so the user cannot drag it. Lookup errors are caught and printed.
	 */
	public void updatePlayView() {
		try {
			ImageView qib = (ImageView) findViewById(getResources().getIdentifier("qib" + question.getType(),
					"id", "com.tt.education"));
			SeekBar seekBar = (SeekBar) findViewById(getResources().getIdentifier("seek" + question.getType(), "id",
					"com.tt.education"));
			TextView seekTime = (TextView) findViewById(getResources().getIdentifier("seektime" + question.getType(),
					"id", "com.tt.education"));

			nowPlayqib = qib;
			nowPlaySeekBar = seekBar;
			nowPlaySeekBarTime = seekTime;
			nowPlaySeekBar.setOnTouchListener((new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * VS 缩放动画，结束后开始比赛
	 */
	public void propertyValuesHolder(final View view, final int raceGroupId) {
		// Scales the view 1 to 4 and back to 1 on both axes over 2 s at a linear rate. The
		// listener is attached after start(), which still receives the end callback because the
		// set runs on later frames.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 4.0f, 1.0f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 4.0f, 1.0f);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(2000);
		set.setInterpolator(new LinearInterpolator());
		set.playTogether(scaleX, scaleY);
		set.start();
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				view.setVisibility(View.GONE);
				// initBegin shows the round-one label and group art at once. The question request
				// follows 1 s later on a separate Handler that onDestroy does not clear, which is
				// why chuti checks finishact.
				initBegin();
				// 开始比赛
				new Handler().postDelayed(new Runnable() {
					public void run() {
						intiData(raceGroupId);
					}
				}, 1000);
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});
	}

	private void initBegin() {
		countRoundTxt.setText(chineseNumber.get(0));
		// Image and name are applied only when the intent supplied non-empty values; otherwise the
		// layout defaults stay.
		if (raceGroupUrl!=null && raceGroupUrl.length()>0) {
			ImageLoader.getInstance().displayImage(raceGroupUrl, game_image, options,null);
		}
		if (raceGroupName!=null && raceGroupName.length()>0) {
			game_txt.setText(raceGroupName);
		}
	}

	/**
	 * 请求本组题目
	 */
	private void intiData(int id) {
		Log.e("SinglePlayerDataId", ""+id);
		HashMap<String, String> params2 = new HashMap<String, String>();
		// The server selects the question set by raceGroupId alone.
		params2.put("raceGroupId", ""+id);
		TwitterRestClient.post(this, "raceQuestions", params2, new JsonHttpResponseHandler2() {
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
				try {
					// UI 更新
					if (jsonObject.getInt("status") == 200) {
						Log.e("SinglePlayerData", ""+jsonObject.toString());
						String myResultString = jsonObject.getString("result");
						// A blank or literal "null" result leaves the list unparsed and starts
						// nothing, so the player stays on the opening screen. With questionIndex
						// still 0, a parsed empty list goes straight to the result page.
						if (myResultString != null && !myResultString.trim().equals("") && !myResultString.equals("null") ) {
							allQuestionList = JSON.parseObject(myResultString, new TypeReference<ArrayList<RaceQuestionModel>>() {});
							if (questionIndex< allQuestionList.size()) {
								chuti();
							}else{
								goResultPage();
							}
						}
					} else { 
						// A non-200 status only shows the server's message; no question is
						// started.
						toast(jsonObject.getString("message_basics"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached on every successful response, including a non-200 status or a parse
				// error. onFailure calls it too.
				endWait();
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Both failure overloads stop the waiting indicator and show a network toast;
				// there is no retry.
				endWait();
				toast("网络连接质量不佳。");
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e("SinglePlayerData", "error --- statusCode --  "+responseString);
				endWait();
				toast("网络连接质量不佳。");
			};
		});
	}

	/**
	 * Set once in onDestroy; chuti checks it because the delayed question request can complete
	 * after the activity is gone.
	 */
	private boolean finishact = false;

	/**
	 * 在结束时移除所有信息
	 */
	@Override
	protected void onDestroy() {
		finishact = true;
		// Drops every pending timer tick and next()'s delayed steps posted on mhandle; runnables
		// posted on other Handler instances are unaffected.
		mhandle.removeCallbacksAndMessages(null);
		super.onDestroy();

	}

	/**
	 * Switches from the round interstitial to the contest page, then renders the current question
	 * unless the activity has already been destroyed.
	 */
	public void chuti() {
		exit_game.setVisibility(View.VISIBLE);
		pageShow.setVisibility(View.GONE);
		pageContest.setVisibility(View.VISIBLE);
		if (finishact) {
			finish();
			return;
		}
		chutiInfo();
	}

	/**
	 * Guards against a second answer: true while the current question is open, cleared by the
	 * first click or by a timeout, and restored in chutiInfo.
	 */
	boolean myChoose = true;
	long answerFriendRemainingSeconds = 10;
	long answerMyRemainingSeconds = 10;
	// 机器人在这一题（从1开始）随机作答
	int friendquestionid = (int) Math.floor((Math.random() * (6.0 - 1.0) + 1.0));
	/**
	 * Outcome for the result screen, set only in goResultPage: 1 win, 2 loss, 3 tie.
	 */
	int flagWinOrLoseFlag = 0;
	/**
	 * An optional costTime restarts both clocks from that many elapsed milliseconds, first
	 * removing any pending ticks. Without it the counters restart at 0 and earlier ticks must
	 * already be stopped, as choose and next do.
	 */
	public void chutiInfo(long... costTime) {
		try {
			if (costTime != null && costTime.length > 0) {
				mhandle.removeCallbacks(chuntimeRunable);
				mhandle.removeCallbacks(timeRunable);
				currentSecond = costTime[0];
				currentSecondNoStop = costTime[0];
			} else {
				currentSecond = 0;
				currentSecondNoStop = 0;
			}
			// questionIndex must be inside allQuestionList; intiData and next check this before
			// calling chuti.
			question = allQuestionList.get(questionIndex);
			myChoose = true;
			allchooseTVList = new ArrayList<TextView>();// 所有的选项按钮
			isPause = true;
			myIsTrueFlag = false;
			friendIsTrueFlag= false;
			// Posted with zero delay, both first ticks run on the main looper after this method
			// returns, that is, after the question's views are built below.
			mhandle.postDelayed(timeRunable, 0);
			mhandle.postDelayed(chuntimeRunable, 0);
			viewsHidden();
			final int questiontype = question.getType();
			int viewResId = activity.getResources().getIdentifier("racing_view_" + questiontype, "id",
					activity.getPackageName());
			if (findViewById(viewResId) != null) {
				findViewById(viewResId).setVisibility(View.VISIBLE);
			}
			Log.e("***", "timu" + questiontype);
			Log.e("出题内容", question.toString());
			// 按题型反射调用 timu1/timu2/timu3
			Method method = activity.getClass().getMethod("timu" + questiontype);
			// getMethod finds only public no-argument methods named timu plus the type, so types 1
			// to 3 are supported. Any other type throws here and is caught and printed, after both
			// timers were already posted.
			method.invoke(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
 
	/**
	 * Hides the three per-type containers racing_view_1 to racing_view_3, so only the one for the
	 * current type shows afterwards.
	 */
	private void viewsHidden() {
		for (int i = 1; i < 4; i++) {
			int viewResId = activity.getResources().getIdentifier("racing_view_" + i, "id",
					activity.getPackageName());
			if (findViewById(viewResId) != null) {
				findViewById(viewResId).setVisibility(View.GONE);
			}
		}
	}

	// -----------------------------以下是各题型的出题-----------------
	public void timu1() {
		// Text question: title plus options. Reached only through reflection in chutiInfo, so it
		// must stay public with no parameters.
		try {
			qtvTitleAdd();
			chooseView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu2() {
		// Image question: the picture is loaded asynchronously while the options appear at once.
		try {
			qivImageAddView();
			chooseView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void timu3() {
		// Sound question: binds the player widgets, plays the sound once if a URL is set, then
		// shows the options.
		try {
			updatePlayView();
			if (question.getSoundTitle() != null && question.getSoundTitle().length() > 0) {
				updataSoundsUrl();
			}
			chooseView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 过程中的问题
	 */
	public void qtvTitleAdd() {
		// Views are resolved by name with the type suffix, for example qtv1 for type 1, in the
		// com.tt.education package.
		TextView qtv = ((TextView) findViewById(getResources().getIdentifier("qtv" + question.getType(),
				"id", "com.tt.education")));
		String title = question.getWordTitle();

		// Titles of up to 10 characters are centred at 20 dip; longer ones are start-aligned at 18
		// dip. For example "apple" (5 characters) is centred and a 12-character sentence is
		// start-aligned.
		if (title.length() <= 10) {
			qtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else {
			if (title.length() > lengthWithoutPunctuation(title)) {
				qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			} else {
				qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
		}

		qtv.setTypeface(workmtypeface);
		qtv.setText(title);
		qtv.setTextColor(Color.BLACK);
		qtv.setVisibility(View.VISIBLE);
	}

	public void chooseView() {
		final RelativeLayout RelativeLayout = (RelativeLayout) findViewById(getResources().getIdentifier(
				"questionoptionss" + question.getType(), "id", "com.tt.education"));
		RelativeLayout.removeAllViews();
		String ansGroup = question.getOptions();
		// Options arrive as one string split on ☆; each piece becomes a view in order, so piece i
		// is tagged with ansOpt letter i, and a fifth piece would index past ansOpt.
		String[] ansOptionStrArr = ansGroup.split("☆");

		for (int i = 0; i < ansOptionStrArr.length; i++) {
			String optionStr = ansOptionStrArr[i];
			@SuppressWarnings("static-access")
			final TextView tv = new TextView(activity);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The horizontal margins centre a 340 dp band, and rows are stacked 60 dp apart
			// starting 30 dp down. For example, on a 1080 px screen at density 3, 340 dp is about
			// 1020 px, which leaves 30 px margins, and option 2 sits 150 dp down.
			layoutParams.setMargins((w_screen - ReaderUtils.dip2px(this, 340)) / 2, ReaderUtils.dip2px(this, i * 60 + 30),
					(w_screen - ReaderUtils.dip2px(this, 340)) / 2, 0);
			tv.setLayoutParams(layoutParams);// 设置layout_gravity属性
			tv.setWidth(ReaderUtils.dip2px(this, 300));
			tv.setLines(1);
			tv.setText(optionStr);
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			tv.setTypeface(workmtypeface);
			tv.setGravity(Gravity.CENTER);
			tv.setTag(ansOpt.get(i));// 答案编码
			tv.setBackgroundResource(R.drawable.round_basics_racing_gray);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Only the first click per question is graded; later clicks return at once.
					if (myChoose) {
						myChoose = false;
						choose(view.getTag().toString(),1,null,null);
					}else {
						return;
					}
				}
			});

			// After layout, an option shorter than 30 dp plus 20 px is set to 50 dp tall.
			tv.post(new Runnable() {
				@Override
				public void run() {
					if (tv.getHeight() < (ReaderUtils.dip2px(SinglePlayerActivity.this, 30) + 20)) {
						tv.setHeight(ReaderUtils.dip2px(SinglePlayerActivity.this, 50));
					}

				}
			});
			allchooseTVList.add(tv);
			RelativeLayout.addView(tv);
		}
	}

	public void qivImageAddView() {
		try {
			if (question.getPhotoTitle() != null && question.getPhotoTitle().length() > 0) {
				final ImageView qiv = (ImageView) findViewById(getResources().getIdentifier("qiv" + question.getType(), "id",
						"com.tt.education"));
				// Glide decodes the image only to read its pixel width; ImageLoader fills the
				// view. A width of exactly 400 px sets the height to 35% of the screen width minus
				// 40 dp (1080 px at density 3 gives (1080 - 120) * 0.35 = 336 px); any other width
				// gets 180 dp. Without photoTitle nothing is loaded.
				Glide.with(SinglePlayerActivity.this).asBitmap().load(question.getPhotoTitle()).into(new SimpleTarget<Bitmap>(){
					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						//这里面可以获取到 bitmap这个对象
						int w = resource.getWidth();
						ImageLoader.getInstance().displayImage(question.getPhotoTitle(), qiv, options, null);
						android.view.ViewGroup.LayoutParams layoutParams = qiv.getLayoutParams();
						if(w== 400) {
							layoutParams.height = (int)((w_screen - dip2px(activity, 40)) *0.35 );
						}else {
							layoutParams.height = dip2px(activity, 180);
						}
						qiv.setLayoutParams(layoutParams);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void updataSoundsUrl() {
		try {
			// Stores the URL in soundsUrl, which playSounds reads, then plays it once.
			soundsUrl = question.getSoundTitle();
			playSounds(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	String soundsUrl;

	public void playSounds(View v) {
		try {
			playSound(soundsUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param myanswer  我自己选的答案
	 * @param type	1自己  2好友  3  超时
	 */
	public void choose(String myanswer,int type,QuestionAnswer myquestionAnswer,QuestionScore userQuestionScore) {
		// Type 1 (user click) grades the tapped letter, records the remaining seconds, then builds
		// the robot's answer and re-enters with type 2. myanswer comes from an option tag, so
		// indexOf finds its view in allchooseTVList.
		if (type==1) {
			// 点击后计时器暂停
			mhandle.removeCallbacks(timeRunable);
			// 修改背景颜色，比较答案
			int antherComparePositon = ansOpt.indexOf(myanswer);
			boolean antherIsTrue =	myanswer.equals(question.getAnswer());
			if (!antherIsTrue) {
				// 错误时背景红色
				TextView temtv = allchooseTVList.get(antherComparePositon);
				temtv.setBackgroundResource(R.drawable.round_basics_red);
				temtv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.choosexml),
						null, getResources().getDrawable(R.drawable.choosenull2xml),
						null);
			} else {
				// 正确时背景绿色
				TextView temtv = allchooseTVList.get(antherComparePositon);
				temtv.setBackgroundResource(R.drawable.round_basics_green);
				myIsTrueFlag = true;
				temtv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.choosexml),
						null, getResources().getDrawable(R.drawable.choosenullxml),
						null);
			}
			QuestionAnswer questionAnswer = new QuestionAnswer();
			questionAnswer.setAnswer(myanswer); 
			questionAnswer.setIndex(questionIndex);  
			questionAnswer.setCorrect(antherIsTrue);
			
			// The elapsed counter is already one tick ahead: a click 2.5 s in sees currentSecond
			// 3000, so the user keeps 10 - 3 = 7 seconds (20 - 3 = 17 for 数字星球).
			int useSeconds = (int) (currentSecond / 1000);
			long nowTime =  System.currentTimeMillis();
			questionAnswer.setAnswerTime(nowTime);  
			if ("数字星球".equals(raceGroupName)) {
				questionAnswer.setSeconds(20 - useSeconds);
			}else {
				questionAnswer.setSeconds(10 - useSeconds);
			}  
			answerMyRemainingSeconds = questionAnswer.getSeconds(); 
			uploadMyGameAns(questionAnswer);
		
			
			Random random = new Random();
			int randomAnswer = (int) Math.floor((Math.random() * (4.0 - 1.0) + 1.0));
			String friendAnswerStr = "C";
			QuestionScore questionScore = new QuestionScore();
			if(randomAnswer==1) {
				friendAnswerStr = "A";
			}else if (randomAnswer==2) {
				friendAnswerStr = "B";
			}else if (randomAnswer==3) {
				friendAnswerStr = "C";
			}else {
				friendAnswerStr = "D";
			}
			Log.e("singleQuestionScore",(questionIndex+1) +"---"+friendquestionid+"---"+friendAnswerStr);
			// The robot uses the random letter only on round friendquestionid and the correct
			// answer on every other round, so it is wrong on at most one question per match.
			if ((questionIndex+1)==friendquestionid) {
				questionScore.setAnswer(friendAnswerStr); 
			}else{
				questionScore.setAnswer(question.getAnswer());  
			}
			questionScore.setQuestionIndex(questionIndex);
			// Both sides get the user's remaining seconds as their base; next() multiplies
			// rivalScore and copies it into score.
			if ("数字星球".equals(raceGroupName)) {
				questionScore.setScore(20 - useSeconds);  
				questionScore.setRivalScore(20 - useSeconds);
			}else {
				questionScore.setScore(10 - useSeconds);  
				questionScore.setRivalScore(10 - useSeconds); 
			}  
			
			// Re-enters synchronously as type 2; friendAnswerStr is only logged there, and the
			// robot's answer travels in questionScore.
			choose(friendAnswerStr,2,null,questionScore);
			Log.e("SinglePlayerDataTags", randomAnswer +"  -- "+friendAnswerStr );
		}else if (type==2) {
			// Type 2 skips scores whose questionIndex is not the current one. The robot's pick
			// gets choosexml on the right; the left slot keeps the user's marker when both chose
			// the same option, otherwise it gets a placeholder.
			if (userQuestionScore!=null) {
				if (userQuestionScore.getQuestionIndex()==questionIndex) {
					if (userQuestionScore.getAnswer()!=null && !userQuestionScore.getAnswer().trim().equals("") 
							&& !userQuestionScore.equals("null") ) {
						if (userQuestionScore!=null && userQuestionScore.getAnswer()!=null && !userQuestionScore.getAnswer().trim().equals("") 
								&& !userQuestionScore.getAnswer().equals("null") ) {
							String antherAnswerValue = userQuestionScore.getAnswer();
							int antherComparePositon = ansOpt.indexOf(antherAnswerValue);
							boolean antherIsTrue =	antherAnswerValue.equals(question.getAnswer());
							TextView temtv = allchooseTVList.get(antherComparePositon);
							if (!antherIsTrue) {
								// 错误时背景红色
								temtv.setBackgroundResource(R.drawable.round_basics_red);
								Drawable drawableLeft = getResources()
										.getDrawable(R.drawable.choosexml);
								Drawable drawableRight= getResources()
										.getDrawable(R.drawable.choosenull2xml);
								Drawable[] childDrawable = temtv.getCompoundDrawables();
								if(childDrawable[0] == null){
									temtv.setCompoundDrawablesWithIntrinsicBounds(drawableRight,
											null,drawableLeft,null);
								}else{
									temtv.setCompoundDrawablesWithIntrinsicBounds(childDrawable[0],
											null,drawableLeft,null);
								}
							}else {
								friendIsTrueFlag = true;
								answerFriendRemainingSeconds = userQuestionScore.getRivalScore()/10;
								// 正确时背景绿色
								temtv.setBackgroundResource(R.drawable.round_basics_green);
								Drawable drawableLeft = getResources()
										.getDrawable(R.drawable.choosexml);
								Drawable drawableRight= getResources()
										.getDrawable(R.drawable.choosenullxml);
								Drawable[] childDrawable = temtv.getCompoundDrawables();
								if(childDrawable[0] == null){
									temtv.setCompoundDrawablesWithIntrinsicBounds(drawableRight,
											null,drawableLeft,null);
								}else{
									temtv.setCompoundDrawablesWithIntrinsicBounds(childDrawable[0],
											null,drawableLeft,null);
								}
							}
						}
					}
					int antherComparePositon = ansOpt.indexOf(question.getAnswer());
					TextView temtv = allchooseTVList.get(antherComparePositon);
					// Every type-2 call for the current question ends it through next, whether or
					// not the robot's answer was usable.
					next(userQuestionScore);
				}
			}
		}else {
			// Type 3 (timeout) blocks further clicks, records 0 seconds for the user and gives the
			// robot a base of 2, which next() turns into 20 points (40 on the last question) if
			// the robot is right. myIsTrueFlag stays false, so the user scores nothing.
			myChoose = false;
			QuestionAnswer questionAnswer = new QuestionAnswer();
			questionAnswer.setIndex(questionIndex);  
			
			long nowTime =  System.currentTimeMillis();
			questionAnswer.setAnswerTime(nowTime);  
			questionAnswer.setSeconds(0); 
			uploadMyGameAns(questionAnswer);
			int antherComparePositon = ansOpt.indexOf(question.getAnswer());
			TextView temtv = allchooseTVList.get(antherComparePositon);
			Random random = new Random();
			int randomAnswer = (int) Math.floor((Math.random() * (4.0 - 1.0) + 1.0));
			String friendAnswerStr = "C";
			QuestionScore questionScore = new QuestionScore();
			if(randomAnswer==1) {
				friendAnswerStr = "A";
			}else if (randomAnswer==2) {
				friendAnswerStr = "B";
			}else if (randomAnswer==3) {
				friendAnswerStr = "C";
			}else {
				friendAnswerStr = "D";
			}
			if ((questionIndex+1)==friendquestionid) {
				questionScore.setAnswer(friendAnswerStr); 
			}else{
				questionScore.setAnswer(question.getAnswer());  
			}
			questionScore.setQuestionIndex(questionIndex); 
			
			questionScore.setScore(0);  
			questionScore.setRivalScore(2); 
			choose(friendAnswerStr,2,null,questionScore); 
			Log.e("SinglePlayerDataTags", randomAnswer +"  -- "+friendAnswerStr );
		}
	}

	/**
	 * Robot level from the singlegmaelevel extra; it picks the robot in setRobotData and is passed
	 * on to the result screen.
	 */
	private int level;

	private void uploadMyGameAns(QuestionAnswer uploadQuestionAnswer) { 
	}


	public void next(QuestionScore questionScore) {
		mhandle.removeCallbacks(chuntimeRunable);
		pauseAllSounds();
		exit_game.setVisibility(View.INVISIBLE);
		// The last question is worth double: the base is multiplied by 20 instead of 10, so a base
		// of 7 gives 70 normally and 140 on the final round. score is overwritten from rivalScore,
		// so both sides earn the same amount for a correct answer.
		if ((questionIndex+1)==allQuestionList.size()) {
			questionScore.setScore(questionScore.getRivalScore()*20);  
			questionScore.setRivalScore(questionScore.getRivalScore()*20);
		}else {
			questionScore.setScore(questionScore.getRivalScore()*10);  
			questionScore.setRivalScore(questionScore.getRivalScore()*10);
		} 
		// Points go only to a side that answered correctly. The feedback is good when both were
		// right, excellent when only the user was, and oops otherwise.
		if(myIsTrueFlag==true && friendIsTrueFlag==true) {
			myScoreCount+=questionScore.getScore();
			friendSocreCount+=questionScore.getRivalScore();
			guliAnimation("good");
		}else if(myIsTrueFlag==true){
			myScoreCount+=questionScore.getScore();
			guliAnimation("excellent");
		} else if(friendIsTrueFlag==true){
			friendSocreCount+=questionScore.getRivalScore();
			guliAnimation("oops_basics");
		}else {
			guliAnimation("oops_basics");
		}
		shuaGameScoreShow();
		answerFriendRemainingSeconds = 10;
		answerMyRemainingSeconds = 10;
		// 显示下一步操作题
		mhandle.postDelayed(new Runnable() {
			public void run() { 
				// At 2 s, if another question remains, the interstitial shows the next round's
				// label; chuti hides it again at 4 s.
				if (questionIndex + 1 < allQuestionList.size()) {
					countRoundTxt.setText(chineseNumber.get(questionIndex+1));
					pageShow.setVisibility(View.VISIBLE);
					pageContest.setVisibility(View.GONE);
				}
			}
		}, 2000);
		// Posted on mhandle, so onDestroy removes it: a player who left within these 4 s gets
		// neither the next question nor the result screen.
		mhandle.postDelayed(new Runnable() {
			public void run() {
				questionIndex += 1;
				if (questionIndex < allQuestionList.size()) {
					chuti();
				} else {
					goResultPage();
				}
			}
		}, 4000);
	}
 
	/**
	 * 刷新双方分数显示
	 */
	public void shuaGameScoreShow() {
		// The contest page and the interstitial each carry score labels, so each total is written
		// to two views.
		gameScore.setText(""+myScoreCount);
		gameScoreShow.setText(""+myScoreCount);
		gameScoreFriend.setText(""+friendSocreCount);
		gameScoreFriendShow.setText(""+friendSocreCount);
	}
	/**
	 * 普通模式下的进入结果界面
	 */
	public void goResultPage() {
		
		if (myScoreCount > friendSocreCount) {
			flagWinOrLoseFlag = 1;
		} else if (myScoreCount < friendSocreCount) {
			flagWinOrLoseFlag = 2;
		} else if (myScoreCount == friendSocreCount) {
			flagWinOrLoseFlag = 3;
		}
		// Passes the outcome, both totals, the user as JSON, the group art, name and level to the
		// result screen; this activity then finishes.
		Intent intent = new Intent(SinglePlayerActivity.this, SingleResultActivity.class);
		intent.putExtra("content", flagWinOrLoseFlag);
		intent.putExtra("myScoreCount", myScoreCount);
		intent.putExtra("myOwnUserObject", JSON.toJSONString(myOwnUserObject));
		intent.putExtra("friendSocreCount", friendSocreCount);
		intent.putExtra("raceGroupUrl", raceGroupUrl);
		intent.putExtra("raceGroupName", raceGroupName);
		intent.putExtra("singlegmaelevel", level);
		startActivity(intent);
		finish();
	}
	public void guliAnimation(String myGuliFlag) { 
		// good, excellent and great share the guli1 sound and the good image; any other flag plays
		// the raw sound of that name and shows oops_basics. The image springs from 30% to full
		// size in 0.5 s and hides 2 s later on its own Handler, which onDestroy does not clear.
		if(myGuliFlag.equals("good")|| myGuliFlag.equals("excellent")|| myGuliFlag.equals("great")) {
			int music = getResources().getIdentifier("guli1", "raw",getPackageName());
			playSound(music);
			int _id =  getResources().getIdentifier("good", "mipmap",getPackageName());
			guli_iv_basics.setImageResource(_id);  
		}else {
			int music = getResources().getIdentifier(myGuliFlag, "raw",getPackageName());
			playSound(music); 
			int _id =  getResources().getIdentifier("oops_basics", "mipmap",getPackageName());
			guli_iv_basics.setImageResource(_id); 
		}
		guli_iv_basics.setVisibility(View.VISIBLE);
		ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(guli_iv_basics, "scaleX", 0.3f,1.0f);
		ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(guli_iv_basics, "scaleY", 0.3f,1.0f);
		AnimatorSet set1 = new AnimatorSet();
		set1.setDuration(500);
		set1.setInterpolator(new SpringScaleInterpolator(0.4f));
		set1.playTogether(scaleX1, scaleY1);
		set1.start();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				guli_iv_basics.setVisibility(View.GONE);
			}
		}, 2000);
		
	}
	public void initHeighWidth() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Pixel dimensions; w_screen feeds the option margins and the image height.
		w_screen = dm.widthPixels;
		h_screen = dm.heightPixels;
	}

	private void initView() {
		guli_iv_basics = (ImageView) findViewById(R.id.guli_iv_basics);
		countdowntimetv = (TextView) findViewById(R.id.countdowntimetv);
		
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

		exit_game = (ImageView) findViewById(R.id.exit_game);

		// Letter order must match the option order in question strings: index i is both the ith
		// option view and the ith letter.
		ansOpt.add("A");
		ansOpt.add("B");
		ansOpt.add("C");
		ansOpt.add("D");

		
		// next() reads label questionIndex+1 before each later round, so the match is expected to
		// have at most five questions.
		chineseNumber.add("第一回合");
		chineseNumber.add("第二回合");
		chineseNumber.add("第三回合");
		chineseNumber.add("第四回合");
		chineseNumber.add("第五回合");
		
		myScoreCount=0;
		friendSocreCount=0;
		
		exit_game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getExitAlertDialog();
			}
		});
	}
	/**
	 * Confirms leaving mid-game. Yes finishes the activity, whose onDestroy clears pending timers;
	 * No only closes the dialog, and Back also dismisses it.
	 */
	private void getExitAlertDialog() {
		final Dialog mDialog = new Dialog(this, R.style.error_dialog);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = LayoutInflater.from(this).inflate(R.layout.myinfo_message_delete_alert_basics, null);
		TextView deleteText = (TextView) v.findViewById(R.id.deleteAlear_message);
		deleteText.setText("正在游戏，是否退出？");
		TextView btn1 = (TextView) v.findViewById(R.id.btn1);
		TextView btn2 = (TextView) v.findViewById(R.id.btn2);
		btn1.setText("是");
		btn2.setText("否"); 
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				finish();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.setContentView(v);
		mDialog.show();
		mDialog.setCancelable(true);
	}
}
