package com.xy.player.listener;

import java.io.File;

public interface OnDownloadListener {
    void onDownloadSuccess(File file);

    // url is the one asked for; 100 is reported once, when the file is complete
    void onDownloading(int progress, String url);

    void onDownloadFailed(Exception e);
}
