// Stands in for the query execution of the hosted CMS's GraphQL delivery endpoint: answers an
// operation's selection set from ContentStore the way the delivery API does (xxxCollection(locale,
// limit, skip, order, where) with {skip limit total items}, xxx(id:), nested xxxCollection fields,
// where filters with the _in/_not/_exists/_contains/_contains_some/_contains_all/_contains_none/_gt...
// suffixes, AND/OR, nested contentfulMetadata.tags and sys filters, order enums such as contentDate_DESC
// and sys_firstPublishedAt_DESC, locale arguments on collections and on single fields).
package stubs.server.graphql;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.graphql.GraphQlDocument.EnumValue;
import stubs.server.graphql.GraphQlDocument.Field;
import stubs.server.graphql.GraphQlDocument.Fragment;
import stubs.server.graphql.GraphQlDocument.FragmentSpread;
import stubs.server.graphql.GraphQlDocument.InlineFragment;
import stubs.server.graphql.GraphQlDocument.Operation;
import stubs.server.graphql.GraphQlDocument.Selection;
import stubs.server.graphql.GraphQlDocument.VariableDefinition;
import stubs.server.graphql.GraphQlDocument.VariableRef;

/** Runs one operation of a document against the content store; gives the response body. */
final class GraphQlExecutor {

    static final int DEFAULT_LIMIT = 100;
    static final int MAX_LIMIT = 1000;

