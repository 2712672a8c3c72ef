/*
 * Serves two callbacks from one object. f asks the owner's d to act on the target context with
 * padding plus one. c applies the system insets as padding to the target view and the navigation
 * view. home and target are cast differently in each method, so an instance fits only one use.
 */
package app.collage;

import K.n0;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class WindowInsetsPadder implements K.s_2, w1.b_2 {
  public final int padding;
  public final Object home;
  public final Object target;

  public WindowInsetsPadder(Object a, int i, Object b) {
    this.home = a;
    this.target = b;
    this.padding = i;
  }

  @Override
  public Object f() {
    // The stored int is passed plus one, so a padding of 4 gives 5.
    int initialLastEventId = this.padding + 1;
    ((u1.i_2) this.home).d.a((n1.j_2) this.target, initialLastEventId, false);
    return null;
  }

  /**
   * Pads the target view by the insets, adding the extra padding at the bottom,
   * and pads the home's navigation view vertically the same way.
   */
  @Override
  public n0 c(View v, n0 insets) {
    int extraBottom = this.padding;
    final int i = PolishHomeActivity.INITIAL_VALUE;
    final PolishHomeActivity home = (PolishHomeActivity) this.home;
    B.c system_bars = insets.a.f(135);
    ((View) this.target).setPadding(system_bars.a, system_bars.b, system_bars.c, system_bars.d + extraBottom);
    // The navigation view keeps zero side padding and is skipped when it is absent.
    if (home.navigationView != null) {
      home.navigationView.setPadding(0, system_bars.b, 0, system_bars.d + extraBottom);
    }
    // Returns n0.b rather than the incoming insets.
    return n0.b;
  }
}
