/*
 * Settings-backed store whose prefix starts as "*" and can be reassigned.
 */
package store;

import settings.BaseSettings;

public final class DefaultPrefixStore
        extends BaseSettings implements PrefixStore {
    public String prefix = "*";

    @Override public final String getPrefix() {
        return prefix;
    }
}
