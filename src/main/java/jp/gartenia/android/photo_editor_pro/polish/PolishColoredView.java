// Skeleton: its behaviour comes with issue #15.
/*
 * The Colored dialog's brush view: it lies over the black-and-white (or filtered) photo and
 * shows the colour photo where the finger paints, with a brush of brushSize. setColoredItems
 * takes the colour entry chosen in the dialog's list.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.polish.ui.IntPair;

public class PolishColoredView extends AppCompatImageView {
    public IntPair coloredItem;
    public int brushSize = 20;

    public PolishColoredView(Context context) {
        super(context);
    }

    public PolishColoredView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColoredItems(IntPair item) {
        this.coloredItem = item;
        invalidate();
    }

    public void setBrushSize(int size) {
        this.brushSize = size;
    }
}
