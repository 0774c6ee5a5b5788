/*
 * Holds two public static string fields shared across the whole program.
 */
package app.billing;

import java.io.Serializable;
import java.util.ArrayList;

public final class StringHolder implements Serializable {
    static {
        new ArrayList<>();
    }

    /**
     * Any caller can reassign these without synchronization.
     */
    public static String first = "", second = "";
}
