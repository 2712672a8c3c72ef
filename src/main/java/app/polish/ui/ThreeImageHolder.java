/*
 * RecyclerView holder that looks up three image views once when built, so that binding code can
 * use first, second and third directly.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;


public final class ThreeImageHolder extends RecyclerView.ViewHolder {
    public final ImageView first;
    public final ImageView second;
    public final ImageView third;

    public ThreeImageHolder(View view) {
        super(view);
        this.first = (ImageView) view.findViewById(2131362309);
        this.second = (ImageView) view.findViewById(2131361949);
        this.third = (ImageView) view.findViewById(2131361947);
    }
}
