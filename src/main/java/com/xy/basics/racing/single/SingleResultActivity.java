/*
 * Shows the result of a single-player round and decides where the player goes next. onCreate reads
 * the round's scores, a content code, the level and the player as JSON from the launching intent.
 * When the content code is 1 or 3 and the level is 6, it posts a challengeSuccess request once,
 * and on a status of 200 it adds 50 points to the locally stored user record. The button then
 * either closes the screen or starts SinglePlayerActivity again, passing on the player's race
 * group, dan and stars with a level number. Further helpers post a point deduction, fill in a
 * fixed robot opponent and write both scores into their labels.
 */
package com.xy.basics.racing.single;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.model.Player;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleResultActivity extends ParentJichuActivity {

    private ImageView faceImg;//头像
    private ImageView faceImgFriend;//头像
    private TextView nameLab;//名字
    private TextView nameLabFriend;//名字
    private ImageView gamepk_btn1;
    private TextView cityschoolLab;//学校
    private TextView cityschoolLabFriend;//学校

    private TextView duanweiLab;//段位
    private TextView duanweiLabFriend;//段位

    private TextView gameScore;//分数
    private TextView gameScoreFriend;//分数

    /**
     * Taken from the "content" extra, 0 when absent. Only 1 and 3 advance the level or qualify for
     * the bonus; any other value sends the next round back to level 1.
     */
    int content=0;
    /**
     * From the "singlegmaelevel" extra, 0 when absent. At 6 the button closes the screen instead
     * of starting another round.
     */
    private int level;
    String raceGroupUrl = "";
    String raceGroupName = "";
    int myScoreCount = 0;//用来记录分数
    int friendSocreCount = 0;

    ImageView game_winorfail;

    private String myOwnUserObjectstr;
    /**
     * Replaced in initIntent by the player parsed with fastjson from the "myOwnUserObject" extra;
     * the button copies its race group, dan and stars.
     */
    Player myOwnUserObject = new Player();//然后赋值给它
    private Player myFrientUserObject = new Player();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_result_basics);
        initIntent();
        // Must run after the extras are read, because the bonus check uses content and level.
        // A recreated screen has already sent the bonus request, so it is not sent again.
        if (savedInstanceState == null) {
            getVictory();
        }
        initData();
    }

    /**
     * Numeric extras fall back to 0, so a missing level never matches 6 and neither the bonus nor
     * the closing branch is taken.
     */
    private void initIntent(){
        Intent it = getIntent();
        raceGroupUrl = it.getStringExtra("raceGroupUrl");
        raceGroupName = it.getStringExtra("raceGroupName");
        myScoreCount = it.getIntExtra("myScoreCount",0);
        friendSocreCount = it.getIntExtra("friendSocreCount",0);
        content = it.getIntExtra("content",0);
        myOwnUserObjectstr = it.getStringExtra("myOwnUserObject");
        level = it.getIntExtra("singlegmaelevel",0);
        myOwnUserObject = JSON.parseObject(myOwnUserObjectstr, Player.class);
    }

    private void getVictory(){
        if((content==1 || content==3) && level==6){
            // The reply's status field decides the outcome; any status other than 200 shows its
            // message_basics text as a toast.
            TwitterRestClient.post(this, "challengeSuccess", new HashMap<>(), new JsonHttpResponseHandler2() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,JSONObject json2) {
                    try {
                        int status = json2.getInt("status");
                        if (status == 200) {
                            Log.e("SinglePlayerVictory",""+json2.toString());

                            toast("恭喜您闯过所有关卡，奖励您50积分！");
                            // Points are added on the client, not read back from the server: a
                            // pointrecord of 120 becomes 170, and the user is stored again through
                            // dataApp.
                            int      game_point = user.getInt("pointrecord");
                            user.put("pointrecord", game_point + 50);
                            dataApp.setUser(user);
                        } else {
                            toast(json2.getString("message_basics"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    endWait();
                }
                @Override
                public void  onFailure(int  statusCode ,  Header[]  headers ,  String  responseString ,  Throwable  throwable) {
                    Log.e("SinglePlayerData","error --- statusCode --  "+responseString.toString());
                }
            });
        }
    }

    private void initData() {    //初始化组件
        gamepk_btn1 = (ImageView) findViewById(R.id.gamepk_btn1);
        gamepk_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((content==1 || content==3) && level==6) {
                    finish();
                } else {
                    Intent it = new Intent(SingleResultActivity.this, SinglePlayerActivity.class);
                    it.putExtra("raceGroupId", myOwnUserObject.getRaceGroupId());
                    it.putExtra("dan", myOwnUserObject.getDan());
                    it.putExtra("stars", myOwnUserObject.getStars());
                    it.putExtra("raceGroupUrl", raceGroupUrl);
                    it.putExtra("raceGroupName", raceGroupName);
                    // A content code of 1 or 3 moves one level up, e.g. level 3 becomes 4; any
                    // other code restarts at level 1.
                    if(content==1 || content==3)
                    {
                        it.putExtra("singlegmaelevel",level+1);
                    }
                    else
                    {
                        it.putExtra("singlegmaelevel",1);
                    }

                    startActivity(it);
                    // Finishing removes this result screen, so Back from the new round does not
                    // return to it.
                    finish();
                }
            }
        });
    } 

    /**
     * Posts deductGamePoint and, on status 200, overwrites the cached pointrecord with the
     * server's value rather than doing the sum locally as the bonus path does.
     */
    private void getTicket() {
        TwitterRestClient.post(this, //
                "deductGamePoint", new HashMap<>(),new JsonHttpResponseHandler2() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,JSONObject json) {
                        try {
                            int status = json.getInt("status");
                            if (status == 200) {
                                Log.e("SinglePlayerVictory",""+json.toString());
                                user.put("pointrecord", json.getInt("pointrecord"));
                                dataApp.setUser(user);
                            }else{
                                toast(json.getString("message_basics"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        endWait();
                    }

                    @Override
                    public void  onFailure(int  statusCode ,  Header[]  headers ,  String  responseString ,  Throwable  throwable) {

                    }
                });
    }

    /**
     * Ids 1 to 6 pick a fixed name and the head-image name ImageTalkFilterUtil gives for it. Any
     * other id clears both, so the views fall back to head_basics and an empty name.
     */
    private void setRobotData(int robotId){
        switch (robotId){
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
                // The image name is resolved to a mipmap resource id by name, under the fixed
                // package name given here.
                faceImgFriend.setImageResource(this.getResources().getIdentifier(myFrientUserObject.getHeadImage(), "mipmap", "com.tt.education"));
            } else {
                faceImgFriend.setImageResource(R.mipmap.head_basics);
            }
        }

        if (nameLabFriend != null) {
            if (myFrientUserObject != null
                    && myFrientUserObject.getName() != null
                    && myFrientUserObject.getName().length() > 0) {
                String name = myFrientUserObject.getName();
                nameLabFriend.setText(name);
            } else {
                nameLabFriend.setText("");
            }
        }
    }



    /**
     * Writes both scores as decimal text, e.g. 7 and 5 become "7" and "5"; both labels must
     * already be bound.
     */
    public void shuaGameScoreShow(){
        gameScore.setText(""+myScoreCount);
        gameScoreFriend.setText(""+friendSocreCount);
    }
}
