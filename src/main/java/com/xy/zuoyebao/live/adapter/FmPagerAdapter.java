/*
 * Supplies a ViewPager with pages taken straight from a fragment list handed in by the caller.
 */
package com.xy.zuoyebao.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FmPagerAdapter extends FragmentPagerAdapter {


    private List<Fragment> fragmentList;

    public FmPagerAdapter(List<Fragment> tabses, FragmentManager fm) {
        super(fm);
        // The list is stored as given, so the caller's list decides the page count and order.
        this.fragmentList = tabses;


    }


    @Override
    public int getCount() {
        // A null or empty list yields zero pages instead of failing.
        return fragmentList != null && !fragmentList.isEmpty() ? fragmentList.size() : 0;
    }


    @Override
    public Fragment getItem(int i) {
        // The index must be below getCount, so a null list is never reached here.
        return fragmentList.get(i);
    }


}
