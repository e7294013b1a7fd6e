/*
 * Read access to keyed strings: iterate the keys, test for or look up one key, or fetch the raw
 * bytes.
 */
package store;

import java.util.Iterator;

public interface Store {

    Iterator<String> keys();

    byte[] getData();

    boolean containsKey(String key);

    String lookup(String key);

}
