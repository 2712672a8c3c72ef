/*
 * Callback object of several screens, the kind given at construction choosing its role.
 * Kind 5: the home screen's camera result (saveFileLauncher). When the camera app reports
 * RESULT_OK, the photo that the home screen's AppHelper had the camera write is opened in the
 * editor (extra SELECTED_PHOTOS = its path), and a DeferredTask(2) posted to the main looper lets
 * AppHelper.refresh hand the file to the media scanner. Any other result does nothing.
 * Kind 19: the HSL dialog's first slider (an IndicatorSeekBar listener); when a touch on it ends,
 * the dialog's "@selcolor" preview is rendered again, as the other two sliders do.
 * Kind 4: the collage's text sheet (BottomSheetFactory) listener; the finished text becomes a text
 * sticker on the collage grid.
 * Kind 20: the mosaic dialog's brush-size ruler (a DegreeSeekBar listener); the brush is the ruler
 * value plus 15, so the smallest brush is 15.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.editor.dialog.PolishEditorFragment;
import app.libraries.DelegatingHandler;

import app.feedback.DeferredTask;

import app.text.TextProperties;
import app.text.TextSticker;
import textsticker.StickerEditListener;

import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

public final class ActivityCallback implements ActivityResultCallback<ActivityResult>, OnSeekChangeListener,
        DegreeSeekBar.ScrollListener, StickerEditListener {
    public final int kind;
    /**
     * The screen this callback works for (kind 5: the PolishHomeActivity); DeferredTask kind 2
     * reads it.
     */
    public final Object activity;

    public ActivityCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 5 -> {
                PolishHomeActivity home = (PolishHomeActivity) this.activity;
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                String path = home.appHelper.getCurrentPhotoPath();
                new Handler(Looper.getMainLooper()).post(new DeferredTask(2, this));
                try {
                    Intent intent = new Intent(home, PolishEditorActivity.class);
                    intent.putExtra("SELECTED_PHOTOS", path);
                    home.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            default -> {
            }
        }
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    /** Kind 19: the slider was let go, so the HSL preview is rendered again. */
    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        if (kind == 19) {
            new DelegatingHandler(18, this.activity).applyFilter();
        }
    }

    @Override
    public void onScrollStart() {
    }

    /** Kind 20: the ruler moved, so the mosaic brush takes its new size. */
    @Override
    public void onScroll(int currentDegrees) {
        if (kind == 20) {
            ((PolishEditorFragment) this.activity).polishView.setBrushBitmapSize(currentDegrees + 15);
        }
    }

    @Override
    public void onScrollEnd() {
    }

    /** Kind 4: the collage's text sheet is done; its text goes onto the collage as a new sticker. */
    @Override
    public void replaceSticker(TextProperties textProperties) {
        if (kind == 4) {
            PolishCollageActivity collage = (PolishCollageActivity) this.activity;
            collage.gridView.addSticker(new TextSticker(collage, textProperties));
        }
    }

    /** Kind 4: no sticker of the collage stays selected once the sheet closes. */
    @Override
    public void clearStickerHighlight() {
        if (kind == 4) {
            ((PolishCollageActivity) this.activity).gridView.setHandlingSticker(null);
        }
    }
}
