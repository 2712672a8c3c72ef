package jp.gartenia.android.photo_editor_pro.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers the Robolectric screen tests share: waiting on the main looper, opening a photo in the editor, tapping the views the screen shows. */
public final class EditorTestSupport {
    private EditorTestSupport() {
    }

    /** Idles the main looper until done (at most 10 s, letting background threads run), then 500 ms more; fails if not done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 100, 100, 20, 500);
    }

    /** Up to tries times: idles the main looper stepMs and sleeps sleepMs, until done; then idles settleMs (if any); fails if not done. */
    public static void waitFor(BooleanSupplier done, int tries, int stepMs, int sleepMs, int settleMs) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(sleepMs);
        }
        if (settleMs > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(settleMs));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Writes photo as a PNG, starts the editor with it picked and waits for the canvas bitmap (and, if laidOut, the canvas's layout). */
    public static PolishEditorActivity openPhoto(Bitmap photo, boolean laidOut) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolishEditorActivity.class)
                .putExtra("SELECTED_PHOTOS", file.getAbsolutePath());
        PolishEditorActivity editor = Robolectric.buildActivity(PolishEditorActivity.class, intent).setup().get();
        waitFor(() -> editor.polishView.getCurrentBitmap() != null && (!laidOut || editor.polishView.getWidth() > 0));
        return editor;
    }

    /** Clicks a view as a user does: it must be shown and laid out with a size by the screen itself. Then idles the main looper. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a list that the screen shows to position and clicks that row (see click). */
    public static void tapShown(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("list not shown: " + list, list.isShown() && list.getWidth() > 0 && list.getHeight() > 0);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " not laid out", row != null);
        click(row.itemView);
    }

    /** Asserts that a label the screen shows reads whole: on one line, not ellipsized, its bottom inside the view that holds it. */
    public static void assertReadsWhole(TextView label, View holder) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        int[] box = new int[2];
        label.getLocationInWindow(at);
        holder.getLocationInWindow(box);
        String text = label.getText().toString();
        assertTrue(text, label.isShown() && label.getLayout().getLineCount() == 1 && label.getLayout().getEllipsisCount(0) == 0);
        assertTrue(text + " cut off", at[1] + label.getHeight() <= box[1] + holder.getHeight());
    }
}
