/*
 * Sends several unrelated callback interfaces through one class. Each instance holds an integer
 * kind and a single target object. Every interface method casts target to the type it needs, and
 * methods shared by several kinds switch on kind to pick a branch. Calling a method on an instance
 * built for another pairing fails with a ClassCastException. The kinds: 1 the photo picker's
 * select listener (PhotoPickerActivity, read through its target); 2 the collage grid's sticker
 * events (PolishCollageActivity); 3 the editor's text-sheet result (StickerEventHandler); 4 the
 * home screen's photo-pick result (PolishHomeActivity); 19 and 21 the margin rulers of
 * BackgroundEffectFragment and EditDialogFragment; 20 the selective-colour slider of
 * AdjustDialogFragment, applied when a touch on it ends; 28 and the default the subject cut-out of
 * the art and wing screens. The library kinds that the build tool merged into this class are in
 * left-out/.
 */
package app.dispatch;

import util.BitmapUtils;
import util.DensityUtils;

import app.editor.dialog.AdjustDialogFragment;
import app.editor.dialog.BackgroundEffectFragment;
import app.editor.dialog.BottomSheetFactory;
import app.editor.dialog.EditDialogFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.List;

import app.collage.StickerEventHandler;
import app.feedback.DeferredTask;
import app.libraries.DelegatingHandler;
import crop.CropViewUtils;
import helper.AppHelper;
import app.editor.listeners.WingImageRunnable;
import app.permission.PermissionRequester;
import app.photo.task.BitmapCallback;
import app.sticker.Sticker;
import app.text.StickerListener;
import app.text.TextProperties;
import app.text.TextSticker;
import textsticker.StickerEditListener;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;
import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;
import jp.gartenia.android.photo_editor_pro.layout.WingLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

import org.wysaid.nativePort.CGENativeLibrary;

