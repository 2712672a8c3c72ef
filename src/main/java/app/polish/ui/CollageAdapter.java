/*
 * Lists collage layouts as previews. onCreateViewHolder builds a SquareHolder and finds its PolishSquareView. onBindViewHolder
 * configures that view with the QueShotLayout at the position, highlights the row whose position
 * equals selectedIndex, and fills the layout's areas from the shared bitmaps list. getItemCount() returns 0
 * while layouts is null. Each bind attaches a fresh ShapeClickListener, which updates
 * selectedIndex and the activity's collage.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.collage.QueShotLayout;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishSquareView;

public final class CollageAdapter
        extends RecyclerView.Adapter {

    public PolishCollageActivity activity;
    public ArrayList layouts;
    public ArrayList bitmaps;
    public int selectedIndex;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                2131558490,
                parent,
                false);

        SquareHolder holder = new SquareHolder(view);

        holder.squareView = (PolishSquareView) view.findViewById(
                2131362797);

        return holder;
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder,
            int position
    ) {
        SquareHolder holder = (SquareHolder) viewHolder;
        QueShotLayout shape =
                (QueShotLayout)
                        layouts.get(position);

        holder.squareView.setNeedDrawLine(true);
        holder.squareView.setNeedDrawOuterLine(true);
        holder.squareView.setTouchEnable(false);
        holder.squareView.setLineSize(6);

        holder.squareView.setQueShotLayout(shape);

        if (selectedIndex == position) {
            holder.squareView.setBackgroundColor(
                    Color.parseColor("#0078FF"));
        } else {
            // Unselected rows are reset to 0, a fully transparent colour, so a reused row does not
            // keep the highlight.
            holder.squareView.setBackgroundColor(
                    0);
        }

        // A new listener is set on holder.itemView on every bind, so it always carries the current shape
        // and position.
        holder.itemView.setOnClickListener(
                new ShapeClickListener(this, shape, position));

        // With no bitmaps, the preview shows only the layout lines.
        if (bitmaps == null) {
            return;
        }

        int bitmapSize = bitmaps.size();

        // Repeat the bitmaps when the layout has more areas than there are bitmaps.
        if (shape.getAreaCount() > bitmapSize) {

            // Example: 5 areas and 2 bitmaps add bitmaps 0, 1, 0, 1, 0.
            for (int i = 0; i < shape.getAreaCount(); i++) {

                holder.squareView.addPiece(
                        (Bitmap) bitmaps.get(i % bitmapSize));
            }

        } else {

            // Here there are at least as many bitmaps as areas, so every bitmap is added, even
            // beyond the area count, followed by postInvalidate.
            for (Object bitmapObjects : bitmaps) {
                holder.squareView.addPiece(
                        (Bitmap) bitmapObjects);
            }

            holder.squareView.postInvalidate();
        }
    }

    @Override
    public final int getItemCount() {
        return layouts == null
                ? 0
                : layouts.size();
    }
}
