/*
 * Base fragment that fills a shared header (avatar, nickname, school, point total and a clock)
 * from the user record in activity.dataApp. onResume starts the clock and looks up the header
 * views in whatever layout the subclass inflated. It fills the views that are present and asks the
 * server for a fresh point total; onPause stops the clock. Subclasses must set activity before
 * onResume, as HomeFragment does in onCreateView.
 */
package com.xy.basics.main;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟进用户data显示头像、名字、学校、积分、时间
 */
public class ParentFragment extends Fragment{


    /**
     * Set by subclasses, never in this class. When it is null, the lookup in onResume throws into
     * its catch and user keeps its previous value. The point request is then skipped if user was
     * never set.
     */
    public MainActivity activity;
    /**
     * Shared with the request callback, which writes the new pointrecord into it and saves it back
     * through setUser.
     */
    public JSONObject user;
    private CircleImageView faceImage;
    private TextView nameLab;
    private TextView timeLab;
    private TextView schoolLab;
    private TextView pointrecordLab;



    @Override
    public void onPause() {
        super.onPause();
        // Without this, the runnable would keep rescheduling itself every second while the
        // fragment is paused.
        timepieceHandler.removeCallbacks(timepieceRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The 1 ms delay shows the time almost at once, and the runnable then repeats itself every
        // second.
        timepieceHandler.postDelayed(timepieceRunnable, 1);

        try {
            user = activity.dataApp.getUser_2();
            View view = getView();
            faceImage = (CircleImageView) view.findViewById(R.id.faceImg);
            nameLab = (TextView) view.findViewById(R.id.nameLab);
            pointrecordLab = (TextView) view.findViewById(R.id.pointrecordLab);
            timeLab = (TextView) view.findViewById(R.id.timeLab);
            schoolLab = (TextView) view.findViewById(R.id.schoolLab);

            // Each header view is optional: a layout without it yields null, and that part is
            // skipped. An exception in one part, such as a school entry that is not an object with
            // a name, stops the parts after it but keeps those already set.
            if (faceImage != null) {
                if (user.has("ossHead") && !user.isNull("ossHead")) {
                    String faceUrl = user.getString("ossHead");
                    ImageLoader.getInstance().displayImage(faceUrl, faceImage, options, null);
                } else {
                    faceImage.setImageResource(R.mipmap.head_basics);
                }
            }
            if (nameLab != null) {
                if (user.has("nickName") && !user.isNull("nickName")) {
                    nameLab.setText(user.getString("nickName"));
                } else {
                    nameLab.setText("");
                }
            }
            if (schoolLab != null) {
                if (user.has("school")) {
                    schoolLab.setText(user.getJSONObject("school").getString("name"));
                } else {
                    schoolLab.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getResultPoint();
    }

    private void getResultPoint() {
        try {
            if (user == null) {
              return;
            }
            HashMap<String, String> requestParam = new HashMap<String, String>();
            TwitterRestClient.post(activity, "refreshPoint", requestParam, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {

                    try {
                        if (obj.getInt("status") == 200) {
                            // optInt gives 0 when the user has no pointrecord yet.
                            int oldPoint = user.optInt("pointrecord");
                            user.put("pointrecord",obj.getInt("pointrecord"));
                            activity.dataApp.setUser(user);
                            if (pointrecordLab != null) {
                                // The label is written when the total changed, or when it is
                                // unchanged but the label is still empty. Old 120 and new 135
                                // shows 135, while both at 120 with text already shown leaves the
                                // label alone.
                                if (oldPoint !=obj.getInt("pointrecord")) {
                                    pointrecordLab.setText( ""+ obj.getInt("pointrecord"));
                                } else {
                                    if (!TextUtils.isEmpty(pointrecordLab.getText().toString())) {

                                    } else {
                                        pointrecordLab.setText( ""+ obj.getInt("pointrecord"));
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Handler timepieceHandler = new Handler();
    // refreshes the clock label every second
    Runnable timepieceRunnable = new Runnable() {
        @Override
        public void run() {

            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date curDate = new Date(System.currentTimeMillis());
            String currentTime = formatter.format(curDate);

            if (timeLab != null) {

                timeLab.setText(currentTime);

            }

            // Reschedules itself, so one post from onResume keeps the clock running until onPause
            // removes it.
            timepieceHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Avatars load through Universal Image Loader with memory and disk caching, honoring EXIF
     * orientation.
     */
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();

    /**
     * The resource must be an animation drawable, otherwise the cast throws ClassCastException;
     * the animation starts immediately.
     */
    public void imageAnimation(ImageView img, int resourceBeginImage) {
        img.setImageResource(resourceBeginImage);
        AnimationDrawable drawable = (AnimationDrawable) img.getDrawable();
        drawable.start();
    }

}
