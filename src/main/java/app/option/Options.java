/*
 * Holds option values keyed by Option and serves as a Glide cache Key: get falls back to an
 * option's default, and updateDiskCacheKey feeds every stored pair to its option's updater in map
 * order, encoding each key's bytes once and keeping them on the option.
 */
package app.option;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.keyAt(i);
            Object value = values.valueAt(i);
            Option.CacheKeyUpdater updater = option.updater;
            // the key's bytes are computed once and kept on the option
            if (option.encodedKey == null) {
                option.encodedKey = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.encodedKey, value, digest);
        }
    }

    /**
     * containsKey is checked first so that a value stored as null comes back as null rather than
     * the option's default; an option that was never put yields option.value.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        return values.containsKey(option)
                ? (T) values.getOrDefault(option, null) : option.value;
    }

    @Override
    public String toString() {
        return new StringBuilder("Options{values=").append(values).append('}').toString();
    }

    /**
     * Copies all values of the other options into this one.
     */
    public void putAll(Options other) {
        // The cast selects the map's putAll for another array map; where both hold the same
        // option, the other's value overwrites this one's.
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
