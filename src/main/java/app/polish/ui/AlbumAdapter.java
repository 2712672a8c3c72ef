/*
 * Adapts a list of image path strings to a grid, with the mode fixed by the constructor: the
 * two-argument constructor sets kind 0 and stores paths and the AlbumActivity, while the
 * no-argument one sets kind 1. getItemCount(), onBindViewHolder and onCreateViewHolder each switch on kind. In kind 0, onCreateViewHolder builds a
 * ThreeImageHolder, and onBindViewHolder loads the image at the given path into its first view and gives all
 * three views an AlbumClickListener that carries that path.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.activities.AlbumActivity;

public final class AlbumAdapter extends RecyclerView.Adapter {

    /** 0 for the image grid, 1 for the option list. */
    public final int kind;
    public ArrayList paths;
    /**
     * Typed as Object, but within this class it is set only by the two-argument constructor, to
     * the AlbumActivity passed in.
     */
    public Object activity;

    public AlbumAdapter() {
        this.kind = 1;
    }

    public AlbumAdapter(ArrayList paths, AlbumActivity album) {
        this.kind = 0;
        this.paths = paths;
        this.activity = album;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                return paths.size();
            default:
                return paths.size();
        }
    }

    /**
     * Binds one cell. Mode 0 loads the image and wires its three action views;
     * mode 1 always fails with a ClassCastException.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0:
                ThreeImageHolder three = (ThreeImageHolder) holder;
                // The path comes from the same list that getItemCount() measures, so position must be below
                // paths.size().
                String path = (String) paths.get(position);
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
                        .with(three.first.getContext())
                        .as(Drawable.class)
                        .load(Uri.parse(path))
                        .centerCrop())
                        .into(three.first);
                // The third argument, 0, 1 or 2, tells the listeners on first, second and third
                // apart; all three share the same path.
                three.first.setOnClickListener(new AlbumClickListener(AlbumAdapter.this, path, 0));
                three.second.setOnClickListener(new AlbumClickListener(AlbumAdapter.this, path, 1));
                three.third.setOnClickListener(new AlbumClickListener(AlbumAdapter.this, path, 2));
                return;
            default:
                OptionHolder option = (OptionHolder) holder;
                paths.get(position);
                throw new ClassCastException();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                View layout = LayoutInflater.from(parent.getContext()).inflate(2131558500, parent, false);
                return new ThreeImageHolder(layout);
            default:
                View layout2 = LayoutInflater.from(parent.getContext()).inflate(2131558507, parent, false);
                return new OptionHolder(AlbumAdapter.this, layout2);
        }
    }

}
