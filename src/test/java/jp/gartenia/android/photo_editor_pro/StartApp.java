/*
 * Launches one activity under Robolectric with native graphics. The activity comes from a system
 * property or from the manifest's launch intent, and string extras come from a second property.
 * The main looper is then advanced, the decor view is rendered to a PNG, and an indented tree of
 * every view is written. Each run overwrites both files in target/start.
 */
package jp.gartenia.android.photo_editor_pro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;

/**
 * The README's start command, not a test of its own (Surefire picks it up only by name):
 * starts the manifest's MAIN/LAUNCHER activity, or -Dactivity=<class>, with the string extras of
 * -Dextras=KEY=VALUE;KEY=VALUE, lets the main looper settle (5 s of its clock) and writes target/start/screen.png and
 * target/start/views.txt (class, id name, text, visibility of every view).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.PlatformMediaImages.class)
public class StartApp {

    /** Robolectric's MediaStore.Images.Media.getBitmap hands back a blank 100x100; this keeps Android's own decode. */
    @Implements(MediaStore.Images.Media.class)
    public static class PlatformMediaImages {
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) fail("the manifest has no MAIN/LAUNCHER activity");
            name = intent.getComponent().getClassName();
        } else {
            // A leading dot is taken relative to the app's package name. For example,
            // -Dactivity=.activities.AlbumActivity becomes that package name followed by
            // .activities.AlbumActivity.
            if (name.startsWith(".")) name = app.getPackageName() + name;
            intent = new Intent().setClassName(app, name);
        }
        // With no property, split gives one empty string; it has no '=' and is skipped.
        // "crash=true;x;=y" yields only crash = "true", because x has no '=' and =y has an empty
        // key. A value may itself contain '=', since only the first one splits.
        for (String pair : System.getProperty("extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        Class<? extends Activity> type;
        try {
            // The cast is unchecked. A class that is not an Activity passes here and fails only
            // when it is built.
            type = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            fail(name + " is not in the build yet (see the pending list in pom.xml)");
            // fail always throws, but the compiler cannot know that, so this return keeps type
            // definitely assigned.
            return;
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Fifty rounds of 100 ms advance the looper's clock by 5 s. The 20 ms real sleep between
        // rounds gives other threads time to post their results before the next round.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/start");
        dir.mkdirs();
        // Bitmap.createBitmap rejects a zero width or height. The max(1, …) guard makes a decor
        // view that was never laid out still yield a 1 x 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "views.txt"), "UTF-8")) {
            dump(root, "", out);
        }
        System.out.println("started " + name + "; wrote " + dir.getAbsolutePath() + "/screen.png and views.txt");
    }

    private static void dump(View view, String indent, PrintWriter out) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " @" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        out.println(indent + view.getClass().getName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }
}
