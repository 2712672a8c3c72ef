/*
 * Handles scroll callbacks from a RecyclerView in one of two ways, chosen by type. Type 0 treats
 * target as a PhotoPickerFragment and calls p() or q() on its Glide RequestManager, depending on
 * scroll speed and idle state. Any other type treats target as an f0.k_2 and recomputes vertical
 * and horizontal geometry from the list's offsets and ranges. PhotoPickerFragment registers a type
 * 0 instance in u.
 */
package app.editor.dialog;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Chooses the branch in both callbacks. Only 0 has its own case: in a every other value does
     * nothing, and in b every other value takes the default path.
     */
    public final int type;

    /**
     * Holds a PhotoPickerFragment for type 0 and an f0.k_2 otherwise; each branch casts without
     * checking, so a mismatched type and target throws ClassCastException.
     */
    public final Object target;

    public ScrollListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * For type 0, q() runs only once newState is 0, and is skipped when the activity exists but is
     * destroyed or finishing; a null activity still gets q().
     */
    @Override // f0.I_2
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.type) {
            case 0:
                if (newState != 0) {
                    return;
                }
                PhotoPickerFragment photoPickerFragment = (PhotoPickerFragment) this.target;
                Activity activityJ = photoPickerFragment.getActivity();
                if (activityJ == null || (!activityJ.isDestroyed() && !activityJ.isFinishing())) {
                    photoPickerFragment.glideManager.resumeRequests();
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override // f0.I_2
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.type) {
            case 0:
                PhotoPickerFragment photoPickerFragment = (PhotoPickerFragment) this.target;
                // pause image loading while scrolling fast, resume otherwise
                if (Math.abs(dy) > photoPickerFragment.maxCount) {
                    // Example: a dy of -45 gives 45, which is above maxCount of 30, so p() runs; a
                    // dy of 12 falls through to the guarded q() call.
                    photoPickerFragment.glideManager.pauseRequests();
                    break;
                } else {
                    Activity activityJ = photoPickerFragment.getActivity();
                    if (activityJ == null || (!activityJ.isDestroyed() && !activityJ.isFinishing())) {
                        photoPickerFragment.glideManager.resumeRequests();
                    }
                    break;
                }
            default:
                break;
        }
    }
}
