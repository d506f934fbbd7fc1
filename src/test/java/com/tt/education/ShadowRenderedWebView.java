package com.tt.education;

import android.text.Html;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host has no web renderer: a WebView's content gets the height its loaded HTML's lines would take (20 px a line,
 * a loaded URL one screen), at the display's scale, so code that waits for the page's height goes on as on a device.
 */
@Implements(WebView.class)
public class ShadowRenderedWebView extends ShadowWebView {

    @Implementation
    protected int getContentHeight() {
        String html = getLastLoadDataWithBaseURL() != null ? getLastLoadDataWithBaseURL().data : getLastLoadData() != null ? getLastLoadData().data : null;
        if (html == null) return getLastLoadedUrl() == null ? 0 : 640;
        return 20 * Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim().split("\n").length;
    }

    @Implementation
    protected float getScale() {
        return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
    }
}
