// Stands in for the content repository behind the hosted CMS's GraphQL delivery endpoint: the entries
// (stories, videos, venues, announcements, sponsors, athletes), their tags, localized values and links,
// read from the JSON files in stubs/data/content (see the README.md there for the file format and ids).
package stubs.server.graphql;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * All content entries by content type. An entry file holds {"type": "Story", "items": [...]}; the type
 * answers the root fields storyCollection(...) and story(id: ...). tags.json names the tags, and
 * operations.json lists the app's query documents (for persisted-query hashes).
 */
final class ContentStore {

    /** The locale used when a request names none, and the last fallback for localized values. */
    static final String DEFAULT_LOCALE = "en-US";

    /** One content type and its entries, in file order. */
    static final class ContentType {
        final String name;
        final List<JsonObject> entries;

        ContentType(String name, List<JsonObject> entries) {
            this.name = name;
            this.entries = entries;
        }

        String collectionField() {
            return lowerFirst(name) + "Collection";
        }

        String entryField() {
            return lowerFirst(name);
        }
    }

    final Path dir;
    final Map<String, ContentType> byCollectionField = new LinkedHashMap<>();
    final Map<String, ContentType> byEntryField = new LinkedHashMap<>();
    final Map<String, JsonObject> entriesById = new LinkedHashMap<>();
    final Map<String, String> tagNames = new LinkedHashMap<>();
    final List<String> knownDocuments = new ArrayList<>();

    private ContentStore(Path dir) {
        this.dir = dir;
    }

    /**
     * The data folder: the system property stubs.data.content when set, else stubs/data/content found
     * from the working directory or one of its parents.
     */
    static Path defaultDir() {
        String prop = System.getProperty("stubs.data.content");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        Path p = Paths.get("").toAbsolutePath();
        while (p != null) {
            Path candidate = p.resolve("stubs/data/content");
            if (Files.isDirectory(candidate)) {
                return candidate;
            }
            p = p.getParent();
        }
        return Paths.get("stubs/data/content");
    }

    static ContentStore load(Path dir) {
        ContentStore store = new ContentStore(dir);
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.json")) {
            for (Path f : ds) {
                files.add(f);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read content data folder " + dir.toAbsolutePath(), e);
        }
        Collections.sort(files);
        Path tags = dir.resolve("tags.json");
        if (Files.exists(tags)) {
            for (JsonElement t : read(tags).getAsJsonArray("tags")) {
                JsonObject o = t.getAsJsonObject();
                store.tagNames.put(o.get("id").getAsString(), o.get("name").getAsString());
            }
        }
        for (Path f : files) {
            String fileName = f.getFileName().toString();
            JsonObject root = read(f);
            if (fileName.equals("tags.json")) {
                continue;
            }
            if (fileName.equals("operations.json")) {
                for (JsonElement d : root.getAsJsonArray("documents")) {
                    store.knownDocuments.add(d.getAsString());
                }
                continue;
            }
            if (!root.has("type") || !root.has("items")) {
                throw new IllegalStateException(f + ": an entry file needs \"type\" and \"items\"");
            }
            String type = root.get("type").getAsString();
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement e : root.getAsJsonArray("items")) {
                JsonObject entry = e.getAsJsonObject();
                store.normalize(type, entry, f);
                entries.add(entry);
                String id = entry.getAsJsonObject("sys").get("id").getAsString();
                if (store.entriesById.put(id, entry) != null) {
                    throw new IllegalStateException(f + ": duplicate entry id " + id);
                }
            }
            ContentType ct = new ContentType(type, entries);
            store.byCollectionField.put(ct.collectionField(), ct);
            store.byEntryField.put(ct.entryField(), ct);
        }
        return store;
    }

    private static JsonObject read(Path f) {
        try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Bad JSON in " + f + ": " + e.getMessage(), e);
        }
    }

    /** Fills in __typename, the system fields and the tag objects every entry carries. */
    private void normalize(String type, JsonObject entry, Path file) {
        if (!entry.has("__typename")) {
            entry.addProperty("__typename", type);
        }
        JsonObject sys = entry.has("sys") ? entry.getAsJsonObject("sys") : null;
        if (sys == null || !sys.has("id")) {
            throw new IllegalStateException(file + ": every entry needs sys.id");
        }
        sys.addProperty("__typename", "Sys");
        if (!sys.has("firstPublishedAt")) {
            sys.addProperty("firstPublishedAt", "2024-06-01T08:00:00.000Z");
        }
        if (!sys.has("publishedAt")) {
            sys.add("publishedAt", sys.get("firstPublishedAt"));
        }
        if (!sys.has("publishedVersion")) {
            sys.addProperty("publishedVersion", 1);
        }
        sys.addProperty("environmentId", "master");
        sys.addProperty("spaceId", "stubspace");
        JsonObject meta = entry.has("contentfulMetadata") ? entry.getAsJsonObject("contentfulMetadata") : new JsonObject();
        JsonArray tags = new JsonArray();
        if (meta.has("tags")) {
            for (JsonElement t : meta.getAsJsonArray("tags")) {
                String id = t.isJsonObject() ? t.getAsJsonObject().get("id").getAsString() : t.getAsString();
                JsonObject tag = new JsonObject();
                tag.addProperty("__typename", "ContentfulTag");
                tag.addProperty("id", id);
                tag.addProperty("name", tagNames.getOrDefault(id, id));
                tags.add(tag);
            }
        }
        meta.add("tags", tags);
        meta.addProperty("__typename", "ContentfulMetadata");
        entry.add("contentfulMetadata", meta);
    }

    /**
     * Resolves what the data files write indirectly: {"_l": {"en-US": ..., "de-DE": ...}} becomes the
     * value for locale, {"_link": "entry id"} becomes that entry (null when unknown).
     */
    JsonElement resolve(JsonElement v, String locale) {
        for (int guard = 0; guard < 8 && v != null && v.isJsonObject(); guard++) {
            JsonObject o = v.getAsJsonObject();
            if (o.size() == 1 && o.has("_l")) {
                v = pickLocale(o.getAsJsonObject("_l"), locale);
            } else if (o.size() == 1 && o.has("_link")) {
                v = entriesById.get(o.get("_link").getAsString());
            } else {
                break;
            }
        }
        return v;
    }

    /** Exact locale, then same language, then the default locale, then the first value. */
    static JsonElement pickLocale(JsonObject values, String locale) {
        if (values.size() == 0) {
            return null;
        }
        String want = locale == null ? DEFAULT_LOCALE : locale.replace('_', '-');
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            if (e.getKey().equalsIgnoreCase(want)) {
                return e.getValue();
            }
        }
        String lang = want.split("-")[0];
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            if (e.getKey().split("-")[0].equalsIgnoreCase(lang)) {
                return e.getValue();
            }
        }
        if (values.has(DEFAULT_LOCALE)) {
            return values.get(DEFAULT_LOCALE);
        }
        return values.entrySet().iterator().next().getValue();
    }

    /** Names of the root fields this store answers, for error messages. */
    String rootFieldNames() {
        TreeSet<String> names = new TreeSet<>(byCollectionField.keySet());
        names.addAll(byEntryField.keySet());
        return String.join(", ", names);
    }

    static String lowerFirst(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toLowerCase(Locale.ROOT) + s.substring(1);
    }

    static String upperFirst(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }
}
