/*
 * Shows the whole colour palette as swatches and sets the editor's brush colour when one is
 * tapped. colors holds the palette's colour strings, which onBindViewHolder parses on every bind
 * to paint the swatch and to mark selectedPosition. The swatch's click handler updates
 * selectedPosition and parses the same string. It passes the colour to the activity's brushView
 * when there is one, then calls the adapter's a.b().
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.brush.BrushView;
import app.editor.listener.EditorListener;
import app.sticker.StickerUtils;

import java.util.List;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class PaintAdapter extends RecyclerView.Adapter {
    public List<String> colors;
    public EditorListener listener;
    public int selectedPosition;

    /**
     * Color.parseColor runs on every bind and throws IllegalArgumentException for any palette
     * string it cannot parse.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PaintViewHolder) holder).swatch.setBackgroundColor(Color.parseColor((String) colors.get(position)));

        if (selectedPosition == position) {
            ((PaintViewHolder) holder).selectedView.setVisibility(View.VISIBLE);
        } else {
            ((PaintViewHolder) holder).selectedView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaintViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paint, parent, false));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }


    public class PaintViewHolder extends RecyclerView.ViewHolder {
        public View swatch;
        public ImageView selectedView;

        public PaintViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.square_view);
            selectedView = itemView.findViewById(R.id.view_selected);
            // The listener is on the swatch view rather than the whole item, and it is created
            // once per holder here, not on each bind.
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = f();
                    String color = colors.get(selectedPosition);
                    // The listener given to the constructor must be a PolishEditorActivity, or
                    // this cast throws ClassCastException.
                    PolishEditorActivity activity = (PolishEditorActivity) PaintAdapter.this.listener;
                    int parsedColor = Color.parseColor(color);
                    BrushView brushView = activity.editor.brushView;
                    // With no brushView the tap still moves the selection but changes no brush
                    // colour.
                    if (brushView != null) {
                        brushView.setBrushColor(parsedColor);
                    }
                    PaintAdapter.this.a.b();
                }
            });
        }
    }

    public PaintAdapter(Context context, EditorListener listener) {
        // Unlike ColorAdapter, which drops the last two entries, this keeps the whole palette.
        this.colors = StickerUtils.getColorPalette();
        this.listener = listener;
    }
}
