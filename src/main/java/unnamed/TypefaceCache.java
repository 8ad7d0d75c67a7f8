package unnamed;

import android.util.LruCache;

/** The typefaces used last, up to a number of entries. */
public final class TypefaceCache extends LruCache {
    public TypefaceCache(int maxSize) {
        super(maxSize);
    }
}
