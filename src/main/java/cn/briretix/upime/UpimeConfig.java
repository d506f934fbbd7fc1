package cn.briretix.upime;

import cn.briretix.Globals;

import java.util.Map;

/**
 * Base of the launch configs (ClassConfig, PrepareLessonConfig, MiniLessonConfig). The host
 * activity builds the query map Flutter starts from with addConfigToMap.
 */
public class UpimeConfig {
    /**
     * Bit masks of the class tool box, combined in ClassConfig.toolboxItems.
     */
    public enum ToolBoxItem {
        ALL(0xFFFF);

        private final int value;

        ToolBoxItem(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Writes the keys every launch shares: the SDK appId and whether the host app brings its own
     * resource center.
     */
    public void addConfigToMap(Map<String, Object> query) {
        UpimeParameter parameter = Globals.INSTANCE.getParameter();
        if (parameter != null) {
            query.put("appId", parameter.appId);
        }
        query.put("supportCustomResourceCenter", Globals.INSTANCE.getSupportCustomResourceCenter());
    }
}
