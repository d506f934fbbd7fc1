/*
 * Shows a feedback form with a content field and a contact field, checks both, and posts them as
 * JSON through a shared Volley queue. The click handler drops double taps and blank input, then
 * calls save. save opens a loading dialog, builds the body and request, and queues it. The
 * response callbacks close the dialog and either finish the screen on success or pass the error
 * on.
 */
package com.tt.education.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivityMyfeedbackBinding;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyFeedbackActivity extends BaseActivity {

  /**
   * Holds the form fields and submit button; it is set in onCreate before any listener uses it.
   */
  private ActivityMyfeedbackBinding binding;
  private EditText edit_lianxi;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = (ActivityMyfeedbackBinding) getDataBinding(R.layout.activity_myfeedback);
    setContentView(binding);
    Tools.title_init(this, "意见反馈/投诉举报");

    // Looked up by id apart from the binding, and read only in save for the contact value.
    edit_lianxi = findViewById(R.id.edit_lianxi);

    binding.btnRes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap that comes too soon after the last one is dropped, so one press sends one request.
        if (Tools.isFastDoubleClick()) {
          return;
        }
        // Both fields are trimmed first, so input of only spaces is prompted for like empty input.
        // Submission continues only when Tools.isNotEmpty returns true for both.
        if (!Tools.isNotEmpty(binding.editInfo.getText().toString().trim())) {
          toast("请填写反馈或投诉的内容");
          return;
        }
        if (!Tools.isNotEmpty(binding.editLianxi.getText().toString().trim())) {
          toast("请填写联系方式");
          return;
        }
        save();
      }
    });
  }

  /**
   * Runs only after both checks pass. The dialog opened here is closed by whichever Volley
   * callback runs.
   */
  private void save() {
    createLoadingDialog();
    String url = "https://www.edu-service.example/student/parent/saveOpinion";
    Tools.logLook("保存家长意见反馈", url);
    Map map = new HashMap();
    map.put("parentId", BcUtils.getPid());
    // Joins the raw, untrimmed content and contact with three dashes: content "slow" and contact
    // "123" give "slow---123".
    map.put("opinion", binding.editInfo.getText().toString() + "---" + binding.editLianxi.getText().toString());
    map.put("contact", edit_lianxi.getText().toString().trim());
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                                                                new Response.Listener<JSONObject>() {
                                                                  @Override
                                                                  public void onResponse(JSONObject response) {
                                                                    Tools.logLook("保存家长意见反馈",
                                                                                  response.toString());
                                                                    dismisProgressDialog();
                                                                    try {
                                                                      // When Tools.getJsonData returns false, the screen
                                                                      // stays open and shows no toast here. Any exception
                                                                      // it throws is printed and otherwise ignored.
                                                                      if (Tools.getJsonData(response)) {
                                                                        toast("提交成功");
                                                                        finish();
                                                                      }
                                                                    } catch (Exception e) {
                                                                      e.printStackTrace();
                                                                    }
                                                                  }
                                                                }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        dismisProgressDialog();
        checkError(error);
      }
    }) {
      // Headers are built fresh for each send: the device id is added, and the map returned by
      // Tools.sendVolleyMap is the one used.
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("deviceId", GetDeviceId.getDeviceId());
        return Tools.sendVolleyMap(headers);
      }
    };
    SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
  }
}
