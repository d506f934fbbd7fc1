/*
 * The tabs are built from the catalog list held in AiSelectThemeActivity.childrenJilu, with one
 * AiSelectThemeDialogFragment per catalog id. A FragmentStatePagerAdapter serves the fragments and
 * titles by the same index. The static dialog_aiThemeList reference to the live instance is set in
 * onCreate and cleared in onDestroy.
 */
package com.tt.education.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.AiSelectThemeActivity;
import com.tt.education.fragment.AiSelectThemeDialogFragment;
import com.tt.education.javabean.AiSelectThemeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic list over the speaking screen (a dialog-styled activity): one tab per catalog of the
 * grade picked on the theme screen. A topic picked in a tab closes it through dialog_aiThemeList.
 */
public class Dialog_AiThemeList extends BaseActivity {
    public static Dialog_AiThemeList dialog_aiThemeList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static field is set before any fragment exists, so the fragments can always reach
        // this instance.
        dialog_aiThemeList = this;
        setContentView(R.layout.dialog_aithemelist);
        findViewById(R.id.cd_img_fanhui).setOnClickListener(v -> finish());

        List<AiSelectThemeBean.ChildrenDTOXX.ChildrenDTOX> catalogs = AiSelectThemeActivity.childrenJilu != null
                ? AiSelectThemeActivity.childrenJilu : new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (AiSelectThemeBean.ChildrenDTOXX.ChildrenDTOX catalog : catalogs) {
            // fragments and catalogs are filled in the same order, so index i in getItem and
            // getPageTitle always refers to the same catalog.
            fragments.add(new AiSelectThemeDialogFragment(this, catalog.getCatalogId()));
        }
        TabLayout tabLayout = findViewById(R.id.myTabLayout);
        ViewPager viewPager = findViewById(R.id.viewpage);
        // Scrollable mode keeps every tab at its own width when there are many catalogs.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return catalogs.get(position).getName();
            }
        });
        // This builds the tabs from the adapter's page titles, so it comes after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points to this instance, so a newer
        // instance's reference survives when an older one is destroyed.
        if (dialog_aiThemeList == this) {
            dialog_aiThemeList = null;
        }
    }
}
