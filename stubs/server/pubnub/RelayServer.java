// Stands in for the hosted real-time messaging network (PubNub) that relays a race's live timing events
// to the app (app/live2: PulseEventSource asks /time/0, reads the channel's history, then long-polls
// /v2/subscribe). Speaks the REST subset the PubNub Java SDK 6.4.5 uses for that, on 127.0.0.1 with the
// JDK's HTTP server: time, subscribe (handshake tt=0, then tt/tr long polls that return as soon as a
// message arrives and time out after a short bounded wait), history v2, fetch messages v3 (and the
// with-actions variant and delete), publish (GET and POST), presence leave/heartbeat/here-now.
// Messages published here (by HTTP, by publish(...), or from a race file in stubs/data/live with
// publishRace/replayRace) are stored with timetokens, delivered to waiting subscribers and kept for
// history. Publish and subscribe keys are accepted but not checked: all keys share one channel space.
package stubs.server.pubnub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The live-update relay. {@code RelayServer.start(0)} picks a free port; configure the SDK with origin
 * {@link #origin()} and secure = false. Timetokens are 100-nanosecond units since the epoch, as the real
 * service's, and strictly increase over everything this relay hands out.
 */
public final class RelayServer {

    /** How long a subscribe long poll waits for a message before answering empty. */
    public static final long DEFAULT_LONG_POLL_MILLIS = Long.getLong("stubs.relay.longPollMillis", 4000L);
    /** Messages kept per channel; older ones drop out of history. */
    static final int MAX_MESSAGES_PER_CHANNEL = 10_000;
    /** Messages delivered per subscribe response, as the real service's cap. */
    static final int MAX_MESSAGES_PER_POLL = 100;
    /** A subscriber that has not polled or sent a heartbeat for this long leaves here-now. */
    static final long PRESENCE_TIMEOUT_MILLIS = 20_000L;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** One published message. */
    private static final class Stored {
        final long timetoken;
        final String channel;
        final JsonElement message;
        final JsonElement meta;
        final String publisher;
        final boolean inHistory;

        Stored(long timetoken, String channel, JsonElement message, JsonElement meta, String publisher, boolean inHistory) {
            this.timetoken = timetoken;
            this.channel = channel;
            this.message = message;
            this.meta = meta;
            this.publisher = publisher;
            this.inHistory = inHistory;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final ScheduledExecutorService scheduler;
    private final long longPollMillis;
    private final Object lock = new Object();
    /** Per channel, ascending by timetoken. Guarded by lock. */
    private final Map<String, List<Stored>> channels = new HashMap<>();
    /** Per channel, subscriber uuid to last time seen (millis). Guarded by lock. */
    private final Map<String, Map<String, Long>> presence = new HashMap<>();
    /** The largest timetoken handed out or assigned. Guarded by lock. */
    private long lastTimetoken;
    private volatile boolean stopped;

    private RelayServer(int port, long longPollMillis) throws IOException {
        this.longPollMillis = longPollMillis;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "live-relay");
            t.setDaemon(true);
            return t;
        });
        scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "live-relay-replay");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the default long-poll wait. */
    public static RelayServer start(int port) {
        return start(port, DEFAULT_LONG_POLL_MILLIS);
    }

    /** Starts on 127.0.0.1:port (0 = a free port); an idle subscribe answers after longPollMillis. */
    public static RelayServer start(int port, long longPollMillis) {
        if (longPollMillis <= 0) {
            throw new IllegalArgumentException("longPollMillis must be positive");
        }
        try {
            return new RelayServer(port, longPollMillis);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the live relay on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** host:port, for the SDK's origin setting (with secure = false). */
    public String origin() {
        return "127.0.0.1:" + port();
    }

    /** Stops the server; waiting long polls end at once. */
    public void stop() {
        stopped = true;
        synchronized (lock) {
            lock.notifyAll();
        }
        scheduler.shutdownNow();
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Publishes a JSON message on channel, as the publish endpoint does: stored for history, given to
     * every subscriber of the channel. Returns the message's timetoken.
     */
    public long publish(String channel, String jsonMessage) {
        JsonElement message;
        try {
            message = JsonParser.parseString(jsonMessage);
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("Not JSON: " + jsonMessage, e);
        }
        checkChannel(channel);
        return store(channel, message, null, "relay-stub", true);
    }

    /** The messages stored for history on channel, oldest first, as JSON text. */
    public List<String> messages(String channel) {
        List<String> out = new ArrayList<>();
        synchronized (lock) {
            for (Stored s : channels.getOrDefault(channel, List.of())) {
                if (s.inHistory) {
                    out.add(GSON.toJson(s.message));
                }
            }
        }
        return out;
    }

    /** The newest timetoken handed out so far (0 before anything happened). */
    public long lastTimetoken() {
        synchronized (lock) {
            return lastTimetoken;
        }
    }

    /** Subscriber uuids seen polling channel recently. */
    public Set<String> subscribers(String channel) {
        synchronized (lock) {
            return new LinkedHashSet<>(activeSubscribers(channel));
        }
    }

    /** Waits until some client long-polls channel; true if one did within timeoutMillis. */
    public boolean awaitSubscriber(String channel, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (lock) {
            while (activeSubscribers(channel).isEmpty()) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0 || stopped) {
                    return false;
                }
                lock.wait(left);
            }
            return true;
        }
    }

    // ------------------------------------------------------------------------------- race data files

    /** stubs/data/live: the system property stubs.data.live, else found from the working directory up. */
    public static Path liveDataDir() {
        String prop = System.getProperty("stubs.data.live");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        Path p = Paths.get("").toAbsolutePath();
        while (p != null) {
            Path candidate = p.resolve("stubs/data/live");
            if (Files.isDirectory(candidate)) {
                return candidate;
            }
            p = p.getParent();
        }
        return Paths.get("stubs/data/live");
    }

    /** The channel a race file's messages go to ("channel" in the file). */
    public static String raceChannel(Path raceFile) {
        return readJson(raceFile).get("channel").getAsString();
    }

    /**
     * A race file's messages as JSON text, each item's "t" (seconds from the race start in the file)
     * turned into epoch seconds by adding startEpochSecond, as the app's event buffer expects.
     */
    public static List<String> raceMessages(Path raceFile, long startEpochSecond) {
        List<String> out = new ArrayList<>();
        for (JsonElement m : readJson(raceFile).getAsJsonArray("messages")) {
            JsonObject msg = m.getAsJsonObject().deepCopy();
            for (JsonElement item : msg.getAsJsonArray("d")) {
                JsonObject o = item.getAsJsonObject();
                o.addProperty("t", o.get("t").getAsLong() + startEpochSecond);
            }
            out.add(GSON.toJson(msg));
        }
        return out;
    }

    /** Publishes all of a race file's messages now (times rebased to startEpochSecond); their timetokens. */
    public List<Long> publishRace(Path raceFile, long startEpochSecond) {
        return publishRace(raceFile, raceChannel(raceFile), startEpochSecond);
    }

    /** As publishRace(raceFile, startEpochSecond), on another channel than the file's. */
    public List<Long> publishRace(Path raceFile, String channel, long startEpochSecond) {
        List<Long> tts = new ArrayList<>();
        for (String m : raceMessages(raceFile, startEpochSecond)) {
            tts.add(publish(channel, m));
        }
        return tts;
    }

    /**
     * Publishes each of a race file's messages when the wall clock reaches startEpochSecond plus the
     * message's first "t" offset (at once for times already past), in the background until stop().
     */
    public void replayRace(Path raceFile, long startEpochSecond) {
        replayRace(raceFile, raceChannel(raceFile), startEpochSecond);
    }

    /** As replayRace(raceFile, startEpochSecond), on another channel than the file's. */
    public void replayRace(Path raceFile, String channel, long startEpochSecond) {
        checkChannel(channel);
        List<String> messages = raceMessages(raceFile, startEpochSecond);
        for (String m : messages) {
            long at = JsonParser.parseString(m).getAsJsonObject().getAsJsonArray("d").get(0)
                    .getAsJsonObject().get("t").getAsLong() * 1000L;
            long delay = Math.max(0, at - System.currentTimeMillis());
            scheduler.schedule(() -> {
                if (!stopped) {
                    publish(channel, m);
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
    }

    private static JsonObject readJson(Path file) {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // -------------------------------------------------------------------------------------- storage

    private static long nowTimetoken() {
        return System.currentTimeMillis() * 10_000L;
    }

    /** A timetoken for "now" that no later message can share. Call with lock held. */
    private long issueNow() {
        lastTimetoken = Math.max(lastTimetoken, nowTimetoken());
        return lastTimetoken;
    }

    private long store(String channel, JsonElement message, JsonElement meta, String publisher, boolean inHistory) {
        synchronized (lock) {
            long tt = Math.max(nowTimetoken(), lastTimetoken + 1);
            lastTimetoken = tt;
            List<Stored> list = channels.computeIfAbsent(channel, c -> new ArrayList<>());
            list.add(new Stored(tt, channel, message, meta, publisher, inHistory));
            if (list.size() > MAX_MESSAGES_PER_CHANNEL) {
                list.remove(0);
            }
            lock.notifyAll();
            return tt;
        }
    }

    private static void checkChannel(String channel) {
        if (channel == null || channel.isEmpty() || channel.contains(",") || channel.contains("*")) {
            throw new IllegalArgumentException("Invalid channel name: " + channel);
        }
    }

    private Set<String> activeSubscribers(String channel) {
        Map<String, Long> seen = presence.get(channel);
        if (seen == null) {
            return Set.of();
        }
        // Subscribers drop out 20 seconds after their last poll or heartbeat, where the hosted
        // service's default presence timeout is 300 seconds.
        long cutoff = System.currentTimeMillis() - PRESENCE_TIMEOUT_MILLIS;
        seen.values().removeIf(t -> t < cutoff);
        return seen.keySet();
    }

    /** Marks uuid as polling chans; wakes awaitSubscriber only for a subscriber not seen before. */
    private void touch(List<String> chans, String uuid) {
        long now = System.currentTimeMillis();
        boolean added = false;
        for (String c : chans) {
            added |= presence.computeIfAbsent(c, k -> new LinkedHashMap<>()).put(uuid, now) == null;
        }
        if (added) {
            lock.notifyAll();
        }
    }

    /** Stored messages of a channel in history between start and end, as the history endpoints select. */
    private List<Stored> slice(String channel, Long start, Long end, int count, boolean oldestFirst) {
        List<Stored> range = new ArrayList<>();
        for (Stored s : channels.getOrDefault(channel, List.of())) {
            if (!s.inHistory) {
                continue;
            }
            long t = s.timetoken;
            boolean in;
            if (start != null && end != null) {
                in = start > end ? (t < start && t >= end) : (t > start && t <= end);
            } else if (start != null) {
                in = t < start;
            } else if (end != null) {
                in = t >= end;
            } else {
                in = true;
            }
            if (in) {
                range.add(s);
            }
        }
        if (range.size() <= count) {
            return range;
        }
        return oldestFirst ? new ArrayList<>(range.subList(0, count))
                : new ArrayList<>(range.subList(range.size() - count, range.size()));
    }

    // ----------------------------------------------------------------------------------------- HTTP

    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = GSON.toJson(body);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (IllegalArgumentException e) {
            reply = error(400, e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, "Internal error: " + e);
        }
        try {
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            ex.getResponseHeaders().add("Access-Control-Allow-Origin", "*");
            ex.getResponseHeaders().add("Cache-Control", "no-cache");
            ex.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (IOException e) {
            // the client went away (e.g. cancelled a long poll)
        } finally {
            ex.close();
        }
    }

    private static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", true);
        o.addProperty("message", message);
        o.addProperty("service", "Relay stub");
        return new Reply(status, o);
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        List<String> seg = new ArrayList<>();
        for (String s : rawPath.split("/", -1)) {
            seg.add(percentDecode(s));
        }
        if (!seg.isEmpty() && seg.get(0).isEmpty()) {
            seg.remove(0);
        }
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        int n = seg.size();
        // /time/0
        if (n == 2 && seg.get(0).equals("time")) {
            synchronized (lock) {
                JsonArray a = new JsonArray();
                a.add(issueNow());
                return new Reply(200, a);
            }
        }
        // /v2/subscribe/{sub}/{channels}/0
        if (n == 5 && seg.get(0).equals("v2") && seg.get(1).equals("subscribe")) {
            return subscribe(seg.get(3), q);
        }
        // /v2/history/sub-key/{sub}/channel/{channel}
        if (n == 6 && seg.get(0).equals("v2") && seg.get(1).equals("history") && seg.get(4).equals("channel")) {
            return history(seg.get(5), q);
        }
        // /v3/history/sub-key/{sub}/channel/{channels} and /v3/history-with-actions/...
        if (n == 6 && seg.get(0).equals("v3") && seg.get(4).equals("channel")
                && (seg.get(1).equals("history") || seg.get(1).equals("history-with-actions"))) {
            if (method.equals("DELETE")) {
                return delete(seg.get(5), q);
            }
            return fetch(seg.get(5), q, seg.get(1).equals("history-with-actions"), rawPath);
        }
        // /publish/{pub}/{sub}/0/{channel}/0[/{message}]
        if ((n == 6 || n == 7) && seg.get(0).equals("publish")) {
            String body;
            if (n == 7) {
                body = seg.get(6);
            } else if (method.equals("POST")) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ex.getRequestBody().transferTo(bos);
                body = bos.toString(StandardCharsets.UTF_8);
            } else {
                return error(400, "Missing message");
            }
            return publishHttp(seg.get(4), body, q);
        }
        // /v2/presence/sub-key/{sub}/channel/{channels}[/leave|/heartbeat]
        if ((n == 6 || n == 7) && seg.get(0).equals("v2") && seg.get(1).equals("presence") && seg.get(4).equals("channel")) {
            return presence(seg.get(5), n == 7 ? seg.get(6) : "", q);
        }
        return error(404, "Not Found: " + method + " " + rawPath);
    }

    private static List<String> channelList(String s) {
        List<String> out = new ArrayList<>();
        for (String c : s.split(",")) {
            // Channels ending in -pnpres are dropped here, so this stub never delivers join, leave
            // or timeout events, unlike the hosted service, which publishes them on those presence
            // channels.
            if (!c.isEmpty() && !c.endsWith("-pnpres")) {
                out.add(c);
            }
        }
        return out;
    }

    private Reply subscribe(String channelPart, Map<String, String> q) {
        List<String> chans = channelList(channelPart);
        // A channel-group given with no channel is accepted, but groups resolve to no channels in
        // this stub, so such a subscriber only ever gets empty polls; the hosted service delivers
        // the messages of the group's channels.
        if (chans.isEmpty() && (q.get("channel-group") == null || q.get("channel-group").isEmpty())) {
            return error(400, "Invalid Arguments: no channel");
        }
        // Any filter-expr parameter is ignored, so every message on the channels is delivered; the
        // hosted service leaves out messages whose meta fail the filter.
        String uuid = q.getOrDefault("uuid", "anonymous");
        long tt = parseLong(q.get("tt"), 0L);
        String region = q.getOrDefault("tr", "1");
        long deadline = System.currentTimeMillis() + longPollMillis;
        synchronized (lock) {
            touch(chans, uuid);
            if (tt == 0) {
                return subscribeReply(issueNow(), region, List.of());
            }
            while (true) {
                List<Stored> found = new ArrayList<>();
                for (String c : chans) {
                    for (Stored s : channels.getOrDefault(c, List.of())) {
                        if (s.timetoken > tt) {
                            found.add(s);
                        }
                    }
                }
                if (!found.isEmpty()) {
                    found.sort((a, b) -> Long.compare(a.timetoken, b.timetoken));
                    if (found.size() > MAX_MESSAGES_PER_POLL) {
                        found = new ArrayList<>(found.subList(0, MAX_MESSAGES_PER_POLL));
                    }
                    return subscribeReply(found.get(found.size() - 1).timetoken, region, found);
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0 || stopped) {
                    // Nothing on these channels after tt up to now, so the next poll may start at now.
                    return subscribeReply(Math.max(tt, issueNow()), region, List.of());
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return subscribeReply(tt, region, List.of());
                }
                touch(chans, uuid);
            }
        }
    }

    private static Reply subscribeReply(long tt, String region, List<Stored> messages) {
        JsonObject env = new JsonObject();
        JsonObject meta = new JsonObject();
        meta.addProperty("t", Long.toString(tt));
        meta.add("r", regionValue(region));
        env.add("t", meta);
        JsonArray m = new JsonArray();
        for (Stored s : messages) {
            JsonObject o = new JsonObject();
            o.addProperty("a", "1");
            o.addProperty("f", 0);
            if (s.publisher != null) {
                o.addProperty("i", s.publisher);
            }
            JsonObject p = new JsonObject();
            p.addProperty("t", Long.toString(s.timetoken));
            p.add("r", regionValue(region));
            o.add("p", p);
            // The k field is always the fixed text sub-key here, where the hosted service puts the
            // subscribe key the client used.
            o.addProperty("k", "sub-key");
            o.addProperty("c", s.channel);
            o.add("d", s.message);
            if (s.meta != null) {
                o.add("u", s.meta);
            }
            m.add(o);
        }
        env.add("m", m);
        return new Reply(200, env);
    }

    private static JsonElement regionValue(String region) {
        try {
            return new JsonPrimitive(Integer.parseInt(region));
        } catch (NumberFormatException e) {
            return new JsonPrimitive(1);
        }
    }

    private Reply history(String channel, Map<String, String> q) {
        int count = (int) Math.min(100, Math.max(1, parseLong(q.get("count"), 100)));
        boolean reverse = "true".equals(q.get("reverse"));
        boolean withToken = "true".equals(q.get("include_token"));
        boolean withMeta = "true".equals(q.get("include_meta"));
        Long start = q.containsKey("start") ? parseLong(q.get("start"), 0) : null;
        Long end = q.containsKey("end") ? parseLong(q.get("end"), 0) : null;
        List<Stored> page;
        synchronized (lock) {
            // With both bounds the service ignores reverse and gives the newest messages of the range.
            page = slice(channel, start, end, count, reverse && (start == null || end == null));
        }
        JsonArray items = new JsonArray();
        for (Stored s : page) {
            if (withToken || withMeta) {
                JsonObject o = new JsonObject();
                o.add("message", s.message);
                if (withToken) {
                    o.addProperty("timetoken", s.timetoken);
                }
                if (withMeta) {
                    o.add("meta", s.meta == null ? new JsonPrimitive("") : s.meta);
                }
                items.add(o);
            } else {
                items.add(s.message);
            }
        }
        JsonArray out = new JsonArray();
        out.add(items);
        out.add(page.isEmpty() ? 0L : page.get(0).timetoken);
        out.add(page.isEmpty() ? 0L : page.get(page.size() - 1).timetoken);
        return new Reply(200, out);
    }

    private Reply fetch(String channelPart, Map<String, String> q, boolean withActions, String rawPath) {
        List<String> chans = channelList(channelPart);
        if (chans.isEmpty()) {
            return error(400, "Invalid Arguments: no channel");
        }
        int dflt = chans.size() > 1 || withActions ? 25 : 100;
        int max = (int) Math.min(dflt, Math.max(1, parseLong(q.get("max"), dflt)));
        boolean withMeta = "true".equals(q.get("include_meta"));
        boolean withUuid = !"false".equals(q.get("include_uuid"));
        boolean withType = !"false".equals(q.get("include_message_type"));
        Long start = q.containsKey("start") ? parseLong(q.get("start"), 0) : null;
        Long end = q.containsKey("end") ? parseLong(q.get("end"), 0) : null;
        JsonObject byChannel = new JsonObject();
        JsonObject more = null;
        synchronized (lock) {
            for (String c : chans) {
                List<Stored> all = slice(c, start, end, Integer.MAX_VALUE, false);
                List<Stored> page = slice(c, start, end, max, false);
                if (page.isEmpty()) {
                    continue;
                }
                JsonArray items = new JsonArray();
                for (Stored s : page) {
                    JsonObject o = new JsonObject();
                    o.add("message", s.message);
                    o.addProperty("timetoken", Long.toString(s.timetoken));
                    if (withUuid && s.publisher != null) {
                        o.addProperty("uuid", s.publisher);
                    }
                    if (withType) {
                        o.add("message_type", JsonNull.INSTANCE);
                    }
                    if (withMeta) {
                        o.add("meta", s.meta == null ? new JsonPrimitive("") : s.meta);
                    }
                    if (withActions) {
                        // The actions object is always empty in this stub, which stores no message
                        // actions; the hosted service lists the actions added to each message.
                        o.add("actions", new JsonObject());
                    }
                    items.add(o);
                }
                byChannel.add(c, items);
                if (all.size() > page.size() && chans.size() == 1) {
                    more = new JsonObject();
                    String next = Long.toString(page.get(0).timetoken);
                    more.addProperty("url", rawPath + "?max=" + max + "&start=" + next
                            + (end != null ? "&end=" + end : ""));
                    more.addProperty("start", next);
                    more.addProperty("max", max);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.addProperty("error", false);
        out.addProperty("error_message", "");
        out.add("channels", byChannel);
        if (more != null) {
            out.add("more", more);
        }
        return new Reply(200, out);
    }

    private Reply delete(String channelPart, Map<String, String> q) {
        Long start = q.containsKey("start") ? parseLong(q.get("start"), 0) : null;
        Long end = q.containsKey("end") ? parseLong(q.get("end"), 0) : null;
        synchronized (lock) {
            for (String c : channelList(channelPart)) {
                List<Stored> list = channels.get(c);
                if (list == null) {
                    continue;
                }
                // start inclusive, end exclusive, as the service's delete.
                long lo = start == null ? Long.MIN_VALUE : (end == null ? start : Math.min(start, end));
                long hi = end == null ? Long.MAX_VALUE : (start == null ? end : Math.max(start, end));
                list.removeIf(s -> s.timetoken >= lo && s.timetoken < hi);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.addProperty("error", false);
        out.addProperty("error_message", "");
        return new Reply(200, out);
    }

    private Reply publishHttp(String channel, String body, Map<String, String> q) {
        JsonElement message;
        try {
            message = JsonParser.parseString(body);
        } catch (JsonParseException e) {
            JsonArray a = new JsonArray();
            a.add(0);
            a.add("Invalid JSON");
            synchronized (lock) {
                a.add(Long.toString(issueNow()));
            }
            return new Reply(400, a);
        }
        JsonElement meta = null;
        if (q.get("meta") != null && !q.get("meta").isEmpty()) {
            try {
                meta = JsonParser.parseString(q.get("meta"));
            } catch (JsonParseException e) {
                return error(400, "Invalid meta");
            }
        }
        checkChannel(channel);
        boolean inHistory = !"0".equals(q.get("store"));
        long tt = store(channel, message, meta, q.getOrDefault("uuid", null), inHistory);
        JsonArray a = new JsonArray();
        a.add(1);
        a.add("Sent");
        a.add(Long.toString(tt));
        return new Reply(200, a);
    }

    private Reply presence(String channelPart, String action, Map<String, String> q) {
        List<String> chans = channelList(channelPart);
        String uuid = q.getOrDefault("uuid", "anonymous");
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.addProperty("message", "OK");
        synchronized (lock) {
            switch (action) {
                case "leave":
                    for (String c : chans) {
                        Map<String, Long> seen = presence.get(c);
                        if (seen != null) {
                            seen.remove(uuid);
                        }
                    }
                    out.addProperty("action", "leave");
                    break;
                case "heartbeat":
                    touch(chans, uuid);
                    break;
                case "":
                    if (chans.size() == 1) {
                        Set<String> uuids = activeSubscribers(chans.get(0));
                        out.addProperty("occupancy", uuids.size());
                        JsonArray a = new JsonArray();
                        uuids.forEach(a::add);
                        out.add("uuids", a);
                    } else {
                        JsonObject payload = new JsonObject();
                        JsonObject per = new JsonObject();
                        int total = 0;
                        for (String c : chans) {
                            Set<String> uuids = activeSubscribers(c);
                            JsonObject co = new JsonObject();
                            co.addProperty("occupancy", uuids.size());
                            JsonArray a = new JsonArray();
                            uuids.forEach(a::add);
                            co.add("uuids", a);
                            per.add(c, co);
                            total += uuids.size();
                        }
                        payload.add("channels", per);
                        payload.addProperty("total_channels", chans.size());
                        payload.addProperty("total_occupancy", total);
                        out.add("payload", payload);
                    }
                    break;
                default:
                    return error(404, "Not Found: presence " + action);
            }
        }
        out.addProperty("service", "Presence");
        return new Reply(200, out);
    }

    // ---------------------------------------------------------------------------------------- helpers

    private static long parseLong(String s, long dflt) {
        if (s == null || s.isEmpty()) {
            return dflt;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a number: " + s);
        }
    }

    private static Map<String, String> query(String raw) {
        if (raw == null || raw.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> out = new HashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = formDecode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : formDecode(pair.substring(eq + 1));
            out.put(k, v);
        }
        return out;
    }

    private static String formDecode(String s) {
        return percentDecode(s.replace('+', ' '));
    }

    /** %XX decoding as UTF-8 bytes; '+' stays '+' (path segments). */
    private static String percentDecode(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '%' && isHex(s, i + 1) && isHex(s, i + 2)) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 3;
                continue;
            }
            int cp = s.codePointAt(i);
            byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
            out.write(b, 0, b.length);
            i += Character.charCount(cp);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static boolean isHex(String s, int i) {
        return i < s.length() && Character.digit(s.charAt(i), 16) >= 0;
    }
}
