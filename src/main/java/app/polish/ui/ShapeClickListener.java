/*
 * CollageAdapter attaches one of these listeners to each layout preview, carrying the adapter, the
 * layout shown and its position. When the adapter has an activity, a click builds a new
 * QueShotLayout with LayoutFactory.create from the clicked layout's getInfo() and passes it to
 * collageView.updateLayout. The position then becomes selectedIndex before adapter.notifyDataSetChanged().
 */
package app.polish.ui;

import android.view.View;

import app.collage.QueShotLayout;
import app.primary.PrimaryLayout;
import app.secondary.SecondaryLayout;
import app.util.LayoutFactory;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

/** Replaces the collage's layout with one built from the clicked shape. */
public final class ShapeClickListener implements View.OnClickListener {
    public final CollageAdapter adapter;
    public final QueShotLayout shape;
    public final int position;

    public ShapeClickListener(CollageAdapter adapter, QueShotLayout shape, int position) {
        this.adapter = adapter;
        this.shape = shape;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PolishCollageActivity activity = adapter.activity;
        // Without an activity the collage is left unchanged, but the selection below still moves
        // to this position.
        if (activity != null) {
            QueShotLayout shape = this.shape;
            if (shape instanceof PrimaryLayout) {
                int template = ((PrimaryLayout) shape).type;
            } else if (shape instanceof SecondaryLayout) {
                int template = ((SecondaryLayout) shape).type;
            }
            QueShotLayout layout = LayoutFactory.create(shape.getInfo());
            layout.setRadian(activity.gridView.getCollageRadian());
            layout.setPadding(activity.gridView.getCollagePadding());
            activity.gridView.updateLayout(layout);
        }
        // position is captured when CollageAdapter.onBindViewHolder builds the listener, so the bound position is
        // used rather than a value read at click time.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
