/*
 * Robolectric tests that run the photo editor activity the way a user would. Each test writes a
 * small JPEG with a red left half and a blue right half into the cache folder and starts the
 * editor with that file's path. It then waits until the canvas is shown and the progress overlay
 * is gone. After that it taps tools, undo and redo, compare, back or save, and checks the shown
 * bitmaps, pixels read from the drawn window, dialogs, started screens or toasts. Native graphics
 * mode makes drawing real, which is what lets pixel reads see actual colours.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.polish.ui.FrameViewHolder;
import app.polish.ui.ShadowOption;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;
import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;
import media.MediaFileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's jobs, each run from the editor's start with a photo as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PolishEditorActivityTest.PlatformMediaImages.class)
public class PolishEditorActivityTest {
    /** Robolectric's MediaStore.Images.Media.getBitmap hands back a blank 100x100; this keeps Android's own decode. */
    @Implements(MediaStore.Images.Media.class)
    public static class PlatformMediaImages {
    }

    /**
     * The application context, shared by every helper: it supplies the cache folder for photos,
     * the intent's context, the external pictures folder and the media path lookup.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Writes a JPEG, left half red and right half blue, with the given EXIF orientation. */
    private File photo(int width, int height, int orientation) throws Exception {
        // For a width of 160, columns 0 to 79 stay red and columns 80 to 159 turn blue, so a
        // pixel's horizontal half decides its colour.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // Every call writes the same file name, so a second photo in one test would overwrite the
        // first.
        File file = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Even at quality 100, JPEG stays lossy, which is why colour checks on decoded photos
            // use a threshold of more than 200 rather than exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The orientation tag is added after compressing because compress writes none;
        // saveAttributes rewrites the tag into the existing file.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    private PolishEditorActivity start(File photo) {
        // The editor reads the photo's absolute path from the SELECTED_PHOTOS extra.
        Intent intent = new Intent(app, PolishEditorActivity.class).putExtra("SELECTED_PHOTOS", photo.getAbsolutePath());
        PolishEditorActivity editor = Robolectric.buildActivity(PolishEditorActivity.class, intent).setup().get();
        // The photo loads asynchronously after setup, so a test may only act once the canvas is
        // visible and the overlay is gone.
        waitFor(() -> editor.polishView.getVisibility() == View.VISIBLE && editor.progressOverlay.getVisibility() == View.GONE);
        return editor;
    }

    private PolishEditorActivity start() throws Exception {
        // The default photo is 160x120, upright, with red on the left and blue on the right.
        return start(photo(160, 120, ExifInterface.ORIENTATION_NORMAL));
    }

    private static void waitFor(BooleanSupplier condition) {
        try {
            // InterruptedException is turned into an AssertionError so this helper can be called
            // from lambdas and test bodies without declaring it.
            EditorTestSupport.waitFor(condition, 200, 50, 10, 0);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static int pixelOnScreen(PolishEditorActivity editor, float fx, float fy) {
        // The whole decor view is drawn, so anything shown over the canvas, such as a compare
        // view, appears in the sampled pixel.
        View root = editor.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        editor.polishView.getLocationInWindow(at);
        // fx and fy are fractions of the canvas, offset by its place in the window. For a 120x160
        // canvas at window (0, 100), fx 0.5 and fy 0.2 sample (60, 132).
        return shot.getPixel(at[0] + (int) (fx * editor.polishView.getWidth()), at[1] + (int) (fy * editor.polishView.getHeight()));
    }

    private static void press(View view, int action) {
        // Only the action matters here; the event lands at (5, 5) inside the view, with zero times
        // and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
    }

    @Test
    public void openShowsThePhotoFittedAndTurnedByItsExif() throws Exception {
        // 160x120 stored, EXIF "rotate 90": the canvas holds it upright, 120x160.
        PolishEditorActivity editor = start(photo(160, 120, ExifInterface.ORIENTATION_ROTATE_90));
        // The bitmap comes back already turned, so its width and height are swapped from the
        // stored 160x120.
        Bitmap shown = editor.polishView.getCurrentBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(160, shown.getHeight());
        PolishView canvas = editor.polishView;
        // This compares the canvas's own aspect ratio with the turned photo's; the 0.02 tolerance
        // allows for whole-pixel layout.
        assertEquals(120f / 160f, (float) canvas.getWidth() / canvas.getHeight(), 0.02f);
        // Turned clockwise, the red left half is on top and the blue right half below.
        assertTrue(Color.red(pixelOnScreen(editor, 0.5f, 0.2f)) > 200);
        assertTrue(Color.blue(pixelOnScreen(editor, 0.5f, 0.8f)) > 200);
    }

    /** Taps the main tool with the given code, as the tool row shows it. */
    private static void tapTool(PolishEditorActivity editor, int code) {
        // The row is matched by each item's code (its position field), not by its list index, so
        // reordering the tools does not break callers.
        for (int i = 0; i < editor.mainAdapter.items.size(); i++) {
            if (((ShadowOption) editor.mainAdapter.items.get(i)).position == code) {
                EditorTestSupport.tapShown(editor.mainToolList, i);
                return;
            }
        }
        // An unknown code fails loudly instead of silently tapping nothing.
        throw new AssertionError("no tool " + code);
    }

    /** Opens the filter tool and picks its second filter: the filter is pending on the canvas. */
    private static void pickFilter(PolishEditorActivity editor) {
        // Code 17 opens the filter panel, panelQ.
        tapTool(editor, 17);
        // The wait requires at least two shown filters so that index 1 exists before it is tapped.
        waitFor(() -> editor.panelQ.getVisibility() == View.VISIBLE && editor.pickerList.getChildCount() > 1);
        EditorTestSupport.tapShown(editor.pickerList, 1);
        // A non-empty filterConfig on the GL surface means the filter is shown but not yet
        // applied.
        assertFalse(editor.polishView.getGLSurfaceView().filterConfig.isEmpty());
    }

    @Test
    public void eachMainToolShowsAndOpensItsPanelMenuDialogOrScreen() throws Exception {
        PolishEditorActivity editor = start();
        // Code, then what its tap opens: a panel or menu, a dialog (by tag), a screen, or (null)
        // the background removal, which replaces the photo. A menu's row follows: its list, an item
        // and what that item opens.
        Object[][] tools = {{20, "CropFragment"}, {21, null}, {17, editor.panelQ}, {28, editor.stickerPanel},
                {6, "HSlFragment"}, {23, editor.filterMenu, editor.filterList, 4, SplashLayout.class},
                {29, "RatioFragment"}, {16, editor.panelS}, {22, editor.panelR}, {45, BlurLayout.class},
                {25, editor.styleMenu, editor.effectList, 0, editor.panelK}, {5, "MirrorFragment"},
                {30, "FrameFragment"}, {27, editor.textureMenu, editor.styleList, 0, "SaturationSquareBackgroundFragment"}};
        // The table must match the adapter's item count exactly, so an added or removed tool fails
        // here rather than going unchecked.
        assertEquals(tools.length, editor.mainToolList.getAdapter().getItemCount());
        for (int i = 0; i < tools.length; i++) {
            // Scrolling and idling the main looper binds and lays out the holder; without this,
            // findViewHolderForAdapterPosition can return null for rows off screen.
            editor.mainToolList.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            FrameViewHolder holder = (FrameViewHolder) editor.mainToolList.findViewHolderForAdapterPosition(i);
            assertNotNull(holder.icon.getDrawable());
            assertFalse(holder.label.getText().toString().isEmpty());
            assertEquals(tools[i][0], ((ShadowOption) editor.mainAdapter.items.get(i)).position);
            // The history size is taken before the tap so the background-removal case can demand
            // exactly one new photo.
            int photos = editor.polishView.history.size();
            EditorTestSupport.click(holder.itemView);
            // Only menu rows have more than two entries: the menu, its list, an item index, and
            // what that item opens.
            if (tools[i].length > 2) {
                View menu = (View) tools[i][1];
                waitFor(() -> menu.getVisibility() == View.VISIBLE);
                // The menu sits just above the tool row, which stays shown, and each label reads whole.
                assertTrue(editor.mainToolList.isShown());
                // The menu's bottom must meet the main panel's top exactly, so the menu sits
                // directly above the tool row.
                assertEquals(editor.mainPanel.getTop(), menu.getBottom());
                RecyclerView list = (RecyclerView) tools[i][2];
                for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                    list.scrollToPosition(p);
                    shadowOf(Looper.getMainLooper()).idle();
                    EditorTestSupport.assertReadsWhole(list.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.text_view_adjust_name), list);
                }
                EditorTestSupport.tapShown(list, (Integer) tools[i][3]);
            }
            // The last entry decides the check for every row, whether or not the row is a menu
            // row.
            Object opens = tools[i][tools[i].length - 1];
            if (opens instanceof String) {
                waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag((String) opens) != null);
                ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag((String) opens)).dismissNow();
            } else if (opens instanceof View) {
                waitFor(() -> ((View) opens).getVisibility() == View.VISIBLE);
                // Back must hide the panel and return the editor to mode 1, the main state the
                // next tap relies on.
                editor.onBackPressed();
                waitFor(() -> ((View) opens).getVisibility() == View.GONE && editor.currentMode == 1);
            } else if (opens != null) {
                Intent screen = shadowOf(editor).getNextStartedActivity();
                // A Class entry means a separate screen; its intent is taken from the
                // started-activity queue.
                assertEquals(((Class) opens).getName(), screen.getComponent().getClassName());
            } else {
                // Background removal adds one photo to history and hides the overlay when done.
                waitFor(() -> editor.polishView.history.size() == photos + 1 && editor.progressOverlay.getVisibility() == View.GONE);
            }
        }
    }

    @Test
    public void undoAndRedoStepThroughTheAppliedEdits() throws Exception {
        PolishEditorActivity editor = start();
        Bitmap opened = editor.polishView.getCurrentBitmap();
        pickFilter(editor);
        // Saving the filter applies it, which adds the filtered bitmap to history.
        EditorTestSupport.click(editor.findViewById(R.id.imageViewSaveFilter));
        // History holds two bitmaps here: the opened photo and the filtered one.
        waitFor(() -> editor.polishView.history.size() == 2 && editor.progressOverlay.getVisibility() == View.GONE);
        Bitmap filtered = editor.polishView.getCurrentBitmap();
        EditorTestSupport.click(editor.findViewById(R.id.undo));
        assertSame(opened, editor.polishView.getCurrentBitmap());
        // A second undo at the oldest entry leaves the opened photo in place rather than stepping
        // past it.
        EditorTestSupport.click(editor.findViewById(R.id.undo));
        assertSame(opened, editor.polishView.getCurrentBitmap());
        // assertSame checks that undo and redo hand back the very bitmap instances in history, not
        // new ones.
        EditorTestSupport.click(editor.findViewById(R.id.redo));
        assertSame(filtered, editor.polishView.getCurrentBitmap());
        // Redo also updates the image view's drawable, not just the history pointer.
        assertSame(filtered, ((BitmapDrawable) editor.polishView.imageView.getDrawable()).getBitmap());
    }

    /**
     * The shadow stands in for the native filter handler, and instrumentedPackages lets
     * Robolectric shadow classes in that package.
     */
    @Test
    @Config(shadows = ShadowCGEImageHandler.class, instrumentedPackages = "org.wysaid.nativePort")
    public void pressingCompareShowsThePhotoWithoutThePendingFilter() throws Exception {
        PolishEditorActivity editor = start();
        pickFilter(editor);
        // The pending filter shows (all green); held, compare shows the red photo; let go, the filter again.
        assertEquals(Color.GREEN, pixelOnScreen(editor, 0.25f, 0.5f));
        View compare = editor.findViewById(R.id.image_view_compare_filter);
        // The compare view must be shown and laid out for the press to reach a real, sized view.
        assertTrue(compare.isShown() && compare.getWidth() > 0);
        press(compare, MotionEvent.ACTION_DOWN);
        assertTrue(Color.red(pixelOnScreen(editor, 0.25f, 0.5f)) > 200);
        press(compare, MotionEvent.ACTION_UP);
        assertEquals(Color.GREEN, pixelOnScreen(editor, 0.25f, 0.5f));
    }

    @Test
    public void backInTheMainStateAsksBeforeLeaving() throws Exception {
        PolishEditorActivity editor = start();
        // Back goes through the dispatcher, as the system back gesture does.
        editor.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditorTestSupport.click(dialog.findViewById(R.id.textViewCancel));
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog; the editor stays open.
        assertFalse(editor.isFinishing());
        editor.getOnBackPressedDispatcher().onBackPressed();
        // Each back press shows a new dialog, so the latest one is fetched again.
        Dialog again = ShadowDialog.getLatestDialog();
        EditorTestSupport.click(again.findViewById(R.id.textViewDiscard));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWritesTheCanvasAndOpensTheShareScreen() throws Exception {
        PolishEditorActivity editor = start();
        EditorTestSupport.click(editor.findViewById(R.id.text_view_save));
        // Saving runs asynchronously; the share screen's start is the sign that it finished.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the saved file's path in the path extra.
        String path = share.getStringExtra("path");
        byte[] png = java.nio.file.Files.readAllBytes(new File(path).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        // A width of 160 shows the file is written at the photo's stored size, not at the canvas's
        // on-screen size.
        assertEquals(160, saved.getWidth());
        // (20, 60) lies in the red left half and (140, 60) in the blue right half of the 160-wide
        // image.
        assertTrue(Color.red(saved.getPixel(20, 60)) > 200);
        assertTrue(Color.blue(saved.getPixel(140, 60)) > 200);
        // The saved file must also be listed by MediaFileHelper, as a file URI string.
        assertTrue(MediaFileHelper.getPaths(app).contains(android.net.Uri.fromFile(new File(path)).toString()));
    }

    @Test
    public void aSaveThatFailsShowsTheErrorToast() throws Exception {
        PolishEditorActivity editor = start();
        // The works folder cannot be made: a file holds its name.
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A plain file takes the folder's name, so the folder cannot be created and the save
        // fails.
        assertTrue(new File(pictures, "PhotoEditorPro").createNewFile());
        EditorTestSupport.click(editor.findViewById(R.id.text_view_save));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Oop! Something went wrong", ShadowToast.getTextOfLatestToast());
        // A failed save starts no share screen.
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
        // The overlay is hidden again after the failure, so the editor is usable.
        assertEquals(View.GONE, editor.progressOverlay.getVisibility());
    }
}
