package com.xy.zuoyebao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.tt.education.TestSupport;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.main.DataApplication;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import cz.msebera.android.httpclient.Header;

import static org.robolectric.Shadows.shadowOf;

/** What the module's tests share: asking the server as the module does, its tab bar, picking an avatar. */
final class Zy {

    private Zy() {
    }

    /** What the server answers the logged-in student for a name (through the module's own client). */
    static JSONObject post(String name) throws InterruptedException {
        JSONObject[] out = {null};
        TwitterRestClient.post(DataApplication.getContext(), name, new HashMap<>(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                out[0] = response;
            }
        });
        TestSupport.until(() -> out[0] != null);
        return out[0];
    }

    /** Opens the tab of that title (MainActivity's tab bar). */
    static void tab(Activity main, String title) throws InterruptedException {
        TabWidget tabs = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (title.equals(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv_tab)).getText().toString())) tabs.getChildTabViewAt(i).performClick();
        TestSupport.settle();
    }

    /** Picks a photo for the avatar as a user does (R.id.faceImg, album, crop), the photo and cropper answering. */
    static void pickAvatar(Activity a) throws Exception {
        TestSupport.click(a, R.id.faceImg);
        TestSupport.clickInDialog(R.id.btn_choose_img);
        File photo = new File(a.getExternalFilesDir(null), "hand.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        TestSupport.settle();
    }
}
