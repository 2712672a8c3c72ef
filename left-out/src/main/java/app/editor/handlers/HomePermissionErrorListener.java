/*
 * Shows an "Error occurred!" toast when a Dexter permission request fails. Mode 0 uses the
 * application context, which is how the camera flow on API 29 to 32 uses it. Any other mode uses
 * the activity, as the single-photo flow does with mode 1.
 */
package app.editor.handlers;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.util.Objects;

import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class HomePermissionErrorListener implements PermissionRequestErrorListener {
    public final PolishHomeActivity homeActivity;
    public final int mode;

    public HomePermissionErrorListener(PolishHomeActivity homeActivity, int mode) {
        this.homeActivity = homeActivity;
        this.mode = mode;
    }

    @Override
    public final void onError(DexterError dexterError) {
        switch(this.mode) {
            case 0:
                PolishHomeActivity homeActivity = this.homeActivity;
                int requestCode = PolishHomeActivity.requestCode;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(homeActivity.getApplicationContext(), (CharSequence)"Error occurred! ", 0).show();
                break;
            default:
                homeActivity = this.homeActivity;
                requestCode = PolishHomeActivity.requestCode;
                Objects.requireNonNull(homeActivity);
                Toast.makeText(homeActivity, (CharSequence)"Error occurred! ", 0).show();
        }

    }
}
