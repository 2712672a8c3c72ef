/*
 * Callback object of several screens, the kind given at construction choosing its role.
 * Kind 5: the home screen's camera result (saveFileLauncher). When the camera app reports
 * RESULT_OK, the photo that the home screen's AppHelper had the camera write is opened in the
 * editor (extra SELECTED_PHOTOS = its path), and a DeferredTask(2) posted to the main looper lets
 * AppHelper.refresh hand the file to the media scanner. Any other result does nothing.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.feedback.DeferredTask;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class ActivityCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    /**
     * The screen this callback works for (kind 5: the PolishHomeActivity); DeferredTask kind 2
     * reads it.
     */
    public final Object activity;

    public ActivityCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 5 -> {
                PolishHomeActivity home = (PolishHomeActivity) this.activity;
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                String path = home.appHelper.getCurrentPhotoPath();
                new Handler(Looper.getMainLooper()).post(new DeferredTask(2, this));
                try {
                    Intent intent = new Intent(home, PolishEditorActivity.class);
                    intent.putExtra("SELECTED_PHOTOS", path);
                    home.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            default -> {
            }
        }
    }
}
