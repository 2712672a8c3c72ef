/*
 * Handles a tap on a photo in the picker grid. It marks the tile selected, then branches on the
 * picker's fromMainActivity flag. Without the flag, the path opens PolishEditorActivity under the
 * SELECTED_PHOTOS extra. With it, a CollageTask runs for that single path. Either way the picker
 * then finishes.
 */
package app.polish.ui;

import android.content.Intent;
import android.view.View;

import app.collage.CollageTask;
import app.dispatch.TaskDispatcher;
import gallery.PhotoItem;
import jp.gartenia.android.photo_editor_pro.activities.PhotoPickerActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class PhotoPickClickListener implements View.OnClickListener {

    public final ImageHolder holder;
    public final PhotoItem photoItem;
    public final PhotoGridAdapter adapter;

    public PhotoPickClickListener(PhotoGridAdapter adapter, ImageHolder holder, PhotoItem photoItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.photoItem = photoItem;
    }

    @Override
    public void onClick(View v) {

        holder.selectionView.setVisibility(View.VISIBLE);
        TaskDispatcher pickerHost = this.adapter.pickerHost;
        int pos = holder.getAdapterPosition();
        int prevSize = this.adapter.selectedPaths.size();
        String path = photoItem.path;
        boolean contains = this.adapter.selectedPaths.contains(path);

        // pickerHost.target must be the PhotoPickerActivity, or this cast fails before any branch
        // runs.
        PhotoPickerActivity pa = (PhotoPickerActivity) pickerHost.target;
        if (!pa.fromMainActivity) {
            Intent i = new Intent(pa, PolishEditorActivity.class);
            i.putExtra("SELECTED_PHOTOS", photoItem.path);
            pa.startActivity(i);
            pa.finish();
        } else {
            // The static PolishCollageActivity.INSTANCE is read at tap time and passed to
            // CollageTask along with 2. The one-element array makes the task receive exactly this
            // photo's path.
            PolishCollageActivity host = PolishCollageActivity.instance;
            String[] paths = new String[1];
            paths[0] = photoItem.path;
            CollageTask task = new CollageTask(host, 2);
            task.execute(paths);
            pa.finish();
        }
    }
}
