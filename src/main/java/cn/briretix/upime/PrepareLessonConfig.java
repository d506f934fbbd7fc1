package cn.briretix.upime;

import cn.briretix.data.User;

import java.util.ArrayList;
import java.util.Map;

/**
 * Lesson preparation: draftPath names the existing draft file the teacher edits.
 */
public class PrepareLessonConfig extends UpimeConfig {
    public String draftPath;
    public String userName;
    public ArrayList<User> classMember;

    @Override
    public void addConfigToMap(Map<String, Object> query) {
        super.addConfigToMap(query);
        query.put("draftPath", draftPath);
    }
}
