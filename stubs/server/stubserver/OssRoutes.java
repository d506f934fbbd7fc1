package stubserver;

import java.util.LinkedHashMap;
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

    /** The stored object at a host and key (the path without its leading "/"), or null. */
    static Map<String, Object> object(String host, String key) {
        for (Map<String, Object> row : Store.where("ossObjects", "host", host)) if (Store.same(row.get("key"), key)) return row;
        return null;
    }

    private static Object put(Request r) throws Exception {
        String key = r.path.substring(1);
        Map<String, Object> row = object(host(r), key);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("host", host(r));
            row.put("key", key);
            Store.table("ossObjects").add(row);
        }
        row.put("size", r.body.length);
        row.put("data", r.body);
        String etag = String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(r.body)));
        r.responseHeaders.put("ETag", "\"" + etag + "\"");
        r.responseHeaders.put("x-oss-request-id", Long.toHexString(System.nanoTime()).toUpperCase());
        return "";
    }

    private static Object get(Request r) {
        Map<String, Object> row = object(host(r), r.path.substring(1));
        return row == null ? null : row.get("data");
    }
}
