package utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.AlbumActivity;
import media.MediaFileHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapHelperTest {

    @Test
    public void aSavedWorkIsAPngInThePicturesFolderThatTheAlbumShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The name the editor and the collage give a work.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File saved = BitmapHelper.saveBitmap(app, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), name);

        assertEquals(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PhotoEditorPro/" + name + ".png"), saved);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved)) {
            BitmapFactory.decodeStream(in, null, size);
        }
        assertEquals("image/png", size.outMimeType);
        assertEquals(30, size.outWidth);
        assertEquals(Collections.singletonList(saved.getPath()), MediaFileHelper.getPaths(app));

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
