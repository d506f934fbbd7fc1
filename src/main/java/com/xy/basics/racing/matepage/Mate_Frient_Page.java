/*
 * Finds a rival for an online match. onCreate builds this player from the extras and the logged-in
 * user and registers for ClientHandler's broadcast. It then reconnects and, 500 ms later, sends
 * the match request while waitRunnable counts seconds on screen. The first command-3 broadcast
 * goes to toMatch, which sets matched, clears everything queued on the handler, and opens
 * Question_Game_Page with both players as JSON. Every exit goes through onDestroy, which
 * unregisters the receiver and, if no match was made, sends command 6.
 */
package com.xy.basics.racing.matepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.GameNettySocket.GameNettyClient;
import com.xy.basics.R;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.handler.ClientHandler;
import com.xy.basics.racing.model.Player;
import com.xy.basics.racing.model.Request;
import com.xy.basics.racing.questionpage.Question_Game_Page;
import com.xy.zuoyebao.annex.CircleImageView;

/**
 * Finds an opponent for an online match: joins the game server's match pool of the race group
 * (gameby 1: command 1 with this player) or invites the chosen classmates (gameby 2: command 2
 * with {player, studentIds}); the server answers command 3 with the rival (a Player with the
 * room id), and the match opens. Leaving, or a minute without a rival, leaves the pool (command 6).
 */
public class Mate_Frient_Page extends ParentJichuActivity {
    private static final String TAG = "GameNettySocket-mate";
    /**
     * Upper bound of the wait counter, which waitRunnable raises once a second.
     */
    private static final int MATE_SECONDS = 60;
    /**
     * The delayed request and the countdown share this handler, so one
     * removeCallbacksAndMessages(null) cancels both.
     */
    private final Handler handler = new Handler();
    private final Player myOwnUserObject = new Player();
    private TextView mateStatusLab;
    private int gameby;
    /**
     * Shown, then incremented: the screen reads 0s through 59s, and the run where waited has
     * reached 60 gives up and finishes.
     */
    private int waited = 0;
    /**
     * Ignores any later command-3 broadcast and tells onDestroy not to send the leave request.
     */
    private boolean matched = false;
    private BroadcastReceiver mateReceiver;
    private final Runnable waitRunnable = new Runnable() {
        @Override
        public void run() {
            if (waited >= MATE_SECONDS) {
                toast("暂时没有匹配到对手，请稍后再来");
                finish();
                return;
            }
            mateStatusLab.setText("正在匹配对手…" + waited + "s");
            waited++;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.racing_mate_basics);
        mateStatusLab = findViewById(R.id.mateStatusLab);
        Intent intent = getIntent();
        // Without the extra, the screen joins the match pool (1) rather than inviting classmates.
        gameby = intent.getIntExtra("gameby", 1);
        myOwnUserObject.setRaceGroupId(intent.getIntExtra("raceGroupId", 0));
        myOwnUserObject.setDan(intent.getStringExtra("dan"));
        myOwnUserObject.setStars(intent.getIntExtra("stars", 0));
        // getInt throws when the user has no "id", which skips the remaining fields; the screen
        // still goes on with what was set.
        try {
            myOwnUserObject.setId(user.getInt("id"));
            myOwnUserObject.setName(user.optString("nickName"));
            myOwnUserObject.setHeadImage(user.optString("ossHead"));
            if (user.has("school")) myOwnUserObject.setSchoolName(user.getJSONObject("school").optString("name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.nameLab)).setText(myOwnUserObject.getName());
        CircleImageView faceImg = findViewById(R.id.faceImg);
        if (myOwnUserObject.getHeadImage() != null && myOwnUserObject.getHeadImage().length() > 0) {
            ImageLoader.getInstance().displayImage(myOwnUserObject.getHeadImage(), faceImg, options, null);
        } else {
            faceImg.setImageResource(R.mipmap.head_basics);
        }
        mateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Other commands arriving on the same action are ignored here.
                if (intent.getIntExtra("command", 0) == 3 && !matched) {
                    toMatch(intent.getStringExtra("content"));
                }
            }
        };
        IntentFilter filter = new IntentFilter(ClientHandler.ACTION);
        // The exported flag exists from API 33 on; ClientHandler aims its intent at this package,
        // so a non-exported receiver still gets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mateReceiver, filter);
        }
        GameNettyClient client = GameNettyClient.getInstance();
        client.reconnect();
        // the request goes out once the connection (kept from the racing hub, or made now) is up
        handler.postDelayed(this::sendMateRequest, 500);
        // The countdown starts at once, before the request is sent.
        handler.post(waitRunnable);
    }

    private void sendMateRequest() {
        Request request = new Request();
        if (gameby == 2) {
            JSONObject data = new JSONObject();
            data.put("player", myOwnUserObject);
            data.put("studentIds", getIntent().getStringExtra("StudentIdsStr"));
            request.setCommand(2);
            request.setData(data.toJSONString());
        } else {
            request.setCommand(1);
            request.setData(JSON.toJSONString(myOwnUserObject));
        }
        // If the message cannot be sent, the screen closes, and onDestroy still tries to send
        // command 6.
        if (!GameNettyClient.getInstance().sendMsgToServer(JSON.toJSONString(request),
                future -> Log.d(TAG, "Write MATE " + future.isSuccess()))) {
            toast("连接失败，请重新进入竞赛圈");
            finish();
        }
    }

    private void toMatch(String rivalJson) {
        Player rival = JSON.parseObject(rivalJson, Player.class);
        // Content that does not parse to a Player leaves the screen waiting.
        if (rival == null) return;
        matched = true;
        handler.removeCallbacksAndMessages(null);
        // Copying the server's room id onto this player means both objects passed to the match
        // carry the same room.
        myOwnUserObject.setRoomId(rival.getRoomId());
        Intent intent = new Intent(this, Question_Game_Page.class);
        intent.putExtra("gameby", gameby);
        intent.putExtra("myOwnUserObject", JSON.toJSONString(myOwnUserObject));
        intent.putExtra("myFrientUserObject", JSON.toJSONString(rival));
        intent.putExtra("raceGroupUrl", getIntent().getStringExtra("raceGroupUrl"));
        intent.putExtra("raceGroupName", getIntent().getStringExtra("raceGroupName"));
        startActivity(intent);
        finish();
    }

    /**
     * Just finishes; leaving the pool happens in onDestroy.
     */
    public void cancelMate(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing callbacks first keeps waitRunnable and the delayed request from running on a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(mateReceiver);
        if (!matched) {
            Request request = new Request();
            request.setCommand(6);
            request.setData(JSON.toJSONString(myOwnUserObject));
            GameNettyClient.getInstance().sendMsgToServer(JSON.toJSONString(request),
                    future -> Log.d(TAG, "Write EXIT_MATE_POOL " + future.isSuccess()));
        }
        super.onDestroy();
    }
}
