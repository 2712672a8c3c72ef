/*
 * Tests each effect screen against one 80×60 photo, blue on its left half and red on its right,
 * opened in the editor before every test. Most tests tap the editor's tool rows, and started then
 * catches the screen the editor launched with request 900 and builds it from that same intent.
 * drag and touch then feed the screen synthetic finger events. Each test asserts single pixels,
 * and returned hands the screen's result back to the editor through the stored request intent. The
 * eraser tests build the eraser screen directly through eraser, the way the neon screen opens it.
 * The screens are reached through their static fields.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.click;
import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.tapShown;
import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The effect screens (background removal, splash, blur, cut-out eraser), each from the editor's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = PolishEditorActivityTest.PlatformMediaImages.class)
public class EffectScreensTest {
    /**
     * Rebuilt in the Before step of every test, so no test sees another's edits to the canvas.
     */
    private PolishEditorActivity editor;
    /**
     * Set by started and read by returned, so started must run before returned in a test; it
     * matches the result to the editor's request.
     */
    private Intent requestIntent;

    @Before
    public void openPhoto() throws Exception {
        // Every pixel check relies on this layout: x below 40 is Color.BLUE, and x from 40 to 79
        // is rgb(200, 60, 40). So (20, 30) and (38, 30) start blue, and (44, 30) and (60, 30)
        // start red.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 40; x++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // Passing false waits only for the canvas bitmap, not for its layout.
        editor = EditorTestSupport.openPhoto(bitmap, false);
    }

    @Test
    public void backgroundRemovalTakesTheCutOutAndHidesTheLoading() throws Exception {
        // The reference before the tap lets waitFor tell the cut-out apart by object identity, as
        // a new Bitmap.
        Bitmap before = editor.polishView.getCurrentBitmap();
        // The tap idles the main looper, by when the cut-out may be taken already.
        tapShown(editor.mainToolList, 1);
        waitFor(() -> editor.progressOverlay.getVisibility() == View.GONE
                && editor.polishView.getCurrentBitmap() != before);
        Bitmap cutOut = editor.polishView.getCurrentBitmap();
        assertNotSame(before, cutOut);
        // The stand-in segmenter takes every pixel as subject: the whole photo is kept.
        assertEquals(Color.rgb(200, 60, 40), cutOut.getPixel(60, 30));
        // The mode the editor sets for background removal, as this test expects it.
        assertEquals(1, editor.currentMode);
    }

    /** Starts the screen the editor asked for (request 900) and returns it. */
    private <T extends android.app.Activity> T started(Class<T> screen) {
        // Robolectric yields the activity-for-result starts in the order they happened; this takes
        // the one the tool taps caused.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(900, request.requestCode);
        requestIntent = request.intent;
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        // Building from the editor's own intent gives the screen the same extras it would get on a
        // device.
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    /** A finger drag across the view, from (x1, y) to (x2, y). */
    private static void drag(View view, float x1, float x2, float y) {
        // Every event shares this down time, so the screen reads them as one gesture.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x1, y, 0));
        // Four moves at quarter steps. For x1 = 56 and x2 = 64 they land at 58, 60, 62 and 64, and
        // the up event repeats 64 one millisecond later.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i, android.view.MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 5, android.view.MotionEvent.ACTION_UP, x2, y, 0));
        // Lets the screen's posted redraws and state updates run before the test reads pixels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's result goes back to the editor, whose canvas takes the image. */
    private Bitmap returned(android.app.Activity screen, Bitmap before) throws InterruptedException {
        // Saving must finish the screen; the test then reads its result code and data through the
        // shadow.
        assertTrue(screen.isFinishing());
        // Delivers the screen's result as the answer to the stored request, as the system would on
        // return.
        shadowOf(editor).receiveResult(requestIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> editor.polishView.getCurrentBitmap() != before);
        return editor.polishView.getCurrentBitmap();
    }

    /**
     * True only when all three channels match. Color.BLUE (0, 0, 255) and rgb(200, 60, 40) are not
     * gray.
     */
    private static boolean gray(int color) {
        return Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color);
    }

    @Test
    public void splashOpensGrayBrushesColourBackAndSaves() throws Exception {
        Bitmap before = editor.polishView.getCurrentBitmap();
        // Row 5 and then filter row 4 together lead the editor to start the splash screen, as
        // started then asserts.
        tapShown(editor.mainToolList, 5);
        tapShown(editor.filterList, 4);
        jp.gartenia.android.photo_editor_pro.layout.SplashLayout splash = started(jp.gartenia.android.photo_editor_pro.layout.SplashLayout.class);
        jp.gartenia.android.photo_editor_pro.polish.PolishSplashView view = jp.gartenia.android.photo_editor_pro.layout.SplashLayout.drawingView;
        // The splash screen opens with the picture grayed, so even the red half reads gray.
        assertTrue(gray(view.savedBitmap.getPixel(60, 30)));
        // A stroke over the right half brings its red back.
        drag(view, view.getWidth() * 0.7f, view.getWidth() * 0.8f, view.getHeight() / 2.0f);
        // A stroke across 0.7 to 0.8 of the view's width is expected to reach x = 60, three
        // quarters of 80. The original red passes the check, since 200 exceeds 60 + 100, but any
        // gray fails it.
        int painted = view.savedBitmap.getPixel(60, 30);
        assertTrue(Color.red(painted) > Color.green(painted) + 100);
        // The blue half was not stroked and stays gray.
        assertTrue(gray(view.savedBitmap.getPixel(20, 30)));
        // In colour mode the photo shows in colour and the brush paints gray.
        click(splash.findViewById(jp.gartenia.android.photo_editor_pro.R.id.relativeLayoutColor));
        assertEquals(Color.BLUE, view.savedBitmap.getPixel(20, 30));
        drag(view, view.getWidth() * 0.2f, view.getWidth() * 0.3f, view.getHeight() / 2.0f);
        int grayed = view.savedBitmap.getPixel(20, 30);
        // Equal red and green with blue under 100 shows the pixel went gray, not back to its
        // original blue of 255.
        assertEquals(Color.red(grayed), Color.green(grayed));
        assertTrue(Color.blue(grayed) < 100);
        click(splash.findViewById(jp.gartenia.android.photo_editor_pro.R.id.relativeLayoutGray));
        // Back in gray mode, the right half is stroked again so its colour shows in the saved
        // result.
        drag(view, view.getWidth() * 0.7f, view.getWidth() * 0.8f, view.getHeight() / 2.0f);
        click(splash.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageViewSaveSplash));
        Bitmap result = returned(splash, before);
        assertTrue(Color.red(result.getPixel(60, 30)) > Color.green(result.getPixel(60, 30)) + 100);
        // The left half was brushed gray in colour mode, so the result keeps it gray.
        assertTrue(gray(result.getPixel(20, 30)));
    }

    @Test
    public void splashUndoGoesBackToTheColourPickedBefore() throws Exception {
        tapShown(editor.mainToolList, 5);
        tapShown(editor.filterList, 4);
        jp.gartenia.android.photo_editor_pro.layout.SplashLayout splash = started(jp.gartenia.android.photo_editor_pro.layout.SplashLayout.class);
        jp.gartenia.android.photo_editor_pro.polish.PolishSplashView view = jp.gartenia.android.photo_editor_pro.layout.SplashLayout.drawingView;
        // Picking a row of the colour list changes the picture at (60, 30). The row that was
        // picked first is the one undo must return to.
        tapShown(splash.colorRecycler, 1);
        int first = view.savedBitmap.getPixel(60, 30);
        tapShown(splash.colorRecycler, 3);
        assertTrue(first != view.savedBitmap.getPixel(60, 30));
        click(splash.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageViewUndo));
        assertEquals(first, view.savedBitmap.getPixel(60, 30));
    }

    @Test
    public void splashAndBlurRecreatedWithoutTheirPhotoClose() {
        // As after the system ended the app while the screen was open: no photo is handed over.
        util.BitmapHolder.bitmap = null;
        // Each static field that could hand a photo over is cleared, so neither screen has a
        // picture to show.
        jp.gartenia.android.photo_editor_pro.layout.SplashLayout.originalBitmap = null;
        jp.gartenia.android.photo_editor_pro.layout.BlurLayout.sourceBitmap = null;
        // setup runs the full create-to-resume sequence; the screen must already be finishing by
        // then.
        assertTrue(Robolectric.buildActivity(jp.gartenia.android.photo_editor_pro.layout.SplashLayout.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(jp.gartenia.android.photo_editor_pro.layout.BlurLayout.class).setup().get().isFinishing());
    }

    @Test
    public void blurBrushesBlurReblursAfterTheWarningAndSaves() throws Exception {
        Bitmap before = editor.polishView.getCurrentBitmap();
        // Tool row 9 leads the editor to start the blur screen.
        tapShown(editor.mainToolList, 9);
        jp.gartenia.android.photo_editor_pro.layout.BlurLayout blur = started(jp.gartenia.android.photo_editor_pro.layout.BlurLayout.class);
        jp.gartenia.android.photo_editor_pro.polish.PolishBlurView view = jp.gartenia.android.photo_editor_pro.layout.BlurLayout.blurView;
        // x = 38 lies just inside the blue half, next to the edge at 40.
        assertEquals(Color.BLUE, view.outputBitmap.getPixel(38, 30));
        // RenderScript does not run on the JVM (its blur leaves the copy as it was): a green
        // picture stands in for the blurred copy.
        Bitmap stand = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        stand.eraseColor(Color.GREEN);
        // The blur screen paints from this static field, so setting it decides the colour a blur
        // stroke lays down.
        jp.gartenia.android.photo_editor_pro.layout.BlurLayout.blurredBitmap = stand;
        // Restore mode paints the blurred picture where the brush goes.
        click(blur.findViewById(jp.gartenia.android.photo_editor_pro.R.id.restore_btn));
        // The smallest brush: a radius of 10 on the screen.
        jp.gartenia.android.photo_editor_pro.layout.BlurLayout.shapeSeekBar.setProgress(0);
        assertEquals(10.0f, view.shapeRatio, 0.01f);
        drag(view, view.getWidth() * 0.45f, view.getWidth() * 0.55f, view.getHeight() / 2.0f);
        // A stroke across the middle tenth of the width reaches x = 38. The far-left x = 2 stays
        // blue.
        assertEquals(Color.GREEN, view.outputBitmap.getPixel(38, 30));
        assertEquals(Color.BLUE, view.outputBitmap.getPixel(2, 30));
        // A new radius asks first; continuing blurs again and starts from the sharp photo.
        android.widget.SeekBar radius = jp.gartenia.android.photo_editor_pro.layout.BlurLayout.radiusSeekBar;
        radius.setProgress(3);
        // Called by hand because setProgress alone does not run the screen's end-of-drag handling.
        blur.onStopTrackingTouch(radius);
        // Button -1 is DialogInterface.BUTTON_POSITIVE, the choice to continue.
        click(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(-1));
        // The re-blur runs off the main thread; the brushed green vanishes once the sharp photo is
        // back.
        waitFor(() -> view.outputBitmap.getPixel(38, 30) == Color.BLUE);
        // A seek bar progress of 3 gives a radius of 4 in the view.
        assertEquals(4, view.radius);
        // Assigned again after the re-blur, so the strokes that follow paint green.
        jp.gartenia.android.photo_editor_pro.layout.BlurLayout.blurredBitmap = stand;
        click(blur.findViewById(jp.gartenia.android.photo_editor_pro.R.id.restore_btn));
        drag(view, view.getWidth() * 0.45f, view.getWidth() * 0.55f, view.getHeight() / 2.0f);
        click(blur.findViewById(jp.gartenia.android.photo_editor_pro.R.id.erase_btn));
        // Erase mode puts the sharp photo back. This shorter stroke, 0.45 to 0.5 of the width,
        // restores x = 38 but leaves x = 44 green.
        drag(view, view.getWidth() * 0.45f, view.getWidth() * 0.5f, view.getHeight() / 2.0f);
        assertEquals(Color.BLUE, view.outputBitmap.getPixel(38, 30));
        assertEquals(Color.GREEN, view.outputBitmap.getPixel(44, 30));
        click(blur.findViewById(jp.gartenia.android.photo_editor_pro.R.id.save_btn));
        Bitmap result = returned(blur, before);
        assertEquals(Color.GREEN, result.getPixel(44, 30));
        assertEquals(Color.BLUE, result.getPixel(38, 30));
    }

    @Test
    public void eraserErasesUndoesRedoesAndHandsTheCutOutBack() throws Exception {
        Bitmap cutOut = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.RED);
        // An all-red cut-out makes any erased pixel show as alpha 0, against red anywhere else.
        jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity eraser = eraser(cutOut);
        erasing.EraseView view = eraser.eraserView;
        int cx = view.resultBitmap.getWidth() / 2;
        int cy = view.resultBitmap.getHeight() / 2;
        click(eraser.findViewById(jp.gartenia.android.photo_editor_pro.R.id.mode_one_layout));
        eraser.rotationSeekBar.setProgress(20);
        // A stroke from 0.4 to 0.6 of the width at half height crosses the bitmap's centre (cx,
        // cy).
        drag(view, view.getWidth() * 0.4f, view.getWidth() * 0.6f, view.getHeight() / 2.0f);
        assertEquals(0, Color.alpha(view.resultBitmap.getPixel(cx, cy)));
        // eraseIcon is the undo button and restoreIcon the redo button, as the resource names
        // checked below show. After one stroke only undo is enabled.
        assertTrue(eraser.eraseIcon.isEnabled());
        assertTrue(!eraser.restoreIcon.isEnabled());
        // Undo and redo read as such, and a disabled one is dimmed.
        assertEquals("ic_undo", eraser.getResources().getResourceEntryName(shadowOf(eraser.eraseIcon.getDrawable()).getCreatedFromResId()));
        assertEquals("ic_redo", eraser.getResources().getResourceEntryName(shadowOf(eraser.restoreIcon.getDrawable()).getCreatedFromResId()));
        assertTrue(eraser.eraseIcon.getImageAlpha() > eraser.restoreIcon.getImageAlpha());
        // The bars' value labels are light on the black panel; the moved bar's label shows its number.
        eraser.brushSizeSeekBar.setProgress(160);
        assertTrue(eraser.sizeLabel.isShown());
        // The test expects a progress of 160 to show as "10".
        assertEquals("10", eraser.sizeLabel.getText().toString());
        for (android.widget.TextView label : new android.widget.TextView[] {eraser.sizeLabel, eraser.blurLabel, eraser.strengthLabel, eraser.offsetLabel}) {
            // Luminance above 0.5 means a light text colour.
            assertTrue(Color.luminance(label.getCurrentTextColor()) > 0.5f);
        }
        click(eraser.findViewById(jp.gartenia.android.photo_editor_pro.R.id.undo_layout));
        assertEquals(Color.RED, view.resultBitmap.getPixel(cx, cy));
        assertTrue(eraser.restoreIcon.isEnabled());
        assertTrue(!eraser.eraseIcon.isEnabled());
        // Redo applies the stroke again, so the centre is transparent once more.
        click(eraser.findViewById(jp.gartenia.android.photo_editor_pro.R.id.redo_layout));
        assertEquals(0, Color.alpha(view.resultBitmap.getPixel(cx, cy)));
        // Ten steps are kept: after eleven more strokes, ten undos end on the second stroke, still erased.
        for (int i = 0; i < 11; i++) {
            drag(view, view.getWidth() * 0.4f, view.getWidth() * 0.6f, view.getHeight() / 2.0f);
        }
        for (int i = 0; i < 10; i++) {
            click(eraser.findViewById(jp.gartenia.android.photo_editor_pro.R.id.undo_layout));
        }
        // With the history full, the tenth undo uses it up and the undo button turns off.
        assertTrue(!eraser.eraseIcon.isEnabled());
        assertEquals(0, Color.alpha(view.resultBitmap.getPixel(cx, cy)));
        click(eraser.findViewById(jp.gartenia.android.photo_editor_pro.R.id.header_menu_next));
        assertTrue(eraser.isFinishing());
        // Next passes the edited picture on through this static field, not through an activity
        // result.
        Bitmap back = jp.gartenia.android.photo_editor_pro.layout.NeonLayout.pendingBitmap;
        assertEquals(80, back.getWidth());
        assertEquals(60, back.getHeight());
        // The pixel (40, 30) is the centre of the 80×60 result, which the strokes erased. The
        // corner (5, 5) was never touched and stays red.
        assertEquals(0, Color.alpha(back.getPixel(40, 30)));
        assertEquals(Color.RED, back.getPixel(5, 5));
    }

    /** The eraser screen as the neon screen's erase button opens it, once its erase view is assigned. */
    private jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity eraser(Bitmap cutOut) throws InterruptedException {
        // The picture goes through this static field, not the intent, so it is set before the
        // screen is built.
        jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity.previewBitmap = cutOut;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity.class)
                .putExtra("openFrom", "openFromNeon");
        jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity eraser =
                Robolectric.buildActivity(jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity.class, intent).setup().get();
        // The erase view is created after setup returns, so the wait covers both its creation and
        // its layout.
        waitFor(() -> eraser.eraserView != null && eraser.eraserView.getWidth() > 0);
        return eraser;
    }

    /** A touch event of fingers with ids first, first + 1, ... at window points x0, y0, x1, y1, ... */
    private static void touch(View screen, int action, int first, float... xy) {
        // Each finger takes two floats; an odd trailing value is dropped by the integer division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = first + i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long t = android.os.SystemClock.uptimeMillis();
        // The arguments after the coordinates are meta state 0, button state 0, x and y precision
        // 1, then device id, edge flags, source and flags all 0. The down time and event time are
        // the same.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void eraserMoveModeZoomsWithTheFingersAndDragsOnWithTheFingerLeft() throws Exception {
        jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity eraser = eraser(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888));
        // Mode zero turns touches into moving and zooming the canvas instead of erasing.
        click(eraser.findViewById(jp.gartenia.android.photo_editor_pro.R.id.mode_zero_layout));
        View canvas = eraser.touchLayout;
        // Events go to the decor view at window coordinates, so they reach the canvas through the
        // normal touch dispatch.
        View screen = eraser.getWindow().getDecorView();
        assertTrue(canvas.isShown() && canvas.getWidth() > 0 && canvas.getHeight() > 0);
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        float cx = at[0] + canvas.getWidth() / 2.0f, cy = at[1] + canvas.getHeight() / 2.0f;
        // Two fingers 100 px apart spread to 200 px: the canvas grows to twice its size, in place.
        touch(screen, MotionEvent.ACTION_DOWN, 0, cx - 50, cy);
        // Pointer index 1 in the action's index bits marks the second finger as the one going
        // down.
        touch(screen, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, cx - 50, cy, cx + 50, cy);
        // The gap between the fingers grows from 120 to 200 px in 20 px steps. Against the
        // starting 100 px gap, the final scale is 200 / 100 = 2.
        for (int d = 60; d <= 100; d += 10) {
            touch(screen, MotionEvent.ACTION_MOVE, 0, cx - d, cy, cx + d, cy);
        }
        // The fingers spread evenly about the centre, so the zoom keeps the canvas where it was.
        assertEquals(2.0f, canvas.getScaleX(), 0.01f);
        assertEquals(0.0f, canvas.getTranslationX(), 0.5f);
        // The first finger lifts; the other drags the canvas by as much as it moves.
        touch(screen, MotionEvent.ACTION_POINTER_UP, 0, cx - 100, cy, cx + 100, cy);
        // Only finger id 1 is left, and it moves from (cx + 100, cy) to (cx + 130, cy + 20). That
        // is the expected shift of 30 and 20.
        touch(screen, MotionEvent.ACTION_MOVE, 1, cx + 130, cy + 20);
        assertEquals(30.0f, canvas.getTranslationX(), 0.5f);
        assertEquals(20.0f, canvas.getTranslationY(), 0.5f);
    }

    @Test
    public void eraserAutoModeTakesTheTouchedColourAndLassoKeepsTheInside() throws Exception {
        Bitmap cutOut = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.RED);
        // Left half red and right half blue, so an auto erase can be told apart by colour.
        for (int y = 0; y < 60; y++) {
            for (int x = 40; x < 80; x++) {
                cutOut.setPixel(x, y, Color.BLUE);
            }
        }
        jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity eraser = eraser(cutOut);
        erasing.EraseView view = eraser.eraserView;
        int w = view.resultBitmap.getWidth();
        int h = view.resultBitmap.getHeight();
        // Mode three erases by the colour under the finger.
        click(eraser.findViewById(jp.gartenia.android.photo_editor_pro.R.id.mode_three_layout));
        // Equal start and end points make a tap at 0.2 of the width, on the red half.
        drag(view, view.getWidth() * 0.2f, view.getWidth() * 0.2f, view.getHeight() / 2.0f);
        assertEquals(0, Color.alpha(view.resultBitmap.getPixel(2, 2)));
        // (w - 3, h - 3) lies in the blue half, far from the tap, and stays blue.
        assertEquals(Color.BLUE, view.resultBitmap.getPixel(w - 3, h - 3));
        // An outline around the middle of the blue half keeps only what lies inside.
        click(eraser.findViewById(jp.gartenia.android.photo_editor_pro.R.id.mode_four_layout));
        float left = view.getWidth() * 0.6f, right = view.getWidth() * 0.9f;
        float top = view.getHeight() * 0.2f, bottom = view.getHeight() * 0.8f;
        long t = android.os.SystemClock.uptimeMillis();
        // A rectangle across 0.6 to 0.9 of the width and 0.2 to 0.8 of the height. The up event
        // returns to the first corner and closes the outline.
        float[][] corners = {{left, top}, {right, top}, {right, bottom}, {left, bottom}};
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, left, top, 0));
        for (float[] c : corners) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1, android.view.MotionEvent.ACTION_MOVE, c[0], c[1], 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2, android.view.MotionEvent.ACTION_UP, left, top, 0));
        // (w * 3 / 4, h / 2) lies inside the outline and keeps its blue. The corner (w - 3, h - 3)
        // lies outside it and is cleared.
        assertEquals(Color.BLUE, view.resultBitmap.getPixel(w * 3 / 4, h / 2));
        assertEquals(0, Color.alpha(view.resultBitmap.getPixel(w - 3, h - 3)));
    }
}
