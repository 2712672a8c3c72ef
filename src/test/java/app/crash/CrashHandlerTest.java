/*
 * Checks the crash path from start to finish. Building the splash screen installs the default
 * uncaught-exception handler. On a crash, that handler schedules an alarm and then ends the
 * process. A security manager turns that exit into a SecurityException so the test survives it.
 * The alarm's pending intent is then replayed into the home screen, which must carry the crash
 * flag and show its pick button.
 */
package app.crash;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.Bitmap;

import java.security.Permission;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;
import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import util.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashInTheSplashScreenRestartsTheAppAtHome() {
        BitmapHolder.bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Robolectric.buildActivity(SplashLayout.class).setup();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        SecurityManager previous = System.getSecurityManager();
        // The handler ends the process after setting the alarm; here that exit is refused instead.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().startsWith("exitVM")) throw new SecurityException(permission.getName());
            }
        });
        try {
            // If the handler returns normally, fail throws an AssertionError. The
            // SecurityException catch below does not swallow that error, so only a refused exit
            // lets the test pass.
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
            fail("the handler should end the process");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
            // Clearing the default handler keeps the installed one from catching exceptions thrown
            // by later tests in the same process.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // The next scheduled alarm is the one the handler just set. Its operation is the restart
        // PendingIntent, whose saved intent is replayed below.
        ShadowPendingIntent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation);
        assertTrue(restart.isImmutable());
        Intent intent = restart.getSavedIntent();
        PolishHomeActivity home = Robolectric.buildActivity(PolishHomeActivity.class, intent).setup().get();
        assertTrue(home.getIntent().getBooleanExtra("crash", false));
        assertTrue(home.findViewById(R.id.button_pick_screen_image).isShown());
    }
}
