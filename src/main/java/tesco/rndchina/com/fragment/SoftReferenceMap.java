/*
 * A HashMap whose values are held by soft references in an inner map, so the garbage collector can
 * reclaim them under memory pressure. Cleared references are posted to the queue, and get and
 * containsKey drain it first to drop their keys. Only get, containsKey, put and clear are
 * overridden, and they work on the inner map.
 */
package tesco.rndchina.com.fragment;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class SoftReferenceMap<K, V> extends HashMap<K, V> {

    private static final long serialVersionUID = 1L;
    private HashMap<K, MySoftReference<V>> temp = new HashMap<K, MySoftReference<V>>();
    private ReferenceQueue<V> queue = new ReferenceQueue<V>();

    @Override
    public V get(Object key) {
        clearNullSoftReference();
        MySoftReference<V> sr = temp.get(key);
        if (sr != null) {
            return sr.get();
        } else {
            return null;
        }
    }

    @Override
    public boolean containsKey(Object key) {
        clearNullSoftReference();
        MySoftReference<V> sr = temp.get(key);
        if (sr != null) {
            // A value already collected whose reference is not yet queued still reads null here,
            // so the key counts as absent.
            V obj = sr.get();
            if (obj != null) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    @Override
    public V put(K key, V value) {
        MySoftReference<V> sr = new MySoftReference<V>(key, value, queue);
        temp.put(key, sr);
        // Returns null even when a key is replaced.
        return null;
    }

    // entries live in temp, so clearing must empty it as well
    @Override
    public void clear() {
        temp.clear();
        super.clear();
    }

    // drops entries whose values have been collected
    private void clearNullSoftReference() {
        MySoftReference<V> sr = (MySoftReference<V>) queue.poll();
        while (sr != null) {
            temp.remove(sr.key);
            sr = (MySoftReference<V>) queue.poll();
        }
    }

    private class MySoftReference<V> extends SoftReference<V> {

        Object key;

        public MySoftReference(Object key, V obj, ReferenceQueue<? super V> q) {
            super(obj, q);
            this.key = key;
        }

    }

}
