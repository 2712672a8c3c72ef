/*
 * Lists colour filter thumbnails and, on a click, renders the matching filter over the host dialog
 * fragment's original bitmap. The constructor adds nineteen entries with filterId 1 to 19 and
 * computes a 4 dp border width. Binding loads each thumbnail with Glide and draws a main-colour
 * border only on the selected one. A click records the selection, picks a colorize call or a CGE
 * filter rule by filterId, and writes the result into the fragment's filteredBitmap and preview.
 * It then hands the entry to the fragment's coloredView.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.ratio.ColoredPolishDialogFragment;
import compat.ColorResolver;
import gl.GlContextHolder;
import jp.gartenia.android.photo_editor_pro.R;
import org.wysaid.nativePort.CGEImageHandler;
import presets.PresetNames;
import util.DpUtils;

public class ColorFilterAdapter extends RecyclerView.Adapter {
    /**
     * Used for the Glide requests and the colour lookup during binding.
     */
    public Context context;
    public List<FilterItem> items = new ArrayList<>();
    public ColorFilterHost listener;
    /**
     * Starts at 0, so the first thumbnail has the coloured border before any click.
     */
    public int selectedPosition;
    /**
     * Computed once in the constructor as 4 dp converted to pixels for this context.
     */
    public int borderWidth;


    public static class FilterItem {
        public int drawableRes;
        public int filterId;
        public int extra;

        /**
         * The constructor takes extra before filterId, the reverse of the field order. For
         * example, new FilterItem(res, 0, 5) gives filterId 5 and extra 0.
         */
        public FilterItem(int drawableRes, int extra, int filterId) {
            this.drawableRes = drawableRes;
            this.filterId = filterId;
            this.extra = extra;
        }
    }
    public ColorFilterAdapter(Context context, ColorFilterHost listener) {
        this.context = context;
        this.listener = listener;
        ArrayList<String> presetNames = PresetNames.names;
        borderWidth = DpUtils.dpToPx(context, 4);
    // Entries are added in filterId order, so position p holds filterId p + 1. For example, a
    // click on position 0 runs case 1.
    items.add(new FilterItem(R.drawable.colored_1, 0, 1));
    items.add(new FilterItem(R.drawable.colored_2, 0, 2));
    items.add(new FilterItem(R.drawable.colored_3, 0, 3));
    items.add(new FilterItem(R.drawable.colored_4, 0, 4));
    items.add(new FilterItem(R.drawable.colored_5, 0, 5));
    items.add(new FilterItem(R.drawable.colored_6, 0, 6));
    items.add(new FilterItem(R.drawable.colored_7, 0, 7));
    items.add(new FilterItem(R.drawable.colored_8, 0, 8));
    items.add(new FilterItem(R.drawable.colored_9, 0, 9));
    items.add(new FilterItem(R.drawable.colored_10, 0, 10));
    items.add(new FilterItem(R.drawable.colored_11, 0, 11));
    items.add(new FilterItem(R.drawable.colored_12, 0, 12));
    items.add(new FilterItem(R.drawable.colored_13, 0, 13));
    items.add(new FilterItem(R.drawable.colored_14, 0, 14));
    items.add(new FilterItem(R.drawable.colored_15, 0, 15));
    items.add(new FilterItem(R.drawable.colored_15, 0, 16));
    items.add(new FilterItem(R.drawable.colored_15, 0, 17));
    items.add(new FilterItem(R.drawable.colored_15, 0, 18));
    items.add(new FilterItem(R.drawable.colored_15, 0, 19));

    }

    @Override
    public ColoredViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = android.support.v4.media.a_2.l(parent, R.layout.item_colored, parent, false);
        return new ColoredViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterItem  item;
        ColoredViewHolder  mosaicHolder;
        mosaicHolder =(ColoredViewHolder) holder;
        item = items.get(position);
        Glide.with(context).load(item.drawableRes).into(mosaicHolder.thumbnail);
        // A border colour of 0 is fully transparent, so unselected thumbnails keep the border
        // width but show no visible border.
        mosaicHolder.thumbnail.setBorderColor(selectedPosition == position
                ? ColorResolver.getColor(context, R.color.mainColor)
                : 0);
        // Set on every bind because holders are reused across positions.
        mosaicHolder.thumbnail.setBorderWidth(borderWidth);


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ColoredViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView thumbnail;


        public ColoredViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (RoundedImageView) itemView.findViewById(R.id.round_image_view_mosaic_item);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The selection changes before the bounds check, so even an out-of-range value moves
            // which thumbnail gets the border.
            selectedPosition = e();
            // Guards the list lookup. An out-of-range value skips the filter but still reaches the
            // final call after this block.
            if (selectedPosition < items.size()) {
                FilterItem item = items.get(selectedPosition);
                // The host must be a ColoredPolishDialogFragment. Any other type throws a
                // ClassCastException here.
                ColoredPolishDialogFragment fragment = (ColoredPolishDialogFragment) listener;
                // Every filter starts from the fragment's original bitmap, so choosing one filter
                // after another does not stack them.
                Bitmap source = fragment.originalBitmap;
                Bitmap bitmap;
                // Ids without a filter leave the current preview as it is
                boolean filtered = true;
                switch (item.filterId) {
                    case 1:
                        // Case 1 uses DpUtils.colorize instead of a CGE rule string.
                        bitmap = DpUtils.colorize(source);
                        break;
                    case 2:
                        // Case 2 and cases 5 to 19 pass the shared GL context, the source and a
                        // CGE rule string to c_2.h, and take its return value as the new bitmap.
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source, "@adjust hue -2.0");
                        break;
                    case 3: {
                        // Cases 3 and 4 drive a CGEImageHandler directly. They set the rule,
                        // process it, read the result, and then release the handler before the GL
                        // context.
                        GlContextHolder glContext = GlContextHolder.getInstance();
                        CGEImageHandler handler = android.support.v4.media.a_2.o(glContext, source);
                        // MessageFormat puts the value into {0}, so the rule here becomes "@adjust
                        // hue -0.5".
                        handler.setFilterWithConfig(MessageFormat.format("@adjust hue {0}", "-0.5"));
                        handler.processFilters();
                        bitmap = handler.getResultBitmap();
                        handler.release();
                        glContext.release();
                        break;
                    }
                    case 4: {
                        GlContextHolder glContext = GlContextHolder.getInstance();
                        CGEImageHandler handler = android.support.v4.media.a_2.o(glContext, source);
                        handler.setFilterWithConfig(MessageFormat.format("@adjust hue {0}", "0.5"));
                        handler.processFilters();
                        bitmap = handler.getResultBitmap();
                        handler.release();
                        glContext.release();
                        break;
                    }
                    case 5:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source, "@adjust saturation 1.5");
                        break;
                    case 6:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source, "@adjust saturation 0");
                        break;
                    case 7:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source, "@adjust colorbalance 0.65 0.41 -0.49");
                        break;
                    case 8:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source, "@adjust level 0.23 0.56 1.96");
                        break;
                    case 9:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source, "@adjust hsl -0.66 0.34 0.15");
                        break;
                    case 10:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source, "@adjust hsv -1 -0.5 0.2 0.5 1 0.1");
                        break;
                    case 11:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source, "@adjust shadowhighlight -99 200");
                        break;
                    case 12:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source, "@adjust whitebalance -0.44 2.52");
                        break;
                    case 13:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source,
                                "@adjust monochrome 2 0.5 -0.1 3 -2 -0.5");
                        break;
                    case 14:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source,
                                "@curve R(4, 35)(65, 82)(117, 148)(153, 208)(206, 255)G(13, 5)(74, 78)(109, 144)(156, 201)(250, 250)B(6, 37)(93, 104)(163, 184)(238, 222)(255, 237) @adjust hsv -0.2 -0.2 -0.44 -0.2 -0.2 -0.2");
                        break;
                    case 15:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source,
                                "@curve R(0, 0) (50, 25) (255, 255) G(0, 0) (100, 150) (255, 255) RGB(0, 0) (200, 150) (255, 255)");
                        break;
                    case 16:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source,
                                "@curve R(0, 0)(63, 101)(200, 84)(255, 255)G(0, 0)(86, 49)(180, 183)(255, 255)B(0, 0)(19, 17)(66, 41)(97, 92)(137, 156)(194, 211)(255, 255)RGB(0, 0)(82, 36)(160, 183)(255, 255)");
                        break;
                    case 17:
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source,
                                "@adjust saturation 0 @curve R(0, 68)(10, 72)(42, 135)(72, 177)(98, 201)(220, 255)G(0, 29)(12, 30)(57, 127)(119, 203)(212, 255)(254, 239)B(0, 36)(54, 118)(66, 141)(119, 197)(155, 215)(255, 254)");
                        break;
                    case 18:
                        // The width is passed as a string so that MessageFormat inserts it without
                        // number grouping. A 1080-pixel-wide source gives "@beautify face 0.5 1080
                        // 660", whereas a raw number would format as 1,080 in many locales.
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source, MessageFormat.format("@beautify face 0.5 {0} 660", String.valueOf(source.getWidth())));
                        break;
                    case 19:
                        // Same as case 18, but with 1 as the first value.
                        bitmap = android.support.v4.media.c_2.h(GlContextHolder.getInstance(), source, MessageFormat.format("@beautify face 1 {0} 660", String.valueOf(source.getWidth())));
                        break;
                    default:
                        bitmap = null;
                        filtered = false;
                        break;
                }
                // Only a handled filterId replaces the fragment's filtered bitmap and its preview.
                if (filtered) {
                    fragment.filteredBitmap = bitmap;
                    fragment.previewView.setImageBitmap(bitmap);
                }
                // Runs for every in-range click, including the default branch, so coloredView
                // always receives the chosen entry.
                fragment.coloredView.setColoredItems(item);
            }
            // Runs after every click, whether or not the position was in range.
            ColorFilterAdapter.this.a.b();


        }

    }
        /**
         * Declares no methods. The click handler relies on the concrete fragment type instead.
         */
        public interface ColorFilterHost {
    }

}
