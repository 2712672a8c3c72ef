/*
 * Returns from the share screen to the home screen: a click starts PolishHomeActivity with a flag
 * set, then finishes the share activity.
 */
package app.collage;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PhotoShareActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class HomeNavListener implements View.OnClickListener {

    public final PhotoShareActivity mActivity;

    public HomeNavListener(PhotoShareActivity photoShareActivity) {
        this.mActivity = photoShareActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoShareActivity activity = this.mActivity;
        Intent intent = new Intent(activity, PolishHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // finish() follows startActivity so that the share screen is not left behind the home
        // screen.
        activity.finish();
    }
}
