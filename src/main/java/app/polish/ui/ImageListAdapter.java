/*
 * BaseAdapter over FilterItem entries that shows a preview, a title and a photo count per row.
 * getView reuses convertView when it is given and keeps a ListItemHolder in the view's tag, so the
 * view lookups run only once per view. requestManager must be set before rows are drawn.
 */
package app.polish.ui;

import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import gallery.FilterItem;

public final class ImageListAdapter extends BaseAdapter {
    public ArrayList items;
    public com.bumptech.glide.RequestManager requestManager;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int n) {
        return (FilterItem) items.get(n);
    }

    @Override
    public long getItemId(int n) {
        // Ids come from hashCode, so two items with equal hashes share an id.
        return (long) ((FilterItem) items.get(n)).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ListItemHolder holder;

        // A null convertView means a fresh row, which is built and tagged with its holder;
        // otherwise the tag must already hold a ListItemHolder.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(2131558498, parent, false);
            holder = new ListItemHolder(this, view);
            view.setTag((Object) holder);
        } else {
            holder = (ListItemHolder) view.getTag();
        }

        FilterItem item = (FilterItem) items.get(position);

        RequestOptions requestOptions = new RequestOptions();
        ((RequestOptions) ((RequestOptions) requestOptions.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)).dontTransform()).override(800, 800);
        com.bumptech.glide.RequestManager requestManager = holder.parent.requestManager;
        // The options are rebuilt on every getView call with a fixed 800 by 800 override and
        // passed to requestManager.r while the manager's lock is held, before the url request is
        // made.
        synchronized (requestManager) {
            requestManager.setDefaultRequestOptions(requestOptions);
        }

        requestManager.load(item.url).thumbnail(0.1f).into(holder.preview);

        String title = item.name;
        holder.title.setText((CharSequence) title);

        // Shows the size of the item's photos list, so that list must not be null.
        holder.count.setText(String.valueOf(item.photos.size()));

        return view;
    }
}
