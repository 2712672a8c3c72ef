/*
 * Lists the albums for GridPickerActivity, one row per AlbumItem with its name and a Glide-loaded
 * thumbnail. Rows reuse their views through a ViewCache stored in the view tag. Each bind attaches
 * a GridPickClickListener for its row, which reads the separate activity field when tapped.
 */
package app.polish.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.album.AlbumItem;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;

/** Album list adapter for {@link GridPickerActivity}; a tap on a row loads that album's photos. */
public final class ImagePickerAdapter extends ArrayAdapter<AlbumItem> {

    /** The bound activity. */
    public final GridPickerActivity data;

    /** The source records. */
    public final ArrayList<AlbumItem> items;

    /** The row layout. */
    public final int layoutRes;

    /** The activity that loads the photos when an album is picked. */
    public GridPickerActivity activity;

    /**
     * @param activity the bound activity
     * @param albums the albums
     */
    public ImagePickerAdapter(GridPickerActivity activity, ArrayList<AlbumItem> albums) {
        super(activity, R.layout.album_item, albums);
        this.layoutRes = R.layout.album_item;
        // Only data is set here. The activity field that GridPickClickListener reads stays null
        // until it is assigned, and until then album taps do nothing.
        this.data = activity;
        this.items = albums;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    public final View getView(int position, View rowView, ViewGroup viewGroup) {
        AlbumItem item;
        ViewCache cache;
        Activity context = data;
        // A fresh row is inflated and its cache stored in the tag; a recycled row must already
        // carry a ViewCache, or the cast throws.
        if(rowView == null) {
            LayoutInflater layoutInflater = context.getLayoutInflater();
            rowView = layoutInflater.inflate(this.layoutRes, viewGroup, false);
            cache = new ViewCache();
            cache.title = (TextView) rowView.findViewById(R.id.tv_title);
            cache.thumb = (ImageView) rowView.findViewById(2131362309);
            RelativeLayout container = (RelativeLayout) rowView.findViewById(2131362653);
            rowView.setTag(cache);
        } else {
            cache = (ViewCache) rowView.getTag();
        }

        item = this.items.get(position);
        cache.title.setText(item.name);
        com.bumptech.glide.RequestManager requests = com.bumptech.glide.Glide.with(context);
        File file = new File(item.path);
        ((com.bumptech.glide.RequestBuilder) requests.as(Drawable.class).load(file).placeholder(R.drawable.image_show)).into(cache.thumb);
        // A new listener is attached on every bind, so a recycled row always opens the album at
        // its current position.
        rowView.setOnClickListener(new GridPickClickListener(this, position));
        return rowView;
    }

}
