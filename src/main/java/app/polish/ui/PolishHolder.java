/*
 * Row holder for ResourceListAdapter that records the clicked row as selectedIndex. It applies the
 * clicked LayerItem as the background of canvasView on the PolishCollageActivity stored in the
 * adapter's activity field.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.collage.BackgroundLoadTask;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class PolishHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ResourceListAdapter owner;
    public final View topMark;
    public final View bottomMark;
    public final ImageView hiddenIcon;

    public PolishHolder(ResourceListAdapter dialog, View itemView) {
        super(itemView);
        this.owner = dialog;
        this.topMark = itemView.findViewById(2131362806);
        this.bottomMark = itemView.findViewById(2131362972);
        ConstraintLayout rootLayout = (ConstraintLayout) itemView.findViewById(2131362054);
        ImageView hiddenIcon = (ImageView) itemView.findViewById(2131362339);
        this.hiddenIcon = hiddenIcon;
        // hiddenIcon starts GONE in every holder, and nothing in this class makes it visible.
        hiddenIcon.setVisibility(View.GONE);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = this.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        ResourceListAdapter dialog = this.owner;
        dialog.selectedIndex = adapterPosition;
        PolishCollageActivity hostFragment = dialog.activity;
        LayerItem item = (LayerItem) dialog.items.get(adapterPosition);
        PolishCollageActivity polishActivity = (PolishCollageActivity) hostFragment;

        // isColor is tested first, so a colour item uses resId as a colour with mode 0 even if it
        // also has a bitmap. Otherwise a non-null bitmap selects mode 2 and is loaded by a
        // BackgroundLoadTask. Only when neither holds is resId used as a drawable resource with
        // mode 1.
        if (item.isColor) {
            polishActivity.gridView.setBackgroundColor(item.resId);
            polishActivity.gridView.setBackgroundResourceMode(0);
        } else if (item.bitmap != null) {
            polishActivity.gridView.setBackgroundResourceMode(2);
            new BackgroundLoadTask(polishActivity, item).execute(new Void[0]);
        } else {
            polishActivity.gridView.setBackgroundResource(item.resId);
            polishActivity.gridView.setBackgroundResourceMode(1);
        }

        dialog.notifyDataSetChanged();
    }
}
