/*
 * One class plays several unrelated callback roles: the kind chosen at construction picks the
 * role, and target holds the single object every role works on, cast to that role's type inside
 * each method. Calling a method whose expected type does not match the current target throws
 * ClassCastException, so each instance must only be used through the role it was built for. The
 * roles: 5, the collage's text-sheet result (target: the collage's TaskDispatcher); 18, the
 * selective-colour slider of AdjustDialogFragment, applied when a touch on it ends; 19, the photo
 * picker's folder list (PhotoPickerFragment), filled when the photo loader delivers it; the neon
 * screen's cut-out (onBitmap) and the sticker eraser's undo and redo icons. The library roles that
 * the build tool merged into this class are in left-out/.
 */
package app.libraries;

import app.camera.CameraHelper;

import app.dispatch.TaskDispatcher;

import app.editor.dialog.AdjustDialogFragment;
import app.editor.dialog.PhotoPickerFragment;

import app.editor.listeners.NeonBitmapRunnable;

import app.eraser.IconUpdater;

import app.photo.task.BitmapCallback;

import app.sticker.Sticker;

import app.text.TextProperties;
import app.text.TextSticker;

import crop.CropViewUtils;

import gallery.FilterItem;

import android.graphics.Bitmap;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.List;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishGridView;

import org.wysaid.nativePort.CGENativeLibrary;

import textsticker.StickerEditListener;

import util.BitmapUtils;

