/*
 * Exercises the collage screen through its own controls. start writes count solid PNGs, each of
 * its own width and colour, opens the collage with their paths and waits until every photo has a
 * cell. Tests tap main menu rows by position (0 border, 1 ratio, 2 layout, 3 text, 4 background, 5
 * filter, 6 sticker) and close panels with their ✓ or ✗ buttons. Gestures are sent as raw touch
 * events to the grid. Results are read by drawing the grid into a bitmap, or by decoding the file
 * whose path Save sends to the next screen. PicassoProvider is set up before each test because the
 * cells receive their photos through Picasso.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.collage.CollageTask;
import app.collage.QueShotLayout;
import app.editor.dialog.BottomSheetFactory;
import app.editor.dialog.CropDialog;
import app.geometry.MatrixUtils;
import app.polish.ui.CollageColorAdapter;
import app.polish.ui.CollageColorItem;
import app.polish.ui.ItemHolder;
import app.polish.ui.LayoutHolder;
import app.primary.PrimaryLayout;
import app.sticker.Sticker;
import app.text.TextSticker;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.polish.PolishGridView;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import grid.QueShotGrid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The collage screen's jobs, each started from the collage screen as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolishCollageActivityTest {
    /**
     * Photo i is painted COLORS[i], so start supports at most nine photos. Solid colours make any
     * pixel of a photo stand for the whole photo.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.BLACK, Color.GRAY, Color.WHITE};

    private final Context app = RuntimeEnvironment.getApplication();

    /** Android creates the manifest's providers when the app starts; Robolectric leaves it to the test. */
    @Before
    public void createPicassoProvider() {
        // The provider is registered under the package name plus ".com.squareup.picasso" before
        // start opens the collage.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
    }

    /** Writes count solid photos (photo i in COLORS[i]) and opens the collage with their paths. */
    private PolishCollageActivity start(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Widths grow by 20 while the height stays 80: photo 0 is 60 x 80 (portrait), photo 1
            // is 80 x 80 and photo 2 is 100 x 80.
            Bitmap photo = Bitmap.createBitmap(60 + 20 * i, 80, Bitmap.Config.ARGB_8888);
            photo.eraseColor(COLORS[i]);
            // The files are named photo0.png, photo1.png and so on in the cache directory. The
            // cell tools test reuses photo1.png as the picked replacement.
            File file = new File(app.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(app, PolishCollageActivity.class).putStringArrayListExtra("KEY_DATA_RESULT", paths);
        PolishCollageActivity collage = Robolectric.buildActivity(PolishCollageActivity.class, intent).setup().get();
        // Setup returns before the photos arrive, so the test waits until each path has its cell.
        waitFor(() -> collage.gridView.getQueShotGrids().size() == count);
        return collage;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        EditorTestSupport.waitFor(condition, 300, 50, 5, 0);
    }

    /** The colour drawn at the middle of cell i. */
    private static int colorOfCell(PolishCollageActivity collage, int i) {
        // The whole grid is drawn into an offscreen bitmap, and the pixel at the centre of cell
        // i's area is read from it.
        Bitmap shot = Bitmap.createBitmap(collage.gridView.getWidth(), collage.gridView.getHeight(), Bitmap.Config.ARGB_8888);
        collage.gridView.draw(new Canvas(shot));
        QueShotGrid grid = collage.gridView.getQueShotGrids().get(i);
        return shot.getPixel((int) grid.area.centerX(), (int) grid.area.centerY());
    }

    /** Taps the picture of a ratio row that the list shows: a ratio row answers on its picture only. */
    private static void tapRatio(RecyclerView list, int position) {
        // The row is scrolled into view and the looper idled so that its holder exists before its
        // thumbnail is clicked.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        EditorTestSupport.click(((ItemHolder) list.findViewHolderForAdapterPosition(position)).thumbnail);
    }

    /** A one-finger event on the grid. */
    private static void touch(PolishCollageActivity collage, int action, float x, float y) {
        // Down time 0 and meta state 0; only the action and position matter to the grid.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        collage.gridView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A two-finger event on the grid. */
    private static void touch(PolishCollageActivity collage, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The two pointers get ids 0 and 1, so the grid can tell them apart across DOWN,
        // POINTER_DOWN and MOVE.
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        // Pointer count 2 with precision 1 on both axes; the remaining device, edge and source
        // fields are 0.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        collage.gridView.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(PolishCollageActivity collage, QueShotGrid grid) {
        // A down and an up at the same centre point, with nothing in between, count as a tap on
        // that cell.
        touch(collage, MotionEvent.ACTION_DOWN, grid.area.centerX(), grid.area.centerY());
        touch(collage, MotionEvent.ACTION_UP, grid.area.centerX(), grid.area.centerY());
    }

    /** The label the main menu shows on row i, light on the dark bar. */
    private static String label(PolishCollageActivity collage, int i) {
        android.widget.TextView label = ((LayoutHolder) collage.mainMenuRecycler.findViewHolderForAdapterPosition(i)).label;
        // The label text must be light (luminance above 0.5) so it reads on the dark bar.
        assertTrue(Color.luminance(label.getCurrentTextColor()) > 0.5f);
        return label.getText().toString();
    }

    private static void back(PolishCollageActivity collage) {
        // Back goes through the dispatcher the activity registers its callbacks with. Idling then
        // lets any posted hiding and animation steps run.
        collage.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openFillsTheCellsWithThePhotos() throws Exception {
        PolishCollageActivity collage = start(3);
        assertEquals(3, collage.queShotLayout.getAreaCount());
        // The cells take the photos in the order Picasso delivers them.
        ArrayList<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            QueShotGrid grid = collage.gridView.getQueShotGrids().get(i);
            assertTrue(grid.coversArea());
            // Drawn centre colour and the photo's own pixel must agree, so each cell really shows
            // its photo.
            assertEquals(pixel(grid), colorOfCell(collage, i));
            shown.add(pixel(grid));
        }
        // The order of arrival is not fixed, so the test only checks that all three colours
        // appear.
        assertTrue(shown.containsAll(Arrays.asList(COLORS[0], COLORS[1], COLORS[2])));
    }

    @Test
    public void aPortraitPhotoKeepsTheFullHeightOfTheScreenWidthSquare() throws Exception {
        PolishCollageActivity collage = start(2);
        // Photo 0 (60 x 80) fills the square by its height, photo 1 (80 x 80) by both sides.
        for (QueShotGrid grid : collage.gridView.getQueShotGrids()) {
            // Only the height is compared: every scaled photo is exactly screenWidth pixels tall.
            assertEquals(collage.screenWidth, ((BitmapDrawable) grid.drawable).getBitmap().getHeight());
        }
    }

    @Test
    public void layoutListRelaysTheGridAndCancelOrBackRestoresIt() throws Exception {
        PolishCollageActivity collage = start(3);
        QueShotLayout first = collage.gridView.getQueShotLayout();
        // The row is tapped as a user would, and must show the Layout label on the light text the
        // label helper checks.
        EditorTestSupport.tapShown(collage.mainMenuRecycler, 2);
        assertEquals("Layout", label(collage, 2));
        assertEquals(View.VISIBLE, collage.collagePanel.getVisibility());
        // Layout row 4 gives a PrimaryLayout of type 4.
        EditorTestSupport.tapShown(collage.layoutRecycler, 4);
        QueShotLayout columns = collage.gridView.getQueShotLayout();
        assertEquals(4, ((PrimaryLayout) columns).type);
        // Every cell is rebound to the new layout's own area object. Each of these areas spans the
        // grid's height minus 12, which matches the starting padding of 6 at the top and at the
        // bottom.
        for (int i = 0; i < 3; i++) {
            assertSame(columns.getArea(i), collage.gridView.getQueShotGrids().get(i).area);
            assertEquals(collage.gridView.getHeight() - 12, columns.getArea(i).getAreaRect().height(), 0.5F);
        }
        // ✗ puts back the very layout object the screen opened with, and the cells take its areas
        // again.
        EditorTestSupport.click(collage.findViewById(R.id.imageViewCloseLayer));
        assertSame(first, collage.gridView.getQueShotLayout());
        assertSame(first.getArea(0), collage.gridView.getQueShotGrids().get(0).area);

        EditorTestSupport.tapShown(collage.mainMenuRecycler, 2);
        EditorTestSupport.tapShown(collage.layoutRecycler, 1);
        // Back with the layout panel open acts like ✗: the chosen layout is dropped and the panel
        // is hidden.
        back(collage);
        assertSame(first, collage.gridView.getQueShotLayout());
        assertEquals(View.GONE, collage.collagePanel.getVisibility());

        EditorTestSupport.tapShown(collage.mainMenuRecycler, 2);
        EditorTestSupport.tapShown(collage.layoutRecycler, 5);
        // ✓ keeps type 5 and also stores the same layout object in queShotLayout, which later ✗
        // presses fall back to.
        EditorTestSupport.click(collage.findViewById(R.id.imageViewSaveLayer));
        assertEquals(5, ((PrimaryLayout) collage.gridView.getQueShotLayout()).type);
        assertSame(collage.gridView.getQueShotLayout(), collage.queShotLayout);
    }

    @Test
    public void borderBarsChangePaddingAndRadiusLive() throws Exception {
        PolishCollageActivity collage = start(2);
        EditorTestSupport.tapShown(collage.mainMenuRecycler, 0);
        assertEquals("Border", label(collage, 0));
        assertEquals(View.VISIBLE, collage.paddingLayout.getVisibility());
        // The padding bar starts at 6.
        assertEquals(6, collage.paddingSeek.getProgress());
        // Setting a bar's progress fires its listener, so padding and radius change on the grid
        // while the panel is open, and the labels show the values.
        collage.paddingSeek.setProgress(20);
        collage.radiusSeek.setProgress(30);
        assertEquals("20", collage.label1.getText().toString());
        assertEquals("30", collage.label2.getText().toString());
        RectF cell = collage.gridView.getQueShotGrids().get(0).area.getAreaRect();
        // A cell's left edge equals the padding: 20.
        assertEquals(20, cell.left, 0.01F);
        assertEquals(30, collage.gridView.getCollageRadian(), 0.01F);
        EditorTestSupport.click(collage.findViewById(R.id.imageViewSaveLayer));
        // ✓ stores the padding on the activity as 20.
        assertEquals(20, collage.collagePadding, 0.01F);

        EditorTestSupport.tapShown(collage.mainMenuRecycler, 0);
        collage.paddingSeek.setProgress(40);
        assertEquals(40, collage.gridView.getQueShotGrids().get(0).area.getAreaRect().left, 0.01F);
        // ✗ undoes the live 40 back to the last saved 20, not to the starting 6.
        EditorTestSupport.click(collage.findViewById(R.id.imageViewCloseLayer));
        assertEquals(20, collage.gridView.getCollagePadding(), 0.01F);
        assertEquals(20, collage.gridView.getQueShotGrids().get(0).area.getAreaRect().left, 0.01F);
    }

    @Test
    public void ratioListResizesAndCentresTheGrid() throws Exception {
        PolishCollageActivity collage = start(2);
        EditorTestSupport.tapShown(collage.mainMenuRecycler, 1);
        assertEquals("Ratio", label(collage, 1));
        assertEquals(View.VISIBLE, collage.stickerRecycler.getVisibility());
        // Ratio row 8 is 16:9.
        tapRatio(collage.stickerRecycler, 8);
        // The grid is resized through layout, so the looper runs 100 ms before the size is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PolishGridView grid = collage.gridView;
        assertEquals(16, grid.getAspectRatio().width);
        assertEquals(16.0F / 9, grid.getWidth() / (float) grid.getHeight(), 0.02F);
        // The gaps above and below the grid are equal within a pixel, so the grid is centred in
        // its container. The layout bounds take the new height.
        assertEquals(collage.gridContainer.getHeight() - grid.getBottom(), grid.getTop(), 1);
        assertEquals(grid.getHeight(), grid.getQueShotLayout().bounds.height(), 0.5F);
        EditorTestSupport.click(collage.findViewById(R.id.imageViewSaveLayer));
        assertEquals(16, collage.aspectRatio.width);

        EditorTestSupport.tapShown(collage.mainMenuRecycler, 1);
        // Row 1 is tapped and then back is pressed, so the saved 16:9 stays in size and ratio.
        tapRatio(collage.stickerRecycler, 1);
        back(collage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(16, grid.getAspectRatio().width);
        assertEquals(16.0F / 9, grid.getWidth() / (float) grid.getHeight(), 0.02F);
    }

    @Test
    public void backgroundListsSetTheGridBackground() throws Exception {
        PolishCollageActivity collage = start(2);
        EditorTestSupport.tapShown(collage.mainMenuRecycler, 4);
        assertEquals(View.VISIBLE, collage.backgroundPanel.getVisibility());
        // The colour of row 3 is read from the adapter's own list. It must be both the background
        // drawable and the pixel at (1, 1), which lies in the border around the cells.
        EditorTestSupport.tapShown(collage.colorRecycler, 3);
        int color = ((CollageColorItem) ((CollageColorAdapter) collage.colorRecycler.getAdapter()).colors.get(3)).color;
        assertEquals(color, ((ColorDrawable) collage.gridView.getBackground()).getColor());
        assertEquals(color, colorAt(collage, 1, 1));

        // The pattern tab's row 2 switches the background mode to 1 and sets a non-colour
        // drawable.
        EditorTestSupport.click(collage.tabLayout4);
        EditorTestSupport.tapShown(collage.patternRecycler, 2);
        assertEquals(1, collage.gridView.getBackgroundResourceMode());
        assertFalse(collage.gridView.getBackground() instanceof ColorDrawable);

        Drawable pattern = collage.gridView.getBackground();
        // The texture tab sets mode 2. The wait covers the time until the texture drawable
        // replaces the pattern.
        EditorTestSupport.click(collage.tabLayout5);
        EditorTestSupport.tapShown(collage.textureRecycler, 0);
        assertEquals(2, collage.gridView.getBackgroundResourceMode());
        waitFor(() -> collage.gridView.getBackground() != pattern);
        Bitmap photo = ((BitmapDrawable) collage.gridView.getQueShotGrids().get(0).drawable).getBitmap();
        // The texture bitmap has the same width as cell 0's photo bitmap.
        assertEquals(photo.getWidth(), ((BitmapDrawable) collage.gridView.getBackground()).getBitmap().getWidth());
        EditorTestSupport.click(collage.findViewById(R.id.imageViewSavebackground));
        // Background ✓ hides the layer item and keeps the current background drawable in it.
        assertTrue(collage.layerItem.hidden);
        assertSame(collage.gridView.getBackground(), collage.layerItem.bitmap);
    }

    @Test
    public void filterTapFiltersEveryCellFromItsOriginal() throws Exception {
        PolishCollageActivity collage = start(2);
        // The drawables before filtering are kept so the test can check that ✗ restores these same
        // objects, not copies.
        ArrayList<Drawable> originals = new ArrayList<>();
        for (QueShotGrid grid : collage.gridView.getQueShotGrids()) {
            originals.add(grid.drawable);
        }
        EditorTestSupport.tapShown(collage.mainMenuRecycler, 5);
        // The filter panel turns visible only after a wait, so the test polls for it before
        // tapping.
        waitFor(() -> collage.stickerPanel.getVisibility() == View.VISIBLE);
        assertTrue(collage.filterRecycler.getAdapter().getItemCount() > 1);
        for (int i = 0; i < collage.filterRecycler.getChildCount(); i++) {
            // Each filter name shown must be readable whole inside the list.
            EditorTestSupport.assertReadsWhole(collage.filterRecycler.getChildAt(i).findViewById(R.id.text_view_filter_name), collage.filterRecycler);
        }
        // A single tap on filter 1 replaces the drawable of both cells, not just the selected one.
        EditorTestSupport.tapShown(collage.filterRecycler, 1);
        waitFor(() -> collage.gridView.getQueShotGrids().get(0).drawable != originals.get(0));
        for (int i = 0; i < 2; i++) {
            assertNotSame(originals.get(i), collage.gridView.getQueShotGrids().get(i).drawable);
        }
        EditorTestSupport.click(collage.findViewById(R.id.imageViewCloseFilter));
        for (int i = 0; i < 2; i++) {
            assertSame(originals.get(i), collage.gridView.getQueShotGrids().get(i).drawable);
        }

        EditorTestSupport.tapShown(collage.mainMenuRecycler, 5);
        waitFor(() -> collage.stickerPanel.getVisibility() == View.VISIBLE);
        // Filter 2 is applied and kept with ✓; cell 1 then keeps its filtered drawable while the
        // panel hides.
        EditorTestSupport.tapShown(collage.filterRecycler, 2);
        waitFor(() -> collage.gridView.getQueShotGrids().get(1).drawable != originals.get(1));
        EditorTestSupport.click(collage.findViewById(R.id.imageViewSaveFilter));
        assertEquals(View.GONE, collage.stickerPanel.getVisibility());
        assertNotSame(originals.get(1), collage.gridView.getQueShotGrids().get(1).drawable);
        // After ✓ the cells answer touches again: a tap selects one, a drag moves its photo.
        QueShotGrid cell = collage.gridView.getQueShotGrids().get(0);
        tap(collage, cell);
        assertSame(cell, collage.gridView.getQueShotGrid());
        float[] values = new float[9];
        cell.matrix.getValues(values);
        float x = values[Matrix.MTRANS_X];
        touch(collage, MotionEvent.ACTION_DOWN, cell.area.centerX(), cell.area.centerY());
        touch(collage, MotionEvent.ACTION_MOVE, cell.area.centerX() + 40, cell.area.centerY());
        cell.matrix.getValues(values);
        // A 40-pixel drag moves the photo's x translation by exactly 40, so the grid handles
        // touches again after the panel.
        assertEquals(x + 40, values[Matrix.MTRANS_X], 0.01F);
    }

    @Test
    public void cellToolsFlipRotateCropAndReplaceTheSelectedCell() throws Exception {
        PolishCollageActivity collage = start(2);
        QueShotGrid cell = collage.gridView.getQueShotGrids().get(1);
        tap(collage, cell);
        assertSame(cell, collage.gridView.getQueShotGrid());
        // Selecting a cell shows the strip of cell tools.
        assertEquals(View.VISIBLE, collage.subMenuRecycler.getVisibility());
        float[] values = new float[9];

        // Tool 1 flips the photo vertically (negative y scale), tool 2 horizontally (negative x
        // scale), and tool 3 turns it by 90 degrees. The photo still covers its cell after
        // turning.
        EditorTestSupport.tapShown(collage.subMenuRecycler, 1);
        cell.matrix.getValues(values);
        assertTrue(values[Matrix.MSCALE_Y] < 0);
        EditorTestSupport.tapShown(collage.subMenuRecycler, 2);
        cell.matrix.getValues(values);
        assertTrue(values[Matrix.MSCALE_X] < 0);
        EditorTestSupport.tapShown(collage.subMenuRecycler, 3);
        assertEquals(90, Math.abs(cell.getAngle()), 0.1F);
        assertTrue(cell.coversArea());

        // Tool 4 opens the crop dialog. Its save gives the cell a bitmap other than the dialog's
        // source, and the photo still fills the cell.
        EditorTestSupport.tapShown(collage.subMenuRecycler, 4);
        CropDialog crop = (CropDialog) collage.getSupportFragmentManager().findFragmentByTag("CropFragment");
        EditorTestSupport.click(crop.requireView().findViewById(R.id.imageViewSaveCrop));
        waitFor(() -> cell.drawable != null && ((BitmapDrawable) cell.drawable).getBitmap() != crop.sourceBitmap);
        assertTrue(cell.coversArea());

        // With read permission already granted, tool 0 opens the picker directly, marked
        // MAIN_ACTIVITY, instead of asking for the permission.
        shadowOf(collage.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditorTestSupport.tapShown(collage.subMenuRecycler, 0);
        Intent picker = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("MAIN_ACTIVITY", false));
        // What the picker does with the photo tapped there.
        Drawable cropped = cell.drawable;
        File picked = new File(app.getCacheDir(), "photo1.png");
        // The task receives the collage's static instance and the path of photo1.png. It runs as
        // the picker would, and the selected cell's drawable changes.
        new CollageTask(PolishCollageActivity.instance, 2).execute(new String[]{picked.getAbsolutePath()});
        waitFor(() -> cell.drawable != cropped);
        assertTrue(cell.coversArea());

        // Back with a cell selected clears the selection and hides the tool strip.
        back(collage);
        assertNull(collage.gridView.getQueShotGrid());
        assertEquals(View.GONE, collage.subMenuRecycler.getVisibility());
    }

    @Test
    public void everyPanelCloseAndCellDeselectLeaveTheCollageAtItsSizeToSave() throws Exception {
        PolishCollageActivity collage = start(3);
        // The collage area's height when the screen opened; every check after a panel closes
        // compares against it.
        int area = collage.gridContainer.getHeight();
        assertTrue(area > 0);
        // Main menu row, then the panel's ✓ and ✗: layout, border, ratio, background, filter, sticker, text.
        int[][] panels = {{2, R.id.imageViewSaveLayer, R.id.imageViewCloseLayer}, {0, R.id.imageViewSaveLayer, R.id.imageViewCloseLayer},
                {1, R.id.imageViewSaveLayer, R.id.imageViewCloseLayer}, {4, R.id.imageViewSavebackground, R.id.imageViewClosebackground},
                {5, R.id.imageViewSaveFilter, R.id.imageViewCloseFilter}, {6, R.id.image_view_save_sticker, R.id.image_view_close_sticker},
                {3, R.id.imageViewSaveText, R.id.imageViewCloseText}};
        // Each panel is opened twice: closed first with ✓ (button 1), then with ✗ (button 2).
        // After each close the size and the save are checked.
        for (int[] panel : panels) {
            for (int button = 1; button <= 2; button++) {
                EditorTestSupport.tapShown(collage.mainMenuRecycler, panel[0]);
                // The filter panel appears only after a wait, and the text panel only after its
                // sheet is done. These two need an extra step before their buttons exist.
                if (panel[0] == 5) {
                    waitFor(() -> collage.stickerPanel.getVisibility() == View.VISIBLE);
                } else if (panel[0] == 3) {
                    BottomSheetFactory sheet = (BottomSheetFactory) collage.getSupportFragmentManager().findFragmentByTag("TextFragment");
                    sheet.editText.setText("Hi");
                    EditorTestSupport.click(sheet.doneButton);
                }
                EditorTestSupport.click(collage.findViewById(panel[button]));
                assertShownAtSizeAndSaves(collage, area);
            }
        }
        // A cell is selected and deselected with back, then checked the same way. A background ✓
        // after that checks that the strip comes back where back left it.
        tap(collage, collage.gridView.getQueShotGrids().get(0));
        assertEquals(View.VISIBLE, collage.subMenuRecycler.getVisibility());
        back(collage);
        assertNull(collage.gridView.getQueShotGrid());
        assertShownAtSizeAndSaves(collage, area);
        // A panel's ✓ after that shows the strip again where back left it.
        EditorTestSupport.tapShown(collage.mainMenuRecycler, 4);
        EditorTestSupport.click(collage.findViewById(R.id.imageViewSavebackground));
        assertShownAtSizeAndSaves(collage, area);
    }

    /**
     * The collage area is as high as when the screen opened, the collage shows in it, the main menu is not under the
     * cell tool strip, and Save writes the collage at its size.
     */
    private static void assertShownAtSizeAndSaves(PolishCollageActivity collage, int area) throws Exception {
        // 500 ms of looper time lets layout and any sliding of the strips finish before positions
        // are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(area, collage.gridContainer.getHeight());
        PolishGridView grid = collage.gridView;
        assertTrue(grid.isShown() && grid.getWidth() > 0 && grid.getHeight() > 0 && grid.getHeight() <= area);
        // The main menu row lies below the collage, not over it.
        int[] box = new int[2];
        int[] row = new int[2];
        collage.gridContainer.getLocationInWindow(box);
        collage.mainMenuRecycler.getLocationInWindow(row);
        // The menu row's top lies at or below the bottom of the collage area, measured in window
        // coordinates.
        assertTrue(row[1] >= box[1] + area);
        // The cell tool strip, when shown, has slid below the row, so a tap on the menu reaches the menu.
        int[] strip = new int[2];
        collage.subMenuRecycler.getLocationInWindow(strip);
        // The check only applies when the strip is shown: its top must then be at or below the
        // bottom of the menu row.
        assertTrue(!collage.subMenuRecycler.isShown() || strip[1] >= row[1] + collage.mainMenuRecycler.getHeight());
        EditorTestSupport.click(collage.findViewById(R.id.text_view_save));
        // Save starts the next screen after a wait. getNextStartedActivity below takes that intent
        // off the queue, so the next call's peek waits for a new save.
        waitFor(() -> shadowOf(collage).peekNextStartedActivity() != null);
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(shadowOf(collage).getNextStartedActivity().getStringExtra("path"))) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The saved PNG matches the grid's width and height in pixels.
        assertEquals(grid.getWidth(), saved.getWidth());
        assertEquals(grid.getHeight(), saved.getHeight());
    }

    @Test
    public void gesturesPanZoomSwapAndMoveLines() throws Exception {
        PolishCollageActivity collage = start(2);
        QueShotGrid left = collage.gridView.getQueShotGrids().get(0);
        QueShotGrid right = collage.gridView.getQueShotGrids().get(1);
        float cx = left.area.centerX();
        float cy = left.area.centerY();
        // The scale before the pinch is noted so the result can be compared as a factor.
        float scale = MatrixUtils.getScale(left.matrix);
        touch(collage, MotionEvent.ACTION_DOWN, cx, cy);
        // The second finger goes down 20 pixels from the first and then moves out to 40. Doubling
        // the finger distance doubles the photo's scale.
        touch(collage, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 10, cy, cx + 10, cy);
        touch(collage, MotionEvent.ACTION_MOVE, cx - 20, cy, cx + 20, cy);
        touch(collage, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 20, cy, cx + 20, cy);
        touch(collage, MotionEvent.ACTION_UP, cx - 20, cy);
        assertEquals(2 * scale, MatrixUtils.getScale(left.matrix), 0.01F);
        float[] before = new float[9];
        left.matrix.getValues(before);
        // A one-finger drag of 40 pixels then pans the zoomed photo by exactly 40.
        touch(collage, MotionEvent.ACTION_DOWN, cx, cy);
        touch(collage, MotionEvent.ACTION_MOVE, cx + 40, cy);
        touch(collage, MotionEvent.ACTION_UP, cx + 40, cy);
        float[] after = new float[9];
        left.matrix.getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 40, after[Matrix.MTRANS_X], 0.01F);

        Drawable leftPhoto = left.drawable;
        Drawable rightPhoto = right.drawable;
        touch(collage, MotionEvent.ACTION_DOWN, cx, cy);
        // Holding the finger down 600 ms before moving turns the drag into a swap: after the up,
        // the two cells have exchanged their drawables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(collage, MotionEvent.ACTION_MOVE, right.area.centerX(), right.area.centerY());
        touch(collage, MotionEvent.ACTION_UP, right.area.centerX(), right.area.centerY());
        assertSame(rightPhoto, left.drawable);
        assertSame(leftPhoto, right.drawable);

        QueShotLayout.Line line = collage.gridView.getQueShotLayout().lines.get(0);
        float x = line.start.x;
        // A point half way down the grid on the first line's x grabs that line rather than a cell.
        float y = collage.gridView.getHeight() / 2.0F;
        touch(collage, MotionEvent.ACTION_DOWN, x, y);
        touch(collage, MotionEvent.ACTION_MOVE, x + 40, y);
        touch(collage, MotionEvent.ACTION_UP, x + 40, y);
        // The line moves by the 40-pixel drag. The left cell's right edge follows it, 3 pixels
        // short of the line, and both photos still cover their cells.
        assertEquals(x + 40, line.start.x, 0.5F);
        assertEquals(x + 40 - 3, left.area.getAreaRect().right, 0.5F);
        assertTrue(left.coversArea() && right.coversArea());
    }

    @Test
    public void saveRendersBackgroundStickersAndOpensTheShareScreen() throws Exception {
        PolishCollageActivity collage = start(2);
        // A white background makes the border pixel at (2, 2) of the saved file testable.
        collage.gridView.setBackgroundColor(Color.WHITE);
        Bitmap star = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        star.eraseColor(Color.MAGENTA);
        // A 20 x 20 magenta bitmap is added as a sticker; the saved file must show magenta at its
        // centre.
        collage.onBitmapReady2(star);
        // No sticker is left as the handled sticker before Save.
        collage.gridView.setHandlingSticker(null);
        EditorTestSupport.click(collage.findViewById(R.id.text_view_save));
        waitFor(() -> shadowOf(collage).peekNextStartedActivity() != null);
        Intent share = shadowOf(collage).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(share.getStringExtra("path"))) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(collage.gridView.getWidth(), saved.getWidth());
        assertEquals(Color.WHITE, saved.getPixel(2, 2));
        assertEquals(Color.MAGENTA, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        QueShotGrid cell = collage.gridView.getQueShotGrids().get(0);
        // Five pixels in from cell 0's left edge, at its vertical centre, the saved file shows
        // that photo's colour.
        assertEquals(pixel(cell), saved.getPixel((int) cell.area.getAreaRect().left + 5, (int) cell.area.centerY()));
    }

    @Test
    public void backInTheMainStateAsksBeforeLeaving() throws Exception {
        PolishCollageActivity collage = start(2);
        // Back in the main state opens the leave dialog. Cancel closes it and keeps the screen;
        // Discard finishes it.
        back(collage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditorTestSupport.click(dialog.findViewById(R.id.textViewCancel));
        assertFalse(dialog.isShowing());
        assertFalse(collage.isFinishing());
        back(collage);
        EditorTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.textViewDiscard));
        assertTrue(collage.isFinishing());
    }

    @Test
    public void textSheetPutsATextOnTheCollageAndEditReopensIt() throws Exception {
        PolishCollageActivity collage = start(2);
        // Main row 3 opens the text sheet under the tag "TextFragment". Done puts a text sticker
        // with the typed text on the grid.
        EditorTestSupport.tapShown(collage.mainMenuRecycler, 3);
        BottomSheetFactory sheet = (BottomSheetFactory) collage.getSupportFragmentManager().findFragmentByTag("TextFragment");
        sheet.editText.setText("Hello");
        EditorTestSupport.click(sheet.doneButton);
        TextSticker text = (TextSticker) collage.gridView.getStickers().get(0);
        assertEquals("Hello", text.textProperties.text);

        float[] corners = text.getMappedCorners();
        // A tap at the point (corners[2], corners[3]) of the sticker's mapped corners opens a new
        // sheet filled with the sticker's current text.
        touch(collage, MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(collage, MotionEvent.ACTION_UP, corners[2], corners[3]);
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetFactory edit = (BottomSheetFactory) collage.getSupportFragmentManager().findFragmentByTag("TextFragment");
        assertNotSame(sheet, edit);
        assertEquals("Hello", edit.editText.getText().toString());
        edit.editText.setText("Bye");
        EditorTestSupport.click(edit.doneButton);
        // Editing replaces the text, and there is still one sticker.
        assertEquals(1, collage.gridView.getStickers().size());
        TextSticker bye = (TextSticker) collage.gridView.getStickers().get(0);
        assertEquals("Bye", bye.textProperties.text);

        // An edit left empty is cancelled: the text stays on the collage, shown as it was.
        corners = bye.getMappedCorners();
        touch(collage, MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(collage, MotionEvent.ACTION_UP, corners[2], corners[3]);
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetFactory cancel = (BottomSheetFactory) collage.getSupportFragmentManager().findFragmentByTag("TextFragment");
        assertNotSame(edit, cancel);
        cancel.editText.setText("");
        EditorTestSupport.click(cancel.doneButton);
        // After done on an empty edit, the list holds only the same sticker object, with its old
        // text, and it is visible.
        assertEquals(Arrays.asList(bye), collage.gridView.getStickers());
        assertEquals("Bye", bye.textProperties.text);
        assertTrue(bye.visible);
    }

    @Test
    public void stickerPanelAddsStickersAndTheBarSetsTheirOpacity() throws Exception {
        PolishCollageActivity collage = start(2);
        EditorTestSupport.tapShown(collage.mainMenuRecycler, 6);
        assertEquals(View.VISIBLE, collage.stickerTopPanel.getVisibility());
        // Tab 2 of the tab list moves the sticker pager to page 2. The looper then runs 500 ms so
        // the pages are in place.
        EditorTestSupport.tapShown((RecyclerView) collage.findViewById(R.id.recycler_tab_layout), 2);
        ViewPager pager = collage.findViewById(R.id.sticker_view_pager);
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll position is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        EditorTestSupport.tapShown((RecyclerView) page.findViewById(R.id.recyclerView), 0);
        // A picked sticker shows the opacity bar in place of the grid; ✓ keeps it and the panel opens again for the next.
        EditorTestSupport.click(collage.findViewById(R.id.image_view_save_sticker));
        EditorTestSupport.tapShown(collage.mainMenuRecycler, 6);
        EditorTestSupport.tapShown((RecyclerView) page.findViewById(R.id.recyclerView), 1);
        assertEquals(2, collage.gridView.getStickers().size());
        Sticker second = collage.gridView.getStickers().get(1);
        assertSame(second, collage.gridView.getCurrentSticker());
        assertEquals(View.VISIBLE, collage.rotationSeek.getVisibility());
        // The bar starts at 255 for a new sticker. Setting 90 changes only the current sticker's
        // alpha, so the first one stays at 255.
        assertEquals(255, collage.rotationSeek.getProgress());
        collage.rotationSeek.setProgress(90);
        assertEquals(90, second.getAlpha());
        assertEquals(255, collage.gridView.getStickers().get(0).getAlpha());
    }

    /** The colour drawn at a point of the grid. */
    private static int colorAt(PolishCollageActivity collage, int x, int y) {
        // Like colorOfCell, the grid is drawn offscreen, but the pixel read is the given point.
        Bitmap shot = Bitmap.createBitmap(collage.gridView.getWidth(), collage.gridView.getHeight(), Bitmap.Config.ARGB_8888);
        collage.gridView.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    private static int pixel(QueShotGrid grid) {
        // The photos are solid, so their pixel at (0, 0) stands for the colour the whole cell
        // shows.
        return ((BitmapDrawable) grid.drawable).getBitmap().getPixel(0, 0);
    }
}
