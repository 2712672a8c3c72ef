/*
 * The style of a text sticker as the text sheet (BottomSheetFactory) edits it: font, shadow and
 * the rounded background behind the text.
 */
package app.text;

import app.style.ShadowStyle;

public class TextProperties {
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
}
