/*
 * Fills a profile header inside the fragment's view with the user JSON held by DataApplication. On
 * every resume it shows the avatar, nickname, point count and school name. It re-reads the user
 * and looks the views up again each time, and skips any view the layout lacks. The avatar loads
 * through the shared ImageLoader with the options field. imageAnimation starts a frame animation
 * on an image view.
 */
package com.xy.zuoyebao.main;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CircleImageView;

import org.json.JSONObject;

public class ParentFragment extends Fragment {
    public MainActivity activity;
    public JSONObject user;
    /**
     * Avatar display options: the image is cached in memory and on disk, and its EXIF orientation
     * is applied.
     */
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();

    private TextView nameLab;
    private TextView schoolLab;
    private CircleImageView faceImage;
    private TextView pointrecordLab;

    @Override
    public void onResume() {
        super.onResume();
        try {
            user = DataApplication.getInstance().getUser_2();

            // If the fragment has no view yet, the findViewById calls throw. The catch below then
            // skips every label.
            View v = this.getView();

            faceImage = (CircleImageView)v.findViewById(R.id.faceImg);
            nameLab = (TextView)v.findViewById(R.id.nameLab);
            pointrecordLab = (TextView)v.findViewById(R.id.pointrecordLab);
            schoolLab = (TextView)v.findViewById(R.id.schoolLab);

            if (faceImage != null) {

                // When ossHead is missing or JSON null, the bundled head image is shown instead.
                if (user.has("ossHead") && !user.isNull("ossHead")){
                    String faceUrl = user.getString("ossHead");
                    ImageLoader.getInstance().displayImage(faceUrl, faceImage, options, null);
                }
                else
                    faceImage.setImageResource(R.mipmap.head);
            }

            if (nameLab != null) {
                if (user.has("nickName") && !user.isNull("nickName"))
                    nameLab.setText(user.getString("nickName"));
                else
                    nameLab.setText("");
            }

            if (pointrecordLab != null) {
                // Only presence is checked, so a non-numeric value makes getInt throw. The catch
                // then leaves this label and the school label unchanged. A value of 12 shows as
                // "12".
                if (user.has("pointrecord"))
                    pointrecordLab.setText(String.valueOf(user.getInt("pointrecord")));
                else
                    pointrecordLab.setText("");
            }
            if (schoolLab != null) {
                if (user.has("school"))
                    schoolLab.setText(user.getJSONObject("school").getString("name"));
                else
                    schoolLab.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void imageAnimation(ImageView v,int resouce){
        // The resource must be an animation-list drawable, or the cast below throws
        // ClassCastException.
        v.setImageResource(resouce);
        AnimationDrawable animationDrawable=(AnimationDrawable)v.getDrawable();
        animationDrawable.start();
    }
}
