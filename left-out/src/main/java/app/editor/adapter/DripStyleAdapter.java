/*
 * Lists drip style previews read from the app's assets and keeps one marked as selected. Binding
 * builds an asset URL from the style name, loads it with Glide, and shows selectedBorder only at
 * selectedPosition. A click moves the selection, calls d() for the old and new positions, and
 * reports the view and its e() value to the DripSelectListener. The caller must fill styleNames
 * and set listener after construction.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import assets.AssetPaths;
import drip.DripSelectListener;
import jp.gartenia.android.photo_editor_pro.R;

public class DripStyleAdapter extends RecyclerView.Adapter<DripStyleAdapter.DripStyleViewHolder> {
    public int selectedPosition = 0;
    public DripSelectListener listener;
    /**
     * Empty at construction, so nothing shows until a caller adds names. Each name is joined with
     * the .webp suffix, so it must not carry its own extension.
     */
    public ArrayList<String> styleNames = new ArrayList<>();
    public Context context;

    @Override
    public int getItemCount() {
        return styleNames.size();
    }


    @Override
    public void onBindViewHolder(DripStyleViewHolder holder, int position) {
        holder.selectedBorder.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // The pieces passed to AssetPaths.join are the drip/style asset prefix, the name at this
        // position, and ".webp".
        String filePath = AssetPaths.join(new StringBuilder().append("file:///android_asset/drip/style/"), styleNames.get(position), ".webp");
        ((RequestBuilder) Glide.with(this.context).load(filePath).g()).into(holder.imageView);



    }

    @Override
    public DripStyleAdapter.DripStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DripStyleViewHolder(android.support.v4.media.a_2.l(parent, R.layout.item_drip, parent, false));
    }

    public class DripStyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public View selectedBorder;


        public DripStyleViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageViewItem);
            this.selectedBorder = itemView.findViewById(R.id.selectedBorder);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The old value is kept so that both the previous row and the newly selected row can
            // be passed to d().
            int oldSelectedPosition = DripStyleAdapter.this.selectedPosition;
            DripStyleAdapter.this.selectedPosition = e();

            DripStyleAdapter.this.d(oldSelectedPosition);
            DripStyleAdapter.this.d(DripStyleAdapter.this.selectedPosition);

            // The constructor does not set listener, so a click before a caller assigns it throws
            // a NullPointerException.
            listener.onDripSelected(view, e());
        }
    }


    public DripStyleAdapter(Context context) {
        this.context = context;
    }
}
