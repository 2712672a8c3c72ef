// Skeleton: its behaviour comes with issue #14.
/*
 * A text sticker: the text drawn with the style of its TextProperties (font, shadow, background),
 * moved, scaled and rotated like any sticker. accentColor marks it while it is being edited.
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;

import app.sticker.Sticker;

public class TextSticker extends Sticker {
    public final Context context;
    public TextProperties textProperties;
    public int accentColor;

    public TextSticker(Context context, TextProperties textProperties) {
        this.context = context;
        this.textProperties = textProperties;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
    }
}
