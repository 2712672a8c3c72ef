/*
 * The text-shadow presets of the text editor's shadow tab (StyleAdapter kind 1), in list order;
 * the first one is "no shadow".
 */
package app.style;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Each preset's blur, offsets and colour go unchanged to TextPaint.setShadowLayer, so they are in
 * pixels of the sticker's own box, before the sticker matrix scales it.
 */
public final class ShadowPresets {

    private ShadowPresets() {
    }

    public static List<ShadowStyle> getAll() {
        // Each call builds a new list, so a caller may change it without affecting others.
        List<ShadowStyle> list = new ArrayList<>();
        // TextSticker clears the shadow when the radius is 0, so this entry draws no shadow.
        list.add(new ShadowStyle(0.0F, 0.0F, 0.0F, Color.TRANSPARENT));
        list.add(new ShadowStyle(8.0F, 4.0F, 4.0F, Color.parseColor("#FF1493")));
        list.add(new ShadowStyle(8.0F, 4.0F, 4.0F, Color.MAGENTA));
        list.add(new ShadowStyle(8.0F, 4.0F, 4.0F, Color.parseColor("#24ffff")));
        list.add(new ShadowStyle(8.0F, 4.0F, 4.0F, Color.parseColor("#ff5400")));
        list.add(new ShadowStyle(8.0F, 4.0F, 4.0F, Color.BLACK));
        list.add(new ShadowStyle(8.0F, 4.0F, 4.0F, Color.RED));
        list.add(new ShadowStyle(8.0F, 4.0F, 4.0F, Color.parseColor("#7f39fb")));
        list.add(new ShadowStyle(8.0F, 4.0F, 4.0F, Color.YELLOW));
        list.add(new ShadowStyle(8.0F, 4.0F, 4.0F, Color.GREEN));
        list.add(new ShadowStyle(8.0F, 4.0F, 4.0F, Color.BLUE));
        // Negative offsets move the shadow 4 up and 4 left of the text.
        list.add(new ShadowStyle(8.0F, -4.0F, -4.0F, Color.BLACK));
        // With no offset, the blur of 12 spreads evenly around the text, like a glow.
        list.add(new ShadowStyle(12.0F, 0.0F, 0.0F, Color.WHITE));
        return list;
    }
}
