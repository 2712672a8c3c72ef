/*
 * Runs the editor's click actions, each kind casting target to the type that kind expects: 0
 * returns from the share screen to home, 1 dismisses a dialog, 2 opens the settings dialog, 3
 * selects an adjust filter, 4 starts an effect tool, and any other value starts an editing tool.
 * From kind 3 on, target is an adapter's view holder, and the adapter's listener is cast to
 * PolishEditorActivity, so those adapters must be created with the editor as their listener. Kinds
 * 4 and above copy the item's value into editor.currentMode and map it through AssetPaths.ordinal
 * to a case. Each case opens one tool panel or starts a background task, and afterwards the
 * selected sticker is dropped.
 */
package app.editor.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.util.Objects;

import app.editor.adapter.EditingToolAdapter;
import app.editor.adapter.EffectToolAdapter;
import app.editor.adapter.FilterAdapter;
import app.ratio.CropFragment;
import app.ratio.DialogBuilder;
import app.ratio.HslFragment;
import brush.BrushSettings;
import callback.FilterListener;
import dialog.SettingsDialog;
import holder.ImageFlipper;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PhotoShareActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishSettingsActivity;
import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;
import tool.AssetPaths;

/**
 * Shared OnClickListener; the {@code kind} field selects which behaviour is executed in onClick.
 */
