package cn.briretix.upime;

import java.util.Map;

/**
 * Host-app hooks answered through the message center. supportResourceCenter is read once, in
 * StyleUpime.create.
 */
public interface IResourceProvider {
    boolean supportResourceCenter();

    void showResourceCenter(boolean isTeacher);
    void dismissResourceCenter();

    /**
     * A null or empty name from the callback is reported back as a "Failure" error.
     */
    void getExtFileName(Object id, IResourceCallback callback);
    void getPreParseFileName(Object id, String suffix, IResourceCallback callback);

    /**
     * 通过内部的 message observer 调 getWebviewUrl 获取当前课堂外部资源分享
     * params：
     * type: WebviewObject 中定义的类型，默认为 WebviewObject.TYPE_TEACH_MATERIAL
     * callback: IUrlCallback 的 url 不能为空
     */
    void getWebviewUrl(int type, IUrlCallback callback);

    boolean signQuery(Map<String, Object> params, SignCallback callback);
}
