/*
 * Serves two roles for the home screen. As an ActivityResultCallback, it turns a successful image
 * pick into a list of file paths and opens the collage screen when 2 to 9 images were chosen,
 * showing a toast otherwise. As a Dexter error listener, it shows a short error toast, and mode
 * picks the context used for it.
 */
package app.editor.handlers;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.util.ArrayList;
import java.util.Objects;

import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class HomeActivityResultListener implements ActivityResultCallback, PermissionRequestErrorListener {
    /**
     * Only onError reads this: 1 uses the application context for the toast, and any other value
     * uses the activity.
     */
    public final int mode;
    public final PolishHomeActivity homeActivity;

    public HomeActivityResultListener(PolishHomeActivity activity, int mode) {
        this.mode = mode;
        this.homeActivity = activity;
    }

    @Override
    public void onActivityResult(Object result) {

        PolishHomeActivity homeActivity = this.homeActivity;
        ActivityResult activityResult = (ActivityResult)result;
        int requestCode = PolishHomeActivity.requestCode;
        Objects.requireNonNull(homeActivity);
        // -1 is Activity.RESULT_OK; cancelled picks, and results with no data intent, end
        // silently.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            int count;

            ArrayList<String> resultImagePaths = new ArrayList<>();
            if (intent != null) {
                int i;
                // Multi-select pickers put the images in ClipData, so ClipData is checked before
                // the single data URI.
                if (intent.getClipData() != null) {
                    ClipData mClipData = intent.getClipData();
                    count = mClipData.getItemCount();
                    i = 0;

                    while(i < count) {
                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        // Each content URI is converted with getPathFromUri, because the collage
                        // screen receives file paths.
                        resultImagePaths.add(homeActivity.getPathFromUri(uri));
                        ++i;
                    }
                } else if (intent.getData() != null) {
                    // A single image gives count 1, which is outside the allowed range, so it
                    // always ends with the toast.
                    count = 1;
                    resultImagePaths.add(homeActivity.getPathFromUri(intent.getData()));
                } else {
                    // With neither ClipData nor a data URI, count is 0 and the toast is shown.
                    count = 0;
                }

                // Example: 1 image shows the toast, 5 images open the collage, and 12 images show
                // the toast.
                if (count >= 2 && count <= 9) {
                    Intent collageIntent = new Intent(homeActivity, PolishCollageActivity.class);
                    collageIntent.putStringArrayListExtra("KEY_DATA_RESULT", resultImagePaths);
                    homeActivity.startActivity(collageIntent);
                } else {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(homeActivity.getApplicationContext(), (CharSequence)"Select 2-9 images.", 1).show();
                }
            }
        }
    }

    @Override
    public void onError(DexterError dexterError) {
        PolishHomeActivity activity;
        switch(this.mode) {
            case 1:
                activity = this.homeActivity;
                int requestCode = PolishHomeActivity.requestCode;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity.getApplicationContext(), (CharSequence)"Error occurred! ", 0).show();
                return;
            default:
                activity = this.homeActivity;
                requestCode = PolishHomeActivity.requestCode;
                Objects.requireNonNull(activity);
                Toast.makeText(activity, (CharSequence)"Error occurred! ", 0).show();
        }
    }
}
