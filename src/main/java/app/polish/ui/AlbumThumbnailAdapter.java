/*
 * Supplies a list or grid with square thumbnails of AlbumItem entries, each one third of the
 * screen width on a side. The constructor measures the display once and stores that side length in
 * itemSize. getView reuses a row's views through an ImagePair kept in the view tag and sizes
 * them only when the row is first created. It then passes the entry's path through Glide into the
 * thumbnail and attaches a click listener bound to that entry. The context must be an Activity,
 * since both the constructor and getView cast it.
 */
package app.polish.ui;

import jp.gartenia.android.photo_editor_pro.R;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import app.album.AlbumItem;
import app.editor.OnSelectListener;

public final class AlbumThumbnailAdapter extends ArrayAdapter {
    public final Context context;
    public final ArrayList items;
    public final int layoutId;
    public int itemSize;
    public OnSelectListener listener;

    public AlbumThumbnailAdapter(Context ctx, ArrayList items) {
        super(ctx, 2131558506, items);
        this.itemSize = 0;
        this.layoutId = 2131558506;
        this.context = ctx;
        this.items = items;
        Activity activity = (Activity) ctx;
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the default display's size; a 1080-pixel width gives a side of
        // 360, while 1000 gives 333 because of integer division, leaving one pixel unused.
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Three square thumbnails per screen width
        this.itemSize = dm.widthPixels / 3;
    }

    @Override // android.widget.ArrayAdapter, android.widget.ListAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup parent) {
        Context ctx = this.context;
        View v;
        ImagePair holder;
        // Only a freshly created row is sized here; a recycled view already carries its holder and
        // sizes, so the else branch just reads the tag back.
        if (view == null) {
            v = ((Activity)ctx).getLayoutInflater().inflate(this.layoutId, parent, false);
            holder = new ImagePair();
            holder.thumbnail = (ImageView)v.findViewById(2131362209);
            holder.overlay = (ImageView)v.findViewById(2131361980);
            RelativeLayout layout = (RelativeLayout)v.findViewById(2131362371);
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.height = this.itemSize;
            holder.thumbnail.getLayoutParams().width = this.itemSize;
            holder.thumbnail.getLayoutParams().height = this.itemSize;
            holder.overlay.getLayoutParams().width = this.itemSize;
            holder.overlay.getLayoutParams().height = this.itemSize;
            v.setTag(holder);
        }
        else {
            v = view;
            holder = (ImagePair)v.getTag();
        }

        AlbumItem item = (AlbumItem)this.items.get(i);
        RequestBuilder req = (RequestBuilder) Glide.with(ctx).load(item.path).placeholder(R.drawable.image_show);
        req.into(holder.thumbnail);
        // A new listener is set on every call because a recycled row may have shown a different
        // item before.
        v.setOnClickListener(new AddImageClickListener(this, item));
        return v;
    }
}
