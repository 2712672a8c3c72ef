package app.polish.ui;

import android.widget.ImageView;

/** Holds two image views. */
public final class ImagePair {

    /** The first slot. */
    public ImageView thumbnail;

    /** The second slot. */
    public ImageView overlay;

}
