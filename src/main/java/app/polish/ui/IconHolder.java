/*
 * Row holder for IconAdapter with a single icon view; a PageTabListener bound to this holder
 * handles its row click.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public final class IconHolder extends RecyclerView.ViewHolder {
    public final IconAdapter adapter;
    public final ImageView icon;

    public IconHolder(IconAdapter adapter, View row) {
        super(row);
        this.adapter = adapter;
        this.icon = (ImageView) row.findViewById(2131362208);
        row.setOnClickListener(new PageTabListener(this));
    }
}
