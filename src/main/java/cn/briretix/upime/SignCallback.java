package cn.briretix.upime;

/**
 * Answer to IResourceProvider.signQuery: the signed query text.
 */
public interface SignCallback {
    void onSigned(String signedQuery);
}
