/*
 * CollageAdapter.onCreateViewHolder fills squareView right after construction; until then it is null.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.polish.PolishSquareView;

/** Holds the {@link PolishSquareView} that previews one collage layout. */
public final class SquareHolder extends RecyclerView.ViewHolder {
    public PolishSquareView squareView;

    public SquareHolder(View view) {
        super(view);
    }
}
