/*
 * Shows a full-screen page whose rounded, auto-playing banner pages each hold a three-column grid
 * of items. onCreate builds a list of lists, where each inner list is one banner page, and passes
 * it to loadBann. loadBann sets up the banner once. XBanner then calls back for each page
 * position, and the callback gives that page's grid its own adapter built from the inner list at
 * the same index.
 */
package com.tt.education.activity.starparadise;

import android.graphics.Outline;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.StarParadiseAdapter;
import com.tt.education.databinding.ActivityStarparadiseBinding;
import com.tt.education.utils.StatusBarUtils;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class StarParadiseActivity extends BaseActivity {

    private ActivityStarparadiseBinding binding;

    private StarParadiseAdapter starParadiseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 设置全屏 **/
        StatusBarUtils.fullScreen(this);
        binding = (ActivityStarparadiseBinding)getDataBinding(R.layout.activity_starparadise);
        setContentView(binding);
        Tools.startIntentBottm(this,2);

        // Two pages: the first holds four entries and the second two, so their grids fill one row
        // and part of one.
        List<List<String>> urlLis = new ArrayList<>();
        List<String> url = new ArrayList<>();
        url.add("1");url.add("2");url.add("3");url.add("4");
        List<String> url2 = new ArrayList<>();
        url2.add("1");url2.add("2");
        urlLis.add(url); urlLis.add(url2);

        loadBann(urlLis);
    }

    private void loadBann(List<List<String>> lis){
        Log.i("加载图片",lis.toString());
        // The outline is computed from the view's current size with a corner radius of 10, and
        // clipToOutline makes the banner's content follow those rounded corners.
        binding.xbanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),10);
            }
        });
        binding.xbanner.setClipToOutline(true);
        // With an empty or missing list the banner keeps its rounded outline but gets no data,
        // autoplay or page callback.
        if (Tools.isNotEmpty(lis)) {
            binding.xbanner.setPageTransformer(Transformer.Default);
            binding.xbanner.setData(R.layout.banner_book_item, lis, null);

            binding.xbanner.startAutoPlay();
            binding.xbanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {

                    RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
                    // Position must match an index into lis, because the inner list for this page
                    // is read directly by it.
                    List<String> sta = lis.get(position);
                    // The field is replaced on every page bind, so it only refers to the adapter
                    // of the page bound most recently.
                    starParadiseAdapter = new StarParadiseAdapter(StarParadiseActivity.this,sta);
                    recyclerView.setLayoutManager(new GridLayoutManager(StarParadiseActivity.this,3));
                    recyclerView.setAdapter(starParadiseAdapter);
                    starParadiseAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
