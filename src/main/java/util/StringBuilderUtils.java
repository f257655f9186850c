package util;

/**
 * String-building helper of the decompiled toString methods: appends the value and the suffix to
 * the builder and returns its text.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
