package cn.briretix.upime;

/**
 * Registered with StyleUpime and kept in Globals; it declares no calls of its own.
 */
public interface ILessonProvider {
}
