package cn.briretix.upime;

import java.util.Map;

/**
 * A saved board (blackboard writing) as Flutter hands it over.
 */
public class UpimeBoardData {
    public final Map<String, Object> data;

    public UpimeBoardData(Map<String, Object> data) {
        this.data = data;
    }
}
