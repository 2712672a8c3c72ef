package jp.gartenia.android.photo_editor_pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.io.File;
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

/** The collage screen's jobs, each started from the collage screen as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolishCollageActivityTest {
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.BLACK, Color.GRAY, Color.WHITE};

    private final Context app = RuntimeEnvironment.getApplication();

    /** Android creates the manifest's providers when the app starts; Robolectric leaves it to the test. */
    @Before
    public void createPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
    }

    /** Writes count solid photos (photo i in COLORS[i]) and opens the collage with their paths. */
    private PolishCollageActivity start(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bitmap photo = Bitmap.createBitmap(60 + 20 * i, 80, Bitmap.Config.ARGB_8888);
            photo.eraseColor(COLORS[i]);
            File file = new File(app.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(app, PolishCollageActivity.class).putStringArrayListExtra("KEY_DATA_RESULT", paths);
        PolishCollageActivity collage = Robolectric.buildActivity(PolishCollageActivity.class, intent).setup().get();
        waitFor(() -> collage.gridView.getQueShotGrids().size() == count);
        return collage;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The colour drawn at the middle of cell i. */
    private static int colorOfCell(PolishCollageActivity collage, int i) {
        Bitmap shot = Bitmap.createBitmap(collage.gridView.getWidth(), collage.gridView.getHeight(), Bitmap.Config.ARGB_8888);
        collage.gridView.draw(new android.graphics.Canvas(shot));
        QueShotGrid grid = collage.gridView.getQueShotGrids().get(i);
        return shot.getPixel((int) grid.area.centerX(), (int) grid.area.centerY());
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
            assertEquals(pixel(grid), colorOfCell(collage, i));
            shown.add(pixel(grid));
        }
        assertTrue(shown.containsAll(Arrays.asList(COLORS[0], COLORS[1], COLORS[2])));
    }

    private static int pixel(QueShotGrid grid) {
        return ((BitmapDrawable) grid.drawable).getBitmap().getPixel(0, 0);
    }
}
