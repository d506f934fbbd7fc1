package cn.briretix.upime;

/**
 * Process-wide SDK settings given to StyleUpime.create. appId names the host app to the class
 * server.
 */
public class UpimeParameter {
    public String appId;
}
