/*
 * Runs deferred layout and finishing steps for the photo editor, choosing one of four actions by
 * the mode given at construction. Mode 0 sizes and centres the image view so it fits the GL render
 * viewport inside the image container, then hides the loading indicator. The other modes close the
 * paint, magic or basic brush screens. Each of these disables drawing, restores the main tools,
 * merges the brush strokes into the current bitmap and refreshes the image.
 */
package app.collage;

import android.graphics.Point;
import android.view.Display;
import android.widget.RelativeLayout;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

import app.brush.BrushController;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public final class EditorLayoutRunnable implements Runnable {
    public final PolishEditorActivity activity;
    public final int mode;

    public EditorLayoutRunnable(PolishEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PolishEditorActivity f = this.activity;
        switch (this.mode) {
            case 0:
                RelativeLayout.LayoutParams layoutParams;

                // Fit the image view to the render viewport inside the available area
                try {
                    // Uses the display width and the container's current height. The runnable must
                    // run after the container has been laid out, or that height reads as 0.
                    Display display = f.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int screenWidth = size.x;
                    int visibleHeight = f.photoContainer.getHeight();
                    final float aspectRatio = f.polishView.getGLSurfaceView().getRenderViewport().width;
                    final float renderRatio = f.polishView.getGLSurfaceView().getRenderViewport().height;
                    // Chooses the limiting side. If the height needed at full screen width fits,
                    // width is MATCH_PARENT (-1) and height WRAP_CONTENT (-2); otherwise height
                    // fills and width is scaled. Example: width 1080 with a 4 by 3 viewport gives 1080 *
                    // 3 / 4 = 810, which fits a 1500 container. With a 1 by 2 viewport it needs 2160, so
                    // width becomes 1500 * 1 / 2 = 750.
                    if ((int)((float)screenWidth * renderRatio / aspectRatio) <= visibleHeight) {
                        layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, which keeps the sized view
                        // centred in the container.
                        layoutParams.addRule(13);
                        f.polishView.setLayoutParams(layoutParams);
                        f.polishView.setVisibility(VISIBLE);
                    } else {
                        layoutParams = new RelativeLayout.LayoutParams((int)((float)visibleHeight * aspectRatio / renderRatio), -1);
                        layoutParams.addRule(13);
                        f.polishView.setLayoutParams(layoutParams);
                        f.polishView.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                f.showLoading(false);
                return;
            // Modes 1, 2 and default close the paint, magic and basic brush screens respectively.
            // They differ only in which brush views they hide.
            case 1:
                f.editorViews.setBrushDrawingMode(false);
                f.shadowColorList.setVisibility(GONE);
                f.paintSliderLayout.setVisibility(GONE);
                f.paintModeLayout.setVisibility(GONE);
                f.panelL.setVisibility(GONE);
                f.mainPanel.setVisibility(VISIBLE);
                f.viewSlideUp(f.mainToolList);
                f.viewSlideDown(f.panelK);
                f.exitBrushMode();
                // The strokes are drawn onto the current bitmap and set as the new source before
                // clearDrawing runs. Swapping these two steps would drop the strokes.
                f.polishView.setImageSource(((BrushController)f.editorViews.brushView).drawOnto(f.polishView.getCurrentBitmap()));
                f.editorViews.clearBrushDrawing();
                f.showLoading(false);
                f.scheduleLayoutRefresh();
                return;
            case 2:
                f.editorViews.setBrushDrawingMode(false);
                f.brushCategoryList.setVisibility(GONE);
                f.magicSliderLayout.setVisibility(GONE);
                f.magicModeLayout.setVisibility(GONE);
                f.viewSlideUp(f.mainToolList);
                f.viewSlideDown(f.panelO);
                f.panelP.setVisibility(GONE);
                f.mainPanel.setVisibility(VISIBLE);
                f.exitBrushMode();
                f.polishView.setImageSource(((BrushController)f.editorViews.brushView).drawOnto(f.polishView.getCurrentBitmap()));
                f.editorViews.clearBrushDrawing();
                f.showLoading(false);
                f.scheduleLayoutRefresh();
                return;
            default:
                f.editorViews.setBrushDrawingMode(false);
                f.textureColorList.setVisibility(GONE);
                f.basicSliderLayout.setVisibility(GONE);
                f.panelN.setVisibility(GONE);
                f.mainPanel.setVisibility(VISIBLE);
                f.viewSlideUp(f.mainToolList);
                f.viewSlideDown(f.panelM);
                f.exitBrushMode();
                f.polishView.setImageSource(((BrushController)f.editorViews.brushView).drawOnto(f.polishView.getCurrentBitmap()));
                f.editorViews.clearBrushDrawing();
                f.showLoading(false);
                f.scheduleLayoutRefresh();
        }
    }
}
