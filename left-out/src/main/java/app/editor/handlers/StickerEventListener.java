/*
 * Reacts to StickerManager events for the editor. It shows or hides the opacity seek bar as
 * stickers gain or lose focus, swaps a newly selected drawable sticker into the handled sticker's
 * slot, and opens a text dialog to edit a drawable sticker's asset. The callbacks share
 * PolishView's handlingSticker and lastHandlingSticker fields and the activity's textFragment,
 * which onStickerEdit replaces on each call. Press, drag, release, long-press and double-tap
 * events do nothing.
 */
package app.editor.handlers;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import app.ratio.DialogBuilder;
import drawing.StickerAsset;
import drawing.StickerDrawable;
import drawing.StickerManager;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;
import sticker.Sticker;

public class StickerEventListener implements StickerManager.Callback {
    public final PolishEditorActivity activity;

    public StickerEventListener(PolishEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerDeselected() {
        activity.stickerSeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerDoubleTap(Sticker sticker) {
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStickerSelected(Sticker sticker) {
        // Only drawable stickers get the red border and the slot swap; any other sticker still
        // gets the seek bar below.
        if (sticker instanceof StickerDrawable) {
            StickerDrawable stickerDrawable = (StickerDrawable) sticker;
            stickerDrawable.borderColor = Color.RED;
            PolishView polishView = activity.polishView;
            // Falling back to the last handled sticker lets a selection made after focus was
            // cleared still inherit that sticker's place.
            if (polishView.handlingSticker == null) {
                polishView.handlingSticker = polishView.lastHandlingSticker;
            }
            if (polishView.handlingSticker != null && sticker != null) {
                polishView.getWidth();
                polishView.getHeight();
                // The new sticker takes the old one's matrix and centre, so it appears with the
                // same position, scale and rotation. It then replaces the old sticker at the same
                // index in the list.
                sticker.matrix.set(polishView.handlingSticker.matrix);
                sticker.centerY = polishView.handlingSticker.centerY;
                sticker.centerX = polishView.handlingSticker.centerX;
                polishView.stickers.set(polishView.stickers.indexOf(polishView.handlingSticker), stickerDrawable);
                polishView.handlingSticker = sticker;
                polishView.invalidate();
            }
            activity.polishView.invalidate();
        }
        // Requires a non-null sticker, because the bar is set to that sticker's current opacity.
        activity.stickerSeekBar.setVisibility(View.VISIBLE);
        activity.stickerSeekBar.setProgress(sticker.getOpacity());
    }

    @Override
    public void onStickerEdit(Sticker sticker) {
        if (sticker instanceof StickerDrawable) {
            // Controls are hidden and handling is cleared before the dialog opens, so the sticker
            // being edited shows no frame behind the dialog.
            sticker.controlsVisible = false;
            activity.polishView.setHandlingSticker(null);
            StickerAsset asset = ((StickerDrawable) sticker).asset;
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.asset = asset;
            dialogBuilder.show(activity.getSupportFragmentManager(), "TextFragment");
            activity.textFragment = dialogBuilder;
            // On new text, the listener removes the last handled sticker and adds a fresh drawable
            // built from the returned asset. On empty text, it restores that sticker's hidden
            // controls instead.
            activity.textFragment.stickerListener = new DialogBuilder.StickerListener() {
                @Override
                public void onTextAdded(StickerAsset stickerAsset) {
                    activity.polishView.getStickers().remove(activity.polishView.getLastHandlingSticker());
                    PolishView polishView = activity.polishView;
                    polishView.addSticker(new StickerDrawable(activity, stickerAsset));
                }

                @Override
                public void onTextEmpty() {
                    PolishView polishView = activity.polishView;
                    Sticker sticker2 = polishView.lastHandlingSticker;
                    if (sticker2 != null && !sticker2.controlsVisible) {
                        sticker2.controlsVisible = true;
                        polishView.invalidate();
                    }
                }
            };
        }
    }

    @Override
    public void onStickerPress(Sticker sticker) {
    }

    @Override
    public void onStickerDragStart(float f, float f2) {
    }

    @Override
    public void onStickerDragMove(float f, float f2) {
    }

    @Override
    public void onStickerDragEnd(float f, float f2) {
    }

    @Override
    public void onStickerRelease(Sticker sticker) {
    }

    @Override
    public void onStickerLongPress(Sticker sticker) {
    }

    @Override
    public void hideStickerControls(Sticker sticker) {
        activity.stickerSeekBar.setVisibility(View.GONE);
    }

    @Override
    public void showStickerControls(Sticker sticker) {
        activity.stickerSeekBar.setVisibility(View.VISIBLE);
        activity.stickerSeekBar.setProgress(sticker.getOpacity());
    }
}
