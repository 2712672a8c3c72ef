/*
 * Handles scroll callbacks from a RecyclerView in one of two ways, chosen by type. Type 0 treats
 * target as a PhotoPickerFragment and calls pauseRequests() or resumeRequests() on its Glide RequestManager, depending on
 * scroll speed and idle state. Any other type does nothing here; its FastScroller case is in
 * left-out/. PhotoPickerFragment registers a type
 * 0 instance in onCreateView.
 */
package app.editor.dialog;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Chooses the branch in both callbacks. Only 0 has its own case: in onScrollStateChanged every other value does
     * nothing, and in onScrolled every other value takes the default path.
     */
    public final int type;

    /**
     * Holds a PhotoPickerFragment for type 0; the branch casts without checking, so a mismatched
     * target throws ClassCastException.
     */
    public final Object target;

    public ScrollListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * For type 0, resumeRequests() runs only once newState is 0, and is skipped when the activity exists but is
     * destroyed or finishing; a null activity still gets resumeRequests().
     */
    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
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

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.type) {
            case 0:
                PhotoPickerFragment photoPickerFragment = (PhotoPickerFragment) this.target;
                // pause image loading while scrolling fast, resume otherwise
                if (Math.abs(dy) > photoPickerFragment.maxCount) {
                    // Example: a dy of -45 gives 45, which is above maxCount of 30, so pauseRequests() runs; a
                    // dy of 12 falls through to the guarded resumeRequests() call.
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
