/*
 * Updates the wing screen's image view through a TaskDispatcher whose target must be a WingLayout.
 * Mode 0 shows the no-sticker message and clears the image. Any other mode shows the current
 * bitmap, and first shows the same message when the Palette.Builder built from that bitmap yields a null
 * getDominantSwatch() from generate().
 */
package app.editor.listeners;

import android.content.Context;
import android.widget.Toast;

import app.dispatch.TaskDispatcher;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.WingLayout;

public final class WingImageRunnable implements Runnable {

    public final TaskDispatcher holder;
    public final int mode;

    public WingImageRunnable(TaskDispatcher holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Context context = (WingLayout) holder.target;
                Toast.makeText(context, context.getString(R.string.msg_add_sticker_no), Toast.LENGTH_SHORT).show();
                ((WingLayout) holder.target).imageView.setImageDrawable(null);
                return;
            }
            default: {
                androidx.palette.graphics.Palette.Builder paletteBuilder = new androidx.palette.graphics.Palette.Builder(((WingLayout) holder.target).currentBitmap);
                if (paletteBuilder.generate().getDominantSwatch() == null) {
                    Context context = (WingLayout) holder.target;
                    Toast.makeText(context, context.getString(R.string.msg_add_sticker_no), Toast.LENGTH_SHORT).show();
                }
                ((WingLayout) holder.target).imageView.setImageBitmap(((WingLayout) holder.target).currentBitmap);
                return;
            }
        }
    }
}
