/*
 * Runs the app's home screen: a tab host with two fragment tabs, a side menu in a DragLayout, and
 * click handlers that fetch data from the server before opening other screens. onCreate requests
 * runtime permissions, shows a welcome overlay on first launch, makes a storage folder, queues an
 * upload of stored client logs and fetches a special question set. onResume then reloads the
 * user's avatar and nickname and refreshes the unread-notice badge. The three question handlers
 * share one flow: beginWait shows a loading view, a POST returns questions, their audio URLs are
 * downloaded, and a Message to handler opens the next screen and calls endWait. State shared
 * across these paths is the singleton dataApp, the StatusManager behind the loading view, and the
 * permissions field used by the permission dialogs.
 */
package com.xy.basics.main;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.Utils;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialog;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.UpdateManager;
import com.xy.zuoyebao.annex.util.SPUtils;
import com.xy.basics.annex.util.happyBitrhday.BirthdayUtils;
import com.xy.zuoyebao.annex.view.DragLayout;
import com.xy.basics.error.ErrorFragment;
import com.xy.basics.history.HistoryIndexActivity;
import com.xy.basics.loadingutils.StatusManager;
import com.xy.zuoyebao.main.GoSecondClassActivity;
import com.xy.zuoyebao.main.LogDTO;
import com.xy.basics.login.LoginActivity;
import com.xy.basics.login.ModifyActivity;
import com.xy.basics.my.MyInfoFragment;
import com.xy.zuoyebao.score.ErrorInfoActivity;
import com.xy.basics.workjichu.WorkIndexActivityJichu;
import com.xy.player.listener.OnDownloadListener;
import com.xy.player.netWork.VoiceDownloadUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
	/**
	 * Tabs in the order they are added; updateMsgCount indexes into this list, so index 0 is the
	 * ErrorFragment tab and index 1 the MyInfoFragment tab.
	 */
	private List<TabItem> mFragmentList;
	 private FragmentTabHost mFragmentTabHost;
	 /**
	  * Application singleton, set in onCreate, that holds the user JSON, shared preference values,
	  * queued client logs and the local homework data this screen reads and clears.
	  */
	 public DataApplicationJichu dataApp;
	 public UpdateManager updateMan;
	 public ProgressDialog updateProgressDialog;
	 /**
	  * Current user's JSON, reloaded from dataApp in onCreate and again in each onResume, so
	  * changes saved by other screens show on return.
	  */
	 public JSONObject user;
	 /**
	  * Side menu: showMenu opens it, and modify and a handled hasTwoClasses reply close it.
	  */
	 private DragLayout dl;
	 private RelativeLayout waitView;
	 /**
	  * Starts with one entry and is replaced by the array the system passes to
	  * onRequestPermissionsResult for request 123; the settings dialog and onActivityResult index
	  * into whatever this field holds at that time.
	  */
	 public String[] permissions = {android.Manifest.permission.INTERNET};
	 /**
	  * Alias of this, so anonymous handlers and callbacks below can call the activity's methods
	  * without writing MainActivity.this.
	  */
	 final MainActivity activity =this;
	 /**
	  * Backs the loading view: beginWait shows it, endWait hides it and isWait reports it. Each
	  * click handler below that fetches data calls beginWait first and relies on some later path
	  * reaching endWait.
	  */
	 private final StatusManager mStatusManager = new StatusManager();
 	 /**
 	  * Last toast shown by toast(); kept so the next call can cancel it first.
 	  */
 	 Toast mToast = null;
 	 private boolean yitisi =false;
 	 /**
 	  * Numeric tab text of the selected tab, 2 or 4, written by the tab change listener; it stays
 	  * 0 until the user switches tabs.
 	  */
 	 private int fragmentType =0;
	public int getFragmentType() {
		return fragmentType;
	}
	public void setFragmentType(int fragmentType) {
		this.fragmentType = fragmentType;
	}
	/**
	 * The translucent status flag is added before super.onCreate and setContentView, so the window
	 * is laid out with it from the start.
	 */
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		//透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
		 super.onCreate(savedInstanceState);
		setContentView(R.layout.main_basics);

        // Runtime permission requests exist only from API 23; below that, install-time grants
        // apply and nothing is asked.
        if(android.os.Build.VERSION.SDK_INT>=23) {
			initPermission();
		}

		 waitView =(RelativeLayout)findViewById(R.id.waitView);

		 dataApp =DataApplicationJichu.getInstance();
		 user =dataApp.getUser_2();//获取logo和名称

		 initDragLayout();
		 initTabItemData();

		 // First-launch check: a missing value or "true" shows the welcome overlay once and stores
		 // "false", so later launches skip it; closeWelcom hides the overlay.
		 String return_  =dataApp.getSharedPreferencesValue("first");
		 if(return_==null||"true".equals(return_)){
				 findViewById(R.id.welcom_rl).setVisibility(View.VISIBLE);
				 dataApp.setSharedPreferencesValue("first", "false");
				 user = dataApp.getUser_2();
		 }
		 
		 // Folder creation runs on a worker thread so disk access stays off the UI thread; any
		 // failure is only printed and startup continues.
		 new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						//作业宝专属文件目录
						File dir=new File(Environment.getExternalStorageDirectory()+"/zuoyebao/");
						if(!dir.exists()){
							dir.mkdirs();
						}
					}catch(Exception ex){
						ex.printStackTrace();					
					}			
				}
		 }).start();
		 
		//上传本地日志
		Message msg = mLogHandler.obtainMessage(1);      
        mLogHandler.sendMessageDelayed(msg, 0);
	        
	 	//获取特殊题库
	 	getSpecialQuestion();

	 }

	 //获取当前得时间
	 private void getCurrentTime(){
		// Compares the stored birthday with the value BirthdayUtils supplies through its callback
		// and sets the static isBirthday on the UI thread. A null or empty stored birthday, such
		// as the empty string written by exit, skips the request and leaves isBirthday as it was.
		String birthday = activity.dataApp.getSharedPreferencesValue("birthday");
    	if(!TextUtils.isEmpty(birthday)){
    		BirthdayUtils.getCurrentTime(birthware -> activity.runOnUiThread(() -> {
        		if(birthday.equals(birthware)){
        			isBirthday =true;
        		}else{
        			isBirthday =false;
        		}
        	}));
    	}
	 }
	 
	 /**
	  * Static, so the flag is shared by every instance and outlives the activity; only
	  * getCurrentTime changes it, starting from false.
	  */
	 public static Boolean isBirthday = false;

	//查询特殊题库
	private void getSpecialQuestion(){
		// Posts an empty parameter map to specialQuestion. Only a status of 200 stores result
		// under specialQuestions; other statuses, parse errors and failures leave any earlier
		// stored value in place.
		HashMap<String,String> map=new HashMap<String,String>();
		 TwitterRestClient.post(activity, "specialQuestion", map, new JsonHttpResponseHandler2(){
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {					
						try {
							if(response.getInt("status")==200){
								Log.e("specialQuestions", ""+response.get("result"));
								SPUtils.put("specialQuestions", response.get("result"));
	                    	}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}	
					@Override
					public void onFailure(int arg0, Header[] arg1, Throwable arg2,
							JSONObject arg3) {
					}
	    	});
	}

	 // Handler,用来触发日志上传
	 private  Handler mLogHandler = new Handler(){
		 // Bound to the looper of the thread that builds the activity; only what == 1 starts
		 // uploadServerLogsFunction, and other codes are ignored.
		 @Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1) {
				 uploadServerLogsFunction();
			}
		}
	 };
	 
	 @Override
	 protected  void  onDestroy(){
		 super.onDestroy();
	 }
	 private long exitTime = 0;
	 /**
	  * Back-key handling: only the first down event of a press counts (repeat count 0), and the
	  * matching up event goes to the default dispatch. A second down within 2000 ms finishes the
	  * activity. For example, a press at 10000 ms shows the hint and stores 10000; a press at
	  * 11500 gives a gap of 1500 and finishes, while one at 12500 gives 2500 and shows the hint
	  * again. Other keys pass through unchanged.
	  */
	 @Override
	 public boolean dispatchKeyEvent(android.view.KeyEvent event) {
	        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	            if (event.getAction() == KeyEvent.ACTION_UP) {
	                return super.dispatchKeyEvent(event);
	            }

	            if ((System.currentTimeMillis() - exitTime) > 2000) {
	                Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_LONG).show();
	                exitTime = System.currentTimeMillis();
	            } else {
	            	activity.finish();
	            }
	            return true;
	        }

	        return super.dispatchKeyEvent(event);
	    };

	   //初始化
	    private void initDragLayout(){
    		// All three drag callbacks are empty, so the menu opens and closes without this screen
    		// reacting.
    		dl =(DragLayout)findViewById(R.id.dl);
    		
    		dl.setDragListener(new DragLayout.DragListener(){

				@Override
				public void onClose() {
				}

				@Override
				public void onDrag(float percent) {
				}

				@Override
				public void onOpen() {
				}    			
    		});
    	}
	//初始化tabhost
	private void initTabItemData() {
        // Each tab's text, "2" or "4", doubles as its tab id and label, and the change listener
        // parses it with Integer.parseInt, so any new tab text must be an integer string.
        mFragmentList = new ArrayList<MainActivity.TabItem>();
        mFragmentList.add(new TabItem(R.drawable.tab_drawable_3_basics,R.drawable.tab_drawable_3__basics,"2", ErrorFragment.class));
        mFragmentList.add(new TabItem(R.drawable.tab_drawable_5_basics,R.drawable.tab_drawable_5__basics,"4", MyInfoFragment.class));
        mFragmentTabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        mFragmentTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mFragmentTabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < mFragmentList.size(); i++) {
            TabItem tabItem = mFragmentList.get(i);
            // getTabView inflates the indicator and fills mIvTab and mTvTab; setChecked below
            // dereferences them, so it must run after this line.
            TabHost.TabSpec tabSpec = mFragmentTabHost.newTabSpec(tabItem.getTabText())  
                    .setIndicator(tabItem.getTabView());  
            mFragmentTabHost.addTab(tabSpec, tabItem.getFragmentClass(), null);
            mFragmentTabHost.getTabWidget().setBackgroundColor(Color.TRANSPARENT);
            // The tab host shows the first added tab at startup, so only index 0 starts
            // highlighted.
            if (i == 0) {
                tabItem.setChecked(true);
            } else {
                tabItem.setChecked(false);
            }
        }
        mFragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                // Recolours every tab so only the one whose text equals tabId is highlighted.
                for (int i = 0; i < mFragmentList.size(); i++) {
                    TabItem tabItem = mFragmentList.get(i);
                    if (tabId.equals(tabItem.getTabText())) {
                        tabItem.setChecked(true);
                    } else {
                        tabItem.setChecked(false);
                    }
                }
                // tabId is the tab text, so this yields 2 or 4; the notice badge is then refreshed
                // on every switch.
                int type =Integer.parseInt(tabId);
                setFragmentType(type);
                getNotivePoint();
            }
        });

    }
                
    /**
     * Fetches the unread notice count from newNoticeCount and shows it on the second tab's badge
     * through newNotice and updateMsgCount. A non-200 status shows the server's message_basics
     * text, and each of the three failure overloads shows the same network toast.
     */
    private void getNotivePoint(){
    	HashMap<String,String> map=new HashMap<String,String>();
		 TwitterRestClient.post(activity, "newNoticeCount", map, new JsonHttpResponseHandler2(){
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {	
				    try{
				    	Log.e("***", response.toString());
				    	if(response.getInt("status")==200){
				    		// getInt throws if result is missing or not numeric, which lands in
				    		// the catch with the badge unchanged.
				    		int count =response.getInt("result");
				    		//消息推送
				    		newNotice(false,count);
				    	}else{
				    		toast(response.getString("message_basics"));
				    	}
				    }catch(Exception ex){
				    	ex.printStackTrace();
				    }
				}
					
				@Override
				public void onFailure(int arg0, Header[] arg1, Throwable arg2,
						JSONObject arg3) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, Throwable arg2,
						JSONArray arg3) {
					activity.toast("网络连接质量不佳。");
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2,
						Throwable arg3) {
					activity.toast("网络连接质量不佳。");
				}
	    	});
    }
    
    /*
     * 通知
     */
    public void newNotice(Boolean isUnfinished,int msgCount){
    	// Either value of isUnfinished makes the same call, so the count always lands on the tab
    	// at index 1, the MyInfoFragment tab.
    	if(isUnfinished){
    		activity.updateMsgCount(1,msgCount);//通知消息

    	}else{
    		activity.updateMsgCount(1, msgCount);
    	}
    }
    
  //提示
    public void toast(String msg) {
		// Cancelling the previous toast first replaces it at once, so rapid calls don't queue up a
		// chain of messages.
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
		mToast = Toast.makeText(this, msg,Toast.LENGTH_LONG);
		mToast.show();
	}
	/**
	 * index must be 0 or 1, the positions in mFragmentList, and the badge views exist only after
	 * initTabItemData has run.
	 */
	public void updateMsgCount(int index, int newMsgCount) {
        mFragmentList.get(index).setNewMsgCount(newMsgCount);
    }
	 
	/**
	 * Holds one tab's fragment class, tab text and normal and selected icons, plus the views of
	 * its indicator; those view fields stay null until getTabView inflates them.
	 */
	@SuppressWarnings("unused")
	class TabItem {

        private Class<? extends Fragment> fragmentClass;
        private String tabText;
        private int imageNormal;
        private int imageSelected;
        private TextView mTvNewMsg;
        private ImageView mIvTab;
        private TextView mTvTab;
        private View mTabView;

        public TabItem(int imageNormal, int imageSelected, String tabText,
                Class<? extends Fragment> fragmentClass) {
            this.imageNormal = imageNormal;
            this.imageSelected = imageSelected;
            this.tabText = tabText;
            this.fragmentClass = fragmentClass;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public String getTabText() {
            return tabText;
        }

        /**
         * Selected tabs take the colour from colorTabText and the selected icon; unselected ones
         * use -1, which as an ARGB int is opaque white, and the normal icon.
         */
        public void setChecked(boolean checked) {
        	if (checked) {
	            mTvTab.setTextColor(getResources().getColor(R.color.colorTabText));
	            mIvTab.setImageResource(imageSelected);
	        }else{
	        	 mTvTab.setTextColor(-1);
	            mIvTab.setImageResource(imageNormal);
	        }
        }

        /**
         * Each call inflates a fresh view and overwrites the stored references, so later
         * setChecked and setNewMsgCount calls act only on the most recently returned view;
         * initTabItemData calls it once per tab.
         */
        public View getTabView() {
        	mTabView = View.inflate(MainActivity.this, R.layout.view_tab_basics, null);
            mIvTab = (ImageView) mTabView.findViewById(R.id.iv_tab);
            mTvTab = (TextView) mTabView.findViewById(R.id.tv_tab);
            mTvNewMsg = (TextView) mTabView.findViewById(R.id.tv_new_msg);
            mIvTab.setImageResource(imageNormal);
            mTvTab.setText(tabText);
            return mTabView;
        }

        /**
         * A count above zero shows the badge with its number, so 3 shows "3"; zero or a negative
         * count hides it. The background drawable is set in both cases.
         */
        public void setNewMsgCount(int count) {
        	if (count > 0) {
                mTvNewMsg.setVisibility(View.VISIBLE);
                mTvNewMsg.setText(String.valueOf(count));
            } else {
                mTvNewMsg.setVisibility(View.GONE);
            }
        	mTvNewMsg.setBackgroundResource(R.drawable.ic_new_msg);
        }
    }
	 /**
	  * Sends each locally queued client log to saveClientLog, one POST per entry. Each map value
	  * must be a JSON string that fastjson turns into a LogDTO; a non-string value or a parse
	  * error throws out of the loop and skips the entries after it. An entry is deleted only when
	  * its own upload reports status 200, so failed uploads stay queued for the next call.
	  */
	 public void uploadServerLogsFunction(){
   	  final String serverGroup="saveClientLog";
         try{
        	 Map<?,?> uploadServerLogs = dataApp.getUploadServerLogs();
 	    	 for (Map.Entry<?, ?> entry : uploadServerLogs.entrySet()) { 
 	    		final LogDTO item= JSON.parseObject((String) entry.getValue(), new TypeReference<LogDTO>(){});
	   		   	HashMap<String,String> dict=new HashMap<String,String>();
	     		dict.put("telephone",item.getTelephone());
	     		dict.put("content",item.getContent());
	     		// type and device are joined to an empty string to turn them into text, since the
	     		// request map holds only strings.
	     		dict.put("type",""+item.getType());
	     		dict.put("device",""+item.getDevice());
	     		Log.e("dict", dict.toString());
	     		TwitterRestClient.post(activity, serverGroup, dict, new JsonHttpResponseHandler2(){
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {					
						try {
							if(response.getInt("status")==200){
								//处理成功，删除本地的记录
								dataApp.removeUploadServerLogs(item.getLogMapKey());
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}	
					@Override
					public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					}
		    	});
	    	   }
         }catch(Exception ex){
        	 ex.printStackTrace();
         }
	   }
	    @Override
	    public void onResume() {
	        super.onResume();
	        try{
	        	//改变用户的内容
	        	//获取头像
	        	user =dataApp.getUser_2();//获取logo和名称
	        	CircleImageView logo =(CircleImageView)this.findViewById(R.id.faceImg_m);
	        	TextView nameLab =(TextView)this.findViewById(R.id.nameLab_m);
	        	String ossHead = "";
	        	if(logo!=null){
	        		// The avatar comes from the ossHead URL when the key is present and not JSON
	        		// null; otherwise, or when user is null, the bundled default image is used.
	        		// ImageLoader caches it in memory and on disk and respects EXIF orientation.
	        		if(user!=null&&user.has("ossHead")&&!user.isNull("ossHead")){
	        			ossHead = user.getString("ossHead");
	        			DisplayImageOptions options = new DisplayImageOptions.Builder()
	     					.cacheInMemory(true)
	     					.cacheOnDisk(true)
	     					.considerExifParams(true)
	     					.build();
	     			    ImageLoader.getInstance().displayImage(ossHead, logo, options, null);	
	        		}else{
	        			logo.setImageResource(R.mipmap.head_basics);
	        		}
	        	}
	        	if(nameLab!=null){
	        		// A missing or null nickName clears the label, so a previous name does not
	        		// linger.
	        		if(user!=null&&user.has("nickName")&&!user.isNull("nickName")){
	        			nameLab.setText(user.getString("nickName"));
	        		}else{
	        			nameLab.setText("");
	        		}
	        	}
	        	getNotivePoint();
	        }catch(Exception ex){
	        	ex.printStackTrace();
	        }
	    }
		//个人设置
		public void modify(View v){
			// Opens the profile editor and closes the side menu so it is shut when the user comes
			// back.
			startActivity(new Intent(activity, ModifyActivity.class));
			dl.close();
		}
	   //退出登录
	   public void exit(View v){
		   try{
			   final Dialog mDialog =new Dialog(activity,R.style.error_dialog);
		       mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		       View  vv=LayoutInflater.from(activity).inflate(R.layout.work_main_exit_basics, null);
		       TextView trueExit =(TextView)vv.findViewById(R.id.true_work_exit);
		       TextView falseExit =(TextView)vv.findViewById(R.id.false_work_exit);
			     //修改文字
			     trueExit.setText("确定");
			     falseExit.setText("取消");
			     trueExit.setOnClickListener(new android.view.View.OnClickListener() {
				    	  public void onClick(View view) {	                
			                 // Dismissing before finish() keeps the dialog's window from staying
			                 // attached to a finished activity.
			                 mDialog.dismiss();
			                 //确定
			                 dataApp.removeUser();
			                 //清除手机登录引索
			                 dataApp.setSharedPreferencesValue("phone", null);
			                 dataApp.setSharedPreferencesValue("pwd", null);
			                 //清除生日
			                 dataApp.setSharedPreferencesValue("birthday", "");
			                 //清除本地的上传作业
			                 dataApp.removeAllUnfinished();
			                 dataApp.exitBusyWorkAllData();
			                 //跳转
							 Intent intent = new Intent(activity, LoginActivity.class);
							 intent.putExtra("noLogo", true);
							 startActivity(intent);
							 finish();
			              }
			      });
			      falseExit.setOnClickListener(new android.view.View.OnClickListener() {
				    	  public void onClick(View view) {                
			                 mDialog.dismiss();
			              }
			      });
			      mDialog.setContentView(vv);
			      mDialog.show();
			      mDialog.setCancelable(true);
		  }catch(Exception ex){
			   ex.printStackTrace();
		   }
	   }
	  
	   /**
	    * Shows the loading view and asks hasTwoClasses with the user's token; status 200 opens
	    * GoSecondClassActivity, and any other status shows message_basics. The menu is closed and
	    * endWait called inside the try, and endWait runs again after it so the loading view is
	    * hidden even when parsing throws.
	    */
	   public void goToClass(View v){
		   beginWait();		   
		   HashMap<String,String> dict=new HashMap<String,String>();
	       // Joining with an empty string turns a null token into the text "null" instead of a
	       // null map value.
	       dict.put("token",""+activity.dataApp.getToken());
	       TwitterRestClient.post(activity, "hasTwoClasses", dict, new JsonHttpResponseHandler2(){
			
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					Log.e("hasTwoClasses", ""+response.toString());
					try {
						if(response.getInt("status")==200){
							startActivity(new Intent(MainActivity.this, GoSecondClassActivity.class));
						}else{
							Toast.makeText(activity,response.getString("message_basics"), Toast.LENGTH_LONG).show();
						}					
						dl.close();
						activity.endWait();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					activity.endWait();
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, Throwable arg2,
						JSONObject arg3) {
					activity.endWait();
				}   	
	       });
	   }
	   /**
	    * Shows the StatusManager loading view over this activity; a handler that starts it must
	    * reach endWait on each path, or the view stays up.
	    */
	   public void beginWait() {
			mStatusManager.showLoading(this);
		}
		public void endWait() {
			mStatusManager.showComplete();
		}
		public boolean isWait() {
			return mStatusManager.isShowing();
		}
	   //错题
   	   public void showErrors(View v){
   		   beginWait();		
   		   String questionName =v.getTag().toString();
   		   try {
	   		   HashMap<String,String> dict=new HashMap<String,String>();
		   	   dict.put("questionName", questionName);
		   	   TwitterRestClient.post(activity, "myErrors", dict, new JsonHttpResponseHandler2(){
		   			
		   			@Override
		   			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {					
		   				try {                       
		   					if(response.getInt("status")==200){
		   						JSONArray jsArr=response.getJSONArray("result");
		   						if(jsArr.length()>0){
			   						Intent it =new Intent(activity,ErrorInfoActivity.class);
								    it.putExtra("questions",response.getString("result"));
								    startActivity(it);
		   						}else{
		   							Toast.makeText(activity,response.getString("message_basics"), Toast.LENGTH_LONG).show();
		   						}
							}else{
								Toast.makeText(activity,response.getString("message_basics"), Toast.LENGTH_LONG).show();
							}
		   					activity.endWait();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
		   				// Repeated after the try so a throw while reading the reply still hides
		   				// the loading view.
		   				activity.endWait();
		   			}	
		   			@Override
		   			public void onFailure(int arg0, Header[] arg1, Throwable arg2,
		   					JSONObject arg3) {
		   				activity.endWait();
		   			}
		   			@Override
		   			public void onFailure(int arg0, Header[] arg1, Throwable arg2,
		   					JSONArray arg3) {
		   				activity.endWait();
		   			}
		   			@Override
		   			public void onFailure(int arg0, Header[] arg1, String arg2,
		   					Throwable arg3) {
		   				activity.endWait();
		   			}
		   	   });
   		   }catch(Exception ex){
   			   endWait();
   			   ex.printStackTrace();
   		   }
   	   }
   	   
	   //打开侧边菜单
	   public void showMenu(View t){
	   	  // Opens the side menu; modify and goToClass close it again.
	   	  dl.open();
	   }
	   
	   //欢迎页面隐藏
	   public void closeWelcom(View v){
		   // Hides the welcome overlay that onCreate shows on first launch.
		   findViewById(R.id.welcom_rl).setVisibility(View.GONE);
	   }
	   
	  //2跳至做题界面   
      private Handler handler = new Handler(){		
		// Runs on the looper of the thread that built the activity, so callbacks can hand their
		// results to that thread through messages. what 0 is a failed download, 1 opens
		// WorkIndexActivityJichu for toWorkIndex, 2 opens the same screen for toErrorIndex, and 3
		// opens HistoryIndexActivity for toWorkHistoryIndex; other codes are ignored.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			 switch(msg.what){
				case 0:
					// The toast and endWait are gated on isWait(), so a failure message that
					// arrives after the loading view is reported hidden shows nothing.
					if(isWait()){
						Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
						activity.endWait();
					}
					break;
				case 1:
					//跳转
					Intent it = new Intent(activity,WorkIndexActivityJichu.class);
					it.putExtra("submit",true);
		    	 	it.putExtra("showScore",true);
		    	 	// The extras come straight from the Bundle built in toWorkIndex; getInt
		    	 	// returns 0 for a missing key.
		    	 	it.putExtra("questions",msg.getData().getString("questions"));
	            	it.putExtra("busywork", msg.getData().getString("busywork"));
	            	it.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
	            	it.putExtra("showStar", msg.getData().getString("showStar"));
	            	it.putExtra("type", msg.getData().getInt("type"));
		    	 	startActivity(it);
		    	 	activity.endWait();
					break;
				case 2:
					//错误
					Intent it2 = new Intent(activity,WorkIndexActivityJichu.class);
					it2.putExtra("submit",true);
		    	 	it2.putExtra("showScore",true);
		    	 	// toErrorIndex puts only questions in its Bundle, so here busywork and
		    	 	// showStar are null and busyworkType and type are 0.
		    	 	it2.putExtra("questions",msg.getData().getString("questions"));
	            	it2.putExtra("busywork", msg.getData().getString("busywork"));
	            	it2.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
	            	it2.putExtra("showStar", msg.getData().getString("showStar"));
	            	it2.putExtra("type", msg.getData().getInt("type"));
		    	 	startActivity(it2);
		    	 	activity.endWait();
					break;
				case 3:
					//历史作业
					Intent it3 = new Intent(activity,HistoryIndexActivity.class);
					// Reads the same Bundle keys as case 1, built by toWorkHistoryIndex.
					it3.putExtra("questions",msg.getData().getString("questions"));
					it3.putExtra("busywork", msg.getData().getString("busywork"));
	            	it3.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
	            	it3.putExtra("submit", true);
		    	 	it3.putExtra("showScore", true);
		    	 	it3.putExtra("showStar", msg.getData().getString("showStar"));
		    	 	it3.putExtra("type", msg.getData().getInt("type"));
		    	 	activity.startActivity(it3);
		    	 	activity.endWait();
					break;
			 }
		}			      
      };
	
	    /**
	     * 跳转到作业做题页面
	     */
	       
	     public void toWorkIndex(View v){
	    	// Loads the questions for the homework JSON stored in the clicked view's tag and opens
	    	// the exercise screen once their audio is downloaded. A null or empty tag just ends
	    	// the wait; a tag that is not valid JSON, or that lacks type, throws into the outer
	    	// catch, which ends it too.
	    	activity.beginWait();
	      	try{
	        	if(v.getTag()!=null&&!v.getTag().toString().equals("")){
	        		final JSONObject busywork=new JSONObject(v.getTag().toString());
	        		final int busyworkType=busywork.getInt("type");
		        	HashMap<String,String> dict=new HashMap<String,String>();
		      	    String cacheType="";
		      	    String ids="";
		        	// The homework type picks which id list to read from schedule and the cache
		        	// prefix: 5 sentence, 6 text, 7 selfAssembling, 8 aWord, 9 subject. Any other
		        	// type leaves ids empty and falls into the no-questions check below.
		        	if(busyworkType==5){
		        		ids=busywork.getJSONObject("schedule").getString("sentenceIds");
		        		cacheType ="sentence";	
		        	}else if(busyworkType==6){
		        		ids=busywork.getJSONObject("schedule").getString("textIds");
		        		cacheType ="text";	
		        	}else if(busyworkType==7){
		        		ids=busywork.getJSONObject("schedule").getString("selfAssemblingIds");
		        		cacheType ="selfAssembling";	
		        	}else if(busyworkType==8){
		        		ids=busywork.getJSONObject("schedule").getString("aWordIds");
		        		cacheType ="aWord";
		        	}else if(busyworkType==9){
		        		ids=busywork.getJSONObject("schedule").getString("subjectIds");
		        		cacheType ="subject";
		        	}
		        	
		        	if(ids==null||ids.trim().equals("")){
		        		toast("没有题目");
		        		activity.endWait();
		        		return;
		        	}
	        	    dict.put("ids", ids);
		      	    // cacheType joins that prefix and the schedule id, so type 6 with schedule id
		      	    // 42 sends "text_42".
		      	    dict.put("cacheType",cacheType+"_"+busywork.getJSONObject("schedule").getInt("id"));
		      	    TwitterRestClient.post(activity, "questions", dict, new JsonHttpResponseHandler2(){
						
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							// Set once audio downloads start, so the two endWait calls below are
							// skipped and the loading view stays up until handler receives message
							// 0 or 1.
							boolean downloading = false;
							try {
				                Log.e("----", response.toString());
				                Utils.infoLog("点击课本获取题接口2",response.toString());
								if(response.getInt("status")==200){
				                	final String questions=response.getJSONArray("result").toString();
				                    // The message is built before the downloads so the callback
				                    // that finishes the last one can send it unchanged.
				                    Message msg = new Message();  
				                    msg.what = 1;  
				                    Bundle data = new Bundle();  
				                    data.putString("questions",questions);
				                    data.putString("busywork", busywork.toString());
				                    data.putInt("busyworkType", busyworkType);
				                    data.putString("showStar", busywork.getString("star"));
				                    data.putInt("type", busywork.getInt("type"));
				                    msg.setData(data);
				                    JSONArray listSound = new JSONArray(questions);
				                  //加载音频文件
					                ArrayList<String> soundUrl =new ArrayList<String>();
					                // Collects the audio URL of each question's title and answer,
					                // the oss field inside soundTitle and soundAnswer. indexOf
					                // keeps each URL once, so two questions sharing one title URL
					                // plus two distinct answers give three downloads.
					                for(int i=0;i<listSound.length();i++){
					                	JSONObject jo = null;
					                	try{
					                	jo  = listSound.getJSONObject(i);
					                	// jo.get throws when soundAnswer is absent, which ends the
					                	// wait. A missing soundTitle key or a key holding JSON null
					                	// only skips that one URL.
					                	if(!jo.isNull("soundTitle") &&
					                			soundUrl.indexOf(jo.getJSONObject("soundTitle").getString("oss"))==-1){
						                	soundUrl.add(jo.getJSONObject("soundTitle").getString("oss"));
					                	}	
					                	if((jo.get("soundAnswer") != null && !jo.isNull("soundAnswer")) &&
					                			soundUrl.indexOf(jo.getJSONObject("soundAnswer").getString("oss"))==-1){
					                		soundUrl.add(jo.getJSONObject("soundAnswer").getString("oss"));
					                	}
					                	}catch(Exception ex){
					                		ex.printStackTrace();
					                		activity.endWait();
					                	}
					                }
					                if(soundUrl.size()>0){
					                	downloading = true;
					                	try{
											int busyworkId = busywork.getInt("id");
											// Folder per homework id; if id is missing, the catch
											// skips folder creation and the downloads still start.
											File dir=new File(Environment.getExternalStorageDirectory()+"/zuoyebao/busyworkId"+busyworkId+"/");
											if(!dir.exists()){
												dir.mkdirs();
											}
										}catch(Exception ex){
											ex.printStackTrace();					
										}
						                // pendingUrls is the same list object as soundUrl, not a
						                // copy, and each URL is removed when its download reports
						                // 100 percent. When the list becomes empty the prepared
						                // message goes to handler: with URLs A and B, A finishing
						                // leaves one, and B finishing leaves none and sends
						                // message 1.
						                final ArrayList<String> pendingUrls=soundUrl;
						                for(String url:soundUrl){				                				                	
						                	VoiceDownloadUtil.instance().download(url,new OnDownloadListener(){
						    					@Override
						    					public void onDownloadSuccess(File file) {
						    						
						    					}

						    					@Override
						    					public void onDownloading(int progress,String url) {
					    							if(progress==100){
					    								Log.e("onDownloading",  url+"   "+progress+"%");
					    								pendingUrls.remove(url);
					    								if(pendingUrls.size()==0){//下载完毕
								    						handler.sendMessage(msg);//跳转至做题页面
								    					}
					    							}
					    							
						    					}

						    					@Override
						    					public void onDownloadFailed(Exception e) {
						    						// A failed download sends message 0, which shows the
						    						// network toast and ends the wait while isWait()
						    						// still reports the view as showing.
						    						Message msg = new Message();  
									                msg.what = 0;  
									                handler.sendMessage(msg);
									                Log.e("onDownloadFailed", url+"加载失败");
						    					}				    					
						    				});
						                }
					                }else{
					                	// No audio to fetch: the exercise opens at once, and with
					                	// downloading still false the endWait calls below also
					                	// run.
					                	handler.sendMessage(msg);//跳转至做题页面
					                }
				                }else{
				                	activity.toast(response.getString("message_basics"));
				                }
								// The loading view is hidden here once the response is handled,
								// unless audio downloads are pending; the handler then hides it.
								if(!downloading){
									activity.endWait();
								}
							}catch (Exception ex) {
								ex.printStackTrace();
							}
							// endWait runs again after the try so the loading view is hidden even
							// when parsing throws. Pending downloads leave it to the handler.
							if(!downloading){
								activity.endWait();
							}
						}
							
						@Override
						public void onFailure(int arg0, Header[] arg1, Throwable arg2,
								JSONObject arg3) {
							activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
							activity.endWait();
						}	
						@Override
						public void onFailure(int arg0, Header[] arg1, Throwable arg2,
								JSONArray arg3) {
							activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
							activity.endWait();
						}
						@Override
						public void onFailure(int arg0, Header[] arg1, String arg2,
								Throwable arg3) {
							activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
							activity.endWait();
						}
			    	});
		      	    
	        	}else{
	        		activity.endWait();
	        	}
	      	}catch(Exception ex){
	      		ex.printStackTrace();
	      		activity.endWait();
	      	}
	    }	
	    
	    /**
	     * 跳转到错题界面
		 */
	       
	     public void toErrorIndex(View v){
	    	// Follows the same flow as toWorkIndex, but the tag's questionIds go to myErrors and
	    	// handler gets message 2 carrying only the questions. getString throws if questionIds
	    	// is missing, and the outer catch turns that into endWait.
	    	activity.beginWait();
	      	try{
	        	if(v.getTag()!=null&&!v.getTag().toString().equals("")){
	        		final JSONObject busywork=new JSONObject(v.getTag().toString());
	        		String ids=busywork.getString("questionIds");
	        		
		        	if(ids==null||ids.trim().equals("")){
		        		toast("没有题目");
		        		activity.endWait();
		        		return;
		        	}
		        	HashMap<String,String> dict=new HashMap<String,String>();
	        	    dict.put("questionIds", ids);
		      	    TwitterRestClient.post(activity, "myErrors", dict, new JsonHttpResponseHandler2(){
						
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							try {
				                Log.e("----", response.toString());
								if(response.getInt("status")==200){
				                	final String questions=response.getJSONArray("result").toString();
				                    Message msg = new Message();  
				                    msg.what = 2;  
				                    Bundle data = new Bundle();  
				                    data.putString("questions",questions);
				                    msg.setData(data);
				                    JSONArray listSound = new JSONArray(questions);
				                  //加载音频文件
					                ArrayList<String> soundUrl =new ArrayList<String>();
					                for(int i=0;i<listSound.length();i++){
					                	JSONObject jo = null;
					                	try{
					                	jo  = listSound.getJSONObject(i);
					                	if(!jo.isNull("soundTitle") &&
					                			soundUrl.indexOf(jo.getJSONObject("soundTitle").getString("oss"))==-1){
						                	soundUrl.add(jo.getJSONObject("soundTitle").getString("oss"));
					                	}	
					                	if((jo.get("soundAnswer") != null && !jo.isNull("soundAnswer")) &&
					                			soundUrl.indexOf(jo.getJSONObject("soundAnswer").getString("oss"))==-1){
					                		soundUrl.add(jo.getJSONObject("soundAnswer").getString("oss"));
					                	}
					                	}catch(Exception ex){
					                		ex.printStackTrace();					                		
					                		activity.endWait();
					                	}
					                }
					                if(soundUrl.size()>0){
					                	try{
					                		// The value is discarded; a missing id throws, the
					                		// catch below skips folder creation, and the downloads
					                		// that follow still start.
					                		busywork.getInt("id");
					                		String err = "questionsounds";
											// Audio for error questions goes into one shared
											// folder instead of a folder per homework.
											File dir=new File(Environment.getExternalStorageDirectory()+"/zuoyebao/"+err);
											if(!dir.exists()){
												dir.mkdirs();
											}
										}catch(Exception ex){
											ex.printStackTrace();					
										}
						                final ArrayList<String> pendingUrls=soundUrl;
						                for(String url:soundUrl){				                				                	
						                	VoiceDownloadUtil.instance().download(url,new OnDownloadListener(){
						    					@Override
						    					public void onDownloadSuccess(File file) {
						    						
						    					}

						    					@Override
						    					public void onDownloading(int progress,String url) {
					    							if(progress==100){
					    								Log.e("onDownloading",  url+"   "+progress+"%");
					    								pendingUrls.remove(url);
					    								if(pendingUrls.size()==0){//下载完毕
								    						handler.sendMessage(msg);//跳转至做题页面
								    					}
					    							}
					    							
						    					}

						    					@Override
						    					public void onDownloadFailed(Exception e) {
						    						Message msg = new Message();  
									                msg.what = 0;  
									                handler.sendMessage(msg);
									                Log.e("onDownloadFailed", url+"加载失败");
						    					}				    					
						    				});
						                }
						                // The handler ends the wait once the downloads report.
						                return;
					                }else{
					                	handler.sendMessage(msg);//跳转至做题页面
					                }
				                }else{
				                	activity.toast(response.getString("message_basics"));			                	
				                }
							}catch (Exception ex) {
								ex.printStackTrace();								
							}	
							// Reached when no downloads started, including the non-200 and
							// parse-error paths; the download path returned earlier and leaves the
							// loading view to handler.
							activity.endWait();
						}
							
						@Override
						public void onFailure(int arg0, Header[] arg1, Throwable arg2,
								JSONObject arg3) {
							activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
							activity.endWait();
						}	
						@Override
						public void onFailure(int arg0, Header[] arg1, Throwable arg2,
								JSONArray arg3) {
							activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
							activity.endWait();
						}
						@Override
						public void onFailure(int arg0, Header[] arg1, String arg2,
								Throwable arg3) {
							activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
							activity.endWait();
						}
			    	});
		      	    
	        	}else{
	        		activity.endWait();
	        	}
	      	}catch(Exception ex){
	      		ex.printStackTrace();
	      		activity.endWait();
	      	}
	    }	
	    
	    /**
	     * 跳转到历史作业界面
		 */
	       
	     public void toWorkHistoryIndex(View v){
	    	// Follows the same flow as toWorkIndex with the same type-to-id mapping, but questions
	    	// come from historyQuestions and message 3 opens HistoryIndexActivity. Instead of a
	    	// downloading flag, the download branch returns before the final endWait.
	    	activity.beginWait();
	      	try{
	        	if(v.getTag()!=null&&!v.getTag().toString().equals("")){
	        		final JSONObject busywork=new JSONObject(v.getTag().toString());
	        		final int busyworkType=busywork.getInt("type");
		        	HashMap<String,String> dict=new HashMap<String,String>();
		      	    String cacheType="";
		      	    String ids="";
		        	if(busyworkType==5){
		        		ids=busywork.getJSONObject("schedule").getString("sentenceIds");
		        		cacheType ="sentence";	
		        	}else if(busyworkType==6){
		        		ids=busywork.getJSONObject("schedule").getString("textIds");
		        		cacheType ="text";	
		        	}else if(busyworkType==7){
		        		ids=busywork.getJSONObject("schedule").getString("selfAssemblingIds");
		        		cacheType ="selfAssembling";	
		        	}else if(busyworkType==8){
		        		ids=busywork.getJSONObject("schedule").getString("aWordIds");
		        		cacheType ="aWord";
		        	}else if(busyworkType==9){
		        		ids=busywork.getJSONObject("schedule").getString("subjectIds");
		        		cacheType ="subject";
		        	}
		        	if(ids==null||ids.trim().equals("")){
		        		toast("没有题目");
		        		activity.endWait();
		        		return;
		        	}
	        	    dict.put("ids", ids);
		      	    // Same cache key format as toWorkIndex, so type 9 with schedule id 7 gives
		      	    // "subject_7".
		      	    dict.put("cacheType",cacheType+"_"+busywork.getJSONObject("schedule").getInt("id"));
		      	    TwitterRestClient.post(activity, "historyQuestions", dict, new JsonHttpResponseHandler2(){
						
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							try {
				                Log.e("----", response.toString());
								if(response.getInt("status")==200){
				                	final String questions=response.getJSONArray("result").toString();
				                    Message msg = new Message();  
				                    msg.what = 3;  
				                    Bundle data = new Bundle();  
				                    data.putString("questions",questions);
				                    data.putString("busywork", busywork.toString());
				                    data.putInt("busyworkType", busyworkType);
				                    data.putString("showStar", busywork.getString("star"));
				                    data.putInt("type", busywork.getInt("type"));
				                    msg.setData(data);	
				                    JSONArray listSound = new JSONArray(questions);
				                  //加载音频文件
					                ArrayList<String> soundUrl =new ArrayList<String>();
					                for(int i=0;i<listSound.length();i++){
					                	JSONObject jo = null;
					                	try{
					                	jo  = listSound.getJSONObject(i);
					                	if(!jo.isNull("soundTitle") &&
					                			soundUrl.indexOf(jo.getJSONObject("soundTitle").getString("oss"))==-1){
						                	soundUrl.add(jo.getJSONObject("soundTitle").getString("oss"));
					                	}	
					                	if((jo.get("soundAnswer") != null && !jo.isNull("soundAnswer")) &&
					                			soundUrl.indexOf(jo.getJSONObject("soundAnswer").getString("oss"))==-1){
					                		soundUrl.add(jo.getJSONObject("soundAnswer").getString("oss"));
					                	}
					                	}catch(Exception ex){
					                		ex.printStackTrace();
					                		activity.endWait();
					                	}
					                }
					                if(soundUrl.size()>0){
					                	try{
											int busyworkId = busywork.getInt("id");
											File dir=new File(Environment.getExternalStorageDirectory()+"/zuoyebao/busyworkId"+busyworkId+"/");
											if(!dir.exists()){
												dir.mkdirs();
											}
										}catch(Exception ex){
											ex.printStackTrace();					
										}
						                // Counts down exactly as in toWorkIndex; the URL that
						                // empties the list sends message 3.
						                final ArrayList<String> pendingUrls=soundUrl;
						                for(String url:soundUrl){				                				                	
						                	VoiceDownloadUtil.instance().download(url,new OnDownloadListener(){
						    					@Override
						    					public void onDownloadSuccess(File file) {
						    						
						    					}

						    					@Override
						    					public void onDownloading(int progress,String url) {
					    							if(progress==100){
					    								Log.e("onDownloading",  url+"   "+progress+"%");
					    								pendingUrls.remove(url);
					    								if(pendingUrls.size()==0){//下载完毕
								    						handler.sendMessage(msg);//跳转至做题页面
								    					}
					    							}
					    							
						    					}

						    					@Override
						    					public void onDownloadFailed(Exception e) {
						    						Message msg = new Message();  
									                msg.what = 0;  
									                handler.sendMessage(msg);
									                Log.e("onDownloadFailed", url+"加载失败");
						    					}				    					
						    				});
						                }
						                // The handler ends the wait once the downloads report.
						                return;
					                }else{
					                	handler.sendMessage(msg);//跳转至做题页面
					                }
				                }else{
				                	activity.toast(response.getString("message_basics"));
				                	
				                }
							}catch (Exception ex) {
								ex.printStackTrace();
							}
							activity.endWait();
						}
							
						@Override
						public void onFailure(int arg0, Header[] arg1, Throwable arg2,
								JSONObject arg3) {
							activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
							activity.endWait();
						}	
						@Override
						public void onFailure(int arg0, Header[] arg1, Throwable arg2,
								JSONArray arg3) {
							activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
							activity.endWait();
						}
						@Override
						public void onFailure(int arg0, Header[] arg1, String arg2,
								Throwable arg3) {
							activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
							activity.endWait();
						}
			    	});
		      	    
	        	}else{
	        		activity.endWait();
	        	}
	      	}catch(Exception ex){
	      		ex.printStackTrace();
	      		activity.endWait();
	      	}
	    }	    
	    
	    //权限适配
	    public void initPermission() {
	    	  // Checks six permissions and requests, under request code 123, only those not yet
	    	  // granted; when all are granted no request is made. Permissions the platform grants
	    	  // at install, such as INTERNET, normally pass the check and are left out.
	    	  String permissions[] = {Manifest.permission.RECORD_AUDIO,
			            Manifest.permission.ACCESS_NETWORK_STATE,
			            Manifest.permission.INTERNET,
			            Manifest.permission.READ_PHONE_STATE,
			            Manifest.permission.WRITE_EXTERNAL_STORAGE,
			            Manifest.permission.CAMERA
	    	  };
	       ArrayList<String> toApplyList = new ArrayList<String>();

	        for (String perm : permissions) {
	            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
	                //进入到这里代表没有权限.
	                toApplyList.add(perm);
	            }
	        }
	        // toArray fills this pre-sized array, which is only passed on when the list is
	        // non-empty.
	        String tmpList[] = new String[toApplyList.size()];
	        if (!toApplyList.isEmpty()) {
	            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
	        }
	    	 
	    }
	    @Override
	    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	        // Stores the requested names so the settings dialog can name a permission by index.
	        // For each denial, shouldShowRequestPermissionRationale is true when the user refused
	        // without choosing not to be asked again, and the activity closes. When it is false,
	        // which covers the do-not-ask-again case, the dialog pointing to app settings opens
	        // instead.
	        if (requestCode == 123) {
	            this.permissions = permissions;
	            if(android.os.Build.VERSION.SDK_INT>=23) {
	                for(int i=0;i<grantResults.length;i++){
	                    if(grantResults[i]!=PackageManager.PERMISSION_GRANTED){
	                        //判断是否勾选禁止后不再询问
	                        boolean b = shouldShowRequestPermissionRationale(permissions[i]);
	                        if (b) {
	                            finish();
	                        } else {
	                            showDialogTipUserGoToAppSettting(i);
	                        }
	                    }
	                }

	            }

	        }
	    }
	    /**
	     * The message names permissions[i] from the field, so i must index the array stored by the
	     * last permission result. Yes opens app settings; No closes the activity.
	     */
	    private void showDialogTipUserGoToAppSettting(final int i) {
	        Dialog dialog = new CustomDialog.Builder(this)
	                .setMessage(permissions[i]+"权限不可用？")
	                .setPositiveButton("是", new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                        goToAppSetting();
	                    }
	                })
	                .setNegativeButton("否", new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                        finish();
	                    }
	                })
	                .createTwoButtonDialog();
	        dialog.show();
	    }
	    /**
	     * Opens the system app-details screen for this package; request code 123 routes the return
	     * to onActivityResult, which checks the grants again.
	     */
	    private void goToAppSetting() {
	        Intent intent = new Intent();
	        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
	        Uri uri = Uri.fromParts("package", getPackageName(), null);
	        intent.setData(uri);
	        startActivityForResult(intent, 123);
	    }

	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // The result code is not read; each permission's current grant state alone decides
	        // whether its dialog reappears.
	        if (requestCode == 123) {

	            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
	                // permissions here is the field, which holds the list last requested by
	                // initPermission. One dialog opens for each permission still denied.
	                for(int i = 0; i<permissions.length;i++  ){
	                    boolean b = ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED;
	                    if (!b) {
	                        showDialogTipUserGoToAppSettting(i);
	                    }

	                }

	            }
	        }
	    }
	    public void donothing(View v) {}
}
