/*
 * Sets up three actions on the settings screen. Change password opens its own screen. Sign out and
 * cancel account each open a confirmation dialog, and confirming calls send() with a different
 * endpoint and flag.
 */
package com.tt.education.activity.my;

import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.user.UserUpPwdActivity;
import com.tt.education.constans.Constants;
import com.tt.education.dialog.Dialog_OutUser;
import com.tt.education.dialog.Dialog_SignOut;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置: change the password, sign out, or cancel the account; the last two end at the login screen.
 */
public class MySetUpActivity extends BaseActivity {

    /**
     * Kept as a field so the confirm callback can dismiss the same dialog it belongs to.
     */
    private Dialog_SignOut dialog_signOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetup);
        Tools.title_init(this, "设置");
        findViewById(R.id.btn_uppwd).setOnClickListener(v -> startAction(UserUpPwdActivity.class));
        findViewById(R.id.btn_signout).setOnClickListener(v -> {
            // Confirming dismisses the dialog before the request starts, so the loading dialog is
            // not stacked under it.
            dialog_signOut = new Dialog_SignOut(this, msg -> {
                dialog_signOut.dismiss();
                // false keeps the stored account data. Only the cancel-account path clears it.
                send(Constants.LOGOUT, false);
            }, "退出登录", "确定要退出当前账号吗？");
            dialog_signOut.show();
        });
        findViewById(R.id.btn_zhuxiao).setOnClickListener(v ->
                new Dialog_OutUser(this, msg -> send(Constants.ZHUXIAO, true)).show());
    }

    /**
     * 退出登录 / 注销账号；注销后清除本地保存的账号信息
     */
    private void send(String url, boolean cancelAccount) {
        createLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // Both endpoints receive the same body: the parent id and phone number from local storage.
        map.put("parentId", BcUtils.getPid());
        map.put("phone", BcUtils.getPhone());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), response -> {
            Tools.logLook(cancelAccount ? "注销账号" : "退出登录", response);
            dismisProgressDialog();
            // If Tools.getJsonData does not accept the response, the user stays on this screen
            // logged in.
            if (Tools.getJsonData(response)) {
                if (cancelAccount) {
                    // Clearing happens only on account cancellation and before closeLogIN. A plain
                    // sign-out leaves the stored data in place.
                    BcUtils.deleteAll();
                    toast("账号已注销");
                }
                // Both actions end here on success, passing true to Tools.closeLogIN.
                Tools.closeLogIN(this, true);
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }
}
