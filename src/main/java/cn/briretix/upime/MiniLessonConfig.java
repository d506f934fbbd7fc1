package cn.briretix.upime;

/**
 * Mini-lesson recording: the draft to record into, its topic, the skin and the record type. They
 * reach the activity as extras; addConfigToMap writes the shared keys.
 */
public class MiniLessonConfig extends UpimeConfig {
    public String draftPath;
    public String topic;
    public int skinId;
    public int recordType;
}
