/*
 * Tests the draw menu's four tools on a 100 x 100 photo that is red in columns 0 to 39 and blue
 * from column 40. Every test opens main tool 10 and a draw item by position. It then drives bars,
 * swatches and icon tabs and draws with synthetic finger strokes. Pixels are read either from the
 * brush view rendered on its own or from the editor's current bitmap after apply. The tests check
 * that apply replaces the current bitmap and clears the strokes, that back keeps the photo object,
 * and that the reopened brush still draws.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import app.brush.BrushController;
import app.brush.BrushItem;
import app.editor.dialog.PolishEditorFragment;
import app.polish.ui.BrushCategoryAdapter;
import app.polish.ui.EditorColorAdapter;
import app.polish.ui.EditorColorHolder;
import app.polish.ui.MagicBrushHolder;
import jp.gartenia.android.photo_editor_pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The editor's paint, neon and magic brushes and its mosaic tool, each run from the editor's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorBrushesTest {
    /**
     * Both colours are opaque, so pixels read back from the photo compare exactly with RED and
     * BLUE.
     */
    private static final int RED = Color.rgb(200, 60, 40);
    private static final int BLUE = Color.rgb(30, 60, 200);
    /**
     * editor, brush and photo are set afresh by openPhoto before every test. photo is kept to
     * check whether apply replaced the editor's bitmap.
     */
    private PolishEditorActivity editor;
    private BrushController brush;
    private Bitmap photo;

    /**
     * Opens a picked photo. Robolectric's MediaStore hands the editor a blank 100 x 100 bitmap for
     * it, so its content is painted in: red on the left 40 columns, blue on the rest.
     */
    @Before
    public void openPhoto() throws Exception {
        editor = EditorTestSupport.openPhoto(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), true);
        brush = editor.polishView.getBrushDrawingView();
        photo = editor.polishView.getCurrentBitmap();
        photo.eraseColor(RED);
        Paint blue = new Paint();
        blue.setColor(BLUE);
        new Canvas(photo).drawRect(40, 0, 100, 100, blue);
    }

    /** The holder of a row that the list shows, scrolled to position. */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Rows off screen have no holder. The list therefore scrolls to the row and the looper is
        // drained to lay it out before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps a view that the screen shows, then lets the slide animations run. */
    private static void click(View view) {
        EditorTestSupport.click(view);
        // 500 ms of looper time lets the panel slide animations finish before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Moves a bar that the screen shows to progress. */
    private static void slide(SeekBar bar, int progress) {
        // setProgress also works on a hidden bar, so the bar must be shown and laid out first, as
        // it would be for a user.
        assertTrue("bar not shown", bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
        bar.setProgress(progress);
    }

    /** The draw menu (main tool 10) and its item at position. */
    private void openDrawItem(int position) {
        EditorTestSupport.tapShown(editor.mainToolList, 10);
        EditorTestSupport.tapShown(editor.effectList, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** After the eraser and an apply or back: the draw item's brush opened again shows the photo, and a stroke draws. */
    private void reopenedBrushShowsThePhotoAndDraws(int position) {
        openDrawItem(position);
        // The view must be laid out, because stroke scales its fractions by the view's size; a
        // zero height would put every point on row 0.
        assertTrue(editor.polishView.getHeight() > 0);
        stroke(editor.polishView, 0.1f, 0.5f, 0.9f, 0.5f);
        assertTrue(Color.alpha(pixel(brushLayer(), 0.5f, 0.5f)) > 0);
    }

    /** A finger stroke across a view, from and to points given as fractions of its size. */
    private static void stroke(View view, float fx0, float fy0, float fx1, float fy1) {
        // Sends one DOWN, ten MOVEs at tenths of the way, and one UP, each a millisecond apart.
        // For example, from 0.1 to 0.9 on a 1000 px wide view, x runs 100, 180, 260 and so on to
        // 900.
        float w = view.getWidth();
        float h = view.getHeight();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fx0 * w, fy0 * h, 0));
        for (int i = 1; i <= 10; i++) {
            float f = i / 10f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    (fx0 + (fx1 - fx0) * f) * w, (fy0 + (fy1 - fy0) * f) * h, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, fx1 * w, fy1 * h, 0));
    }

    /** The pixel of a bitmap at a point given as fractions of its size. */
    private static int pixel(Bitmap bitmap, float fx, float fy) {
        // Fractions are truncated to a pixel. For example, 0.25 on a 100 px wide bitmap reads
        // column 25.
        return bitmap.getPixel((int) (fx * bitmap.getWidth()), (int) (fy * bitmap.getHeight()));
    }

    private Bitmap brushLayer() {
        // Drawing the brush view into a fresh bitmap of its own size gives only its layer. That is
        // why an erased spot reads as fully transparent rather than as the photo.
        Bitmap layer = Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        brush.draw(new Canvas(layer));
        return layer;
    }

    @Test
    public void paintBrushDrawsErasesUndoesAndApplies() throws Exception {
        openDrawItem(0);
        assertEquals(View.VISIBLE, editor.panelK.getVisibility());
        assertTrue(brush.drawingEnabled);
        EditorColorHolder swatch = (EditorColorHolder) holder(editor.shadowColorList, 5);
        click(swatch.colorView);
        int colour = Color.parseColor((String) ((EditorColorAdapter) editor.shadowColorList.getAdapter()).colors.get(5));
        assertEquals(colour, brush.brushColor);
        // On these bars, progress 10 gives a brush size of 15, and progress 40 gives opacity 102,
        // which is 40% of 255.
        slide(editor.barA, 10);
        assertEquals(15f, brush.brushSize, 0f);
        click(editor.textIconB);
        slide(editor.barB, 40);
        assertEquals(102, brush.paintOpacity);
        // Opacity is set back to 100 so the stroke below is opaque and its pixels equal the swatch
        // colour exactly.
        slide(editor.barB, 100);

        stroke(editor.polishView, 0.1f, 0.5f, 0.9f, 0.5f);
        // One stroke is one undo entry.
        assertEquals(1, brush.undoStack.size());
        assertEquals(colour, pixel(brushLayer(), 0.2f, 0.5f));

        click(editor.textIconC);
        assertTrue(brush.eraserMode);
        slide(editor.barC, 20);
        // The eraser's vertical stroke at x 0.2 crosses the paint line at (0.2, 0.5), leaving that
        // pixel fully transparent.
        stroke(editor.polishView, 0.2f, 0.1f, 0.2f, 0.9f);
        assertEquals(0, Color.alpha(pixel(brushLayer(), 0.2f, 0.5f)));
        click(editor.findViewById(R.id.image_view_undo_paint));
        assertEquals(colour, pixel(brushLayer(), 0.2f, 0.5f));
        // Redo brings the erase back as a second entry. Undoing it again leaves only the paint
        // stroke for apply to merge.
        click(editor.findViewById(R.id.image_view_redo_paint));
        assertEquals(2, brush.undoStack.size());
        click(editor.findViewById(R.id.image_view_undo_paint));

        click(editor.findViewById(R.id.imageViewSavePaint));
        Bitmap merged = editor.polishView.getCurrentBitmap();
        assertNotSame(photo, merged);
        // Column 25 of the merged bitmap lies in the red part of the photo. The painted row shows
        // the swatch colour there, while a row above the stroke still shows RED.
        assertEquals(colour, pixel(merged, 0.25f, 0.5f));
        assertEquals(RED, pixel(merged, 0.25f, 0.1f));
        assertTrue(brush.paths.isEmpty());
        assertFalse(brush.drawingEnabled);
        reopenedBrushShowsThePhotoAndDraws(0);
    }

    @Test
    public void paintOpacityChosenAfterTheEraserDrawsAgain() throws Exception {
        openDrawItem(0);
        // Switching from the opacity tab to the eraser tab and back must turn eraser mode off
        // again, so a stroke afterwards leaves paint.
        click(editor.textIconB);
        click(editor.textIconC);
        click(editor.textIconB);
        assertFalse(brush.eraserMode);
        stroke(editor.polishView, 0.1f, 0.5f, 0.9f, 0.5f);
        assertTrue(Color.alpha(pixel(brushLayer(), 0.5f, 0.5f)) > 0);
    }

    @Test
    public void neonBrushDrawsAGlowingLineAndBackDiscardsIt() throws Exception {
        openDrawItem(2);
        assertEquals(View.VISIBLE, editor.panelM.getVisibility());
        EditorColorHolder swatch = (EditorColorHolder) holder(editor.textureColorList, 5);
        click(swatch.colorView);
        int colour = brush.brushColor;
        // On the neon bar, progress 25 gives size 30.
        slide(editor.barD, 25);
        assertEquals(30f, brush.brushSize, 0f);

        stroke(editor.polishView, 0.1f, 0.5f, 0.9f, 0.5f);
        // One neon stroke pushes one undo entry that holds two paths.
        assertEquals(2, ((List) brush.undoStack.peek()).size());
        Bitmap layer = brushLayer();
        int y = layer.getHeight() / 2;
        // The centre of the line is white. 12 px below it, the glow is partly transparent and
        // carries the swatch's red and blue within 2.
        assertEquals(Color.WHITE, layer.getPixel(layer.getWidth() / 2, y));
        int glow = layer.getPixel(layer.getWidth() / 2, y + 12);
        assertTrue(Color.alpha(glow) > 0 && Color.alpha(glow) < 255);
        assertEquals(Color.red(colour), Color.red(glow), 2);
        assertEquals(Color.blue(colour), Color.blue(glow), 2);

        click(editor.textIconD);
        assertTrue(brush.eraserMode);
        slide(editor.barE, 20);
        // With the eraser tab on, the clear button empties every path. The stroke drawn after
        // switching tabs again exists only to be discarded by back.
        click(editor.findViewById(R.id.image_view_clear_neon));
        assertTrue(brush.paths.isEmpty());
        click(editor.textIconE);
        stroke(editor.polishView, 0.1f, 0.5f, 0.9f, 0.5f);

        // Back must discard the neon strokes: no paths remain, the editor keeps the same photo
        // bitmap, and the main tool row shows again.
        editor.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(brush.paths.isEmpty());
        assertSame(photo, editor.polishView.getCurrentBitmap());
        assertEquals(View.VISIBLE, editor.mainToolList.getVisibility());
        reopenedBrushShowsThePhotoAndDraws(2);
    }

    @Test
    public void magicBrushStampsTheChosenCategoryAlongTheStroke() throws Exception {
        openDrawItem(1);
        assertEquals(View.VISIBLE, editor.panelO.getVisibility());
        MagicBrushHolder swatch = (MagicBrushHolder) holder(editor.brushCategoryList, 2);
        click(swatch.swatch);
        BrushItem item = (BrushItem) BrushCategoryAdapter.categories.get(2);
        // Tapping swatch 2 makes the adapter's category 2 the current magic brush. Progress 5 on
        // its bar gives size 10.
        assertSame(item, brush.currentMagicBrush);
        slide(editor.magicSeekA, 5);
        assertEquals(10f, brush.brushSize, 0f);

        stroke(editor.polishView, 0.1f, 0.5f, 0.9f, 0.5f);
        List stamps = (List) brush.undoStack.peek();
        // One stroke stamps more than three items along its path, all grouped in one undo entry.
        assertTrue(stamps.size() > 3);
        Bitmap first = item.bitmaps.get(0);
        int stampColour = first.getPixel(first.getWidth() / 2, first.getHeight() / 2);
        Bitmap layer = brushLayer();
        // The layer at the stroke's start, (0.1, 0.5), shows the centre pixel of the category's
        // first bitmap.
        assertEquals(stampColour, layer.getPixel((int) (0.1f * layer.getWidth()), layer.getHeight() / 2));

        click(editor.magicIconB);
        slide(editor.magicSeekB, 50);
        // Progress 50 gives opacity 127, which is half of 255 truncated.
        assertEquals(127, brush.magicOpacity);
        click(editor.magicIconC);
        slide(editor.magicSeekC, 20);
        stroke(editor.polishView, 0.5f, 0.1f, 0.5f, 0.9f);
        // Two undos remove the vertical stroke and then the first one. Redo brings the first one
        // back with all its stamps.
        click(editor.findViewById(R.id.image_view_undo_magic));
        click(editor.findViewById(R.id.image_view_undo_magic));
        assertTrue(brush.paths.isEmpty());
        click(editor.findViewById(R.id.image_view_redo_magic));
        assertEquals(stamps.size(), brush.paths.size());

        click(editor.findViewById(R.id.imageViewSaveMagic));
        // After apply, the merged photo at the stroke's start shows the stamp's colour without its
        // alpha, and the history holds two entries.
        assertEquals(Color.rgb(Color.red(stampColour), Color.green(stampColour), Color.blue(stampColour)),
                pixel(editor.polishView.getCurrentBitmap(), 0.1f, 0.5f));
        assertEquals(2, editor.polishView.history.size());
    }

    @Test
    public void mosaicRevealsThePickedFillAlongTheStrokeAndApplies() throws Exception {
        openDrawItem(3);
        // The mosaic opens as a fragment tagged MosaicFragment. The test waits for the fragment
        // and then for its view to be laid out, since strokes scale by the view's size.
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("MosaicFragment") != null);
        PolishEditorFragment mosaic =
                (PolishEditorFragment) editor.getSupportFragmentManager().findFragmentByTag("MosaicFragment");
        waitFor(() -> mosaic.polishView.getWidth() > 0);

        click(holder(mosaic.effectList, 1).itemView);
        // Mosaic item 1 has type 2. The fragment's result bitmap at (45, 10), where the photo is
        // blue, is RED.
        assertEquals(2, mosaic.polishView.mosaicItem.type);
        assertEquals(RED, mosaic.resultBitmap.getPixel(45, 10));
        // The angle bar's scroll listener is called directly with 35, which sets the brush size to
        // 50.
        mosaic.angleSeekBar.scrollListener.onScroll(35);
        assertEquals(50, mosaic.polishView.brushBitmapSize);

        // A vertical stroke at x 0.45 makes one stroke, and undo and redo remove and restore it.
        stroke(mosaic.polishView, 0.45f, 0.1f, 0.45f, 0.9f);
        assertEquals(1, mosaic.polishView.strokes.size());
        click(mosaic.getView().findViewById(R.id.undo));
        assertTrue(mosaic.polishView.strokes.isEmpty());
        click(mosaic.getView().findViewById(R.id.redo));
        assertEquals(1, mosaic.polishView.strokes.size());

        click(mosaic.getView().findViewById(R.id.apply));
        waitFor(() -> editor.polishView.getCurrentBitmap() != photo);
        Bitmap result = editor.polishView.getCurrentBitmap();
        // After apply, column 45 under the stroke shows the red fill. Column 75, away from the
        // stroke, keeps the photo's BLUE, and column 10 stays RED.
        assertEquals(RED, result.getPixel(45, 10));
        assertEquals(BLUE, result.getPixel(75, 10));
        assertEquals(RED, result.getPixel(10, 10));
    }
}
