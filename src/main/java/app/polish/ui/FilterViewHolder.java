/*
 * Handles a tap on a row of the option list. It records the row as the adapter's selection, runs
 * that item's adjustment over the dialog's original bitmap, and shows the result in the dialog's
 * image view. The constructor registers the holder as its own row's click listener. Each click
 * reads the current position, looks up the FilterItem in adapter.items and branches on its height
 * value to one of nineteen fixed adjustments. Every branch starts from originalBitmap, not from
 * the last result, so successive picks replace each other instead of stacking.
 */
package app.polish.ui;

import jp.gartenia.android.photo_editor_pro.R;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.view.View;

import app.asset.AssetCatalog;
import crop.CropViewUtils;
import app.editor.dialog.PolishColorDialog;
import filter.FilterEngine;

import com.github.siyamed.shapeimageview.RoundedImageView;

import java.text.MessageFormat;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * A list row holder that also acts as the click listener for its own row view, linking the row to
 * the adapter that owns the selection state.
 */
public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Found under R.id.thumbnail. The layout must hold a RoundedImageView there, otherwise the
     * cast in the constructor throws ClassCastException.
     */
    public final RoundedImageView thumbnail;
    /**
     * Shared with every other row. The click handler writes its selectedIndex and reads its items
     * and fragmentManager.
     */
    public final OptionListAdapter adapter;

    public FilterViewHolder(OptionListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.thumbnail = (RoundedImageView) view.findViewById(R.id.thumbnail);
        // Registering in the constructor means the whole row view is clickable for as long as this
        // holder is attached to it.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read at click time rather than stored at bind time, so a recycled row reports the
        // position it shows now.
        final int pos = getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        final OptionListAdapter adapter = this.adapter;
        // Set before the bounds check. A position past the end of items still becomes the
        // selection and is redrawn by refresh, but no adjustment runs for it.
        adapter.selectedIndex = pos;

        // With 19 items, positions 0 to 18 apply an adjustment, and position 19 skips straight to
        // refresh.
        if (pos < adapter.items.size()) {
            // adapter.fragmentManager must be a PolishColorDialog here, or this cast throws.
            final PolishColorDialog fragmentManager = (PolishColorDialog) adapter.fragmentManager;
            final IntPair filterItem = (IntPair) adapter.items.get(adapter.selectedIndex);

            Bitmap bitmap;

            // height selects the adjustment. A value outside 1 to 19 leaves the dialog's bitmap
            // and image unchanged, but the item is still passed to polishView below.
            int height = filterItem.height;

            if (height == 1) {
                // The only branch that neither builds a config string nor touches FilterEngine.
                bitmap = AssetCatalog.saturatePhoto(fragmentManager.originalBitmap);
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 2) {
                // Most branches use this pattern: pass the shared engine, the original bitmap and
                // a config string to CropViewUtils.applyFilter, then store the result as the
                // current bitmap and display it.
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, "@adjust hue -2.0");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 3) {
                // Hue shift rendered with its own handler inside the engine's context
                final Bitmap bitmap1 = fragmentManager.originalBitmap;
                final FilterEngine filterEngine = FilterEngine.getInstance();
                // The context is acquired before the handler is created and released only after
                // getResultBitmap, so the whole handler lifetime runs inside it.
                filterEngine.acquire();
                CGEImageHandler handler = new CGEImageHandler();
                handler.initWithBitmap(bitmap1);
                // MessageFormat puts the string argument in as-is, so the config becomes "@adjust
                // hue -0.5".
                handler.setFilterWithConfig(MessageFormat.format("@adjust hue {0}", "-0.5"));
                handler.processFilters();
                bitmap = handler.getResultBitmap();
                handler.release();
                filterEngine.release();
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 4) {
                final Bitmap bitmap1 = fragmentManager.originalBitmap;
                final FilterEngine filterEngine = FilterEngine.getInstance();
                filterEngine.acquire();
                CGEImageHandler handler = new CGEImageHandler();
                handler.initWithBitmap(bitmap1);
                // Same steps as the branch above. Only the formatted value differs, giving
                // "@adjust hue 0.5".
                handler.setFilterWithConfig(MessageFormat.format("@adjust hue {0}", "0.5"));
                handler.processFilters();
                bitmap = handler.getResultBitmap();
                handler.release();
                filterEngine.release();
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 5) {
                // Branches 5 and 6 differ only in the saturation value passed, 1.5 against 0.
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, "@adjust saturation 1.5");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 6) {
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, "@adjust saturation 0");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 7) {
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, "@adjust colorbalance 0.65 0.41 -0.49");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 8) {
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, "@adjust level 0.23 0.56 1.96");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 9) {
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, "@adjust hsl -0.66 0.34 0.15");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 10) {
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, "@adjust hsv -1 -0.5 0.2 0.5 1 0.1");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 11) {
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, "@adjust shadowhighlight -99 200");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 12) {
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, "@adjust whitebalance -0.44 2.52");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 13) {
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, "@adjust monochrome 2 0.5 -0.1 3 -2 -0.5");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 14) {
                // One config string holding two commands, a curve followed by an hsv adjustment,
                // applied in a single applyFilter call.
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap,
                        "@curve R(4, 35)(65, 82)(117, 148)(153, 208)(206, 255)G(13, 5)(74, 78)(109, 144)(156, 201)(250, 250)B(6, 37)(93, 104)(163, 184)(238, 222)(255, 237) @adjust hsv -0.2 -0.2 -0.44 -0.2 -0.2 -0.2");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 15) {
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap,
                        "@curve R(0, 0) (50, 25) (255, 255) G(0, 0) (100, 150) (255, 255) RGB(0, 0) (200, 150) (255, 255)");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 16) {
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap,
                        "@curve R(0, 0)(63, 101)(200, 84)(255, 255)G(0, 0)(86, 49)(180, 183)(255, 255)B(0, 0)(19, 17)(66, 41)(97, 92)(137, 156)(194, 211)(255, 255)RGB(0, 0)(82, 36)(160, 183)(255, 255)");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 17) {
                // Saturation is set to 0 before the curve within the same string, so the curve
                // works on the result of that step.
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap,
                        "@adjust saturation 0 @curve R(0, 68)(10, 72)(42, 135)(72, 177)(98, 201)(220, 255)G(0, 29)(12, 30)(57, 127)(119, 203)(212, 255)(254, 239)B(0, 36)(54, 118)(66, 141)(119, 197)(155, 215)(255, 254)");
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 18) {
                // Branches 18 and 19 pass the same string apart from the second number, 0.5
                // against 1. The {0} is filled with the image width.
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, MessageFormat.format("@beautify face 0.5 {0} 660", String.valueOf(fragmentManager.originalBitmap.getWidth())));
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            } else if (height == 19) {
                bitmap = CropViewUtils.applyFilter(FilterEngine.getInstance(), fragmentManager.originalBitmap, MessageFormat.format("@beautify face 1 {0} 660", String.valueOf(fragmentManager.originalBitmap.getWidth())));
                fragmentManager.bitmap = bitmap;
                fragmentManager.imageView.setImageBitmap(bitmap);
            }

            // Reached for every in-range item, including one whose height matched no branch.
            fragmentManager.coloredView.setColoredItems(filterItem);
        }

        // Runs whether or not the position was in range, so the list always redraws to show the
        // new selectedIndex.
        adapter.notifyDataSetChanged();
    }
}
