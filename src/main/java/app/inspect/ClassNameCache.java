/*
 * An LRU cache that computes a class's canonical name on a miss. Classes without a canonical name
 * yield null.
 */
package app.inspect;

import android.util.LruCache;

/**
 * 类型缓存中心：Class<?> -> CanonicalName(全限定名)
 */
public class ClassNameCache extends LruCache<Class<?>, String> {

    public ClassNameCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected String create(Class<?> key) {
        return key.getCanonicalName();
    }

}
