package cn.briretix.upime;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group of members kept apart from the rest of the class; sent to Flutter as JSON text.
 */
public class IsolatedGroup {
    public String groupId;
    public List<String> members;

    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("groupId", groupId);
            obj.put("members", members == null ? new JSONArray() : new JSONArray(members));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
