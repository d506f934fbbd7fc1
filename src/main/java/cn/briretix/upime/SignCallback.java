package cn.briretix.upime;

/**
 * Handed to IResourceProvider.signQuery; it declares no calls of its own.
 */
public interface SignCallback {
}
