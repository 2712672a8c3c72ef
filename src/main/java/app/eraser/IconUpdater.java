/*
 * Posted to the UI thread by the sticker eraser's history listener (DelegatingHandler): shows the
 * given drawable on an undo or redo icon and enables the icon only while there is something to
 * undo or redo, dimmed while it is disabled.
 */
package app.eraser;

import android.widget.ImageView;

public final class IconUpdater implements Runnable {
    public final ImageView icon;
    public final int drawableRes;
    public final boolean enabled;

    public IconUpdater(ImageView icon, int drawableRes, boolean enabled) {
        this.icon = icon;
        this.drawableRes = drawableRes;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        icon.setImageResource(drawableRes);
        icon.setEnabled(enabled);
        icon.setImageAlpha(enabled ? 255 : 80);
    }
}
