package cn.briretix.upime;

import java.util.HashMap;
import java.util.Map;

/**
 * A saved mini-lesson draft as Flutter lists it.
 */
public class LessonInfo {
    public String fileId;
    public String topic;
    public String path;
    public long duration;

    /**
     * Missing keys leave the field at its default; duration may arrive as any Number.
     */
    public static LessonInfo parse(Map map) {
        LessonInfo info = new LessonInfo();
        info.fileId = (String) map.get("fileId");
        info.topic = (String) map.get("topic");
        info.path = (String) map.get("path");
        if (map.get("duration") instanceof Number) {
            info.duration = ((Number) map.get("duration")).longValue();
        }
        return info;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("topic", topic);
        map.put("path", path);
        map.put("duration", duration);
        return map;
    }
}
