/*
 * Backs an AdapterView with a list of albums, showing each album's cover, name and photo count.
 * getView reuses a passed-in row when there is one and keeps the row's AlbumViewHolder in the
 * view's tag. It then binds the album at that position, and binding loads the cover through the
 * shared Glide RequestManager.
 */
package app.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import java.util.List;

import gallery.Album;
import jp.gartenia.android.photo_editor_pro.R;
import options.SizedRequestOptions;

public class AlbumAdapter extends BaseAdapter {
    public List<Album> albums;
    public RequestManager requestManager;

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the album's hashCode, so albums that are equal under hashCode get the same id.
        return albums.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View newView;
        AlbumAdapter.AlbumViewHolder holder;

        // A null convertView means there is no row to recycle, so a new row is built from
        // item_directory and its holder is stored as the tag. The else branch relies on that tag
        // to get the holder back without looking the views up again.
        if (convertView == null) {
            newView = android.support.v4.media.a_2.l(parent, R.layout.item_directory, parent, false);
            holder = new AlbumAdapter.AlbumViewHolder(newView);
            newView.setTag(holder);
        } else {
            newView = convertView;
            holder = (AlbumAdapter.AlbumViewHolder) newView.getTag();
        }

        final Album album = albums.get(position);
        holder.bind(album
               );

        return newView;
    }

    public class AlbumViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView countView;

        public AlbumViewHolder(View itemView) {
            this.coverView = (ImageView) itemView.findViewById(R.id.image_view_cover_album);
            this.nameView = (TextView) itemView.findViewById(R.id.text_view_name);
            this.countView = (TextView) itemView.findViewById(R.id.text_view_count);
        }

        void bind(Album album) {
            // Each bind builds fresh options: centre crop, no animation, and a fixed 800 by 800
            // target size.
            SizedRequestOptions options = new SizedRequestOptions();
            ((SizedRequestOptions) options.centerCrop().dontAnimate()).override(800,800);
            // Every row uses the same manager, so the call that passes these options holds the
            // manager's lock.
            synchronized (requestManager) {
                requestManager.s(options);
            }
            // thumbnail(0.1f) asks Glide to show a copy at a tenth of the size while the full
            // cover loads.
            requestManager.load(album.coverPath).thumbnail(0.1f).into(this.coverView);

            nameView.setText(album.name);
            // Appending an empty string turns the count into text, so an album with no photos
            // shows 0.
            countView.setText(album.photos.size() + "");
        }

    }
    public AlbumAdapter(RequestManager requestManager, List<Album> albums) {
        this.albums = albums;
        this.requestManager = requestManager;
    }
}
