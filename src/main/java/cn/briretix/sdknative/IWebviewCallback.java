package cn.briretix.sdknative;

/**
 * The host app opens a page the class asks for (a "openWebview" message from Flutter).
 */
public interface IWebviewCallback {
    void openWebview(String url);
}
