/*
 * A sticker that shows a drawable (a picture sticker) at its own size, through its matrix and with
 * its alpha.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.sticker.Sticker;

public class StickerDrawable extends Sticker {
    public Drawable drawable;

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        this.drawable.setBounds(0, 0, getWidth(), getHeight());
        this.drawable.setAlpha(this.alpha);
        this.drawable.draw(canvas);
        canvas.restore();
    }
}
