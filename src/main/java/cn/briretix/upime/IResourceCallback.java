/*
 * Receives a single file name as the result.
 */
package cn.briretix.upime;

public interface IResourceCallback {
    void onCallBack(String fileName);
}
