// Stands in for the GraphQL front end of the hosted content delivery service (the headless CMS whose
// GraphQL endpoint the app's Apollo client asks): parses the executable documents the app sends
// (operations, variables, fragments, inline fragments, aliases, arguments, @skip/@include) so that
// ContentServer can answer them from the data files in stubs/data/content.
package stubs.server.graphql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A parsed executable GraphQL document: its operations and fragments. */
final class GraphQlDocument {

    /** Thrown for text that is not a valid executable document; carries line and column. */
    static final class SyntaxException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int line;
        final int column;

        SyntaxException(String message, int line, int column) {
            super("Syntax Error: " + message);
            this.line = line;
            this.column = column;
        }
    }

    /** query / mutation / subscription with its variables and root selection set. */
    static final class Operation {
        final String kind;
        final String name;
        final List<VariableDefinition> variables;
        final List<Selection> selections;

        Operation(String kind, String name, List<VariableDefinition> variables, List<Selection> selections) {
            this.kind = kind;
            this.name = name;
            this.variables = variables;
            this.selections = selections;
        }
    }

    /** $name: Type = default */
    static final class VariableDefinition {
        final String name;
        final String type;
        final Object defaultValue;
        final boolean hasDefault;

        VariableDefinition(String name, String type, Object defaultValue, boolean hasDefault) {
            this.name = name;
            this.type = type;
            this.defaultValue = defaultValue;
            this.hasDefault = hasDefault;
        }

        boolean nonNull() {
            return type.endsWith("!");
        }
    }

    static final class Fragment {
        final String name;
        final String typeCondition;
        final List<Selection> selections;

        Fragment(String name, String typeCondition, List<Selection> selections) {
            this.name = name;
            this.typeCondition = typeCondition;
            this.selections = selections;
        }
    }

    /** A field, a fragment spread or an inline fragment. */
    abstract static class Selection {
        final Map<String, Map<String, Object>> directives;

        Selection(Map<String, Map<String, Object>> directives) {
            this.directives = directives;
        }
    }

    static final class Field extends Selection {
        final String alias;
        final String name;
        final Map<String, Object> arguments;
        /** null for a leaf field. */
        final List<Selection> selections;

        Field(String alias, String name, Map<String, Object> arguments, Map<String, Map<String, Object>> directives,
              List<Selection> selections) {
            super(directives);
            this.alias = alias;
            this.name = name;
            this.arguments = arguments;
            this.selections = selections;
        }

        String responseKey() {
            return alias != null ? alias : name;
        }
    }

    static final class FragmentSpread extends Selection {
        final String name;

        FragmentSpread(String name, Map<String, Map<String, Object>> directives) {
            super(directives);
            this.name = name;
        }
    }

    static final class InlineFragment extends Selection {
        /** null when the fragment has no type condition. */
        final String typeCondition;
        final List<Selection> selections;

        InlineFragment(String typeCondition, Map<String, Map<String, Object>> directives, List<Selection> selections) {
            super(directives);
            this.typeCondition = typeCondition;
            this.selections = selections;
        }
    }

    /** A $variable reference inside an argument value. */
    static final class VariableRef {
        final String name;

        VariableRef(String name) {
            this.name = name;
        }
    }

    /** An enum literal such as contentDate_DESC. */
    static final class EnumValue {
        final String name;

        EnumValue(String name) {
            this.name = name;
        }
    }

    /** The literal null (Java null is "absent" in some places, so the literal gets a marker). */
    static final Object NULL = new Object() {
        @Override
        public String toString() {
            return "null";
        }
    };

    final List<Operation> operations = new ArrayList<>();
    final Map<String, Fragment> fragments = new LinkedHashMap<>();

    private GraphQlDocument() {
    }

    /** The operation named name, or the only operation when name is null or empty. */
    Operation operation(String name) {
        if (name == null || name.isEmpty()) {
            return operations.size() == 1 ? operations.get(0) : null;
        }
        for (Operation op : operations) {
            if (name.equals(op.name)) {
                return op;
            }
        }
        return null;
    }

    static GraphQlDocument parse(String text) {
        Parser p = new Parser(text);
        GraphQlDocument doc = new GraphQlDocument();
        p.next();
        if (p.kind == Kind.EOF) {
            throw p.error("Unexpected <EOF>");
        }
        while (p.kind != Kind.EOF) {
            if (p.isPunct("{")) {
                doc.operations.add(new Operation("query", null, List.of(), p.selectionSet()));
            } else if (p.kind == Kind.NAME && p.text.equals("fragment")) {
                p.next();
                String name = p.name();
                if (!p.isName("on")) {
                    throw p.error("Expected \"on\", found " + p.describe());
                }
                p.next();
                String type = p.name();
                p.directives();
                List<Selection> sel = p.selectionSet();
                if (doc.fragments.put(name, new Fragment(name, type, sel)) != null) {
                    throw p.error("There can be only one fragment named \"" + name + "\"");
                }
            } else if (p.kind == Kind.NAME
                    && (p.text.equals("query") || p.text.equals("mutation") || p.text.equals("subscription"))) {
                String kind = p.text;
                p.next();
                String name = null;
                if (p.kind == Kind.NAME) {
                    name = p.name();
                }
                List<VariableDefinition> vars = new ArrayList<>();
                if (p.isPunct("(")) {
                    p.next();
                    while (!p.isPunct(")")) {
                        p.expectPunct("$");
                        String vn = p.name();
                        p.expectPunct(":");
                        String type = p.type();
                        Object def = null;
                        boolean hasDef = false;
                        if (p.isPunct("=")) {
                            p.next();
                            def = p.value(true);
                            hasDef = true;
                        }
                        p.directives();
                        vars.add(new VariableDefinition(vn, type, def, hasDef));
                    }
                    p.next();
                }
                p.directives();
                doc.operations.add(new Operation(kind, name, vars, p.selectionSet()));
            } else {
                throw p.error("Unexpected " + p.describe());
            }
        }
        return doc;
    }

    private enum Kind { NAME, PUNCT, STRING, INT, FLOAT, EOF }

    /** Lexer and recursive-descent parser over the GraphQL grammar's executable subset. */
    private static final class Parser {
        private final String src;
        private int pos;
        private int line = 1;
        private int lineStart;
        Kind kind;
        String text;
        int tokLine;
        int tokCol;

        Parser(String src) {
            this.src = src;
        }

        SyntaxException error(String message) {
            return new SyntaxException(message, tokLine, tokCol);
        }

        String describe() {
            switch (kind) {
                case EOF: return "<EOF>";
                case NAME: return "Name \"" + text + "\"";
                case PUNCT: return "\"" + text + "\"";
                case STRING: return "String \"" + text + "\"";
                default: return kind.name().charAt(0) + kind.name().substring(1).toLowerCase() + " \"" + text + "\"";
            }
        }

        boolean isPunct(String p) {
            return kind == Kind.PUNCT && text.equals(p);
        }

        boolean isName(String n) {
            return kind == Kind.NAME && text.equals(n);
        }

        void expectPunct(String p) {
            if (!isPunct(p)) {
                throw error("Expected \"" + p + "\", found " + describe());
            }
            next();
        }

        String name() {
            if (kind != Kind.NAME) {
                throw error("Expected Name, found " + describe());
            }
            String n = text;
            next();
            return n;
        }

        /** Reads a type reference and gives it back as text, e.g. [String!]!. */
        String type() {
            StringBuilder sb = new StringBuilder();
            if (isPunct("[")) {
                next();
                sb.append('[').append(type());
                expectPunct("]");
                sb.append(']');
            } else {
                sb.append(name());
            }
            if (isPunct("!")) {
                next();
                sb.append('!');
            }
            return sb.toString();
        }

        List<Selection> selectionSet() {
            expectPunct("{");
            List<Selection> out = new ArrayList<>();
            while (!isPunct("}")) {
                if (kind == Kind.EOF) {
                    throw error("Expected Name, found <EOF>");
                }
                out.add(selection());
            }
            next();
            if (out.isEmpty()) {
                throw error("Expected Name, found \"}\"");
            }
            return out;
        }

        Selection selection() {
            if (isPunct("...")) {
                next();
                if (kind == Kind.NAME && !text.equals("on")) {
                    String n = name();
                    return new FragmentSpread(n, directives());
                }
                String type = null;
                if (isName("on")) {
                    next();
                    type = name();
                }
                Map<String, Map<String, Object>> dirs = directives();
                return new InlineFragment(type, dirs, selectionSet());
            }
            String first = name();
            String alias = null;
            String fieldName = first;
            if (isPunct(":")) {
                next();
                alias = first;
                fieldName = name();
            }
            Map<String, Object> args = arguments(false);
            Map<String, Map<String, Object>> dirs = directives();
            List<Selection> sel = isPunct("{") ? selectionSet() : null;
            return new Field(alias, fieldName, args, dirs, sel);
        }

        Map<String, Object> arguments(boolean isConst) {
            if (!isPunct("(")) {
                return Collections.emptyMap();
            }
            next();
            Map<String, Object> args = new LinkedHashMap<>();
            while (!isPunct(")")) {
                String n = name();
                expectPunct(":");
                args.put(n, value(isConst));
            }
            next();
            return args;
        }

        Map<String, Map<String, Object>> directives() {
            Map<String, Map<String, Object>> out = null;
            while (isPunct("@")) {
                next();
                String n = name();
                if (out == null) {
                    out = new LinkedHashMap<>();
                }
                out.put(n, arguments(false));
            }
            return out == null ? Collections.emptyMap() : out;
        }

        Object value(boolean isConst) {
            switch (kind) {
                case PUNCT:
                    if (text.equals("$")) {
                        if (isConst) {
                            throw error("Unexpected \"$\"");
                        }
                        next();
                        return new VariableRef(name());
                    }
                    if (text.equals("[")) {
                        next();
                        List<Object> list = new ArrayList<>();
                        while (!isPunct("]")) {
                            if (kind == Kind.EOF) {
                                throw error("Expected \"]\", found <EOF>");
                            }
                            list.add(value(isConst));
                        }
                        next();
                        return list;
                    }
                    if (text.equals("{")) {
                        next();
                        Map<String, Object> obj = new LinkedHashMap<>();
                        while (!isPunct("}")) {
                            String n = name();
                            expectPunct(":");
                            obj.put(n, value(isConst));
                        }
                        next();
                        return obj;
                    }
                    throw error("Unexpected " + describe());
                case STRING: {
                    String s = text;
                    next();
                    return s;
                }
                case INT: {
                    String s = text;
                    next();
                    try {
                        return Long.parseLong(s);
                    } catch (NumberFormatException e) {
                        return Double.parseDouble(s);
                    }
                }
                case FLOAT: {
                    String s = text;
                    next();
                    return Double.parseDouble(s);
                }
                case NAME: {
                    String s = text;
                    next();
                    switch (s) {
                        case "true": return Boolean.TRUE;
                        case "false": return Boolean.FALSE;
                        case "null": return NULL;
                        default: return new EnumValue(s);
                    }
                }
                default:
                    throw error("Unexpected " + describe());
            }
        }

        /** Advances to the next token, skipping whitespace, commas and comments. */
        void next() {
            while (pos < src.length()) {
                char c = src.charAt(pos);
                if (c == '\n') {
                    pos++;
                    line++;
                    lineStart = pos;
                } else if (c == ' ' || c == '\t' || c == '\r' || c == ',' || c == '\uFEFF') {
                    pos++;
                } else if (c == '#') {
                    while (pos < src.length() && src.charAt(pos) != '\n') {
                        pos++;
                    }
                } else {
                    break;
                }
            }
            tokLine = line;
            tokCol = pos - lineStart + 1;
            if (pos >= src.length()) {
                kind = Kind.EOF;
                text = "";
                return;
            }
            char c = src.charAt(pos);
            if (c == '.' && src.startsWith("...", pos)) {
                pos += 3;
                kind = Kind.PUNCT;
                text = "...";
                return;
            }
            if ("!$&()[]{}:=@|".indexOf(c) >= 0) {
                pos++;
                kind = Kind.PUNCT;
                text = String.valueOf(c);
                return;
            }
            // Names here take any Unicode letter or digit, as Character.isLetter and
            // isLetterOrDigit allow, while the GraphQL grammar limits names to ASCII letters,
            // digits and underscore, so a name such as é passes this stub but is a syntax error
            // for a conforming parser.
            if (c == '_' || Character.isLetter(c)) {
                int start = pos;
                while (pos < src.length() && (src.charAt(pos) == '_' || Character.isLetterOrDigit(src.charAt(pos)))) {
                    pos++;
                }
                kind = Kind.NAME;
                text = src.substring(start, pos);
                return;
            }
            // This number scan is looser than the GraphQL grammar. It accepts leading zeros (007)
            // and repeated dots or exponents (1.2.3). It also accepts digits followed straight by
            // a letter: 12ab is read as Int 12, then Name ab. A conforming parser rejects all of
            // these as invalid numbers. Here a malformed float such as 1.2.3 or 1e is typed FLOAT
            // and then fails in Double.parseDouble with a NumberFormatException, not a
            // SyntaxException.
            if (c == '-' || Character.isDigit(c)) {
                int start = pos;
                boolean isFloat = false;
                pos++;
                while (pos < src.length()) {
                    char d = src.charAt(pos);
                    if (Character.isDigit(d)) {
                        pos++;
                    } else if (d == '.' || d == 'e' || d == 'E'
                            || ((d == '+' || d == '-') && (src.charAt(pos - 1) == 'e' || src.charAt(pos - 1) == 'E'))) {
                        isFloat = true;
                        pos++;
                    } else {
                        break;
                    }
                }
                kind = isFloat ? Kind.FLOAT : Kind.INT;
                text = src.substring(start, pos);
                if (text.equals("-")) {
                    throw error("Invalid number, expected digit but got: " + (pos < src.length() ? "\"" + src.charAt(pos) + "\"" : "<EOF>"));
                }
                return;
            }
            if (c == '"') {
                kind = Kind.STRING;
                text = src.startsWith("\"\"\"", pos) ? blockString() : string();
                return;
            }
            throw new SyntaxException("Unexpected character: \"" + c + "\"", tokLine, tokCol);
        }

        private String string() {
            StringBuilder sb = new StringBuilder();
            pos++;
            while (true) {
                if (pos >= src.length() || src.charAt(pos) == '\n') {
                    throw new SyntaxException("Unterminated string.", tokLine, tokCol);
                }
                char c = src.charAt(pos++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                if (pos >= src.length()) {
                    throw new SyntaxException("Unterminated string.", tokLine, tokCol);
                }
                char e = src.charAt(pos++);
                switch (e) {
                    case '"': sb.append('"'); break;
                    case '\\': sb.append('\\'); break;
                    case '/': sb.append('/'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        if (pos + 4 > src.length()) {
                            throw new SyntaxException("Invalid Unicode escape sequence.", tokLine, tokCol);
                        }
                        sb.append((char) Integer.parseInt(src.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default:
                        throw new SyntaxException("Invalid character escape sequence: \\" + e + ".", tokLine, tokCol);
                }
            }
        }

        private String blockString() {
            int start = pos + 3;
            int end = src.indexOf("\"\"\"", start);
            if (end < 0) {
                throw new SyntaxException("Unterminated string.", tokLine, tokCol);
            }
            String raw = src.substring(start, end);
            for (int i = 0; i < raw.length(); i++) {
                if (raw.charAt(i) == '\n') {
                    line++;
                    lineStart = start + i + 1;
                }
            }
            pos = end + 3;
            // Block strings here only get strip(), which trims all surrounding whitespace but
            // keeps each inner line's indentation. The GraphQL block string rules instead remove
            // the common indentation of the lines after the first and drop only blank leading and
            // trailing lines. An indented multi-line block string therefore comes out with
            // different text than on a conforming server.
            return raw.replace("\\\"\"\"", "\"\"\"").strip();
        }
    }
}
