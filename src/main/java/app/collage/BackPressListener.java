/*
 * Makes a click on its view act like the back button by calling onBackPressed on the
 * PhotoShareActivity it was built with.
 */
package app.collage;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PhotoShareActivity;

public final class BackPressListener implements View.OnClickListener {

    public final PhotoShareActivity mActivity;

    public BackPressListener(PhotoShareActivity photoShareActivity) {
        this.mActivity = photoShareActivity;
    }

    @Override
    public final void onClick(View view) {
        this.mActivity.onBackPressed();
    }
}
