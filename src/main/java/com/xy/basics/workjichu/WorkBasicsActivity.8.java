package com.xy.basics.workjichu;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 作业检测的题型
 * 
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {


	/** 记录答题结束时间 **/
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/** 练习类型 **/
	private int workTypeStatus;
	/** 作业本id **/
	private int busyworkId;
	/** index **/
	private int questionIndex;
	/** 连读题存储的上传的音频集合 **/
	private List<String> liaisonUploadSrc;
	/** 连读题存储的播放的音频集合 **/
	private List<String> liaisonPlaySoundsSrc;
	/** 连读题存储的星 **/
	private List<Integer> liaisonSoundsStar;
	/** 连读题存储每个点击按钮的Url **/
	private List<String> liaisonSoundsUrl;
	/** 多项文字作答的答案集合 **/
	private List<String> mostTextAnswer;
	/** 题 **/
	private JSONArray questions;
	/** 错题 **/
	private JSONArray errorQuestions;
	/** 录音的地址的集合 **/
	private List<StudentSoundsTempPath> studentSoundsTempPathList;
	/** pcm播放地址 **/
	private String pcmPath;
	private ImageButton recordBtn;// 录音按钮
	private ImageButton recordWithoutSpeechBtn;//录音不评测
	private ImageButton recordBtnBasicsLianDu;//录音按钮
	private ImageButton playMySoundsBtn;// 播放自己录音按钮
	private ImageButton nextBtn;// 下一个按钮
	/** 记录连读题的控件 **/
	private TextView lastTextView;
	/** 点读声音的控件 **/
	private ImageView lastImageView;
	private CommonVideoView videoView;
	private WorkBasicsActivity activity;
	private Integer classify;
	private Integer type;
	private Integer classProperty;
	private boolean submit;

	// 评测
	/** 是否记录 **/
	private boolean recorded;
	/** 最高星数 **/
	private int maxStar;
	/** 上传的录音文件名 **/
	private String wavName;
	/** 录音次数 **/
	private int recordTimes;
	private String _wavPublicFilePath;
	private int isOneScore;
	private String isOneWavPath;
	private int isTwoScore;
	private String isTwoWavPath;
	private int isThreeScore;
	private String isThreeWavPath;
	/** 答对的题目id集合 **/
	private List<Integer> trueAnswerQuestionIdsList;


	public void next(View v) {
		Log.i("是否第一次提交下一题",dataApp.getIsFirstCommit(busyworkId)+"");
		Log.i("下一题错题",errorQuestions.length()+"");
		recordBtn.setVisibility(View.GONE);
		recordWithoutSpeechBtn.setVisibility(View.GONE);
		recordBtnBasicsLianDu.setVisibility(View.GONE);
		nextBtn.setVisibility(View.GONE);
		playMySoundsBtn.setVisibility(View.GONE);
		closeMyAudio();
		pauseAllSounds();
		videoView.start("");
		videoView.clear();
		
		// Exceptions here are swallowed so the grading and the move to the next question below
		// still run.
		try {
			
			//评测先写这里：取几次录音中星数最高的一次上传
			org.json.JSONObject questype = questions.getJSONObject(questionIndex).getJSONObject("questionType");
			// maxStar must be settled here, before the grading switch, because luyindaan writes it
			// as the question's star.
			if(questype.getInt("answerType")==2||questype.getInt("answerType")==5||questype.getInt("answerType")==6){
				// Picks the best of up to three recordings and uploads only that one. On equal
				// stars the later recording wins. For example, stars 2, 3, 3 upload the third with
				// maxStar 3. With any other recordTimes nothing is uploaded and maxStar keeps its
				// earlier value.
				if(recordTimes==1){
					if(!"".equals(_wavPublicFilePath)){
						uploadWAVFiles(isOneWavPath);
						maxStar=isOneScore;
					}
				}else if(recordTimes==2){
					if(isTwoScore>=isOneScore){
						maxStar=isTwoScore;
						uploadWAVFiles(isTwoWavPath);
					}else{
						maxStar=isOneScore;
						uploadWAVFiles(isOneWavPath);
					}
				}else if(recordTimes==3){
					if(isTwoScore>=isOneScore){
						if(isThreeScore>=isTwoScore){
							maxStar=isThreeScore;
							uploadWAVFiles(isThreeWavPath);
						}else{
							maxStar=isTwoScore;
							uploadWAVFiles(isTwoWavPath);
						}
					}else{
						if(isThreeScore>=isOneScore){
							maxStar=isThreeScore;
							uploadWAVFiles(isThreeWavPath);
						}else{
							maxStar=isOneScore;
							uploadWAVFiles(isOneWavPath);
						}
					}
				}
			}
			//end
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Past the last question this submits, finishes or sends the error record, depending on
		// workTypeStatus, and returns without scheduling another question. Any other status does
		// nothing here.
		if (questionIndex >= questions.length()) {
			try {
				if (workTypeStatus == 1) {
					Log.i("提交作业", "提交作业");
					sendRecord();
				} else if (workTypeStatus == 2) {
					activity.finish();
				} else if (workTypeStatus == 3) {
					sendRecordError();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}

		// luyindaan and luyinJiaXuanxiang return their own delay. Every other type waits 3000 ms
		// before the next question.
		int delayedTime = 3000;
		try {
			questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));
			// A type id not listed here records no answer, but the question still advances.
			switch (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id")) {
			case 1:
			case 3:
			case 4:
			case 8:
			case 20:
			case 22:
			case 28:
			case 32:
			case 46:
			case 49:
			case 50:
			case 58:
			case 64:
			case 75:
			case 86:
			case 87:
			case 88:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
				delayedTime = luyindaan();
				break;
			case 2:
				wudan();
				break;
			case 5:
			case 6:
			case 21:
			case 23:
			case 30:
			case 35:
			case 36:
			case 37:
			case 39:
			case 42:
			case 48:
			case 52:
			case 53:
			case 54:
			case 57:
			case 60:
			case 63:
			case 67:
			case 68:
			case 70:
			case 73:
			case 74:
			case 76:
			case 80:
			case 81:
			case 82:
			case 97:
			case 98:
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
			case 120:
			case 122:
			case 124:
			case 125:
			case 126:
			case 127:
			case 128:
			case 129:
			case 131:
			case 132:
			case 133:
				xuanxiang();
				break;
			case 7:
			case 26:
			case 27:
			case 44:
				lianxian();
				break;
			case 9:
				xuanyanse();
				break;
			case 10:
				wudananyaoluyin();
				break;
			case 24:
			case 31:
			case 38:
			case 40:
			case 43:
				paixu();
				break;
			case 25:
			case 33:
			case 34:
			case 130:
			case 135:
				pinxie();
				break;
			case 29:
				miaohong();
				break;
			case 41:
				dianxuan();
				break;
			case 45:
				delayedTime = luyinJiaXuanxiang();
				break;
			case 47:
				banmiaohong();
				break;
			case 51:
			case 55:
			case 61:
			case 62:
			case 65:
			case 66:
			case 72:
			case 83:
			case 84:
			case 110:
			case 111:
			case 115:
			case 116:
			case 117:
			case 119:
			case 123:
			case 134:
			case 143:
				dianxuanmoretime();
				break;
			case 59:
				titleImageDianXuan();
				break;
			case 69:
			case 118:
			case 121:
				pinxiestar();
				break;
			case 71:
			case 112:
			case 113:
			case 114:
				paixuxinban();
				break;
			case 77:
			case 108:
			case 109:
				lianxianfan();
				break;
			case 79:
			case 85:
			case 89:
			case 90:
				luyindaanLianDu();
				break;
			case 99:
			case 106:
			case 107:
				mostText();
				break;
			default:
				break;
			}
			// This must follow the switch, which sets star. A missing or zero star is not counted
			// as correct.
			if(workTypeStatus == 3){
				if(!questions.getJSONObject(questionIndex).isNull("star") && questions.getJSONObject(questionIndex).getInt("star")!=0){
					trueAnswerQuestionIdsList.add(questions.getJSONObject(questionIndex).getInt("id"));
				}
			}
			// The Handler binds to the calling thread's Looper, so next must run on a thread that
			// has one.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The guard caps questionIndex at questions.length(), which is what makes the
					// end check above fire on the next call.
					if(questionIndex<questions.length())
						questionIndex++;
					
					//保存进度，可以重新进入
					if(workTypeStatus == 1 && submit){
						// Sums star over all questions. A question without star counts 0, because
						// the JSONException is caught. For example, stars 3, 0, 2 and one
						// unanswered give 5. The saved index is already advanced, so a resume
						// starts at the next question.
						Integer scores = 0;
						for (int i = 0; i < questions.length(); i++) {
							int starTemp =0;
							try {
								starTemp = questions.getJSONObject(i).getInt("star");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							scores += starTemp;
						}
						dataApp.setUnfinishedBasics(busyworkId, questions, questionIndex,
								errorQuestions,studentSoundsTempPathList,classify,type,classProperty,Integer.valueOf(scores));
					}
					
					chuti();// 跳转到下一题
				}
			}, delayedTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放自己的录音
	 * 
	 * @param v
	 */

	public void playMySoundsFunction(View v) {
		if (!isFastDoubleClick()) {
			try {
				closeMyAudio();
				pauseAllSounds();
				// pcm方式播放
				if (pcmPath != null && new File(pcmPath).exists()) {
					playPcm(pcmPath);
				} else {
					toast("请先录音");
				}

			} catch (Exception e) {
				Log.e("tttx", e.getMessage());
				toast("请先录音");
			}
		}
	}

	private static long lastClickTime;

	/**
	 * 重复点击
	 * 
	 * @return true就是重复点击
	 */
	public static boolean isFastDoubleClick() {
		// The timestamp is static, so every instance shares one debounce window. A repeat click
		// does not move the timestamp, so the 1000 ms window runs from the last accepted click.
		// For example, an accepted click at 10000, then clicks at 10500 (rejected) and 11200
		// (accepted, 1200 ms later). A zero or negative gap counts as a new click.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 录音题作答，返回跳转下一题前的延迟时间
	 */

	public int luyindaan() {
		try {
			// 提交答案
			questions.getJSONObject(questionIndex).put("answer", wavName);
			// 给星
			questions.getJSONObject(questionIndex).put("star", maxStar);

			// errorQuestions receives the same JSONObject as questions, so later edits to it show
			// in both arrays.
			if (maxStar == 0) {
				// 记录错题
				errorQuestions.put(questions.getJSONObject(questionIndex));
			}

			// 没有录音时播放鼓励动画
			if (!recorded) {
				guliAnimation("oops_basics");
				return 3000;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/*
	 * 连读题
	 */
	public int luyindaanLianDu(){
		try {
			long liaoStar = 0;
			if(liaisonSoundsStar != null && liaisonSoundsStar.size() > 0){
				double totalStar = 0;
				for(Integer temp : liaisonSoundsStar){
					totalStar += temp;
				}
				// The star is the rounded average. For example, 3, 2, 2 gives 2.33, which becomes
				// 2, and 3, 3, 2 gives 2.67, which becomes 3.
				liaoStar = Math.round((totalStar/liaisonSoundsStar.size()));
			}
			// 集合为空时在此抛出异常，不记录作答
			liaisonSoundsStar.size();
			String ansewrTemp = "";
			if(liaisonUploadSrc != null && liaisonUploadSrc.size() > 0){
				
				// The answer is "position★wavName" joined by ☆, with 1-based positions and empty
				// entries skipped. wavName is read right after each upload call, so keep those two
				// statements in that order.
				for (int i = 0; i < liaisonUploadSrc.size(); i++) {
					if(liaisonUploadSrc.get(i) != null && !liaisonUploadSrc.get(i).trim().equals("")){
						uploadWAVFiles(liaisonUploadSrc.get(i));//先把16k的pcm转换为wav并上传
						ansewrTemp += ((i+1) + "★" + wavName);
						if(i!=liaisonUploadSrc.size()-1)
							ansewrTemp += "☆";
					}
				}
			}
			String answerTemp = ansewrTemp;
			// A ☆ is added only after entries that are not the last, so at most one trailing ☆ can
			// remain, when the last entry is empty. For example, "1★a☆" becomes "1★a".
			if(answerTemp!=null && answerTemp.length()>0 && answerTemp.substring(answerTemp.length()-1, answerTemp.length()).equals("☆"))
				answerTemp =  answerTemp.substring(0, answerTemp.length()-1);
			// 提交答案
			questions.getJSONObject(questionIndex).put("answer", answerTemp);
			// 给星
			questions.getJSONObject(questionIndex).put("star", liaoStar);
			if (liaoStar == 0) {
				// 记录错题
				errorQuestions.put(questions.getJSONObject(questionIndex));
			}
			//连读题方法
			Integer questionTypeID = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
			// The scroll view is looked up by a generated name, "qtv" plus the type id plus "scr",
			// in the given package, so the layout must define that id.
			ScrollView svLianDu = (ScrollView)findViewById(getResources().getIdentifier("qtv"+ questionTypeID + "scr", "id", "com.tt.education"));
			if(questionTypeID != null){
				if(questionTypeID == 85){
					for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
						RelativeLayout rltLianDuTemp = (RelativeLayout)svLianDu.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						// The layout must have rlt_chooseno and chooseno ids for every index below
						// liaisonSoundsUrl.size(). The first four rows are removed from layout,
						// and later rows keep their space but are hidden.
						if(i<4){
							rltLianDuTemp.setVisibility(View.GONE);
						}else{
							rltLianDuTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvLianDuTemp = (TextView)svLianDu.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvLianDuTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
						
					}
				}else if(questionTypeID == 79){
					for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
						RelativeLayout rltLianDuTemp = (RelativeLayout)svLianDu.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltLianDuTemp.setVisibility(View.GONE);
						}else{
							rltLianDuTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvLianDuTemp = (TextView)svLianDu.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvLianDuTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
					}
				}else if(questionTypeID == 89){
					for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
						RelativeLayout rltLianDuTemp = (RelativeLayout)svLianDu.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltLianDuTemp.setVisibility(View.GONE);
						}else{
							rltLianDuTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvLianDuTemp = (TextView)svLianDu.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvLianDuTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
					}
				}else if(questionTypeID == 90){
					for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
						RelativeLayout rltLianDuTemp = (RelativeLayout)svLianDu.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltLianDuTemp.setVisibility(View.GONE);
						}else{
							rltLianDuTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvLianDuTemp = (TextView)svLianDu.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvLianDuTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
					}
				}
			}
			//end
			
			if (null != lastImageView)
				lastImageView.setVisibility(View.GONE);
			lastTextView = null;
			lastImageView = null;
			
			//判断是否白做
			boolean blank = false;
			// blank ends true when any playback path is non-empty. Only when all are empty does
			// the oops animation play instead of stars.
			for (int i = 0; i < liaisonPlaySoundsSrc.size(); i++) {
				if (!TextUtils.isEmpty(liaisonPlaySoundsSrc.get(i))){
					blank = true;
				}
			}
			if(!blank){
				guliAnimation("oops_basics");
			}else{
				daXing(questions.getJSONObject(questionIndex).getInt("star"));
			}
			
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/*
	 * 多项文字作答，与 wordAnswer 比对给星
	 */
	
	public int mostText(){
		try {
			String answerTemp ="";
			// An empty or null list submits "" as the answer.
			if(mostTextAnswer!=null && mostTextAnswer.size()>0){
				for (int i = 0; i < mostTextAnswer.size(); i++) {
					answerTemp+=mostTextAnswer.get(i);
					if(i != mostTextAnswer.size()-1)
						answerTemp+="☆";
				}
			}
			// 提交答案
			questions.getJSONObject(questionIndex).put("answer", answerTemp);
			// 给星
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			// This is an exact string match, so case, spaces and ☆ placement must equal
			// wordAnswer. If wordAnswer is missing, getString throws and the animation and view
			// reset below are skipped.
			if(question.getString("wordAnswer").equals(answerTemp)) //正确
				questions.getJSONObject(questionIndex).put("star", 3);
			else{
				errorQuestions.put(questions.getJSONObject(questionIndex));
				// 给星
				questions.getJSONObject(questionIndex).put("star", 0l);
			}
			if(questions.getJSONObject(questionIndex).getInt("star") !=0)
				guliAnimation("good");
			else
				guliAnimation("oops_basics");
			Integer questionTypeID = question.getJSONObject("questionType").getInt("id");
			ScrollView svMostText = (ScrollView)findViewById(getResources().getIdentifier("qtv"+ questionTypeID + "scr", "id", "com.tt.education"));
			if(questionTypeID != null){
				if(questionTypeID == 107){
					for (int i = 0; i < mostTextAnswer.size(); i++) {
						RelativeLayout rltMostTextTemp = (RelativeLayout)svMostText.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltMostTextTemp.setVisibility(View.GONE);
						}else{
							rltMostTextTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvMostTextTemp = (TextView)svMostText.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvMostTextTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
						
					}
				}else if(questionTypeID == 106){
					for (int i = 0; i < mostTextAnswer.size(); i++) {
						RelativeLayout rltMostTextTemp = (RelativeLayout)svMostText.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltMostTextTemp.setVisibility(View.GONE);
						}else{
							rltMostTextTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvMostTextTemp = (TextView)svMostText.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvMostTextTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
					}
				}else if(questionTypeID == 99){
					for (int i = 0; i < mostTextAnswer.size(); i++) {
						RelativeLayout rltMostTextTemp = (RelativeLayout)svMostText.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltMostTextTemp.setVisibility(View.GONE);
						}else{
							rltMostTextTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvMostTextTemp = (TextView)svMostText.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvMostTextTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
	
					}
				}
			}
			//end
			
			if (null != lastImageView)
				lastImageView.setVisibility(View.GONE);
			lastTextView = null;
			lastImageView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
