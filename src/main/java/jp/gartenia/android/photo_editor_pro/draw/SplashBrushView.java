/*
 * Draws a round preview of the splash brush, centred in the view, with radius shapeRadiusRatio
 * times the static PolishSplashView.brushSize, halved. Each onDraw clears and rebuilds the circle
 * in the BrushShape path, fills it, and draws the outline paint on top only when fillEnabled is
 * false. A diameter above 150 pixels makes the view resize its RelativeLayout params to diameter
 * plus 40. setShapeRadiusRatio just stores the ratio for the next draw.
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

import jp.gartenia.android.photo_editor_pro.polish.PolishSplashView;

public class SplashBrushView extends View{

    /**
     * Defaults to 0, so the circle has zero radius until a ratio is set.
     */
    public float shapeRadiusRatio;
    public boolean fillEnabled = true;

    public final BrushShape brushShape = new BrushShape(7);

    public SplashBrushView(Context context, AttributeSet attributeSet) {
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
        // Before the first layout the size is zero, so nothing is drawn.
        if (width != 0 && height != 0) {
            float radius;
            float centerX = (float) width / 2.0f;
            float centerY = (float) height / 2.0f;
            if (width > height) {
                radius = (this.shapeRadiusRatio * PolishSplashView.brushSize) / 2.0f;
            } else {
                radius = (this.shapeRadiusRatio * PolishSplashView.brushSize) / 2.0f;
            }
            // grow the view so a large brush circle is not clipped
            if(((int)radius)*2 > 150){
                // The params must belong to a RelativeLayout parent. Example: radius 90 gives
                // diameter 180, which is above 150, so the view becomes 220 by 220.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.width = ((int) (2.0f * radius)) + 40;
                layoutParams.height = ((int) (2.0f * radius)) + 40;
                layoutParams.alignWithParent = true;
                setLayoutParams(layoutParams);
            }

            // Resetting first keeps only the current circle in the path instead of piling up one
            // per frame.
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
