/*
 * Wraps an HTML fragment in a full page with a mobile viewport and a stylesheet for font size,
 * alignment, margins and image scaling, then loads it into the given WebView. The text is inserted
 * unchanged, so it may carry its own markup.
 */
package com.tt.education.widge;

import android.webkit.WebView;

public class HtmlTextView {

    public static void setWebViewTextWithSizeAndAlign(WebView textView, String text, int size, int align) {
        String alignStyle = "left"; // Default alignment
        // Code 1 is center, 3 right and 4 justify. Code 2 and any unlisted value fall back to
        // left.
        switch (align) {
            case 1:
                alignStyle = "center";
                break;
            case 2:
                alignStyle = "left";
                break;
            case 3:
                alignStyle = "right";
                break;
            case 4:
                alignStyle = "justify";
                break;
        }
        String html = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                "<style type=\"text/css\">" +
                "body {" +
                "    margin: 0;" +
                "    padding: 10px;" +
                "    font-size: "+size+"px;" +
                "    line-height: auto;" +
                "    word-wrap: break-word;" +
                "    word-break: break-word;" +
                "    text-align: "+alignStyle+";" +
                "    font-family: sans-serif;" +
                " }" +
                "p {" +
                "    margin: 12px 0;" +
                " }" +
                "h1, h2, h3, h4, h5, h6 {" +
                "    margin: 16px 0 8px 0;" +
                " }" +
                "img {" +
                "    max-width: 100%;" +
                "    height: auto;" +
                " }" +
                "</style>" +
                "</head><body>" + text + "</body></html>";
        // With a null base URL, relative links or image paths in the text have no site to resolve
        // against.
        textView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

}
