/*
 * Home screen in-app review callback: once the review request completes successfully, it
 * launches the review flow with the returned ReviewInfo and lets HomeCallbacks (mode 8) record
 * that the review was shown.
 */
package app.collage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class EventDbOperation implements OnCompleteListener {
    /**
     * Callback kind; the home screen passes 0 for the review callback.
     */
    public final int kind;
    public final Object owner;
    public final Object data;

    public EventDbOperation(Object a, int i, Object b) {
        this.kind = i;
        this.owner = a;
        this.data = b;
    }

    @Override
    public void onComplete(Task task) {
        HomeCallbacks reviewListener;
        final ReviewManager reviewManager = (ReviewManager) data;
        final int i = PolishHomeActivity.INITIAL_VALUE;
        final PolishHomeActivity home = (PolishHomeActivity) owner;
        try {
            // launchReviewFlow is called only when the task is successful, and a HomeCallbacks
            // with mode 8 is attached to what it returns; any exception is dropped.
            if (task.isSuccessful()) {
                reviewListener = new HomeCallbacks(home, 8);
                reviewManager.launchReviewFlow(home, (ReviewInfo) task.getResult())
                        .addOnCompleteListener(reviewListener);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
