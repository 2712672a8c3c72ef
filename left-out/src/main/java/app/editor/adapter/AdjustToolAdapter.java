/*
 * Supplies a RecyclerView with a fixed row of five tool entries, each holding a label, an icon and
 * an action number. The constructor builds the list once from string and drawable resources.
 * onBindViewHolder copies an entry's label and icon into a holder. Each holder hands clicks on its
 * wrapper layout to a MultiActionClickListener built with the holder and the value 3.
 */
package app.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.editor.handlers.MultiActionClickListener;
import jp.gartenia.android.photo_editor_pro.Polish;
import jp.gartenia.android.photo_editor_pro.R;

public class AdjustToolAdapter extends RecyclerView.Adapter<AdjustToolAdapter.AdjustViewHolder> {
    /**
     * Filled by the constructor in a fixed order, so position 0 is the first entry added there.
     * Both getItemCount and onBindViewHolder read this list.
     */
    public List<AdjustItem> items;
    public AdjustCallback listener;



    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(AdjustViewHolder holder, int position) {
        // There is no bounds check, so position must be below items.size().
        AdjustItem item = items.get(position);
        holder.labelView.setText(item.name);
        holder.iconView.setImageResource(item.iconResId);

    }

    @Override
    public AdjustViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdjustViewHolder(
                android.support.v4.media.a_2.l(parent, R.layout.item_effet_tool, parent, false)
        );
    }



    public AdjustToolAdapter(AdjustCallback listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
        // Labels are looked up once here through Polish.a().getString, so each entry keeps the
        // text resolved when the adapter was built.
        AdjustItem item1 = new AdjustItem(Polish.a().getString(R.string.str82),R.drawable.ic_splash_bg, 15);
        items.add(item1);
        AdjustItem item2 = new AdjustItem(Polish.a().getString(R.string.str83), R.drawable.ic_sketch_bg, 11);
        items.add(item2);
        AdjustItem item3 = new AdjustItem(Polish.a().getString(R.string.str84), R.drawable.ic_blur_bg, 8);
        items.add(item3);
        AdjustItem item4 = new AdjustItem(Polish.a().getString(R.string.str85), R.drawable.ic_splash_sq, 9);
        items.add(item4);
        AdjustItem item5 = new AdjustItem(Polish.a().getString(R.string.str86), R.drawable.ic_sketck_sq, 10);
        items.add(item5);
    }



    public interface AdjustCallback {

    }

    public class AdjustItem {
        public String name;
        public int iconResId;
        public int actionId;

        /**
         * The action number is the third argument. The five entries built above use five different
         * values, so the number can tell them apart.
         */
        public AdjustItem(String name, int iconResId, int actionId) {
            this.name = name;
            this.iconResId = iconResId;
            this.actionId = actionId;
        }
    }
    public class AdjustViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public ImageView iconView;


        public AdjustViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.image_view_adjust_icon);
            this.labelView = (TextView) itemView.findViewById(R.id.text_view_adjust_name);
            RelativeLayout  wrapper = (RelativeLayout) itemView.findViewById(R.id.linear_layout_wrapper_adjust);
            // The listener goes on the wrapper found by id, not on itemView, so item_effet_tool
            // must contain linear_layout_wrapper_adjust or this line throws a
            // NullPointerException.
            wrapper.setOnClickListener(new MultiActionClickListener(this, 3));
        }


    }
}
