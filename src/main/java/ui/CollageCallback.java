/*
 * Marks the collage screen as the host of the collage tool lists (layouts, ratios, backgrounds).
 */
package ui;

public interface CollageCallback {
}
