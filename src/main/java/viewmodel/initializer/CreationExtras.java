/*
 * Holds extras in an insertion-ordered map. The private constructor of Empty makes its INSTANCE
 * the only instance of that subclass.
 */
package viewmodel.initializer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extra values handed to a view model initializer, keyed by any object.
 */
public abstract class CreationExtras {
    public final Map<Object, Object> map = new LinkedHashMap<>();

    /** The shared instance that holds no entries. */
    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
