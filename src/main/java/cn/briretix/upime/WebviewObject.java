package cn.briretix.upime;

/**
 * An outside page shown in the class (ClassConfig.webviewList), e.g. teaching material.
 */
public class WebviewObject {
    public static final int TYPE_TEACH_MATERIAL = 1;

    public int type = TYPE_TEACH_MATERIAL;
    public String url;
    public String message;
}
