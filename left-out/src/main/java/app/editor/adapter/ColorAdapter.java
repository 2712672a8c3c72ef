/*
 * Shows the shared colour palette as a grid of swatches and applies a tapped colour to the collage
 * background. The constructor turns each palette string into a ColorItem. onBindViewHolder paints
 * each swatch and shows the selection marker only for selectedPosition. The holder's click handler
 * updates selectedPosition, pushes a colour item to the activity's collageView with background
 * mode 0, then calls the adapter's a.b().
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StickerUtils;

import java.util.ArrayList;
import java.util.List;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public class ColorAdapter extends RecyclerView.Adapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positioan) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        ColorItem item = colors.get(positioan);
        // isColor decides how color is read: as an ARGB value when true, as a drawable resource id
        // when false.
        if (item.isColor) {
            colorViewHolder.squareView.setBackgroundColor(item.color);
        }else {
            colorViewHolder.squareView.setBackgroundResource(item.color);
        }
        if (selectedPosition == positioan) {
            colorViewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            colorViewHolder.selectedView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Has no methods; onClick casts the stored callback to PolishCollageActivity, so the object
     * passed to the constructor must be one or the cast throws ClassCastException.
     */
    public interface ColorCallback {

    }

    public static class ColorItem {
        public int color;
        public boolean isColor;

        /**
         * name is accepted but not stored.
         */
        public ColorItem(int color, String name, boolean isColor) {
            this.color = color;
            this.isColor = isColor;
        }
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View squareView, selectedView;

        public ColorViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectedView = view.findViewById(R.id.view_selected);
            ConstraintLayout constraintLayout = view.findViewById(R.id.constraint_layout_wrapper_square_view);
            ImageView imageView = view.findViewById(R.id.image_view_square);
            imageView.setVisibility(View.GONE);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedPosition = e();
            ColorItem item = colors.get(selectedPosition);
            PolishCollageActivity activity = (PolishCollageActivity) callback;
            // An item with isColor false leaves the collage background unchanged; only
            // selectedPosition moves.
            if (item.isColor) {
                activity.collageView.setBackgroundColor(item.color);
                activity.collageView.setBackgroundResourceMode(0);
            }
            ColorAdapter.this.a.b();
        }
    }

    public List<ColorItem> colors = new ArrayList();
    public ColorCallback callback;
    /**
     * Starts at 0 by Java default, so the first swatch is shown selected before any tap.
     */
    public int selectedPosition;

    public ColorAdapter(Context context, ColorCallback callback) {
        this.callback = callback;
        List<String> palette = StickerUtils.getColorPalette();
        // the last two palette entries are left out
        for (int i = 0; i < palette.size() - 2; i++) {
            colors.add(new ColorItem(Color.parseColor(palette.get(i)), "", true));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(android.support.v4.media.a_2.l(parent, R.layout.item_background, parent, false));
    }
}
