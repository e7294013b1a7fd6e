/*
 * Describes a range of a cached resource by key, start position and length, optionally backed by a
 * file, and sorts spans by key then position.
 */
package media.cache;

import java.io.File;

public class CacheSpan implements Comparable {
    public final File file;
    public final boolean isCached;
    public final String key;
    public final long length;
    public final long position;

    public CacheSpan(String str, long j, long j2, long j3, File file) {
        this.key = str;
        this.position = j;
        this.length = j2;
        // isCached simply mirrors whether a file was supplied.
        this.isCached = file != null;
        this.file = file;
    }

    @Override
    public final int compareTo(Object cacheSpan) {
        CacheSpan cacheSpan2 = (CacheSpan) cacheSpan;
        if (!this.key.equals(cacheSpan2.key)) {
            return this.key.compareTo(cacheSpan2.key);
        }
        // Compares by sign instead of returning the difference cast to int; positions 100 and 40
        // give 60, hence 1.
        long j2 = this.position - cacheSpan2.position;
        if (j2 == 0) {
            return 0;
        }
        if (j2 < 0) {
            return -1;
        }
        return 1;
    }
}
