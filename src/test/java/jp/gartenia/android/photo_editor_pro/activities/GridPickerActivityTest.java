/*
 * Drives the grid picker under Robolectric with native graphics. Each test writes tiny JPEGs
 * through MediaStore, then starts the picker with a limit of 2 to 9 photos and waits until the
 * album list has rows. From there a test opens an album and checks its photos, the sort dialog,
 * the tray of picked photos, or the done button. The photos must be inserted before start, because
 * the picker reads MediaStore while it sets up. Each check goes through the polling waitFor
 * because the lists fill in after setup returns.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.album.AlbumItem;
import jp.gartenia.android.photo_editor_pro.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridPickerActivityTest {
    /** Adds a small JPEG to MediaStore's images (in that order) and gives its file (named name-N). */
    private static File photo(String folder, String name, long modified) throws Exception {
        // Photos go through the application's resolver so that they land in the same MediaStore
        // the picker queries.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + folder);
        // The insert returns the row's URI, and the store chooses the file path behind it.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        // Reading the "_data" column gives back the path MediaStore assigned, which is where the
        // JPEG must be written for the picker to find it on disk.
        try (Cursor cursor = resolver.query(uri, new String[]{"_data"}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        // The Pictures/<folder> directory may not exist yet, so it is created before the stream
        // opens.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // An 8 x 8 bitmap at JPEG quality 90 is enough to make a decodable image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // This runs after the write, because writing resets the modification time. Tests rely on
        // it: for example a2 at 2000 ms sorts ahead of a1 at 1000 ms.
        file.setLastModified(modified);
        return file;
    }

    /** Starts the picker as the home does (2 to 9 photos) and waits for the albums. */
    private static GridPickerActivity start() {
        // The limits put on the intent here are the ones the tray and done-button tests check: at
        // most 9 picks, at least 2 to continue.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridPickerActivity.class)
                .putExtra("KEY_LIMIT_MAX_IMAGE", 9).putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        GridPickerActivity activity = Robolectric.buildActivity(GridPickerActivity.class, intent).setup().get();
        // Waiting for both an adapter and at least one laid-out child means callers can click
        // getChildAt right away.
        waitFor(() -> activity.albumListView.getAdapter() != null && activity.albumListView.getChildCount() > 0);
        return activity;
    }

    private static void waitFor(BooleanSupplier done) {
        try {
            // InterruptedException is rethrown unchecked so the lambdas in start and openAlbum
            // need no throws clause.
            EditorTestSupport.waitFor(done, 300, 20, 5, 0);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void openAlbum(GridPickerActivity activity, int index, int photos) {
        // Clicking the album row opens it. The wait then requires both the data list and the
        // laid-out views to hold exactly the expected number of photos.
        EditorTestSupport.click(activity.albumListView.getChildAt(index));
        waitFor(() -> activity.photoList.size() == photos && activity.photoListView.getChildCount() == photos);
    }

    private static List<String> names(List<AlbumItem> items) {
        List<String> names = new ArrayList<>();
        for (AlbumItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    @Test
    public void albumsOfMediaStoreWithCoverAndTapShowsTheirPhotos() throws Exception {
        File a1 = photo("Beach", "a1.jpg", 1000L), a2 = photo("Beach", "a2.jpg", 2000L);
        File c1 = photo("Camera", "c1.jpg", 1000L);
        // The MediaStore row stays, but its file is gone, so the test expects no "Gone" album
        // among the two.
        photo("Gone", "g.jpg", 1000L).delete();
        GridPickerActivity activity = start();

        // One album per folder with a picture on disk, by name, covered by its first picture.
        assertEquals(2, activity.albumListView.getAdapter().getCount());
        assertEquals(Arrays.asList("Beach", "Camera"), names(activity.albumList));
        // The cover is a1, the older file, while the photo list further down puts a2 first. So the
        // cover does not simply follow the list order.
        assertEquals(a1.getPath(), activity.albumList.get(0).path);
        assertEquals("Camera", ((android.widget.TextView) activity.albumListView.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        openAlbum(activity, 0, 2);
        assertEquals(View.VISIBLE, activity.photoListView.getVisibility());
        assertEquals("Beach", activity.getSupportActionBar().getTitle());
        // Photos are listed newest modification first: a2 at 2000 ms before a1 at 1000 ms.
        assertEquals(Arrays.asList(a2.getName(), a1.getName()), names(activity.photoList));
    }

    @Test
    public void sortDialogOrdersPhotosByNameDateTakenOrLastModified() throws Exception {
        // Modification times run b at 3000 s, a at 2000 s and c at 1000 s. Only c later gets a
        // DateTimeOriginal tag.
        File b = photo("Trip", "b.jpg", 3000_000L), a = photo("Trip", "a.jpg", 2000_000L);
        File c = photo("Trip", "c.jpg", 1000_000L);
        ExifInterface exif = new ExifInterface(c.getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2030:01:01 10:00:00");
        exif.saveAttributes();
        // saveAttributes rewrites the file and so changes its modification time. It is set back so
        // that c stays the oldest by date modified.
        c.setLastModified(1000_000L);
        GridPickerActivity activity = start();
        openAlbum(activity, 0, 3);

        // Expected order for each dialog choice. Choice 0 sorts by name: a, b, c. Choice 1 puts c,
        // the only photo with a date taken, first, then b and a. Choice 2 sorts by last modified,
        // newest first: b, a, c.
        File[][] orders = {{a, b, c}, {c, b, a}, {b, a, c}};
        for (int choice : new int[]{0, 1, 2}) {
            // The old adapter is kept so the wait can tell when a new adapter has replaced it for
            // this choice.
            Object before = activity.photoAdapter;
            shadowOf(activity).clickMenuItem(R.id.grid_picker_sort);
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // The item is clicked with a null view, because only the position and id matter to the
            // dialog's listener.
            list.performItemClick(null, choice, choice);
            List<String> expected = Arrays.asList(orders[choice][0].getName(), orders[choice][1].getName(), orders[choice][2].getName());
            waitFor(() -> activity.photoListView.getAdapter() != before && names(activity.photoList).equals(expected));
            // Picking an order also closes the dialog.
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void tapAddsToScrollingTrayUpToTheLimitAndRemoveTakesOut() throws Exception {
        File p = photo("Pets", "p.jpg", 1000L);
        GridPickerActivity activity = start();
        openAlbum(activity, 0, 1);

        View cell = activity.photoListView.getChildAt(0);
        // This checks the cell is laid out with a size, so the clicks below reach a real view.
        assertTrue(cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0);
        // Ten quick taps, before the next frame lays the tray out.
        for (int i = 0; i < 10; i++) {
            cell.performClick();
        }
        assertEquals(9, activity.pickedItems.size());
        assertEquals(9, activity.pickedContainer.getChildCount());
        assertEquals("Limit 9 images", ShadowToast.getTextOfLatestToast());
        assertEquals("9 / 9 photos", activity.pickedCountView.getText().toString());
        // The tray ends at its last photo.
        waitFor(() -> activity.scrollView.getScrollX() > 0
                && activity.scrollView.getScrollX() == activity.pickedContainer.getWidth() - activity.scrollView.getWidth());

        // Removing the first tray entry drops both the picked list and the tray views to 8, and
        // the counter text follows.
        EditorTestSupport.click(activity.pickedContainer.getChildAt(0).findViewById(R.id.btn_remove));
        assertEquals(8, activity.pickedItems.size());
        assertEquals(8, activity.pickedContainer.getChildCount());
        assertEquals("8 / 9 photos", activity.pickedCountView.getText().toString());
    }

    @Test
    public void doneOpensTheCollageWithTwoOrMorePhotos() throws Exception {
        // x is newer (2000 ms), so it is cell 0 and y is cell 1.
        File x = photo("Party", "x.jpg", 2000L), y = photo("Party", "y.jpg", 1000L);
        GridPickerActivity activity = start();
        openAlbum(activity, 0, 2);

        // With only one photo picked, done shows the two-or-more toast and starts nothing.
        EditorTestSupport.click(activity.photoListView.getChildAt(0));
        EditorTestSupport.click(activity.findViewById(R.id.grid_picker_done));
        assertEquals(activity.getString(R.string.collage_main_not_two_or_more), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        EditorTestSupport.click(activity.photoListView.getChildAt(1));
        EditorTestSupport.click(activity.findViewById(R.id.grid_picker_done));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolishCollageActivity.class.getName(), started.getComponent().getClassName());
        // The collage receives the paths in the order they were tapped, and the picker finishes.
        assertEquals(Arrays.asList(x.getPath(), y.getPath()), started.getStringArrayListExtra("KEY_DATA_RESULT"));
        assertTrue(activity.isFinishing());
    }
}
