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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;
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

    private final Context app = RuntimeEnvironment.getApplication();

    /** Writes a JPEG, left half red and right half blue, with the given EXIF orientation. */
    private File photo(int width, int height, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    private PolishEditorActivity start(File photo) {
        Intent intent = new Intent(app, PolishEditorActivity.class).putExtra("SELECTED_PHOTOS", photo.getAbsolutePath());
        PolishEditorActivity editor = Robolectric.buildActivity(PolishEditorActivity.class, intent).setup().get();
        waitFor(() -> editor.polishView.getVisibility() == View.VISIBLE && editor.progressOverlay.getVisibility() == View.GONE);
        return editor;
    }

    private PolishEditorActivity start() throws Exception {
        return start(photo(160, 120, ExifInterface.ORIENTATION_NORMAL));
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int pixelOnScreen(PolishEditorActivity editor, float fx, float fy) {
        View root = editor.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        editor.polishView.getLocationInWindow(at);
        return shot.getPixel(at[0] + (int) (fx * editor.polishView.getWidth()), at[1] + (int) (fy * editor.polishView.getHeight()));
    }

    private static void press(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
    }

    @Test
    public void openShowsThePhotoFittedAndTurnedByItsExif() throws Exception {
        // 160x120 stored, EXIF "rotate 90": the canvas holds it upright, 120x160.
        PolishEditorActivity editor = start(photo(160, 120, ExifInterface.ORIENTATION_ROTATE_90));
        Bitmap shown = editor.polishView.getCurrentBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(160, shown.getHeight());
        PolishView canvas = editor.polishView;
        assertEquals(120f / 160f, (float) canvas.getWidth() / canvas.getHeight(), 0.02f);
        // Turned clockwise, the red left half is on top and the blue right half below.
        assertTrue(Color.red(pixelOnScreen(editor, 0.5f, 0.2f)) > 200);
        assertTrue(Color.blue(pixelOnScreen(editor, 0.5f, 0.8f)) > 200);
    }
}
