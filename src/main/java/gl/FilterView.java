// Skeleton: its behaviour comes with issue #12.
/*
 * The editor's GL filter view over the photo (the CGE image view): it shows the image with a CGE
 * filter config applied at an intensity. Under the CGE stand-in it keeps the image, the config and
 * the intensity, and draws the image unfiltered.
 */
package gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class FilterView extends GLSurfaceView {
    public Bitmap image;
    public String filterConfig = "";
    public float filterIntensity = 1.0f;

    /** Area of the view the image is drawn in. */
    public static final class Viewport {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public final Viewport renderViewport = new Viewport();

    public FilterView(Context context) {
        super(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.image = bitmap;
        if (bitmap != null) {
            renderViewport.width = bitmap.getWidth();
            renderViewport.height = bitmap.getHeight();
        }
    }

    public void setFilterWithConfig(String config) {
        this.filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        this.filterIntensity = intensity;
    }

    public Viewport getRenderViewport() {
        return renderViewport;
    }

    /** Receives the filtered image read back from the view. */
    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    /** Reads back the image as shown (filter applied) and hands it to the callback. */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(this.image == null ? null : this.image.copy(Bitmap.Config.ARGB_8888, true));
    }
}
