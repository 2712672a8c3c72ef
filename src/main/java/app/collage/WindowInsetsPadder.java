/*
 * Home screen insets listener: onApplyWindowInsets applies the system insets as padding to the
 * target view and the navigation view.
 */
package app.collage;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class WindowInsetsPadder implements OnApplyWindowInsetsListener {
  public final int padding;
  public final Object home;
  public final Object target;

  public WindowInsetsPadder(Object a, int i, Object b) {
    this.home = a;
    this.target = b;
    this.padding = i;
  }

  /**
   * Pads the target view by the insets, adding the extra padding at the bottom,
   * and pads the home's navigation view vertically the same way.
   */
  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    int extraBottom = this.padding;
    final int i = PolishHomeActivity.INITIAL_VALUE;
    final PolishHomeActivity home = (PolishHomeActivity) this.home;
    Insets system_bars = insets.getInsets(135);
    ((View) this.target).setPadding(system_bars.left, system_bars.top, system_bars.right, system_bars.bottom + extraBottom);
    // The navigation view keeps zero side padding and is skipped when it is absent.
    if (home.navigationView != null) {
      home.navigationView.setPadding(0, system_bars.top, 0, system_bars.bottom + extraBottom);
    }
    // Returns CONSUMED rather than the incoming insets.
    return WindowInsetsCompat.CONSUMED;
  }
}
