/*
 * Lists the main collage tools as rows, each with a label and an icon. The constructor fills
 * toolModels with seven entries in display order, and onBindViewHolder copies each entry's name
 * and icon into its row. When a holder is created, its wrapper layout gets a
 * MultiActionClickListener built from the holder and the value 2.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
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

public class CollageToolAdapter extends RecyclerView.Adapter {

    /**
     * Positions in this list are the adapter positions, so its order is the on-screen order.
     */
    public List<ToolModel> toolModels = new ArrayList<>();
    /**
     * ToolListener declares no methods, so any code using this field beyond Object's methods has
     * to cast it to a concrete type.
     */
    public ToolListener listener;

    public class ToolModel {
        public String name;
        public int icon;
        public int toolType;

        public ToolModel(String name, int icon, int toolType) {
            this.name = name;
            this.icon = icon;
            this.toolType = toolType;
        }
    }

    public interface ToolListener {
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageViewToolIcon;
        public TextView textViewToolName;

        public ToolViewHolder(View view) {
            super(view);
            this.imageViewToolIcon = view.findViewById(R.id.image_view_tool_icon);
            this.textViewToolName = view.findViewById(R.id.text_view_tool_name);
            ((RelativeLayout) view.findViewById(R.id.relative_layout_wrapper_tool)).setOnClickListener(new MultiActionClickListener(this, 2));
        }
    }

    @Override
    public int getItemCount() {
        return this.toolModels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ToolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collage_tool, viewGroup, false));
    }

    public CollageToolAdapter(ToolListener listener) {
        // Labels are resolved through the application singleton, so the constructor takes no
        // context.
        Polish polish = Polish.getInstance();
        this.listener = listener;
        this.toolModels.add(new ToolModel(polish.getString(R.string.str101), R.drawable.ic_collage, 35));
        this.toolModels.add(new ToolModel(polish.getString(R.string.str71), R.drawable.ic_border, 36));
        this.toolModels.add(new ToolModel(polish.getString(R.string.str72), R.drawable.ic_ratio, 28));
        this.toolModels.add(new ToolModel(polish.getString(R.string.str73), R.drawable.ic_text, 16));
        this.toolModels.add(new ToolModel(polish.getString(R.string.str27), R.drawable.ic_background, 34));
        this.toolModels.add(new ToolModel(polish.getString(R.string.str74), R.drawable.ic_filter, 17));
        this.toolModels.add(new ToolModel(polish.getString(R.string.str75), R.drawable.ic_sticker, 21));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ToolViewHolder toolViewHolder = (ToolViewHolder) viewHolder;
        ToolModel toolModel = this.toolModels.get(i);
        toolViewHolder.textViewToolName.setText(toolModel.name);
        toolViewHolder.imageViewToolIcon.setImageResource(toolModel.icon);
    }
}
