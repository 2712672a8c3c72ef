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

public final class ScrollListener extends f0.I_2 {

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
    public void a(RecyclerView recyclerView, int newState) {
        switch (this.type) {
            case 0:
                if (newState != 0) {
                    return;
                }
                PhotoPickerFragment photoPickerFragment = (PhotoPickerFragment) this.target;
                Activity activityJ = photoPickerFragment.j();
                if (activityJ == null || (!activityJ.isDestroyed() && !activityJ.isFinishing())) {
                    photoPickerFragment.glideManager.q();
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override // f0.I_2
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        switch (this.type) {
            case 0:
                PhotoPickerFragment photoPickerFragment = (PhotoPickerFragment) this.target;
                // pause image loading while scrolling fast, resume otherwise
                if (Math.abs(dy) > photoPickerFragment.maxCount) {
                    // Example: a dy of -45 gives 45, which is above maxCount of 30, so p() runs; a
                    // dy of 12 falls through to the guarded q() call.
                    photoPickerFragment.glideManager.p();
                    break;
                } else {
                    Activity activityJ = photoPickerFragment.j();
                    if (activityJ == null || (!activityJ.isDestroyed() && !activityJ.isFinishing())) {
                        photoPickerFragment.glideManager.q();
                    }
                    break;
                }
            default:
                int iComputeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int iComputeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                f0.k_2 fastScroller = (f0.k_2) this.target;
                int iComputeVerticalScrollRange = fastScroller.s.computeVerticalScrollRange();
                int viewHeight = fastScroller.r;
                boolean needHorizontal = false;
                // Set true only when the content range exceeds r and r is at least a, so the
                // divisions below only run when the range is larger than the view size.
                fastScroller.t = iComputeVerticalScrollRange - viewHeight > 0 && viewHeight >= fastScroller.a;
                int iComputeHorizontalScrollRange = fastScroller.s.computeHorizontalScrollRange();
                int viewWidth = fastScroller.q;
                if (iComputeHorizontalScrollRange - viewWidth > 0 && viewWidth >= fastScroller.a) {
                    needHorizontal = true;
                }
                fastScroller.u = needHorizontal;
                boolean needVertical = fastScroller.t;
                if (needVertical || needHorizontal) {
                    if (needVertical) {
                        float height = viewHeight;
                        // Example with viewHeight 1000, range 4000 and offset 1000: l = (500 +
                        // 1000) × 1000 / 4000 = 375, and k = min(1000, 1000000 / 4000) = 250. The
                        // horizontal pair o and n follows the same formula.
                        fastScroller.l = (int) (((height / 2.0f) + iComputeVerticalScrollOffset) * height / iComputeVerticalScrollRange);
                        fastScroller.k = Math.min(viewHeight, (viewHeight * viewHeight) / iComputeVerticalScrollRange);
                    }
                    if (fastScroller.u) {
                        float width = viewWidth;
                        fastScroller.o = (int) (((width / 2.0f) + iComputeHorizontalScrollOffset) * width / iComputeHorizontalScrollRange);
                        fastScroller.n = Math.min(viewWidth, (viewWidth * viewWidth) / iComputeHorizontalScrollRange);
                    }
                    // f(1) is called only when v is 0 or 1; any other value of v is left as it is.
                    int state = fastScroller.v;
                    if (state == 0 || state == 1) {
                        fastScroller.f(1);
                        break;
                    }
                } else if (fastScroller.v != 0) {
                    // Reached when neither axis overflows; f(0) is skipped if v is already 0.
                    fastScroller.f(0);
                    break;
                }
                break;
        }
    }
}
