package stubserver;

import java.util.Map;

/**
 * Aliyun OSS as the OSS SDK uses it, for every area: a PUT to any path no route claims stores the body as the object
 * at that host and path (table "ossObjects": host, key, size, data; the host is <bucket>.<endpoint>, or a custom domain
 * the SDK writes to directly), answered with its ETag; a GET of an unclaimed path serves the stored object.
 */
final class OssRoutes {

    private OssRoutes() {
    }

    static void register() {
        StubServer.route("PUT *", OssRoutes::put);
        StubServer.route("GET *", OssRoutes::get);
    }

    static String host(Request r) {
        return String.valueOf(r.header("Host")).replaceFirst(":\\d+$", "").toLowerCase();
    }

    /** Stores the object at a host and key (the path without its leading "/"), replacing what is there; GET serves it. */
    static Map<String, Object> store(String host, String key, byte[] data) {
        Map<String, Object> row = Store.first("ossObjects", "host", host, "key", key);
        if (row == null) {
            row = Store.row("host", host, "key", key);
            Store.table("ossObjects").add(row);
        }
        row.put("size", data.length);
        row.put("data", data);
        return row;
    }

    private static Object put(Request r) throws Exception {
        store(host(r), r.path.substring(1), r.body);
        r.responseHeaders.put("ETag", "\"" + TtRoutes.md5(r.body).toUpperCase() + "\"");
        r.responseHeaders.put("x-oss-request-id", Long.toHexString(System.nanoTime()).toUpperCase());
        return "";
    }

    private static Object get(Request r) {
        Map<String, Object> row = Store.first("ossObjects", "host", host(r), "key", r.path.substring(1));
        return row == null ? null : row.get("data");
    }
}
