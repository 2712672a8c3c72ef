/*
 * Row holder for colour options in an OptionAdapter whose host is a BottomSheetFactory. A click
 * stores getAdapterPosition() as selectedIndex and writes the ColorOption's colour into the preview text and the
 * text state. It then turns the background on and replaces the preview background with a rounded
 * GradientDrawable built from that colour. Finally it calls adapter.notifyDataSetChanged().
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.dialog.BottomSheetFactory;
import util.DensityUtils;

public final class ColorPickHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final View swatch;
    public final ImageView check;
    public final OptionAdapter adapter;

    public ColorPickHolder(OptionAdapter adapter, View row) {
        super(row);
        this.adapter = adapter;
        this.swatch = row.findViewById(2131362806);
        this.check = (ImageView) row.findViewById(2131362972);
        ConstraintLayout container = (ConstraintLayout) row.findViewById(2131362054);
        row.setOnClickListener(this);
    }

    /** Applies the picked colour as the text background in the hosting editor. */
    @Override
    public void onClick(View v) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.selectedIndex = getAdapterPosition();
        BottomSheetFactory owner = (BottomSheetFactory) adapter.host;
        ColorOption option = (ColorOption) adapter.items.get(getAdapterPosition());
        owner.previewText.setBackgroundColor(option.color);
        owner.textState.backgroundColor = option.color;
        owner.backgroundControl.setEnabled(true);
        owner.textState.hasBackground = true;
        if (!owner.backgroundToggle.isChecked()) {
            owner.backgroundToggle.setChecked(true);
        }
        // The picked colour's own alpha is dropped: red, green and blue are kept and combined with
        // textState.backgroundAlpha. For example, 0xFF112233 with a backgroundAlpha of 128 gives
        // 0x80112233.
        int red = Color.red(owner.textState.backgroundColor);
        int green = Color.green(owner.textState.backgroundColor);
        int blue = Color.blue(owner.textState.backgroundColor);
        GradientDrawable rounded = new GradientDrawable();
        rounded.setColor(Color.argb(owner.textState.backgroundAlpha, red, green, blue));
        rounded.setCornerRadius(DensityUtils.dpToPx(owner.requireContext(), owner.textState.backgroundRadius));
        // This second setBackground replaces the plain colour set earlier, so the rounded drawable
        // is what remains on the preview.
        owner.previewText.setBackground(rounded);
        adapter.notifyDataSetChanged();
    }
}
