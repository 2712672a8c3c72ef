/*
 * Shows one color swatch, whose check mark is drawn by ColorSwatchAdapter. A tap records this row's
 * index as the adapter's selection, sends that ColorValue to the host and then calls the adapter's
 * notifyDataSetChanged().
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.gartenia.android.photo_editor_pro.R;

/** Holder for one color swatch. A tap selects the color and passes it to the {@link ColorChangedListener}. */
public final class ColorSwatchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** The adapter. */
    public final ColorSwatchAdapter owner;

    /** The swatch. */
    public final View colorView;

    /** The check. */
    public final ImageView checkIcon;

    /** @param owner the adapter @param view the row view */
    public ColorSwatchHolder(ColorSwatchAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.colorView = view.findViewById(R.id.color_selector);
        this.checkIcon = (ImageView) view.findViewById(R.id.icon_check);
        ConstraintLayout colorItem = view.findViewById(R.id.color_item);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ColorSwatchAdapter owner = this.owner;
        // The selection is stored before the host is told, so reading the adapter during
        // onColorPicked already sees the new index. The cast cannot fail, because ColorSwatchAdapter
        // only accepts a ColorChangedListener.
        owner.selected = position;
        ((ColorChangedListener) owner.host).onColorPicked(owner.colors.get(position));
        owner.notifyDataSetChanged();
    }

}
