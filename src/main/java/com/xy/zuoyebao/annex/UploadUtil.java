package com.xy.zuoyebao.annex;

// the progress callbacks of an avatar upload
public class UploadUtil {
    public interface OnUploadProcessListener {
        void onUploadDone(int responseCode, String message);

        void onUploadProcess(int uploadSize);

        void initUpload(int fileSize);
    }
}
