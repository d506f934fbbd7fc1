/*
 * Supplies custom info for a meeting id through a callback.
 */
package cn.briretix.upime;

public interface ICustomInfoProvider {
    void getCustomInfo(String meetingId, ICustomInfoCallback callback);
}
