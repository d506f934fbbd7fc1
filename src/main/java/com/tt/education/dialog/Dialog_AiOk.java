/*
 * onCreate lays out the dialog and starts one GET request for the exercise summary. Volley
 * delivers the reply on the main thread, where the rating bar, score and comment are filled in
 * place. Failures go to the activity's checkError. The only way out is the OK button, which closes
 * the dialog and finishes the host activity with RESULT_OK.
 */
package com.tt.education.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.constans.Constants;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The end of a speaking exercise: fetches its summary (stars, score, the teacher's comment) and
 * shows it; the button closes the exercise screen.
 */
public class Dialog_AiOk extends Dialog {
    private final BaseActivity context;
    private final String exerciseId;

    public Dialog_AiOk(BaseActivity context, String exerciseId) {
        super(context, R.style.no_border_dialog);
        this.context = context;
        this.exerciseId = exerciseId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_aiok);
        // Back cannot close the dialog, so the host always finishes through the button with
        // RESULT_OK set.
        setCancelable(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dismiss();
            context.setResult(BaseActivity.RESULT_OK);
            context.finish();
        });
        getSummary();
    }

    private void getSummary() {
        // exerciseId and the student id are appended as query parameters exactly as given.
        String url = Constants.AISUMMARY + "?exerciseId=" + exerciseId + "&userId=" + BcUtils.getStudentId();
        Tools.logLook("练习总结", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            Tools.logLook("练习总结", response);
            // The views are filled only when Tools.getJsonData accepts the response and a data
            // object is present; otherwise they keep their layout defaults.
            if (Tools.getJsonData(response)) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    ((RatingBar) findViewById(R.id.ratingBar)).setRating((float) data.optDouble("starCount", 0));
                    ((TextView) findViewById(R.id.txt_score)).setText(data.optString("score") + "分");
                    ((TextView) findViewById(R.id.txt_msg)).setText(data.optString("summary"));
                }
            }
        }, context::checkError) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                headers.put("userId", BcUtils.getStudentId());
                headers.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(context).addToRequestQueue(request);
    }
}
