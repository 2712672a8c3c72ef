/*
 * One adjust tool of EffectAdapter's mode 0 (brightness, contrast, ...): its label and icon, the
 * slider's range and its current value, which buildEffectString puts into the "@adjust" config.
 */
package app.polish.ui;

import android.graphics.drawable.Drawable;

public final class FilterItem {
    public final String name;
    public final Drawable icon;
    public final float minValue;
    /** Current value, changed by the ruler (StickerEventHandler). */
    public float value;
    public final float maxValue;

    public FilterItem(String name, Drawable icon, float minValue, float value, float maxValue) {
        this.name = name;
        this.icon = icon;
        this.minValue = minValue;
        this.value = value;
        this.maxValue = maxValue;
    }
}
