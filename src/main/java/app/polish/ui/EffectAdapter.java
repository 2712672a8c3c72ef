/*
 * Serves two lists from one adapter class, chosen by mode. In mode 0 it lists eight adjust tools
 * and builds an effect string from their values. In mode 1 it lists filter thumbnails with their
 * names. The fields data, items and items1 hold different types in each mode, so every use casts
 * according to mode. The counting, binding and holder-creating methods each switch on mode in the
 * same way, so the holder type made in onCreateViewHolder matches the cast in onBindViewHolder.
 */
package app.polish.ui;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.asset.FilterInfo;
import app.interaction.PopupCallback;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

/** Adapter for the polish editor's adjust tools (mode 0) or its filter thumbnails (mode 1). */
public final class EffectAdapter extends RecyclerView.Adapter {

    /** 0 for the adjust tools, 1 for the filter thumbnails. */
    public final int mode;

    /** The adjust format string, or the filter thumbnails. */
    public final Object data;

    /** The selected index. */
    public int selected;

    /** The view context. */
    public final Context context;

    /** The owning editor, or the filter entries. */
    public final Object items1;

    /** The adjust tools, or the filter callback. */
    public final Object items;

    /** @param context the view context @param host the editor */
    public EffectAdapter(Context context, PolishEditorActivity host) {
        this.mode = 0;
        // The placeholders {0} to {7} line up with the order in which the tools are added below,
        // so the order of the tool list must match this pattern.
        data = "@adjust brightness {0} @adjust contrast {1} @adjust saturation {2} @vignette {3} 0.7 @adjust sharpen {4} 1 @adjust whitebalance {5} 1 @adjust hue {6} 1 @adjust exposure {7} 1";
        selected = 0;
        this.context = context;
        items1 = host;
        ArrayList<FilterItem> tools = new ArrayList<>();
        items = tools;
        // Each FilterItem gets a name, an icon and three floats. buildEffectString reads only each
        // tool's value field.
        tools.add(new FilterItem(context.getString(R.string.new_brightness_effect_name),
                context.getDrawable(R.drawable.effect_icon_6_),
                -1F, 0F, 1F));
        tools.add(new FilterItem(context.getString(R.string.new_contrast_effect_name),
                context.getDrawable(R.drawable.effect_icon_7_),
                0.5F, 1F, 1.5F));
        tools.add(new FilterItem(context.getString(R.string.new_saturation_effect_name),
                context.getDrawable(R.drawable.effect_icon_2_),
                0F, 1F, 2F));
        tools.add(new FilterItem(context.getString(R.string.new_vignette_effect_name),
                context.getDrawable(R.drawable.effect_icon_16_),
                0F, 0.6F, 0.6F));
        tools.add(new FilterItem(context.getString(R.string.new_sharpen_effect_name),
                context.getDrawable(R.drawable.effect_icon_12_),
                0F, 0F, 10F));
        tools.add(new FilterItem(context.getString(R.string.new_white_balance_effect_name),
                context.getDrawable(R.drawable.effect_icon_17_),
                -1F, 0F, 1F));
        tools.add(new FilterItem(context.getString(R.string.new_hue_effect_name),
                context.getDrawable(R.drawable.icreative_icon_q_line_4_filter_mixing),
                -2F, 0F, 2F));
        tools.add(new FilterItem(context.getString(R.string.new_exposure_effect_name),
                context.getDrawable(R.drawable.effect_icon_5_),
                -2F, 0F, 2F));
    }

    /**
     * @param bitmaps the filter thumbnails
     * @param callback the filter callback
     * @param context the view context
     * @param filters the filter entries
     */
    public EffectAdapter(List bitmaps, PopupCallback callback, Context context, List filters) {
        // Mode 1 has no tool list, because items holds the callback here, so buildEffectString
        // cannot be used in this mode.
        this.mode = 1;
        selected = 0;
        items = callback;
        data = bitmaps;
        this.context = context;
        items1 = filters;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((ArrayList) items).size();
            default:
                // In mode 1 the count comes from the bitmap list. items1 must hold at least as
                // many FilterInfo entries, or binding a higher index throws.
                return ((List) this.data).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (this.mode) {
            case 0:
                FilterHolder holder1 = (FilterHolder) holder;
                holder1.label.setText(((FilterItem) ((ArrayList) items).get(position)).name);
                Drawable drawable = ((FilterItem) ((ArrayList) items).get(position)).icon;
                ImageView imageView = holder1.thumb;

                imageView.setImageDrawable(drawable);
                if(selected == position) {
                    holder1.label.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                    imageView.setColorFilter(ContextCompat.getColor(this.context, R.color.red));
                } else{
                    holder1.label.setTextColor(ContextCompat.getColor(this.context, R.color.theme_blue));
                    imageView.setColorFilter(ContextCompat.getColor(this.context, R.color.theme_blue));
                }

                return;
            default:
                RoundedItemHolder e = (RoundedItemHolder)holder;
                e.title.setText(((FilterInfo)((List) this.items1).get(position)).name);
                e.title.setTextColor(ContextCompat.getColor(this.context, R.color.theme_blue));
                Bitmap bitmap = (Bitmap)((List)this.data).get(position);
                e.image.setImageBitmap(bitmap);
                // The title text is theme_blue in every case; only the selected thumbnail gets a
                // red title background and a visible border, and the others get lightGray and no
                // border.
                if (this.selected == position) {
                    e.title.setTextColor(ContextCompat.getColor(this.context, R.color.theme_blue));
                    e.title.setBackgroundColor(ContextCompat.getColor(this.context, R.color.red));
                    e.border.setVisibility(View.VISIBLE);
                } else {
                    e.title.setTextColor(ContextCompat.getColor(this.context, R.color.theme_blue));
                    e.title.setBackgroundColor(ContextCompat.getColor(this.context, R.color.lightGray));
                    e.border.setVisibility(View.GONE);
                }
                return;

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (this.mode) {
            case 0:
                // The holder type chosen here is what onBindViewHolder casts to in the same mode.
                return new FilterHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false));
            default:
                return new RoundedItemHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_thumb, parent, false));

        }
    }

    /**
     * Builds the applied effect string from the current sliders.
     *
     * @return the macro string
     */
    public String buildEffectString() {
        ArrayList tools = (ArrayList) items;
        // Each value is turned into a String before formatting, so MessageFormat inserts it as
        // written instead of formatting it as a locale number. For example, 0.5 stays "0.5".
        Object[] args = new Object[] {
                "" + ((FilterItem) tools.get(0)).value,
                "" + ((FilterItem) tools.get(1)).value,
                "" + ((FilterItem) tools.get(2)).value,
                "" + ((FilterItem) tools.get(3)).value,
                "" + ((FilterItem) tools.get(4)).value,
                "" + ((FilterItem) tools.get(5)).value,
                "" + ((FilterItem) tools.get(6)).value,
                "" + ((FilterItem) tools.get(7)).value
        };
        // For example, with every value at 0.0, {0} becomes "0.0", which gives "@adjust brightness
        // 0.0 …". The cast of data to String holds only in mode 0.
        return MessageFormat.format((String) this.data, args);
    }

}
