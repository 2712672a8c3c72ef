/*
 * Row holder for lab effects. A tap moves the LayoutAdapter selection to this row and calls
 * adapter.e for both the old and new index. It then loads the effect's webp image from the lab
 * asset folder into the PixLabLayout preview.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import app.asset.AssetCatalog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.PixLabLayout;

public final class LabItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView imageView;
    public final LayoutAdapter adapter;
    public final View selectionView;

    public LabItemHolder(LayoutAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        imageView = (ImageView) view.findViewById(R.id.lab_image_view);
        selectionView = view.findViewById(2131362765);
        view.setTag(view);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        LayoutAdapter adapter = this.adapter;

        // The old index is saved first because the next line overwrites the field, and adapter.e
        // still needs it.
        int previousSelectLab = adapter.selectedIndex;
        adapter.selectedIndex = getAdapterPosition();
        adapter.notifyItemChanged(previousSelectLab);//取消上一个选中
        adapter.notifyItemChanged(adapter.selectedIndex);//设置选中

        PixLabLayout pixLabLayout = (PixLabLayout) adapter.layout;
        //选中设置Lab效果
        int temp = getAdapterPosition();
        // The asset path is built from labNames at this position: the name "x" gives "lab/x.webp".
        Bitmap loadAssetFile = AssetCatalog.loadAssetBitmap(pixLabLayout, "lab/" + ((String) ((ArrayList) pixLabLayout.labConfig.items).get(temp)) + ".webp");
        // For the "none" entry the preview is left showing its current image.
        if (!"none".equals(((ArrayList) pixLabLayout.labConfig.items).get(temp))) {
            pixLabLayout.preview.setImageBitmap(loadAssetFile);
        }

    }
}
