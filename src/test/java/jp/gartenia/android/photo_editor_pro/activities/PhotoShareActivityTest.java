/*
 * Covers the screen shown after saving. The test writes a 10 x 10 PNG into the app's external
 * Pictures directory and starts the activity with its path. It then polls until the preview has a
 * drawable. After that it checks that "share more" sends the file through a chooser as a
 * FileProvider content URI, that back finishes the screen, and, on a second instance, that home
 * starts the home screen with CLEAR_TOP and finishes. setUp clears FileProvider's cached roots
 * before each run.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.gartenia.android.photo_editor_pro.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoShareActivityTest {
    @Before
    public void setUp() throws Exception {
        // The cache is cleared so the content URI below is built from this run's external files
        // directory.
        FileProviderRoots.forget();
    }


    private static PhotoShareActivity start(File work) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoShareActivity.class).putExtra("path", work.getPath());
        return Robolectric.buildActivity(PhotoShareActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSavedWorkSharesItAndGoesBackOrHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File work = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "20260101_120000.png");
        try (FileOutputStream out = new FileOutputStream(work)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoShareActivity share = start(work);
        ImageView preview = share.findViewById(R.id.image_view_preview);
        // Up to 300 rounds, each advancing the main looper 20 ms and sleeping 5 ms of real time.
        // The sleep gives any work off the main thread time to set the preview.
        for (int i = 0; i < 300 && preview.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(preview.getDrawable() != null);

        EditorTestSupport.click(share.findViewById(R.id.linear_layout_share_more));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share URI is the provider authority, then the external_files root name, then the
        // file's path under that root.
        assertEquals(Uri.parse("content://jp.gartenia.android.photo_editor_pro.provider/external_files/Pictures/20260101_120000.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        EditorTestSupport.click(share.findViewById(R.id.image_view_back));
        assertTrue(share.isFinishing());

        // The first instance finished on back, so home is tested on a fresh one.
        share = start(work);
        EditorTestSupport.click(share.findViewById(R.id.image_view_home));
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(PolishHomeActivity.class.getName(), home.getComponent().getClassName());
        // Masking with CLEAR_TOP checks that this flag is set whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(share.isFinishing());
    }
}
