/*
 * Runs the album against real files. A work saved through BitmapHelper is recorded in
 * MediaFileHelper's path list. A second recorded path whose file does not exist must be dropped
 * when the album loads. The test then taps the cell's picture, share and delete controls in turn.
 * It checks that the started intents carry the work's content URI and that a confirmed delete
 * removes the file, the record and the grid cell.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import jp.gartenia.android.photo_editor_pro.R;
import media.MediaFileHelper;
import utils.BitmapHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {
    @Before
    public void setUp() throws Exception {
        FileProviderRoots.forget();
    }


    @Test
    public void savedWorksShownMissingDroppedViewShareAndDeleteAfterConfirm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saved as the editor saves a work, so the album gets the entry the app records.
        File work = BitmapHelper.saveBitmap(app, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), "20260101_120000");
        // The saved work's recorded path is first in the list. It is compared again after the
        // album drops the missing entry.
        String saved = MediaFileHelper.getPaths(app).get(0);
        // gone.png sits in the same folder but is never written, so its recorded path has no file
        // behind it.
        String gone = new File(work.getParentFile(), "gone.png").getPath();
        MediaFileHelper.addPath(app, gone);

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        // Drains the main looper so the grid has loaded before its count and the recorded paths
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(Collections.singletonList(saved), MediaFileHelper.getPaths(app));
        assertEquals(View.GONE, album.findViewById(R.id.empty_view).getVisibility());
        // The grid's only child is the saved work's cell, so the picture, share and delete taps
        // below all act on it.
        View cell = grid.getChildAt(0);
        // The cell shows the saved work's picture.
        ImageView picture = cell.findViewById(R.id.image_view_album);
        // The picture may be set after layout, so the test waits until the cell's drawable is
        // present.
        EditorTestSupport.waitFor(() -> picture.getDrawable() != null);
        // The expected URI is the provider's content URI for the saved file. Both the view intent
        // and the share intent must carry this exact URI.
        Uri uri = Uri.parse("content://jp.gartenia.android.photo_editor_pro.provider/external_files/Pictures/PhotoEditorPro/20260101_120000.png");

        EditorTestSupport.click(picture);
        Intent view = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());
        assertEquals("image/*", view.getType());

        EditorTestSupport.click(cell.findViewById(R.id.btn_share));
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        EditorTestSupport.click(cell.findViewById(R.id.btn_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        EditorTestSupport.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The delete runs after the positive button. The looper is drained so the file, the path
        // list, the adapter and the empty view are all updated before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!work.exists());
        assertTrue(MediaFileHelper.getPaths(app).isEmpty());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, album.findViewById(R.id.empty_view).getVisibility());
    }
}
