/*
 * Lists background choices for the collage and applies the tapped one to the activity's
 * collageView. The choices are either the 64 bundled gradient drawables or a caller-supplied list
 * of Drawables. Each GradientItem carries an ARGB colour or a drawable resource id in colorValue,
 * depending on isColor, or else a Drawable. onBindViewHolder and the holder's click handler pick
 * the same three-way branch from isColor and drawable. A click records selectedPosition, then
 * either sets the collage background or starts a CollageBackgroundTask, and finally calls the
 * adapter's a.b().
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.handlers.CollageBackgroundTask;

import java.util.ArrayList;
import java.util.List;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public class GradientAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradientViewHolder gradientViewHolder = (GradientViewHolder) holder;
        GradientItem item = items.get(position);
        // Branch order matters: isColor wins even if a drawable is set. Otherwise a non-null
        // drawable is shown in imageView, and only items with neither use colorValue as a drawable
        // resource id.
        if (item.isColor) {
            gradientViewHolder.squareView.setBackgroundColor(item.colorValue);
        }else {
            if (item.drawable != null) {
                // Only this branch changes visibility. Each constructor fills the list with a
                // single kind of item, so within one adapter every row takes the same branch and
                // holders never switch between the two layouts.
                gradientViewHolder.squareView.setVisibility(View.GONE);
                gradientViewHolder.imageView.setVisibility(View.VISIBLE);
                gradientViewHolder.imageView.setImageDrawable(item.drawable);
            } else {
                gradientViewHolder.squareView.setBackgroundResource(item.colorValue);
            }
        }
        // selectedPosition defaults to 0, so the first row is marked before any tap.
        if (selectedPosition == position) {
            gradientViewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            gradientViewHolder.selectedView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Has no methods; it only types the callback, which onClick casts to PolishCollageActivity, so
     * the caller must pass that activity.
     */
    public interface BackgroundCallback {

    }

    /**
     * name is taken by all three constructors but never stored. The two-argument form leaves
     * isColor false and drawable null, so the item is read as a resource id. E.g.
     * GradientItem(R.drawable.gradient_5, ...) binds with
     * setBackgroundResource(R.drawable.gradient_5), and a tap sets that resource on collageView
     * with mode 1.
     */
    public static class GradientItem {
        public int colorValue;
        public boolean isColor;
        public boolean tiled;
        public Drawable drawable;

        public GradientItem(int colorValue, String name) {
            this.colorValue = colorValue;
        }

        public GradientItem(int colorValue, String name, boolean isColor) {
            this.colorValue = colorValue;
            this.isColor = isColor;
        }

        public GradientItem(int colorValue, String name, boolean isColor, boolean tiled, Drawable drawable) {
            this.colorValue = colorValue;
            this.isColor = isColor;
            this.tiled = tiled;
            this.drawable = drawable;
        }
    }

    public class GradientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View squareView;
        public ImageView imageView;
        public View selectedView;

        /**
         * imageView starts hidden, so a row shows squareView until a Drawable item is bound to it.
         */
        public GradientViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectedView = view.findViewById(R.id.view_selected);
            ConstraintLayout constraintLayout = view.findViewById(R.id.constraint_layout_wrapper_square_view);
            this.imageView = view.findViewById(R.id.image_view_square);
            this.imageView.setVisibility(View.GONE);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The item is fetched with the new selectedPosition, so the background applied is the
            // one for the row just marked selected.
            selectedPosition = e();
            GradientItem item = items.get(selectedPosition);
            PolishCollageActivity activity = (PolishCollageActivity) callback;
            // background mode 0: plain colour, 1: drawable resource, 2: custom image
            if (item.isColor) {
                activity.collageView.setBackgroundColor(item.colorValue);
                activity.collageView.setBackgroundResourceMode(0);
            } else if (item.drawable != null) {
                // For Drawable items the mode is set to 2 before the task starts. The background
                // itself is left to CollageBackgroundTask, which receives the activity and the
                // whole item.
                activity.collageView.setBackgroundResourceMode(2);
                new CollageBackgroundTask(activity, item).execute(new Void[0]);
            } else {
                activity.collageView.setBackgroundResource(item.colorValue);
                activity.collageView.setBackgroundResourceMode(1);
            }
            GradientAdapter.this.a.b();
        }
    }

    public List<GradientItem> items;
    public BackgroundCallback callback;
    public int selectedPosition;

    /**
     * Fills the list with the 64 bundled gradients in numeric order, so gradient_n sits at
     * position n - 1, e.g. gradient_1 at 0 and gradient_64 at 63.
     */
    public GradientAdapter(Context context, BackgroundCallback callback) {
        items = new ArrayList<>();
        this.callback = callback;
        items.add(new GradientItem(R.drawable.gradient_1, "Gradient_1"));
        items.add(new GradientItem(R.drawable.gradient_2, "Gradient_2"));
        items.add(new GradientItem(R.drawable.gradient_3, "Gradient_3"));
        items.add(new GradientItem(R.drawable.gradient_4, "Gradient_4"));
        items.add(new GradientItem(R.drawable.gradient_5, "Gradient_5"));
        items.add(new GradientItem(R.drawable.gradient_6, "Gradient_6"));
        items.add(new GradientItem(R.drawable.gradient_7, "Gradient_7"));
        items.add(new GradientItem(R.drawable.gradient_8, "Gradient_8"));
        items.add(new GradientItem(R.drawable.gradient_9, "Gradient_9"));
        items.add(new GradientItem(R.drawable.gradient_10, "Gradient_10"));
        items.add(new GradientItem(R.drawable.gradient_11, "Gradient_11"));
        items.add(new GradientItem(R.drawable.gradient_12, "Gradient_12"));
        items.add(new GradientItem(R.drawable.gradient_13, "Gradient_13"));
        items.add(new GradientItem(R.drawable.gradient_14, "Gradient_14"));
        items.add(new GradientItem(R.drawable.gradient_15, "Gradient_15"));
        items.add(new GradientItem(R.drawable.gradient_16, "Gradient_16"));
        items.add(new GradientItem(R.drawable.gradient_17, "Gradient_17"));
        items.add(new GradientItem(R.drawable.gradient_18, "Gradient_18"));
        items.add(new GradientItem(R.drawable.gradient_19, "Gradient_19"));
        items.add(new GradientItem(R.drawable.gradient_20, "Gradient_20"));
        items.add(new GradientItem(R.drawable.gradient_21, "Gradient_21"));
        items.add(new GradientItem(R.drawable.gradient_22, "Gradient_22"));
        items.add(new GradientItem(R.drawable.gradient_23, "Gradient_23"));
        items.add(new GradientItem(R.drawable.gradient_24, "Gradient_24"));
        items.add(new GradientItem(R.drawable.gradient_25, "Gradient_25"));
        items.add(new GradientItem(R.drawable.gradient_26, "Gradient_26"));
        items.add(new GradientItem(R.drawable.gradient_27, "Gradient_27"));
        items.add(new GradientItem(R.drawable.gradient_28, "Gradient_28"));
        items.add(new GradientItem(R.drawable.gradient_29, "Gradient_29"));
        items.add(new GradientItem(R.drawable.gradient_30, "Gradient_30"));
        items.add(new GradientItem(R.drawable.gradient_31, "Gradient_31"));
        items.add(new GradientItem(R.drawable.gradient_32, "Gradient_32"));
        items.add(new GradientItem(R.drawable.gradient_33, "Gradient_33"));
        items.add(new GradientItem(R.drawable.gradient_34, "Gradient_34"));
        items.add(new GradientItem(R.drawable.gradient_35, "Gradient_35"));
        items.add(new GradientItem(R.drawable.gradient_36, "Gradient_36"));
        items.add(new GradientItem(R.drawable.gradient_37, "Gradient_37"));
        items.add(new GradientItem(R.drawable.gradient_38, "Gradient_38"));
        items.add(new GradientItem(R.drawable.gradient_39, "Gradient_39"));
        items.add(new GradientItem(R.drawable.gradient_40, "Gradient_40"));
        items.add(new GradientItem(R.drawable.gradient_41, "Gradient_41"));
        items.add(new GradientItem(R.drawable.gradient_42, "Gradient_42"));
        items.add(new GradientItem(R.drawable.gradient_43, "Gradient_43"));
        items.add(new GradientItem(R.drawable.gradient_44, "Gradient_44"));
        items.add(new GradientItem(R.drawable.gradient_45, "Gradient_45"));
        items.add(new GradientItem(R.drawable.gradient_46, "Gradient_46"));
        items.add(new GradientItem(R.drawable.gradient_47, "Gradient_47"));
        items.add(new GradientItem(R.drawable.gradient_48, "Gradient_48"));
        items.add(new GradientItem(R.drawable.gradient_49, "Gradient_49"));
        items.add(new GradientItem(R.drawable.gradient_50, "Gradient_50"));
        items.add(new GradientItem(R.drawable.gradient_51, "Gradient_51"));
        items.add(new GradientItem(R.drawable.gradient_52, "Gradient_52"));
        items.add(new GradientItem(R.drawable.gradient_53, "Gradient_53"));
        items.add(new GradientItem(R.drawable.gradient_54, "Gradient_54"));
        items.add(new GradientItem(R.drawable.gradient_55, "Gradient_55"));
        items.add(new GradientItem(R.drawable.gradient_56, "Gradient_56"));
        items.add(new GradientItem(R.drawable.gradient_57, "Gradient_57"));
        items.add(new GradientItem(R.drawable.gradient_58, "Gradient_58"));
        items.add(new GradientItem(R.drawable.gradient_59, "Gradient_59"));
        items.add(new GradientItem(R.drawable.gradient_60, "Gradient_60"));
        items.add(new GradientItem(R.drawable.gradient_61, "Gradient_61"));
        items.add(new GradientItem(R.drawable.gradient_62, "Gradient_62"));
        items.add(new GradientItem(R.drawable.gradient_63, "Gradient_63"));
        items.add(new GradientItem(R.drawable.gradient_64, "Gradient_64"));
    }

    /**
     * Builds one item per Drawable, in list order, with isColor false and tiled true. Because
     * drawable is set, binding shows it in imageView and a tap uses mode 2. An empty list gives an
     * adapter with no rows, and a null list throws NullPointerException at the loop.
     */
    public GradientAdapter(Context context, BackgroundCallback callback, List<Drawable> imagePaths) {
        items = new ArrayList<>();
        this.callback = callback;
        for (Drawable imagePath : imagePaths) {
            items.add(new GradientItem(1, "", false, true, imagePath));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item_background layout as ColorAdapter, which provides square_view,
        // image_view_square and view_selected.
        return new GradientViewHolder(android.support.v4.media.a_2.l(parent, R.layout.item_background, parent, false));
    }
}
