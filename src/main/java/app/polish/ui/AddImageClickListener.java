/*
 * Adds a tapped photo to GridPickerActivity's picked set, up to maxCount. Each pick is added to
 * pickedItems, the count is updated, and a removable preview tile is added to pickedContainer.
 * That tile has its own RemoveViewListener and a zoom animation. Nothing happens when the adapter
 * has no listener, and once the limit is reached a toast is shown instead.
 */
package app.polish.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import app.album.AlbumItem;
import app.collage.RemoveViewListener;
import app.concurrent.GlQueueRunnable;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;

/** Adds the tapped thumbnail to the picker's pending set. */
public final class AddImageClickListener implements View.OnClickListener {

    /** The held adapter. */
    public final AlbumThumbnailAdapter adapter;

    /** The held photo. */
    public final AlbumItem item;

    /** @param adapter the adapter @param item the photo */
    public AddImageClickListener(AlbumThumbnailAdapter adapter, AlbumItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            GridPickerActivity activity = (GridPickerActivity) adapter.listener;
            int count = activity.pickedItems.size();
            // For example, with maxCount 3 and three photos already picked, the tap only shows
            // "Limit 3 images".
            if (count < activity.maxCount) {
                activity.pickedItems.size();
                AlbumItem pick = item;
                // The same photo can be added more than once, because pickedItems is not checked
                // for it. The item is added before updatePickedCount is called, so the count
                // includes it.
                activity.pickedItems.add(pick);
                activity.updatePickedCount();
                View singleImageItemView = View.inflate(activity, R.layout.single_image_item, null);
                ImageView imageview = (ImageView) singleImageItemView.findViewById(R.id.picked_image_view);
                imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);

                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(pick.path).placeholder(R.drawable.image_show)).into(imageview);

                ImageView imageview2 = (ImageView) singleImageItemView.findViewById(R.id.btn_remove);
                // The remove button gets both the tile view and the pick, so the listener can drop
                // the matching tile and entry.
                imageview2.setOnClickListener(new RemoveViewListener(activity, singleImageItemView, pick));
                activity.pickedContainer.addView(singleImageItemView);
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.zoomin_out);
                singleImageItemView.startAnimation(animation);
                // The Handler is created in onClick, so it is bound to the looper of the thread
                // handling the click; the GlQueueRunnable then runs on a new background thread.
                Handler handler = new Handler();

                GlQueueRunnable thread = new GlQueueRunnable(activity, handler, 9, false);
                new Thread(thread).start();

            } else {
                Toast.makeText(activity, "Limit " + activity.maxCount + " images", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
