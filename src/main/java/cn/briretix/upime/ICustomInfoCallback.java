/*
 * Defines how custom display data is handed back, together with the CustomInfo value it carries.
 * CustomInfo turns its icon URL and two maps into one JSON string, which StyleUpime's
 * getCustomInfo observer returns as the request's result.
 */
package cn.briretix.upime;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface ICustomInfoCallback {
    class CustomInfo {
        public String iconUrl;
        public Map<String, String> displayName;
        public Map<String, Object> customData;

        public CustomInfo(String iconUrl, Map<String, String> displayName, Map<String, Object> customData) {
            this.iconUrl = iconUrl;
            this.displayName = displayName;
            this.customData = customData;
        }

        /**
         * Both maps become nested JSON objects and must be non-null, since they are iterated
         * directly; an entry that JSONObject rejects is printed and skipped rather than failing
         * the whole object.
         */
        public String toJson() {
            JSONObject displayNameJson = new JSONObject();
            for (Map.Entry<String, String> entry : displayName.entrySet()) {
                try {
                    displayNameJson.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject customDataJson = new JSONObject();
            for (Map.Entry<String, Object> entry : customData.entrySet()) {
                try {
                    customDataJson.put(entry.getKey(), entry.getValue());
                }  catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject customInfo = new JSONObject();
            try {
                customInfo.put("iconUrl", iconUrl);
                customInfo.put("displayName", displayNameJson);
                customInfo.put("customData", customDataJson);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return customInfo.toString();
        }
    }

    /**
     * Passing null makes StyleUpime answer the pending request with an error instead of a result.
     */
    void onCallBack(CustomInfo info);
}
