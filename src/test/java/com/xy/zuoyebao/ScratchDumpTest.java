package com.xy.zuoyebao;

import android.view.View;
import android.view.ViewGroup;

import com.tt.education.TestSupport;
import com.xy.zuoyebao.main.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchDumpTest {
    @Test
    public void dump() throws Exception {
        TestSupport.startServer();
        TestSupport.startModules();
        com.xy.zuoyebao.main.DataApplication.getInstance().setUser(new JSONObject("{\"token\":\"x\",\"id\":1,\"nickName\":\"n\"}"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        android.widget.TabHost th = a.findViewById(android.R.id.tabhost);
        System.out.println("tabwidget children " + th.getTabWidget().getChildCount() + " tabhost children " + th.getChildCount() + " tw=" + th.getTabWidget());
        for (int i = 0; i < th.getTabWidget().getChildCount(); i++) System.out.println(" tw child " + th.getTabWidget().getChildAt(i) + " parent=" + th.getTabWidget().getChildAt(i).getParent());
        th.getTabWidget().getChildTabViewAt(1).performClick();
        TestSupport.settle();
        System.out.println("current " + th.getCurrentTab() + " " + a.getSupportFragmentManager().getFragments());
        dump(a.findViewById(android.R.id.tabhost), "");
    }

    static void dump(View v, String ind) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        System.out.println(ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " " + loc[0] + "," + loc[1] + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup && ind.length() < 12) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
