/*
 * View cache for an ImageListAdapter row, kept in the row's tag so that getView finds the preview,
 * title and count without new lookups; parent leads back to the adapter's request manager.
 */
package app.polish.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemHolder {
    public final TextView count;
    public final ImageView preview;
    public final TextView title;
    public final ImageListAdapter parent;

    public ListItemHolder(ImageListAdapter adapter, View view) {
        this.parent = adapter;
        this.preview = (ImageView) view.findViewById(2131362320);
        this.title   = (TextView) view.findViewById(2131362906);
        this.count   = (TextView) view.findViewById(2131362896);
    }
}
