/*
 * Lists the photos of one chosen folder in a grid, with an optional camera tile in front.
 * Counting, view typing and binding all clamp selectedFolder and apply the same camera offset, so
 * positions map to photos the same way everywhere. Photo tiles load their file only while the host
 * activity is alive and take their selected state from selectedPaths. A tap hands off to
 * PhotoPickClickListener.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import app.dispatch.TaskDispatcher;
import app.editor.dialog.CameraPermissionClickListener;
import gallery.FilterItem;
import gallery.PhotoItem;
import jp.gartenia.android.photo_editor_pro.R;

public final class PhotoGridAdapter extends RecyclerView.Adapter {
    public ArrayList folders;
    public TaskDispatcher pickerHost;
    public CameraPermissionClickListener clickListener;
    public ArrayList selectedPaths;
    /**
     * Index into folders. getItemCount() and onBindViewHolder() pull it back to the last folder when it is out of range.
     */
    public int selectedFolder;
    public int imageSize;
    public com.bumptech.glide.RequestManager glide;
    public boolean showCamera;

    @Override
    public final int getItemCount() {
        int count;
        if (this.folders.size() == 0) {
            count = 0;
        } else {
            ArrayList<FilterItem> folderList = this.folders;
            // Clamps an out-of-range index: selectedFolder 5 with 3 folders becomes 2. Because the
            // clamp writes the field, the change persists.
            if (folderList.size() <= this.selectedFolder) {
                this.selectedFolder = folderList.size() - 1;
            }
            count = folderList.get(this.selectedFolder).photos.size();
        }
        // The first folder gets an extra camera tile in front
        return (!this.showCamera || this.selectedFolder != 0) ? count : count + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // 100 marks the camera tile and 101 marks every photo tile. onBindViewHolder() and onCreateViewHolder() both branch on
        // these values.
        return (this.showCamera && this.selectedFolder == 0 && position == 0) ? 100 : 101;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageHolder holder = (ImageHolder) viewHolder;
        if (getItemViewType(position) == 101) {
            ArrayList<FilterItem> folderList = this.folders;
            if (folderList.size() <= this.selectedFolder) {
                this.selectedFolder = folderList.size() - 1;
            }
            ArrayList<PhotoItem> photos = folderList.get(this.selectedFolder).photos;
            // Example: with the camera tile on and 3 photos in folder 0, getItemCount() gives 4. Position 0
            // is the camera tile, and position 1 binds photos.get(0). Other folders use the
            // position unchanged.
            PhotoItem photoItem = (this.showCamera && this.selectedFolder == 0) ? (PhotoItem) photos.get(position - 1) : (PhotoItem) photos.get(position);
            Context context = holder.image.getContext();
            // The load is skipped when the context is an Activity that is destroyed or finishing.
            // Contexts that are not Activities always load.
            boolean isValid = !(context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()));
            ImageView imageView = holder.image;
            if (isValid) {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                options.centerCrop().dontAnimate().override(this.imageSize, this.imageSize).placeholder(R.drawable.image_show);
                com.bumptech.glide.RequestManager glide = this.glide;
                synchronized (glide) {
                    glide.setDefaultRequestOptions(options);
                }
                glide.as(Drawable.class).load(new File(photoItem.path)).thumbnail(0.5f).into(imageView);
            }
            String path = photoItem.path;
            // The selected state is recomputed from selectedPaths on every bind, so a recycled
            // cell never keeps a stale mark.
            boolean contains = this.selectedPaths.contains(path);
            holder.selectionView.setSelected(contains);
            imageView.setSelected(contains);
            // A new listener is attached on each bind, so a recycled view always picks the photo
            // it now shows.
            imageView.setOnClickListener(new PhotoPickClickListener(this, holder, photoItem));
            return;
        }
        holder.image.setImageResource(R.drawable.hopper_snapshot_screen);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_compressor_progress_dialog, viewGroup, false);
        ImageHolder imageHolder = new ImageHolder(itemView);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.item_photo_image);
        imageHolder.image = imageView;
        View selectionView = itemView.findViewById(2131362338);
        imageHolder.selectionView = selectionView;
        // The selection view starts hidden and only the click listeners show
        // it.
        selectionView.setVisibility(View.GONE);
        if (viewType == 100) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setOnClickListener(new ShowOnClickListener(this, imageHolder));
        }
        return imageHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ImageHolder imageHolder = (ImageHolder) viewHolder;
        com.bumptech.glide.RequestManager glide = this.glide;
        ImageView imageView = imageHolder.image;
        glide.clear(imageView);
    }
}
