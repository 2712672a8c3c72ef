/*
 * Listener that the editor hangs on its slide animations: 0 for the slide-up of a tool row, 1 for
 * the slide-down of a panel. The views are shown or hidden before the animation starts, so the
 * listener has nothing left to do when the animation starts, repeats or ends.
 */
package editor;

import android.view.animation.Animation;

public final class SlideAnimationListener implements Animation.AnimationListener {
    /** 0 slide up, 1 slide down. */
    public final int direction;

    public SlideAnimationListener(int direction) {
        this.direction = direction;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
