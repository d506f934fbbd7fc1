/*
 * Lists pronunciation ranking entries, each with a student name, a schedule name and a row of
 * buttons that play that student's recordings. onCreate posts rankingPronunciation with no
 * parameters. On a 200 status the callback sets the count label, attaches MyArrayAdapter to the
 * list, appends the recommends array to the shared items list and notifies the adapter. The school
 * header is filled right after the request is sent, without waiting for the response.
 */
package com.xy.zuoyebao.ranking;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PronunciationActivity extends ParentActivity {
    /**
     * Row layout, used both when the adapter is built and when rows are inflated.
     */
    public static int RESOURCEID = R.layout.pronunciation_item;

    private PronunciationActivity activity = this;
    private MyArrayAdapter mAdapter;
    /**
     * Backing list shared by the activity and MyArrayAdapter. getCount and getItem read it
     * directly.
     */
    private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
    private ListView tableView;

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    static class MyViewHolder {
        ImageView nomeImg;
        TextView nameLab;
        TextView titleLab;
        LinearLayout contentSv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pronunciation);

        try {
            HashMap<String, String> params = new HashMap<String, String>();

            TwitterRestClient.post(activity, "rankingPronunciation", params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject j) {
                    try {
                        // Any status other than 200 leaves the list empty and the count label
                        // untouched.
                        int status = j.getInt("status");
                        if (status == 200) {
                            TextView lab0 = (TextView)findViewById(R.id.lab0);
                            lab0.setText(j.getString("pro_lab0") + "  次");

                            //初始化视图
                            tableView = (ListView)findViewById(R.id.tableView);
                            mAdapter = new MyArrayAdapter(activity, RESOURCEID, items);
                            tableView.setAdapter(mAdapter);

                            // Each element of recommends becomes one row, in server order.
                            for (int n = 0; n < j.getJSONArray("recommends").length(); n++) {
                                items.add(j.getJSONArray("recommends").getJSONObject(n));
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Runs as soon as the post is issued, whatever the network result. A missing school
            // key throws and is only logged.
            View v = findViewById(R.id.rankingheaderinc);

            schoolLab = (TextView)v.findViewById(R.id.schoolLab);
            if (schoolLab != null && user.get("school") != null) {
                JSONObject j = user.getJSONObject("school");
                schoolLab.setText(j.getString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyArrayAdapter extends ArrayAdapter {
        private LayoutInflater inflater;
        private Context context;

        protected DataApplication dataApp;

        public MyArrayAdapter(Context ctx, int resource, ArrayList objects) {
            super(ctx, resource, objects);

            context = ctx;
            inflater = LayoutInflater.from(ctx);

            dataApp = DataApplication.getInstance();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder viewHolder = null;

            // A fresh row is inflated and its holder stored as the tag. A recycled row reuses its
            // holder.
            if (convertView == null) {
                convertView = inflater.inflate(RESOURCEID, parent, false);

                viewHolder = new MyViewHolder();
                viewHolder.nomeImg = (ImageView)convertView.findViewById(R.id.nomeImg);
                viewHolder.nameLab = (TextView)convertView.findViewById(R.id.nameLab);
                viewHolder.titleLab = (TextView)convertView.findViewById(R.id.titleLab);
                viewHolder.contentSv = (LinearLayout)convertView.findViewById(R.id.contentSv);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyViewHolder)convertView.getTag();
            }

            JSONObject object = (JSONObject)getItem(position);

            try {
                viewHolder.nameLab.setText(object.getString("studentName"));
                viewHolder.titleLab.setText(object.getString("scheduleName"));

                // A recycled row may still hold buttons from another entry, so they are removed
                // before the row is rebuilt.
                viewHolder.contentSv.removeAllViews();
                JSONArray wavList = object.getJSONArray("wavList");
                // An empty wavList shows the nomeImg placeholder instead of the button row.
                if (wavList.length() <= 0) {
                    viewHolder.nomeImg.setVisibility(View.VISIBLE);
                    viewHolder.contentSv.setVisibility(View.GONE);
                } else {
                    viewHolder.nomeImg.setVisibility(View.GONE);
                    viewHolder.contentSv.setVisibility(View.VISIBLE);

                    for (int n = 0; n < wavList.length(); n++) {
                        // Each recording gets a transparent 55 dp square button tagged with its
                        // file name. A click plays /userWav/ plus that name, so a.wav plays
                        // /userWav/a.wav.
                        final String wavName = wavList.getString(n);

                        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(dip2px(activity, 55), dip2px(activity, 55));

                        ImageButton ib = new ImageButton(activity);
                        ib.setLayoutParams(rp);
                        ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        ib.setTag(wavName);
                        ib.setImageResource(R.mipmap.lalaba);
                        ib.setBackgroundColor(Color.TRANSPARENT);
                        ib.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playSound("/userWav/" + v.getTag().toString());
                            }
                        });

                        viewHolder.contentSv.addView(ib);
                    }
                }
            } catch (JSONException e) {
                // If a row lacks studentName, scheduleName or wavList, binding stops at that point
                // and the row is returned partly filled.
                e.printStackTrace();
            }

            return convertView;
        }

        @Override
        public int getCount() {
            // Reads the shared items list, so rows appended after construction are counted once
            // notifyDataSetChanged runs.
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // The position doubles as the id, so ids shift whenever the list changes.
            return pos;
        }
    }
}
