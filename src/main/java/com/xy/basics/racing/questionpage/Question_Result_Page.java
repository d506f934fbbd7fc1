/*
 * Shows the end of a two-player quiz round. It fills both players' panels and scores from the
 * launching intent, uploads the count of correct answers, and draws the rank name and star row
 * from the reply. The reply is kept in a field and in the saved instance state, so a recreated
 * screen replays it through the same success handler instead of posting again. The replay button
 * is wired only after a reply with status 200; it checks the stored points and then either closes
 * or connects the game socket, sends a command-0 request and opens the matching screen after a
 * delay. Every path out of the load ends in didLoad, which closes the wait that beginWait opened.
 */
package com.xy.basics.racing.questionpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.GameNettySocket.GameNettyClient;
import com.xy.basics.GameNettySocket.GameNettyListener;
import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.matepage.Mate_Frient_Page;
import com.xy.basics.racing.model.Player;
import com.xy.basics.racing.model.Request;

import cz.msebera.android.httpclient.Header;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GameNettyListener so this screen can be handed to the socket client as its listener
 * before it connects.
 */
public class Question_Result_Page extends ParentJichuActivity implements GameNettyListener {
    /**
     * Kept as a Context for the anonymous classes below, where a bare this would be the inner
     * object.
     */
    Question_Result_Page activity = this;
    String raceGroupUrl = "";//赛事图片路径
    String raceGroupName = "";//赛事名称
    /**
     * Both players start as empty objects and are replaced in init by whatever parsing the
     * intent's JSON returns, so later reads must allow for a result that is not a usable Player.
     */
    Player myOwnUserObject = new Player();
    Player myFrientUserObject = new Player();
    String myOwnUserObjectStr = "";
    String myFrientUserObjectStr = "";
    /**
     * dan and stars are filled from the upload reply and passed on to the matching screen.
     */
    String dan = "";
    int stars = 0;
    /**
     * Sent to the server as the "result" parameter of the upload.
     */
    int content = 0; //答案正确总数
    int myScoreCount = 0; //自己积分
    int friendSocreCount = 0;//好友积分
    TextView cityschoolLab;
    ImageView faceImg;
    TextView nameLab;
    TextView duanweiLab;

    TextView cityschoolLabFriend;
    ImageView faceImgFriend;
    TextView nameLabFriend;
    TextView duanweiLabFriend;
    private TextView game_duanwei;
    private ImageView game_star;

