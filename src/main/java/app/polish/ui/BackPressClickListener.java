/*
 * Triggers the activity's back handling on tap, but only when the stored context is an Activity
 * that is not already finishing. With any other context, the tap does nothing.
 */
package app.polish.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final Context context;

    public BackPressClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Context context = this.context;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.onBackPressed();
            }
        }
    }
}
