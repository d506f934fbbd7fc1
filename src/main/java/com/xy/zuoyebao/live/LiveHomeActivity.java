/*
 * Builds the live-lessons home screen. A header shows the avatar, nickname and point record from
 * the user object held by DataApplication, and a TabLayout is paired with a ViewPager that holds
 * two page fragments, each tab carrying an icon in a custom view. onCreate runs initView,
 * initHeader and initData in that order, because initData uses the tab layout and pager that
 * initView looks up. beginWait and endWait show and hide an overlay, and the public one-argument
 * View methods either close the screen or do nothing.
 */
package com.xy.zuoyebao.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.zuoyebao.live.adapter.FmPagerAdapter;
import com.xy.zuoyebao.live.fragment.ChineseTeachingFragment;
import com.xy.zuoyebao.main.DataApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveHomeActivity extends AppCompatActivity {

    private TabLayout mLiveTablayout;

    private ViewPager mLiveViewpager;

    private RelativeLayout waitView;

    private ArrayList<Fragment> mFragments;
    private FmPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_home);

        initView();
        initHeader();
        initData();

    }

    private void initView() {

        waitView = (RelativeLayout) this
                .findViewById(R.id.waitView);


        mLiveTablayout = (TabLayout) findViewById(R.id.live_tablayout);
        mLiveViewpager = (ViewPager) findViewById(R.id.live_viewpager);


    }

    private void initHeader() {

        // The user may be null, and then every field below falls back to the default avatar or an
        // empty label.
        JSONObject user  = DataApplication.getInstance().getUser_2();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        CircleImageView faceImg = (CircleImageView) this.findViewById(R.id.faceImg);
        TextView nameLab = (TextView) this.findViewById(R.id.nameLab);
        TextView pointrecordLab = (TextView) this.findViewById(R.id.pointrecordLab);

        try {
            if (faceImg != null)
            {
                // A key that is present but holds JSON null counts as missing, so the default head
                // image is shown.
                if (user != null && user.has("ossHead") && !user.isNull("ossHead"))
                {
                    String url = user.getString("ossHead");

                    ImageLoader.getInstance().displayImage(url, faceImg, options, null);
                }
                else
                {
                    faceImg.setImageResource(R.mipmap.head);
                }

            }

            if (nameLab != null)
            {
                if (user != null && user.has("nickName") && !user.isNull("nickName"))
                    nameLab.setText(user.getString("nickName"));
                else nameLab.setText("");

            }

            if (pointrecordLab != null)
            {
                // getInt throws JSONException if the value cannot be read as an int, and the catch
                // then only logs the trace.
                if (user != null && user.has("pointrecord"))
                    pointrecordLab.setText(String.valueOf(
                            user.getInt("pointrecord")));
                else
                    pointrecordLab.setText("");

            }
        }
        catch (JSONException e) {

            e.printStackTrace();
        }
    }


    private void initData() {
        final int[] tabIcons = {
                R.drawable.tabforeign,
                R.drawable.tabchinese,
        };

        //初始化Fragment
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new ChineseTeachingFragment());
        mFragments.add(new ChineseTeachingFragment());


        mLiveTablayout.addTab(mLiveTablayout.newTab());
        mLiveTablayout.setupWithViewPager(mLiveViewpager,false);//此方法就是让tablayout和ViewPager联动

        pagerAdapter = new FmPagerAdapter(mFragments, getSupportFragmentManager());
        mLiveViewpager.setAdapter(pagerAdapter);//给ViewPager设置适配器

        // Relies on the tab layout having a tab at each index once the adapter is set, because
        // getTabAt returns null for a missing index. Each icon resource id is also passed to
        // getTabView.
        for (int i = 0; i < tabIcons.length; i++) {//循环加入自定义布局的tab
            mLiveTablayout.getTabAt(i).setIcon(tabIcons[i]);
            mLiveTablayout.getTabAt(i).setCustomView(getTabView(tabIcons[i]));
        }
    }


    /**
     * The parameter holds a drawable resource id, not a position, and it is set as the image of
     * the inflated tab view.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabchangesizetab, null);
        ImageView tv = view.findViewById(R.id.main_tv);
        tv.setImageResource(position);
        return view;
    }

    public void beginWait()
    {
        // Looks the overlay up again, so this works even before initView has run; bringToFront
        // raises it above its siblings before it is shown.
        waitView = (RelativeLayout) this
                .findViewById(R.id.waitView);
        if (waitView != null)
        {
            waitView.bringToFront();

            waitView.setVisibility(View.VISIBLE);
        }
    }

    public void endWait()
    {
        // Does nothing if the overlay was never found.
        if (waitView != null)
            waitView.setVisibility(View.GONE);


    }


    /**
     * Takes a View so it can serve as a click handler; it only finishes the activity.
     */
    public void livetohome(View view){
        finish();
    }

    /**
     * These handlers are empty, so calling them has no effect.
     */
    public void donothing(View view){

    }


    public void showMenu(View view){

    }

    public void yunshu(View view){

    }
}