    TextView gameScore;
    TextView gameScoreFriend;
    ImageView gamepk_btn1;
    /**
     * Read from the "gameby" extra; values 2 and 3 make the replay button just finish this screen.
     */
    private int gameType;//游戏模式
    ImageView game_winorfail;
    /**
     * Set to 2 when the replay button goes on to the matching screen.
     */
    private int closeSocket=1;
    // The upload's reply, kept so that a recreated screen shows it instead of uploading the result again.
    private String uploadReply;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.racing_countrank_basics);
        init();
        // Passes the saved reply on re-creation or null on first creation, which decides between
        // replaying and uploading.
        getList(savedInstanceState == null ? null : savedInstanceState.getString("uploadReply"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Still null if no success reply had arrived, so a screen recreated before then uploads
        // the result again.
        outState.putString("uploadReply", uploadReply);
    }

    /**
     * Taken from the intent with a default of 0.
     */
    private int whetherExittClose;
    public void init(){
        cityschoolLab = (TextView) findViewById(R.id.cityschoolLab);
        faceImg = (ImageView) findViewById(R.id.faceImg);
        nameLab = (TextView) findViewById(R.id.nameLab);
        duanweiLab = (TextView)findViewById(R.id.duanweiLab);

        cityschoolLabFriend = (TextView) findViewById(R.id.cityschoolLabFriend);
        faceImgFriend = (ImageView) findViewById(R.id.faceImgFriend);
        nameLabFriend = (TextView)findViewById(R.id.nameLabFriend);
        duanweiLabFriend = (TextView)findViewById(R.id.duanweiLabFriend);

        gameScore = (TextView)findViewById(R.id.gameScore);
        gameScoreFriend = (TextView)findViewById(R.id.gameScoreFriend);

        game_star = (ImageView)findViewById(R.id.game_star);
        game_duanwei = (TextView)findViewById(R.id.game_duanwei);
        // Missing string extras come back null and missing int extras fall back to 0, so an intent
        // without scores shows 0 to 0.
        Intent intent = getIntent();
        myOwnUserObjectStr = intent.getStringExtra("myOwnUserObject");
        myFrientUserObjectStr = intent.getStringExtra("myFrientUserObject");
        raceGroupUrl =intent.getStringExtra("raceGroupUrl");
        raceGroupName =intent.getStringExtra("raceGroupName");
        myScoreCount =intent.getIntExtra("myScoreCount",0);
        friendSocreCount=intent.getIntExtra("friendSocreCount",0);

        content =intent.getIntExtra("content",0);
        gameType = intent.getIntExtra("gameby", 0);
        whetherExittClose=intent.getIntExtra("whetherExittClose",0);

        myOwnUserObject = JSON.parseObject(myOwnUserObjectStr, Player.class);
        myFrientUserObject = JSON.parseObject(myFrientUserObjectStr, Player.class);
        game_winorfail = (ImageView)findViewById(R.id.game_winorfail);

        // Each panel item is set only for a non-empty value; otherwise the head falls back to
        // head_basics and the texts are cleared, so no layout placeholder text stays visible.
        if(faceImg!=null){
            if(myOwnUserObject!=null&&myOwnUserObject.getHeadImage()!=null&&myOwnUserObject.getHeadImage().length()>0){
                ImageLoader.getInstance().displayImage(myOwnUserObject.getHeadImage(), faceImg, options, null);
            }else{
                faceImg.setImageResource(R.mipmap.head_basics);
            }
        }
        if(nameLab!=null){
            if(myOwnUserObject!=null&&myOwnUserObject.getName()!=null&&myOwnUserObject.getName().length()>0){
                String name=myOwnUserObject.getName();
                nameLab.setText(name);
            }else{
               nameLab.setText("");
            }
        }

        if(cityschoolLabFriend!=null){
            if(myOwnUserObject!=null&&myOwnUserObject.getSchoolName()!=null&&myOwnUserObject.getSchoolName().length()>0){
                String schoolName=myOwnUserObject.getSchoolName();
                cityschoolLab.setText(schoolName);
            }else{
                cityschoolLab.setText("");
            }
        }
        if(duanweiLabFriend!=null){
            if(myOwnUserObject!=null&&myOwnUserObject.getDan()!=null&&myOwnUserObject.getDan().length()>0){
                duanweiLab.setText(myOwnUserObject.getDan());
            }else{
                duanweiLab.setText("");
            }
        }
//        ----------------好友
        if(faceImgFriend!=null){
            // The friend's panel uses the same fallbacks as the player's own panel.
            if(myFrientUserObject!=null&&myFrientUserObject.getHeadImage()!=null&&myFrientUserObject.getHeadImage().length()>0){
                ImageLoader.getInstance().displayImage(myFrientUserObject.getHeadImage(), faceImgFriend, options, null);
            }else{
                faceImgFriend.setImageResource(R.mipmap.head_basics);
            }
        }
        if(nameLabFriend!=null){
            if(myFrientUserObject!=null&&myFrientUserObject.getName()!=null&&myFrientUserObject.getName().length()>0){
                String name=myFrientUserObject.getName();
                nameLabFriend.setText(name);
            }else{
                nameLabFriend.setText("");
            }
        }

        if(cityschoolLabFriend!=null){
            if(myFrientUserObject!=null&&myFrientUserObject.getSchoolName()!=null&&myFrientUserObject.getSchoolName().length()>0){
                String schoolName=myFrientUserObject.getSchoolName();
                cityschoolLabFriend.setText(schoolName);
            }else{
                cityschoolLabFriend.setText("");
            }
        }
        if(duanweiLabFriend!=null){
            if(myFrientUserObject!=null&&myFrientUserObject.getDan()!=null&&myFrientUserObject.getDan().length()>0){
                duanweiLabFriend.setText(myFrientUserObject.getDan());
            }else{
                duanweiLabFriend.setText("");
            }
        }

        gamepk_btn1 = (ImageView)findViewById(R.id.gamepk_btn1);

        // Shows the scores from the intent at once, before the upload reply arrives.
        shuaGameScoreShow();
    }

    /*当前刷新分数显示*/
    public void shuaGameScoreShow(){
        // Concatenating with "" passes a String; TextView.setText(int) would treat the number as a
        // resource ID.
        gameScore.setText(""+myScoreCount);
        gameScoreFriend.setText(""+friendSocreCount);
    }

    /**
     * reply is a reply saved earlier, or null; the same handler serves a live upload and a replay,
     * so both draw the screen identically.
     */
    void getList(String reply) {
        // Opens the wait state; each success, failure and exception path below calls didLoad to
        // close it.
        beginWait();
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // The race group comes from the player's own object; if that object is unusable, the
            // call throws here and the outer catch ends the wait.
            params.put("raceGroupId", ""+myOwnUserObject.getRaceGroupId());
            params.put("result", ""+content);
            JsonHttpResponseHandler2 handler = new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                    // Stored before status is checked, so a non-200 reply is also replayed after
                    // re-creation and shows its message again.
                    uploadReply = object.toString();
                    try {
                        Log.e("***", object.toString());
                        if (object.getInt("status") == 200) {
                            JSONObject dataAll = object.getJSONObject("result");
                            // pointrecord sits at the top level of the reply, not inside result;
                            // it is written into the shared user so the replay button can check
                            // it.
                            user.put("pointrecord", object.getInt("pointrecord"));
                            dataApp.setUser(user);
                            if(!dataAll.isNull("dan")){
                                dan = dataAll.getString("dan");
                                game_duanwei.setText(dataAll.getString("dan"));
                                // The server rank "新手" is shown with a longer label, while dan
                                // keeps the raw value for the next screen.
                                if("新手".equals(dan)){
                                    game_duanwei.setText("冲顶新手");
                                }
                            }else{
                                game_duanwei.setText("");
                            }

                            // getInt throws if stars is absent, which skips the star row and the
                            // button wiring but still reaches didLoad.
                            stars = dataAll.getInt("stars");
                            int currentStar = 0;
                            // allStars picks the badge image and how many star slots appear. For
                            // example, 10 falls in 9 to 13, which gives game_level4_basics and 5
                            // slots. A null allStars leaves currentStar at 0, so no slot is shown.
                            if(!dataAll.isNull("allStars")) {
                              int i = dataAll.getInt("allStars");
                                if (i <=2) {
                                    currentStar = 2;
                                    game_star.setImageResource(R.mipmap.game_level1_basics);
                                } else if (i >=3 && i<=5) {
                                    currentStar = 3;
                                    game_star.setImageResource(R.mipmap.game_level2_basics);
                                } else if(i>=6 && i<=8){
                                    currentStar = 3;
                                    game_star.setImageResource(R.mipmap.game_level3_basics);
                                }else if(i>=9 && i<=13){
                                    currentStar = 5;
                                    game_star.setImageResource(R.mipmap.game_level4_basics);
                                }else if(i>=14 && i<=18){
                                    currentStar = 5;
                                    game_star.setImageResource(R.mipmap.game_level5_basics);
                                }else if(i>=19 && i<=23){
                                    currentStar = 5;
                                    game_star.setImageResource(R.mipmap.game_level6_basics);
                                }else if(i>=24 && i<=29){
                                    currentStar = 6;
                                    game_star.setImageResource(R.mipmap.game_level7_basics);
                                }else if(i>=30 && i<=35){
                                    currentStar = 6;
                                    game_star.setImageResource(R.mipmap.game_level8_basics);
                                }else if(i>=36 && i<=41){
                                    currentStar = 6;
                                    game_star.setImageResource(R.mipmap.game_level9_basics);
                                }else if(i>=42){
                                      currentStar = 6;
                                    game_star.setImageResource(R.mipmap.game_level10_basics);
                                }
                            }
                            // Slots are found by name as star0_basics1, star0_basics2 and so on
                            // through getIdentifier. With stars 2 and currentStar 5, slots 1 and 2
                            // get game_star2 and slots 3 to 5 get game_star_basics.
                            for(int i = 1;i<=currentStar;i++){
                                int resID = getResources().getIdentifier("star0_basics"+i, "id", "com.tt.education");
                                ImageView iv = (ImageView)findViewById(resID);
                                iv.setVisibility(View.VISIBLE);
                                if(i != stars){
                                    int kongID = getResources().getIdentifier("kong0"+i, "id", "com.tt.education");
                                    ImageView kongView = (ImageView)findViewById(kongID);
                                    iv.setVisibility(View.VISIBLE);
                                }
                                if(i <= stars){
                                    iv.setImageResource(R.mipmap.game_star2);
                                }else{
                                    iv.setImageResource(R.mipmap.game_star_basics);
                                }

                            }

                            // The listener is set only on a 200 reply, so before that, or after a
                            // failure, tapping the button does nothing.
                            gamepk_btn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {

                                    // At least 10 points are needed to play again. If pointrecord
                                    // is missing from user, getInt throws and the catch below
                                    // swallows the tap.
                                    if (user.getInt("pointrecord") < 10) {
                                        toast("您的积分不足");
                                    } else {
                                        // Modes 2 and 3 return to the previous screen instead of
                                        // matching.
                                        if(gameType==2 || gameType==3){
                                            finish();
                                        }else {
                                            closeSocket=2;

                                            final GameNettyClient instance = GameNettyClient.getInstance();
                                            // Connects and queues a request only when no
                                            // connection exists; an existing connection goes
                                            // straight to the matching screen without this
                                            // request.
                                            if (!instance.getConnectStatus()) {
                                                instance.setListener(Question_Result_Page.this);
                                                instance.connect();
                                                // Command 0 carries the player's own Player as JSON.
                                                final Request request = new Request();
                                                request.setCommand(0);
                                                request.setData(JSON.toJSONString(myOwnUserObject));

                                                // 等待连接建立后再发送
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        if(instance.getConnectStatus()){
                                                            instance.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
                                                                @Override
                                                                public void operationComplete(ChannelFuture future) throws Exception {
                                                                    future.isSuccess();
                                                                }
                                                            });
                                                        }
                                                    }
                                                }, 500);
                                            }

                                            // Hands the race, rank and stars to the matching
                                            // screen, with gameby telling it whether this is a
                                            // match against the computer.
                                            Intent intent = new Intent(activity, Mate_Frient_Page.class);
                                            intent.putExtra("gameby",gameType);//跳转到等待页面，gameby用来判断是否人机模式
                                            intent.putExtra("raceGroupId", myOwnUserObject.getRaceGroupId());
                                            intent.putExtra("dan", dan);
                                            intent.putExtra("stars", stars);
                                            intent.putExtra("raceGroupUrl", raceGroupUrl);
                                            intent.putExtra("raceGroupName", raceGroupName);
                                            // The 600 ms delay runs after the 500 ms send attempt,
                                            // so the request is tried before this screen starts
                                            // the next one and finishes.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    startActivity(intent);
                                                    finish();
                                                }

                                            }, 600);
                                        }
                                    }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }else {
                            // A non-200 reply shows the server's message_basics text and leaves
                            // the replay button unwired.
                            toast(object.getString("message_basics"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after both the 200 branch and the non-200 branch, and after a caught
                    // exception, so the wait always ends on success.
                    didLoad();
                }

                // The failure callbacks only end the wait. No reply is stored, so a recreated
                // screen uploads again.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    didLoad();
                }
            };
            // A saved reply goes through onSuccess with status 200 and no headers, without
            // touching the network.
            if (reply != null) {
                handler.onSuccess(200, null, new JSONObject(reply));
            } else {
                // Posts the race group and answer count to uploadGameResult; the handler's
                // callbacks do the drawing.
                TwitterRestClient.post(activity, "uploadGameResult", params, handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
            didLoad();
        }

    }

    /**
     * The single place that ends the wait started in getList.
     */
    private void didLoad() {
        endWait();
    }

    /**
     * No socket cleanup happens here; the connection opened for a replay stays with the shared
     * client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Connection changes are not handled here; the replay path checks getConnectStatus after its
     * delay instead.
     */
    @Override
    public void onServiceStatusConnectChanged(int statusCode) {


    }

    /**
     * Server messages that arrive while this screen is the listener are ignored.
     */
    @Override
    public void onMessageResponse(Object data) {
    }

}
