/*
 * Shows the user's notices as a paged list in an XListView and routes taps and deletes to the
 * server or to detail screens. getList posts the current page and size to the "notice" endpoint.
 * On success it replaces the list (page 1) or appends to it, switches load-more on or off, and
 * calls didLoad to stop the indicators and the wait. Pull-to-refresh, resume, joining a class and
 * deleting all set page back to 1 before calling getList, while load-more advances page. The
 * fields page, loadedPage, total and items are shared by these callbacks, the row adapter and the
 * click handler.
 */
package com.xy.basics.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialog;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.list.XList.XListView;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;
import com.xy.basics.main.ParentFragment;
import com.xy.zuoyebao.message.MakeupActivity;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the list in onCreateView as its listener, so XListView calls onRefresh and
 * onLoadMore here.
 */
public class MassageFragment extends ParentFragment implements XListView.IXListViewListener{

    /**
     * Reads the outer items list directly, so calling notifyDataSetChanged after items changes is
     * what redraws the rows.
     */
    private MyArrayAdapter mAdapter;
    private XListView tableView;
    /**
     * Created on the main thread in onCreateView; refresh and load-more post their work through
     * it.
     */
    private Handler mHandler;
    /**
     * Page number sent with the next request; onLoadMore raises it by one, and a failed load-more
     * lowers it back to loadedPage.
     */
    private int page=1;
    private int loadedPage=1; // the last page the list shows; a failed load-more goes back to it
    /**
     * Rows asked for per request, sent as the "size" parameter.
     */
    private int size=20;
    /**
     * Server-reported count of all notices; it is replaced on every successful page and compared
     * with items.size() to decide whether load-more stays on.
     */
    private int total=0;
    /**
     * Rows in server order; page 1 replaces the contents and later pages append, and both the
     * adapter and the click handler index into it.
     */
    private ArrayList<JSONObject> items = new ArrayList<JSONObject>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_basics, container, false);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity) this.getActivity();
        user=activity.dataApp.getUser_2();
        tableView = (XListView)view.findViewById(R.id.tableView);
        mHandler = new Handler();
        // MESSAGE is only the resource ArrayAdapter would use; the overridden getView inflates its
        // own layout per row.
        mAdapter = new MyArrayAdapter(activity, MESSAGE);
        tableView.setAdapter(mAdapter);
        tableView.setXListViewListener(this);
        tableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as the list's header row, so position p maps to
                // items[p-1]: position 1 is items[0]. Positions past items.size(), such as a
                // footer, are ignored.
                if(position>0 && position<=items.size()){
                    try{
                        JSONObject item=items.get(position-1);
                        // The notice's type id picks the action; a missing "type" or "id" throws
                        // JSONException, caught below, and the tap does nothing.
                        int typeId=item.getJSONObject("type").getInt("id");
                        if(typeId==4){
                            // The whole notice travels as a JSON string under "dic" for the opened
                            // screen to parse.
                            Intent intent = new Intent(activity, MakeupActivity.class);
                            intent.putExtra("dic", item.toString());
                            startActivity(intent);
                        }else if(typeId==5){
                            //补课回复不做处理
                        }else if(typeId==6){
                            // Only status 0 offers the join dialog; for other statuses a tap on
                            // this row does nothing.
                            if(item.getInt("status")==0){
                                //可以加入班级
                                final String[] ss=item.getString("content").split("☆");
                                // Copied into a final local so the dialog's listener can send it
                                // after this method returns.
                                final String noticeId=item.getString("id");
                                new CustomDialog.Builder(activity)
                                        .setMessage("确定同意进入"+ss[0]+"班吗？")
                                        .setPositiveButton("是", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try{
                                                    HashMap<String, String> map = new HashMap<String, String>();
                                                    map.put("id",noticeId);
                                                    // Posts the notice id to agreeToEnterClass; on
                                                    // status 200 the list reloads from page 1 so the row
                                                    // shows its new status.
                                                    TwitterRestClient.post(activity, "agreeToEnterClass", map, new JsonHttpResponseHandler2() {
                                                        @Override
                                                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                                            try {
                                                                int status = response.getInt("status");
                                                                if (status == 200) {
                                                                    page=1;
                                                                    getList();
                                                                } else {
                                                                    Toast.makeText(activity, response.getString("message_basics"), Toast.LENGTH_LONG).show();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                            }
                                        })
                                        .setNegativeButton("否")
                                        .createTwoButtonDialog().show();
                            }
                        }else if(typeId==7){
                            // Type 7 notices open MessageHelpInfoActivity with the notice JSON.
                            Intent intent = new Intent(activity, MessageHelpInfoActivity.class);
                            intent.putExtra("dic", item.toString());
                            startActivity(intent);
                        }else{
                            // Every other type, including unknown ids, opens MessageInfoActivity,
                            // which reads the "dic" extra.
                            Intent intent = new Intent(activity, MessageInfoActivity.class);
                            intent.putExtra("dic", item.toString());
                            startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Reloads page 1 each time the fragment resumes, so returning from a detail screen shows
        // updated read and join states.
        super.onResume();
        page=1;
        this.getList();
    }

    private void getList(){
        //查询列表
        final int reqPage = page;
        activity.beginWait();
        try{
            HashMap<String,String> map = new HashMap<String,String>();
            // Both parameters are sent as decimal strings, e.g. page 2 and size 20 become "2" and
            // "20".
            map.put("page",""+page);
            map.put("size", "" + size);
            TwitterRestClient.post(activity, "notice", map, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // A reply overtaken by a later refresh or load-more is dropped; the later
                    // request's reply ends the loading.
                    if (reqPage != page) return;
                    try {
                        int status = response.getInt("status");
                        if (status == 200) {
                            JSONArray arr = response.getJSONArray("result");
                            // Refresh replies clear the old rows first, so page 1 replaces the
                            // list while later pages add to the end.
                            if (page == 1) {
                                items.clear();
                            }
                            if (arr.length() > 0) {
                                for (int i = 0; i < arr.length(); i++) {
                                    items.add(arr.getJSONObject(i));
                                }
                            }
                            total = response.getInt("total");
                            // Set only after a successful page, so it is always the highest page
                            // whose rows are in items.
                            loadedPage = page;
                            // Load-more turns off once the loaded count reaches total or a page
                            // comes back empty. For example, with total 45 and size 20 it stays on
                            // after pages 1 and 2 (40 rows) and goes off after page 3 (45 rows).
                            if (items.size() >= total || arr.length() == 0) {
                                tableView.setPullLoadEnable(false);
                            } else {
                                tableView.setPullLoadEnable(true);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Rolls back only a failed load-more. For example, with loadedPage 2 a
                            // failed request for page 3 sets page to 2, so the next load-more asks
                            // for page 3 again. A failed refresh leaves page at 1, since 1 is
                            // never above loadedPage.
                            if (page > loadedPage) page = loadedPage;
                            Toast.makeText(activity, response.getString("message_basics"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after both the 200 and non-200 branches, so each current reply ends
                    // the loading exactly once.
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    // Network or parse failure: the same load-more rollback as a non-200 reply,
                    // then the loading ends.
                    if (page > loadedPage) page = loadedPage;
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
                    if (page > loadedPage) page = loadedPage;
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (page > loadedPage) page = loadedPage;
                    didLoad();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops both the header and footer indicators, since either a refresh or a load-more may have
     * started the request, stamps the refresh time with the current clock, and ends the wait that
     * getList began.
     */
    private void didLoad() {
        tableView.stopRefresh();
        tableView.stopLoadMore();
        // A new formatter each call, producing text such as "2000-01-31 09:05:00" from the
        // pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tableView.setRefreshTime(format.format(new Date(System.currentTimeMillis())));
        activity.endWait();
    }

    @Override
    public void onRefresh() {
        // The change to page and the request run inside the posted runnable, 2 ms later, on the
        // handler's main-thread queue.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                getList();
            }
        }, 2);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advances before the request; if it fails, getList's failure paths lower page
                // back to loadedPage.
                page++;
                getList();
            }
        }, 2);
    }

    /**
     * Row layouts per notice kind: HELP for type 7, JOIN for type 6, MAKEUP for type 4,
     * MAKEUPCOMPLETE for type 5, FACE for other notices with a faceImg, and MESSAGE for the rest.
     */
    public static int HELP=R.layout.message_help_basics;
    public static int JOIN=R.layout.message_join_basics;
    public static int MESSAGE=R.layout.message_message_basics;
    public static int FACE=R.layout.message_face_basics;
    public static int MAKEUP =R.layout.message_makeup_basics;
    public static int MAKEUPCOMPLETE=R.layout.message_makeupcomplete_basics;
    /**
     * Count and items come from the outer items list rather than ArrayAdapter's own storage, so
     * rows added through ArrayAdapter's add methods would not be shown.
     */
    private class MyArrayAdapter extends ArrayAdapter {
        private LayoutInflater inflater;
        protected DataApplicationJichu dataApp;
        private Context context;
        public MyArrayAdapter(Context context, int resource) {
            super(context, resource);
            this.context=context;
            inflater= LayoutInflater.from(context);
            dataApp=DataApplicationJichu.getInstance();
        }

        @Override
        public int getCount() {
            // Matches items exactly, so positions here run from 0 to items.size()-1 with no header
            // offset.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row index doubles as the id.
            return position;
        }

        /**
         * 按消息类型选择布局并绑定数据，每次都重新生成view。
         */
        @Override
        public View getView(int positin, View convertView, ViewGroup parent) {
            View view=convertView;
            JSONObject item= (JSONObject) getItem(positin);
            try {
                // The type id picks the branch and layout; a JSON error on this line leaves view
                // as the convertView passed in.
                int typeId=item.getJSONObject("type").getInt("id");
                Log.e("***",typeId+"");
                // A new holder for each inflated row, filled only with the views that row's layout
                // uses.
                MyHolder holder = new MyHolder();
                //补课
                if(typeId==4){
                    view= inflater.inflate(MAKEUP, parent, false);
                    holder.readedImg=(CircleImageView)view.findViewById(R.id.readedImg);
                    holder.contentLab=(TextView)view.findViewById(R.id.contentLab);
                    // Status 0 shows the readedImg marker and any other status hides it; every
                    // branch below applies this same rule.
                    if(item.getInt("status")==0){
                        holder.readedImg.setVisibility(View.VISIBLE);
                    }else{
                        holder.readedImg.setVisibility(View.GONE);
                    }
                    // Type 4 rows show the current user's nickName rather than a field of the
                    // notice.
                    holder.contentLab.setText(user.getString("nickName"));
                }
                //补课回复
                else if(typeId==5){
                    view= inflater.inflate(MAKEUPCOMPLETE, parent, false);
                    holder.readedImg=(CircleImageView)view.findViewById(R.id.readedImg);
                    holder.contentLab=(TextView)view.findViewById(R.id.contentLab);
                    holder.typeLab=(TextView)view.findViewById(R.id.typeLab);
                    if(item.getInt("status")==0){
                        holder.readedImg.setVisibility(View.VISIBLE);
                    }else{
                        holder.readedImg.setVisibility(View.GONE);
                    }
                    holder.contentLab.setText(item.getString("content"));
                    holder.typeLab.setText(item.getJSONObject("type").getString("name"));
                }
                //加入班级
                else if(typeId==6){
                    view= inflater.inflate(JOIN, parent, false);
                    holder.readedImg=(CircleImageView)view.findViewById(R.id.readedImg);
                    holder.typeLab=(TextView)view.findViewById(R.id.typeLab);
                    holder.classLab=(TextView)view.findViewById(R.id.classLab);
                    holder.teacherLab=(TextView)view.findViewById(R.id.teacherLab);
                    holder.beginLab=(TextView)view.findViewById(R.id.beginLab);
                    holder.endLab=(TextView)view.findViewById(R.id.endLab);
                    holder.joinedImg=(ImageView)view.findViewById(R.id.joinedImg);
                    // For join notices status 0 shows the joinedImg as well as the marker.
                    if(item.getInt("status")==0){
                        holder.joinedImg.setVisibility(View.VISIBLE);
                        holder.readedImg.setVisibility(View.VISIBLE);
                    }else{
                        holder.joinedImg.setVisibility(View.GONE);
                        holder.readedImg.setVisibility(View.GONE);
                    }
                    holder.typeLab.setText(item.getJSONObject("type").getString("name"));
                    // Content is expected as four parts separated by ☆: class, teacher, begin and
                    // end. With fewer than four parts the labels keep their inflated text.
                    String[] ss=item.getString("content").split("☆");
                    if(ss.length>=4){
                        holder.classLab.setText(ss[0]);
                        holder.teacherLab.setText(ss[1]);
                        holder.beginLab.setText(ss[2]);
                        holder.endLab.setText(ss[3]);
                    }
                }
                //帮助
                else if(typeId==7){
                    // Help rows bind only the status marker.
                    view= inflater.inflate(HELP, parent, false);
                    holder.readedImg=(CircleImageView)view.findViewById(R.id.readedImg);
                    if(item.getInt("status")==0){
                        holder.readedImg.setVisibility(View.VISIBLE);
                    }else{
                        holder.readedImg.setVisibility(View.GONE);
                    }
                }
                else{
                    // Notices that have a non-null "faceImg" value get the layout with an image
                    // loaded from that string. All others get the plain message layout.
                    if(item.has("faceImg") && !item.isNull("faceImg") ){
                        view= inflater.inflate(FACE, parent, false);
                        holder.readedImg=(CircleImageView)view.findViewById(R.id.readedImg);
                        holder.faceImg=(CircleImageView)view.findViewById(R.id.faceImg);
                        holder.contentLab=(TextView)view.findViewById(R.id.contentLab);
                        holder.typeLab=(TextView)view.findViewById(R.id.typeLab);
                        if(item.getInt("status")==0){
                            holder.readedImg.setVisibility(View.VISIBLE);
                        }else{
                            holder.readedImg.setVisibility(View.GONE);
                        }
                        holder.typeLab.setText(item.getJSONObject("type").getString("name"));
                        // Loads the image from the faceImg string into the row asynchronously,
                        // using the options the fragment holds, with no listener.
                        ImageLoader.getInstance().displayImage(item.getString("faceImg"), holder.faceImg, options, null);
                        String content=item.getString("content");
                        // Content longer than 40 characters is cut to its first 40 plus "......":
                        // a 50-character notice shows 40 characters and the dots, while one of
                        // exactly 40 is unchanged.
                        if(content.length()>40){
                            content=content.substring(0,40)+"......";
                        }
                        holder.contentLab.setText(content);
                    }else{
                        view= inflater.inflate(MESSAGE, parent, false);
                        holder.readedImg=(CircleImageView)view.findViewById(R.id.readedImg);
                        holder.contentLab=(TextView)view.findViewById(R.id.contentLab);
                        holder.typeLab=(TextView)view.findViewById(R.id.typeLab);
                        if(item.getInt("status")==0){
                            holder.readedImg.setVisibility(View.VISIBLE);
                        }else{
                            holder.readedImg.setVisibility(View.GONE);
                        }
                        holder.typeLab.setText(item.getJSONObject("type").getString("name"));
                        String content=item.getString("content");
                        if(content.length()>40){
                            content=content.substring(0,40)+"......";
                        }
                        holder.contentLab.setText(content);
                    }
                }
                view.setTag(holder);
                // Looked up in whichever layout was inflated; layouts without a deleteBtn return
                // null and get no handler.
                holder.deleteBtn=(Button)view.findViewById(R.id.deleteBtn);
                //删除按钮
                if (holder.deleteBtn != null) {
                    // The notice id is kept on the button's tag and read back on click, so the
                    // listener reads the id from the button it was clicked on.
                    holder.deleteBtn.setTag(item.getString("id"));
                    holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            deleteMessage(String.valueOf(v.getTag()));
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * View references for one row; fields the chosen layout does not use stay null.
     */
    static class MyHolder {
        CircleImageView faceImg;
        TextView contentLab;
        TextView typeLab;
        CircleImageView readedImg;
        ImageView joinedImg;
        TextView classLab;
        TextView beginLab;
        TextView teacherLab;
        TextView endLab;
        Button deleteBtn;
    }

    /**
     * Posts the id to deleteNotice; each reply path calls endWait, pairing with the beginWait at
     * the start.
     */
    private void deleteMessage(String id){
        //删除消息
        activity.beginWait();
        try{
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("id",id);
            TwitterRestClient.post(activity, "deleteNotice", map, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        int status = response.getInt("status");
                        if (status == 200) {
                            // Reloads from page 1, so the list is replaced.
                            page=1;
                            // getList starts its own wait before this request's endWait runs
                            // below.
                            getList();
                        } else {
                            // A non-200 reply shows the server's message and leaves the list as it
                            // is.
                            Toast.makeText(activity, response.getString("message_basics"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    // On failure the wait ends and the list is left unchanged.
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.endWait();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
