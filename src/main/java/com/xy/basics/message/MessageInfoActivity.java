/*
 * Shows one notice's time and content, taken from the JSON passed as the "dic" extra, then tells
 * the server it was read by posting the notice id to readNotice. The reply is ignored.
 */
package com.xy.basics.message;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

public class MessageInfoActivity extends ParentJichuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.message_info_basics);
        try{
            Intent intent = this.getIntent();
            if ( intent != null ) {
                // A missing extra or malformed JSON throws here, which the outer catch prints,
                // leaving the labels unset and no read report sent.
                JSONObject item=new JSONObject(intent.getStringExtra("dic"));
                TextView timeLab1 = (TextView) this.findViewById(R.id.timeLab1);
                TextView contentLab = (TextView) this.findViewById(R.id.contentLab);
                timeLab1.setText(item.getString("createTime"));
                contentLab.setText(item.getString("content"));
                // Has its own try, so a failure while sending the read report leaves the text
                // already shown on screen.
                try{
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", item.getString("id"));
                    // The read report is posted with this activity as context, and its success
                    // callback is empty.
                    TwitterRestClient.post(this, "readNotice", map, new JsonHttpResponseHandler2() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
