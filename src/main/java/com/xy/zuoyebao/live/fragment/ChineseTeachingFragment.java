/*
 * Hosts a two-page tab screen. It inflates a layout with a TabLayout and ViewPager, wires two item
 * fragments into the pager through FmPagerAdapter, and then gives each tab a custom icon view.
 * initView must run before initData, because initData uses the views that initView finds.
 */
package com.xy.zuoyebao.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.live.adapter.FmPagerAdapter;

import java.util.ArrayList;

public class ChineseTeachingFragment extends Fragment {

    /**
     * The pages belong to the child fragment manager, so they live within this fragment's
     * lifecycle.
     */
    private ArrayList<Fragment> mFragments;
    private TabLayout mLiveTablayout;
    private ViewPager mLiveViewpager;
    private FmPagerAdapter pagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.chineseteaching, container, false);
        // Runs first so the tab layout and pager fields are set before initData uses them.
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        mLiveTablayout = (TabLayout) inflate.findViewById(R.id.livelist_tablayout);
        mLiveViewpager = (ViewPager) inflate.findViewById(R.id.livelist_viewpager);

    }


    private void initData() {
        // 自定义的图标

        int[] mImageIds =
                new int[]{R.drawable.tabforeignlist1, R.drawable.tabforeignlist2};

        mFragments = new ArrayList<>();
        mFragments.add(new ChineseTeacherLiveItemFragment1());
        mFragments.add(new ChineseTeacherLiveItemFragment2());

        mLiveTablayout.addTab(mLiveTablayout.newTab());
        // The tab layout is linked before the adapter is set, so it takes its tabs from the
        // adapter when setAdapter runs.
        mLiveTablayout.setupWithViewPager(mLiveViewpager,false);
        // The child fragment manager keeps the nested page fragments tied to this fragment instead
        // of the activity.
        pagerAdapter = new FmPagerAdapter(mFragments, getChildFragmentManager());
        mLiveViewpager.setAdapter(pagerAdapter);

        for (int i = 0; i < mImageIds.length; i++) {
            // getTabAt returns null for an index past the last tab, which would fail here.
            mLiveTablayout.getTabAt(i).setIcon(mImageIds[i]);
            // The custom view takes over the tab's display, and getTabView builds it with the same
            // icon.
            mLiveTablayout.getTabAt(i).setCustomView(getTabView(mImageIds[i]));

        }


    }






    /**
     * Inflates with a null parent, so the tab item's root layout params are not applied until
     * TabLayout attaches the view.
     */
    public View getTabView( int icon) {
        View view = LayoutInflater.from(getActivity()
                .getApplicationContext()).inflate(R.layout.tabchangesizetabitem, null);

        ImageView mImgMus = (ImageView) view.findViewById(R.id.main_tv);
        // The icon goes into the view's main_tv image.
        mImgMus.setImageResource(icon);//设置图标


        return view;

    }


}
