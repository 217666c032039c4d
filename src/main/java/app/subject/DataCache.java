/*
 * Contract for an in-memory cache that a data manager fills, reads, tests for emptiness and
 * empties.
 */
package app.subject;

/**
 * A cache kept in memory by a data manager.
 */
public interface DataCache {
    boolean saveCache(Object o);

    Object getCache();

    boolean isCacheEmpty();

    boolean clearCache();
}
