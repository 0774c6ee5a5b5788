package app.option;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * A named option with a default value; equality and hashing use the key only.
 *
 * @param <T> The type of the option's value.
 */
public final class Option<T> {
    /**
     * Default value, returned by Options.get when no value is stored for this option.
     */
    public final T value;
    public final String key;
    /**
     * Volatile so a reader on another thread sees the array once it is written; if two threads
     * fill it at once, both compute equal bytes from the same key.
     */
    public volatile byte[] encodedKey;//key的字节，由Options在第一次使用时填入
    public final CacheKeyUpdater<T> updater;

    /**
     * Returns a new {@link Option} for the given key and default value that does not update the digest.
     */
    public static <T> Option<T> of(String key, T value) {
        return new Option<>(key, value, Option.<T>empty());
    }

    /**
     * A null or empty key throws IllegalArgumentException; the updater is stored as given.
     */
    public Option(String key, T value, CacheKeyUpdater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }

        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public String toString() {
        return new StringBuilder("Option{key='").append(key).append('\'').append('}').toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> CacheKeyUpdater<T> empty() {
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    /**
     * Only the key is compared, so two options with the same key are equal even if their defaults
     * or updaters differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    /**
     * A callback for updating a digest with an option's key bytes and value.
     *
     * @param <T> The type of object this updater is used to update key with.
     */
    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    /**
     * Shared updater that writes nothing, used by options made with of(), so such options leave
     * the digest unchanged.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(
                        byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };
}
