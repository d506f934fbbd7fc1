/*
 * Serves pages to a fragment pager by position from a caller-supplied fragment list, and reports
 * zero pages when that list is null or empty.
 */
package com.xy.basics.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FmPagerAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragmentList;

    public FmPagerAdapter(List<Fragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    /**
     * 获取Item的个数
     */
    @Override
    public int getCount() {
        int result = 0;
        if (fragmentList != null && !fragmentList.isEmpty()){
            result = fragmentList.size();
        }
        return result;
    }

    @Override
    public Fragment getItem(int i) {
        // The pager asks only for positions below getCount, so this is reached only when the list
        // holds at least one fragment.
        return fragmentList.get(i);
    }
}
