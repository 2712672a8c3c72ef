/*
 * Adapter listing labeled icons for one of four option kinds, fixed by the constructor's viewType:
 * 0 is StyleOption in StyleViewHolder, 1 is FilterOption in OptionViewHolder, 2 is TextureOption
 * in PatternViewHolder, and anything else is ShadowOption in FrameViewHolder. onCreateViewHolder
 * and onBindViewHolder must agree on the kind, since binding casts both the holder and the item
 * without checks, and a list holding a different option class throws ClassCastException. Each
 * holder keeps this adapter as its parent and installs its own click listener.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;


import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class OptionPagerAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public PolishEditorActivity activity;
    public final int viewType;

    public OptionPagerAdapter(int n) {
        this.viewType = n;
    }

    @Override
    public int getItemCount() {
        // Every case returns the full list size, with no filtering per kind.
        switch (viewType) {
            case 0: {
                return items.size();
            }
            case 1: {
                return items.size();
            }
            case 2: {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        switch (viewType) {
            case 0: {
                StyleViewHolder styleViewHolder = (StyleViewHolder) viewHolder;
                StyleOption styleItem = (StyleOption) items.get(n);
                // Only the label and iconRes are shown; the option's position field is not read
                // when binding.
                styleViewHolder.label.setText(styleItem.label);
                styleViewHolder.icon.setImageResource(styleItem.iconRes);
                return;
            }
            case 1: {
                OptionViewHolder optionViewHolder = (OptionViewHolder) viewHolder;
                // Same pattern as case 0, with FilterOption items in OptionViewHolder.
                FilterOption filterOption = (FilterOption) items.get(n);
                optionViewHolder.label.setText(filterOption.label);
                optionViewHolder.icon.setImageResource(filterOption.iconRes);
                return;
            }
            case 2: {
                PatternViewHolder patternViewHolder = (PatternViewHolder) viewHolder;
                TextureOption textureItem = (TextureOption) items.get(n);
                patternViewHolder.label.setText(textureItem.label);
                patternViewHolder.icon.setImageResource(textureItem.iconRes);
                return;
            }
            default: {
                FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
                // The default branch expects ShadowOption items, matching the FrameViewHolder
                // created for any viewType above 2.
                ShadowOption shadowItem = (ShadowOption) items.get(n);
                frameViewHolder.label.setText(shadowItem.label);
                frameViewHolder.icon.setImageResource(shadowItem.iconRes);
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view;
        switch (viewType) {
            case 0: {
                // Types 0 to 2 share one layout and differ only in the holder class; the default
                // uses its own layout, which matches the different view ids that FrameViewHolder
                // looks up.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558502, viewGroup, false);
                StyleViewHolder styleViewHolder = new StyleViewHolder(this, view);
                return (RecyclerView.ViewHolder) styleViewHolder;
            }
            case 1: {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558502, viewGroup, false);
                OptionViewHolder optionViewHolder = new OptionViewHolder(this, view);
                return (RecyclerView.ViewHolder) optionViewHolder;
            }
            case 2: {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558502, viewGroup, false);
                PatternViewHolder patternViewHolder = new PatternViewHolder(this, view);
                return (RecyclerView.ViewHolder) patternViewHolder;
            }
            default: {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558501, viewGroup, false);
                FrameViewHolder frameViewHolder = new FrameViewHolder(this, view);
                return (RecyclerView.ViewHolder) frameViewHolder;
            }
        }
    }
}
