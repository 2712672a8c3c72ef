/*
 * Turns a 1-based tool or panel code into the 0-based case index the switches use.
 */
package app.util;

public final class EffectUtils {
    private EffectUtils() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }
}
