/*
 * Background step of the sister-apps screen: run on its own thread, then hands the given Runnable
 * (the screen's TaskRunnable kind 8, which reloads the list with AppUtils.loadSisterApps and shows
 * it) to the main thread, since that Runnable touches views.
 * The address the list was refreshed from is not in the recovered code, so no download happens
 * here: the reload reads files/sister_apps_android.json, else the bundled asset.
 */
package app.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class SisterAppsRefresh implements Runnable {
    public final Context context;
    public final Runnable onDone;

    public SisterAppsRefresh(Context context, Runnable onDone) {
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(onDone);
    }
}
