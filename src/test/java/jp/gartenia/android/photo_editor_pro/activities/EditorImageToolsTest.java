/*
 * Robolectric tests for the editor's image tools, each run on a fresh editor showing an 80x60
 * photo whose left half is blue and right half red. Each test opens a tool by tapping a row of the
 * main tool list, finds the tool's dialog fragment by tag once it appears, and drives it with
 * clicks and synthetic touches. It then waits for the editor's current bitmap to become a new
 * object and checks sizes and pixels against the known colour layout. Closing a tool instead of
 * saving must leave the very same bitmap object in place, so the tests compare bitmaps by identity
 * rather than by content.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.dialog.BackgroundEffectFragment;
import app.collage.EditorTask;
import app.editor.dialog.CropDialog;
import app.editor.dialog.MirrorEditorFragment;
import app.editor.dialog.PolishColorDialog;
import app.editor.dialog.SquareEffectFragment;
import app.ratio.RatioFragment;
import jp.gartenia.android.photo_editor_pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The editor's crop, ratio, frame, mirror, colored and square-effect tools, each from the editor's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorImageToolsTest {
    /**
     * Reassigned by turn, because recreating the activity for a rotation yields a new editor
     * instance.
     */
    private PolishEditorActivity editor;

    @Before
    public void openPhoto() throws Exception {
        // Fills the whole photo with red (200,60,40), then overwrites columns 0 to 39 with blue,
        // so, for example, (20,30) is blue and (60,30) is red.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 40; x++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        editor = EditorTestSupport.openPhoto(bitmap, false);
        // Robolectric's MediaStore hands the editor a blank 100x100 image; the two-colour photo replaces it.
        editor.polishView.setImageSource(bitmap);
    }

    private void tap(RecyclerView list, int position) {
        tap(list, position, 0);
    }

    /** Taps a row that the list shows, or the view of that id inside the row. */
    private void tap(RecyclerView list, int position, int id) {
        // Id 0 means the row itself, which the shared helper taps wherever it is shown.
        if (id == 0) {
            EditorTestSupport.tapShown(list, position);
            return;
        }
        // A view holder exists only for a row that is laid out, so the row is scrolled into view
        // and the main looper idled before its holder is looked up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        EditorTestSupport.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /**
     * Tools add their dialog asynchronously, so this polls until the fragment manager holds the
     * tag and then returns that fragment.
     */
    private Fragment dialog(String tag) throws InterruptedException {
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Looks the id up in the fragment's own view tree, so the fragment must already have created
     * its view.
     */
    private void click(Fragment fragment, int id) {
        EditorTestSupport.click(fragment.getView().findViewById(id));
    }

    /**
     * Saving finishes after the click returns, so this polls until the current bitmap is a
     * different object from before; the check is by identity, not by pixels.
     */
    private Bitmap saved(Bitmap before) throws InterruptedException {
        waitFor(() -> editor.polishView.getCurrentBitmap() != before);
        return editor.polishView.getCurrentBitmap();
    }

    @Test
    public void cropRatioRotateFlipAndSave() throws Exception {
        Bitmap before = editor.polishView.getCurrentBitmap();
        tap(editor.mainToolList, 0);
        CropDialog crop = (CropDialog) dialog("CropFragment");
        // The first pass only closes the dialog through this view, and the editor must keep the
        // very same bitmap.
        click(crop, 2131362241);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("CropFragment"));
        assertSame(before, editor.polishView.getCurrentBitmap());

        tap(editor.mainToolList, 0);
        crop = (CropDialog) dialog("CropFragment");
        // Two turns followed by a revert, then the remaining buttons and row 2 of the dialog's
        // inner list, give the single turn and flip described below.
        click(crop, R.id.button_rotate);
        click(crop, R.id.button_rotate);
        click(crop, R.id.button_revert);
        click(crop, 2131362634);
        click(crop, R.id.button_flip);
        tap((RecyclerView) crop.getView().findViewById(2131362614), 2, 2131362310);
        click(crop, 2131362282);
        Bitmap result = saved(before);
        // With the 80x60 photo, the square result after a quarter turn has a side of 60, which is
        // the photo's height.
        assertEquals(result.getWidth(), result.getHeight());
        assertEquals(before.getHeight(), result.getWidth());
        // Turned right once, the blue left half is on top; mirrored top to bottom it is below.
        int side = result.getWidth();
        // Samples the middle column a tenth in from the top and from the bottom; with a side of 60
        // these are (30,6) and (30,54).
        assertEquals(Color.rgb(200, 60, 40), result.getPixel(side / 2, side / 10));
        assertEquals(Color.BLUE, result.getPixel(side / 2, side - side / 10));
        // The close-only test ends with two history entries, so this save adds exactly one.
        assertEquals(3, editor.polishView.history.size());
    }

    @Test
    public void ratioPutsThePhotoOnItsBlurredCopyAtTheChosenShapeAndPadding() throws Exception {
        Bitmap before = editor.polishView.getCurrentBitmap();
        // Row 6 of the main list opens the ratio tool; row 8 of its list gives the 16:9 frame
        // checked below.
        tap(editor.mainToolList, 6);
        RatioFragment ratio = (RatioFragment) dialog("RatioFragment");
        tap(ratio.recyclerView, 8, 2131362310);
        // Dragging the ruler left by ten points' width moves it from 0 to 10.
        float step = 7 * editor.getResources().getDisplayMetrics().density;
        ratio.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        ratio.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 200 - 10 * step - 1, 10, 0));
        ratio.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 200 - 10 * step - 1, 10, 0));
        assertEquals(10, ratio.seekBar.getCurrentDegrees());
        // Idling lets the new frame shape and image margin lay out before they are measured.
        shadowOf(Looper.getMainLooper()).idle();
        int frameWidth = ratio.frameLayout.getWidth();
        // A tolerance of 0.02 absorbs the rounding of whole-pixel widths and heights.
        assertEquals(16 / 9f, frameWidth / (float) ratio.frameLayout.getHeight(), 0.02f);
        float density = editor.getResources().getDisplayMetrics().density;
        // A margin of 10 on the ruler becomes 10 dp of left margin, for example 20 px at density
        // 2, within one pixel.
        assertEquals(Math.round(10 * density), ((android.widget.FrameLayout.LayoutParams) ratio.imageView.getLayoutParams()).leftMargin, 1);
        click(ratio, R.id.imageViewSaveRatio);
        Bitmap result = saved(before);
        // The saved image keeps the frame's on-screen pixel width.
        assertEquals(frameWidth, result.getWidth());
        // The margin shows the blurred copy around the photo.
        assertTrue(Color.alpha(result.getPixel(2, result.getHeight() / 2)) > 0);
    }

    @Test
    public void frameSetsThePatternOrColourBehindThePhotoWithTheRulersMargin() throws Exception {
        Bitmap before = editor.polishView.getCurrentBitmap();
        tap(editor.mainToolList, 12);
        BackgroundEffectFragment frame = (BackgroundEffectFragment) dialog("FrameFragment");
        // The grid tab shows the pattern list, and its first pattern becomes a bitmap background
        // behind the photo.
        click(frame, R.id.tab_grid);
        assertEquals(View.VISIBLE, frame.stickerList.getVisibility());
        tap(frame.stickerList, 0);
        assertTrue(frame.canvasFrame.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        click(frame, R.id.admob_layout);
        // Colour row 2 then replaces the pattern; the saved corner pixel must carry that colour.
        tap(frame.colorList, 2);
        // Calls the ruler's scroll listener directly with 10 instead of simulating a drag.
        frame.degreeSeekBar.scrollListener.onScroll(10);
        shadowOf(Looper.getMainLooper()).idle();
        float density = editor.getResources().getDisplayMetrics().density;
        // The margin of 10 places the preview 10 dp from the left edge, within one pixel.
        assertEquals(Math.round(10 * density), frame.previewImage.getLeft(), 1);
        click(frame, R.id.btn_confirm_selection);
        Bitmap result = saved(before);
        // (1,1) lies inside the margin; 12 dp in from the right edge, past the 10 dp margin, lies
        // in the photo's red right half.
        assertEquals(Color.parseColor("#4E4E4E"), result.getPixel(1, 1));
        assertEquals(Color.rgb(200, 60, 40), result.getPixel(result.getWidth() - Math.round(12 * density), result.getHeight() / 2));
    }

    @Test
    public void coloredPresetSetsThePreviewAndTheBrushPaintsTheColourBack() throws Exception {
        Bitmap before = editor.polishView.getCurrentBitmap();
        // No editor list carries the Colored code (18); its handler starts this task.
        new EditorTask(editor, 16).execute(new Void[0]);
        PolishColorDialog colored = (PolishColorDialog) dialog("ColoredFragment");
        // Keeps the dialog's bitmap from before any preset, so the preset can be shown to swap it.
        Bitmap blackAndWhite = colored.bitmap;
        // Preset row 5 gives the dialog a new bitmap object, which its image view then displays.
        tap(colored.recyclerView, 5);
        assertTrue(blackAndWhite != colored.bitmap);
        assertSame(colored.bitmap, ((android.graphics.drawable.BitmapDrawable) colored.imageView.getDrawable()).getBitmap());

        // A stroke along the top sixth of the brush view, which the dialog lays out over the photo.
        View brush = colored.coloredView;
        int w = brush.getWidth();
        int h = brush.getHeight();
        assertTrue(brush.isShown() && w > 0 && h > 0);
        // A horizontal stroke from one eighth to seven eighths of the width, a sixth of the way
        // down.
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 8f, h / 6f, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, w * 7 / 8f, h / 6f, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, w * 7 / 8f, h / 6f, 0));
        // Drawing only the brush view onto a blank layer isolates what the stroke painted from the
        // preview below it.
        Bitmap layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        brush.draw(new android.graphics.Canvas(layer));
        // Along the stroke, a quarter across falls over the photo's blue half and three quarters
        // across over its red half; low down, where nothing was painted, the layer stays fully
        // transparent (0).
        assertEquals(Color.BLUE, layer.getPixel(w / 4, h / 6));
        assertEquals(Color.rgb(200, 60, 40), layer.getPixel(w * 3 / 4, h / 6));
        assertEquals(0, layer.getPixel(w / 2, h * 5 / 6));

        click(colored, 2131362281);
        Bitmap result = saved(before);
        assertEquals(before.getWidth(), result.getWidth());
        // (20,10) is in the photo's blue half and inside the painted top band, so the saved image
        // shows blue there.
        assertEquals(Color.BLUE, result.getPixel(20, 10));
    }

    @Test
    public void mirror3dLayoutComposesThePhotoWithItsMirrorImage() throws Exception {
        Bitmap before = editor.polishView.getCurrentBitmap();
        tap(editor.mainToolList, 11);
        MirrorEditorFragment mirror = (MirrorEditorFragment) dialog("MirrorFragment");
        // The left panel offers no layouts and the right panel offers 18.
        EditorTestSupport.click(mirror.panelLeft);
        assertEquals(0, mirror.recyclerView.getAdapter().getItemCount());
        EditorTestSupport.click(mirror.panelRight);
        assertEquals(18, mirror.recyclerView.getAdapter().getItemCount());
        // Row 13 uses the second square; row 2 then switches to the first, hides the second and
        // sets the background of frameB.
        tap(mirror.recyclerView, 13);
        assertEquals(View.VISIBLE, mirror.squareSecond.getVisibility());
        tap(mirror.recyclerView, 2);
        assertEquals(View.VISIBLE, mirror.squareFirst.getVisibility());
        assertEquals(View.GONE, mirror.squareSecond.getVisibility());
        assertTrue(mirror.frameB.getBackground() != null);
        // Idling runs layout, so the square's measured width and height can be compared.
        shadowOf(Looper.getMainLooper()).idle();
        int side = mirror.squareFirst.getWidth();
        assertEquals(side, mirror.squareFirst.getHeight());

        // Dragging one half moves its picture, and the other half's the mirrored way.
        mirror.mirror3dA.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        mirror.mirror3dA.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 50, 0));
        // A 10 px drag right shifts imageA1 by +10 and its mirrored partner imageA2 by -10.
        assertEquals(10f, mirror.imageA1.getTranslationX(), 0f);
        assertEquals(-10f, mirror.imageA2.getTranslationX(), 0f);
        // Resetting both halves removes the drag, so the saved composition uses unshifted
        // pictures.
        mirror.mirror3dA.reset();
        mirror.mirror3dB.reset();

        click(mirror, R.id.save);
        Bitmap result = saved(before);
        assertEquals(mirror.frameA.getWidth(), result.getWidth());
        // Along the middle row, a tenth in from either edge shows the photo's blue half and its
        // mirror, while a tenth either side of centre shows the red halves meeting; for example,
        // with a side of 300 the samples are x 30 and 269 (blue) and x 120 and 180 (red).
        int y = side / 2;
        assertEquals(Color.BLUE, result.getPixel(side / 10, y));
        assertEquals(Color.BLUE, result.getPixel(side - 1 - side / 10, y));
        assertEquals(Color.rgb(200, 60, 40), result.getPixel(side / 2 - side / 10, y));
        assertEquals(Color.rgb(200, 60, 40), result.getPixel(side / 2 + side / 10, y));
    }

    @Test
    public void frameAndMirrorStillShowThePhotoAfterTheScreenTurns() throws Exception {
        tap(editor.mainToolList, 12);
        BackgroundEffectFragment frame = (BackgroundEffectFragment) dialog("FrameFragment");
        // Keeps the preview bitmap so that, after the rotation, the test can check that the same
        // object is still shown.
        Bitmap photo = ((BitmapDrawable) frame.previewImage.getDrawable()).getBitmap();
        editor = turn("+land", frame);
        assertSame(photo, ((BitmapDrawable) frame.previewImage.getDrawable()).getBitmap());
        // The same view serves as the frame tool's close button in the close-only test.
        click(frame, R.id.btn_backgrounds);

        tap(editor.mainToolList, 11);
        MirrorEditorFragment mirror = (MirrorEditorFragment) dialog("MirrorFragment");
        photo = ((BitmapDrawable) mirror.imageA1.getDrawable()).getBitmap();
        editor = turn("+port", mirror);
        assertSame(photo, ((BitmapDrawable) mirror.imageA1.getDrawable()).getBitmap());
        assertTrue(mirror.imageA1.isShown());
    }

    /** Turns the screen with the dialog open; returns the editor made anew for it. */
    private PolishEditorActivity turn(String orientation, Fragment dialog) {
        RuntimeEnvironment.setQualifiers(orientation);
        editor.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return (PolishEditorActivity) dialog.getActivity();
    }

    /**
     * Runs with ShadowCGEImageHandler for the listed package; under it the effect image comes out
     * all green, as the checks below expect.
     */
    @Test
    @Config(shadows = ShadowCGEImageHandler.class, instrumentedPackages = "org.wysaid.nativePort")
    public void squareEffectsOpenFromTheTextureMenuAndApplyReturnsTheImage() throws Exception {
        // One fragment tag for each row of the style list, in row order.
        String[] tags = {"SaturationSquareBackgroundFragment", "SketchSquareBackgroundFragment",
                "BlurSquareBgFragment", "SaturationSquareFragment", "SketchSquareFragment"};
        // Each round first opens and closes the effect to check that nothing changes, then reopens
        // it, paints, resets and saves.
        for (int position = 0; position < tags.length; position++) {
            Bitmap before = editor.polishView.getCurrentBitmap();
            // Row 13 shows the texture menu instead of opening a dialog; the style list inside it
            // picks the effect.
            tap(editor.mainToolList, 13);
            assertEquals(View.VISIBLE, editor.textureMenu.getVisibility());
            tap(editor.styleList, position);
            SquareEffectFragment effect = (SquareEffectFragment) dialog(tags[position]);
            // The effect receives the editor's current bitmap object itself.
            assertSame(before, effect.bitmap);
            click(effect, R.id.square_effect_close);
            assertNull(editor.getSupportFragmentManager().findFragmentByTag(tags[position]));
            assertSame(before, editor.polishView.getCurrentBitmap());
            assertTrue(editor.mainToolList.isShown());

            tap(editor.mainToolList, 13);
            tap(editor.styleList, position);
            effect = (SquareEffectFragment) dialog(tags[position]);
            View splash = effect.splashView;
            // The splash view is laid out larger than twice the 80x60 photo in each direction.
            assertTrue(splash.isShown() && splash.getWidth() > 160 && splash.getHeight() > 120);
            ((android.widget.SeekBar) effect.getView().findViewById(R.id.square_effect_size)).setProgress(12);
            // The size bar's progress is handed on unchanged as the shape radius ratio: 12 gives
            // 12.
            assertEquals(12f, effect.splashView.shapeRadiusRatio, 0f);
            // The effect (all green) shows; a stroke across the middle brings the photo's blue and red back under it.
            int w = splash.getWidth();
            int h = splash.getHeight();
            splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 8f, h / 2f, 0));
            splash.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, w * 7 / 8f, h / 2f, 0));
            splash.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, w * 7 / 8f, h / 2f, 0));
            Bitmap shown = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            splash.draw(new android.graphics.Canvas(shown));
            assertEquals(tags[position], Color.BLUE, shown.getPixel(w / 4, h / 2));
            assertEquals(Color.rgb(200, 60, 40), shown.getPixel(w * 3 / 4, h / 2));
            // A point an eighth of the width below the stroke was never touched, so it still shows
            // the green effect.
            assertEquals(Color.GREEN, shown.getPixel(w / 4, h / 2 + w / 8));
            click(effect, R.id.square_effect_reset);
            // Reset shows the overlay again; the saved image below still carries the stroke.
            assertEquals(View.VISIBLE, effect.overlayView.getVisibility());
            click(effect, R.id.square_effect_save);
            Bitmap result = saved(before);
            assertEquals(before.getWidth(), result.getWidth());
            // The saved image has the photo's size: row 30, under the stroke, shows blue at x 20
            // and red at x 60, while row 45 stays green.
            assertEquals(Color.BLUE, result.getPixel(20, 30));
            assertEquals(Color.rgb(200, 60, 40), result.getPixel(60, 30));
            assertEquals(Color.GREEN, result.getPixel(20, 45));
            assertEquals(1, editor.currentMode);
            assertTrue(editor.mainToolList.isShown());
        }
    }

    @Test
    public void closeLeavesTheImageOfRatioFrameMirrorAndColored() throws Exception {
        Bitmap before = editor.polishView.getCurrentBitmap();
        // Each pair is a main-list row and the view that closes that tool; -1 marks Colored, which
        // is opened through the task because no list row opens it.
        int[][] tools = {{6, R.id.imageViewCloseRatio}, {12, R.id.btn_backgrounds}, {11, R.id.close}, {-1, 2131362240}};
        String[] tags = {"RatioFragment", "FrameFragment", "MirrorFragment", "ColoredFragment"};
        for (int i = 0; i < tools.length; i++) {
            if (tools[i][0] < 0) {
                new EditorTask(editor, 16).execute(new Void[0]);
            } else {
                tap(editor.mainToolList, tools[i][0]);
            }
            // The matching tag is looked up for each tool, and the dialog must be gone after its
            // close view is clicked.
            click(dialog(tags[i]), tools[i][1]);
            assertNull(editor.getSupportFragmentManager().findFragmentByTag(tags[i]));
        }
        // After four tools are opened and closed, neither the bitmap object nor the history count
        // of 2 has changed.
        assertSame(before, editor.polishView.getCurrentBitmap());
        assertEquals(2, editor.polishView.history.size());
    }
}
