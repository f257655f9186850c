// Stands in for the request routing of the app's REST servers: a small generic path router
// (patterns with {param} segments) plus the request view (query, path params, body) handed to handlers.
package stubs.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Router {

    interface Handler {
        Object handle(Req req);
    }

    /** An HTTP error answer: status plus a message sent as {"error": ..., "status": ...}. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private record Route(String method, String[] parts, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final boolean ignoreCase;

    Router(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    Router get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern.split("/"), h));
        return this;
    }

    Router post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern.split("/"), h));
        return this;
    }

    Router any(String pattern, Handler h) {
        routes.add(new Route("*", pattern.split("/"), h));
        return this;
    }

    /** Routes a path (relative to the server prefix, no leading slash); 404/405 when nothing matches. */
    Object dispatch(Req req, String path) {
        String[] segs = path.isEmpty() ? new String[] {""} : path.split("/", -1);
        boolean pathMatched = false;
        for (Route r : routes) {
            Map<String, String> params = match(r.parts, segs);
            if (params == null) continue;
            pathMatched = true;
            if (!r.method.equals("*") && !r.method.equals(req.method)) continue;
            req.params.putAll(params);
            return r.handler.handle(req);
        }
        throw new HttpError(pathMatched ? 405 : 404, "No route for " + req.method + " " + path);
    }

    private Map<String, String> match(String[] pattern, String[] segs) {
        boolean tail = pattern.length > 0 && pattern[pattern.length - 1].equals("**");
        if (tail ? segs.length < pattern.length - 1 : segs.length != pattern.length) return null;
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.equals("**")) {
                params.put("**", String.join("/", java.util.Arrays.copyOfRange(segs, i, segs.length)));
                return params;
            }
            String s = decode(segs[i]);
            if (p.startsWith("{") && p.endsWith("}")) {
                if (s.isEmpty()) return null;
                params.put(p.substring(1, p.length() - 1), s);
            } else if (!(ignoreCase ? p.equalsIgnoreCase(s) : p.equals(s))) {
                return null;
            }
        }
        return params;
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** One request: method, query parameters (names case-insensitive), path parameters, body, clock. */
    static final class Req {
        final String method;
        final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> params = new LinkedHashMap<>();
        final String body;
        final Instant now;

        Req(String method, String rawQuery, String body, Instant now) {
            this.method = method;
            this.body = body;
            this.now = now;
            parseForm(rawQuery, query);
        }

        static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                into.putIfAbsent(k, v);
            }
        }

        /** A required query parameter; 400 when absent or blank. */
        String q(String name) {
            String v = query.get(name);
            if (v == null || v.isBlank()) throw new HttpError(400, "Missing query parameter " + name);
            return v;
        }

        String opt(String name) {
            String v = query.get(name);
            return v == null || v.isBlank() ? null : v;
        }

        int optInt(String name, int dflt) {
            String v = opt(name);
            try {
                return v == null ? dflt : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new HttpError(400, "Not a number: " + name + "=" + v);
            }
        }

        String p(String name) {
            return params.get(name);
        }
    }
}
