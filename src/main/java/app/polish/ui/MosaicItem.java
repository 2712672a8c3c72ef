/*
 * One mosaic brush of the editor's mosaic tool (PolishEditorFragment): the preview drawable shown
 * in the list, the drawable painted as a pattern (type 3; 0 otherwise) and the type: 1 blur,
 * 2 pixelate, 3 pattern.
 */
package app.polish.ui;

public final class MosaicItem {
    public final int url;
    public final int shaderRes;
    public final int type;

    public MosaicItem(int url, int shaderRes, int type) {
        this.url = url;
        this.shaderRes = shaderRes;
        this.type = type;
    }
}
