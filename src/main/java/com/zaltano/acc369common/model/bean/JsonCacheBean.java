/*
 * Pairs a cached reply of any type T with saveTime, so a reader can judge the entry's age before
 * it uses result.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A reply kept in a cache file, with the time it was saved.
 */
public class JsonCacheBean<T> implements Serializable {
    public long saveTime;
    public T result;
}
