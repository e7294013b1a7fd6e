/*
 * Tracks one cached resource, identified by a numeric id and a string key, with its metadata, a
 * lock flag and a sorted set of file spans. commitFile replaces a span with one whose file is
 * renamed to match the new value, and equality covers id, key, metadata and spans.
 */
package media.cache;

import android.util.Log;

import androidx.recyclerview.widget.HashHelpers;

import java.io.File;
import java.util.TreeSet;

import app.util3.AppHelpers;

public final class CachedContent {
    public final int id;
    public final String key;
    public boolean locked;
    public ContentMetadata metadata;
    public final TreeSet<FileCacheSpan> spans;

    public CachedContent(int i, String str, ContentMetadata contentMetadata) {
        this.id = i;
        this.key = str;
        this.metadata = contentMetadata;
        this.spans = new TreeSet<>();
    }

    public final FileCacheSpan commitFile(FileCacheSpan cacheSpan, long j) {
        // The span must already belong to this content; checkState fails otherwise, before any
        // rename is attempted.
        AppHelpers.checkState(this.spans.remove(cacheSpan));
        File file = cacheSpan.file;
        File parentFile = file.getParentFile();
        int i = this.id;
        long j2 = cacheSpan.position;
        File cacheFile = FileCacheSpan.getCacheFile(parentFile, i, j2, j);
        // If the rename fails, the new span keeps the old file and only a warning is logged.
        if (file.renameTo(cacheFile)) {
            file = cacheFile;
        } else {
            Log.w("CachedContent", "Failed to rename " + file + " to " + cacheFile);
        }
        AppHelpers.checkState(cacheSpan.isCached);
        FileCacheSpan cacheSpan2 = new FileCacheSpan(cacheSpan.key, cacheSpan.position, cacheSpan.length, j, file);
        this.spans.add(cacheSpan2);
        return cacheSpan2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CachedContent cachedContent = (CachedContent) obj;
        return this.id == cachedContent.id && this.key.equals(cachedContent.key) && this.spans.equals(cachedContent.spans) && this.metadata.equals(cachedContent.metadata);
    }

    public final int hashCode() {
        // Leaving spans out of the hash still keeps equal objects hashing alike, since equal
        // objects share id, key and metadata.
        return this.metadata.hashCode() + HashHelpers.addHash(this.key, this.id * 31, 31);
    }
}
