/*
 * A runnable whose meaning depends on kind. Kinds 0 and 1 show or hide the progress bar of a
 * SegmentTask or a CropSegmentTask. (The library kind merged into this class is in left-out/.)
 */
package app.photo.task;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean visible;

    public VisibilityRunnable(Object target, boolean visible, int kind) {
        this.kind = kind;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (visible)
                    ((SegmentTask) target).progressBar.setVisibility(View.VISIBLE);
                else
                    ((SegmentTask) target).progressBar.setVisibility(View.GONE);
                break;
            case 1:
                if (visible)
                    ((CropSegmentTask) target).progressBar.setVisibility(View.VISIBLE);
                else
                    ((CropSegmentTask) target).progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
