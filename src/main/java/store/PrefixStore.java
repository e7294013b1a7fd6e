/*
 * A store that also exposes a key prefix.
 */
package store;

public interface PrefixStore extends Store {

    String getPrefix();
}
