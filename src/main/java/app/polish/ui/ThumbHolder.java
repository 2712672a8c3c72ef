/*
 * Row holder for filter thumbnails that keeps the thumbnail image, the selection border and the
 * owning FilterState. Any tap on the whole row goes to a FilterClickListener built with this
 * holder.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.github.siyamed.shapeimageview.RoundedImageView;

import jp.gartenia.android.photo_editor_pro.R;

public final class ThumbHolder extends RecyclerView.ViewHolder {

    public final RoundedImageView thumbnail;
    public final LayoutAdapter adapter;
    public final View selectionBorder;

    public ThumbHolder(LayoutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.thumbnail = (RoundedImageView) itemView.findViewById(R.id.thumb_preview_image);
        this.selectionBorder = itemView.findViewById(R.id.selection_border_view);
        itemView.setOnClickListener(new FilterClickListener(this));
    }
}