/** Delegates work to specialized helpers based on an internal kind. */
public class DelegatingHandler implements
        StickerEditListener, OnSeekChangeListener, CameraHelper.DirectoryCallback, BitmapCallback {
    /**
     * The role chosen at construction.
     */
    public final int kind;
    /**
     * The object the role works on.
     */
    public Object target;

    /**
     * No check ties kind to the type of target, so the caller must pass an object matching the
     * methods that will be used.
     */
    public DelegatingHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 18: the selective-colour rule is applied when a touch on the slider ends. */
    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        applyFilter();
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    /**
     * Kind 19: the photo loader delivered the folders; they replace the picker's list, which its
     * grid and folder popup share, and the popup is resized to them.
     */
    @Override
    public void onResultCallback(List<FilterItem> directories) {
        PhotoPickerFragment fragment = (PhotoPickerFragment) target;
        fragment.items.clear();
        fragment.items.addAll(directories);
        fragment.gridAdapter.notifyDataSetChanged();
        fragment.popupAdapter.notifyDataSetChanged();
        fragment.updatePopupHeight();
    }

    public void applyFilter() {
        AdjustDialogFragment dialog = (AdjustDialogFragment) target;
        // Stays empty when no listed mode is checked, so the filter then runs with an empty rule.
        String selectedColor = "";
        // Each mode radio picks one color for the "@selcolor" rule; the seek-bar values scaled by
        // 100 are joined with commas and closed with ")".
        if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeSuperBrightRadio) {
            StringBuilder builder = new StringBuilder("@selcolor red(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeSuperDarkRadio) {
            StringBuilder builder = new StringBuilder("@selcolor green(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeTransferRadio) {
            StringBuilder builder = new StringBuilder("@selcolor blue(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeAdustRedEye) {
            StringBuilder builder = new StringBuilder("@selcolor magenta(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeReddenRadio) {
            StringBuilder builder = new StringBuilder("@selcolor yellow(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeMagnaRadio) {
            StringBuilder builder = new StringBuilder("@selcolor cyan(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeWhiteLightRadio) {
            StringBuilder builder = new StringBuilder("@selcolor white(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        }
        // The source bitmap is captured once and reused, so repeated adjustments start from the
        // same image instead of stacking on the filtered preview.
        if (dialog.resultBitmap == null) {
            dialog.resultBitmap = dialog.captureBitmap(
                    dialog.previewImage);
        }
        // Intensity 1.0 applies the rule at full strength and the output replaces the preview.
        dialog.previewImage.setImageBitmap(
                CGENativeLibrary.filterImage_MultipleEffects(
                        dialog.resultBitmap, selectedColor, 1.0f));
    }

    @Override
    public void clearStickerHighlight() {
        // Target is a TaskDispatcher whose own target must be the collage activity.
        PolishGridView polishGridViewGroup =
                ((PolishCollageActivity) ((TaskDispatcher) target).target).gridView;
        Sticker stickerView = polishGridViewGroup.lastHandlingSticker;
        // Only flips the flag once, so repeated change events do not trigger extra redraws.
        if (stickerView != null && !stickerView.visible) {
            stickerView.visible = true;
            polishGridViewGroup.invalidate();
        }
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // Target must be the NeonLayout whose original bitmap sets the output size.
        NeonLayout neonLayout = (NeonLayout) target;
        Bitmap bitmap2 = neonLayout.originalBitmap;
        // With either bitmap missing it still posts runnable 0 to the UI thread, then stops.
        if (bitmap2 == null || bitmap == null) {
            neonLayout.runOnUiThread(new NeonBitmapRunnable(this, 0));
            return;
        }
        int w = bitmap2.getWidth();
        int h = neonLayout.originalBitmap.getHeight();
        // A zero-filled pixel array makes the blank bitmap fully transparent at the original size.
        int[] pixels = new int[w * h];
        Bitmap blankBitmap = Bitmap.createBitmap(
                w, h, Bitmap.Config.ARGB_8888);
        blankBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        neonLayout.maskedBitmap = BitmapUtils.createMaskedBitmap(
                neonLayout.originalBitmap, blankBitmap, w, h);
        // If combining fails, the incoming bitmap supplies the dimensions instead.
        if (neonLayout.maskedBitmap == null) {
            neonLayout.maskedBitmap = bitmap;
        }
        // Only the size of the masked bitmap is kept: the incoming bitmap is rescaled to it, so an
        // 800x600 original yields an 800x600 copy of the new image.
        neonLayout.maskedBitmap = Bitmap.createScaledBitmap(bitmap,
                neonLayout.maskedBitmap.getWidth(),
                neonLayout.maskedBitmap.getHeight(), false);
        // The UI update runs on the UI thread because this callback may arrive on a worker thread.
        neonLayout.runOnUiThread(new NeonBitmapRunnable(this, 1));
    }

    @Override
    public void replaceSticker(TextProperties stickerData) {
        // Order matters: the last-handled sticker is removed first, then a new collage sticker
        // built from the data is added, replacing one sticker with another.
        TaskDispatcher stickerButton = (TaskDispatcher) target;
        ((PolishCollageActivity)
                stickerButton.target).gridView
                .getStickers().remove(
                        ((PolishCollageActivity)
                                stickerButton.target).gridView
                                .getLastHandlingSticker());
        ((PolishCollageActivity)
                stickerButton.target).gridView
                .addSticker(
                        new TextSticker(
                                ((PolishCollageActivity)
                                        stickerButton.target),
                                stickerData));
    }

    public void setUndoCount(int requestId, boolean isConnected) {
        StickerEraseActivity stickerEraseActivity =
                (StickerEraseActivity) target;
        // Both branches post the same IconUpdater for the erase icon, and isConnected is passed
        // through to it unchanged.
        if (isConnected) {
            stickerEraseActivity.runOnUiThread(new IconUpdater(
                    stickerEraseActivity.eraseIcon,
                    2131231232, isConnected));
        } else {
            stickerEraseActivity.runOnUiThread(new IconUpdater(
                    stickerEraseActivity.eraseIcon,
                    2131231232, isConnected));
        }
    }

    /**
     * Works like setUndoCount but targets the restore icon with its own resource id.
     */
    public void setRedoCount(int requestId, boolean isConnected) {
        StickerEraseActivity stickerEraseActivity =
                (StickerEraseActivity) target;
        if (isConnected) {
            stickerEraseActivity.runOnUiThread(new IconUpdater(
                    stickerEraseActivity.restoreIcon,
                    2131231270, isConnected));
        } else {
            stickerEraseActivity.runOnUiThread(new IconUpdater(
                    stickerEraseActivity.restoreIcon,
                    2131231270, isConnected));
        }
    }
}
