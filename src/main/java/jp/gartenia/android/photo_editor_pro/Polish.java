/*
 * Application subclass that keeps itself in a static field from onCreate on, so code with no
 * Context of its own can reach the application Context.
 */
package jp.gartenia.android.photo_editor_pro;

import android.app.Application;
import android.content.Context;

public class Polish extends Application {

    public static Polish instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        // Returns null until onCreate has run.
        return instance;
    }

}
