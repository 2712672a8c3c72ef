/*
 * The splash screen's list of tint colours: one round swatch per colour of AssetCatalog's palette.
 * Tapping a swatch marks it (selectedPosition) and reports its ColorItem to the listener.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.asset.AssetCatalog;

public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {

    /** Told which colour was tapped. */
    public interface Listener {
        void onColorSelected(ColorItem item);
    }

    /** A tint colour of the list. */
    public static final class ColorItem {
        public final int color;
        public final boolean enabled;

        public ColorItem(int color, boolean enabled) {
            this.color = color;
            this.enabled = enabled;
        }
    }

    public final class SwatchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;

        public SwatchHolder(View view) {
            super(view);
            this.swatch = view;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // During a layout pass or removal the holder can have no adapter position. Returning
            // here keeps items.get from being handed -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The new mark is stored before the full rebind. That way every visible swatch
            // redraws: the old ring goes and the new one appears.
            selectedPosition = position;
            notifyDataSetChanged();
            // The listener is called with no null check, so the constructor needs a non-null one.
            listener.onColorSelected(items.get(position));
        }
    }

    public final Context context;
    public final Listener listener;
    public final List<ColorItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the first colour is ringed before any tap.
     */
    public int selectedPosition;

    public ColorAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        for (String color : AssetCatalog.getColors()) {
            // Color.parseColor throws on a string it cannot parse, so one bad palette entry stops
            // construction. Every item built here is enabled.
            items.add(new ColorItem(Color.parseColor(color), true));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts dp to pixels: at density 2.0 the swatch is 72 px square with an 8 px margin on
        // each side.
        int size = Math.round(36 * parent.getResources().getDisplayMetrics().density);
        int margin = Math.round(4 * parent.getResources().getDisplayMetrics().density);
        View view = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        return new SwatchHolder(view);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        // A fresh drawable on each bind keeps a recycled view from keeping the ring of a
        // previously marked position.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(items.get(position).color);
        // The marked colour gets a white ring.
        if (position == selectedPosition) {
            // The ring is 3 dp wide, for example 6 px at density 2.0.
            circle.setStroke(Math.round(3 * context.getResources().getDisplayMetrics().density), Color.WHITE);
        }
        holder.swatch.setBackground(circle);
    }
}
