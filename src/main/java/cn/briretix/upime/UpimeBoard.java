package cn.briretix.upime;

import java.util.Map;

/**
 * The class board once it is ready: what Flutter reported about it.
 */
public class UpimeBoard {
    public final Map<String, Object> info;

    public UpimeBoard(Map<String, Object> info) {
        this.info = info;
    }
}
