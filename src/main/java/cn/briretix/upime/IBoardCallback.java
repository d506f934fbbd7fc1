package cn.briretix.upime;

/**
 * The host app tells the class whether it kept the saved board.
 */
public interface IBoardCallback {
    void onResult(boolean saved);
}
