/*
 * Schedules PolishHomeActivity to reopen with the boolean extra "crash" set to true whenever an
 * uncaught exception reaches this handler, then ends the process with exit status 2, so the app
 * restarts into its home screen.
 */
package app.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import jp.gartenia.android.photo_editor_pro.Polish;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Intent intent = new Intent(context, PolishHomeActivity.class);
        intent.putExtra("crash", true);
        intent.addFlags(335577088);

        // FLAG_IMMUTABLE (API 23+, so every supported level) is required from API 31 on.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                Polish.getAppContext(), 0, intent, 1073741824 | PendingIntent.FLAG_IMMUTABLE);

        // The alarm is set through Polish's application context, which only exists once
        // Polish.onCreate has run. The alarm is set for about 10 ms ahead so it fires after this
        // process is gone.
        AlarmManager alarmManager = (AlarmManager) Polish.getAppContext()
                .getSystemService(Context.ALARM_SERVICE);
        long delay = System.currentTimeMillis() + 10;
        alarmManager.set(AlarmManager.RTC, delay, pendingIntent);

        // This must come after alarmManager.set, because the pending intent is the only thing that
        // brings the app back.
        System.exit(2);
    }
}
