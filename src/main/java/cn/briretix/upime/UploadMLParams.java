package cn.briretix.upime;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * What StyleUpime.uploadMiniLesson sends: the recorded lesson's id and its file on disk.
 */
public class UploadMLParams {
    public String recordId;
    public String recordPath;

    public boolean checkParamsValidation() {
        return !TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(recordPath);
    }

    Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("recordPath", recordPath);
        return map;
    }
}
