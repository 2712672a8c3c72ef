/*
 * Row holder for mode 2 of OptionAdapter. A click makes the row the selection, paints the item's
 * background resource onto the host MirrorEditorFragment's frameB, and hides squareThird to
 * squareFifth. It then picks whether squareFirst or squareSecond is shown from the item's name.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.dialog.MirrorEditorFragment;

public final class ImageOptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final OptionAdapter owner;
    public final ImageView thumbnail;
    public final View selectionMark;

    public ImageOptionHolder(OptionAdapter dialog, View itemView) {
        super(itemView);
        this.owner = dialog;
        this.thumbnail = (ImageView) itemView.findViewById(2131362806);
        this.selectionMark = itemView.findViewById(2131362972);
        ConstraintLayout rootLayout = (ConstraintLayout) itemView.findViewById(2131362054);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = this.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        String itemName;
        OptionAdapter dialog = this.owner;
        // selectedIndex is written first so the adapter's next binding moves the mark to this row.
        dialog.selectedIndex = adapterPosition;
        MirrorEditorFragment mirrorEditorFragment = (MirrorEditorFragment) dialog.host;
        OptionItem item = (OptionItem) dialog.items.get(adapterPosition);

        mirrorEditorFragment.frameB.setBackgroundResource(item.backgroundRes);
        mirrorEditorFragment.frameB.setVisibility(View.VISIBLE);
        mirrorEditorFragment.squareThird.setVisibility(View.GONE);
        mirrorEditorFragment.squareFourth.setVisibility(View.GONE);
        mirrorEditorFragment.squareFifth.setVisibility(View.GONE);
        itemName = item.name;

        // Names 3D-1 to 3D-12 show squareFirst and hide squareSecond, and 3D-13 to 3D-15 do the
        // reverse. 3D-16 to 3D-18 match neither test and leave both squares as the previous click
        // set them, so renaming an item changes which square it gets.
        if (!itemName.equals("3D-1") &&
                !itemName.equals("3D-2") &&
                !itemName.equals("3D-3") &&
                !itemName.equals("3D-4") &&
                !itemName.equals("3D-5") &&
                !itemName.equals("3D-6") &&
                !itemName.equals("3D-7") &&
                !itemName.equals("3D-8") &&
                !itemName.equals("3D-9") &&
                !itemName.equals("3D-10") &&
                !itemName.equals("3D-11") &&
                !itemName.equals("3D-12")) {
            if (itemName.equals("3D-13") ||
                    itemName.equals("3D-14") ||
                    itemName.equals("3D-15")) {
                mirrorEditorFragment.squareFirst.setVisibility(View.GONE);
                mirrorEditorFragment.squareSecond.setVisibility(View.VISIBLE);
            }
        } else {
            mirrorEditorFragment.squareFirst.setVisibility(View.VISIBLE);
            mirrorEditorFragment.squareSecond.setVisibility(View.GONE);
        }

        // frameA is invalidated after the visibility changes so it redraws with the new state.
        mirrorEditorFragment.frameA.invalidate();
        dialog.notifyDataSetChanged();
    }
}
