/*
 * Bundles a HashMap and an ArrayList, both created empty and, being final, never reassigned.
 */
package media.cache;

import java.util.ArrayList;
import java.util.HashMap;

public final class CacheIndexData {
    public final HashMap contentsByKey = new HashMap<>();
    public final ArrayList orderedKeys = new ArrayList<>();
}
