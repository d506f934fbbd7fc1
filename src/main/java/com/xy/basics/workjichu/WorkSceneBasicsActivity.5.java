package com.xy.basics.workjichu;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener,
	CircleProgressListener, PcmToWavListener{

	/**
	 * Comma-separated stars sent with the record: the overall star first, then one per part.
	 */
	String starNum;
	/**
	 * Part chosen on repeat commits: 1, 2 or 3, or 0 on the reading path.
	 */
	Integer index;
	/**
	 * Question counts per part, set only on repeat commits.
	 */
	Integer firstCount;
	Integer secondCount;
	Integer thirdCount;
	private Integer type;
	private Integer classProperty;
	private int busyworkId;
	private Integer classify;
	/**
	 * Each entry's "star" is summed in sendRecord, with 3 counted as the maximum per question.
	 */
	private JSONArray questions;//课题
	private String scheduleName;
	private WorkSceneBasicsActivity activity;
	/**
	 * Scores the finished exercise and stores its stars and finished state. It then gathers the
	 * question paper and error questions for the current type, works out a weighted pronunciation
	 * score, submits it through addRecord and closes the activity. type, classify and
	 * classProperty are unboxed when compared or switched on, so each must be non-null when
	 * reached. For type 6, scheduleName must also be non-null.
	 */
	void sendRecord() throws Exception{
		Log.i("先提交音频", "开始");

		Integer score = 0;//需要计算本次答题的总得分
		for (int i = 0; i < questions.length(); i++) {
			int star = questions.getJSONObject(i).getInt("star");
			score += star;
		}
		//获取最大分数
		Integer totalScore = 3 * questions.length();//需要计算总分值
		Integer starCount = 0;//需要计算获得的星级
		// With no questions totalScore is 0, so the method returns here. No star or finished state
		// is saved, and the activity is not closed.
		if(totalScore==null || totalScore==0) return;
		//从百分制转化为五星级制
		starCount = (int) Math.round(score * 1.0 / totalScore * 5);
		// Caps the result at 5 in case a question holds more than 3 stars. A result of 0 stays 0.
		if( starCount > 0 )
			starCount = starCount > 5 ? 5 : starCount;

		List<StudentSoundsTempPath> mStudentSoundsTempPathList = new ArrayList<>();

		//新增星星
		dataApp.setStar(busyworkId,classify, starCount);

		//打完后变为true
		dataApp.setFinished(busyworkId,classify);

		//更新星星
		dataApp.setUnfinishedBasicsJSError(busyworkId,classify,dataApp.getUnfinishedBasicsError(busyworkId,classify),starCount,score);

		JSONArray questions_paper = new JSONArray();//具体试题题目
		JSONArray errorQuestions=new JSONArray();//错题
		boolean flag_temp;
		// Read once before the branches. The first-commit paths below store it as true, and the
		// reading path overrides the local copy to false.
		boolean flag_IsFirstCommit= dataApp.getIsFirstCommit(busyworkId);
		// Types 5 and 11 share this path. On repeat commits the part is picked by classify 3, 4 or
		// 5.
		if (type == 5 || type == 11) {
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONObject josnObject2=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONObject josnObject3=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}
			JSONArray errorQuestions2=josnObject2.getJSONArray("errorQuestions");
			for(int d2=0;d2<errorQuestions2.length();d2++){
				errorQuestions.put(errorQuestions2.get(d2));
			}
			JSONArray errorQuestions3=josnObject3.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions3.length();d1++){
				errorQuestions.put(errorQuestions3.get(d1));
			}
			// The flag is stored as true before the merge. If parsing below throws, the next call
			// takes the repeat path. A first commit sends every question and sound path gathered
			// here.
			if(flag_IsFirstCommit==false){
				dataApp.setIsFirstCommit(busyworkId,true);
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				JSONArray questions_paper2=josnObject2.getJSONArray("questions");
				for(int d2=0;d2<questions_paper2.length();d2++){
					questions_paper.put(questions_paper2.get(d2));
				}
				JSONArray questions_paper3=josnObject3.getJSONArray("questions");
				for(int d3=0;d3<questions_paper3.length();d3++){
					questions_paper.put(questions_paper3.get(d3));
				}
				String soundsTemPath_5=josnObject1.getString("studentSoundsTempPathList");
				// Null or empty strings are skipped. Any other string must parse as a JSON list of
				// StudentSoundsTempPath, or fastjson throws and the method stops before
				// submitting.
				if(soundsTemPath_5!=null&&!soundsTemPath_5.equals("")) {
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_5, new TypeReference<List<StudentSoundsTempPath>>() {
					}));
				}
				String soundsTemPath_6=josnObject2.getString("studentSoundsTempPathList");
				if(soundsTemPath_6!=null&&!soundsTemPath_6.equals("")) {
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_6, new TypeReference<List<StudentSoundsTempPath>>() {
					}));
				}
				String soundsTemPath_7=josnObject3.getString("studentSoundsTempPathList");
				if(soundsTemPath_7!=null&&!soundsTemPath_7.equals("")) {
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_7, new TypeReference<List<StudentSoundsTempPath>>() {
					}));
				}
			}else{
				// Repeat commits send only the part chosen by classify, and index records it as 1,
				// 2 or 3. A classify outside the cases leaves questions_paper empty and index
				// unchanged.
				switch (classify){
					case 3:
						JSONArray questions_paper1=josnObject1.getJSONArray("questions");
						index=1;
						for(int d1=0;d1<questions_paper1.length();d1++){
							questions_paper.put(questions_paper1.get(d1));
						}
						String soundsTemPath_u1=josnObject1.getString("studentSoundsTempPathList");
						if(soundsTemPath_u1!=null&&!soundsTemPath_u1.equals("")) {
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u1, new TypeReference<List<StudentSoundsTempPath>>() {
							}));
						}

						break;
					case 4:
						index=2;
						JSONArray questions_paper2=josnObject2.getJSONArray("questions");
						for(int d2=0;d2<questions_paper2.length();d2++){
							questions_paper.put(questions_paper2.get(d2));
						}
						String soundsTemPath_u2=josnObject2.getString("studentSoundsTempPathList");
						if(soundsTemPath_u2!=null&&!soundsTemPath_u2.equals("")) {
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u2, new TypeReference<List<StudentSoundsTempPath>>() {
							}));
						}
						break;
					case 5:
						index=3;
						JSONArray questions_paper3=josnObject3.getJSONArray("questions");
						for(int d3=0;d3<questions_paper3.length();d3++){
							questions_paper.put(questions_paper3.get(d3));
						}
						String soundsTemPath_u3=josnObject3.getString("studentSoundsTempPathList");
						if(soundsTemPath_u3!=null&&!soundsTemPath_u3.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u3,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
				}
				// The per-part question counts are set only on the repeat path. A first commit
				// leaves these fields with their earlier values.
				firstCount = josnObject1.getJSONArray("questions").length();
				secondCount = josnObject2.getJSONArray("questions").length();
				thirdCount = josnObject3.getJSONArray("questions").length();
			}
			// Three copies of the current classify's star, joined by commas.
			starNum=dataApp.getStar(busyworkId,classify)+","+dataApp.getStar(busyworkId,classify)+","+dataApp.getStar(busyworkId,classify);
			flag_temp=true;
		}
		//中段音素
		else if(type == 7){
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONObject josnObject2=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONObject josnObject3=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}
			JSONArray errorQuestions2=josnObject2.getJSONArray("errorQuestions");
			for(int d2=0;d2<errorQuestions2.length();d2++){
				errorQuestions.put(errorQuestions2.get(d2));
			}
			JSONArray errorQuestions3=josnObject3.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions3.length();d1++){
				errorQuestions.put(errorQuestions3.get(d1));
			}
			if(flag_IsFirstCommit==false){
				dataApp.setIsFirstCommit(busyworkId,true);
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				JSONArray questions_paper2=josnObject2.getJSONArray("questions");
				for(int d2=0;d2<questions_paper2.length();d2++){
					questions_paper.put(questions_paper2.get(d2));
				}
				JSONArray questions_paper3=josnObject3.getJSONArray("questions");
				for(int d3=0;d3<questions_paper3.length();d3++){
					questions_paper.put(questions_paper3.get(d3));
				}
				String soundsTemPath_1=josnObject1.getString("studentSoundsTempPathList");
				if(soundsTemPath_1!=null&&!soundsTemPath_1.equals("")) {
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_1, new TypeReference<List<StudentSoundsTempPath>>() {
					}));
				}
				String soundsTemPath_2=josnObject2.getString("studentSoundsTempPathList");
				if(soundsTemPath_2!=null&&!soundsTemPath_2.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_2,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				String soundsTemPath_3=josnObject3.getString("studentSoundsTempPathList");
				if(soundsTemPath_3!=null&&!soundsTemPath_3.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_3,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
			}else{
				// Same flow as types 5 and 11, with parts picked by classify 9, 10 and 11.
				switch (classify){
					case 9:
						index=1;
						JSONArray questions_paper1=josnObject1.getJSONArray("questions");
						for(int d1=0;d1<questions_paper1.length();d1++){
							questions_paper.put(questions_paper1.get(d1));
						}
						String soundsTemPath_m1=josnObject1.getString("studentSoundsTempPathList");
						if(soundsTemPath_m1!=null&&!soundsTemPath_m1.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m1,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 10:
						index=2;
						JSONArray questions_paper2=josnObject2.getJSONArray("questions");
						for(int d2=0;d2<questions_paper2.length();d2++){
							questions_paper.put(questions_paper2.get(d2));
						}
						String soundsTemPath_m2=josnObject2.getString("studentSoundsTempPathList");
						if(soundsTemPath_m2!=null&&!soundsTemPath_m2.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m2,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 11:
						index=3;
						JSONArray questions_paper3=josnObject3.getJSONArray("questions");
						for(int d3=0;d3<questions_paper3.length();d3++){
							questions_paper.put(questions_paper3.get(d3));
						}
						String soundsTemPath_m3=josnObject3.getString("studentSoundsTempPathList");
						if(soundsTemPath_m3!=null&&!soundsTemPath_m3.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m3,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
				}
				firstCount = josnObject1.getJSONArray("questions").length();
				secondCount = josnObject2.getJSONArray("questions").length();
				thirdCount = josnObject3.getJSONArray("questions").length();
			}
			starNum=dataApp.getStar(busyworkId,classify)+","+dataApp.getStar(busyworkId,classify)+","+dataApp.getStar(busyworkId,classify);
			flag_temp=true;
		}
		//中段词语
		else if(type == 8){
			// This type has only two parts, so thirdCount is never updated here.
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONObject josnObject2=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}
			JSONArray errorQuestions2=josnObject2.getJSONArray("errorQuestions");
			for(int d2=0;d2<errorQuestions2.length();d2++){
				errorQuestions.put(errorQuestions2.get(d2));
			}
			if(flag_IsFirstCommit==false){
				dataApp.setIsFirstCommit(busyworkId,true);
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				JSONArray questions_paper2=josnObject2.getJSONArray("questions");
				for(int d2=0;d2<questions_paper2.length();d2++){
					questions_paper.put(questions_paper2.get(d2));
				}
				String soundsTemPath_1=josnObject1.getString("studentSoundsTempPathList");
				if(soundsTemPath_1!=null&&!soundsTemPath_1.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_1,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				String soundsTemPath_2=josnObject2.getString("studentSoundsTempPathList");
				if(soundsTemPath_2!=null&&!soundsTemPath_2.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_2,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}

			}else{
				// Parts are picked by classify 12 and 13.
				switch (classify){
					case 12:

						index=1;
						JSONArray questions_paper1=josnObject1.getJSONArray("questions");
						for(int d1=0;d1<questions_paper1.length();d1++){
							questions_paper.put(questions_paper1.get(d1));
						}
						String soundsTemPath_w1=josnObject1.getString("studentSoundsTempPathList");
						if(soundsTemPath_w1!=null&&!soundsTemPath_w1.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_w1,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 13:
						index=2;
						JSONArray questions_paper2=josnObject2.getJSONArray("questions");
						for(int d2=0;d2<questions_paper2.length();d2++){
							questions_paper.put(questions_paper2.get(d2));
						}
						String soundsTemPath_w2=josnObject2.getString("studentSoundsTempPathList");
						if(soundsTemPath_w2!=null&&!soundsTemPath_w2.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_w2,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
				}
				firstCount = josnObject1.getJSONArray("questions").length();
				secondCount = josnObject2.getJSONArray("questions").length();
			}
			// Fixed classify values, so both parts' stars are sent whichever part was just done.
			starNum=dataApp.getStar(busyworkId,12)+","+dataApp.getStar(busyworkId,13);
			flag_temp=true;
		}else if(type == 9){
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONObject josnObject2=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONObject josnObject3=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}
			JSONArray errorQuestions2=josnObject2.getJSONArray("errorQuestions");
			for(int d2=0;d2<errorQuestions2.length();d2++){
				errorQuestions.put(errorQuestions2.get(d2));
			}
			JSONArray errorQuestions3=josnObject3.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions3.length();d1++){
				errorQuestions.put(errorQuestions3.get(d1));
			}
			if(flag_IsFirstCommit==false){
				dataApp.setIsFirstCommit(busyworkId,true);
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				JSONArray questions_paper2=josnObject2.getJSONArray("questions");
				for(int d2=0;d2<questions_paper2.length();d2++){
					questions_paper.put(questions_paper2.get(d2));
				}
				JSONArray questions_paper3=josnObject3.getJSONArray("questions");
				for(int d3=0;d3<questions_paper3.length();d3++){
					questions_paper.put(questions_paper3.get(d3));
				}
				String soundsTemPath_1=josnObject1.getString("studentSoundsTempPathList");
				if(soundsTemPath_1!=null&&!soundsTemPath_1.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_1,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				String soundsTemPath_2=josnObject2.getString("studentSoundsTempPathList");
				if(soundsTemPath_2!=null&&!soundsTemPath_2.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_2,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				String soundsTemPath_3=josnObject3.getString("studentSoundsTempPathList");
				if(soundsTemPath_3!=null&&!soundsTemPath_3.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_3,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
			}else{
				// Parts are picked by classify 14, 15 and 16.
				switch (classify){
					case 14:
						index=1;
						JSONArray questions_paper1=josnObject1.getJSONArray("questions");
						for(int d1=0;d1<questions_paper1.length();d1++){
							questions_paper.put(questions_paper1.get(d1));
						}
						String soundsTemPath_m1=josnObject1.getString("studentSoundsTempPathList");
						if(soundsTemPath_m1!=null&&!soundsTemPath_m1.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m1,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 15:
						index=2;
						JSONArray questions_paper2=josnObject2.getJSONArray("questions");
						for(int d2=0;d2<questions_paper2.length();d2++){
							questions_paper.put(questions_paper2.get(d2));
						}
						String soundsTemPath_m2=josnObject2.getString("studentSoundsTempPathList");
						if(soundsTemPath_m2!=null&&!soundsTemPath_m2.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m2,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 16:
						index=3;
						JSONArray questions_paper3=josnObject3.getJSONArray("questions");
						for(int d3=0;d3<questions_paper3.length();d3++){
							questions_paper.put(questions_paper3.get(d3));
						}
						String soundsTemPath_m3=josnObject3.getString("studentSoundsTempPathList");
						if(soundsTemPath_m3!=null&&!soundsTemPath_m3.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m3,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
				}
				firstCount = josnObject1.getJSONArray("questions").length();
				secondCount = josnObject2.getJSONArray("questions").length();
				thirdCount = josnObject3.getJSONArray("questions").length();
			}
			// Stars of classify 14, 15 and 16, in that order.
			starNum=dataApp.getStar(busyworkId,14)+","+dataApp.getStar(busyworkId,15)+","+dataApp.getStar(busyworkId,16);
			flag_temp=true;
		}else if(type == 6 && scheduleName.indexOf("阅读")==-1){
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONObject josnObject2=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONObject josnObject3=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}
			JSONArray errorQuestions2=josnObject2.getJSONArray("errorQuestions");
			for(int d2=0;d2<errorQuestions2.length();d2++){
				errorQuestions.put(errorQuestions2.get(d2));
			}
			JSONArray errorQuestions3=josnObject3.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions3.length();d1++){
				errorQuestions.put(errorQuestions3.get(d1));
			}
			if(flag_IsFirstCommit==false) {
				dataApp.setIsFirstCommit(busyworkId, true);
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				JSONArray questions_paper2=josnObject2.getJSONArray("questions");
				for(int d2=0;d2<questions_paper2.length();d2++){
					questions_paper.put(questions_paper2.get(d2));
				}
				JSONArray questions_paper3=josnObject3.getJSONArray("questions");
				for(int d3=0;d3<questions_paper3.length();d3++){
					questions_paper.put(questions_paper3.get(d3));
				}
				String soundsTemPath_1=josnObject1.getString("studentSoundsTempPathList");
				if(soundsTemPath_1!=null&&!soundsTemPath_1.equals("")) {
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_1, new TypeReference<List<StudentSoundsTempPath>>() {
					}));
				}
				String soundsTemPath_2=josnObject2.getString("studentSoundsTempPathList");
				if(soundsTemPath_2!=null&&!soundsTemPath_2.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_2,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				String soundsTemPath_3=josnObject3.getString("studentSoundsTempPathList");
				if(soundsTemPath_3!=null&&!soundsTemPath_3.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_3,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
			} else {
				// Parts are picked by classify 6, 7 and 8.
				switch (classify){
					case 6:
						index=1;
						JSONArray questions_paper1=josnObject1.getJSONArray("questions");
						for(int d1=0;d1<questions_paper1.length();d1++){
							questions_paper.put(questions_paper1.get(d1));
						}
						String soundsTemPath_u1=josnObject1.getString("studentSoundsTempPathList");
						if(soundsTemPath_u1!=null&&!soundsTemPath_u1.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u1,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 7:
						index=2;
						JSONArray questions_paper2=josnObject2.getJSONArray("questions");
						for(int d2=0;d2<questions_paper2.length();d2++){
							questions_paper.put(questions_paper2.get(d2));
						}
						String soundsTemPath_u2=josnObject2.getString("studentSoundsTempPathList");
						if(soundsTemPath_u2!=null&&!soundsTemPath_u2.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u2,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}

						break;
					case 8:
						index=3;
						JSONArray questions_paper3=josnObject3.getJSONArray("questions");
						for(int d3=0;d3<questions_paper3.length();d3++){
							questions_paper.put(questions_paper3.get(d3));
						}
						String soundsTemPath_u3=josnObject3.getString("studentSoundsTempPathList");
						if(soundsTemPath_u3!=null&&!soundsTemPath_u3.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u3,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}

						break;
				}
				firstCount = josnObject1.getJSONArray("questions").length();
				secondCount = josnObject2.getJSONArray("questions").length();
				thirdCount = josnObject3.getJSONArray("questions").length();
			}
			// Stars of classify 6, 7 and 8, in that order.
			starNum=dataApp.getStar(busyworkId,6)+","+dataApp.getStar(busyworkId,7)+","+dataApp.getStar(busyworkId,8);
			flag_temp=true;

		}else if(type == 6 && scheduleName.indexOf("阅读")!=-1){//基础阅读
			// The reading path always reports index 0.
			index=0;
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}

			// Questions and sound paths are included only once getFinished(busyworkId, 17) is
			// true. Otherwise nothing is submitted, but the activity still closes.
			if((josnObject1!=null)&&(dataApp.getFinished(busyworkId,17))){
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				String soundsTemPath_1=josnObject1.getString("studentSoundsTempPathList");
				if(soundsTemPath_1!=null&&!soundsTemPath_1.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_1,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				// The reading path always submits with the flag false and never stores it.
				flag_IsFirstCommit=false;
				flag_temp=true;
			}
			else{
				flag_temp=false;
			}
			// The reading star sits in the middle slot, with zeros on either side.
			starNum="0,"+dataApp.getStar(busyworkId,classify)+",0";

		}else{
			// Any other type submits nothing. The stars and finished state saved above remain.
			flag_temp=false;
		}
		if(flag_temp) {
			//计算最后得分
			int pronunciationScore = 0;

			// The first matching condition wins, so the classProperty rules are checked before the
			// general type 7, 8 and 9 rules. Each weight set sums to 1. If nothing matches, the
			// score stays 0, which gives 0 stars.
			if (((classProperty==5||classProperty==6||(classProperty==14))&&type == 5)) {  //基础词语
				pronunciationScore = basic_word(0.2f, 0.35f, 0.45f);
			} else if ((classProperty==5||classProperty==6) && type == 6) {  //基础课文
				pronunciationScore = basic_text(0.3f, 0.5f, 0.2f);
			} else if ((classProperty==8||classProperty==9) && type == 5) {//中段词语
				pronunciationScore = basic_word(0.2f, 0.35f, 0.45f);
			} else if ((classProperty==8||classProperty==9) && type == 6) {//中段课文
				pronunciationScore = basic_text(0.35f, 0.45f, 0.2f);
			} else if ((classProperty==7) && type == 6) {//基础课文
				pronunciationScore = basic_text(0.6f, 0.2f, 0.2f);
			} else if ((classProperty==10) && type == 6 && scheduleName.indexOf("阅读") == -1) {//基础课文
				pronunciationScore = basic_text(0.5f, 0.3f, 0.2f);
			} else if ((classProperty==10) && type == 6 && scheduleName.indexOf("阅读") != -1) {
				// Reading with classProperty 10 is scored without weights.
				pronunciationScore = basic6_text();
			} else if (type == 7) {
				pronunciationScore = mid_phonics(0.4f, 0.3f, 0.3f);
			} else if (type == 8) { //中段词语
				pronunciationScore = mid_word(0.4f, 0.6f);
			} else if (type == 9) { //中段课文
				pronunciationScore = mid_main(0.2f, 0.4f, 0.4f);
			} else if((classProperty==15) && type == 11){
				pronunciationScore = basic_word(0.2f, 0.35f, 0.45f);

			}
			Log.e("Robin计算分数", "最后得分为：" + pronunciationScore);
			//需要计算出来一个最后的星星数量
			int starNum_zong = 0;//需要计算获得的星级
			// Score bands for the overall stars: below 10 gives 0, 10–29 gives 1, 30–49 gives 2,
			// 50–69 gives 3, 70–89 gives 4, and 90 or more gives 5. Example: 72 gives 4.
			if(pronunciationScore>=10 && pronunciationScore<=29){
				starNum_zong=1;
			}else if(pronunciationScore>=30 && pronunciationScore<=49){
				starNum_zong=2;
			}else if(pronunciationScore>=50 && pronunciationScore<=69){
				starNum_zong=3;
			}else if(pronunciationScore>=70 && pronunciationScore<=89){
				starNum_zong=4;
			}else if(pronunciationScore>=90){
				starNum_zong=5;
			}
			// Overall stars go in front of the per-part list. Example: 4 with "3,2,5" gives
			// "4,3,2,5".
			starNum = starNum_zong+","+starNum;
			for (int j = 0; j < questions_paper.length(); j++) {
				JSONObject jsonObject_son = questions_paper.getJSONObject(j);
				// Each question gets questionId copied from id. getString throws if a question has
				// no id, and then nothing is submitted.
				jsonObject_son.put("questionId", jsonObject_son.getString("id"));
			}
			//开始提交
			Log.i("先提交音频", "1");

			// The error count is the length of the merged error list. On repeat commits this
			// covers every part, while questions_paper holds only the chosen part.
			addRecord(errorQuestions.length(), pronunciationScore, questions_paper, flag_IsFirstCommit, false);
		}
		// Reached whether or not anything was submitted. Only the early return or an exception
		// skips it.
		activity.finish();
	}
}
