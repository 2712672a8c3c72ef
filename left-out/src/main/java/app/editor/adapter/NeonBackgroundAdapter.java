/*
 * Lists background images from the drip/background assets and applies the clicked one to a
 * DripLayout. Binding loads each preview with Glide and shows selectedBorder only at
 * selectedPosition. A click moves the selection and calls d() for the old and new rows. It then
 * loads the chosen image into the layout's backgroundView, or clears that view for position 0, and
 * installs a new DripTouchListener on it.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import assets.AssetPaths;
import drip.DripHost;
import drip.DripTouchListener;
import imaging.BitmapLoader;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.DripLayout;

public class NeonBackgroundAdapter extends RecyclerView.Adapter<NeonBackgroundAdapter.NeonViewHolder> {
    public int selectedPosition = 0;
    public DripHost listener;
    /**
     * Filled by the caller after construction. Binding loads a preview for every name, including
     * position 0, but a click on position 0 never loads its image.
     */
    public ArrayList<String> backgroundNames = new ArrayList<>();
    public Context context;

    @Override
    public int getItemCount() {
        return backgroundNames.size();
    }


    @Override
    public void onBindViewHolder(NeonViewHolder holder, int position) {
        holder.selectedBorder.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // The pieces passed to AssetPaths.join are the drip/background asset prefix, the name at
        // this position, and ".webp".
        String filePath = AssetPaths.join(new StringBuilder().append("file:///android_asset/drip/background/"), backgroundNames.get(position), ".webp");
        ((RequestBuilder) Glide.with(context).load(filePath).g()).into(holder.imageView);
    }

    @Override
    public NeonBackgroundAdapter.NeonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NeonViewHolder(android.support.v4.media.a_2.l(parent, R.layout.item_neon, parent, false));
    }

    public class NeonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public View selectedBorder;


        public NeonViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageViewItem1);
            this.selectedBorder = itemView.findViewById(R.id.selectedBorder);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            int oldSelectedPosition = selectedPosition;
            selectedPosition = e();

            NeonBackgroundAdapter.this.d(oldSelectedPosition);
            NeonBackgroundAdapter.this.d(selectedPosition);
            int position = e();
            // listener must be a DripLayout. Any other type throws a ClassCastException here.
            DripLayout layout = (DripLayout) listener;
            // Position 0 clears the background image
            if (position != 0) {
                // The name is read from the layout's own backgroundAdapter, not from this
                // adapter's list, so that list must hold the same name at the clicked position.
                Bitmap bitmap = BitmapLoader.loadFromAssets(layout,
                        android.support.v4.media.c_2.n("drip/background/").append(layout.backgroundAdapter.backgroundNames.get(position)).append(".webp")
                        .toString());
                layout.backgroundView.setImageBitmap(bitmap);
            } else {
                // Resource id 0 names no drawable, so the view is left without an image.
                layout.backgroundView.setImageResource(0);
            }
            // Each click installs a new listener, built with the layout and TRUE, and this
            // replaces any listener set by an earlier click.
            layout.backgroundView.setOnTouchListener(new DripTouchListener(layout, Boolean.TRUE));
        }
    }
    public NeonBackgroundAdapter(Context context) {
        this.context = context;
    }
}
