// Stands in for the newsletter subscription host (ServerType.NEWSLETTER): accepts a subscription form
// (e-mail plus the chosen lists, e.g. insider / thisWeek, as in NewsletterViewModel.SubscriptionForm) posted as
// JSON, form fields or query parameters to any path, keeps subscriptions in memory, answers success, and
// refuses an e-mail the app's EmailFieldValidator pattern would reject with 400.
package stubs.server;

import static stubs.server.ResultsApi.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Pattern;

final class NewsletterApi {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private final Map<String, Set<String>> subscriptions = new LinkedHashMap<>();

    static Router routes() {
        NewsletterApi api = new NewsletterApi();
        return new Router(false).get("subscriptions", r -> api.list()).any("**", api::handle);
    }

    private synchronized Object list() {
        List<Object> list = new ArrayList<>();
        subscriptions.forEach((email, lists) -> list.add(m("email", email, "lists", lists)));
        return list;
    }

    private synchronized Object handle(Router.Req req) {
        Map<String, Object> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        form.putAll(req.query);
        String body = req.body.trim();
        if (body.startsWith("{")) {
            flatten(JsonParser.parseString(body), form);
        } else {
            Map<String, String> fields = new LinkedHashMap<>();
            Router.Req.parseForm(body, fields);
            form.putAll(fields);
        }
        Object email = form.getOrDefault("email", form.getOrDefault("emailAddress", form.get("mail")));
        String path = req.p("**").toLowerCase();
        boolean unsubscribe = req.method.equals("DELETE") || path.contains("unsubscribe");
        if (req.method.equals("GET") && !unsubscribe) {
            if (email == null) return list();
            return m("email", email, "subscribed", subscriptions.containsKey(email.toString().trim().toLowerCase()),
                    "lists", subscriptions.getOrDefault(email.toString().trim().toLowerCase(), Set.of()));
        }
        if (email == null || !EMAIL.matcher(email.toString().trim()).matches()) {
            throw new Router.HttpError(400, "Invalid e-mail address: " + email);
        }
        String key = email.toString().trim().toLowerCase();
        if (unsubscribe) {
            Set<String> removed = subscriptions.remove(key);
            return m("success", true, "status", "unsubscribed", "email", key, "lists", removed == null ? Set.of() : removed);
        }
        Set<String> lists = subscriptions.computeIfAbsent(key, k -> new TreeSet<>());
        form.forEach((k, v) -> {
            if (v instanceof List<?> l && (k.equalsIgnoreCase("lists") || k.equalsIgnoreCase("newsletters"))) {
                l.forEach(x -> lists.add(String.valueOf(x)));
            } else if ("true".equalsIgnoreCase(String.valueOf(v))) {
                lists.add(k);
            }
        });
        return m("success", true, "status", "subscribed", "email", key, "lists", lists);
    }

    /** Copies the leaves of a JSON object (any depth) into the form: strings/booleans/numbers and arrays of them. */
    private static void flatten(JsonElement e, Map<String, Object> into) {
        if (!e.isJsonObject()) return;
        e.getAsJsonObject().entrySet().forEach(en -> {
            JsonElement v = en.getValue();
            if (v.isJsonObject()) {
                flatten(v, into);
            } else if (v.isJsonArray()) {
                List<String> l = new ArrayList<>();
                v.getAsJsonArray().forEach(x -> l.add(x.isJsonPrimitive() ? x.getAsString() : x.toString()));
                into.put(en.getKey(), l);
            } else if (v.isJsonPrimitive()) {
                into.put(en.getKey(), v.getAsString());
            }
        });
    }
}