public final class EditorClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick and fixes what type target must be; a mismatched pair fails
     * with ClassCastException on the first click.
     */
    public final int kind;
    /**
     * Held as Object because each kind needs a different type: an activity, a Dialog or a view
     * holder.
     */
    public final Object target;

    public EditorClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                PhotoShareActivity shareActivity = (PhotoShareActivity) target;
                // Fails with NullPointerException if the listener was built without an activity.
                Objects.requireNonNull(shareActivity);
                Intent intent = new Intent(shareActivity, PolishHomeActivity.class);
                // Starts the home screen with this flag, then finishes the share activity so it is
                // removed from the back stack.
                intent.setFlags(67108864);
                shareActivity.startActivity(intent);
                shareActivity.finish();
            }
            break;
            case 1: {
                // Closes whichever Dialog this listener was built with.
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
            }
            break;
            case 2: {
                PolishSettingsActivity settings = (PolishSettingsActivity) target;
                Objects.requireNonNull(settings);
                // A new SettingsDialog is built on every click rather than reused.
                new SettingsDialog(settings, false).show();
            }
            break;
            case 3: {
                FilterAdapter.FilterViewHolder vh = (FilterAdapter.FilterViewHolder) target;
                // Marks the clicked position, read through vh.f(), as the adapter's selection,
                // then reads that item's range and current value.
                vh.adapter.selectedIndex = vh.f();
                FilterAdapter adapter = vh.adapter;
                FilterListener listener = adapter.listener;
                FilterAdapter.FilterItem item = adapter.items.get(adapter.selectedIndex);
                // The adapter's listener must be the PolishEditorActivity; its degreeSeekBar is
                // moved to show the chosen filter's value.
                DegreeSeekBar bar = ((PolishEditorActivity) listener).degreeSeekBar;
                // Example: with min 0 and max 100 the divisor is (100 - 50) / 50 = 1, so 50 lands
                // at 50 - 50 = 0, 100 at 50 and 0 at -50; a value of 25.7 is truncated to 25 and
                // lands at -25.
                float current = item.currentValue;
                float min = item.minValue;
                float max = item.maxValue;
                // Maps the value from [min, max] onto the seek bar's -50..50 range.
                bar.setCurrentDegrees((int) ((current - min) / ((max - (min + max) / 2.0F) / 50.0F)) - 50);
                vh.adapter.a.b();
            }
            break;
            case 4: {
                EffectToolAdapter.EffectToolViewHolder vh = (EffectToolAdapter.EffectToolViewHolder) target;
                EffectToolAdapter adapter = vh.adapter;
                EffectToolAdapter.OnEffectToolItemActionListener listener = adapter.callback;
                // Reads the clicked item's value through vh.f(); that value becomes currentMode
                // and, through AssetPaths.ordinal, selects the case below.
                int value = adapter.items.get(vh.f()).value;
                PolishEditorActivity editor = (PolishEditorActivity) listener;
                editor.currentMode = value;
                // Ordinals with no case here only change currentMode and clear the sticker
                // selection.
                switch (AssetPaths.ordinal(value)) {
                    case 1:
                        // The paint, magic and neon cases follow one pattern: build the brush,
                        // turn drawing mode on, clear earlier strokes, turn it off, prepare
                        // editing, show the brush controls, re-anchor the photo to the brush
                        // panel, then pick a draw mode and refresh the brush layout.
                        editor.initPaintBrush();
                        editor.brushSettings.setBrushDrawingMode(true);
                        editor.paintLayout.setVisibility(View.VISIBLE);
                        editor.toolsLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.brushToolsLayout.setVisibility(View.GONE);
                        editor.paintLayout.setVisibility(View.VISIBLE);
                        editor.paintSizeLayout.setVisibility(View.VISIBLE);
                        editor.brushSettings.clearBrushDrawing();
                        editor.brushSettings.setBrushDrawingMode(false);
                        editor.prepareEditing();
                        editor.showBrushControls(true);
                        // Clones the root layout's current constraints, reconnects three sides of
                        // wrapPhotoView, two to rootLayout and one to paintLayout, and applies
                        // them back, so the photo is laid out against the open paint panel.
                        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                        constraintSet.clone(editor.rootLayout);
                        constraintSet.connect(editor.wrapPhotoView.getId(), 1, editor.rootLayout.getId(), 1, 0);
                        constraintSet.connect(editor.wrapPhotoView.getId(), 4, editor.paintLayout.getId(), 3, 0);
                        constraintSet.connect(editor.wrapPhotoView.getId(), 2, editor.rootLayout.getId(), 2, 0);
                        constraintSet.applyTo(editor.rootLayout);
                        // The paint, magic and neon cases set draw modes 1, 2 and 3; brushStrokes
                        // is dereferenced without a null check, so it must exist by now.
                        editor.brushSettings.brushStrokes.setDrawMode(1);
                        editor.updateBrushLayout();
                        break;
                    case 2:
                        editor.initMagicBrush();
                        editor.brushSettings.setBrushDrawingMode(true);
                        editor.toolsLayout.setVisibility(View.GONE);
                        editor.magicSizeLayout.setVisibility(View.VISIBLE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.brushToolsLayout.setVisibility(View.GONE);
                        editor.magicLayout.setVisibility(View.VISIBLE);
                        editor.brushSettings.clearBrushDrawing();
                        editor.brushSettings.setBrushDrawingMode(false);
                        editor.prepareEditing();
                        editor.showBrushControls(true);
                        androidx.constraintlayout.widget.ConstraintSet magicConstraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                        magicConstraintSet.clone(editor.rootLayout);
                        magicConstraintSet.connect(editor.wrapPhotoView.getId(), 1, editor.rootLayout.getId(), 1, 0);
                        // Same constraint change as the paint case, with the photo anchored to
                        // magicLayout.
                        magicConstraintSet.connect(editor.wrapPhotoView.getId(), 4, editor.magicLayout.getId(), 3, 0);
                        magicConstraintSet.connect(editor.wrapPhotoView.getId(), 2, editor.rootLayout.getId(), 2, 0);
                        magicConstraintSet.applyTo(editor.rootLayout);
                        editor.brushSettings.brushStrokes.setDrawMode(2);
                        editor.updateBrushLayout();
                        break;
                    case 6:
                        // Starts EffectTask in the background, closes the overlay panel and
                        // refreshes the toolbar; nothing here waits for the task to finish.
                        editor.new EffectTask().execute(new Void[0]);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.refreshToolbar();
                        break;
                    case 17:
                        // Same as the previous case, but it starts BlendTask.
                        editor.new BlendTask().execute(new Void[0]);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.refreshToolbar();
                        break;
                    case 18:
                        editor.initNeonBrush();
                        editor.brushSettings.setBrushDrawingMode(true);
                        editor.toolsLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.neonLayout.setVisibility(View.VISIBLE);
                        editor.neonSizeLayout.setVisibility(View.VISIBLE);
                        editor.brushSettings.clearBrushDrawing();
                        editor.brushSettings.setBrushDrawingMode(false);
                        editor.prepareEditing();
                        editor.showBrushControls(true);
                        androidx.constraintlayout.widget.ConstraintSet neonConstraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                        neonConstraintSet.clone(editor.rootLayout);
                        neonConstraintSet.connect(editor.wrapPhotoView.getId(), 1, editor.rootLayout.getId(), 1, 0);
                        // Anchors the photo to neonLayout, as the other brush cases do with their
                        // own panels.
                        neonConstraintSet.connect(editor.wrapPhotoView.getId(), 4, editor.neonLayout.getId(), 3, 0);
                        neonConstraintSet.connect(editor.wrapPhotoView.getId(), 2, editor.rootLayout.getId(), 2, 0);
                        neonConstraintSet.applyTo(editor.rootLayout);
                        editor.brushSettings.brushStrokes.setDrawMode(3);
                        editor.updateBrushLayout();
                        break;
                }
                // Runs after every case, including unmatched ordinals, so no sticker stays
                // selected once a tool starts.
                editor.polishView.setHandlingSticker(null);
            }
            break;
            default: {
                // The default kind covers editing-tool items; most cases first hide the effect,
                // color and overlay panels, so at most one of them stays open.
                EditingToolAdapter.EditingToolViewHolder vh = (EditingToolAdapter.EditingToolViewHolder) target;
                EditingToolAdapter adapter = vh.adapter;
                EditingToolAdapter.OnEditingToolItemActionListener listener = adapter.listener;
                int value = adapter.items.get(vh.f()).value;
                PolishEditorActivity editor = (PolishEditorActivity) listener;
                editor.currentMode = value;
                switch (AssetPaths.ordinal(value)) {
                    case 4:
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        // FilterTask runs in the background; the toolbar is refreshed right away
                        // without waiting for it.
                        editor.new FilterTask().execute(new Void[0]);
                        editor.refreshToolbar();
                        break;
                    case 5:
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        // The HSL fragment receives the current bitmap and the editor as listener,
                        // and is then passed to v0 with editor.w() and the tag "HSlFragment".
                        Bitmap bitmap = editor.polishView.getCurrentBitmap();

                        HslFragment hslFragment = new HslFragment();
                        hslFragment.sourceBitmap = bitmap;
                        hslFragment.listener = editor;
                        hslFragment.v0(editor.w(), "HSlFragment");
                        editor.refreshToolbar();
                        break;

                    case 15:
                        editor.prepareEditing();
                        editor.prepareOverlay();
                        // Hides the photo view's border and redraws it before the text dialog
                        // opens; the dialog gets a TextFragmentListener built on the editor.
                        editor.polishView.showBorder = false;
                        editor.polishView.invalidate();

                        editor.textEditorDialog = DialogBuilder.show(editor);
                        editor.textEditorDialog.listener = new TextFragmentListener(editor);
                        // Slides the tools bar out and the text panel in.
                        editor.viewSlideDown(editor.toolsLayout);
                        editor.viewSlideUp(editor.textLayout);
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.addTextView.setVisibility(View.VISIBLE);
                        break;
                    case 16:
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.prepareEditing();
                        // prepareEditing runs before SplashTask starts; unlike most task cases,
                        // this one does not refresh the toolbar.
                        editor.new SplashTask().execute(new Void[0]);
                        break;
                    case 19:
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        Bitmap currentBitmap = editor.polishView.getCurrentBitmap();
                        CropFragment cropFragment = new CropFragment();
                        cropFragment.sourceBitmap = currentBitmap;
                        cropFragment.listener = editor;
                        // Crop mirrors the HSL case: the current bitmap and the editor as
                        // listener, passed to v0 with the tag "CropFragment".
                        cropFragment.v0(editor.w(), "CropFragment");
                        editor.refreshToolbar();
                        break;
                    case 20:
                        editor.prepareEditing();
                        editor.prepareOverlay();
                        editor.polishView.showBorder = false;
                        editor.polishView.invalidate();
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.stickerPanel.setVisibility(View.VISIBLE);
                        editor.stickerList.setVisibility(View.VISIBLE);
                        // Entering the sticker tool removes every sticker already on the photo
                        // view and clears the selection; with no stickers this step is skipped.
                        if (!editor.polishView.getStickers().isEmpty()) {
                            editor.polishView.getStickers().clear();
                            editor.polishView.setHandlingSticker(null);
                        }
                        editor.viewSlideDown(editor.toolsLayout);
                        editor.viewSlideUp(editor.stickerLayout);
                        break;
                    case 21:
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        // The color, overlay and effect cases each slide their own panel up and
                        // hide the other two, and they leave the tools bar as it is.
                        editor.viewSlideUp(editor.colorLayout);
                        break;
                    case 23:
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.viewSlideUp(editor.overlayLayout);
                        break;
                    case 25:
                        editor.viewSlideUp(editor.effectLayout);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        break;
                    case 26:
                        editor.prepareEditing();
                        editor.prepareAdjust();
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.viewSlideDown(editor.toolsLayout);
                        editor.viewSlideUp(editor.adjustLayout);
                        // The adjust case resets the degree bar to 0, installs a fresh
                        // FilterAdapter on the editor, and pushes that adapter's config string to
                        // filterView, so the filter view starts from the new adapter's
                        // configuration.
                        editor.degreeSeekBar.setCurrentDegrees(0);
                        editor.filterAdapter = new FilterAdapter(editor.getApplicationContext(), editor);
                        editor.filterRecyclerView.setAdapter(editor.filterAdapter);
                        BrushSettings settings = editor.brushSettings;
                        String filterConfig = editor.filterAdapter.getFilterConfig();
                        settings.filterView.setFilterWithConfig(filterConfig);
                        break;
                    case 27:
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.new MosaicTask().execute(new Void[0]);
                        editor.refreshToolbar();
                        break;
                    case 28:
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.new BeautyTask().execute(new Void[0]);
                        editor.refreshToolbar();
                        break;
                    case 43:
                        editor.effectLayout.setVisibility(View.GONE);
                        editor.colorLayout.setVisibility(View.GONE);
                        editor.overlayLayout.setVisibility(View.GONE);
                        editor.refreshToolbar();
                        // The bitmap reaches BlurLayout through the static ImageFlipper.bitmap
                        // field rather than the intent, so it must be set before
                        // startActivityForResult; 900 is the request code the result returns with.
                        ImageFlipper.bitmap = editor.polishView.getCurrentBitmap();
                        Intent intent = new Intent(editor, BlurLayout.class);
                        editor.startActivityForResult(intent, 900);
                        // Applies the enter and exit animations to this transition.
                        editor.overridePendingTransition(R.anim.enter, R.anim.exit);
                        break;
                }
                // As in the effect branch, the selected sticker is cleared after whichever case
                // ran.
                editor.polishView.setHandlingSticker(null);
            }
            break;
        }
    }
}
