/*
 * Shows the foreign lesson live item layout as one page of the teaching tabs.
 */
package com.xy.zuoyebao.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.zuoyebao.R;

public class ChineseTeacherLiveItemFragment1 extends BaseTimeFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        return inflater.inflate(R.layout.foreignlessonliveitem_fragmentlayout, container, false);
    }
}
