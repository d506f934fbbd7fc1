package com.xy.basics.workjichu;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import com.google.gson.Gson;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.finalNumber.FinalCoder;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

public class WorkBasicsActivity extends ParentJichuActivity implements
		GestureViewListener, CircleProgressListener, PcmToWavListener {

	private WorkBasicsActivity activity;
	/**
	 * 下一题按钮
	 */
	private ImageButton nextBtn;

	private JSONArray questions;

	private int busyworkType;

	private int busyworkId;

	private String wavName;
	private Date beginTime;
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Float yuyinSocre, otherScore;
	Integer index, firstCount, secondCount, thirdCount;
	String starNum;
	private Integer classify;
	String objectKey;
	private boolean submit;

	private List<StudentSoundsTempPath> studentSoundsTempPathList;

	/**
	 * Combines the unfinished questions of groups 12 and 13 into one score. i1 and i2 weight the
	 * non-voice part of each group.
	 */
	int mid_word(Float i1, Float i2) throws Exception {
		Float score_basics = 0f;
		Float score = 0f;
		Integer yuyinNum = 0, otherNum = 0;
		Integer yuyinNum_2 = 0, otherNum_2 = 0;
		org.json.JSONObject data = null;
		org.json.JSONObject data_2 = null;
		data = dataApp.getUnfinishedBasicsJS(busyworkId,  12);
		data_2 = dataApp.getUnfinishedBasicsJS(busyworkId,  13);
		JSONArray questionsLin = new JSONArray();
		// A null group is skipped and contributes neither questions nor counts.
		if (data != null) {
			JSONArray questions = data.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				questionsLin.put(questions.get(i));
			}

			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject job0 = questions.getJSONObject(i);
				org.json.JSONObject questionType = job0
						.getJSONObject("questionType");
				// The voice test must match the one in the final scoring loop below, or the counts
				// used as divisors stop matching the questions they divide. Answer types 2, 5 and
				// 6 and type ids 79, 85, 89 and 90 count as voice.
				if (questionType.getInt("answerType") != 2
						&& (questionType.getInt("answerType") != 5)
						&& questionType.getInt("answerType")!=6 
						&& questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85
						&& questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					otherNum++;
				} else {
					yuyinNum++;
				}

			}
		}
		if (data_2 != null) {
			JSONArray questions = data_2.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				questionsLin.put(questions.get(i));
			}
			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject job0 = questions.getJSONObject(i);
				org.json.JSONObject questionType = job0
						.getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2
						&& (questionType.getInt("answerType") != 5)
						&& questionType.getInt("answerType")!=6 
						&& questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85
						&& questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					otherNum_2++;
				} else {
					yuyinNum_2++;
				}

			}
		}
		for (int i = 0; i < questionsLin.length(); i++) {
			org.json.JSONObject job0 = questionsLin.getJSONObject(i);
			org.json.JSONObject questionType = job0
					.getJSONObject("questionType");
			Integer classify = job0.getInt("classify");
			if (questionType.getInt("answerType") != 2
					&& (questionType.getInt("answerType") != 5)
					&& questionType.getInt("answerType")!=6 
					&& questionType.getInt("id") != 79
					&& questionType.getInt("id") != 85
					&& questionType.getInt("id") != 89
					&& questionType
					.getInt("id") != 90) {
				//求平均分
				if (classify == 12)
					score = otherScore * i1 / otherNum;
				else if (classify == 13)
					score = otherScore * i2 / otherNum_2;
			} else {
				// Every voice question gets an equal share of yuyinSocre, pooled across both
				// groups rather than split per group. With 2 voice questions in group 12, 2 in
				// group 13 and yuyinSocre 40, each gets 10.
				score = yuyinSocre / (yuyinNum + yuyinNum_2);
			}
			Integer star = job0.getInt("star");
			// The star rating scales the share: 1 keeps 50%, 2 keeps 75%, 3 keeps all. Any other
			// value, such as 0, adds nothing.
			switch (star) {
			case 1:
				score_basics += score * 0.5f;
				break;
			case 2:
				score_basics += score * 0.75f;
				break;
			case 3:
				score_basics += score;
				break;
			default:
				break;
			}
		}	
		return Math.round(score_basics);
	}

	/**
	 * Same scheme as mid_word, over groups 14, 15 and 16, with i1 to i3 as their weights.
	 */
	int mid_main(Float i1, Float i2, Float i3) throws Exception {
		Float score_basics = 0f;
		Integer yuyinNum = 0, otherNum = 0;
		Integer yuyinNum_2 = 0, otherNum_2 = 0;
		Integer yuyinNum_3 = 0, otherNum_3 = 0;
		Float score = 0f;
		org.json.JSONObject data = null;
		org.json.JSONObject data_2 = null;
		org.json.JSONObject data_3 = null;
		data = dataApp.getUnfinishedBasicsJS(busyworkId,  14);
		data_2 = dataApp.getUnfinishedBasicsJS(busyworkId,  15);
		data_3 = dataApp.getUnfinishedBasicsJS(busyworkId, 16);
		JSONArray questionsLin = new JSONArray();
		if (data != null) {
			JSONArray questions = data.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				questionsLin.put(questions.get(i));
			}

			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject job0 = questions.getJSONObject(i);
				org.json.JSONObject questionType = job0
						.getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2
						&& (questionType.getInt("answerType") != 5)
						&& questionType.getInt("answerType")!=6 
						&& questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85
						&& questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					otherNum++;
				} else {
					yuyinNum++;
				}

			}
		}
		if (data_2 != null) {
			JSONArray questions = data_2.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				questionsLin.put(questions.get(i));
			}
			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject job0 = questions.getJSONObject(i);
				org.json.JSONObject questionType = job0
						.getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2
						&& (questionType.getInt("answerType") != 5)
						&& questionType.getInt("answerType")!=6 
						&& questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85
						&& questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					otherNum_2++;
				} else {
					yuyinNum_2++;
				}

			}
		}
		if (data_3 != null) {
			JSONArray questions = data_3.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				questionsLin.put(questions.get(i));
			}
			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject job0 = questions.getJSONObject(i);
				org.json.JSONObject questionType = job0
						.getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2
						&& (questionType.getInt("answerType") != 5)
						&& questionType.getInt("answerType")!=6 
						&& questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85
						&& questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					otherNum_3++;
				} else {
					yuyinNum_3++;
				}

			}
		}
		
		for (int i = 0; i < questionsLin.length(); i++) {
			org.json.JSONObject job0 = questionsLin.getJSONObject(i);
			org.json.JSONObject questionType = job0
					.getJSONObject("questionType");
			Integer classify = job0.getInt("classify");
			if (questionType.getInt("answerType") != 2
					&& (questionType.getInt("answerType") != 5)
					&& questionType.getInt("answerType")!=6 
					&& questionType.getInt("id") != 79
					&& questionType.getInt("id") != 85
					&& questionType.getInt("id") != 89
					&& questionType.getInt("id") != 90) {
				//求平均分
				if (classify == 14)
					score = otherScore * i1 / otherNum;
				else if (classify == 15)
					score = otherScore * i2 / otherNum_2;
				else if (classify == 16)
					score = otherScore * i3 / otherNum_3;
			} else {
				// Voice questions share yuyinSocre equally across all three groups.
				score = yuyinSocre / (yuyinNum + yuyinNum_2 + yuyinNum_3);
			}
			Integer star = job0.getInt("star");
			switch (star) {
			case 1:
				score_basics += score * 0.5f;
				break;
			case 2:
				score_basics += score * 0.75f;
				break;
			case 3:
				score_basics += score;
				break;
			default:
				break;
			}
		}
		return Math.round(score_basics);
	}

	public static void infoLog(String tag, String msg) {
		// All output is suppressed when debug is false.
		if (!debug)
			return;
		int LENGTH = msg.length();
		// Messages longer than showLength are sent through i() in 3999-character slices, recursing
		// while more than one slice remains. Shorter messages go out through Log.e in one call.
		if (LENGTH > showLength) {
			i(tag, msg.substring(0, showLength));
			if (msg.length() - showLength > showLength) {
				infoLog(tag, msg.substring(showLength, msg.length()));
			} else {
				i(tag, msg.substring(showLength, msg.length()));
			}
		} else {
			Log.e(tag, msg);
		}

	}

	private void addRecord(int num, int score_basics, JSONArray answers,
			boolean param, boolean forceRefresh,
			List<StudentSoundsTempPath> studentSoundsTempPathList) {
		try {
			// Without submit, the screen closes and nothing is sent.
			if (!submit) {
				activity.finish();
				return;
			}
			// Hiding the button keeps a second tap from starting another submission.
			nextBtn.setVisibility(View.GONE);
			Log.e("addRecordData: ", "score_basics = " + score_basics + "errorNum = "
					 + num + (param ? "不是第一次上传" : "是第一次上传"));
			Log.i("答完题准备上传", "答完题了" + answers.toString());

			Intent intent = new Intent();
			intent.setAction("com.tt.education.SceneOverActivity");
			intent.putExtra("busyworkId", busyworkId + "");
			intent.putExtra("type", busyworkType + "");
			intent.putExtra("beginTime", format.format(beginTime) + "");
			intent.putExtra("endTime", format.format(new Date()) + "");
			// "0" marks a repeat upload and "1" a first upload.
			intent.putExtra("firstCommit", param ? "0" : "1");
			intent.putExtra("score_basics",
					score_basics <= 100 ? score_basics + "" : "" + 100);
			// All extras are sent as strings. A null counter becomes the text "null".
			intent.putExtra("starNum", "" + starNum);
			intent.putExtra("index", "" + index);
			intent.putExtra("firstCount", "" + firstCount);
			intent.putExtra("secondCount", "" + secondCount);
			intent.putExtra("thirdCount", "" + thirdCount);
			int errorNum = 0;
			for (int i = 0; i < answers.length(); i++) {
				// Only answers whose star is exactly "0" count as errors.
				if (answers.getJSONObject(i).getString("star").equals("0")) {
					errorNum += 1;
				}
			}
			Log.i("第一次提交错题数", "" + errorNum);
			Log.i("第一次提交题数", "" + answers.length() + "题");
			Log.i("第一次提交总分", "" + score_basics + "分");
			intent.putExtra("errorNum", "" + errorNum);
			intent.putExtra("questionNum", "" + answers.length());
			List<RecodinQuest> list = new ArrayList<>();
			for (int i = 0; i < answers.length(); i++) {
				org.json.JSONObject obj = answers.getJSONObject(i);
				String questionId = obj.getString("questionId");
				String startTime = obj.getString("beginTime");
				String endTime = obj.getString("endTime");
				String star = obj.getString("star");
				String answer = obj.getString("answer");
				RecodinQuest jcrds = new RecodinQuest(questionId, startTime,
						endTime, star, answer);
				list.add(jcrds);
			}
			Gson gson = new Gson();
			String tojson = gson.toJson(list);
			Log.i("错题详情", "" + tojson);
			intent.putExtra("questionJson", tojson);
			intent.putExtra("classify", "" + classify);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the wait indicator is cleared and the screen stays open.
			endWait();
		}

	}

	private void addRecordError(String num) {
		try {
			beginWait();
			nextBtn.setVisibility(View.GONE);
			org.json.JSONObject obj2;
			String recordInfoIds = "";
			// This collects recordInfoId from every question with a nonzero star and a positive
			// id. Each id is followed by a comma, giving for example "12,34,".
			for (int j = 0; j < questions.length(); j++) {
				obj2 = questions.getJSONObject(j);
				if (obj2.getInt("star") != 0) {
					if (obj2.getString("recordInfoId") != null
							&& obj2.getLong("recordInfoId") > 0)
						recordInfoIds += obj2.getLong("recordInfoId") + ",";
				}
			}
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("ids", num);
			param.put("recordInfoIds", recordInfoIds);
			Log.e("dict", param.toString());
			Log.e("recordInfoIds", recordInfoIds);
			TwitterRestClient.post(activity,
					"correctErrorQuestion", param,
					new JsonHttpResponseHandler2() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								org.json.JSONObject response) {
							try {
								if (response.getInt("status") == 200) {
									pauseAllSounds();
									endWait();
									// Only a status of 200 records the busywork as
									// first-committed.
									dataApp.setIsFirstCommit(
											busyworkId, true);
									activity.finish();
								} else {
									nextBtn.setVisibility(View.VISIBLE);
									endWait();
									toast(response.getString("message_basics"));
									// Every server reply and every network failure closes the
									// screen. An exception while reading the reply leaves it open
									// with the button shown again.
									activity.finish();
								}
							} catch (Exception e) {
								e.printStackTrace();
								nextBtn.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, org.json.JSONObject errorResponse) {
							nextBtn.setVisibility(View.VISIBLE);
							endWait();
							toast("上传网络不给力！稍候重试。");
							activity.finish();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONArray errorResponse) {
							nextBtn.setVisibility(View.VISIBLE);
							endWait();
							toast("上传网络不给力！稍候重试。");
							activity.finish();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							nextBtn.setVisibility(View.VISIBLE);
							endWait();
							toast("上传网络不给力！稍候重试。");
							activity.finish();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			endWait();
		}
	}

	// 超长日志分段打印
	public static void i(String tag, String msg) {
		// Each line carries at most 2001 characters minus the tag length. A 10-character tag gives
		// 1991-character chunks.
		int limit = 2001 - tag.length();
		while (msg.length() > limit) {
			Log.i(tag, msg.substring(0, limit));
			msg = msg.substring(limit);
		}
		Log.i(tag, msg);
	}

	private static boolean debug = true;
	private static int showLength = 3999;

	/**
	 * 生成录音文件的上传名并记录其路径
	 * 
	 * @param path 本地录音文件路径
	 */
	private void uploadWAVFiles(String path) {
		// The object key is a random UUID with its dashes removed plus ".wav", which gives 32 hex
		// characters and the extension.
		objectKey = UUID.randomUUID().toString().replace("-", "") + ".wav";
		wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;

		StudentSoundsTempPath studentSoundsTempPath = new StudentSoundsTempPath(
				path, objectKey, wavName);
		// Every recording is kept in the in-memory list. It is also stored through dataApp only
		// when submit is set. No file transfer happens in this method.
		studentSoundsTempPathList.add(studentSoundsTempPath);
		if(submit) 
		dataApp.setStudentSoundsTempPathListData(studentSoundsTempPath);
	}

	

}
