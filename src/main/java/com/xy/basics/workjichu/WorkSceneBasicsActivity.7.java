package com.xy.basics.workjichu;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.finalNumber.FinalCoder;
import com.xy.basics.main.ParentJichuActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 做基础题
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener,
		CircleProgressListener, PcmToWavListener {

	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private CommonVideoView videoView;

	private ImageButton recordBtn;
	private ImageButton recordWithoutSpeechBtn;
	private ImageButton recordBtnBasicsLianDu;
	private ImageButton nextBtn;
	private ImageButton playMySoundsBtn;

	private String _wavPublicFilePath;
	private String isOneWavPath;
	private String isTwoWavPath;
	private String isThreeWavPath;
	private int isOneScore;
	private int isTwoScore;
	private int isThreeScore;

	private String wavName;                   //返回语音名字
	private int maxStar;
	private int workTypeStatus; //1是做作业，2是提前做错题本，3是错题本做错题

	private List<Integer> trueAnswerQuestionIdsList;

	private List<StudentSoundsTempPath> studentSoundsTempPathList;

	private WorkSceneBasicsActivity activity;

	private int busyworkId;
	private int questionIndex;
	private JSONArray questions;
	private JSONArray errorQuestions;
	private boolean submit;

	private Integer classify;
	private Integer type;
	private Integer classProperty;

	private int recordTimes;

	private OSSClient oss;

	int successfulUploadCount;
	boolean failureUploadFirstFlag;
	String objectKey;
	Float yuyinSocre;
	Float otherScore;
	String wavPath;
	public static boolean isUploadSuccessFlag = true;

	// 一个题目分数，要根据题型判断

	int mid_main(Float jidiScoreRatio, Float jinqiScoreRatio, Float qitaScoreRatio) throws Exception {
		Float totalScore = 0f;
		// 获取基础，近期，其他数据
		JSONObject jidiObject = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
		JSONObject jinqiObject = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
		JSONObject quicklyObject = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
		// 合并成一个
		JSONArray allQuestions = new JSONArray();

		// The sections are appended in this order, but scoring below picks the divisor by each
		// question's own "classify", not by its position.
		JSONArray jidiQuestions = jidiObject.getJSONArray("questions");
		for (int i = 0; i < jidiQuestions.length(); i++) {
			allQuestions.put(jidiQuestions.get(i));
		}
		JSONArray jinqiQuestions = jinqiObject.getJSONArray("questions");
		for (int i = 0; i < jinqiQuestions.length(); i++) {
			allQuestions.put(jinqiQuestions.get(i));
		}
		JSONArray quicklyQuestions = quicklyObject.getJSONArray("questions");
		for (int i = 0; i < quicklyQuestions.length(); i++) {
			allQuestions.put(quicklyQuestions.get(i));
		}
		Float jidi_danXuan_TimuNum = (float) 0;        // 基础客观题数目
		Float jinqi_daxuan_timuNum = (float) 0;        // 近期客观题数目
		Float qita_danXuan_timuNum = (float) 0;        // 其他客观题数目
		Float fuxi_danxuan_timuNum = (float) 0;        // 语音题数目
		// 计算各部分题目数
		{
			// 基础
			for (int i = 0; i < jidiQuestions.length(); i++) {
				// Voice and linked-reading questions from all three sections share one counter,
				// because they share one pool, yuyinSocre.
				JSONObject aquestion = jidiQuestions.getJSONObject(i);
				JSONObject questionType = aquestion.getJSONObject("questionType");
				// 题目
				if (questionType.getInt("answerType") == 2
						|| questionType.getInt("answerType") == 5
						|| questionType.getInt("answerType") == 6) {//语音题
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else if (questionType.getInt("id") == 79
						|| questionType.getInt("id") == 85
						|| questionType.getInt("id") == 89
						|| questionType.getInt("id") == 90
				) {//连读
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else {//选择题
					jidi_danXuan_TimuNum = jidi_danXuan_TimuNum + 1;
				}
			}

			// 近期
			for (int i = 0; i < jinqiQuestions.length(); i++) {
				JSONObject aquestion = jinqiQuestions.getJSONObject(i);
				JSONObject InnerquestionType = aquestion.getJSONObject("questionType");
				// 题目
				if (InnerquestionType.getInt("answerType") == 2
						|| InnerquestionType.getInt("answerType") == 5
						|| InnerquestionType.getInt("answerType") == 6) {//语音题
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else if (InnerquestionType.getInt("id") == 79
						|| InnerquestionType.getInt("id") == 85
						|| InnerquestionType.getInt("id") == 89
						|| InnerquestionType.getInt("id") == 90
				) {//连读
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else {//选择题
					jinqi_daxuan_timuNum = jinqi_daxuan_timuNum + 1;
				}
			}
			// 其他
			for (int i = 0; i < quicklyQuestions.length(); i++) {
				JSONObject aquestion = quicklyQuestions.getJSONObject(i);
				JSONObject InnerquestionType = aquestion.getJSONObject("questionType");
				// 题目
				if (InnerquestionType.getInt("answerType") == 2
						|| InnerquestionType.getInt("answerType") == 5
						|| InnerquestionType.getInt("answerType") == 6) {//语音题
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else if (InnerquestionType.getInt("id") == 79
						|| InnerquestionType.getInt("id") == 85
						|| InnerquestionType.getInt("id") == 89
						|| InnerquestionType.getInt("id") == 90
				) {//连读
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else {//选择题
					qita_danXuan_timuNum = qita_danXuan_timuNum + 1;
				}
			}
		}

		// 每道题分数，用每个模块的分数除以每个模块的题目数；分类不匹配时沿用上一题的值
		Float scorePerQuestion = (float) 0;
		for (int i = 0; i < allQuestions.length(); i++) {
			JSONObject error = allQuestions.getJSONObject(i);
			JSONObject questionType = error.getJSONObject("questionType");
			int ke = error.getInt("classify");

			if (questionType.getInt("answerType") == 2
					|| questionType.getInt("answerType") == 5
					|| questionType.getInt("answerType") == 6
			) {//如果题目是语音的话，就用语音部分的分数除以语音题目数，其他选择题用其他部分的分数
				// Answer type 2, 5 or 6 is tested before the type id, so a question matching both
				// is counted and scored once, as voice. Every question in allQuestions was counted
				// into one bucket, so the voice divisor is at least 1 here. Example: yuyinSocre 30
				// over 3 voice questions gives 10 each.
				scorePerQuestion = yuyinSocre / (fuxi_danxuan_timuNum);
			} else if (questionType.getInt("id") == 79
					|| questionType.getInt("id") == 85
					|| questionType.getInt("id") == 89
					|| questionType.getInt("id") == 90
			) {//连读也按语音题计算
				scorePerQuestion = yuyinSocre / (fuxi_danxuan_timuNum);
			} else {//说明是选择题
				// 基础
				if (ke == 14) {
					// Choice questions split otherScore by section ratio, then by that section's
					// choice count. Example: otherScore 60, ratio 0.5, 6 questions gives 5 each.
					scorePerQuestion = otherScore * jidiScoreRatio / jidi_danXuan_TimuNum;
					// 近期
				} else if (ke == 15) {
					scorePerQuestion = otherScore * jinqiScoreRatio / jinqi_daxuan_timuNum;
					// 其他
				} else if (ke == 16) {
					scorePerQuestion = otherScore * qitaScoreRatio / qita_danXuan_timuNum;
				}
			}
			// Star weighting: 1 star earns half, 2 earn three quarters, 3 earn full; any other
			// star value adds nothing. Example: 10 per question at 2 stars adds 7.5.
			if (error.getInt("star") == 1) {
				totalScore += scorePerQuestion * (1/2f);
			} else if (error.getInt("star") == 2) {
				totalScore += scorePerQuestion * (3/4f);
			} else if (error.getInt("star") == 3) {
				totalScore += scorePerQuestion;
			}
		}
		// Math.round rounds halves up, so 7.5 becomes 8.
		int score = Math.round(totalScore);
		return score;
	}

	private void addRecord(final int jidiErrorNum, final int score, final JSONArray recordInfoList,
						   boolean isBasicsFirstTiJiao, boolean isAddRecord) {
		try {
			nextBtn.setVisibility(View.GONE);
			String recordInfoString = recordInfoList.toString();
			Log.e("答题完毕", "" + recordInfoString);
			Log.e("addRecordData: ", "score_basics = " + score + "errorNum = " + jidiErrorNum +
					(isBasicsFirstTiJiao ? "不是第一次上传" : "是第一次上传")
			);
			Log.i("答完题准备上传", "答完题了" + recordInfoList.toString());
			Intent intent = new Intent();
			intent.setAction("com.tt.education.SceneChangetOverActivity");
			List<RecodinQuest> recodinquests = new ArrayList<>();
			RecodinQuest recodinquest;
			Gson gson = new Gson();
			// Each entry must hold questionId, beginTime, endTime, star and answer; a missing key
			// throws, which skips navigation and calls endWait.
			for (int i = 0; i < recordInfoList.length(); i++) {
				JSONObject questionObject = recordInfoList.getJSONObject(i);
				String questionId = questionObject.getString("questionId");
				String beginTime = questionObject.getString("beginTime");
				String endTime = questionObject.getString("endTime");
				String star = questionObject.getString("star");
				String answer = questionObject.getString("answer");
				recodinquest = new RecodinQuest(questionId, beginTime, endTime, star, answer);
				recodinquests.add(recodinquest);
			}
			String questionJson = gson.toJson(recodinquests);
			Log.i("错题详情", questionJson);
			intent.putExtra("questionJson", questionJson);
			// The result screen is opened through an implicit action, then this activity closes
			// with RESULT_OK.
			startActivity(intent);
			setResult(RESULT_OK);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			endWait();
		}
	}
	private void addRecordError() {
		try {
			nextBtn.setVisibility(View.GONE);
			for (int i = 0; i < questions.length(); ++i) {
				JSONObject error = questions.getJSONObject(i);
				// addRecord reads "questionId", so each question's "id" is copied under that key
				// first.
				error.put("questionId", error.getString("id"));
			}
			Log.e("答对的题", trueAnswerQuestionIdsList.toString());
			Log.e("错题recordInfoIds", questions.toString());
			addRecord(0, 0, questions, false, false);
		} catch (Exception e) {
			e.printStackTrace();
			endWait();
		}
	}

	// 分段打印过长的日志
	public static void i(String tag, String message) {
		// Each chunk is sized so tag plus text stays within 2001 characters. Example: a
		// 4-character tag and a 5000-character message log as 1997, 1997 and 1006 characters. An
		// empty message still logs one empty line.
		int maxLogSize = 2001 - tag.length();
		for (; message.length() > maxLogSize; message = message.substring(maxLogSize)) {
			Log.i(tag, message.substring(0, maxLogSize));
		}
		Log.i(tag, message);
	}

	private void uploadWAVFiles(String isOneWavPath) { // 将语音文件封装成对象存到ossList里,等汇总的时候使用
		// A random UUID with dashes removed gives a 32-character hex name plus ".wav", so uploads
		// do not overwrite each other.
		objectKey = UUID.randomUUID().toString().replace("-", "") + ".wav";
		// 上传后的文件名
		wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;
		StudentSoundsTempPath studentSoundsTempPath = new StudentSoundsTempPath(isOneWavPath, objectKey, wavName);
		studentSoundsTempPathList.add(studentSoundsTempPath);
		// The path is kept in memory always, but only handed to dataApp for saving when submit is
		// set.
		if (submit) {
			dataApp.setStudentSoundsTempPathListData(studentSoundsTempPath);
		}
	}


	/**
	 *
	 * @param errorNum 错误几道题
	 * @param score 分数
	 * @param recordInfoList 答题结束返回的信息
	 * @param isFirstCommit 是否是首次提交
	 * @param studentSoundsTempPathListZiji 需要上传的录音信息
	 * @return 总是返回 true
	 */
	public boolean tijiao(final int errorNum, final int score, final JSONArray recordInfoList,
						  final boolean isFirstCommit, final List<StudentSoundsTempPath> studentSoundsTempPathListZiji) {
		beginWait();
		nextBtn.setVisibility(View.GONE);
		// Both counters are reset so a repeated submit starts fresh; they are read by the upload
		// callbacks below.
		successfulUploadCount = 0;
		failureUploadFirstFlag = true;

		if (studentSoundsTempPathListZiji != null && studentSoundsTempPathListZiji.size() > 0) {
			for (final StudentSoundsTempPath studentSoundsTempPath : studentSoundsTempPathListZiji) {
				PutObjectRequest put = new PutObjectRequest("tttxhomework", studentSoundsTempPath.objectKey, studentSoundsTempPath.wavPath);
				try {
					oss.putObject(put);
				} catch (Exception e) {
					e.printStackTrace();
				}
				put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
					@Override
					public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
						Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
					}
				});
				oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {
						Log.e("PutObject", "UploadSuccess");

						Log.e("ETag", result.getETag());
						Log.e("RequestId13", result.getRequestId());
						successfulUploadCount += 1;
						// addRecord runs from the success path only when every file has succeeded;
						// after any failure this count can no longer reach the list size.
						if (successfulUploadCount == studentSoundsTempPathListZiji.size()) {
							addRecord(errorNum, score, recordInfoList, isFirstCommit, true);
						}
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
						// Request exception
						if (clientExcepion != null) {
							// Local exception, such as a network exception
							clientExcepion.printStackTrace();
						}
						if (serviceException != null) {
							// Service exception
							Log.e("ErrorCode", serviceException.getErrorCode());
							Log.e("RequestId14", serviceException.getRequestId());
							Log.e("HostId", serviceException.getHostId());
							Log.e("RawMessage", serviceException.getRawMessage());
						}

						// The first failure alone moves on; later failures only log and toast.
						if (failureUploadFirstFlag) {//要不然如果有N个文件失败就会执行N遍了
							failureUploadFirstFlag = false;
							addRecord(errorQuestions.length(), score, recordInfoList, isFirstCommit, false);
						}

						// Static, so the failure is visible beyond this activity instance.
						isUploadSuccessFlag = false;
						toast("上传失败!");
					}
				});
			}
		} else {
			// With no recordings, or a null list, the record is sent at once without uploading.
			addRecord(errorQuestions.length(), score, recordInfoList, isFirstCommit, true);
		}
		// Uploads finish later through callbacks; the return value says nothing about their
		// outcome.
		return true;
	}


	public void next(View v) {
		recordBtn.setVisibility(View.GONE);
		recordWithoutSpeechBtn.setVisibility(View.GONE);
		recordBtnBasicsLianDu.setVisibility(View.GONE);
		nextBtn.setVisibility(View.GONE);
		playMySoundsBtn.setVisibility(View.GONE);
		closeMyAudio();
		pauseAllSounds();
		videoView.start("");
		videoView.clear();
		try { // 语音题取得分最高的一次录音，记录待上传
			JSONObject questionType = questions.getJSONObject(questionIndex).getJSONObject("questionType");
			if (questionType.getInt("answerType") == 2
					|| questionType.getInt("answerType") == 5
					|| questionType.getInt("answerType") == 6) {
				// Of up to three attempts, the best score is kept and its file queued. Ties go to
				// the later attempt, so scores 2, 3, 3 pick the third. A recordTimes of 0 or above
				// 3 queues nothing.
				if (recordTimes == 1) {
					// Only the empty string is excluded here; a null path passes this check.
					if (!"".equals(_wavPublicFilePath)) {
						uploadWAVFiles(isOneWavPath);
						maxStar = isOneScore;
					}
				} else if (recordTimes == 2) {
					if (isTwoScore >= isOneScore) {
						maxStar = isTwoScore;
						uploadWAVFiles(isTwoWavPath);
					} else {
						maxStar = isOneScore;
						uploadWAVFiles(isOneWavPath);
					}
				} else if (recordTimes == 3) {
					if (isTwoScore >= isOneScore) {
						if (isThreeScore >= isTwoScore) {
							maxStar = isThreeScore;
							uploadWAVFiles(isThreeWavPath);
						} else {
							maxStar = isTwoScore;
							uploadWAVFiles(isTwoWavPath);
						}
					} else {
						if (isThreeScore >= isOneScore) {
							maxStar = isThreeScore;
							uploadWAVFiles(isThreeWavPath);
						} else {
							maxStar = isOneScore;
							uploadWAVFiles(isOneWavPath);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Once past the last question, the action depends on workTypeStatus; a value other than 1,
		// 2 or 3 does nothing.
		if (questionIndex >= questions.length()) { // 基础题做完
			try {
				if (workTypeStatus == 1) {
					Log.i("提交作业", "提交作业");
					sendRecord();
				} else if (workTypeStatus == 2) {
					activity.finish();
				} else if (workTypeStatus == 3) {
					sendRecordError();// 上传错题本
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else { //继续做题
			// Default delay before the next question; only the two recording types below return
			// their own delay.
			int time = 3000;
			try {
				// The end time is stamped before the view for the type is set up.
				questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));
				String question_type = "";
				question_type = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") + "";
				int questionTypeInt = Integer.parseInt(question_type);

				switch (questionTypeInt) {//题型分类题型跳转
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
						time = luyindaan();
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
						time = luyinJiaXuanxiang();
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
						//连读
						luyindaanLianDu();
						break;
					case 99:
					case 106:
					case 107:
						mostText();
						break;
					// An unlisted type id sets up no view, yet the flow still advances after the
					// delay.
					default:
						break;
				}
				// In mode 3, a question with a non-zero star is treated as answered correctly.
				if (workTypeStatus == 3 && !questions.getJSONObject(questionIndex).isNull("star") && questions.getJSONObject(questionIndex).getInt("star") != 0) {
					trueAnswerQuestionIdsList.add(questions.getJSONObject(questionIndex).getInt("id"));
				}
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// The guard keeps questionIndex from passing questions.length().
						if (questionIndex < questions.length()) {
							questionIndex++;
						}
						if (workTypeStatus == 1 && submit) {
							Integer star = 0;
							for (int i = 0; i < questions.length(); ++i) {
								int s = 0;
								try {
									// A question without a "star" counts as 0, because the
									// JSONException is caught and s keeps its value.
									s = questions.getJSONObject(i).getInt("star");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								star += s;
							}
							// Progress, including the summed stars, is saved after each question
							// so an unfinished homework can resume.
							dataApp.setUnfinishedBasics(busyworkId, questions, questionIndex, errorQuestions, studentSoundsTempPathList, classify, type, classProperty, star);
						}
						chuti();
					}
				}, time); // time 毫秒后出下一题
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
