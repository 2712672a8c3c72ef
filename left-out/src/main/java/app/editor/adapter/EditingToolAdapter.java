/*
 * Supplies a RecyclerView with the editor's main tool row: thirteen fixed entries, each holding a
 * label, an icon and an action number. The constructor builds them in display order from string
 * and drawable resources. onBindViewHolder copies the label and icon into the holder. Each holder
 * forwards clicks on its wrapper layout to an EditorClickListener built with the holder and the
 * value 5.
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

import app.editor.handlers.EditorClickListener;
import jp.gartenia.android.photo_editor_pro.Polish;
import jp.gartenia.android.photo_editor_pro.R;

public class EditingToolAdapter extends RecyclerView.Adapter<EditingToolAdapter.EditingToolViewHolder> {
    /**
     * The order of additions in the constructor is the on-screen order, so position 0 is the first
     * entry added.
     */
    public List<EditingToolItem> items;
    public EditingToolCallback listener;



    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(EditingToolViewHolder holder, int position) {
        // There is no bounds check, so position must be below items.size(). Because holders are
        // reused, both the label and the icon are set on every bind.
        EditingToolItem item = items.get(position);
        holder.labelView.setText(item.name);
        holder.iconView.setImageResource(item.iconResId);

    }

    @Override
    public EditingToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder looks up its views by ids that must exist in item_editing_tool.
        return new EditingToolViewHolder(
                android.support.v4.media.a_2.l(parent, R.layout.item_editing_tool, parent, false)
        );
    }



    public EditingToolAdapter(EditingToolCallback listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
        // Labels are resolved once here through Polish.a().getString, so each entry keeps the text
        // it had when the adapter was built.
        EditingToolItem item1 = new EditingToolItem(Polish.a().getString(R.string.str48),R.drawable.ic_crop, 20);
        items.add(item1);
        EditingToolItem item2 = new EditingToolItem(Polish.a().getString(R.string.str74), R.drawable.ic_filter, 17);
        items.add(item2);
        EditingToolItem item3 = new EditingToolItem(Polish.a().getString(R.string.str87), R.drawable.ic_set, 27);
        items.add(item3);
        EditingToolItem item4 = new EditingToolItem(Polish.a().getString(R.string.str88), R.drawable.ic_hsl, 6);
        items.add(item4);
        EditingToolItem item5 = new EditingToolItem(Polish.a().getString(R.string.str89), R.drawable.ic_effect, 22);
        items.add(item5);
        EditingToolItem item6 = new EditingToolItem(Polish.a().getString(R.string.str72), R.drawable.ic_ratio, 28);
        items.add(item6);
        EditingToolItem item7 = new EditingToolItem(Polish.a().getString(R.string.str73), R.drawable.ic_text, 16);
        items.add(item7);
        EditingToolItem item8 = new EditingToolItem(Polish.a().getString(R.string.str75), R.drawable.ic_sticker, 21);
        items.add(item8);
        EditingToolItem item9 = new EditingToolItem(Polish.a().getString(R.string.str56), R.drawable.ic_blur, 44);
        items.add(item9);
        EditingToolItem item10= new EditingToolItem(Polish.a().getString(R.string.str90), R.drawable.ic_paint, 24);
        items.add(item10);
        EditingToolItem item11 = new EditingToolItem(Polish.a().getString(R.string.str91), R.drawable.ic_mirror, 5);
        items.add(item11);
        EditingToolItem item12 = new EditingToolItem(Polish.a().getString(R.string.str62), R.drawable.ic_frame, 29);
        items.add(item12);
        EditingToolItem item13 = new EditingToolItem(Polish.a().getString(R.string.str92), R.drawable.ic_splash_square, 26);
        items.add(item13);

    }



    /**
     * Declares no methods. The constructor accepts any implementation and only stores it.
     */
    public interface EditingToolCallback {

    }

    public class EditingToolItem {
        public String name;
        public int iconResId;
        /**
         * The thirteen entries built in the constructor all use different values, so this number
         * can tell any two entries apart.
         */
        public int actionId;

        public EditingToolItem(String name, int iconResId, int actionId) {
            this.name = name;
            this.iconResId = iconResId;
            this.actionId = actionId;
        }
    }
    public class EditingToolViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public ImageView iconView;


        public EditingToolViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.image_view_tool_icon);
            this.labelView = (TextView) itemView.findViewById(R.id.text_view_tool_name);
            // The listener goes on the wrapper, not on itemView, so item_editing_tool must contain
            // relative_layout_wrapper_tool or the next line throws a NullPointerException.
            RelativeLayout  wrapper = (RelativeLayout) itemView.findViewById(R.id.relative_layout_wrapper_tool);
            wrapper.setOnClickListener(new EditorClickListener(this, 5));
        }


    }
}
