/*
 * R8's helper for unboxed enums: a tool code is stored as its enum ordinal plus one, and ordinalOf turns
 * it back into the ordinal that the switches use. 0 stands for no value (a null enum).
 */
package util;

public final class EnumOrdinals {

    public static int ordinalOf(int code) {
        if (code == 0) {
            throw null;
        }
        return code - 1;
    }
}
