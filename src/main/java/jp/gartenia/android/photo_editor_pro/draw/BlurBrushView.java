/*
 * Draws a round preview of the blur brush, centred in the view, with radius shapeRadiusRatio times
 * the static PolishBlurView.brushSize, halved. Each onDraw rebuilds the circle in the shared
 * BrushShape path and fills it, adding the outline paint only when fillEnabled is false. When the
 * diameter passes 150 pixels the view enlarges its own RelativeLayout params to fit.
 * setShapeRadiusRatio only stores the ratio, so the change appears on the next draw.
 */
package jp.gartenia.android.photo_editor_pro.draw;

import shapes.BrushShape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import jp.gartenia.android.photo_editor_pro.polish.PolishBlurView;

public class BlurBrushView extends View{

    /**
     * Starts at 0, which gives a zero radius, so no circle is visible until a ratio is set.
     */
    public float shapeRadiusRatio;
    public boolean fillEnabled = true;

    public final BrushShape brushShape = new BrushShape(7);

    public BlurBrushView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setShapeOpacity(float opacity) {
    }

    public void setShapeRadiusRatio(float ratio) {
        this.shapeRadiusRatio = ratio;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A view that has not been laid out yet has zero size, so drawing is skipped.
        if (width != 0 && height != 0) {
            float radius;
            float centerX = (float) width / 2.0f;
            float centerY = (float) height / 2.0f;
            if (width > height) {
                radius = (this.shapeRadiusRatio * PolishBlurView.brushSize) / 2.0f;
            } else {
                radius = (this.shapeRadiusRatio * PolishBlurView.brushSize) / 2.0f;
            }
            // grow the view so a large brush circle is not clipped
            if(((int)radius)*2 > 150){
                // The cast requires a RelativeLayout parent. Example: radius 100 gives diameter
                // 200, which is over 150, so width and height become 240 and a later draw centres
                // the circle in the larger view.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.width = ((int) (2.0f * radius)) + 40;
                layoutParams.height = ((int) (2.0f * radius)) + 40;
                layoutParams.alignWithParent = true;
                setLayoutParams(layoutParams);
            }

            // The path is reset before the circle is added; without that, every frame would append
            // another circle to the same path.
            BrushShape shape = this.brushShape;
            Path.Direction direction = Path.Direction.CCW;
            ((Path) shape.path).reset();
            Path path = (Path) shape.path;
            path.addCircle(centerX, centerY, radius, direction);
            canvas.drawPath((Path) this.brushShape.path, (Paint) this.brushShape.paint);
            if (!this.fillEnabled) {
                canvas.drawPath((Path) this.brushShape.path, (Paint) this.brushShape.outlinePaint);
            }
        }
    }
}
