package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.squareup.picasso.PicassoProvider;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.AlbumActivity;
import jp.gartenia.android.photo_editor_pro.activities.PhotoShareActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import media.MediaFileHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File photo(String name) throws Exception {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void collageSaveWritesATimeNamedPngInThePicturesFolderThatTheAlbumShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(app, PolishCollageActivity.class).putStringArrayListExtra("KEY_DATA_RESULT",
                new ArrayList<>(Arrays.asList(photo("a.jpg").getPath(), photo("b.jpg").getPath())));
        PolishCollageActivity collage = Robolectric.buildActivity(PolishCollageActivity.class, intent).setup().get();
        Intent share = null;
        for (int i = 0; i < 300 && collage.gridView.getQueShotGrids().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }

        collage.findViewById(R.id.text_view_save).performClick();
        for (int i = 0; i < 300 && share == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
            share = shadowOf(collage).getNextStartedActivity();
        }

        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        assertEquals(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), BitmapHelper.FOLDER), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved)) {
            BitmapFactory.decodeStream(in, null, size);
        }
        assertEquals("image/png", size.outMimeType);
        assertEquals(collage.gridView.getWidth(), size.outWidth);
        assertEquals(Collections.singletonList(saved.getPath()), MediaFileHelper.getPaths(app));

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
