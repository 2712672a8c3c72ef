/*
 * Backs two lists with one adapter class. Kind 0 binds font file names to FontHolder rows and kind
 * 1 binds ShadowStyle entries to ShadowHolder rows, both from the same row layout through
 * inflater. context, items, editor and inflater are public fields assigned outside the
 * constructor, and all must be set before the list binds. onBindViewHolder gives the row at selectedIndex one
 * background drawable and every other row another; the holders' click handlers update
 * selectedIndex.
 */
package app.polish.ui;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.asset.AssetCatalog;
import app.editor.dialog.BottomSheetFactory;
import app.style.ShadowStyle;

public final class StyleAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList items;
    public BottomSheetFactory editor;
    public LayoutInflater inflater;
    public int selectedIndex;
    /** 0 for font rows, 1 for shadow rows. */
    public final int kind;

    public StyleAdapter(int mode) {
        this.kind = mode;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (kind) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0:
                FontHolder fontHolder = (FontHolder) holder;
                // The row label gets the typeface loaded from the font file name at this position.
                AssetCatalog.setAssetFont(context, fontHolder.label, (String) items.get(position));
                Drawable font;
                if (selectedIndex != position) {
                    font = ContextCompat.getDrawable(context, 2131230919);
                } else {
                    font = ContextCompat.getDrawable(context, 2131230914);
                }
                fontHolder.container.setBackground(font);
                return;
            default:
                ShadowHolder shadowHolder = (ShadowHolder) holder;
                ShadowStyle shadow = (ShadowStyle) items.get(position);
                // The label shows the shadow itself, with radius, dx, dy and color taken straight
                // from the ShadowStyle.
                shadowHolder.label.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
                int resId = 2131230919;
                // Same selection rule as the font branch: resId starts as the unselected drawable
                // and switches only when position equals selectedIndex.
                if (selectedIndex == position) {
                    resId = 2131230914;
                }
                Drawable container = ContextCompat.getDrawable(context, resId);
                shadowHolder.container.setBackground(container);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                return new FontHolder(StyleAdapter.this, inflater.inflate(2131558504, parent, false));
            default:
                return new ShadowHolder(StyleAdapter.this, inflater.inflate(2131558504, parent, false));
        }
    }
}
