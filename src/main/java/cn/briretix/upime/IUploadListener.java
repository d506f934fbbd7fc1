/*
 * Reports the outcome of a mini-lesson upload, keyed by its recordId.
 */
package cn.briretix.upime;

public interface IUploadListener {
    void onUploadSuccess(String recordId, String url);

    void onUploadFailed(String recordId, String message);
}
