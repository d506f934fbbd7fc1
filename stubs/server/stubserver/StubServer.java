package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers (school backend, AI speaking server, the modules' backend, OSS uploads): one small
 * HTTP server on port 80 (and https on 443) of this machine, reached through the JVM's host file and proxy settings.
 * Each area registers its paths in a Routes class; every answer is computed from the in-memory state ({@link Store})
 * and the request.
 */
public final class StubServer {

    /**
     * One path's handler (or, under "METHOD *", of every path of that method that has none): returns the body to send (a
     * String or byte[] as it is, anything else as JSON; null answers 404).
     */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static boolean started;
    /** One thread per open exchange: a client that stalls mid-request (an upload cut off as a test ends) holds up no other. */
    private static final Executor EXCHANGES = Executors.newCachedThreadPool();

    private StubServer() {
    }

    public static synchronized void start() throws IOException {
        if (started) return;
        Routes.registerAll();
        reset();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubserver.port", 80)), 64);
            http.createContext("/", StubServer::serve);
            http.setExecutor(EXCHANGES);
            http.start();
            startHttps();
        } catch (BindException e) {
            // another class loader of this JVM (a Robolectric sandbox) already serves the port
        }
        started = true;
    }

    /** https on 443 with the key pair the build makes (target/stubserver.p12), the same file the JVM trusts. */
    private static void startHttps() throws IOException {
        String store = System.getProperty("javax.net.ssl.trustStore");
        if (store == null || !new File(store).isFile()) return;
        try (InputStream in = new FileInputStream(store)) {
            char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // sets up the JDK's TLS tables now: once a Robolectric test puts Conscrypt first, they fail to initialise
            ssl.createSSLEngine();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubserver.httpsPort", 443)), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", StubServer::serve);
            https.setExecutor(EXCHANGES);
            https.start();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Loads the seed data again: tests call it per class. */
    public static synchronized void reset() {
        Store.reset();
    }

    /** Sets a path's handler; returns the one it replaces, so that a test can put it back. */
    public static Route route(String path, Route route) {
        return ROUTES.put(path, route);
    }

    static void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int code = 200;
        try {
            Request request = new Request(ex);
            Route route = ROUTES.getOrDefault(request.path, ROUTES.get(request.method + " *"));
            Object body = null;
            if (route != null) {
                synchronized (StubServer.class) {
                    body = route.handle(request);
                }
            }
            if (body == null) {
                code = 404;
                out = ("no route " + request.path).getBytes(StandardCharsets.UTF_8);
            } else {
                out = body instanceof byte[] ? (byte[]) body : (body instanceof String ? (String) body : Store.GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", body instanceof byte[] ? "application/octet-stream" : body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
                request.responseHeaders.forEach(ex.getResponseHeaders()::set);
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
