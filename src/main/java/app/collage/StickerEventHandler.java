/*
 * Reacts to sticker and ruler events in the photo editor. Selecting a sticker shows the opacity
 * seek bar and loads it with the sticker's opacity, while releasing or deselecting hides the bar.
 * Editing a text sticker hides it and opens its properties in a text bottom sheet, and the updated
 * sticker later replaces the old one on the PolishView in place. Ruler changes rescale the
 * selected effect item's value and push the rebuilt effect string to the filter view.
 */
package app.collage;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;

import app.dispatch.TaskDispatcher;
import photoeditor.EditorViews;
import app.editor.dialog.BottomSheetFactory;
import app.polish.ui.EffectAdapter;
import app.polish.ui.FilterItem;
import app.sticker.Sticker;
import app.text.StickerListener;
import app.text.TextProperties;
import app.text.TextSticker;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

public final class StickerEventHandler implements DegreeSeekBar.ScrollListener, StickerListener {
    public final PolishEditorActivity activity;

    @Override
    public void onStickerUpdated(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).accentColor = -65536;
            PolishView mainSticker = activity.polishView;
            // onStickerEdit clears the handled sticker before opening the sheet, and this fallback
            // to lastHandlingSticker gives the update a sticker to replace.
            if (mainSticker.handlingSticker == null) {
                mainSticker.handlingSticker = mainSticker.lastHandlingSticker;
            }

            // Swap the handled sticker for the updated one, keeping its transform
            if (mainSticker.handlingSticker != null && sticker != null) {
                mainSticker.getWidth();
                mainSticker.getHeight();
                // The new sticker takes the old one's matrix and flip flags, so it keeps the old
                // transform and mirroring.
                sticker.setMatrix(mainSticker.handlingSticker.matrix);
                Sticker oldSticker = mainSticker.handlingSticker;
                sticker.flippedHorizontally = oldSticker.flippedHorizontally;
                sticker.flippedVertically = oldSticker.flippedVertically;
                List stickers = mainSticker.stickers;
                // Replacing at the old index keeps the sticker's place in the list, so the drawing
                // order does not change, and the new sticker becomes the handled one.
                stickers.set(stickers.indexOf(oldSticker), sticker);
                mainSticker.handlingSticker = sticker;
                mainSticker.invalidate();
            }
            activity.polishView.invalidate();
        }

        // After every update, the bar is shown and synced to the sticker's
        // opacity.
        activity.stickerOpacitySeekBar.setVisibility(View.VISIBLE);
        activity.stickerOpacitySeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public void onStickerEdit(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // Hiding the sticker while its text is edited keeps it off the canvas behind the
            // sheet.
            sticker.visible = false;
            PolishEditorActivity e = activity;
            e.polishView.setHandlingSticker(null);
            TextProperties textProperties = ((TextSticker) sticker).textProperties;
            BottomSheetFactory t = new BottomSheetFactory();
            // The sheet receives the sticker's TextProperties, and its listener is a
            // TaskDispatcher built with 3 and this handler.
            t.textState = textProperties;
            t.show(e.getSupportFragmentManager(), "TextFragment");
            e.textEditor = t;
            t.listener = new TaskDispatcher(3, this);
        }
    }

    @Override
    public void onStickerDeselected() {
        PolishEditorActivity t = this.activity;
        t.stickerOpacitySeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        PolishEditorActivity t = this.activity;
        t.stickerOpacitySeekBar.setVisibility(View.VISIBLE);
        t.stickerOpacitySeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public void onStickerReleased() {
        PolishEditorActivity t = this.activity;
        t.stickerOpacitySeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScroll(int progress) {
        PolishEditorActivity activity = this.activity;
        EffectAdapter adapter = activity.effectAdapter;
        int selected = adapter.selected;
        FilterItem item = (FilterItem) ((ArrayList) adapter.items).get(selected);
        // Shifts progress by 50, so the mapping below works out to item.value = (max - min) / 100
        // * |progress + 50| + min, where -50 gives min and 50 gives max. Example: with min 0 and
        // max 2, progress 0 gives 50, and (2 - 1) / 50 * 50 + 0 = 1.
        float value = (float) Math.abs(progress + 50);
        // Map the ruler position onto the item's value range
        float max = item.maxValue;
        float min = item.minValue;
        item.value = (max - (max + min) / 2.0F) / 50.0F * value + min;
        EditorViews views = activity.editorViews;
        adapter = activity.effectAdapter;
        // This runs after item.value is written, so the string built here already includes the new
        // value.
        String text = adapter.buildEffectString();
        gl.FilterView view = views.glSurfaceView;
        view.setFilterWithConfig(text);
    }

    public StickerEventHandler(PolishEditorActivity activity) {
        this.activity = activity;
    }
}
