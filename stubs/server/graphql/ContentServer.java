// Stands in for the hosted CMS's GraphQL content delivery endpoint
// (https://<cms graphql host>/content/v1/spaces/{space}/environments/{environment}) that the app's Apollo
// client asks for news stories, videos, venues and organisers, venue announcements, sponsors and athlete
// profiles. Runs on 127.0.0.1 with the JDK's HTTP server and answers every operation by executing its
// query document against the data files in stubs/data/content (see README.md there): POST
// {operationName, query, variables[, extensions]} (also batched arrays), GET ?query=&operationName=&variables=,
// and automatic persisted queries (extensions.persistedQuery.sha256Hash, answered from the documents seen
// before or listed in operations.json, else PersistedQueryNotFound so that Apollo resends the text).
package stubs.server.graphql;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The content GraphQL endpoint. {@code ContentServer.start(0)} picks a free port; point the app's
 * GraphQL server URL at {@link #url()} (any path is accepted, so the space/environment path of the real
 * service works unchanged).
 */
public final class ContentServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final ContentStore store;
    /** Documents by sha256 hash: those listed in operations.json plus every document received. */
    private final Map<String, String> documentsByHash = new ConcurrentHashMap<>();
    private final Map<String, GraphQlDocument> parsed = Collections.synchronizedMap(
            new LinkedHashMap<String, GraphQlDocument>(64, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, GraphQlDocument> eldest) {
                    return size() > 256;
                }
            });
    private final List<String> served = Collections.synchronizedList(new ArrayList<>());

    private ContentServer(int port, Path dataDir) throws IOException {
        this.store = ContentStore.load(dataDir);
        for (String d : store.knownDocuments) {
            documentsByHash.put(sha256(d), d);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-graphql");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data in stubs/data/content. */
    public static ContentServer start(int port) {
        return start(port, ContentStore.defaultDir());
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the entry files in dataDir. */
    public static ContentServer start(int port, Path dataDir) {
        try {
            return new ContentServer(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the content GraphQL server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The endpoint URL, shaped like the real service's (space "stubspace", environment "master"). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/content/v1/spaces/stubspace/environments/master";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Operation names answered so far, in order (for tests). */
    public List<String> servedOperations() {
        synchronized (served) {
            return new ArrayList<>(served);
        }
    }

    /** Executes one request body outside HTTP: {operationName, query, variables} gives the response body. */
    public String execute(String requestJson) {
        return GSON.toJson(answer(JsonParser.parseString(requestJson).getAsJsonObject()).body);
    }

    // ------------------------------------------------------------------------------------------- HTTP

    private static final class Answer {
        final int status;
        final JsonElement body;

        Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /**
     * Answers every request without reading any Authorization header, whereas the real content
     * delivery endpoint rejects requests that carry no valid access token.
     */
    private void handle(HttpExchange ex) throws IOException {
        try {
            ex.getResponseHeaders().add("Access-Control-Allow-Origin", "*");
            String method = ex.getRequestMethod();
            Answer answer;
            if (method.equals("OPTIONS")) {
                ex.getResponseHeaders().add("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                ex.getResponseHeaders().add("Access-Control-Allow-Headers", "*");
                ex.sendResponseHeaders(204, -1);
                return;
            } else if (method.equals("POST")) {
                answer = post(readBody(ex.getRequestBody()));
            } else if (method.equals("GET") || method.equals("HEAD")) {
                answer = get(ex.getRequestURI().getRawQuery());
            } else {
                ex.getResponseHeaders().add("Allow", "GET, POST, OPTIONS");
                answer = new Answer(405, GraphQlExecutor.errorResponse("Method " + method + " is not allowed.", "METHOD_NOT_ALLOWED"));
            }
            byte[] bytes = GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            if (method.equals("HEAD")) {
                ex.sendResponseHeaders(answer.status, -1);
                return;
            }
            ex.sendResponseHeaders(answer.status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (RuntimeException e) {
            byte[] bytes = GSON.toJson(GraphQlExecutor.errorResponse("Internal error: " + e, "INTERNAL_SERVER_ERROR"))
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(500, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private Answer post(String body) {
        JsonElement json;
        try {
            json = JsonParser.parseString(body);
        } catch (JsonParseException e) {
            return new Answer(400, GraphQlExecutor.errorResponse("The request body is not JSON: " + e.getMessage(), "BAD_REQUEST"));
        }
        if (json.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : json.getAsJsonArray()) {
                out.add(e.isJsonObject() ? answer(e.getAsJsonObject()).body
                        : GraphQlExecutor.errorResponse("A batch entry must be an object.", "BAD_REQUEST"));
            }
            return new Answer(200, out);
        }
        if (!json.isJsonObject()) {
            return new Answer(400, GraphQlExecutor.errorResponse("The request body must be a JSON object.", "BAD_REQUEST"));
        }
        return answer(json.getAsJsonObject());
    }

    private Answer get(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(k, v);
            }
        }
        JsonObject request = new JsonObject();
        try {
            if (params.containsKey("query")) {
                request.addProperty("query", params.get("query"));
            }
            if (params.containsKey("operationName")) {
                request.addProperty("operationName", params.get("operationName"));
            }
            if (params.containsKey("variables") && !params.get("variables").isEmpty()) {
                request.add("variables", JsonParser.parseString(params.get("variables")));
            }
            if (params.containsKey("extensions") && !params.get("extensions").isEmpty()) {
                request.add("extensions", JsonParser.parseString(params.get("extensions")));
            }
        } catch (JsonParseException e) {
            return new Answer(400, GraphQlExecutor.errorResponse("variables and extensions must be JSON: " + e.getMessage(), "BAD_REQUEST"));
        }
        if (!request.has("query") && !request.has("extensions")) {
            return new Answer(400, GraphQlExecutor.errorResponse("Missing the query parameter.", "BAD_REQUEST"));
        }
        return answer(request);
    }

    /** Answers one {operationName, query, variables, extensions} request. */
    private Answer answer(JsonObject request) {
        String query = string(request, "query");
        String operationName = string(request, "operationName");
        String hash = null;
        JsonElement ext = request.get("extensions");
        if (ext != null && ext.isJsonObject() && ext.getAsJsonObject().has("persistedQuery")) {
            JsonObject pq = ext.getAsJsonObject().getAsJsonObject("persistedQuery");
            hash = string(pq, "sha256Hash");
        }
        if (query == null) {
            if (hash == null) {
                return new Answer(400, GraphQlExecutor.errorResponse("Must provide query string.", "BAD_REQUEST"));
            }
            query = documentsByHash.get(hash);
            if (query == null) {
                return new Answer(200, GraphQlExecutor.errorResponse("PersistedQueryNotFound", "PERSISTED_QUERY_NOT_FOUND"));
            }
        } else {
            String actual = sha256(query);
            if (hash != null && !hash.equalsIgnoreCase(actual)) {
                return new Answer(400, GraphQlExecutor.errorResponse("provided sha does not match query", "BAD_REQUEST"));
            }
            documentsByHash.putIfAbsent(actual, query);
        }
        JsonElement vars = request.get("variables");
        JsonObject variables;
        if (vars == null || vars.isJsonNull()) {
            variables = new JsonObject();
        } else if (vars.isJsonObject()) {
            variables = vars.getAsJsonObject();
        } else if (vars.isJsonPrimitive() && vars.getAsJsonPrimitive().isString()) {
            try {
                variables = JsonParser.parseString(vars.getAsString()).getAsJsonObject();
            } catch (RuntimeException e) {
                return new Answer(400, GraphQlExecutor.errorResponse("variables must be a JSON object.", "BAD_REQUEST"));
            }
        } else {
            return new Answer(400, GraphQlExecutor.errorResponse("variables must be a JSON object.", "BAD_REQUEST"));
        }
        GraphQlDocument doc;
        try {
            String q = query;
            doc = parsed.get(q);
            if (doc == null) {
                doc = GraphQlDocument.parse(q);
                parsed.put(q, doc);
            }
        } catch (GraphQlDocument.SyntaxException e) {
            JsonObject body = GraphQlExecutor.errorResponse(e.getMessage(), "GRAPHQL_PARSE_FAILED");
            JsonObject loc = new JsonObject();
            loc.addProperty("line", e.line);
            loc.addProperty("column", e.column);
            JsonArray locs = new JsonArray();
            locs.add(loc);
            body.getAsJsonArray("errors").get(0).getAsJsonObject().add("locations", locs);
            return new Answer(200, body);
        }
        JsonObject body = GraphQlExecutor.execute(store, doc, operationName, variables);
        GraphQlDocument.Operation op = doc.operation(operationName);
        served.add(op != null && op.name != null ? op.name : String.valueOf(operationName));
        // GraphQL-level errors (unknown fields, missing variables) come back as 200 with "errors", so
        // that Apollo hands them to the app as response.errors rather than as a transport exception.
        return new Answer(200, body);
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
