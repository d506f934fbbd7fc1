package cn.briretix.upime;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * What StyleUpime.uploadMiniLesson sends: the recorded lesson and where it goes.
 */
public class UploadMLParams {
    public String recordId;
    public String recordPath;
    public String title;

    public boolean checkParamsValidation() {
        return !TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(recordPath);
    }

    Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("recordPath", recordPath);
        map.put("title", title);
        return map;
    }
}
