package app.polish.ui;

import android.widget.ImageView;
import android.widget.TextView;

/** Manual row-view cache for {@link ImagePickerAdapter}. */
public final class ViewCache {

    /** The thumbnail image. */
    public ImageView thumb;

    /** The title label. */
    public TextView title;

}
