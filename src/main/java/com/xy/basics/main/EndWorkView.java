/*
 * Fills a finished-work card from a JSON record. The one-argument constructor inflates the card
 * layout and looks up its three children. init then sets the button image for type 6, stores the
 * record text on the button, and picks a star image from the first number in "star". It also shows
 * "Unit" plus the digits that follow "Unit" in the schedule name. setOnHeaderClickListener wires
 * the same button, so it and init both need an instance built by the one-argument constructor, the
 * only one that finds the children.
 */
package com.xy.basics.main;

import android.content.Context;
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

public class EndWorkView extends RelativeLayout {
    private TextView index_txt_0_end;
    private ImageView index_img_1_end;
    private ImageButton index_img_2_end;

    public EndWorkView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.endworkview_basics, this, true);

        index_txt_0_end = (TextView) findViewById(R.id.index_txt_0_end);
        index_img_1_end = (ImageView) findViewById(R.id.index_img_1_end);
        index_img_2_end = (ImageButton) findViewById(R.id.index_img_2_end);

    }

    public EndWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public void init(JSONObject ww) {
        try {
            // A missing "type" makes getInt throw, and the outer catch then skips the tag, the
            // stars and the unit label.
            if (ww.getInt("type") == 6) {
                index_img_2_end.setImageResource(R.mipmap.index_unit2_basics);
            }
            // The whole record, as JSON text, is kept on the button so a click listener can read
            // it back with getTag.
            index_img_2_end.setTag(ww.toString());
            int star = 0;
            try {
                if (ww.getString("star") != null) {
                    // Only the first comma-separated number counts, so "3,5" gives 3. A missing
                    // key or non-numeric text throws into the inner catch and leaves star at 0. A
                    // star of 0, or any value outside 1 to 5, keeps the image the layout set.
                    star = Integer.valueOf(ww.getString("star").split(",")[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (star) {
                case 1:
                    index_img_1_end.setImageResource(R.mipmap.index_star1_basics);
                    break;
                case 2:
                    index_img_1_end.setImageResource(R.mipmap.index_star2_basics);
                    break;
                case 3:
                    index_img_1_end.setImageResource(R.mipmap.index_star3_basics);
                    break;
                case 4:
                    index_img_1_end.setImageResource(R.mipmap.index_star4_basics);
                    break;
                case 5:
                    index_img_1_end.setImageResource(R.mipmap.index_star5_basics);
                    break;
            }
            if (ww.has("schedule") && ww.getJSONObject("schedule").has("name")) {
                String unit = ww.getJSONObject("schedule").getString("name");
                if (unit.indexOf("Unit") != -1) {
                    // For example, "Unit12 Food" becomes "12 Food"; the loop keeps "1" and "2" and
                    // stops at the space, so the label reads Unit12.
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
                    index_txt_0_end.setText("Unit" + unit);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when every character is a digit. It scans back from the end and returns false at the
     * first non-digit; an empty string returns true.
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
        this.index_img_2_end.setOnClickListener(listener);
    }

}
