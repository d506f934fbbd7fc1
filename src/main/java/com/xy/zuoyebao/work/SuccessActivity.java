/*
 * Shows the result screen after a homework is finished. It reads the score, the wrong-question
 * list, an optional record and the recording paths from the launching Intent, then sets the
 * background, the point multiplier and the redo buttons. When the Intent reports recording as
 * done, every listed wav file is uploaded to OSS at once. Shared counters, locked on the activity,
 * decide when all uploads succeeded or when the first failure should ask about retrying. With
 * getPoints set, points are claimed from the server and stars fly toward a cloud. Redoing wrong
 * questions first downloads their title sounds; a handler then opens WorkActivity.
 */
package com.xy.zuoyebao.work;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.player.listener.OnDownloadListener;
import com.xy.player.netWork.VoiceDownloadUtil;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialog;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 作业完成
 */
public class SuccessActivity extends ParentActivity {
	/**
	 * Kept so anonymous callbacks can reach the activity and lock on it when touching the upload
	 * counters.
	 */
	SuccessActivity activity = this;
	private ImageButton afterBtn;
	private ImageView bgImg;
	private RelativeLayout faceView;
	/**
	 * Created on the main thread; upload callbacks post their UI work through it.
	 */
	private Handler mhandle = new Handler();
	private ImageButton nowBtn;
	private RelativeLayout scoreView;
	private ImageView scoreImg;
	private TextView scoreTimesLab;
	private Button scoreBtn;
	private TextView scoreLab;
	/**
	 * When true, the points views are shown and points are claimed automatically in onCreate.
	 */
	private boolean getPoints;
	private CircleImageView ffaceImage;
	private RelativeLayout bg_rl;
	private RelativeLayout view17;
	private RelativeLayout view19;
	private RelativeLayout sofaView;
	private OSSClient oss;
	/**
	 * Defaults to -1 when the Intent lacks it, and is passed on unchanged to WorkActivity.
	 */
	private int busyworkId;
	private int busyworkType;
	/**
	 * Integer tenth of this gives the points and stars, e.g. 87 gives 8.
	 */
	private int score;
	/**
	 * An empty array hides both redo buttons.
	 */
	private JSONArray errorQuestions;
	/**
	 * Stays null without a "record" extra; its isSofa flag picks the sofa bonus path and its id is
	 * sent to the server.
	 */
	private JSONObject record = null;
	/**
	 * Reset by tijiao; only the callback that flips it from true opens the retry dialog.
	 */
	boolean failureUploadFirstFlag = true;//是不是第一个上传失败的文件
	/**
	 * Compared with the list size to detect that every upload succeeded.
	 */
	int successfulUploadCount = 0;//上传成功的文件数
	/**
	 * When true, onCreate starts the upload right away.
	 */
	boolean luyinIsSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_success);
		try {
			// Built before anything calls tijiao; if it throws, oss stays null and the later
			// upload fails inside tijiao's own catch.
			initOSSClient();
		} catch (Exception e) {
			e.printStackTrace();
		}
		scoreView = (RelativeLayout) findViewById(R.id.scoreView);
        faceView = (RelativeLayout) findViewById(R.id.faceView);
        bgImg = (ImageView) findViewById(R.id.bgImg);
        afterBtn = (ImageButton) findViewById(R.id.afterBtn);
        nowBtn = (ImageButton) findViewById(R.id.nowBtn);
        scoreTimesLab = (TextView) findViewById(R.id.scoreTimesLab);
        scoreImg = (ImageView) findViewById(R.id.scoreImg);
        scoreBtn = (Button) findViewById(R.id.scoreBtn);
        scoreLab = (TextView) findViewById(R.id.scoreLab);
        ffaceImage = (CircleImageView) findViewById(R.id.ffaceImage);
        bg_rl = (RelativeLayout) findViewById(R.id.bg_rl);
        view17 = (RelativeLayout) findViewById(R.id.view17);
        view19 = (RelativeLayout) findViewById(R.id.view19);
        // Any exception below skips the rest of setup, including the upload and the points claim.
        try {
        	Intent parentIntent = this.getIntent();
        	busyworkType = parentIntent.getIntExtra("busyworkType", -1);
        	busyworkId = parentIntent.getIntExtra("busyworkId", 0);
        	score = parentIntent.getIntExtra("score", 0);
        	getPoints = parentIntent.getBooleanExtra("getPoints", false);
        	if(record == null && parentIntent.hasExtra("record"))
        		record = new JSONObject(parentIntent.getStringExtra("record"));
			errorQuestions = new JSONArray(parentIntent.getStringExtra("errorQuestions"));
        	scoreLab.setText(score + "");
        	// Only scores of 85 or above reach this branch.
        	if(score > 10 && score >= 85) {
        		int resId = getResources().getIdentifier("exercise_scorebg" + 1, "mipmap", getPackageName());
           		bgImg.setImageResource(resId);
            }
           	// Integer division, e.g. a score of 87 shows x8.
           	scoreTimesLab.setText("x" + score/10);
           	if(errorQuestions.length() == 0) {
           		nowBtn.setVisibility(View.GONE);
           		afterBtn.setVisibility(View.GONE);
           	} else {
           		nowBtn.setVisibility(View.VISIBLE);
           		afterBtn.setVisibility(View.VISIBLE);
           	}
			// Falls back to the bundled head image when the user has no usable avatar URL.
			if(user != null && user.has("ossHead") && !user.isNull("ossHead")) {
				final String headUrl = user.getString("ossHead");
				ImageLoader.getInstance().displayImage(headUrl, ffaceImage, options, null);
			}else {
				ffaceImage.setImageResource(R.mipmap.head);
			}

			luyinIsSuccess = parentIntent.getBooleanExtra("luyinIsSuccess", false);

			String studentSoundsTempPathListStr = parentIntent.getStringExtra("studentSoundsTempPathList");
			// The list stays null when the extra is missing, blank or the text "null"; tijiao then
			// throws on it and catches the error.
			if(studentSoundsTempPathListStr != null && !studentSoundsTempPathListStr.trim().equals("") && !studentSoundsTempPathListStr.equals("null")){
				studentSoundsTempPathList = JSON.parseObject(studentSoundsTempPathListStr, new TypeReference<ArrayList<StudentSoundsTempPath>>(){});
			}
			if(luyinIsSuccess) tijiao();

           	if(getPoints) {
           		scoreImg.setVisibility(View.VISIBLE);
           		scoreTimesLab.setVisibility(View.VISIBLE);
           		scoreBtn.setVisibility(View.VISIBLE);
           		// Sofa records go through showIsSofa, which calls getAutoScore with 5 on success
           		// and 0 otherwise.
           		if(record != null && record.getBoolean("isSofa")) {
           			showIsSofa();
           		}else {
           			getAutoScore(0);
           		}
           	}
        }catch (Exception e){
            e.printStackTrace();
        }
	}
	/**
	 * Opened after the first upload failure. "Continue" reruns tijiao, which resends every file,
	 * including ones already uploaded. "Give up" deletes the local recording folder.
	 */
	public void uploadLuYinTrueOrFalse() {
		try {
			CustomDialog.Builder customBuilder = new CustomDialog.
					Builder(activity)
					.setMessage("录音上传未完成，放弃上传，教师将无法进行音频审听。");
			customBuilder.setPositiveButton("继续", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The wait ends when every upload succeeds or when the next first failure
					// reopens this dialog.
					beginWait();
					tijiao();
				}
			}).setNegativeButton("放弃", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteLuYinDir(busyworkId);
				}
			}).createTwoButtonDialog().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 初始化OSSClient。
	 */
	private void initOSSClient() {
		// Credentials are read from dataApp each time the client is built.
		OSSPlainTextAKSKCredentialProvider credetialProvider = new OSSPlainTextAKSKCredentialProvider(dataApp.getOssACCESS_ID(), dataApp.getOssACCESS_KEY());

		ClientConfiguration conf = new ClientConfiguration();
		// 设置连接超时
		conf.setConnectionTimeout(15 * 1000);
		// 设置socket超时
		conf.setSocketTimeout(15 * 1000);
		// 设置最大并发请求数
		conf.setMaxConcurrentRequest(8);
		// 设置失败后最大重试次数
		conf.setMaxErrorRetry(2);

		// This one client serves every upload in tijiao.
		oss = new OSSClient(getApplicationContext(), "https://oss-cn-zhangjiakou.aliyuncs.com", credetialProvider, conf);
	}
	List<StudentSoundsTempPath> studentSoundsTempPathList;
	/**
	 * Starts one asynchronous put per recording, all at once, sending wavPath under objectKey.
	 * Both counters are reset first so a retry from the dialog counts from zero.
	 */
	public void tijiao() {
		try {
			failureUploadFirstFlag = true;
			successfulUploadCount = 0;
			// A null list throws here and is caught below, so nothing is uploaded.
			for (StudentSoundsTempPath item : studentSoundsTempPathList) {
				// 构造上传请求
				PutObjectRequest put = new PutObjectRequest("tttxhomework", item.objectKey, item.wavPath);
				// 异步上传时可以设置进度回调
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
						Log.e("RequestId9", result.getRequestId());
						int doneCount;
						// Callbacks may arrive on different threads, so the increment and the read
						// happen together under the activity lock; the local copy is what gets
						// compared.
						synchronized (activity) {
							successfulUploadCount += 1;
							doneCount = successfulUploadCount;
						}
						// Only the callback that brings the count to the list size ends the wait
						// and deletes the folder, e.g. the third of three files.
						if(doneCount == studentSoundsTempPathList.size()) {
							mhandle.post(new Runnable() {
								@Override
								public void run() {
									endWait();
									deleteLuYinDir(busyworkId);
								}
							});
						}
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
						// 请求异常。
						if (clientExcepion != null) {
							// 本地异常，如网络异常等。
							clientExcepion.printStackTrace();
						}
						if (serviceException != null) {
							// 服务异常。
							Log.e("ErrorCode", serviceException.getErrorCode());
							Log.e("RequestId11", serviceException.getRequestId());
							Log.e("HostId", serviceException.getHostId());
							Log.e("RawMessage", serviceException.getRawMessage());
						}
						boolean isFirstFailure;
						// Read-and-clear under the lock, so among several failures only one opens
						// the dialog.
						synchronized (activity) {
							isFirstFailure = failureUploadFirstFlag;
							failureUploadFirstFlag = false;
						}
						if(isFirstFailure){
							mhandle.post(new Runnable() {
								@Override
								public void run() {
									endWait();
									uploadLuYinTrueOrFalse();
								}
							});
						}
						// Every failure toasts, including the first.
						mhandle.post(new Runnable() {
							@Override
							public void run() {
								toast("上传失败!");
							}
						});
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除本地录音目录
	 */
	public void deleteLuYinDir(int busyworkId) {
    	//整个目录删除
		try {
			// Removes the whole per-homework folder under the app's external files directory, the
			// same path redoError creates.
			FileDeleteHelpUtils.delFolder(activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busyworkId);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	@Override
	public void onResume(){
		super.onResume();
		try {
			Handler handler=new Handler();
	        // Runs 500 ms later; read before layout, the screen position and measured height would
	        // still be zero.
	        Runnable runnable=new Runnable(){
	            @Override
	            public void run() {
	            	int[] location = new int[2];
	            	scoreView.getLocationOnScreen(location);
		        	int x = location[0];
		    		int y = location[1];
		    		int h = scoreView.getMeasuredHeight();
		    		int statusHeight = FinalCoder.getStatusHeight(getApplicationContext());
		    		// Below 30 the face keeps the position from the layout file.
		    		if(score >= 30) {
		    			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)faceView.getLayoutParams();
		            	// Maps score 100 to the top of scoreView and 30 to its bottom. For
		            	// example, with y 200, h 700, score 65 and status bar 50, the margin is
		            	// 200 + 700*35/70 - 50 = 500.
		            	layoutParams.topMargin = y + h * (100 - score) / 70 - statusHeight;
		            	faceView.setLayoutParams(layoutParams);
		    		}
	            	
	            }
	        };
	        handler.postDelayed(runnable, 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks the server for the sofa bonus by record id. On status 200 it stores the returned point
	 * total on the user and calls getAutoScore(5); both HTTP failures and a non-200 status fall
	 * back to getAutoScore(0).
	 */
	public void showIsSofa() {
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", record.getString("id"));
			TwitterRestClient.post(activity, "addScoreBySofa", map,
					new JsonHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							getAutoScore(0);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							getAutoScore(0);
						}
	
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject json) {
							try {
								if(json.getInt("status") == 200){
									user.put("pointrecord", json.getInt("pointrecord"));
									dataApp.setUser(user);
									// Only refreshed when the points label is present.
									if(pointrecordLab != null) {
										user = dataApp.getUser_2();
										pointrecordLab.setText(user.getString("pointrecord"));
									}
									getAutoScore(5);
								}else{	
									toast("积分领取失败");
									getAutoScore(0);
								}
							} catch (Exception e) {
								e.printStackTrace();
							
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Spawns starNum star images at getV's screen position, one every 200 ms, each fading while it
	 * moves toward yun2. The sound plays once when the stars are scheduled, not once per star;
	 * zero or fewer does nothing.
	 */
	public void xingxing(final View getV, int starNum) {
		if(starNum > 0) {
			for (int i=0; i<starNum; i++) {
				Handler handler=new Handler();
		        handler.postDelayed(new Runnable(){
		            @Override
		            public void run() {
		            	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				                ViewGroup.LayoutParams.WRAP_CONTENT);
						ImageView ima= new ImageView(activity);
						// Stars are square, sized to view17's measured width.
						lp.width = view17.getMeasuredWidth();
						lp.height = view17.getMeasuredWidth();
						ima.setBackgroundColor(0);
						ima.setImageResource(R.mipmap.onlystar);
		
						int h = dip2px(activity, 30);
						int i = dip2px(activity, 30);
						int[] location = new int[2];
						getV.getLocationOnScreen(location);
						// x holds the vertical screen coordinate and y the horizontal one; the
						// margins use y as left and x as top.
						int x = location[1];
						int y = location[0];
						lp.setMargins(y, x, 1, 0);
						ima.setLayoutParams(lp);
						bg_rl.addView(ima);
		
						AnimationSet  animationSet = new AnimationSet (true);  
		
						//设置开始时间  
						animationSet.setStartOffset(0);
		
						//动画作用时间  
						animationSet.setDuration(600);
		
						//设置停留在动画结束的画面  
						animationSet.setFillAfter(true);
		
						//改变透明度  
						AlphaAnimation  alphaAnimation = new AlphaAnimation (1.0f, 0.0f);
						// Fades from opaque to transparent after a 100 ms offset.
						alphaAnimation.setStartOffset(100);
						alphaAnimation.setDuration(10);
						//设置停留在动画结束的画面  
						alphaAnimation.setFillAfter(true);
						animationSet.addAnimation(alphaAnimation);  
		
						//飞向目标云朵的位置
						ImageView yun2 = (ImageView) findViewById(R.id.yun2);
						int[] yunLocation = new int[2];
						yun2.getLocationOnScreen(yunLocation);
						Animation anim = null;
						// The move covers the distance from the star's start to yun2, shifted 1 dp
						// left and 23 dp up.
						anim = new TranslateAnimation(0, yunLocation[0] - y - dip2px(activity, 1), 0, yunLocation[1] - x - dip2px(activity, 23));
						anim.setDuration(600);
						anim.setFillAfter(true);
		
						//设置动画  
						animationSet.addAnimation(anim);
						ima.startAnimation(animationSet);
		            }
		        }, 200 * i);
			}
			playSound(R.raw.jifen);
		}
	}
	/**
	 * Claims score/10 points for this homework. On status 200 it stores the server's total, flies
	 * score/10 stars, hides the claim button and shows x(score/10 + sofa), e.g. 87 with the sofa
	 * bonus shows x13.
	 */
	public void getAutoScore(final int sofa) {
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("busyworkId", busyworkId + "");
			map.put("score", score/10 + "");
			TwitterRestClient.post(activity, "addScoreByWork", map,
					new JsonHttpResponseHandler() {
	
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject json) {
							try {
								if(json.getInt("status") == 200){
									int scoreNum = json.getInt("pointrecord");
									user.put("pointrecord", scoreNum);
									dataApp.setUser(user);
									xingxing(scoreImg, score/10);
									scoreBtn.setVisibility(View.GONE);
									scoreTimesLab.setText("x" + (score/10 + sofa));
									if(pointrecordLab != null) {
										user = dataApp.getUser_2();
										pointrecordLab.setText(user.getString("pointrecord"));
									}
									toast("获得" + (score/10 + sofa) + "积分");
								}else{	
									toast("积分领取失败");
								}
							} catch (Exception e) {
								e.printStackTrace();
							
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			toast("积分领取失败");
		}
		
	}
	
	/**
	 * Manual claim from the button. The view is disabled during the request and re-enabled on each
	 * failure path, so it can be tapped again. On success the multiplier reads x0.
	 */
	public void getScore(final View v) {
		try {
			v.setEnabled(false);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("busyworkId", busyworkId + "");
			map.put("score", score/10 + "");
			TwitterRestClient.post(activity, "addScoreByWork", map,
					new JsonHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							v.setEnabled(true);
							toast("积分领取失败");
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							v.setEnabled(true);
							toast("积分领取失败");
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject json) {
							try {
								if(json.getInt("status") == 200){
									int scoreNum = json.getInt("pointrecord");
									user.put("pointrecord", scoreNum);
									dataApp.setUser(user);
									scoreTimesLab.setText("x0");
									xingxing(scoreImg, score/10);
									scoreBtn.setVisibility(View.GONE);
									if(pointrecordLab != null) {
										user = dataApp.getUser_2();
										pointrecordLab.setText(user.getString("pointrecord"));
									}
								}else{	
									v.setEnabled(true);
									toast("积分领取失败");
								}
							} catch (Exception e) {
								e.printStackTrace();
								v.setEnabled(true);
								toast("积分领取失败");
							
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			v.setEnabled(true);
			toast("积分领取失败");
		}
		
	}
	/**
	 * Collects the distinct soundTitle oss URLs of the wrong questions and downloads each. When
	 * the last one reaches 100% progress, it sends message 1 so the handler opens WorkActivity;
	 * any download failure sends message 0.
	 */
	public void redoError(View v) {
		beginWait();
		final String questions = errorQuestions.toString();
		Message msg = new Message();
		msg.what = 1;
		Bundle bundle = new Bundle();
		bundle.putString("questions", questions);
		msg.setData(bundle);
		//下载错题的录音文件后跳转
		try {
			// The same per-homework folder deleteLuYinDir removes; created if absent.
			String destPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busyworkId + "/";
			File dir = new File(destPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			JSONArray questionsArr = new JSONArray(questions);
			int questionsArrLen = questionsArr.length();
			ArrayList<String> reserveArr = new ArrayList<>();
			for(int i = 0; i < questionsArrLen; i++) {
				try {
					JSONObject currentQuestion = questionsArr.getJSONObject(i);
					// Questions without a soundTitle are skipped, and indexOf keeps a URL shared
					// by several questions from being downloaded twice.
					if(!currentQuestion.isNull("soundTitle") && reserveArr.indexOf(currentQuestion.getJSONObject("soundTitle").getString("oss")) == -1) {
						reserveArr.add(currentQuestion.getJSONObject("soundTitle").getString("oss"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					endWait();
				}
			}
			// Added after setData; the message holds the same Bundle, so these values still reach
			// the handler.
			bundle.putInt("busyworkId", busyworkId);
			bundle.putInt("busyworkType", busyworkType);

			// With no sounds to fetch, the jump happens straight away.
			if(reserveArr.size() > 0) {
				for(final String url : reserveArr) {
					VoiceDownloadUtil.instance().download(url,
							new OnDownloadListener() {
								@Override
								public void onDownloadSuccess(File file) {
								}

								@Override
								public void onDownloading(int progress, String url) {
									// Completion is taken from 100% progress, since
									// onDownloadSuccess does nothing.
									if(progress == 100) {
										//下载完成后移出待下载列表，全部完成即开始跳转
										Log.e("onDownloading", url + "   " + progress + "%");
										reserveArr.remove(url);
										if(reserveArr.size() == 0) {
											try {
												handler.sendMessage(msg);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}

								@Override
								public void onDownloadFailed(Exception e) {
									// A fresh message per failure, so a failure never reuses the
									// jump message.
									Message failureMsg = new Message();
									failureMsg.what = 0;
									handler.sendMessage(failureMsg);
									Log.e("onDownloadFailed", url + "加载失败");
								}
							});

				}
			} else {
				handler.sendMessage(msg);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	//录音下载器
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// Only acts while the wait is showing; after the first failure ends the wait,
					// later failures show no toast.
					if(isWait()) {
						Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
						activity.endWait();
					}
					break;
				case 1:
					//准备跳转
					Intent intent = new Intent(activity, WorkActivity.class);
					intent.putExtra("questions", msg.getData().getString("questions"));
					intent.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
					intent.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
					// Opens WorkActivity for the wrong questions only, marked as not submitting
					// and not showing a score; this screen then closes.
					intent.putExtra("submit", false);
					intent.putExtra("showScore", false);
					intent.putExtra("zuoyebao", true);
					startActivity(intent);
					finish();
					break;
			}
		}
	};
}
