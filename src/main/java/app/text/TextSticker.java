/*
 * A text sticker: the text drawn with the style of its TextProperties (colour, font, shadow,
 * rounded background with its alpha), moved, scaled and rotated like any sticker. accentColor is
 * the colour of its frame on the sticker view (0: the view's own colour).
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.sticker.Sticker;

public class TextSticker extends Sticker {
    /** Text size and the room around the text (inside its background), in dp. */
    private static final float TEXT_SIZE_DP = 32.0F;
    private static final float PADDING_DP = 12.0F;

    public final Context context;
    public TextProperties textProperties;
    public int accentColor;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Built once from the text and font the properties held at construction; colour, shadow and
     * background are read again on each draw.
     */
    private final StaticLayout layout;
    private final float density;
    /**
     * Padding is rounded to whole pixels; for example, a density of 2.75 gives 12 * 2.75 = 33.
     */
    private final int padding;

    public TextSticker(Context context, TextProperties textProperties) {
        this.context = context;
        this.textProperties = textProperties;
        this.density = context.getResources().getDisplayMetrics().density;
        this.padding = Math.round(PADDING_DP * this.density);
        this.textPaint.setTextSize(TEXT_SIZE_DP * this.density);
        if (textProperties.fontName != null) {
            // Without a font name, the paint keeps its default typeface.
            this.textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + textProperties.fontName));
        }
        String text = textProperties.text == null ? "" : textProperties.text;
        // The desired width is that of the widest line, rounded up, so the layout never wraps a
        // line; empty text gets a width of 1 because the builder needs a positive width.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, this.textPaint));
        this.layout = StaticLayout.Builder.obtain(text, 0, text.length(), this.textPaint, Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setIncludePad(true)
                .build();
    }

    @Override
    public int getWidth() {
        // The box includes the padding on both sides; for example, a layout 200 px wide with 33 px
        // padding gives 266.
        return this.layout.getWidth() + 2 * this.padding;
    }

    @Override
    public int getHeight() {
        return this.layout.getHeight() + 2 * this.padding;
    }

    @Override
    public void draw(Canvas canvas) {
        TextProperties properties = this.textProperties;
        // The matrix and translate are undone by restore, so they do not carry over to whatever
        // the canvas draws next.
        canvas.save();
        canvas.concat(this.matrix);
        if (properties.hasBackground) {
            int color = properties.backgroundColor;
            // The two alphas multiply with integer division; for example, a background alpha of
            // 128 at sticker alpha 128 gives 64.
            this.backgroundPaint.setColor(Color.argb(properties.backgroundAlpha * this.alpha / 255,
                    Color.red(color), Color.green(color), Color.blue(color)));
            float radius = properties.backgroundRadius * this.density;
            canvas.drawRoundRect(new RectF(0.0F, 0.0F, getWidth(), getHeight()), radius, radius, this.backgroundPaint);
        }
        this.textPaint.setColor(properties.textColor);
        // setColor takes the colour's own alpha, then it is scaled by the sticker alpha in the
        // same way as the background.
        this.textPaint.setAlpha(Color.alpha(properties.textColor) * this.alpha / 255);
        // The paint belongs to this sticker, so the shadow is cleared explicitly; otherwise a
        // removed shadow would still be drawn.
        if (properties.shadow != null && properties.shadow.radius > 0.0F) {
            this.textPaint.setShadowLayer(properties.shadow.radius, properties.shadow.dx, properties.shadow.dy, properties.shadow.color);
        } else {
            this.textPaint.clearShadowLayer();
        }
        // Moves the text inside the padding, so the background shows around it.
        canvas.translate(this.padding, this.padding);
        this.layout.draw(canvas);
        canvas.restore();
    }
}
