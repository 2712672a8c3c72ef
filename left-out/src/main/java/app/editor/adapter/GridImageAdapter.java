/*
 * Shows album images as square thumbnails in a grid and adds a tapped image to the picker's
 * selection. The constructor sizes each cell to a third of the screen width. getView inflates or
 * reuses a cell, loads its image with Glide and attaches a click handler for that item. When a
 * listener is set, a tap appends the item to GridPickerActivity's selectedItems up to maxCount,
 * adds a removable thumbnail to the selected strip and starts a scroll to its end. Once the limit
 * is reached, a tap shows a toast instead.
 */
package app.editor.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.album.AlbumItem;
import app.editor.handlers.ScrollToEndRunnable;
import app.editor.handlers.StickerRemoveListener;
import app.picker.GridPickerListener;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;

public class GridImageAdapter extends ArrayAdapter<AlbumItem> {
    public ArrayList<AlbumItem> items;
    public Context context;
    public int layoutResId;
    public int itemSize = 0;
    public GridPickerListener listener;

    public GridImageAdapter(Context context, int layoutResId, ArrayList<AlbumItem> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.context = context;
        this.items = items;
        Display display = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Integer division: a 1080-pixel-wide screen gives 360-pixel cells, and any remainder
        // pixels are dropped.
        this.itemSize = displayMetrics.widthPixels / 3;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridViewHolder gridViewHolder;
        View itemView;
        // New cells get their size set once and keep it through reuse, because recycled views skip
        // this branch and only reload their image.
        if (view == null) {
            itemView = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResId, viewGroup, false);
            gridViewHolder = new GridViewHolder();
            gridViewHolder.imageItem = itemView.findViewById(R.id.imageItem);
            gridViewHolder.click = itemView.findViewById(R.id.click);
            itemView.findViewById(R.id.layoutRoot).getLayoutParams().height = this.itemSize;
            gridViewHolder.imageItem.getLayoutParams().width = this.itemSize;
            gridViewHolder.imageItem.getLayoutParams().height = this.itemSize;
            gridViewHolder.click.getLayoutParams().width = this.itemSize;
            gridViewHolder.click.getLayoutParams().height = this.itemSize;
            // The holder is stored as the view's tag, so a recycled view can reach its child views
            // without looking them up again.
            itemView.setTag(gridViewHolder);
        } else {
            GridViewHolder taggedHolder = (GridViewHolder) view.getTag();
            itemView = view;
            gridViewHolder = taggedHolder;
        }
        AlbumItem albumItem = this.items.get(i);
        // The placeholder drawable shows while the file at the item's path loads.
        Glide.with(this.context).load(albumItem.path).placeholder(R.drawable.image_show).into(gridViewHolder.imageItem);
        // A new listener is set on every call, so a recycled cell always acts on the item at its
        // current position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                GridPickerListener pickerListener = GridImageAdapter.this.listener;
                // With no listener set, taps on a cell do nothing.
                if (pickerListener != null) {
                    GridPickerActivity activity = (GridPickerActivity) pickerListener;
                    // The check counts taps, not distinct items: tapping the same image twice adds
                    // it twice and uses two of the maxCount slots.
                    if (activity.selectedItems.size() < activity.maxCount) {
                        activity.selectedItems.size();
                        activity.selectedItems.add(albumItem);
                        activity.updateSelectedCount();
                        View selectedView = View.inflate(activity, R.layout.item_album_selected, null);
                        ImageView selectedImage = selectedView.findViewById(R.id.image_view_item);
                        selectedImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(activity).load(albumItem.path).placeholder(R.drawable.image_show).into(selectedImage);
                        ((ImageView) selectedView.findViewById(R.id.image_view_remove))
                                .setOnClickListener(new StickerRemoveListener(activity, selectedView, albumItem));
                        activity.selectedLayout.addView(selectedView);
                        selectedView.startAnimation(AnimationUtils.loadAnimation(activity,
                                com.karumi.dexter.R.anim.abc_fade_in));
                        // A no-argument Handler binds to the current thread's Looper, here the UI
                        // thread. It is created before the new thread starts and is passed to the
                        // runnable that runs there.
                        Handler handler = new Handler();
                        new Thread(new ScrollToEndRunnable(activity, handler)).start();
                    } else {
                        // Duration 0 is Toast.LENGTH_SHORT. For example, with maxCount 3 a fourth
                        // accepted tap is refused and shows "Limit 3 images".
                        Toast.makeText(activity,
                                new StringBuilder("Limit ").append(activity.maxCount).append(" images").toString(),
                                0).show();
                    }
                }
            }
        });
        return itemView;
    }

    public static class GridViewHolder {
        public ImageView click;
        public ImageView imageItem;
    }
}
