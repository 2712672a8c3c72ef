/*
 * Keeps one PolishHomeActivity in a final field assigned once by the constructor. As the home
 * screen's in-app update listener, it shows the "update ready" snackbar once the download is done.
 */
package app.collage;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

/**
 * Holds a reference to the home activity.
 */
public final class HomeRef implements InstallStateUpdatedListener {
    public final PolishHomeActivity home;

    public HomeRef(PolishHomeActivity context) {
        this.home = context;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // DOWNLOADED (11): the update waits for completeUpdate, which the snackbar's button calls.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            home.showUpdateSnackbar();
        }
    }
}
