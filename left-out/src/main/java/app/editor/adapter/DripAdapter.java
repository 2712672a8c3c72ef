/*
 * Lists drip images stored as WebP files in the app's assets and reports which one is tapped. The
 * items are the asset base names in assetNames, which starts empty, so the list has no rows until
 * names are added. Binding loads each image through Glide and shows a border only on
 * selectedPosition. A click moves the selection, calls d for the old and new positions, then hands
 * the view and position to selectionListener.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.listener.DripSelectListener;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;

public class DripAdapter extends RecyclerView.Adapter {

    /**
     * Not set by the constructor; it must be assigned before the first click, since onClick calls
     * it without a null check.
     */
    public DripSelectListener selectionListener;
    public Context context;
    public int selectedPosition = 0;
    public ArrayList<String> assetNames = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DripViewHolder viewHolder = (DripViewHolder) holder;
        viewHolder.selectedBorder.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        String imagePath = "file:///android_asset/lab/" + assetNames.get(position) + ".webp";

        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.e(context)
                .load(imagePath)
                .g())
                .into(viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return assetNames.size();
    }

    public class DripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;
        public View selectedBorder;

        public DripViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewItem);
            selectedBorder = itemView.findViewById(R.id.selectedBorder);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The old index is read before selectedPosition is overwritten, so both the old and
            // the new position reach d.
            int previousIndex = selectedPosition;
            selectedPosition = e();
            DripAdapter.this.d(previousIndex);
            DripAdapter.this.d(selectedPosition);
            selectionListener.onDripSelected(v, e());
        }
    }

    public DripAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DripViewHolder(android.support.v4.media.a_2.l(parent, R.layout.item_drip, parent, false));
    }
}
