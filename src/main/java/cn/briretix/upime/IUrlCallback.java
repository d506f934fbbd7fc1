/*
 * Receives a single url string as the result.
 */
package cn.briretix.upime;

public interface IUrlCallback {
    void onCallBack(String url);
}
