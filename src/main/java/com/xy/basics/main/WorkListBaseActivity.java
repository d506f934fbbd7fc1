/*
 * Opens a question screen when a homework entry is tapped. The tapped view's tag holds the entry
 * as JSON, and toWorkIndex or toWorkHistoryIndex uses the entry's numeric type to pick an id list
 * from its schedule, then posts that list to the server. From the returned questions, the callback
 * collects every distinct audio URL and starts downloading each one. A Message prepared in advance
 * goes to the handler only once the pending URL list has emptied, or at once when there is no
 * audio; the handler then opens the test, practice or history screen with the questions and the
 * entry in the intent. The loading indicator is shown by beginWait before parsing and cleared by
 * endWait on the failure paths and after each handler message. initHeader separately fills an
 * avatar, a name and a points label from a user JSON object.
 */
package com.xy.basics.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.Utils;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.history.HistoryIndexActivity;
import com.xy.basics.loadingutils.StatusManager;
import com.xy.basics.workjichu.TestIndexActivity;
import com.xy.basics.workjichu.WorkIndexActivityJichu;
import com.xy.player.listener.OnDownloadListener;
import com.xy.player.netWork.VoiceDownloadUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkListBaseActivity extends AppCompatActivity {

    /**
     * Reference to this activity, so the anonymous Handler, network handlers and download
     * listeners can reach it without a qualified this.
     */
    private WorkListBaseActivity activity=this;
    /**
     * Owns the loading indicator. beginWait, endWait and isWait forward to it, so its showing
     * state is the only request-in-progress flag this class reads.
     */
    private final StatusManager mStatusManager = new StatusManager();

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the activity. Messages sent from download listeners are therefore handled on that
     * thread, where starting activities and showing toasts is allowed.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 0 means a download failed, 1 means type-11 questions are ready, 2
            // means questions for other new work are ready, and 3 means history questions are
            // ready. The Bundle keys read below are the ones the request callbacks put.
            switch (msg.what){
                case 0:
                    // The toast appears only while the indicator still shows. A failure reported
                    // after the wait has already ended is therefore silent.
                    if(isWait()){
                        Toast.makeText(activity,"当前网络连接质量不佳，请检查后尝试。",Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1:
                    Utils.infoLog("点击课本1",msg.getData().toString());
                    // Test screen for type 11. submit and showScore are forced on, and
                    // busyworkType and type carry the same number because the callback fills both
                    // from the entry's type field.
                    Intent intent1 = new Intent(activity, TestIndexActivity.class);
                    intent1.putExtra("submit",true);
                    intent1.putExtra("showScore",true);
                    intent1.putExtra("questions",msg.getData().getString("questions"));
                    intent1.putExtra("busywork",msg.getData().getString("busywork"));
                    intent1.putExtra("busyworkType",msg.getData().getInt("busyworkType"));
                    intent1.putExtra("showStar",msg.getData().getString("showStar"));
                    intent1.putExtra("type",msg.getData().getInt("type"));
                    WorkListBaseActivity.this.startActivity(intent1);
                    break;
                case 2:
                    Utils.infoLog("点击课本2",msg.getData().toString());
                    // The practice screen gets only the questions array and the entry JSON. The
                    // star and type values in the bundle are not forwarded here.
                    Intent intent = new Intent(activity, WorkIndexActivityJichu.class);
                    intent.putExtra("questions",msg.getData().getString("questions"));
                    intent.putExtra("busywork",msg.getData().getString("busywork"));
                    activity.startActivity(intent);
                    break;
                case 3:
                    Utils.infoLog("点击课本3",msg.getData().toString());
                    // The history screen gets the same extras as the test screen, with submit and
                    // showScore forced on.
                    Intent intent3 = new Intent(activity, HistoryIndexActivity.class);
                    intent3.putExtra("questions",msg.getData().getString("questions"));
                    intent3.putExtra("busywork",msg.getData().getString("busywork"));
                    intent3.putExtra("busyworkType",msg.getData().getInt("busyworkType"));
                    intent3.putExtra("submit",true);
                    intent3.putExtra("showScore",true);
                    intent3.putExtra("showStar",msg.getData().getString("showStar"));
                    intent3.putExtra("type",msg.getData().getInt("type"));
                    activity.startActivity(intent3);
                    break;

            }
            // Runs after every code, including 0. One download failure therefore dismisses the
            // indicator even while other downloads are still running.
            activity.endWait();
        }
    };

    /**
     * Shows the indicator with this activity as its host. The request methods call it first,
     * before any parsing.
     */
    public void beginWait(){
        mStatusManager.showLoading(this);
    }

    /**
     * Hides the indicator that beginWait showed. The handler also calls this after each message it
     * processes.
     */
    public void endWait(){

        mStatusManager.showComplete();

    }

    /**
     * 当前是否在等待
     */
    public boolean isWait(){

        // The handler's code-0 branch uses this to decide whether a failure toast is still
        // relevant.
        return mStatusManager.isShowing();

    }

    public void showMenu(View view){

    }

    public void goHome(View view){
        // Closes this screen. The View parameter matches the signature of an XML onClick handler.
        activity.finish();
    }

    /**
     * The last toast shown through toast(), kept so that the next call can cancel it.
     */
    Toast mToast = null;

    /**
     * Cancels any toast still on screen, so rapid calls replace the text instead of queuing one
     * long toast after another.
     */
    public void toast(String text) {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mToast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * Click handler for an answered entry. The tag must be JSON with type, star, id and a schedule
     * object holding id plus the id-list field for that type. The questions come from
     * historyQuestions and open in the history screen through handler code 3.
     */
    public void toWorkHistoryIndex(View view){

        // The indicator starts before any parsing. Each early return below, and the empty-tag
        // branch, calls endWait itself.
        activity.beginWait();

        try {
            // A null or empty tag sends no request; the else branch only clears the indicator.
            if(view.getTag()!=null&&!view.getTag().toString().equals(""))
            {
                JSONObject itemVal=new JSONObject(view.getTag().toString());
                int busyworkType=itemVal.getInt("type");
                String ids="";
                String cacheType="";
                // Types 5 to 9 each read a different schedule field, and cacheType names the same
                // kind, e.g. type 6 reads textIds and uses "text". Any other type leaves ids empty
                // and ends at the no-questions toast.
                if(busyworkType==5){
                    ids=itemVal.getJSONObject("schedule").getString("sentenceIds");
                    cacheType="sentence";
                }
                else if(busyworkType==6){
                    ids=itemVal.getJSONObject("schedule").getString("textIds");
                    cacheType="text";
                }
                else if(busyworkType==7){
                    ids=itemVal.getJSONObject("schedule").getString("selfAssemblingIds");
                    cacheType="selfAssembling";
                }
                else if(busyworkType==8){
                    ids=itemVal.getJSONObject("schedule").getString("aWordIds");
                    cacheType="aWord";
                }
                else if(busyworkType==9){
                    ids=itemVal.getJSONObject("schedule").getString("subjectIds");
                    cacheType="subject";
                }
                // A blank id list, which includes an unmatched type, shows the no-questions toast
                // and clears the indicator without contacting the server.
                if(ids==null||ids.trim().equals(""))
                {
                    toast("没有题目");
                    activity.endWait();
                    return;
                }

                HashMap<String, String> parms = new HashMap<String, String>();
                parms.put("ids", ids);
                // Kind plus schedule id, e.g. type 6 with schedule id 42 sends "text_42". A
                // schedule without a numeric id throws here, and the outer catch handles it.
                parms.put("cacheType", cacheType+"_"+itemVal.getJSONObject("schedule").getInt("id"));

                // The three onFailure overloads cover JSON object, JSON array and plain string
                // error bodies. Each one shows the network message and clears the indicator.
                TwitterRestClient.post(activity, "historyQuestions", parms, new JsonHttpResponseHandler2() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            Log.e("----", response.toString());
                            // Success is judged by the status field in the body, not by the HTTP
                            // code. Any other value toasts the server's message_basics text.
                            if (response.getInt("status")==200)
                            {
                                String questions = response.getJSONArray("result").toString();
                                // Built now but sent later, either when the downloads finish or at
                                // once if there is no audio. It is final so the download listeners
                                // can send it.
                                final Message msg = new Message();
                                msg.what=3;
                                Bundle bundle = new Bundle();
                                bundle.putString("questions", questions);
                                // The whole entry travels as its JSON string, so the next screen
                                // can read any field it needs.
                                bundle.putString("busywork", itemVal.toString());
                                bundle.putInt("busyworkType", busyworkType);
                                bundle.putString("showStar", itemVal.getString("star"));
                                bundle.putInt("type", itemVal.getInt("type"));
                                msg.setData(bundle);

                                // Parses the serialized result array again to walk each question
                                // object.
                                JSONArray eList=new JSONArray(questions);

                                // Distinct audio URLs still waiting for download. The indexOf
                                // checks skip repeats, so questions with title A and answer B,
                                // then title A and answer C, yield [A, B, C], and A is fetched
                                // once.
                                final ArrayList<String> reserveArr = new ArrayList<>();

                                for(int m1=0;m1<eList.length();m1++){
                                    try {
                                        JSONObject iteml=eList.getJSONObject(m1);

                                        // A question without soundTitle, or with a JSON null
                                        // value, only skips that URL.
                                        if(!iteml.isNull("soundTitle"))//声音
                                        {
                                            if (reserveArr.indexOf(iteml.getJSONObject("soundTitle").getString("oss")) == -1) {
                                                reserveArr.add(iteml.getJSONObject("soundTitle").getString("oss"));
                                            }
                                        }

                                        // get throws JSONException when the soundAnswer key is
                                        // absent. Control then jumps to the catch below, while any
                                        // soundTitle URL of that question has already been added.
                                        // isNull skips an answer that is present but JSON null.
                                        if(iteml.get("soundAnswer")!=null&&!iteml.isNull("soundAnswer")) {
                                            if (reserveArr.indexOf(iteml.getJSONObject("soundAnswer").getString("oss")) == -1) {
                                                reserveArr.add(iteml.getJSONObject("soundAnswer").getString("oss"));
                                            }
                                        }

                                    }
                                    catch (Exception ex){
                                        ex.printStackTrace();

                                        WorkListBaseActivity.this.endWait();
                                    }

                                }
                                if (reserveArr.size() > 0) {
                                    try {
                                        int id = itemVal.getInt("id");
                                        // Makes a per-entry folder under external storage named
                                        // after the entry id, e.g. id 7 gives
                                        // zuoyebao/busyworkId7/. An error here is only logged, and
                                        // the downloads below still start.
                                        String path = Environment
                                                .getExternalStorageDirectory() + "/zuoyebao/";
                                        path = path + "busyworkId" + id + "/";
                                        File file = new File(path);
                                        if (!file.exists()) {
                                            file.mkdirs();
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();

                                    }
                                    // Starts one download per distinct URL through the object
                                    // returned by VoiceDownloadUtil.instance().
                                    for (final String url : reserveArr) {
                                        VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {

                                            @Override
                                            public void onDownloading(int progress,String url) {
                                                if(progress==100){
                                                    Log.e("onDownloading",url+"   "+progress+"%");
                                                    reserveArr.remove(url);
                                                    if(reserveArr.size()==0){
                                                        handler.sendMessage(msg);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onDownloadSuccess(File file) {
                                            }

                                            @Override
                                            public void onDownloadFailed(Exception e) {
                                                // Sends code 0 instead of msg. The failed URL is not
                                                // removed from the list, so this URL cannot complete
                                                // the list-emptied path. The handler shows the
                                                // network toast if still waiting and then clears the
                                                // indicator.
                                                Message msg = new Message();
                                                msg.what = 0;
                                                handler.sendMessage(msg);
                                                Log.e("onDownloadFailed",url+"加载失败");

                                            }

                                        });
                                    }
                                    // The handler ends the wait once the downloads report.
                                    return;
                                } else {
                                    // No question has audio, so the screen opens immediately and
                                    // the handler clears the indicator.
                                    handler.sendMessage(msg);
                                }
                            }
                            else
                            {
                                activity.toast(response.getString("message_basics"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Runs once the response is handled, unless downloads were started
                        // above.
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONArray errorResponse) {
                        activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                        activity.endWait();
                    }
                });

            }
            else {
                activity.endWait();
            }
        }
        catch (Exception ex){
            // A tag that is not JSON, or that lacks type, schedule or the type's id field, is
            // caught here and logged.
            ex.printStackTrace();

        }
    }

    /**
     * Click handler for new work, using the same tag layout and audio caching as
     * toWorkHistoryIndex but always posting to questions. Type 11 opens the test screen through
     * code 1. Types 5 to 9 open the practice screen through code 2.
     */
    public void toWorkIndex(View view){

        activity.beginWait();

        try {
            // As in the history flow, a null or empty tag only clears the indicator.
            if(view.getTag()!=null&&!view.getTag().toString().equals(""))
            {
                JSONObject itemVal=new JSONObject(view.getTag().toString());
                int busyworkType=itemVal.getInt("type");
                String ids="";
                String cacheType="";
                if(busyworkType==5){
                    ids=itemVal.getJSONObject("schedule").getString("sentenceIds");
                    cacheType="sentence";
                }
                else if(busyworkType==6){
                    ids=itemVal.getJSONObject("schedule").getString("textIds");
                    cacheType="text";
                }
                else if(busyworkType==7){
                    ids=itemVal.getJSONObject("schedule").getString("selfAssemblingIds");
                    cacheType="selfAssembling";
                }
                else if(busyworkType==8){
                    ids=itemVal.getJSONObject("schedule").getString("aWordIds");
                    cacheType="aWord";
                }
                else if(busyworkType==9){
                    ids=itemVal.getJSONObject("schedule").getString("subjectIds");
                    cacheType="subject";
                }
                else if(busyworkType==11) {
                    ids = itemVal.getJSONObject("schedule").getString("sentenceIds");
                    cacheType = "test";
                }
                // An unmatched type such as 10 leaves ids empty and stops here with the
                // no-questions toast.
                if(ids==null||ids.trim().equals(""))
                {
                    toast("没有题目");
                    activity.endWait();
                    return;
                }
                // The two branches send the same parameters to the same endpoint and cache audio
                // the same way. They differ in the Message code, and therefore in the screen that
                // opens.
                if(busyworkType==11){
                    HashMap<String, String> parms = new HashMap<String, String>();
                    parms.put("ids", ids);
                    parms.put("cacheType", cacheType+"_"+itemVal.getJSONObject("schedule").getInt("id"));

                    // Type-11 request. On success, the prepared message carries code 1.
                    TwitterRestClient.post(activity, "questions", parms, new JsonHttpResponseHandler2() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                Log.e("----", response.toString());
                                Utils.infoLog("点击课本获取题接口0", response.toString());
                                // Only a body status of 200 proceeds. Other values toast
                                // message_basics and fall through to endWait.
                                if (response.getInt("status")==200)
                                {
                                    String questions = response.getJSONArray("result").toString();
                                    final Message msg = new Message();
                                    // Code 1 opens the test screen with submit and showScore
                                    // forced on.
                                    msg.what=1;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("questions", questions);
                                    bundle.putString("busywork", itemVal.toString());
                                    bundle.putInt("busyworkType", busyworkType);
                                    bundle.putString("showStar", itemVal.getString("star"));
                                    bundle.putInt("type", itemVal.getInt("type"));
                                    msg.setData(bundle);

                                    JSONArray eList=new JSONArray(questions);

                                    // Same distinct-URL collection as the history flow: a repeated
                                    // title or answer file is kept once.
                                    final ArrayList<String> reserveArr = new ArrayList<>();

                                    for(int m1=0;m1<eList.length();m1++){
                                        try {
                                            JSONObject iteml=eList.getJSONObject(m1);

                                            if(!iteml.isNull("soundTitle"))//声音
                                            {
                                                if (reserveArr.indexOf(iteml.getJSONObject("soundTitle").getString("oss")) == -1) {
                                                    reserveArr.add(iteml.getJSONObject("soundTitle").getString("oss"));
                                                }
                                            }

                                            // A missing soundAnswer key throws into the catch
                                            // below, and the question's soundTitle URL is kept if
                                            // it was already added.
                                            if(iteml.get("soundAnswer")!=null&&!iteml.isNull("soundAnswer")) {
                                                if (reserveArr.indexOf(iteml.getJSONObject("soundAnswer").getString("oss")) == -1) {
                                                    reserveArr.add(iteml.getJSONObject("soundAnswer").getString("oss"));
                                                }
                                            }

                                        }
                                        catch (Exception ex){
                                            ex.printStackTrace();

                                            WorkListBaseActivity.this.endWait();
                                        }

                                    }
                                    if (reserveArr.size() > 0) {
                                        try {
                                            // Per-entry audio folder, keyed by the entry id rather
                                            // than by the schedule id used in cacheType.
                                            int id = itemVal.getInt("id");
                                            String path = Environment
                                                    .getExternalStorageDirectory() + "/zuoyebao/";
                                            path = path + "busyworkId" + id + "/";
                                            File file = new File(path);
                                            if (!file.exists()) {
                                                file.mkdirs();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();

                                        }
                                        for (final String url : reserveArr) {
                                            VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {

                                                @Override
                                                public void onDownloading(int progress,String url) {
                                                    // Removes the URL reported by the downloader. When
                                                    // the list empties, the prepared code-1 message is
                                                    // sent.
                                                    if(progress==100){
                                                        Log.e("onDownloading",url+"   "+progress+"%");
                                                        reserveArr.remove(url);
                                                        if(reserveArr.size()==0){
                                                            handler.sendMessage(msg);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onDownloadSuccess(File file) {
                                                }

                                                @Override
                                                public void onDownloadFailed(Exception e) {
                                                    // A failure sends code 0, so the test screen does
                                                    // not open through this URL. The handler decides
                                                    // whether to toast.
                                                    Message msg = new Message();
                                                    msg.what = 0;
                                                    handler.sendMessage(msg);
                                                    Log.e("onDownloadFailed",url+"加载失败");

                                                }

                                            });
                                        }
                                        // The handler ends the wait once the downloads report.
                                        return;
                                    } else {
                                        // No audio was found, so the test screen opens at once.
                                        handler.sendMessage(msg);
                                    }
                                }
                                else
                                {
                                    activity.toast(response.getString("message_basics"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // A bad question array or a missing star field ends up here. The
                                // indicator is cleared and no screen opens.
                                activity.endWait();
                            }
                            activity.endWait();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONObject errorResponse) {
                            activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                            activity.endWait();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONArray errorResponse) {
                            activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                            activity.endWait();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                            activity.endWait();
                        }
                    });
                }
                else {
                    // Types 5 to 9 use the same parameter layout as type 11 under their own
                    // cacheType.
                    HashMap<String, String> parms = new HashMap<String, String>();
                    parms.put("ids", ids);
                    parms.put("cacheType", cacheType+"_"+itemVal.getJSONObject("schedule").getInt("id"));
                    // Logs the values sent, e.g. ids and "sentence_42" for type 5 on schedule 42.
                    Log.i("点击课本获取题接口1传值ids",ids);
                    Log.i("点击课本获取题接口1传值cacheType",cacheType+"_"+itemVal.getJSONObject("schedule").getInt("id"));

                    TwitterRestClient.post(activity, "questions", parms, new JsonHttpResponseHandler2() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                Log.e("----", response.toString());
                                Utils.infoLog("点击课本获取题接口1", response.toString());
                                if (response.getInt("status")==200)
                                {
                                    String questions = response.getJSONArray("result").toString();
                                    final Message msg = new Message();
                                    // Code 2 opens the practice screen, which reads only questions
                                    // and busywork from this bundle.
                                    msg.what=2;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("questions", questions);
                                    bundle.putString("busywork", itemVal.toString());
                                    bundle.putInt("busyworkType", busyworkType);
                                    bundle.putString("showStar", itemVal.getString("star"));
                                    bundle.putInt("type", itemVal.getInt("type"));
                                    msg.setData(bundle);

                                    JSONArray eList=new JSONArray(questions);

                                    final ArrayList<String> reserveArr = new ArrayList<>();

                                    // Each question may add up to two audio URLs, its title sound
                                    // and its answer sound, if they are not already listed.
                                    for(int m1=0;m1<eList.length();m1++){
                                        try {
                                            JSONObject iteml=eList.getJSONObject(m1);

                                            if(!iteml.isNull("soundTitle"))//声音
                                            {
                                                if (reserveArr.indexOf(iteml.getJSONObject("soundTitle").getString("oss")) == -1) {
                                                    reserveArr.add(iteml.getJSONObject("soundTitle").getString("oss"));
                                                }
                                            }

                                            // As above, an absent soundAnswer key throws and skips
                                            // the rest of that question. A JSON null is skipped
                                            // quietly.
                                            if(iteml.get("soundAnswer")!=null&&!iteml.isNull("soundAnswer")) {
                                                if (reserveArr.indexOf(iteml.getJSONObject("soundAnswer").getString("oss")) == -1) {
                                                    reserveArr.add(iteml.getJSONObject("soundAnswer").getString("oss"));
                                                }
                                            }

                                        }
                                        catch (Exception ex){
                                            ex.printStackTrace();

                                            WorkListBaseActivity.this.endWait();
                                        }

                                    }
                                    if (reserveArr.size() > 0) {
                                        try {
                                            // Folder named by the entry id. Its creation does not
                                            // gate the downloads.
                                            int id = itemVal.getInt("id");
                                            String path = Environment
                                                    .getExternalStorageDirectory() + "/zuoyebao/";
                                            path = path + "busyworkId" + id + "/";
                                            File file = new File(path);
                                            if (!file.exists()) {
                                                file.mkdirs();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();

                                        }
                                        for (final String url : reserveArr) {
                                            VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {

                                                @Override
                                                public void onDownloading(int progress,String url) {
                                                    // Intermediate progress values are ignored. Only a
                                                    // report of 100 counts a URL as done.
                                                    if(progress==100){
                                                        Log.e("onDownloading",url+"   "+progress+"%");
                                                        reserveArr.remove(url);
                                                        if(reserveArr.size()==0){
                                                            handler.sendMessage(msg);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onDownloadSuccess(File file) {
                                                }

                                                @Override
                                                public void onDownloadFailed(Exception e) {
                                                    // Sends code 0 instead of the prepared code-2
                                                    // message, so the practice screen does not open
                                                    // through this URL.
                                                    Message msg = new Message();
                                                    msg.what = 0;
                                                    handler.sendMessage(msg);
                                                    Log.e("onDownloadFailed",url+"加载失败");

                                                }

                                            });
                                        }
                                        // The handler ends the wait once the downloads report.
                                        return;
                                    } else {
                                        // No audio was found, so the practice screen opens
                                        // immediately.
                                        handler.sendMessage(msg);
                                    }
                                }
                                else
                                {
                                    activity.toast(response.getString("message_basics"));
                                }
                                activity.endWait();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                activity.endWait();
                            }
                            activity.endWait();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONObject errorResponse) {
                            activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                            activity.endWait();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONArray errorResponse) {
                            activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                            activity.endWait();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                            activity.endWait();
                        }
                    });
                }
            }
            else {
                activity.endWait();
            }
        }
        catch (Exception ex){
            // Any JSON error raised before the request is sent lands here, such as a non-JSON tag
            // or a missing schedule id. The indicator is cleared and a no-questions toast is
            // shown.
            ex.printStackTrace();
            activity.endWait();
            toast("暂无题目");
        }
    }

    /**
     * Fills the header views found inside parentView from a user JSON object. findViewById returns
     * null for an id missing from that layout, so each view is optional and is skipped when
     * absent.
     */
    public void initHeader(View parentView,JSONObject obj){
        // Universal Image Loader options: cache the avatar in memory and on disk, and apply the
        // image's EXIF orientation.
        DisplayImageOptions options1 = new DisplayImageOptions.Builder().cacheInMemory(true)//内存缓存
                .cacheOnDisk(true)//sd缓存
                .considerExifParams(true).build();

        CircleImageView faceImg=(CircleImageView)parentView.findViewById(R.id.faceImg);
        TextView lb1=(TextView)parentView.findViewById(R.id.nameLab);
        TextView lb2=(TextView)parentView.findViewById(R.id.pointrecordLab);

        try {
            if(faceImg!=null){
                String imgUrl="";
                // A missing or JSON-null ossHead shows the bundled default head image instead of
                // loading a URL.
                if(obj.has("ossHead")&&!obj.isNull("ossHead")){
                    imgUrl =obj.getString("ossHead");
                    ImageLoader.getInstance().displayImage(imgUrl,faceImg, options1, null);
                }else{
                    faceImg.setImageResource(R.mipmap.head_basics);
                }

            }

            if(lb1!=null){
                // A missing or null nickName clears the label, so no earlier text stays on screen.
                if(obj.has("nickName")&&!obj.isNull("nickName")){
                    lb1.setText(obj.getString("nickName"));
                }
                else {
                    lb1.setText("");
                }

            }

            if(lb2!=null){
                // Only the key's presence is checked. A JSON null or a non-numeric value makes
                // getInt throw, and the catch then leaves the label unchanged. Android's getInt
                // accepts a numeric string such as "12" and shows 12.
                if(obj.has("pointrecord")){
                    lb2.setText(String.valueOf(obj.getInt("pointrecord")));
                }
                else{
                    lb2.setText("");
                }

            }
        } catch (JSONException e) {
            // Only logged. The avatar and name set before the exception keep their new values.
            e.printStackTrace();
        }
    }
}
