/*
 * Fills an assigned-work card from a JSON record. The one-argument constructor inflates the layout
 * and finds its children. init writes the start and end times, the type 6 button image, the star
 * image, the completed count, the number of assigned students and the unit label. It then
 * schedules a resize of the progress bar. The record text is kept on the button's tag for the
 * listener set through setOnHeaderClickListener. Both methods need the one-argument constructor,
 * since only it looks up the children.
 */
package com.xy.basics.main;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.basics.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWorkView extends RelativeLayout {

    private TextView index_txt_0;
    private TextView index_txt_2;
    private TextView index_txt_3;
    private TextView index_txt_5;
    private TextView index_txt_6;
    private ImageView index_img_1;
    private ImageButton index_img_2;
    private RelativeLayout index_rl_1l_1;
    private RelativeLayout index_rl_1l_2;

    public NewWorkView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.newworkview_basics, this, true);

        index_txt_0 = (TextView) findViewById(R.id.index_txt_0);
        index_txt_2 = (TextView) findViewById(R.id.index_txt_2);
        index_txt_3 = (TextView) findViewById(R.id.index_txt_3);
        index_txt_5 = (TextView) findViewById(R.id.index_txt_5);
        index_txt_6 = (TextView) findViewById(R.id.index_txt_6);
        index_img_1 = (ImageView) findViewById(R.id.index_img_1);
        index_img_2 = (ImageButton) findViewById(R.id.index_img_2);
        index_rl_1l_1 = (RelativeLayout) findViewById(R.id.index_rl_1l_1);
        index_rl_1l_2 = (RelativeLayout) findViewById(R.id.index_rl_1l_2);

    }

    public NewWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public void init(JSONObject ww) {
        try {
            if (ww.has("beginTime") && ww.getString("beginTime") != null) {
                // Dashes become slashes and the T becomes a space, then text longer than 16
                // characters is cut to 16. A yyyy-MM-ddTHH:mm:ss value is therefore shown as
                // yyyy/MM/dd HH:mm after the label.
                String beginTime = ww.getString("beginTime").replace("-", "/").replace("T", " ");
                index_txt_2.setText("开始时间：" + (beginTime.length() > 16 ? beginTime.substring(0, 16) : beginTime));
            }
            if (ww.has("endTime") && ww.getString("endTime") != null) {
                String endTime = ww.getString("endTime").replace("-", "/").replace("T", " ");
                index_txt_3.setText("截止时间：" + (endTime.length() > 16 ? endTime.substring(0, 16) : endTime));
            }
            // A missing "type" throws here, so the catch skips the tag, the star, the counts, the
            // unit and the progress bar.
            if (ww.getInt("type") == 6) {
                index_img_2.setImageResource(R.mipmap.index_unit2_basics);
            }
            index_img_2.setTag(ww.toString());
            int star = 0;
            try {
                if (ww.getString("star") != null) {
                    // The first comma-separated number picks the star image. A missing or
                    // non-numeric value leaves star at 0, and values outside 1 to 5 keep the
                    // layout's image.
                    star = Integer.valueOf(ww.getString("star").split(",")[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (star) {
                case 1:
                    index_img_1.setImageResource(R.mipmap.index_star1_basics);
                    break;
                case 2:
                    index_img_1.setImageResource(R.mipmap.index_star2_basics);
                    break;
                case 3:
                    index_img_1.setImageResource(R.mipmap.index_star3_basics);
                    break;
                case 4:
                    index_img_1.setImageResource(R.mipmap.index_star4_basics);
                    break;
                case 5:
                    index_img_1.setImageResource(R.mipmap.index_star5_basics);
                    break;
            }
            // Required field: a missing key throws and skips everything below, including the
            // progress bar.
            int completionNumber = ww.getInt("completionNumber");


            index_txt_5.setText("" + completionNumber);
            int number = 0;
            if (ww.has("studentIds")) {
                String ids = ww.getString("studentIds");

                // Counts the comma-separated pieces, so "4,7,9" gives 3. String.split drops
                // trailing empty pieces, so "4,7," counts 2.
                for (String k : ids.split(",")) {
                    number += 1;
                }

                // Without "studentIds", number stays 0 and the label keeps its layout text. The
                // bar below then gets zero width.
                index_txt_6.setText(number + "人");
            }


            if (ww.has("schedule") && ww.getJSONObject("schedule").has("name")) {
                String unit = ww.getJSONObject("schedule").getString("name");
                if (unit.indexOf("Unit") != -1) {
                    // Keeps only the digits right after "Unit", so "Unit3 Part A" is shown as
                    // Unit3.
                    unit = unit.substring(unit.indexOf("Unit") + 4);
                    // keep only the leading digits after "Unit"
                    String k = "";
                    for (int i=0;i<unit.length();i++) {
                        String s = unit.substring(i,i+1);
                        if (isNumeric(s)) {
                            k+=s;
                        } else {
                            break;
                        }
                    }
                    unit = k;


                    index_txt_0.setText("Unit" + unit);
                }
            }

            final int finalCompletionNumber = completionNumber;
            final int finalNumber = number;
            // new Handler() binds to the calling thread's Looper, so init must run on a thread
            // that has one, normally the UI thread.
            Handler handler = new Handler();
            // scale the progress bar once the container has been measured
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The 500 ms delay gives the track index_rl_1l_1 time to be measured. If it
                    // still measures 0, the bar gets zero width.
                    RelativeLayout.LayoutParams lastLineLayoutParams = (RelativeLayout.LayoutParams) index_rl_1l_2.getLayoutParams();
                    // The bar width is the completed share of the track: 3 of 4 students on a 400
                    // px track gives 300 px. The zero check avoids dividing by a student count of
                    // 0.
                    lastLineLayoutParams.width = finalNumber == 0 ? 0 : (int) (1.0f * finalCompletionNumber / finalNumber * 1.0f * index_rl_1l_1.getMeasuredWidth() * 1.0f);
                    index_rl_1l_2.setLayoutParams(lastLineLayoutParams);
                }
            }, 500);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when every character is a digit, checked from the end; an empty string returns true.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();

        do {
            --i;
            if (i < 0) {
                return true;
            }
        } while (Character.isDigit(str.charAt(i)));

        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e("---", "------");

    }

    public void setOnHeaderClickListener(View.OnClickListener listener) {
        this.index_img_2.setOnClickListener(listener);
    }



}
