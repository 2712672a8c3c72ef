/*
 * Robolectric tests for the editor's sticker and text tools, run on a 200x200 dark grey photo.
 * Helpers build one- and two-pointer motion events and send them straight to the PolishView. A
 * drag is a down, two moves and an up, followed by an idle of the main looper so that posted work
 * finishes. The sticker test walks through adding, moving, clamping, pinching, the corner handles,
 * opacity, deletion, merging and back; the text test covers styling in the bottom sheet, the edit
 * handle, empty text, merging and back.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.click;
import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.tapShown;
import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.asset.AssetCatalog;
import app.editor.dialog.BottomSheetFactory;
import app.sticker.Sticker;
import app.text.TextSticker;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.adapters.RecyclerTabLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;
import sticker.StickerDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The editor's sticker and text tools, each run from the editor's start with a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorStickerTextTest {
    /**
     * A uniform dark grey, so that pixels merged from stickers stand out from the photo.
     */
    private static final int PHOTO = Color.rgb(20, 20, 20);
    private PolishEditorActivity editor;
    private PolishView canvas;

    @Before
    public void openPhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        // Opened with true, unlike the image-tool tests.
        editor = EditorTestSupport.openPhoto(bitmap, true);
        canvas = editor.polishView;
    }

    /** One finger (or a second one, given x2/y2) on the canvas. */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both timestamps come from uptime, and each event is recycled after dispatch because
        // obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        event.recycle();
    }

    private void twoFingers(int action, float x0, float y0, float x1, float y1) {
        // Pointer 0 keeps the default id 0, and pointer 1 gets id 1.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        long now = SystemClock.uptimeMillis();
        // Two pointers, with meta state, button state, device id, edge flags, source and flags all
        // 0, and a precision of 1 on both axes.
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        canvas.dispatchTouchEvent(event);
        event.recycle();
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // The midpoint move makes the view see the motion in two steps before the final position.
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of the sticker pager whose grid lists that many stickers. */
    private static RecyclerView grid(ViewPager pager, int count) {
        // Only pages the pager has created appear among its children; null means the grid is not
        // there yet, which the caller's waitFor polls for.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView grid = pager.getChildAt(i).findViewById(R.id.recyclerView);
            if (grid.getAdapter() != null && grid.getAdapter().getItemCount() == count) {
                return grid;
            }
        }
        return null;
    }

    /** A finger tap on a shown sticker grid, just inside the right edge of the cell at position, which fits its column. */
    private static void tapNearRightEdge(RecyclerView grid, int position) {
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // The cell must be shown and no wider than a seventh of the grid.
        assertTrue(grid.isShown() && cell.getWidth() * 7 <= grid.getWidth());
        // 2 px inside the cell's right edge at mid-height, so the tap must hit this cell rather
        // than the next column.
        float x = cell.getRight() - 2;
        float y = (cell.getTop() + cell.getBottom()) / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float scaleOf(Sticker sticker) {
        float[] c = sticker.getMappedCorners();
        // The length of the mapped edge from corner 0 to corner 1 divided by the unmapped width;
        // rotation leaves this unchanged, for example an edge of 150 over a width of 100 gives
        // 1.5.
        return (float) Math.hypot(c[2] - c[0], c[3] - c[1]) / sticker.getWidth();
    }

    @Test
    public void stickerToolAddsMovesTurnsFlipsFadesDeletesAndMergesStickers() throws Exception {
        // Row 8 opens the sticker tool, whose tab list and pager both have 15 entries.
        tapShown(editor.mainToolList, 8);
        assertEquals(View.VISIBLE, editor.panelR.getVisibility());
        RecyclerTabLayout tabs = editor.findViewById(R.id.recycler_tab_layout);
        assertEquals(15, tabs.getAdapter().getItemCount());
        ViewPager pager = editor.findViewById(R.id.sticker_view_pager);
        assertEquals(15, pager.getAdapter().getCount());
        tapShown(tabs, 4);
        assertEquals(4, pager.getCurrentItem());
        // The page's grid may not be created right after the tab changes, so the test waits for
        // the page listing 46 stickers.
        waitFor(() -> grid(pager, 46) != null);
        RecyclerView flowers = grid(pager, 46);
        // Cell 5 adds the sticker whose pixels match the asset stickers/flower/06.webp; it becomes
        // the current sticker at full opacity, 255.
        tapNearRightEdge(flowers, 5);
        assertEquals(1, canvas.getStickers().size());
        Sticker sticker = canvas.getStickers().get(0);
        assertTrue(sticker instanceof StickerDrawable);
        Bitmap picked = ((BitmapDrawable) ((StickerDrawable) sticker).drawable).getBitmap();
        assertTrue(picked.sameAs(AssetCatalog.loadAssetBitmap(editor, "stickers/flower/06.webp")));
        assertSame(sticker, canvas.getCurrentSticker());
        assertEquals(View.VISIBLE, editor.stickerOpacitySeekBar.getVisibility());
        assertEquals(255, editor.stickerOpacitySeekBar.getProgress());

        // Drag by one finger, zoom and turn by two.
        PointF center = sticker.getMappedCenterPoint();
        drag(center.x, center.y, center.x + 20, center.y + 10);
        assertEquals(center.x + 20, sticker.getMappedCenterPoint().x, 0.5f);
        assertEquals(center.y + 10, sticker.getMappedCenterPoint().y, 0.5f);
        center = sticker.getMappedCenterPoint();
        // A drag far past the right edge stops the sticker's centre at the canvas width.
        drag(center.x, center.y, center.x + 5000, center.y);
        assertEquals(canvas.getWidth(), sticker.getMappedCenterPoint().x, 0.5f);
        drag(canvas.getWidth(), center.y, center.x, center.y);
        float scale = scaleOf(sticker);
        // The second finger goes down at index 1, 20 px from the first; spreading them to 40 px
        // apart doubles the scale, and turning the pair upright gives 90 degrees.
        touch(MotionEvent.ACTION_DOWN, center.x - 10, center.y);
        twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), center.x - 10, center.y, center.x + 10, center.y);
        twoFingers(MotionEvent.ACTION_MOVE, center.x - 20, center.y, center.x + 20, center.y);
        twoFingers(MotionEvent.ACTION_MOVE, center.x, center.y - 20, center.x, center.y + 20);
        twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), center.x, center.y - 20, center.x, center.y + 20);
        touch(MotionEvent.ACTION_UP, center.x, center.y - 20);
        assertEquals(2 * scale, scaleOf(sticker), 0.01f);
        assertEquals(90, Math.abs(sticker.getCurrentAngle()), 0.5f);

        // The right-bottom handle scales and turns, the right-top one flips, the left-top deletes.
        float[] corners = sticker.getMappedCorners();
        scale = scaleOf(sticker);
        // Moving the right-bottom corner (entries 6 and 7) to 1.5 times its distance from the
        // centre scales the sticker by 1.5.
        drag(corners[6], corners[7], center.x + (corners[6] - center.x) * 1.5f, center.y + (corners[7] - center.y) * 1.5f);
        assertEquals(1.5f * scale, scaleOf(sticker), 0.01f);
        corners = sticker.getMappedCorners();
        // A drag of zero length on the right-top corner is a tap on the flip handle; afterwards
        // the right-top x sits where the left-top x was.
        drag(corners[2], corners[3], corners[2], corners[3]);
        assertTrue(sticker.flippedHorizontally);
        assertEquals(corners[0], sticker.getMappedCorners()[2], 0.5f);

        // The opacity bar's progress becomes the sticker's alpha directly.
        editor.stickerOpacitySeekBar.setProgress(100);
        assertEquals(100, sticker.getAlpha());

        corners = sticker.getMappedCorners();
        // A tap on the left-top handle deletes the only sticker, which also hides the opacity bar.
        drag(corners[0], corners[1], corners[0], corners[1]);
        assertTrue(canvas.getStickers().isEmpty());
        assertEquals(View.GONE, editor.stickerOpacitySeekBar.getVisibility());

        // Apply merges the sticker into the photo.
        Bitmap before = canvas.getCurrentBitmap();
        // Closes the list with the done icon, adds flower 0 and applies; the test then waits for a
        // new bitmap with no stickers left.
        click(editor.stickerDoneIcon);
        tapShown(flowers, 0);
        click(editor.findViewById(R.id.image_view_save_sticker));
        waitFor(() -> canvas.getCurrentBitmap() != before && canvas.getStickers().isEmpty());
        Bitmap merged = canvas.getCurrentBitmap();
        int pixel = merged.getPixel(merged.getWidth() / 2, merged.getHeight() / 2);
        // The centre pixel now carries the sticker's channel values instead of the photo's 20,
        // each within 2.
        assertEquals(0xAC, Color.green(pixel), 2);
        assertEquals(0xC1, Color.blue(pixel), 2);
        assertTrue(canvas.getStickers().isEmpty());
        assertEquals(2, canvas.history.size());

        // Back removes the stickers added since; from the sticker list it first goes back to them.
        tapShown(editor.mainToolList, 8);
        tapShown(flowers, 1);
        click(editor.stickerDoneIcon);
        editor.onBackPressed();
        assertTrue(editor.stickerDoneIcon.isShown() && !editor.stickerRow.isShown());
        assertEquals(1, canvas.getStickers().size());
        editor.onBackPressed();
        assertTrue(canvas.getStickers().isEmpty());
        assertSame(merged, canvas.getCurrentBitmap());
    }
    @Test
    public void textToolAddsStyledTextReopensItForEditsSkipsEmptyTextAndMergesIt() throws Exception {
        // Row 7 opens the text sheet together with panel S and the dismiss overlay.
        tapShown(editor.mainToolList, 7);
        BottomSheetFactory sheet = editor.pickerDialog;
        assertTrue(sheet.isAdded());
        assertEquals(View.VISIBLE, editor.panelS.getVisibility());
        assertTrue(editor.dismissOverlay.isShown());
        sheet.editText.setText("Hello");
        assertEquals("Hello", sheet.previewText.getText().toString());
        // Panels in tab order: 0 fonts (42 rows), 1 colours, 2 shadows, 3 background. Font row 3
        // is "2.otf".
        RecyclerView fonts = (RecyclerView) sheet.panels.get(0);
        assertEquals(42, fonts.getAdapter().getItemCount());
        tapShown(fonts, 3);
        assertEquals("2.otf", sheet.textState.fontName);
        click(sheet.tabs.get(1));
        assertEquals(View.VISIBLE, sheet.panels.get(1).getVisibility());
        assertEquals(View.GONE, sheet.panels.get(0).getVisibility());
        // Colour row 10 sets red; shadow row 6 gives a radius of 8 in the text colour.
        tapShown((RecyclerView) sheet.panels.get(1), 10);
        assertEquals(Color.RED, sheet.previewText.getCurrentTextColor());
        click(sheet.tabs.get(2));
        tapShown((RecyclerView) sheet.panels.get(2), 6);
        assertEquals(8f, sheet.previewText.getShadowRadius(), 0f);
        assertEquals(Color.RED, sheet.previewText.getShadowColor());
        click(sheet.tabs.get(3));
        // Ticking Background enables its alpha and radius bars; unticking disables them.
        click(sheet.backgroundToggle);
        assertTrue(sheet.alphaBar.isEnabled() && sheet.radiusBar.isEnabled());
        click(sheet.backgroundToggle);
        assertFalse(sheet.alphaBar.isEnabled() || sheet.radiusBar.isEnabled());
        // The background panel's second child is a list; picking row 4 ticks the background
        // toggle.
        tapShown((RecyclerView) ((ViewGroup) sheet.panels.get(3)).getChildAt(1), 4);
        assertTrue(sheet.backgroundToggle.isChecked());
        sheet.alphaBar.setProgress(128);
        // Alpha 128 on the black background gives argb(128,0,0,0) on the preview.
        assertEquals(Color.argb(128, 0, 0, 0), ((GradientDrawable) sheet.previewText.getBackground()).getColor().getDefaultColor());
        // Done closes the sheet and adds a single TextSticker that carries the chosen text, colour
        // and alpha.
        click(sheet.doneButton);
        assertFalse(sheet.isAdded());
        assertEquals(1, canvas.getStickers().size());
        TextSticker text = (TextSticker) canvas.getStickers().get(0);
        assertEquals("Hello", text.textProperties.text);
        assertEquals(Color.RED, text.textProperties.textColor);
        assertEquals(128, text.textProperties.backgroundAlpha);

        // The edit handle (right-top) reopens the sheet with the text; done replaces the sticker.
        float[] corners = text.getMappedCorners();
        // A tap on the right-top edit handle hides the sticker and opens the editor sheet
        // prefilled with its text and font row 3.
        drag(corners[2], corners[3], corners[2], corners[3]);
        assertFalse(text.visible);
        BottomSheetFactory edit = editor.textEditor;
        assertEquals("Hello", edit.editText.getText().toString());
        assertEquals(3, edit.fontAdapter.selectedIndex);
        edit.editText.setText("Bye");
        // Done adds a new sticker in place of the old one, keeping its font; the old object's text
        // is left as "Hello".
        click(edit.doneButton);
        assertEquals(1, canvas.getStickers().size());
        TextSticker bye = (TextSticker) canvas.getStickers().get(0);
        assertEquals("Bye", bye.textProperties.text);
        assertEquals("2.otf", bye.textProperties.fontName);
        assertEquals("Hello", text.textProperties.text);

        // An empty text adds nothing: through the hint, and through the edit handle, whose sticker comes back.
        click(editor.dismissOverlay);
        click(editor.textEditor.doneButton);
        assertEquals(1, canvas.getStickers().size());
        // Selects bye so its edit handle is active; clearing the text then leaves the count at one
        // and makes bye visible again.
        canvas.setHandlingSticker(bye);
        corners = bye.getMappedCorners();
        drag(corners[2], corners[3], corners[2], corners[3]);
        editor.textEditor.editText.setText("");
        click(editor.textEditor.doneButton);
        assertEquals(1, canvas.getStickers().size());
        assertTrue(bye.visible);

        // Apply merges the text; back removes one added since.
        Bitmap before = canvas.getCurrentBitmap();
        // Apply merges the text and clears the stickers; "Again", added afterwards, is removed by
        // back while the merged bitmap stays.
        click(editor.findViewById(R.id.imageViewSaveText));
        waitFor(() -> canvas.getCurrentBitmap() != before && canvas.getStickers().isEmpty());
        assertTrue(canvas.getStickers().isEmpty());
        Bitmap merged = canvas.getCurrentBitmap();
        tapShown(editor.mainToolList, 7);
        editor.pickerDialog.editText.setText("Again");
        click(editor.pickerDialog.doneButton);
        assertEquals(1, canvas.getStickers().size());
        editor.onBackPressed();
        assertTrue(canvas.getStickers().isEmpty());
        assertSame(merged, canvas.getCurrentBitmap());
    }

    @Test
    public void anEmptyNewTextClosesTheTextToolWhenNothingIsOnTheImage() throws Exception {
        // With no stickers on the image, done on an empty new text closes the tool and brings back
        // the main list.
        tapShown(editor.mainToolList, 7);
        click(editor.pickerDialog.doneButton);
        assertTrue(canvas.getStickers().isEmpty());
        assertEquals(View.GONE, editor.panelS.getVisibility());
        assertEquals(View.VISIBLE, editor.mainToolList.getVisibility());
    }
}
