/*
 * Posts a second task through the given Handler that scrolls the activity's scroll view fully
 * right. The scroll therefore runs on the Handler's thread, on a later pass of its queue, not
 * inside run itself.
 */
package app.editor.handlers;

import android.os.Handler;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;

public class ScrollToEndRunnable implements Runnable {
    public final GridPickerActivity activity;
    public final Handler handler;

    public ScrollToEndRunnable(GridPickerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }
}
