/*
 * Shows one race group's rank screen, lets the player start a matched, single-player or
 * friend-invite game, and lists online friends for invitations. On resume, a "gameDan" HTTP call
 * fills the header, the star row and the local Player. It then registers that Player over the
 * shared socket client and binds the three game buttons. The socket client is connected in
 * onStart, registers the player 500 ms after a successful connect, and is disconnected in
 * onDestroy. The friend dialog asks for the online list with command 16; the reply arrives in
 * onMessageResponse, replaces items, and the adapter's ticks collect student ids into
 * addfriendList for the invite screens.
 */
package com.xy.basics.racing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.GameNettySocket.GameNettyClient;
import com.xy.basics.GameNettySocket.GameNettyListener;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.list.XList.XListView;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.matepage.Mate_Frient_Page;
import com.xy.basics.racing.model.OnLineFriend;
import com.xy.basics.racing.model.Player;
import com.xy.basics.racing.model.Request;
import com.xy.basics.racing.model.Result;
import com.xy.basics.racing.single.SinglePlayerActivity;

import cz.msebera.android.httpclient.Header;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RacingIndexActivity extends ParentJichuActivity implements XListView.IXListViewListener, GameNettyListener {

    /**
     * Holds this instance so that anonymous listeners and HTTP handlers can pass the activity as a
     * Context, since `this` inside them is the listener.
     */
    RacingIndexActivity activity = this;

    private ImageView game_image;
    private TextView game_text;    //游戏主题
    private TextView game_text_sub;    //游戏主题简介
    private ImageView game_star;
    private TextView game_duanwei;    //游戏段位
    private ImageView gamepk_btn1;

    private final String TAG = "GameNettySocket-rachidx";
    /**
     * These four values are empty or 0 until the gameDan reply fills them. Each launch of a game
     * screen copies them into the intent extras.
     */
    String dan = "";
    String raceGroupUrl = "";
    String raceGroupName = "";
    int stars = 0;
    /**
     * Comes from the starting intent and is 0 when the extra is missing. It is sent as the gameDan
     * parameter and forwarded to every game screen.
     */
    private Integer raceGroupId;
    /**
     * Passed through unchanged to Mate_Frient_Page, and only on the two invite paths of the friend
     * dialog.
     */
    private String raceGroupData;
    /**
     * Serialized to JSON as the payload of each command 0 registration, so its contents at send
     * time are what the server receives.
     */
    private Player myOwnUserObject = new Player();  //当前玩家
    private JSONArray schedules = new JSONArray();   // 课程列表
    /**
     * Created in onCreate on the main thread, so the delayed refresh and load-more runnables
     * posted to it run on the UI thread.
     */
    private Handler mHandler;
    private String qimeng = "";
    private String directionStr = "";
    /**
     * Shared client from GameNettyClient.getInstance(); several methods fetch the instance again
     * before using it.
     */
    private GameNettyClient gameNettyClient;
    private ImageView gamepk_btn2;
    private ImageView gamepk_btn3;
    /**
     * Both the adapter and the list view are set only by searchFriend, each time the dialog opens.
     */
    private MyArrayAdapter mAdapter;
    private XListView tableView;
    /**
     * page is reset to 1 on refresh and raised by one on load more.
     */
    private int page=1, size=10, total=0;
    /**
     * Backing list that the adapter reads directly. Each command 16 reply replaces its contents,
     * and the whole-class invite takes its student ids from here.
     */
    private ArrayList<OnLineFriend> items = new ArrayList<>();

    /**
     * Row layout used both to construct the adapter and to inflate each new row in getView.
     */
    public static int RESOURCEID = R.layout.racing_game_byclassmates_select_item_b;

    /**
     * Reads the group id and data from the intent, binds the header views and takes the socket
     * singleton. The rank load is left to onResume and the connection to onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.racing_index__basics);
        mHandler = new Handler();
        Intent intent = getIntent();
        raceGroupId = intent.getIntExtra("raceGroupId", 0);
        raceGroupData = intent.getStringExtra("raceGroupData");
        game_image = (ImageView) findViewById(R.id.game_image);
        game_text = (TextView) findViewById(R.id.game_text);
        game_text_sub = (TextView) findViewById(R.id.game_text_sub);
        game_star = (ImageView) findViewById(R.id.game_star);
        game_duanwei = (TextView) findViewById(R.id.game_duanwei);
        gameNettyClient = GameNettyClient.getInstance();
    }

    /**
     * Each start tries to connect, so a connection closed by an earlier onDestroy is opened again
     * here.
     */
    @Override
    public void onStart() {
        super.onStart();
        initGaameNettySocket();
    }

    /**
     * Registers this player on the socket with command 0. The payload is whatever myOwnUserObject
     * holds at that moment; its fields are filled only after gameDan succeeds, which sends it again.
     */
    private void initSocketContent() {

        Request r = new Request();
        r.setCommand(0);
        gameNettyClient = GameNettyClient.getInstance();
        r.setData(JSON.toJSONString(myOwnUserObject));
        // With no connection only a toast is shown; the message is neither queued nor retried.
        if (!gameNettyClient.getConnectStatus()) {
            Toast.makeText(this, "连接失败，请重新进入竞赛圈", Toast.LENGTH_SHORT).show();
        } else {
            // The write callback only logs the outcome; a failed write is not resent.
            gameNettyClient.sendMsgToServer(JSON.toJSONString(r), new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture f) throws Exception {
                    if (f.isSuccess()) {
                        Log.d("GameNettySocket-rachidx", "Write CONNECTION successful");
                    } else {
                        Log.d("GameNettySocket-rachidx", "Write CONNECTION error");
                    }
                }
            });
        }

    }

    /**
     * 初始化长链接
     */
    private void initGaameNettySocket() {
        // The listener is set and a connect started only when the client reports it is not
        // connected. An already open connection keeps whatever listener it has.
        if (!gameNettyClient.getConnectStatus()) {
            gameNettyClient.setListener(this);
            gameNettyClient.connect();
        }
    }

    /**
     * Runs each time the screen becomes visible, so returning from a game reloads the rank and
     * stars. Exceptions are only printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            getGameDan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the shared client's connection before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        gameNettyClient.disconnect();
        super.onDestroy();
    }

    /**
     * Posts raceGroupId to "gameDan" after beginWait; every success and failure path ends with
     * didLoad. A status of 200 fills the header and star row, fills and registers the Player, and
     * binds the game buttons. Because the buttons are bound only here, a failed or non-200 load
     * leaves them without click listeners.
     */
    void getGameDan() {
        beginWait();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("raceGroupId", "" + raceGroupId);
            TwitterRestClient.post(activity, "gameDan", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("***", response.toString());
                        // Any other status shows the server's message_basics text, and nothing on
                        // screen changes.
                        if (response.getInt("status") == 200) {
                            JSONObject result = response.getJSONObject("result");
                            //主题
                            if (!result.isNull("raceGroupUrl")) {
                                // The group image is replaced only when the key has a value; a
                                // null value keeps whatever the view already shows.
                                raceGroupUrl = result.getString("raceGroupUrl");
                                ImageLoader.getInstance().displayImage(raceGroupUrl, game_image, options, null);
                            }
                            if (!result.isNull("raceGroupName")) {
                                raceGroupName = result.getString("raceGroupName");
                                game_text.setText(raceGroupName);
                            } else {
                                game_text.setText(" ");
                            }
                            if (!result.isNull("remark")) {
                                game_text_sub.setText(result.getString("remark"));
                            } else {
                                game_text_sub.setText(" ");
                            }
                            if (!result.isNull("dan")) {
                                dan = result.getString("dan");
                                game_duanwei.setText(result.getString("dan"));
                            } else {
                                game_duanwei.setText("");
                            }

                            // stars has no null check. If the key is missing, getInt throws and
                            // the outer catch skips everything below, including the button wiring,
                            // though didLoad still runs.
                            stars = result.getInt("stars");
                            // Holds how many star slots to show, chosen from the allStars band. It
                            // stays 0 when allStars is null, and then the loop below touches no
                            // slot.
                            int starNum = 0;
                            if (!result.isNull("allStars")) {
                                int i = result.getInt("allStars");
                                // Maps total stars to a level badge and a slot count. For example,
                                // allStars 10 falls in 9–13, giving the level-4 badge and 5 slots.
                                // Zero and negative values both land in the first band, which has
                                // 2 slots.
                                if (i <= 2) {
                                    //0-2分
                                    game_star.setImageResource(R.mipmap.game_level1_basics);
                                    starNum = 2;
                                } else if (i >= 3 && i <= 5) {
                                    //3-5分
                                    game_star.setImageResource(R.mipmap.game_level2_basics);
                                    starNum = 3;
                                } else if (i >= 6 && i <= 8) {
                                    //6-8分
                                    game_star.setImageResource(R.mipmap.game_level3_basics);
                                    starNum = 3;
                                } else if (i >= 9 && i <= 13) {
                                    //9-13分
                                    game_star.setImageResource(R.mipmap.game_level4_basics);
                                    starNum = 5;
                                } else if (i >= 14 && i <= 18) {
                                    //14-18分
                                    game_star.setImageResource(R.mipmap.game_level5_basics);
                                    starNum = 5;
                                } else if (i >= 19 && i <= 23) {
                                    //19--23分
                                    game_star.setImageResource(R.mipmap.game_level6_basics);
                                    starNum = 5;
                                } else if (i >= 24 && i <= 29) {
                                    //24-29分
                                    game_star.setImageResource(R.mipmap.game_level7_basics);
                                    starNum = 6;
                                } else if (i >= 30 && i <= 35) {
                                    //30--35分
                                    game_star.setImageResource(R.mipmap.game_level8_basics);
                                    starNum = 6;
                                } else if (i >= 36 && i <= 41) {
                                    //36-41分
                                    game_star.setImageResource(R.mipmap.game_level9_basics);
                                    starNum = 6;
                                } else if (i >= 42) {
                                    //42-n分
                                    game_star.setImageResource(R.mipmap.game_level10_basics);
                                    starNum = 6;
                                }


                            }
                            // Looks up each slot view by name, "star0_basics" plus j, in the given
                            // package, makes it visible and picks the filled or empty star. For
                            // example, stars 3 with starNum 5 gives slots 1–3 filled and 4–5
                            // empty.
                            for (int j = 1; j <= starNum; j++) {
                                int starID = getResources().getIdentifier("star0_basics" + j, "id", "com.tt.education");
                                ImageView index_stars_score_star_image_one = (ImageView) findViewById(starID);

                                index_stars_score_star_image_one.setVisibility(View.VISIBLE);

                                if (j != stars) {
                                    int kongID = getResources().getIdentifier("kong0" + j, "id", "com.tt.education");
                                    ImageView index_stars_score_star_image_kong = (ImageView) findViewById(kongID);
                                    index_stars_score_star_image_one.setVisibility(View.VISIBLE);
                                }
                                if (j <= stars) {

                                    index_stars_score_star_image_one.setImageResource(R.mipmap.game_star2);
                                } else {
                                    index_stars_score_star_image_one.setImageResource(R.mipmap.game_star_basics);
                                }
                            }
                            // The rank fields go in first, so they are set even if reading the
                            // user JSON below fails.
                            myOwnUserObject.setDan(dan);
                            myOwnUserObject.setRaceGroupId(raceGroupId);
                            myOwnUserObject.setStars(stars);
                            try {
                                // The id is read first. If it throws, the head image, name and
                                // school are skipped, but the catch lets the buttons still be
                                // bound.
                                myOwnUserObject.setId(user.getInt("id"));
                                if (user != null && !user.isNull("ossHead") && user.getString("ossHead") != null) {
                                    String ossHead = user.getString("ossHead");
                                    myOwnUserObject.setHeadImage(ossHead);
                                }
                                if (user.has("nickName") && !user.isNull("nickName")) {
                                    myOwnUserObject.setName(user.getString("nickName"));
                                }
                                // Only the nested school object's name is copied.
                                if (user.has("school")){
                                    String schoolName = user.getJSONObject("school").getString("name");
                                    myOwnUserObject.setSchoolName(schoolName);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The connection may have come up before this reply, so the player
                            // is registered again now that it is filled in.
                            if (gameNettyClient.getConnectStatus()) {
                                initSocketContent();
                            }

                            // Button 1 opens Mate_Frient_Page with gameby 1. It disables itself
                            // while handling the click and enables itself again at the end, since
                            // startActivity returns at once.
                            gamepk_btn1 = (ImageView) findViewById(R.id.gamepk_btn1);
                            gamepk_btn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    v.setEnabled(false);
                                    try {
                                        // All three buttons need at least 10 in the user's
                                        // pointrecord. For example, 9 shows the shortage toast and
                                        // 10 proceeds.
                                        if (user.getInt("pointrecord") < 10) {
                                            toast("您的积分不足");
                                        } else {
                                            Intent in = new Intent(activity, Mate_Frient_Page.class);
                                            in.putExtra("raceGroupId", raceGroupId);
                                            in.putExtra("dan", dan);
                                            in.putExtra("stars", stars);
                                            in.putExtra("gameby", 1);
                                            in.putExtra("raceGroupUrl", raceGroupUrl);
                                            in.putExtra("raceGroupName", raceGroupName);
                                            startActivity(in);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    v.setEnabled(true);

                                }
                            });

                            // Button 2 goes to single-player through getGoToSingPalyer, which also
                            // asks the server to deduct points.
                            gamepk_btn2 = (ImageView) findViewById(R.id.gamepk_btn2);
                            gamepk_btn2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if (user.getInt("pointrecord") < 10) {
                                            toast("您的积分不足");
                                        } else {
                                            getGoToSingPalyer();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                            // Button 3 opens the friend-picking dialog.
                            gamepk_btn3 = (ImageView) findViewById(R.id.gamepk_btn3);
                            gamepk_btn3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if (user.getInt("pointrecord") < 10) {
                                            toast("您的积分不足");
                                        } else {
                                            searchFriend();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                        } else {
                            toast(response.getString("message_basics"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached on both status branches and after any caught exception, so the wait
                    // started in getGameDan always ends on success.
                    didLoad();
                }

                // Each failure overload only ends the wait; no message is shown and the buttons
                // stay unbound.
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
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires the point deduction and launches SinglePlayerActivity at once, without waiting for the
     * deduction reply. The extras match button 1 except for singlegmaelevel 1 in place of gameby.
     */
    private void getGoToSingPalyer() {
        getTicket();
        Intent in = new Intent(activity, SinglePlayerActivity.class);
        in.putExtra("raceGroupId", raceGroupId);
        in.putExtra("dan", dan);
        in.putExtra("stars", stars);
        in.putExtra("singlegmaelevel", 1);
        in.putExtra("raceGroupUrl", raceGroupUrl);
        in.putExtra("raceGroupName", raceGroupName);
        startActivity(in);
    }

    /**
     * Posts an empty parameter map to "deductGamePoint". On status 200 it writes the returned
     * balance into user and stores it through dataApp.setUser, so later 10-point checks use the
     * new value.
     */
    private void getTicket() {
        HashMap<String, String> params = new HashMap<>();
        TwitterRestClient.post(this, "deductGamePoint", params, new JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {
                        // For example, a reply with pointrecord 8 makes every later button check
                        // show the shortage toast.
                        user.put("pointrecord", response.getInt("pointrecord"));
                        dataApp.setUser(user);
                    } else {
                        toast(response.getString("message_basics"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * The single end point for the gameDan wait, called from each of that request's callbacks.
     */
    private void didLoad() {
        endWait();
    }

    /**
     * After a one-second delay, resets page and sends command 16 again. stopRefresh is called as
     * soon as the request is written, before the reply arrives.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getOnLineList();
                tableView.stopRefresh();
            }
        }, 1000);
    }

    /**
     * Same path as refresh, but raises page first; the header stops its animation right after the
     * send.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                getOnLineList();
                tableView.stopLoadMore();
            }
        }, 1000);
    }

    /**
     * Expects the message as a JSON string parsed into Result and acts only on command 16; other
     * commands are ignored. The content is parsed into OnLineFriend objects off the UI thread,
     * then items and the adapter are changed inside runOnUiThread.
     */
    @Override
    public void onMessageResponse(Object object) {
        String m = (String) object;
        final Result r = JSON.parseObject(m, Result.class);
        if (r.getCommand() == 16) {
            final ArrayList<OnLineFriend> onLineFriendList = JSON.parseObject(r.getContent(), new TypeReference<ArrayList<OnLineFriend>>() {
            });

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // items is cleared before the checks, so a null or empty reply leaves the list
                    // empty. On null, the early return skips notifyDataSetChanged.
                    items.clear();
                    if (onLineFriendList == null) {
                        toast("没有找到哦。赶紧告诉老师吧！");
                        return;
                    }
                    if (onLineFriendList.size() > 0) {
                        for (int m = 0; m < onLineFriendList.size(); m++) {
                            items.add(onLineFriendList.get(m));
                        }
                    } else {
                        toast("没有找到哦。赶紧告诉老师吧！");
                    }
                    mAdapter.notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * A successful connect registers the player after 500 ms if the client still reports
     * connected. Other status codes are only logged.
     */
    @Override
    public void onServiceStatusConnectChanged(final int statusCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusCode == GameNettyListener.STATUS_CONNECT_SUCCESS) {
                    Log.e("GameNettySocket-rachidx", "STATUS_CONNECT_SUCCESS:");
                    if (gameNettyClient.getConnectStatus()) {
                        Handler hd4onresume = new Handler();
                        hd4onresume.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initSocketContent();
                            }
                        }, 500);
                    }
                } else {
                    Log.e("GameNettySocket-rachidx", "onServiceStatusConnectChanged:" + statusCode);
                    gameNettyClient.getConnectStatus();
                }
            }
        });
    }

    /**
     * Student ids of the ticked rows. It is replaced with a new list each time the dialog opens,
     * getView reads it to restore ticks on recycled rows, and confirm joins it.
     */
    List<Integer> addfriendList = new ArrayList<>();
    //弹窗
    private void searchFriend() {
        try {
            addfriendList = new ArrayList<>();
            final Dialog dialog = new Dialog(activity, R.style.error_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(activity).inflate(R.layout.racing_game_byclassmates_select_b, null);
            tableView = (XListView) layout.findViewById(R.id.tableView);
            mAdapter = new MyArrayAdapter(this, RESOURCEID, items);
            tableView.setAdapter(mAdapter);
            tableView.setXListViewListener(this);
            tableView.setPullLoadEnable(false);
            getOnLineList();
            TextView select_classmates2_confirm, select_classmates2_cancel, select_all_classmate_pk;
            select_classmates2_confirm = (TextView) layout.findViewById(R.id.select_classmates2_confirm);
            select_classmates2_cancel = (TextView) layout.findViewById(R.id.select_classmates2_cancel);
            select_all_classmate_pk = (TextView) layout.findViewById(R.id.select_all_classmate_pk);
            select_classmates2_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joins ids with commas and no trailing one; for example, [12, 7, 30] becomes
                    // "12,7,30".
                    String addfriend = "";
                    for(int i=0;i<addfriendList.size();i++){
                        addfriend = addfriend + String.valueOf(addfriendList.get(i));
                        if(i != addfriendList.size()-1){
                            addfriend = addfriend + ",";
                        }
                    }
                    // With nothing ticked, no screen starts and the dialog just closes.
                    if (addfriendList.size() != 0) {

                        try {
                            if (user.getInt("pointrecord") < 10) {
                                toast("您的积分不足");
                            } else {
                                // The invite path uses gameby 2 and passes the joined ids as
                                // StudentIdsStr.
                                getOldinvitationOnlineFriends();
                                Intent intent = new Intent(activity, Mate_Frient_Page.class);
                                intent.putExtra("gameby", 2);
                                intent.putExtra("raceGroupId", raceGroupId);
                                intent.putExtra("dan", dan);
                                intent.putExtra("stars", stars);
                                intent.putExtra("raceGroupUrl", raceGroupUrl);
                                intent.putExtra("raceGroupName", raceGroupName);
                                intent.putExtra("StudentIdsStr", addfriend);
                                intent.putExtra("raceGroupData", raceGroupData);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                }
            });

            select_classmates2_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //邀请全班同学PK
            select_all_classmate_pk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        String addfriend = "";
                        // Takes every row in items, whether or not it is ticked or marked as
                        // playing. For example, rows with ids 5 and 9 give "5,9"; an empty list
                        // gives "" and still launches if points allow.
                        for(int i=0;i<items.size();i++){
                            addfriend = addfriend + items.get(i).getStudentId();
                            if(i != items.size()-1){
                                addfriend = addfriend + ",";
                            }
                        }
                        try {
                            if (user.getInt("pointrecord") < 10) {
                                toast("您的积分不足");
                            } else {
                                getOldinvitationOnlineFriends();
                                Intent intent = new Intent(activity, Mate_Frient_Page.class);
                                intent.putExtra("gameby", 2);
                                intent.putExtra("raceGroupId", raceGroupId);
                                intent.putExtra("dan", dan);
                                intent.putExtra("stars", stars);
                                intent.putExtra("raceGroupUrl", raceGroupUrl);
                                intent.putExtra("raceGroupName", raceGroupName);
                                intent.putExtra("StudentIdsStr", addfriend);
                                intent.putExtra("raceGroupData", raceGroupData);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Reached whether or not the launch happened, including after the point
                        // check fails.
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The layout is attached before show, and the dialog is made cancelable by back or
            // outside touch after it appears.
            dialog.setContentView(layout);
            dialog.show();
            dialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Overrides getCount and getItem to read the outer items list, so changes there show after
     * notifyDataSetChanged.
     */
    private class MyArrayAdapter extends ArrayAdapter {
        private Context context;
        private LayoutInflater inflater;
        protected DataApplicationJichu dataApp;

        public MyArrayAdapter(Context context, int resource, ArrayList<OnLineFriend> items) {
            super(context, resource, items);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            dataApp = DataApplicationJichu.getInstance();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Reuses row views through MyViewHolder stored as the view tag. Rows whose friend is null
         * or has studentId 0 return before any binding, so a recycled view keeps the previous
         * row's content.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final MyViewHolder holder;
            if (view == null) {
                view = inflater.inflate(RESOURCEID, parent, false);
                holder = new MyViewHolder();

                holder.faceImg = (CircleImageView) view.findViewById(R.id.faceImg);//头像
                holder.firend_studentname = (TextView) view.findViewById(R.id.firend_studentname);//名字
                holder.firend_schoolname = (TextView) view.findViewById(R.id.firend_schoolname);//学校
                holder.firend_intefralname = (TextView) view.findViewById(R.id.firend_intefralname);//积分
                holder.firend_rankname = (TextView) view.findViewById(R.id.firend_rankname);//段位
                holder.choose_addfriend_box = (ImageView) view.findViewById(R.id.choose_addfriend_box);
                holder.gamepk_isplaying = (ImageView)view.findViewById(R.id.gamepk_isplaying);
                view.setTag(holder);
            } else {
                holder = (MyViewHolder) view.getTag();
            }
            try {
                final OnLineFriend info = (OnLineFriend) getItem(position);
                if (info == null || info.getStudentId() == 0) {
                    return view;
                }
                final MyViewHolder boundHolder = holder;
                // Every bind shows the box as addfriendList holds the row's id, with the tag to
                // match.
                boolean chosen = addfriendList.contains(info.getStudentId());
                holder.choose_addfriend_box.setImageResource(chosen ? R.mipmap.homework_check1_basics : R.mipmap.homework_check_basics);
                holder.choose_addfriend_box.setTag(chosen);

                // A friend with playing 1 gets a disabled tick box and the playing marker; others
                // get an enabled box and no marker.
                if( info.getPlaying() == 1){
                    holder.choose_addfriend_box.setEnabled(false);
                    holder.gamepk_isplaying.setVisibility(View.VISIBLE);
                }else{
                    holder.choose_addfriend_box.setEnabled(true);
                    holder.gamepk_isplaying.setVisibility(View.GONE);
                }

                // A new listener is set on every bind so that it captures this row's friend. The
                // tag holds the current tick state and decides whether to add or remove.
                holder.choose_addfriend_box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            //选中
                            if((Boolean) v.getTag() == true){
                                boundHolder.choose_addfriend_box.setTag(false);
                                boundHolder.choose_addfriend_box.setImageResource(R.mipmap.homework_check_basics);
                                // indexOf gives a position, so remove(int) here removes by
                                // position, not by the boxed id value.
                                addfriendList.remove(addfriendList.indexOf(info.getStudentId()));
                            }else{
                                boundHolder.choose_addfriend_box.setTag(true);
                                boundHolder.choose_addfriend_box.setImageResource(R.mipmap.homework_check1_basics);
                                addfriendList.add(info.getStudentId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                //要显示的名字
                if (!TextUtils.isEmpty(info.getName())) {
                    holder.firend_studentname.setText(info.getName());
                } else {
                    holder.firend_studentname.setText("");
                }
                //学校名字
                if (!TextUtils.isEmpty(info.getSchoolName())) {
                    holder.firend_schoolname.setText(info.getSchoolName());
                } else {
                    holder.firend_schoolname.setText("");
                }
                // 积分
                if(info.getPointRecord() != 0 ){
                    holder.firend_intefralname.setText(info.getPointRecord()+"");
                }else{
                    holder.firend_intefralname.setText("0");
                }
                //段位列表
                if (!TextUtils.isEmpty(info.getDan())) {
                    holder.firend_rankname.setText("段位：" + info.getDan());
                } else {
                    holder.firend_rankname.setText("段位：");
                }

                // 头像
                if (!TextUtils.isEmpty(info.getOssHead())) {
                    String imageUrl = info.getOssHead();
                    ImageLoader.getInstance().displayImage(imageUrl, holder.faceImg, options, null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    // ViewHolder
    static class MyViewHolder {

        CircleImageView faceImg;
        TextView firend_studentname;
        TextView firend_schoolname;
        TextView firend_intefralname;
        TextView firend_rankname;
        ImageView choose_addfriend_box;
        ImageView gamepk_isplaying;
    }

    /**
     * Sends command 16 with a fixed text payload when connected, otherwise shows the connection
     * toast. The friend list arrives later through onMessageResponse.
     */
    private void getOnLineList() {
        Request r = new Request();
        r.setCommand(16);
        gameNettyClient = GameNettyClient.getInstance();
        r.setData("在线好友申请");
        if (!gameNettyClient.getConnectStatus()) {
            Toast.makeText(this, "连接失败，请重新进入竞赛圈", Toast.LENGTH_SHORT).show();
        } else {
            gameNettyClient.sendMsgToServer(JSON.toJSONString(r), new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture f) throws Exception {
                    if (f.isSuccess()) {
                        Log.d("GameNettySocket-rachidx", "Write ONLINE_FRIENDS successful");
                    } else {
                        Log.d("GameNettySocket-rachidx", "Write ONLINE_FRIENDS error");
                    }
                }
            });
        }

    }

    private void getOldinvitationOnlineFriends() {
    }



}