public final class TaskDispatcher
        implements
        StickerEditListener,
        ActivityResultCallback<ActivityResult>,
        OnSeekChangeListener,
        StickerListener,
        DegreeSeekBar.ScrollListener,
        BitmapCallback {
    /**
     * Selects the branch in methods that serve several kinds; it never changes after construction.
     */
    public final int kind;
    /**
     * The one object every method casts and works on; its runtime type must match what the methods
     * used for this kind expect.
     */
    public final Object target;

    /**
     * Nothing checks that target fits kind; a mismatch only shows up as a ClassCastException when
     * a method casts it.
     */
    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Hides the collage sticker opacity seek bar with visibility GONE.
     */
    @Override
    public void onStickerDeselected() {
        ((PolishCollageActivity) this.target).rotationSeek.setVisibility(View.GONE);
    }

    /**
     * Builds an effect string from the checked color button and the seek bars, then filters the
     * source bitmap into the preview.
     */
    public void applyColorFilter() {
        AdjustDialogFragment frag = (AdjustDialogFragment) this.target;
        StringBuilder builder;
        // Each radio id maps to one @selcolor target; an unmatched or empty selection leaves
        // builder null.
        if (frag.modeGroup.getCheckedRadioButtonId() == R.id.modeSuperBrightRadio) {
            builder = new StringBuilder("@selcolor red(");
        } else if (frag.modeGroup.getCheckedRadioButtonId() == R.id.modeSuperDarkRadio) {
            builder = new StringBuilder("@selcolor green(");
        } else if (frag.modeGroup.getCheckedRadioButtonId() == R.id.modeTransferRadio) {
            builder = new StringBuilder("@selcolor blue(");
        } else if (frag.modeGroup.getCheckedRadioButtonId() == R.id.modeAdustRedEye) {
            builder = new StringBuilder("@selcolor magenta(");
        } else if (frag.modeGroup.getCheckedRadioButtonId() == R.id.modeReddenRadio) {
            builder = new StringBuilder("@selcolor yellow(");
        } else if (frag.modeGroup.getCheckedRadioButtonId() == R.id.modeMagnaRadio) {
            builder = new StringBuilder("@selcolor cyan(");
        } else if (frag.modeGroup.getCheckedRadioButtonId() == R.id.modeWhiteLightRadio) {
            builder = new StringBuilder("@selcolor white(");
        } else {
            builder = null;
        }
        String colorEffect;
        // With no color selected an empty effect string is passed, and the preview still updates
        // from the source bitmap.
        if (builder == null) {
            colorEffect = "";
        } else {
            // Each appendProgress call adds a seek bar value scaled by 100 and a comma separator;
            // the last call closes the argument list with ")".
            CropViewUtils.appendProgress(frag.brightnessSeekBar, 100.0F, builder, ",");
            CropViewUtils.appendProgress(frag.contrastSeekBar, 100.0F, builder, ",");
            CropViewUtils.appendProgress(frag.saturationSeekBar, 100.0F, builder, ",");
            colorEffect = CropViewUtils.appendProgressAndClose(frag.saturationSeekBar, 100.0F, builder, ")");
        }
        // The source is captured from the preview only once and then reused, so later filters
        // apply to the original image and do not stack.
        if (frag.resultBitmap == null) {
            frag.resultBitmap = frag.captureBitmap(frag.previewImage);
        }
        // The intensity argument 1.0 applies the effect at full strength.
        Bitmap resultBmp = CGENativeLibrary.filterImage_MultipleEffects(frag.resultBitmap, colorEffect, 1.0F);
        frag.previewImage.setImageBitmap(resultBmp);
    }

    /** Kind 20: the selective-colour rule is applied when a touch on the slider ends. */
    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        applyColorFilter();
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
    }

    /**
     * Makes the editor's last handled sticker (the one hidden while its text was edited; the
     * handled one is cleared when the sheet opens) visible again and redraws only when its
     * visibility actually changed.
     */
    @Override
    public void clearStickerHighlight() {
        PolishView view = ((StickerEventHandler) this.target).activity.polishView;
        Sticker sticker = view.lastHandlingSticker;
        // A null handled sticker or one that is already visible leaves the view untouched.
        if (sticker != null && !sticker.visible) {
            sticker.visible = true;
            view.invalidate();
        }
    }

    /**
     * Turns i from dp into pixels and sets it as an equal margin on all four sides of the
     * fragment's preview frame.
     */
    @Override
    public void onScroll(int i) {
        switch (this.kind) {
            case 19:
                {
                    BackgroundEffectFragment frag = (BackgroundEffectFragment) this.target;
                    int dpToPx = DensityUtils.dpToPx(frag.getContext(), i);
                    // The cast assumes the preview frame sits inside a FrameLayout, so its params
                    // are FrameLayout.LayoutParams.
                    ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) frag.previewImage.getLayoutParams();
                    layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
                    // Setting the params back is what makes the view lay out again with the new
                    // margins.
                    frag.previewImage.setLayoutParams(layoutParams);
                    return;
                }
            default:
                {
                    EditDialogFragment frag = (EditDialogFragment) this.target;
                    int dpToPx = DensityUtils.dpToPx(frag.getContext(), i);
                    ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) frag.previewImage.getLayoutParams();
                    layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
                    frag.previewImage.setLayoutParams(layoutParams);
                    return;
                }
        }
    }

    /**
     * Handles a picker result: it goes on only when the result code is -1 and the data is a non-null Intent, and every
     * exception is swallowed.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        PolishHomeActivity activity = (PolishHomeActivity) this.target;
        try {
            // Any other result code ends the call without feedback.
            if (result.getResultCode() == -1) {
                Intent data = result.getData();
                if (data != null) {
                    Uri uri = data.getData();
                    // The uri is turned into a file path, and unsupported files get a long toast
                    // instead of opening the editor.
                    if (!PermissionRequester.isSupportedFile(PolishHomeActivity.getFilePathFromUri(activity.getApplicationContext(), uri))) {
                        try {
                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_unsupported), 1).show();
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    } else {
                        // The AppHelper is created lazily once and kept on the activity for later
                        // calls.
                        if (activity.appHelper == null) {
                            activity.appHelper = new AppHelper(activity.getApplicationContext(), 25);
                        }
                        // The DeferredTask is posted to the main looper, so it runs after this
                        // callback returns and after startActivity below.
                        new Handler(Looper.getMainLooper()).post(new DeferredTask(1, this));
                        try {
                            // The editor gets the file path, not the uri, in the SELECTED_PHOTOS
                            // extra.
                            Intent intent = new Intent(activity, PolishEditorActivity.class);
                            intent.putExtra("SELECTED_PHOTOS", PolishHomeActivity.getFilePathFromUri(activity.getApplicationContext(), uri));
                            activity.startActivity(intent);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Shows the opacity seek bar and sets it to the sticker's opacity; onStickerUpdated does
     * the same when the sticker changes.
     */
    @Override
    public void onStickerSelected(Sticker sticker) {
        PolishCollageActivity activity = (PolishCollageActivity) this.target;
        activity.rotationSeek.setVisibility(View.VISIBLE);
        activity.rotationSeek.setProgress(sticker.getAlpha());
    }

    @Override
    public void onStickerUpdated(Sticker sticker) {
        PolishCollageActivity activity = (PolishCollageActivity) this.target;
        activity.rotationSeek.setVisibility(View.VISIBLE);
        activity.rotationSeek.setProgress(sticker.getAlpha());
    }

    /**
     * Kind 28 works on an ArtLayout and every other kind on a WingLayout. Both scale the incoming
     * bitmap to the masked size and then post UI work.
     */
    @Override
    public void onBitmap(Bitmap bitmap) {
        switch (this.kind) {
            case 28:
                {
                    ArtLayout layout = (ArtLayout) this.target;
                    // These two getter results are discarded; the values used come from the next
                    // two lines.
                    layout.originalBitmap.getWidth();
                    layout.originalBitmap.getHeight();
                    int width = layout.originalBitmap.getWidth();
                    int height = layout.originalBitmap.getHeight();
                    int size = width * height;
                    // The pixel array filled here is not kept after this line.
                    layout.originalBitmap.getPixels(new int[size], 0, width, 0, 0, width, height);
                    // A new int array is all zeros, so the mask bitmap below is fully transparent
                    // ARGB.
                    int[] dPixels = new int[size];
                    Bitmap transMaskBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    transMaskBmp.setPixels(dPixels, 0, width, 0, 0, width, height);
                    // The masked bitmap is used only for its width and height, which the scale on
                    // the next line reads.
                    layout.maskedBitmap = BitmapUtils.createMaskedBitmap(layout.originalBitmap, transMaskBmp, width, height);
                    // The final maskedBitmap is the incoming bitmap resized to those dimensions
                    // without filtering.
                    layout.maskedBitmap = Bitmap.createScaledBitmap(bitmap, layout.maskedBitmap.getWidth(),
                            layout.maskedBitmap.getHeight(), false);
                    // The result is handed to a runnable on the UI thread, since views must not be
                    // touched from this callback's thread.
                    layout.runOnUiThread(new TaskRunnable(24, this));
                    return;
                }
            default:
                {
                    // Needs both the layout's original bitmap and the incoming bitmap; if either
                    // is null, the runnable with argument 0 is posted instead.
                    WingLayout layout = (WingLayout) this.target;
                    Bitmap base = layout.originalBitmap;
                    // When both are present, the mask step runs and the runnable with argument 1
                    // is posted.
                    if (base != null && bitmap != null) {
                        int width = base.getWidth();
                        int height = layout.originalBitmap.getHeight();
                        int[] mPixels = new int[width * height];
                        Bitmap transMaskBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        transMaskBmp.setPixels(mPixels, 0, width, 0, 0, width, height);
                        // If masking yields null, the incoming bitmap stands in, so the scale
                        // below keeps its own size.
                        if ((layout.maskedBitmap = BitmapUtils.createMaskedBitmap(layout.originalBitmap, transMaskBmp, width, height)) == null) {
                            layout.maskedBitmap = bitmap;
                        }
                        // The incoming bitmap is scaled to the chosen size without filtering and
                        // replaces maskedBitmap.
                        layout.maskedBitmap = Bitmap.createScaledBitmap(bitmap, layout.maskedBitmap.getWidth(),
                                layout.maskedBitmap.getHeight(), false);
                        // Both branches post to the UI thread, so the layout's callback runs there
                        // whatever the outcome.
                        layout.runOnUiThread(new WingImageRunnable(this, 1));
                    } else {
                        layout.runOnUiThread(new WingImageRunnable(this, 0));
                    }
                    return;
                }
        }
    }

    /**
     * Swaps the editor's last handled sticker for a new TextSticker built from info.
     */
    @Override
    public void replaceSticker(TextProperties info) {
        StickerEventHandler handler = (StickerEventHandler) this.target;
        List<Sticker> stickers = handler.activity.polishView.getStickers();
        PolishEditorActivity activity = handler.activity;
        // If the last handled sticker is not in the list, remove does nothing and the new sticker
        // is still added.
        stickers.remove(activity.polishView.getLastHandlingSticker());
        activity.polishView.addSticker(new TextSticker(activity, info));
    }

    /**
     * Reacts only to TextSticker instances; other sticker types are ignored.
     */
    @Override
    public void onStickerEdit(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The sticker is hidden while its text is edited; clearStickerHighlight is what makes
            // a handled sticker visible again.
            sticker.visible = false;
            PolishCollageActivity activity = (PolishCollageActivity) this.target;
            activity.gridView.setHandlingSticker(null);
            TextProperties info = ((TextSticker) sticker).textProperties;
            BottomSheetFactory fragment = new BottomSheetFactory();
            fragment.textState = info;
            // The sheet is shown with the activity's fragment manager and the tag TextFragment;
            // textProperties must be set before this call.
            fragment.show(activity.getSupportFragmentManager(), "TextFragment");
            activity.bottomSheetFactory = fragment;
            // The edit listener wraps this dispatcher in a DelegatingHandler of kind 5, so edits
            // come back through this instance.
            fragment.listener = new DelegatingHandler(5, this);
        }
    }

    @Override
    public void onStickerReleased() {
        ((PolishCollageActivity) this.target).rotationSeek.setVisibility(View.GONE);
    }
}
