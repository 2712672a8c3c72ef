/*
 * Row holder for OptionListAdapter that applies a MosaicItem effect to the host
 * PolishEditorFragment. Type 1 stores a blurred copy of sourceBitmap and type 2 builds a pixelated
 * copy. Either result becomes mosaicBitmap and is shown in mosaicImage before the item is handed
 * to mosaicView.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.dialog.PolishEditorFragment;

import com.github.siyamed.shapeimageview.RoundedImageView;

import app.sticker.StickerUtils;

public final class MosaicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final OptionListAdapter owner;
    public final RoundedImageView preview;

    public MosaicHolder(OptionListAdapter dialog, View itemView) {
        super(itemView);
        this.owner = dialog;
        preview = (RoundedImageView) itemView.findViewById(2131362680);
        ConstraintLayout rootLayout = (ConstraintLayout) itemView.findViewById(2131362008);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = this.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        OptionListAdapter dialog = this.owner;
        dialog.selectedIndex = adapterPosition;

        // A position at or past the end of items skips the effect but still records selectedIndex.
        if (dialog.selectedIndex < dialog.items.size()) {
            PolishEditorFragment fragment = (PolishEditorFragment) dialog.fragmentManager;
            MosaicItem mosaicItem = (MosaicItem) dialog.items.get(dialog.selectedIndex);
            int type = mosaicItem.type;
            // Type values other than 1 and 2 leave mosaicBitmap and mosaicImage as they were, yet
            // the item still reaches mosaicView.
            if (type == 1) {
                Bitmap bitmap = fragment.resultBitmap = StickerUtils.applyBlur(fragment.originalBitmap);
                fragment.previewImage.setImageBitmap(bitmap);
            } else if (type == 2) {
                Bitmap source = fragment.originalBitmap;
                int width = source.getWidth();
                int height = source.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Pixelate in 50px blocks, each filled with the colour of its top-left pixel.
                int columns = (int) Math.ceil(width / 50.0F);
                // For a 120 x 70 source, columns = ceil(2.4) = 3 and rows = ceil(1.4) = 2. The
                // third column's right edge of 150 is clamped to 120 and the second row's bottom
                // of 100 is clamped to 70, so edge blocks are narrower rather than spilling
                // outside.
                int rows = (int) Math.ceil(height / 50.0F);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                for (int column = 0; column < columns; column++) {
                    for (int row = 0; row < rows; row++) {
                        int left = 50 * column;
                        int top = 50 * row;
                        int right = left + 50;
                        if (right > width) {
                            right = width;
                        }
                        int bottom = top + 50;
                        if (bottom > height) {
                            bottom = height;
                        }
                        // left and top always lie inside the source, because column < ceil(width /
                        // 50) keeps 50 * column below width, and the same holds for rows, so
                        // getPixel never gets an out-of-range coordinate.
                        int pixel = source.getPixel(left, top);
                        Rect rect = new Rect(left, top, right, bottom);
                        paint.setColor(pixel);
                        canvas.drawRect(rect, paint);
                    }
                }
                canvas.save();
                fragment.resultBitmap = bitmap;
                fragment.previewImage.setImageBitmap(bitmap);
            }
            fragment.polishView.setMosaicItem(mosaicItem);
        }

        dialog.notifyDataSetChanged();
    }
}
