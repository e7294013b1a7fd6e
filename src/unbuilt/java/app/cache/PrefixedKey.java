/*
 * Builds cache keys by joining a prefix and a value made only of letters and digits with an
 * underscore.
 */
package app.cache;


import java.util.regex.Pattern;

public final class PrefixedKey implements KeyFormatter {
    public static final Pattern ALPHANUMERIC_PATTERN = Pattern.compile("^[\\p{L}\\p{N}]+$");
    public final String prefix;

    public PrefixedKey(String prefix) {
        this.prefix = prefix + "_";
    }

    /**
     * With prefix "user", 42 gives "user_42"; "a-b" or an empty value throws
     * IllegalArgumentException.
     */
    public final String toKey(Object param) {
        String key = param.toString();
        if (!ALPHANUMERIC_PATTERN.matcher(key).matches())
            throw new IllegalArgumentException("Invalid key: " + key);
        return prefix + param;
    }
}
