/*
 * The style of a text sticker as the text sheet (BottomSheetFactory) edits it: the text, its
 * colour, font, shadow and the rounded background behind the text.
 */
package app.text;

import android.graphics.Color;

import app.style.ShadowStyle;

public class TextProperties {
    /** The text itself. */
    public String text = "";
    /** Colour of the text and its index in the sheet's colour list (AssetCatalog.getColors()). */
    public int textColor = Color.WHITE;
    public int textColorIndex;
    /** Font file under assets/fonts (AssetCatalog.fontFiles()) and its index in that list. */
    public String fontName;
    public int fontIndex;
    /** Shadow layer of the text; null for none. */
    public ShadowStyle shadow;
    /** Background behind the text: shown or not, its colour, alpha (0..255) and corner radius in dp. */
    public boolean hasBackground;
    public int backgroundColor;
    public int backgroundAlpha = 255;
    public int backgroundRadius;

    /** A copy, so that a sheet can edit it while the sticker keeps its own until the edit is done. */
    public TextProperties copy() {
        TextProperties copy = new TextProperties();
        copy.text = this.text;
        copy.textColor = this.textColor;
        copy.textColorIndex = this.textColorIndex;
        copy.fontName = this.fontName;
        copy.fontIndex = this.fontIndex;
        copy.shadow = this.shadow;
        copy.hasBackground = this.hasBackground;
        copy.backgroundColor = this.backgroundColor;
        copy.backgroundAlpha = this.backgroundAlpha;
        copy.backgroundRadius = this.backgroundRadius;
        return copy;
    }
}
