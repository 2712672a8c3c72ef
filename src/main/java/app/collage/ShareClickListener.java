/*
 * Forwards clicks on its view to PhotoShareActivity.onClick, so the activity's own click handling
 * decides what the view does.
 */
package app.collage;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PhotoShareActivity;

public final class ShareClickListener implements View.OnClickListener {

    public final PhotoShareActivity mActivity;

    public ShareClickListener(PhotoShareActivity photoShareActivity) {
        this.mActivity = photoShareActivity;
    }

    @Override
    public final void onClick(View view) {
        this.mActivity.onClick(view);
    }
}
