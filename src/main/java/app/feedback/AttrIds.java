/*
 * Holds a static one-element int array, built once when the class loads.
 */
package app.feedback;

public abstract class AttrIds {

    public static final int[] attrs;

    static {
        attrs = new int[]{2130969355};
    }
}
