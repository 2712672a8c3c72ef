/*
 * Tests the single-photo picker against FakeMediaStore, a content provider registered under
 * MediaStore's authority. It returns one row per file the test writes into a TemporaryFolder.
 * mediaStore must run before start, because the picker's fragment queries the store while the
 * activity sets up; start then waits until that fragment has folders. The tests cover the folder
 * list and its popup, the camera tile with its permission and capture round trip, sending a photo
 * into a collage cell, and the full-screen preview pager. Before each test the FileProvider root
 * cache is cleared, since every test has its own folders.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import com.squareup.picasso.PicassoProvider;

import app.editor.dialog.PhotoPickerFragment;
import grid.QueShotGrid;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.fragment.ImagePagerFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerActivityTest {
    @Before
    public void setUp() throws Exception {
        // This runs before every test, so that FileProvider reads its roots again for this test's
        // directories instead of reusing those of an earlier run.
        FileProviderRoots.forget();
    }

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so photo paths differ
     * from test to test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a 30 x 20 JPEG to tmp/<folder>/<name> and returns the file. The folder's name becomes
     * the bucket in FakeMediaStore.
     */
    private File photo(String folder, String name) throws Exception {
        File dir = new File(tmp.getRoot(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** MediaStore's images, newest first, each row in the folder (bucket) of its file. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Robolectric creates the provider instance itself, so the files reach it through this
         * static field. mediaStore sets the field before registering the provider.
         */
        static File[] files;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query ignores its projection, selection and order, and returns all files with
            // these six columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "bucket_id", "bucket_display_name", "date_added", "_size"});
            for (int i = 0; i < files.length; i++) {
                String folder = files[i].getParentFile().getName();
                // Row i gets id i + 1 and a bucket id of "id-" plus the parent folder's name. Its
                // date_added is 100 - i, so the first file passed is the newest: 100, 99, 98 for
                // three files.
                cursor.addRow(new Object[]{i + 1, files[i].getPath(), "id-" + folder, folder, 100L - i, files[i].length()});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as created.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The picker only queries this provider, so the other operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void mediaStore(File... files) {
        FakeMediaStore.files = files;
        // Registering the provider under MediaStore.AUTHORITY sends the app's MediaStore queries
        // to the fake.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    private static PhotoPickerActivity start(Intent intent) {
        // Callers pass an intent carrying only their extras; the target class is set here.
        intent.setClass(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class);
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        // The first folder entry exists only once the fragment has finished reading the store.
        waitFor(() -> !activity.photoFragment.items.isEmpty());
        return activity;
    }

    private static void waitFor(BooleanSupplier done) {
        try {
            EditorTestSupport.waitFor(done, 300, 20, 5, 0);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The photo view of grid cell position. */
    private static View cell(PhotoPickerActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rv_photo_picker);
        // Idling the main looper lets the grid lay out the position. Otherwise
        // findViewHolderForAdapterPosition would have no holder to return.
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_photo_image);
    }

    @Test
    public void foldersOfMediaStoreCameraTileFirstPopupSwitchesAndTapOpensTheEditor() throws Exception {
        File a = photo("Camera", "a.jpg"), b = photo("Camera", "b.jpg"), c = photo("Download", "c.jpg");
        mediaStore(a, b, c);
        PhotoPickerActivity activity = start(new Intent());
        PhotoPickerFragment picker = activity.photoFragment;

        // All photos first, then one folder per bucket; the camera tile leads the first folder.
        assertEquals(3, picker.items.size());
        assertEquals(Arrays.asList(a.getPath(), b.getPath(), c.getPath()), picker.items.get(0).getSelected());
        assertEquals("Download", picker.items.get(2).name);
        // Four grid items: the camera tile plus the three photos. Position 0 carries view type
        // 100.
        assertEquals(4, picker.gridAdapter.getItemCount());
        assertEquals(100, picker.gridAdapter.getItemViewType(0));

        EditorTestSupport.click(activity.findViewById(R.id.list_choose_folder));
        assertTrue(picker.popup.isShowing());
        assertEquals(3, picker.popup.getListView().getCount());
        // Choosing popup row 2 closes the popup, renames the folder button to Download and shows
        // only c, with no camera tile.
        picker.popup.performItemClick(2);
        assertTrue(!picker.popup.isShowing());
        assertEquals("Download", ((TextView) activity.findViewById(R.id.tv_choose_folder)).getText().toString());
        assertEquals(1, picker.gridAdapter.getItemCount());

        // Tapping the photo sends its path as SELECTED_PHOTOS to the editor and finishes the
        // picker.
        EditorTestSupport.click(cell(activity, 0));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolishEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(c.getPath(), editor.getStringExtra("SELECTED_PHOTOS"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraTileAsksForTheCameraTakesAPhotoAndPutsItFirst() throws Exception {
        mediaStore(photo("Camera", "a.jpg"));
        PhotoPickerActivity activity = start(new Intent());
        PhotoPickerFragment picker = activity.photoFragment;

        // The first tap asks for the camera; the camera opens once it is granted.
        EditorTestSupport.click(cell(activity, 0));
        // Robolectric records a runtime permission request as a started activity with the
        // request-permissions action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        // Robolectric does not answer the request on its own. The permission is granted and the
        // result delivered by hand; 0 is PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // cameraHelper.value holds the path the capture is meant to write. The test writes a JPEG
        // there, as the camera app would, before returning RESULT_OK.
        String shot = (String) picker.cameraHelper.value;
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        // The new shot leads the first folder. Three items follow: the camera tile, the shot and
        // a.jpg. Position 1 is the first photo after the tile.
        assertEquals(shot, picker.items.get(0).photos.get(0).path);
        assertEquals(3, picker.gridAdapter.getItemCount());
        EditorTestSupport.click(cell(activity, 1));
        assertEquals(shot, shadowOf(activity).getNextStartedActivity().getStringExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void replaceToolSendsThePhotoIntoTheSelectedCollagePiece() throws Exception {
        // The collage opened next loads its photos through Picasso, which needs its provider set
        // up.
        Robolectric.setupContentProvider(PicassoProvider.class);
        File a = photo("Camera", "a.jpg"), b = photo("Camera", "b.jpg"), c = photo("Download", "c.jpg");
        Intent collageIntent = new Intent(RuntimeEnvironment.getApplication(), PolishCollageActivity.class)
                .putStringArrayListExtra("KEY_DATA_RESULT", new ArrayList<>(Arrays.asList(a.getPath(), b.getPath())));
        PolishCollageActivity collage = Robolectric.buildActivity(PolishCollageActivity.class, collageIntent).setup().get();
        waitFor(() -> collage.gridView.getQueShotGrids().size() == 2);
        // Cell 0 is made the selected cell. The picked photo is expected to replace it.
        collage.gridView.setQueShotGrid(collage.gridView.getQueShotGrids().get(0));

        // The extras of the collage's replace tool.
        mediaStore(c);
        // MAX_COUNT 1 with preview and camera off leaves a single grid item, c, with no camera
        // tile.
        PhotoPickerActivity activity = start(new Intent().putExtra("MAX_COUNT", 1).putExtra("PREVIEW_ENABLED", false)
                .putExtra("SHOW_CAMERA", false).putExtra("MAIN_ACTIVITY", true));
        assertEquals(1, activity.photoFragment.gridAdapter.getItemCount());
        QueShotGrid piece = collage.gridView.getQueShotGrids().get(0);
        Drawable before = piece.drawable;
        EditorTestSupport.click(cell(activity, 0));

        // In this mode a tap starts no editor; the picker finishes and the selected collage cell
        // changes its drawable.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // (Robolectric's MediaStore.Images.Media.getBitmap hands back a picture of its own size.)
        waitFor(() -> piece.drawable != before && piece.drawable instanceof BitmapDrawable);
    }

    @Test
    public void previewPagesSwipeAndCloseOnTap() throws Exception {
        mediaStore(photo("Camera", "a.jpg"));
        PhotoPickerActivity activity = start(new Intent());
        ImagePagerFragment preview = new ImagePagerFragment();
        Bundle args = new Bundle();
        // Three photos in three folders are given to the pager, which starts on index 1.
        args.putStringArray("PATHS", new String[]{photo("P", "1.jpg").getPath(), photo("Q", "2.jpg").getPath(), photo("R", "3.jpg").getPath()});
        args.putInt("ARG_CURRENT_ITEM", 1);
        preview.setArguments(args);
        // The preview is added to the back stack, so a tap on a page can pop it without finishing
        // the activity.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, preview).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Executing the transaction and idling the looper lets the pager create its adapter and
        // lay out pages before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = preview.viewPager;
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        // Once on the last page, all three pages are laid out as children of the pager.
        assertEquals(3, pager.getChildCount());

        // Tapping a page's image removes the preview fragment, and the activity keeps running.
        EditorTestSupport.click(pager.getChildAt(0).findViewById(R.id.fullscreen_photo_image));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(!preview.isAdded());
        assertTrue(!activity.isFinishing());
    }
}
