/*
 * Row holder for collage background colors. It shows one swatch, and on tap it makes its position
 * the adapter's selection and paints the collage canvas with that color.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class CollageColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CollageColorAdapter adapter;
    public final View colorView;
    public final View selectionView;

    public CollageColorHolder(CollageColorAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.colorView = view.findViewById(R.id.square_view);
        this.selectionView = view.findViewById(R.id.view_selected);
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_square_view);
        ((ImageView) view.findViewById(R.id.image_view_square)).setVisibility(View.GONE);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CollageColorAdapter adapter = this.adapter;
        int position = this.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The index is stored first, and the color is then read from colors at that same position,
        // so the list must still hold an entry there.
        adapter.selectedIndex = position;

        PolishCollageActivity activity = adapter.activity;
        CollageColorItem colorItem = (CollageColorItem) adapter.colors.get(position);
        activity.gridView.setBackgroundColor(colorItem.color);
        // Both canvas calls run on every tap, before adapter.notifyDataSetChanged(), so a color pick always sets the
        // resource mode to 0 as well.
        activity.gridView.setBackgroundResourceMode(0);

        adapter.notifyDataSetChanged();
    }
}