    /** An error of one field: the field resolves to null and the message goes into "errors". */
    static final class FieldError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        FieldError(String message, String code) {
            super(message);
            this.code = code;
        }
    }

    /** An error that stops the whole request before execution ({"errors": [...]} without data). */
    static final class RequestError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        RequestError(String message, String code) {
            super(message);
            this.code = code;
        }
    }

    private final ContentStore store;
    private final GraphQlDocument doc;
    private final Map<String, JsonElement> variables = new LinkedHashMap<>();
    private final JsonArray errors = new JsonArray();

    private GraphQlExecutor(ContentStore store, GraphQlDocument doc) {
        this.store = store;
        this.doc = doc;
    }

    /** The response body for operationName (may be null when the document has one operation). */
    static JsonObject execute(ContentStore store, GraphQlDocument doc, String operationName, JsonObject vars) {
        GraphQlExecutor ex = new GraphQlExecutor(store, doc);
        JsonObject response = new JsonObject();
        try {
            Operation op = doc.operation(operationName);
            if (op == null) {
                throw new RequestError(operationName == null || operationName.isEmpty()
                        ? "Must provide operation name if query contains multiple operations."
                        : "Unknown operation named \"" + operationName + "\".", "UNKNOWN_OPERATION");
            }
            if (!op.kind.equals("query")) {
                throw new RequestError("The content delivery endpoint only answers queries, not " + op.kind + ".",
                        "UNSUPPORTED_OPERATION");
            }
            ex.coerceVariables(op, vars == null ? new JsonObject() : vars);
            ex.validateRoot(op);
            response.add("data", ex.rootSelection(op.selections));
        } catch (RequestError e) {
            ex.addError(e.getMessage(), e.code, null);
            response.add("errors", ex.errors);
            return response;
        }
        if (ex.errors.size() > 0) {
            response.add("errors", ex.errors);
        }
        return response;
    }

    static JsonObject errorResponse(String message, String code) {
        JsonObject response = new JsonObject();
        JsonArray errors = new JsonArray();
        errors.add(errorObject(message, code, null));
        response.add("errors", errors);
        return response;
    }

    private static JsonObject errorObject(String message, String code, List<String> path) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        if (path != null) {
            JsonArray p = new JsonArray();
            for (String s : path) {
                p.add(s);
            }
            e.add("path", p);
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("code", code);
        e.add("extensions", ext);
        return e;
    }

    private void addError(String message, String code, List<String> path) {
        errors.add(errorObject(message, code, path));
    }

    // ---------------------------------------------------------------------------------------- variables

    private void coerceVariables(Operation op, JsonObject given) {
        for (VariableDefinition def : op.variables) {
            JsonElement v = given.get(def.name);
            if (v == null) {
                if (def.hasDefault) {
                    variables.put(def.name, toJson(def.defaultValue));
                } else if (def.nonNull()) {
                    throw new RequestError("Variable \"$" + def.name + "\" of required type \"" + def.type
                            + "\" was not provided.", "BAD_USER_INPUT");
                }
                continue;
            }
            if (v.isJsonNull() && def.nonNull()) {
                throw new RequestError("Variable \"$" + def.name + "\" of non-null type \"" + def.type
                        + "\" must not be null.", "BAD_USER_INPUT");
            }
            String base = def.type.replace("!", "");
            // This check only rejects a primitive that is not a number, and list types are only
            // wrapped. GraphQL servers that follow the spec coerce every variable to its declared
            // type before running anything. They reject values such as 1.5 for Int, or a number or
            // object for a String variable. In this stub those values pass on unchanged.
            if (base.equals("Int") && v.isJsonPrimitive() && !isNumber(v)) {
                throw new RequestError("Variable \"$" + def.name + "\" got invalid value " + v + "; Int cannot represent a non-integer value.",
                        "BAD_USER_INPUT");
            }
            if (base.startsWith("[") && !v.isJsonArray() && !v.isJsonNull()) {
                JsonArray wrapped = new JsonArray();
                wrapped.add(v);
                v = wrapped;
            }
            variables.put(def.name, v);
        }
    }

    /** Converts an argument value of the document to JSON, substituting variables (absent gives null). */
    private JsonElement toJson(Object value) {
        if (value == null) {
            return null;
        }
        if (value == GraphQlDocument.NULL) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof VariableRef) {
            return variables.get(((VariableRef) value).name);
        }
        if (value instanceof EnumValue) {
            return new JsonPrimitive(((EnumValue) value).name);
        }
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) value) {
                JsonElement e = toJson(o);
                a.add(e == null ? JsonNull.INSTANCE : e);
            }
            return a;
        }
        if (value instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                JsonElement v = toJson(e.getValue());
                if (v != null) {
                    o.add((String) e.getKey(), v);
                }
            }
            return o;
        }
        throw new IllegalStateException("Unknown value " + value);
    }

    private Map<String, JsonElement> arguments(Field f) {
        Map<String, JsonElement> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : f.arguments.entrySet()) {
            JsonElement v = toJson(e.getValue());
            if (v != null) {
                out.put(e.getKey(), v);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------------------------ selection sets

    private void validateRoot(Operation op) {
        // Only root field names are checked before execution. A GraphQL server validates the whole
        // document first, so an unknown field at any depth fails the whole request with no data
        // there. In this stub, an unknown field below the root just reads as absent from the entry
        // and answers null.
        for (Map.Entry<String, List<Field>> e : collectFields(op.selections, "Query", false).entrySet()) {
            String name = e.getValue().get(0).name;
            if (!name.equals("__typename") && !store.byCollectionField.containsKey(name)
                    && !store.byEntryField.containsKey(name)) {
                throw new RequestError("Cannot query field \"" + name + "\" on type \"Query\". Known fields: "
                        + store.rootFieldNames() + ".", "GRAPHQL_VALIDATION_FAILED");
            }
        }
    }

    /** Fields by response key, in document order, with fragments expanded for the given type. */
    private Map<String, List<Field>> collectFields(List<Selection> selections, String typename, boolean isEntry) {
        Map<String, List<Field>> out = new LinkedHashMap<>();
        collectFields(selections, typename, isEntry, out, 0);
        return out;
    }

    private void collectFields(List<Selection> selections, String typename, boolean isEntry,
                               Map<String, List<Field>> out, int depth) {
        if (depth > 32) {
            // The spec's validation rejects any fragment cycle outright, and it sets no nesting
            // limit. Here a cycle is only caught once expansion passes 32 levels, and only on a
            // path that is actually expanded. Deep nesting that is not a cycle is rejected here as
            // well.
            throw new RequestError("Fragments nest too deep (is there a cycle?)", "GRAPHQL_VALIDATION_FAILED");
        }
        for (Selection s : selections) {
            if (!included(s)) {
                continue;
            }
            if (s instanceof Field) {
                Field f = (Field) s;
                // Fields that share a response key are not checked for being mergeable. The first
                // field's name and arguments win, and the subselections of all of them are joined.
                // Spec validation instead rejects a document whose same-key fields differ in name
                // or arguments.
                out.computeIfAbsent(f.responseKey(), k -> new ArrayList<>()).add(f);
            } else if (s instanceof FragmentSpread) {
                Fragment fr = doc.fragments.get(((FragmentSpread) s).name);
                if (fr == null) {
                    throw new RequestError("Unknown fragment \"" + ((FragmentSpread) s).name + "\".",
                            "GRAPHQL_VALIDATION_FAILED");
                }
                if (typeMatches(fr.typeCondition, typename, isEntry)) {
                    collectFields(fr.selections, typename, isEntry, out, depth + 1);
                }
            } else {
                InlineFragment inl = (InlineFragment) s;
                if (typeMatches(inl.typeCondition, typename, isEntry)) {
                    collectFields(inl.selections, typename, isEntry, out, depth + 1);
                }
            }
        }
    }

    private boolean included(Selection s) {
        Map<String, Object> skip = s.directives.get("skip");
        if (skip != null && isTrue(toJson(skip.get("if")))) {
            return false;
        }
        Map<String, Object> include = s.directives.get("include");
        return include == null || isTrue(toJson(include.get("if")));
    }

    private static boolean isTrue(JsonElement e) {
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean();
    }

    private static boolean typeMatches(String condition, String typename, boolean isEntry) {
        return condition == null || typename == null || condition.equals(typename)
                || (isEntry && (condition.equals("Entry") || condition.equals("_Node")));
    }

    private JsonObject rootSelection(List<Selection> selections) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, List<Field>> e : collectFields(selections, "Query", false).entrySet()) {
            Field f = e.getValue().get(0);
            List<Selection> sub = mergedSelections(e.getValue());
            List<String> path = List.of(e.getKey());
            try {
                data.add(e.getKey(), rootField(f, sub, path));
            } catch (FieldError err) {
                addError(err.getMessage(), err.code, path);
                data.add(e.getKey(), JsonNull.INSTANCE);
            }
        }
        return data;
    }

    private static List<Selection> mergedSelections(List<Field> fields) {
        List<Selection> merged = null;
        for (Field f : fields) {
            if (f.selections != null) {
                if (merged == null) {
                    merged = new ArrayList<>();
                }
                merged.addAll(f.selections);
            }
        }
        return merged;
    }

    private JsonElement rootField(Field f, List<Selection> sub, List<String> path) {
        if (f.name.equals("__typename")) {
            return new JsonPrimitive("Query");
        }
        Map<String, JsonElement> args = arguments(f);
        String locale = localeArg(args, ContentStore.DEFAULT_LOCALE);
        ContentStore.ContentType ct = store.byCollectionField.get(f.name);
        if (ct != null) {
            requireSelection(f, sub);
            List<JsonElement> entries = new ArrayList<>(ct.entries);
            return project(collection(entries, args, locale, ct.name + "Collection"), sub, locale, path);
        }
        ct = store.byEntryField.get(f.name);
        JsonElement id = args.get("id");
        // Under the spec, a missing required argument such as id is a validation error that stops
        // the request before any data is produced. Here it only turns this field into null with an
        // entry in "errors", and the other root fields are still answered.
        if (id == null || !id.isJsonPrimitive()) {
            throw new FieldError("Argument \"id\" of type \"String!\" is required for field \"" + f.name + "\".",
                    "BAD_USER_INPUT");
        }
        requireSelection(f, sub);
        JsonObject entry = store.entriesById.get(id.getAsString());
        if (entry == null || !ct.name.equals(typeOf(entry, null))) {
            throw new FieldError("Query cannot be executed. The resource could not be found.", "NOT_FOUND");
        }
        return project(entry, sub, locale, path);
    }

    private static void requireSelection(Field f, List<Selection> sub) {
        // Leaving out the subselection on an object field is a validation error for the whole
        // request under the spec. In this stub it only nulls this field and adds an entry to
        // "errors".
        if (sub == null) {
            throw new FieldError("Field \"" + f.name + "\" must have a selection of subfields.", "GRAPHQL_VALIDATION_FAILED");
        }
    }

    private static String localeArg(Map<String, JsonElement> args, String inherited) {
        JsonElement l = args.get("locale");
        return l != null && l.isJsonPrimitive() ? l.getAsString() : inherited;
    }

    private static String typeOf(JsonObject o, String fallback) {
        JsonElement t = o.get("__typename");
        return t != null && t.isJsonPrimitive() ? t.getAsString() : fallback;
    }

    /** The selected fields of an object, objects inside arrays projected element by element. */
    private JsonElement project(JsonElement value, List<Selection> sub, String locale, List<String> path) {
        return project(value, sub, locale, path, null);
    }

    private JsonElement project(JsonElement value, List<Selection> sub, String locale, List<String> path,
                                String fallbackType) {
        value = store.resolve(value, locale);
        if (value == null || value.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) {
                out.add(project(e, sub, locale, path, fallbackType));
            }
            return out;
        }
        if (!value.isJsonObject()) {
            return JsonNull.INSTANCE;
        }
        JsonObject src = value.getAsJsonObject();
        String typename = typeOf(src, fallbackType);
        boolean isEntry = src.has("sys") && src.has("contentfulMetadata");
        JsonObject out = new JsonObject();
        for (Map.Entry<String, List<Field>> e : collectFields(sub, typename, isEntry).entrySet()) {
            Field f = e.getValue().get(0);
            List<String> fieldPath = new ArrayList<>(path);
            fieldPath.add(e.getKey());
            try {
                out.add(e.getKey(), field(src, typename, f, mergedSelections(e.getValue()), locale, fieldPath));
            } catch (FieldError err) {
                addError(err.getMessage(), err.code, fieldPath);
                out.add(e.getKey(), JsonNull.INSTANCE);
            }
        }
        return out;
    }

    private JsonElement field(JsonObject src, String typename, Field f, List<Selection> sub, String locale,
                              List<String> path) {
        if (f.name.equals("__typename")) {
            return typename == null ? JsonNull.INSTANCE : new JsonPrimitive(typename);
        }
        Map<String, JsonElement> args = arguments(f);
        String fieldLocale = localeArg(args, locale);
        JsonElement raw = src.get(f.name);
        boolean isCollection = f.name.endsWith("Collection") && f.name.length() > "Collection".length();
        if (raw == null && isCollection) {
            raw = src.get(f.name.substring(0, f.name.length() - "Collection".length()));
        }
        JsonElement v = store.resolve(raw, fieldLocale);
        if (sub == null) {
            return v == null ? JsonNull.INSTANCE : resolveDeep(v, fieldLocale);
        }
        if (v == null || v.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (isCollection && v.isJsonArray()) {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : v.getAsJsonArray()) {
                JsonElement r = store.resolve(e, fieldLocale);
                if (r != null && r.isJsonObject()) {
                    items.add(r);
                }
            }
            String itemType = items.isEmpty() ? ContentStore.upperFirst(f.name.substring(0, f.name.length() - 10))
                    : typeOf(items.get(0).getAsJsonObject(), ContentStore.upperFirst(f.name.substring(0, f.name.length() - 10)));
            return project(collection(items, args, fieldLocale, itemType + "Collection"), sub, fieldLocale, path);
        }
        return project(v, sub, fieldLocale, path, ContentStore.upperFirst(f.name));
    }

    /** A leaf JSON value with its localized parts picked for locale. */
    private JsonElement resolveDeep(JsonElement v, String locale) {
        v = store.resolve(v, locale);
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : v.getAsJsonArray()) {
                out.add(resolveDeep(e, locale));
            }
            return out;
        }
        if (v.isJsonObject()) {
            boolean plain = true;
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonObject() || e.getValue().isJsonArray()) {
                    plain = false;
                    break;
                }
            }
            if (plain) {
                return v;
            }
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                out.add(e.getKey(), resolveDeep(e.getValue(), locale));
            }
            return out;
        }
        return v;
    }

    // -------------------------------------------------------------------------------------- collections

    /** {__typename, skip, limit, total, items} after where, order, skip and limit. */
    private JsonObject collection(List<JsonElement> entries, Map<String, JsonElement> args, String locale,
                                  String typename) {
        int skip = intArg(args, "skip", 0);
        int limit = intArg(args, "limit", DEFAULT_LIMIT);
        if (skip < 0) {
            throw new FieldError("The skip argument must not be negative, got " + skip + ".", "BAD_USER_INPUT");
        }
        if (limit < 0 || limit > MAX_LIMIT) {
            throw new FieldError("The limit argument must be between 0 and " + MAX_LIMIT + ", got " + limit + ".",
                    "BAD_USER_INPUT");
        }
        JsonElement where = args.get("where");
        List<JsonElement> selected = new ArrayList<>();
        for (JsonElement e : entries) {
            if (where == null || where.isJsonNull() || matches(e.getAsJsonObject(), where.getAsJsonObject(), locale)) {
                selected.add(e);
            }
        }
        JsonElement order = args.get("order");
        if (order != null && !order.isJsonNull()) {
            List<String> keys = new ArrayList<>();
            if (order.isJsonArray()) {
                for (JsonElement o : order.getAsJsonArray()) {
                    keys.add(o.getAsString());
                }
            } else {
                keys.add(order.getAsString());
            }
            selected.sort(orderComparator(keys, locale));
        }
        JsonArray items = new JsonArray();
        for (int i = skip; i < selected.size() && i < skip + limit; i++) {
            items.add(selected.get(i));
        }
        JsonObject c = new JsonObject();
        c.addProperty("__typename", typename);
        c.addProperty("skip", skip);
        c.addProperty("limit", limit);
        c.addProperty("total", selected.size());
        c.add("items", items);
        return c;
    }

    private static int intArg(Map<String, JsonElement> args, String name, int dflt) {
        JsonElement v = args.get(name);
        if (v == null || v.isJsonNull()) {
            return dflt;
        }
        if (!isNumber(v)) {
            throw new FieldError("Argument \"" + name + "\" must be an Int, got " + v + ".", "BAD_USER_INPUT");
        }
        return v.getAsInt();
    }

    private Comparator<JsonElement> orderComparator(List<String> keys, String locale) {
        Comparator<JsonElement> cmp = (a, b) -> 0;
        for (String key : keys) {
            int cut = key.lastIndexOf('_');
            if (cut < 0) {
                // order is typed as an enum by the endpoint. A GraphQL server rejects an undefined
                // enum value during validation, with no data. Here a malformed value only nulls
                // the one collection field. A well-formed value naming a field that is not there
                // is accepted and sorts as null for every entry.
                throw new FieldError("Invalid order \"" + key + "\": expected <field>_ASC or <field>_DESC.", "BAD_USER_INPUT");
            }
            String dir = key.substring(cut + 1);
            if (!dir.equals("ASC") && !dir.equals("DESC")) {
                throw new FieldError("Invalid order \"" + key + "\": expected <field>_ASC or <field>_DESC.", "BAD_USER_INPUT");
            }
            String[] path = key.substring(0, cut).split("_");
            boolean desc = dir.equals("DESC");
            Comparator<JsonElement> one = (a, b) -> {
                JsonElement va = pathValue(a.getAsJsonObject(), path, locale);
                JsonElement vb = pathValue(b.getAsJsonObject(), path, locale);
                boolean na = va == null || va.isJsonNull();
                boolean nb = vb == null || vb.isJsonNull();
                if (na || nb) {
                    return na == nb ? 0 : (na ? 1 : -1);
                }
                int c = compare(va, vb);
                return desc ? -c : c;
            };
            cmp = cmp.thenComparing(one);
        }
        return cmp;
    }

    private JsonElement pathValue(JsonObject o, String[] path, String locale) {
        JsonElement v = o;
        for (String p : path) {
            v = store.resolve(v, locale);
            if (v == null || !v.isJsonObject()) {
                return null;
            }
            v = store.resolve(v.getAsJsonObject().get(p), locale);
        }
        return v;
    }

    // ------------------------------------------------------------------------------------------- filters

    private static final String[] SUFFIXES = {
        "_contains_some", "_contains_all", "_contains_none", "_not_contains", "_not_in", "_contains",
        "_exists", "_not", "_in", "_gte", "_gt", "_lte", "_lt",
    };

    /** Whether entry passes every condition of a where object. */
    private boolean matches(JsonObject entry, JsonObject where, String locale) {
        for (Map.Entry<String, JsonElement> c : where.entrySet()) {
            String key = c.getKey();
            JsonElement cond = c.getValue();
            if (key.equals("AND") || key.equals("OR")) {
                if (cond.isJsonNull()) {
                    continue;
                }
                JsonArray parts = cond.isJsonArray() ? cond.getAsJsonArray() : single(cond);
                boolean any = false;
                boolean all = true;
                for (JsonElement p : parts) {
                    boolean m = matches(entry, p.getAsJsonObject(), locale);
                    any |= m;
                    all &= m;
                }
                if (key.equals("AND") ? !all : !any) {
                    return false;
                }
                continue;
            }
            String op = "";
            String fieldName = key;
            for (String s : SUFFIXES) {
                if (key.endsWith(s) && key.length() > s.length()) {
                    op = s;
                    fieldName = key.substring(0, key.length() - s.length());
                    break;
                }
            }
            JsonElement value = fieldValue(entry, fieldName, locale);
            if (!condition(value, op, cond, locale)) {
                return false;
            }
        }
        return true;
    }

    private JsonElement fieldValue(JsonObject entry, String name, String locale) {
        JsonElement v = entry.get(name);
        if (v == null && entry.has(name + "Collection")) {
            v = entry.get(name + "Collection");
        }
        v = store.resolve(v, locale);
        if (v != null && v.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : v.getAsJsonArray()) {
                JsonElement r = store.resolve(e, locale);
                out.add(r == null ? JsonNull.INSTANCE : r);
            }
            return out;
        }
        return v;
    }

    private boolean condition(JsonElement value, String op, JsonElement cond, String locale) {
        boolean isNull = value == null || value.isJsonNull();
        if (op.equals("_exists")) {
            boolean exists = !isNull && !(value.isJsonArray() && value.getAsJsonArray().size() == 0)
                    && !(value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().isEmpty());
            return cond.isJsonNull() || exists == cond.getAsBoolean();
        }
        if (cond.isJsonNull()) {
            // A null filter value leaves the filter out, as the delivery API does.
            return true;
        }
        switch (op) {
            case "": {
                if (cond.isJsonObject()) {
                    if (isNull) {
                        return false;
                    }
                    JsonObject target = value.isJsonArray() ? aggregate(value.getAsJsonArray(), locale)
                            : value.isJsonObject() ? value.getAsJsonObject() : null;
                    return target != null && matches(target, cond.getAsJsonObject(), locale);
                }
                return !isNull && anyEquals(value, cond);
            }
            case "_not":
                return isNull || !anyEquals(value, cond);
            case "_in":
                return !isNull && overlaps(value, asArray(cond));
            case "_not_in":
                return isNull || !overlaps(value, asArray(cond));
            case "_contains":
                return !isNull && containsText(value, cond.getAsString());
            case "_not_contains":
                return isNull || !containsText(value, cond.getAsString());
            case "_contains_some":
                return !isNull && overlaps(value, asArray(cond));
            case "_contains_all": {
                if (isNull) {
                    return asArray(cond).size() == 0;
                }
                for (JsonElement c : asArray(cond)) {
                    if (!anyEquals(value, c)) {
                        return false;
                    }
                }
                return true;
            }
            case "_contains_none":
                return isNull || !overlaps(value, asArray(cond));
            case "_gt":
                return !isNull && !value.isJsonArray() && compare(value, cond) > 0;
            case "_gte":
                return !isNull && !value.isJsonArray() && compare(value, cond) >= 0;
            case "_lt":
                return !isNull && !value.isJsonArray() && compare(value, cond) < 0;
            case "_lte":
                return !isNull && !value.isJsonArray() && compare(value, cond) <= 0;
            default:
                throw new FieldError("Unknown filter " + op, "BAD_USER_INPUT");
        }
    }

    /** An array of objects seen as one object whose fields list the elements' values (for tags: {id: [...]}). */
    private JsonObject aggregate(JsonArray elements, String locale) {
        JsonObject agg = new JsonObject();
        for (JsonElement e : elements) {
            JsonElement r = store.resolve(e, locale);
            if (r == null || !r.isJsonObject()) {
                continue;
            }
            for (Map.Entry<String, JsonElement> f : r.getAsJsonObject().entrySet()) {
                JsonArray list = agg.has(f.getKey()) ? agg.getAsJsonArray(f.getKey()) : new JsonArray();
                JsonElement v = store.resolve(f.getValue(), locale);
                if (v != null && v.isJsonArray()) {
                    list.addAll(v.getAsJsonArray());
                } else if (v != null) {
                    list.add(v);
                }
                agg.add(f.getKey(), list);
            }
        }
        return agg;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonArray asArray(JsonElement e) {
        return e.isJsonArray() ? e.getAsJsonArray() : single(e);
    }

    private static boolean anyEquals(JsonElement value, JsonElement cond) {
        if (value.isJsonArray()) {
            for (JsonElement v : value.getAsJsonArray()) {
                if (!v.isJsonNull() && scalarEquals(v, cond)) {
                    return true;
                }
            }
            return false;
        }
        return scalarEquals(value, cond);
    }

    private static boolean overlaps(JsonElement value, JsonArray conds) {
        for (JsonElement c : conds) {
            if (!c.isJsonNull() && anyEquals(value, c)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsText(JsonElement value, String text) {
        String needle = text.toLowerCase(Locale.ROOT);
        if (value.isJsonArray()) {
            for (JsonElement v : value.getAsJsonArray()) {
                if (v.isJsonPrimitive() && v.getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                    return true;
                }
            }
            return false;
        }
        return value.isJsonPrimitive() && value.getAsString().toLowerCase(Locale.ROOT).contains(needle);
    }

    private static boolean scalarEquals(JsonElement a, JsonElement b) {
        if (!a.isJsonPrimitive() || !b.isJsonPrimitive()) {
            return a.equals(b);
        }
        if (isNumber(a) && isNumber(b)) {
            return new BigDecimal(a.getAsString()).compareTo(new BigDecimal(b.getAsString())) == 0;
        }
        return a.getAsString().equals(b.getAsString());
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (isNumber(a) && isNumber(b)) {
            return new BigDecimal(a.getAsString()).compareTo(new BigDecimal(b.getAsString()));
        }
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            return a.getAsString().compareTo(b.getAsString());
        }
        return a.toString().compareTo(b.toString());
    }

    private static boolean isNumber(JsonElement e) {
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber();
    }
}
