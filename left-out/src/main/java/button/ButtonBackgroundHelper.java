/*
 * Builds and keeps up a MaterialButton's background as a stack of shape drawables. Two shape
 * layers sit inside an InsetDrawable, wrapped by a ripple whose mask has the same shape.
 * updateBackground rebuilds the whole stack from the current fields and stores it in
 * backgroundLayers. getShapeLayer and getOuterShapeDrawable find single layers again by index, and
 * the setters and updateColors use them to change the shape and colors in place. Callers set the
 * fields and then call updateBackground; suppressUpdates keeps setShapeAppearanceModel and
 * setInsets from rebuilding.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

import app.sticker.f_2;
import app.sticker.i_2;
import app.sticker.m_2;

import j0.v_2;

import jp.gartenia.android.photo_editor_pro.R;

public class ButtonBackgroundHelper {

    /**
     * This is a constant true, so updateBackground wraps the layers in a RippleDrawable, and
     * getShapeLayer must unwrap the InsetDrawable at layer 0.
     */
    public static final boolean useInsetLayers = true;
    /**
     * True on API 22 and lower, where a shape change rebuilds the whole background instead of
     * editing the existing layers.
     */
    public static final boolean isLegacyApi = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    public final MaterialButton button;
    public i_2 shapeAppearance;

    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int extraInset;

    public int strokeWidth;

    public ColorStateList strokeColor;

    public ColorStateList rippleColor;
    public Drawable rippleMask;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    /**
     * The last stack built by updateBackground. It is null until then, and every layer getter
     * returns null while it is.
     */
    public LayerDrawable backgroundLayers;
    public int elevation;
    /**
     * When true, index 0 is given a color looked up from R.attr.colorSurface instead of
     * transparent.
     */
    public boolean hasSurfaceColor = false;
    public boolean suppressUpdates = false;
    public boolean hasStateListener = false;
    public boolean hasPendingUpdate;

    public ButtonBackgroundHelper(MaterialButton button, i_2 shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public void setShapeAppearanceModel(i_2 shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;

        // On legacy API levels the background is rebuilt from scratch. Setting a new background
        // can change the view's padding, so the padding read here is applied again afterwards.
        if (isLegacyApi && !suppressUpdates) {
            // Store current padding
            int paddingStart = v_2.e_2.f(button);
            int paddingTop = button.getPaddingTop();
            int paddingEnd = v_2.e_2.e(button);
            int paddingBottom = button.getPaddingBottom();

            // Background will get updated as part of this call.
            updateBackground();

            // Reapply the same padding
            v_2.e_2.k(button, paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            // Otherwise each existing layer keeps its drawable and only its shape model is
            // replaced, so no new background is set and the padding stays as it is.
            if (getBackgroundDrawable() != null) {
                f_2 backgroundDrawable = getBackgroundDrawable();
                // Replace the drawable's shape model and redraw
                backgroundDrawable.k.a = shapeAppearanceModel;
                backgroundDrawable.invalidateSelf();
            }
            if (getStrokeDrawable() != null) {
                f_2 strokeDrawable = getStrokeDrawable();
                strokeDrawable.k.a = shapeAppearanceModel;
                strokeDrawable.invalidateSelf();
            }
            if (getOuterShapeDrawable() != null) {
                getOuterShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
            }
        }
    }

    public final void setInsets(int top, int bottom) {
        int paddingStart = v_2.e_2.f(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = v_2.e_2.e(button);
        int paddingBottom = button.getPaddingBottom();
        // The change in inset is added to the padding so the content keeps its distance from the
        // visible edge. Old top inset 4, new inset 10 and top padding 12 give padding 18. The
        // padding is adjusted even when suppressUpdates is set.
        int oldTop = insetTop;
        int oldBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        if (!suppressUpdates) {
            updateBackground();
        }
        v_2.e_2.k(button,
                paddingStart,
                paddingTop + top - oldTop,
                paddingEnd,
                paddingBottom + bottom - oldBottom);
    }

    public final void updateBackground() {
        // This layer ends up at index 1, which getBackgroundDrawable returns, and it is the one
        // given strokeWidth and strokeColor.
        f_2 backgroundLayer =
                new f_2(shapeAppearance);
        backgroundLayer.o(button.getContext());
        backgroundLayer.setTintList(backgroundTint);
        if (tintMode != null) {
            backgroundLayer.setTintMode(tintMode);
        }
        backgroundLayer.t(strokeWidth, strokeColor);

        f_2 strokeLayer =
                new f_2(shapeAppearance);
        // This layer ends up at index 0, which getStrokeDrawable returns. It is tinted transparent
        // and given strokeWidth with the surface or transparent color.
        strokeLayer.setTint(Color.TRANSPARENT);
        int backgroundFillColor = hasSurfaceColor ? a4.a_2.p(button, R.attr.colorSurface) : Color.TRANSPARENT;
        strokeLayer.s(strokeWidth, backgroundFillColor);

        final Drawable toBeApplied;
        if (useInsetLayers) {
            rippleMask = new f_2(shapeAppearance);
            ((f_2) rippleMask).setTint(/* tint color doesn't matter */ Color.WHITE);
            final ColorStateList rippleColorStateList = f5.b_2.a(rippleColor);
            final InsetDrawable rippleBackgroundDrawable;

            // The order matters: getShapeLayer reads index 0 as the stroke layer and index 1 as
            // the fill layer.
            Drawable[] layers = new Drawable[]{strokeLayer, backgroundLayer};
            rippleBackgroundDrawable = new InsetDrawable(
                    new LayerDrawable(layers),
                    insetLeft,
                    insetTop,
                    insetRight,
                    insetBottom
            );
            RippleDrawable rippleDrawable =
                    new RippleDrawable(
                            rippleColorStateList,
                            rippleBackgroundDrawable,
                            rippleMask);
            toBeApplied = rippleDrawable;
            // backgroundLayers holds the RippleDrawable itself. Its layer 0 is the InsetDrawable
            // and layer 1 is the mask, which is the layout getShapeLayer and getOuterShapeDrawable
            // expect.
            backgroundLayers = rippleDrawable;
        } else {
            f5.a_2 wrappedBackground = new f5.a_2(shapeAppearance);
            rippleMask = wrappedBackground;
            wrappedBackground.setTintList(f5.b_2.a(rippleColor));

            // Without the ripple wrapper, the mask is a third layer inside backgroundLayers, and
            // the inset wraps the whole stack.
            Drawable[] layers = new Drawable[]{strokeLayer, backgroundLayer, rippleMask};
            backgroundLayers = new LayerDrawable(layers);
            toBeApplied =
                    new InsetDrawable(
                            backgroundLayers,
                            insetLeft,
                            insetTop,
                            insetRight,
                            insetBottom
                    );
        }

        button.setInternalBackground(toBeApplied);
        // Elevation is applied only after the new background is stored, because the lookup reads
        // backgroundLayers.
        f_2 shapeDrawable = getBackgroundDrawable();
        if (shapeDrawable != null) {
            shapeDrawable.p(elevation);
        }
    }

    /** Returns the fill layer of this button. */
    public f_2 getBackgroundDrawable() {
        return getShapeLayer(false);
    }

    /** Returns the stroke layer of this button. */
    public final f_2 getStrokeDrawable() {
        return getShapeLayer(true);
    }

    /**
     * Returns the stroke layer (true) or the fill layer (false) if the background layers exist.
     */
    public final f_2 getShapeLayer(boolean backgroundForegroundSwitched) {
        if (backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 0) {
            LayerDrawable internalLayers =
                    useInsetLayers ? ((LayerDrawable) ((InsetDrawable) backgroundLayers.getDrawable(0)).getDrawable()) : backgroundLayers;
            return (f_2)
                    internalLayers.getDrawable(backgroundForegroundSwitched ? 0 : 1);
        }
        return null;
    }

    /** Returns the ripple mask layer of this button. */
    public m_2 getOuterShapeDrawable() {
        if (backgroundLayers == null || backgroundLayers.getNumberOfLayers() <= 1) {
            return null;
        }
        // The mask is the last layer: index 1 under a ripple, index 2 otherwise
        return (m_2) (backgroundLayers.getNumberOfLayers() > 2
                ? backgroundLayers.getDrawable(2)
                : backgroundLayers.getDrawable(1));
    }


    public final void updateColors() {
        // Pushes the current width, stroke color and surface flag into the existing layers without
        // rebuilding them. It does nothing before updateBackground has run, and the index 0 layer
        // is updated only when the index 1 layer exists.
        f_2 backgroundDrawable = getBackgroundDrawable();
        f_2 strokeDrawable = getStrokeDrawable();
        if (backgroundDrawable != null) {
            backgroundDrawable.t(strokeWidth, strokeColor);
            if (strokeDrawable != null) {
                int strokeFillColor = hasSurfaceColor ? a4.a_2.p(button, R.attr.colorSurface) : Color.TRANSPARENT;
                strokeDrawable.s(strokeWidth, strokeFillColor);
            }
        }
    }

}
