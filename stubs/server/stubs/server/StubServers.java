// Stands in for the app's REST servers (the results API "SIWI", the project API with content, weather
// forecast and live data, and the newsletter subscription host), answering on 127.0.0.1.
//
// Routing: ONE HttpServer on 127.0.0.1:<port>; each ServerType is served under a path prefix that mirrors
// the path of its production base URL (see app.core.ServerUrlResolver):
//   SIWI        -> http://127.0.0.1:<port>/modules/sportapi/api/   (production path /modules/sportapi/api/)
//   PROJECT_API -> http://127.0.0.1:<port>/                         (production path /)
//   NEWSLETTER  -> http://127.0.0.1:<port>/newsletter/              (production path / on its own host; given
//                                                                    its own prefix here so it cannot clash)
// The longest matching prefix wins; GET / lists the base URLs. SIWI route names match case-insensitively.
// Every answer is computed from stubs/data/rest/*.json (see Data and stubs/data/rest/README.md) and the request's
// own parameters.
//
// System properties: stubs.data (data directory; default: stubs/data/rest found from the working directory
// upwards), stubs.now (fixed ISO-8601 clock), stubs.live.minutes (how long ago the live race started when
// the server starts, default 20), stubs.live.cycle (minutes after which the live window starts over, default
// 40; 0 = never), stubs.log (print each request).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServers {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static {
        // TCP_NODELAY on accepted sockets: without it every keep-alive answer waits ~40 ms for a delayed ACK.
        // The JDK reads this once, when its first HttpServer starts in the JVM.
        if (System.getProperty("sun.net.httpserver.nodelay") == null) System.setProperty("sun.net.httpserver.nodelay", "true");
    }
    private static final Map<String, String> PREFIXES = Map.of(
            "SIWI", "/modules/sportapi/api/",
            "PROJECT_API", "/",
            "NEWSLETTER", "/newsletter/");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Router> routers = new LinkedHashMap<>();
    private final boolean log = System.getProperty("stubs.log") != null;

    private StubServers(HttpServer server, Data data) {
        this.server = server;
        routers.put(PREFIXES.get("SIWI"), ResultsApi.routes(data));
        routers.put(PREFIXES.get("NEWSLETTER"), NewsletterApi.routes());
        routers.put(PREFIXES.get("PROJECT_API"), ProjectApi.routes(data));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the servers on 127.0.0.1:port (0 picks a free port). */
    public static StubServers start(int port) {
        try {
            Data data = Data.load();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            return new StubServers(s, data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL (ending in a slash) for a ServerType name: PROJECT_API, SIWI or NEWSLETTER. */
    public String baseUrl(String serverType) {
        String prefix = PREFIXES.get(serverType.toUpperCase(Locale.ROOT));
        if (prefix == null) throw new IllegalArgumentException("Unknown server type " + serverType);
        return "http://127.0.0.1:" + port() + prefix;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServers s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        for (String type : new String[] {"PROJECT_API", "SIWI", "NEWSLETTER"}) {
            System.out.println(type + " " + s.baseUrl(type));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        String path = ex.getRequestURI().getRawPath();
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Router.Req req = new Router.Req(ex.getRequestMethod().toUpperCase(Locale.ROOT),
                    ex.getRequestURI().getRawQuery(), body, Data.now());
            if (path.equals("/") || path.isEmpty()) {
                Map<String, String> urls = new LinkedHashMap<>();
                for (String type : new String[] {"PROJECT_API", "SIWI", "NEWSLETTER"}) urls.put(type, baseUrl(type));
                answer = urls;
            } else {
                String prefix = routers.keySet().stream()
                        .filter(p -> path.startsWith(p) || (path + "/").equals(p))
                        .max((a, b) -> a.length() - b.length()).orElse("/");
                String rest = path.length() > prefix.length() ? path.substring(prefix.length()) : "";
                if (rest.endsWith("/")) rest = rest.substring(0, rest.length() - 1);
                answer = routers.get(prefix).dispatch(req, rest);
            }
        } catch (Router.HttpError e) {
            status = e.status;
            answer = Map.of("error", String.valueOf(e.getMessage()), "status", e.status);
        } catch (RuntimeException e) {
            status = 500;
            answer = Map.of("error", e.toString(), "status", 500);
            e.printStackTrace();
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        if (log) System.out.println(status + " " + ex.getRequestMethod() + " " + ex.getRequestURI());
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
