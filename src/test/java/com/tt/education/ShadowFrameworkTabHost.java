package com.tt.education;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** The framework's own TabHost runs: Robolectric's default one keeps the tab indicators out of the TabWidget, so none can be tapped. */
@Implements(TabHost.class)
public class ShadowFrameworkTabHost extends ShadowViewGroup {

    /** And its own TabSpec, which the framework TabHost reads. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
