/*
 * Left out of app/sticker/StickerUtils.java (moved verbatim): everything of that class except its
 * CGE filter helpers. (1) Library internals that the build tool merged into it: material and
 * fragment R.styleable arrays (under R.attr names that R8 merged into dexter's and the app's R),
 * androidx.transition ViewUtils, androidx.collection ContainerHelpers, kotlin/coroutines helpers,
 * appcompat's hint helper, Glide MediaStoreUtil, datatransport logging and clock, measurement
 * feature flags and the google_app_id lookup; nothing in the app calls them and they cannot compile
 * against the served libraries. (2) The build-B copies of the sticker lists, the 101-colour palette
 * and loadAssetBitmap, which app/asset/AssetCatalog holds for the live callers. (3) The build-B
 * delete-icon event (onActionDown/Move/Up on a StickerView), whose live counterpart is
 * drawer/NoneDrawer.
 */
package app.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import androidx.appcompat.widget.WithHint;

import callbacks.EventCallback;

import checks.NullChecks;

import collections.EmptyCollections;

import com.warkiz.widget.IndicatorSeekBar;

import continuations.ResumeHandle;

import coroutines.CancellableState;
import coroutines.FailedState;

import filters.FilterSession;

import flags.FeatureFlags;

import functions.ResultCallback;

import iconevents.IconEvent;

import lifecycle.ActivityTask;

import measurement.FlagStore;
import measurement.FlagStores;
import measurement.ResourcePackages;
import measurement.ValueSupplier;

import platform.PlatformSupport;

import ranges.NumberRange;

import results.Outcome;

import stickermodel.Sticker;

import stickerview.StickerView;

import transport.TimeSource;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.wysaid.nativePort.CGEImageHandler;

public class StickerUtils implements EventCallback, IconEvent, ActivityTask, ValueSupplier, TimeSource {
    /**
     * The referent is held weakly, so it can still be garbage collected, and any reader must be
     * ready for get() to return null. The reference is a raw type, so a reader has to cast the
     * value it gets back.
     */
    public static WeakReference contextRef;

    /**
     * instance and defaultInstance are two separate objects, so code must not compare one against
     * the other by reference.
     */
    public static final StickerUtils instance = new StickerUtils();
    /**
     * setFrameLookedUp and setFrameMethod form a one-time cache that setFrameCompat fills. The
     * flag records that a lookup has been tried, and the method stays null when the lookup did not
     * find it.
     */
    public static boolean setFrameLookedUp;
    public static Method setFrameMethod;
    /**
     * viewFlagsLookedUp and viewFlagsField play the same role for setViewFlags, caching the
     * reflected mViewFlags field, or null when it was not found.
     */
    public static boolean viewFlagsLookedUp;
    public static Field viewFlagsField;

    public static final StickerUtils defaultInstance = new StickerUtils();
    public static Toast toast;

    public StickerUtils() {
    }

    /**
     * The seek bar is neither stored nor read, so the object is the same as one from the no-arg
     * constructor.
     */
    public StickerUtils(IndicatorSeekBar seekBar) {
    }

    /**
     * Reads the current value of a feature flag through FeatureFlags.supplier and hands it back as
     * a plain Object, with no cast or check.
     */
    @Override
    public Object get()
    {
        // Reading this static field makes the JVM initialize FlagStores first if that has not
        // happened yet, so its static setup runs before the flag is read.
        FlagStore lookup = FlagStores.defaultStore;
        // supplier.get() runs on every call, so the value is fetched fresh each time and not
        // cached in this class.
        return FeatureFlags.supplier.get().value();
    }

    @Override
    public void onActivity(Activity activity) {
    }

    /**
     * Touch down and move do nothing. The whole action happens on release in onActionUp, so a drag
     * never removes anything before the finger lifts.
     */
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    /**
     * Returns null when the asset cannot be opened or read. BitmapFactory.decodeStream also
     * returns null when the bytes are not a decodable image, so callers must handle null either
     * way.
     */
    public static Bitmap loadAssetBitmap(Context context, String filePath) {
        try {
            // filePath is relative to the assets root, in the form that the sticker lists below
            // produce, for example stickers/flower/01.webp.
            InputStream input = context.getAssets().open(filePath);
            // No BitmapFactory.Options are passed, so the whole asset is decoded at full size with
            // no sampling.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            // The catch takes every Exception, not only IOException. A null context, for example,
            // throws NullPointerException at getAssets, and that also comes back as null.
            return null;
        }
    }

    /**
     * The hint is filled in only when a connection exists and the editor has no hint of its own.
     * The connection is always returned unchanged.
     */
    public static InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info, View view) {
        // && short-circuits, so with a null connection info is never read and may itself be null.
        // With a non-null connection, info must be non-null.
        if (connection != null && info.hintText == null) {
            // Take the hint from the nearest parent that provides one
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                // The first ancestor that implements WithHint ends the search even if its getHint
                // returns null, so a hint further up is never used. The walk also stops once
                // getParent returns something that is not a View, such as the top of the hierarchy
                // or null.
                if (parent instanceof WithHint) {
                    info.hintText = ((WithHint) parent).getHint();
                    return connection;
                }
            }
            // No ancestor implements WithHint, so info keeps its null hint.
            return connection;
        }
        // Also reached when the editor already has a hint, so an existing hintText is never
        // replaced.
        return connection;
    }

    public void applyScaleStep(float scale, float pivotX, float pivotY, EdgePath step) {
        step.lineTo(scale, 0.0F);
    }

    public float getPivotX(View view)
    {
        throw null;
    }

    public void resetView(View view)
    {
        throw null;
    }

    public void setViewAlpha(View view, float alpha) {
        throw null;
    }

    /**
     * setFrame is found by reflection once and kept in static fields. setFrameLookedUp is set even
     * when the method is missing, so the lookup is never repeated and later calls do nothing.
     */
    public void setFrameCompat(View view, int left, int top, int right, int bottom) {
        if (!setFrameLookedUp) {
            try {
                // getDeclaredMethod searches the methods declared by View itself, non-public ones
                // included, but not its superclasses. The four int parameters match the left, top,
                // right, bottom order passed to invoke below.
                StickerUtils.setFrameMethod = View.class.getDeclaredMethod("setFrame", int.class, int.class, int.class, int.class);
                // Lets invoke reach a method that is not public. Left inaccessible, invoke would
                // throw IllegalAccessException, which the call below swallows.
                StickerUtils.setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Only a missing method is handled here. setFrameMethod stays null, and the
                // message with its stack trace goes to the info log.
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            // Set after the try, so a failed lookup also counts as done. An exception other than
            // NoSuchMethodException, such as a SecurityException from setAccessible, escapes
            // before this line and leaves the flag false, so the next call repeats the lookup.
            StickerUtils.setFrameLookedUp = true;
        }
        // A null method means the lookup failed, and the call returns without moving the view.
        if (StickerUtils.setFrameMethod != null) {
            try {
                // The four ints are boxed to Integer for the varargs invoke. The view is the
                // receiver, so a null view makes invoke throw NullPointerException.
                StickerUtils.setFrameMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the caller sees the exception that setFrame
                // itself threw.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public void setViewFlags(View view, int viewFlags) {
        // The field lookup runs once per process. viewFlagsLookedUp is set even when the field is
        // missing, so a failed lookup is not retried and later calls do nothing.
        if (!viewFlagsLookedUp) {
            try {
                // Looks up the mViewFlags field by name. getDeclaredField finds non-public fields
                // of View itself but does not search superclasses.
                StickerUtils.viewFlagsField = View.class.getDeclaredField("mViewFlags");
                StickerUtils.viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // Only the tag and a fixed message are logged. The exception object is not passed
                // on, so no stack trace appears.
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            // Placed after the try like setFrameLookedUp, so a missing field and a success both
            // mark the lookup as done.
            StickerUtils.viewFlagsLookedUp = true;
        }
        // A null field means it was not found, and the view is left unchanged.
        if (StickerUtils.viewFlagsField != null) {
            try {
                // The current flags are read first so that the write below keeps every bit that
                // the mask does not clear.
                int flags = StickerUtils.viewFlagsField.getInt(view);
                // -13 is ~12, so the two bits of mask 12 (0x4 and 0x8) are cleared before
                // viewFlags is OR'd in; & binds tighter than |. Only those two bits are cleared,
                // so any other bit in viewFlags is added on top without removing anything.
                // Example: flags 28 (0b11100), viewFlags 4 gives 28 & ~12 = 16, then 16 | 4 = 20.
                StickerUtils.viewFlagsField.setInt(view, flags & -13 | viewFlags);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public void transformView(View view, Matrix matrix) {
        throw null;
    }

    public void mapView(View view, Matrix matrix) {
        throw null;
    }

    public void clearView(View view) {
        throw null;
    }

    /**
     * Wall-clock time, so values can jump if the device clock is changed.
     */
    public long now()
    {
        // The value is in milliseconds since the Unix epoch, so the difference between two calls
        // is a span in milliseconds.
        return System.currentTimeMillis();
    }

    /**
     * If these arrays are passed to obtainStyledAttributes, each value is read back by its
     * position, so reordering or inserting entries shifts every index read after it.
     */
    public static final int[] frameAttrs = {android.R.attr.background, android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster, com.karumi.dexter.R.attr.elevation,
            com.karumi.dexter.R.attr.expanded, com.karumi.dexter.R.attr.liftOnScroll,
            jp.gartenia.android.photo_editor_pro.R.attr.liftOnScrollTargetViewId,
            jp.gartenia.android.photo_editor_pro.R.attr.statusBarForeground};

    /**
     * Three entries, so the valid indexes are 0 to 2: layout_scrollEffect at 0, layout_scrollFlags
     * at 1 and layout_scrollInterpolator at 2.
     */
    public static final int[] scrollAttrs = {jp.gartenia.android.photo_editor_pro.R.attr.layout_scrollEffect,
            com.karumi.dexter.R.attr.layout_scrollFlags, com.karumi.dexter.R.attr.layout_scrollInterpolator};
    /**
     * Nineteen entries. The three platform attributes take indexes 0 to 2, so backgroundTint sits
     * at 3 and shapeAppearanceOverlay, the last one, at 18.
     */
    public static final int[] bottomSheetAttrs = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            com.karumi.dexter.R.attr.backgroundTint, jp.gartenia.android.photo_editor_pro.R.attr.behavior_draggable,
            jp.gartenia.android.photo_editor_pro.R.attr.behavior_expandedOffset,
            com.karumi.dexter.R.attr.behavior_fitToContents,
            jp.gartenia.android.photo_editor_pro.R.attr.behavior_halfExpandedRatio,
            com.karumi.dexter.R.attr.behavior_hideable, com.karumi.dexter.R.attr.behavior_peekHeight,
            jp.gartenia.android.photo_editor_pro.R.attr.behavior_saveFlags,
            com.karumi.dexter.R.attr.behavior_skipCollapsed,
            jp.gartenia.android.photo_editor_pro.R.attr.gestureInsetBottomIgnored,
            jp.gartenia.android.photo_editor_pro.R.attr.paddingBottomSystemWindowInsets,
            jp.gartenia.android.photo_editor_pro.R.attr.paddingLeftSystemWindowInsets,
            jp.gartenia.android.photo_editor_pro.R.attr.paddingRightSystemWindowInsets,
            jp.gartenia.android.photo_editor_pro.R.attr.paddingTopSystemWindowInsets,
            jp.gartenia.android.photo_editor_pro.R.attr.shapeAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.shapeAppearanceOverlay};
    /**
     * Forty-two entries. The seven platform attributes come first, so checkedIcon is at index 7.
     * Inserting an entry before it moves every later index up by one, for example textStartPadding
     * from 41 to 42.
     */
    public static final int[] chipAttrs = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            com.karumi.dexter.R.attr.checkedIcon, com.karumi.dexter.R.attr.checkedIconEnabled,
            jp.gartenia.android.photo_editor_pro.R.attr.checkedIconTint, com.karumi.dexter.R.attr.checkedIconVisible,
            com.karumi.dexter.R.attr.chipBackgroundColor, com.karumi.dexter.R.attr.chipCornerRadius,
            com.karumi.dexter.R.attr.chipEndPadding, com.karumi.dexter.R.attr.chipIcon,
            com.karumi.dexter.R.attr.chipIconEnabled, com.karumi.dexter.R.attr.chipIconSize,
            com.karumi.dexter.R.attr.chipIconTint, com.karumi.dexter.R.attr.chipIconVisible,
            com.karumi.dexter.R.attr.chipMinHeight,
            jp.gartenia.android.photo_editor_pro.R.attr.chipMinTouchTargetSize,
            com.karumi.dexter.R.attr.chipStartPadding, com.karumi.dexter.R.attr.chipStrokeColor,
            com.karumi.dexter.R.attr.chipStrokeWidth, jp.gartenia.android.photo_editor_pro.R.attr.chipSurfaceColor,
            com.karumi.dexter.R.attr.closeIcon, com.karumi.dexter.R.attr.closeIconEnabled,
            com.karumi.dexter.R.attr.closeIconEndPadding, com.karumi.dexter.R.attr.closeIconSize,
            com.karumi.dexter.R.attr.closeIconStartPadding, com.karumi.dexter.R.attr.closeIconTint,
            com.karumi.dexter.R.attr.closeIconVisible,
            jp.gartenia.android.photo_editor_pro.R.attr.ensureMinTouchTargetSize,
            com.karumi.dexter.R.attr.hideMotionSpec, com.karumi.dexter.R.attr.iconEndPadding,
            com.karumi.dexter.R.attr.iconStartPadding, com.karumi.dexter.R.attr.rippleColor,
            jp.gartenia.android.photo_editor_pro.R.attr.shapeAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.shapeAppearanceOverlay,
            com.karumi.dexter.R.attr.showMotionSpec, com.karumi.dexter.R.attr.textEndPadding,
            com.karumi.dexter.R.attr.textStartPadding};
    /**
     * selectionRequired is at index 4 and singleSelection at 6. checkableGroupAttrs holds the same
     * two ids at indexes 1 and 2, so an index taken from one array cannot be used with the other.
     */
    public static final int[] chipGroupAttrs = {com.karumi.dexter.R.attr.checkedChip, com.karumi.dexter.R.attr.chipSpacing,
            com.karumi.dexter.R.attr.chipSpacingHorizontal, com.karumi.dexter.R.attr.chipSpacingVertical,
            jp.gartenia.android.photo_editor_pro.R.attr.selectionRequired, com.karumi.dexter.R.attr.singleLine,
            com.karumi.dexter.R.attr.singleSelection};
    public static final int[] clockFaceAttrs = {jp.gartenia.android.photo_editor_pro.R.attr.clockFaceBackgroundColor,
            jp.gartenia.android.photo_editor_pro.R.attr.clockNumberTextColor};
    /**
     * materialCircleRadius is at index 1 here, while circleAttrs holds the same id alone at index
     * 0.
     */
    public static final int[] clockHandAttrs = {jp.gartenia.android.photo_editor_pro.R.attr.clockHandColor,
            jp.gartenia.android.photo_editor_pro.R.attr.materialCircleRadius,
            jp.gartenia.android.photo_editor_pro.R.attr.selectorSize};
    /**
     * hideAttrs below repeats this array's first id, so index 0 means behavior_autoHide in both
     * arrays.
     */
    public static final int[] bottomAppBarAttrs = {com.karumi.dexter.R.attr.behavior_autoHide,
            jp.gartenia.android.photo_editor_pro.R.attr.behavior_autoShrink};
    public static final int[] hideAttrs = {com.karumi.dexter.R.attr.behavior_autoHide};
    public static final int[] flexAttrs = {com.karumi.dexter.R.attr.itemSpacing, com.karumi.dexter.R.attr.lineSpacing};
    /**
     * Two platform ids come first, so the library's foregroundInsidePadding ends up at index 2.
     */
    public static final int[] foregroundAttrs = {android.R.attr.foreground, android.R.attr.foregroundGravity,
            com.karumi.dexter.R.attr.foregroundInsidePadding};
    public static final int[] inputTypeAttrs = {android.R.attr.inputType};
    /**
     * Twenty-one entries. The platform insets sit at indexes 1 to 4 in left, right, top, bottom
     * order, the same order in which navigationAttrs lists them at 0 to 3.
     */
    public static final int[] materialButtonAttrs = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
            com.karumi.dexter.R.attr.backgroundTint, com.karumi.dexter.R.attr.backgroundTintMode,
            com.karumi.dexter.R.attr.cornerRadius, com.karumi.dexter.R.attr.elevation, com.karumi.dexter.R.attr.icon,
            com.karumi.dexter.R.attr.iconGravity, com.karumi.dexter.R.attr.iconPadding,
            com.karumi.dexter.R.attr.iconSize, com.karumi.dexter.R.attr.iconTint, com.karumi.dexter.R.attr.iconTintMode,
            com.karumi.dexter.R.attr.rippleColor, jp.gartenia.android.photo_editor_pro.R.attr.shapeAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.shapeAppearanceOverlay, com.karumi.dexter.R.attr.strokeColor,
            com.karumi.dexter.R.attr.strokeWidth};
    public static final int[] checkableGroupAttrs = {jp.gartenia.android.photo_editor_pro.R.attr.checkedButton,
            jp.gartenia.android.photo_editor_pro.R.attr.selectionRequired, com.karumi.dexter.R.attr.singleSelection};
    /**
     * Ten entries. windowFullscreen is the only platform attribute and takes index 0, so
     * dayInvalidStyle starts the app attributes at 1.
     */
    public static final int[] calendarAttrs = {android.R.attr.windowFullscreen,
            jp.gartenia.android.photo_editor_pro.R.attr.dayInvalidStyle,
            jp.gartenia.android.photo_editor_pro.R.attr.daySelectedStyle,
            jp.gartenia.android.photo_editor_pro.R.attr.dayStyle,
            jp.gartenia.android.photo_editor_pro.R.attr.dayTodayStyle,
            jp.gartenia.android.photo_editor_pro.R.attr.nestedScrollable,
            jp.gartenia.android.photo_editor_pro.R.attr.rangeFillColor,
            jp.gartenia.android.photo_editor_pro.R.attr.yearSelectedStyle,
            jp.gartenia.android.photo_editor_pro.R.attr.yearStyle,
            jp.gartenia.android.photo_editor_pro.R.attr.yearTodayStyle};
    /**
     * Ten entries: the four platform insets at 0 to 3, then the item attributes at 4 to 9, ending
     * with itemTextColor.
     */
    public static final int[] navigationAttrs = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, jp.gartenia.android.photo_editor_pro.R.attr.itemFillColor,
            jp.gartenia.android.photo_editor_pro.R.attr.itemShapeAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.itemShapeAppearanceOverlay,
            jp.gartenia.android.photo_editor_pro.R.attr.itemStrokeColor,
            jp.gartenia.android.photo_editor_pro.R.attr.itemStrokeWidth, com.karumi.dexter.R.attr.itemTextColor};
    public static final int[] buttonTintAttrs = {com.karumi.dexter.R.attr.buttonTint,
            jp.gartenia.android.photo_editor_pro.R.attr.useMaterialThemeColors};
    /**
     * Same entries as buttonTintAttrs.
     */
    public static final int[] checkboxAttrs = {com.karumi.dexter.R.attr.buttonTint,
            jp.gartenia.android.photo_editor_pro.R.attr.useMaterialThemeColors};
    /**
     * The same pair closes bottomSheetAttrs and also appears in chipAttrs, materialButtonAttrs,
     * navigationAttrs' neighbours and textInputLayoutAttrs. Each array gives it its own indexes, 0
     * and 1 here.
     */
    public static final int[] shapeAttrs = {jp.gartenia.android.photo_editor_pro.R.attr.shapeAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.shapeAppearanceOverlay};

    /**
     * Two different lineHeight ids appear, the platform one at index 1 and the library one at
     * index 2. They are separate attributes, read at separate indexes.
     */
    public static final int[] letterSpacingAttrs = {android.R.attr.letterSpacing, android.R.attr.lineHeight,
            com.karumi.dexter.R.attr.lineHeight};

    /**
     * Laid out like letterSpacingAttrs, except that index 0 holds the platform textAppearance in
     * place of letterSpacing.
     */
    public static final int[] textAppearanceLineAttrs = {android.R.attr.textAppearance, android.R.attr.lineHeight,
            com.karumi.dexter.R.attr.lineHeight};

    public static final int[] toolbarAttrs = {jp.gartenia.android.photo_editor_pro.R.attr.navigationIconTint,
            jp.gartenia.android.photo_editor_pro.R.attr.subtitleCentered,
            jp.gartenia.android.photo_editor_pro.R.attr.titleCentered};
    public static final int[] circleAttrs = {jp.gartenia.android.photo_editor_pro.R.attr.materialCircleRadius};
    public static final int[] overlapAttrs = {com.karumi.dexter.R.attr.behavior_overlapTop};
    /**
     * cornerFamily is at 0, followed by its four per-corner forms at 1 to 4. cornerSize is at 5,
     * with its per-corner forms at 6 to 9. Both runs go BottomLeft, BottomRight, TopLeft,
     * TopRight.
     */
    public static final int[] cornerAttrs = {jp.gartenia.android.photo_editor_pro.R.attr.cornerFamily,
            jp.gartenia.android.photo_editor_pro.R.attr.cornerFamilyBottomLeft,
            jp.gartenia.android.photo_editor_pro.R.attr.cornerFamilyBottomRight,
            jp.gartenia.android.photo_editor_pro.R.attr.cornerFamilyTopLeft,
            jp.gartenia.android.photo_editor_pro.R.attr.cornerFamilyTopRight,
            jp.gartenia.android.photo_editor_pro.R.attr.cornerSize,
            jp.gartenia.android.photo_editor_pro.R.attr.cornerSizeBottomLeft,
            jp.gartenia.android.photo_editor_pro.R.attr.cornerSizeBottomRight,
            jp.gartenia.android.photo_editor_pro.R.attr.cornerSizeTopLeft,
            jp.gartenia.android.photo_editor_pro.R.attr.cornerSizeTopRight};
    /**
     * Eight entries. The platform maxWidth takes index 0, and maxActionInlineWidth, the last, is
     * at 7.
     */
    public static final int[] snackbarAttrs = {android.R.attr.maxWidth,
            jp.gartenia.android.photo_editor_pro.R.attr.actionTextColorAlpha,
            jp.gartenia.android.photo_editor_pro.R.attr.animationMode,
            jp.gartenia.android.photo_editor_pro.R.attr.backgroundOverlayColorAlpha,
            com.karumi.dexter.R.attr.backgroundTint, com.karumi.dexter.R.attr.backgroundTintMode,
            com.karumi.dexter.R.attr.elevation, com.karumi.dexter.R.attr.maxActionInlineWidth};
    /**
     * Sixteen entries. The platform fontFamily is at index 10 and the library fontFamily at 12.
     * They are separate ids, read separately.
     */
    public static final int[] textAppearanceAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.karumi.dexter.R.attr.fontFamily,
            com.karumi.dexter.R.attr.fontVariationSettings, com.karumi.dexter.R.attr.textAllCaps,
            jp.gartenia.android.photo_editor_pro.R.attr.textLocale};
    public static final int[] textInputFlagAttrs = {jp.gartenia.android.photo_editor_pro.R.attr.textInputLayoutFocusedRectEnabled};
    /**
     * The five platform attributes take indexes 0 to 4, so the first library entry,
     * boxBackgroundColor, is at 5. The platform hint at 4 is a different id from the later
     * hintEnabled and hintTextColor entries.
     */
    public static final int[] textInputLayoutAttrs = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth,
            android.R.attr.minWidth, android.R.attr.hint, com.karumi.dexter.R.attr.boxBackgroundColor,
            com.karumi.dexter.R.attr.boxBackgroundMode, com.karumi.dexter.R.attr.boxCollapsedPaddingTop,
            com.karumi.dexter.R.attr.boxCornerRadiusBottomEnd, com.karumi.dexter.R.attr.boxCornerRadiusBottomStart,
            com.karumi.dexter.R.attr.boxCornerRadiusTopEnd, com.karumi.dexter.R.attr.boxCornerRadiusTopStart,
            com.karumi.dexter.R.attr.boxStrokeColor, jp.gartenia.android.photo_editor_pro.R.attr.boxStrokeErrorColor,
            com.karumi.dexter.R.attr.boxStrokeWidth,
            jp.gartenia.android.photo_editor_pro.R.attr.boxStrokeWidthFocused,
            com.karumi.dexter.R.attr.counterEnabled, com.karumi.dexter.R.attr.counterMaxLength,
            com.karumi.dexter.R.attr.counterOverflowTextAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.counterOverflowTextColor,
            com.karumi.dexter.R.attr.counterTextAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.counterTextColor,
            jp.gartenia.android.photo_editor_pro.R.attr.endIconCheckable,
            jp.gartenia.android.photo_editor_pro.R.attr.endIconContentDescription,
            jp.gartenia.android.photo_editor_pro.R.attr.endIconDrawable,
            jp.gartenia.android.photo_editor_pro.R.attr.endIconMode,
            jp.gartenia.android.photo_editor_pro.R.attr.endIconTint,
            jp.gartenia.android.photo_editor_pro.R.attr.endIconTintMode,
            jp.gartenia.android.photo_editor_pro.R.attr.errorContentDescription,
            com.karumi.dexter.R.attr.errorEnabled, jp.gartenia.android.photo_editor_pro.R.attr.errorIconDrawable,
            jp.gartenia.android.photo_editor_pro.R.attr.errorIconTint,
            jp.gartenia.android.photo_editor_pro.R.attr.errorIconTintMode,
            com.karumi.dexter.R.attr.errorTextAppearance, jp.gartenia.android.photo_editor_pro.R.attr.errorTextColor,
            jp.gartenia.android.photo_editor_pro.R.attr.expandedHintEnabled, com.karumi.dexter.R.attr.helperText,
            com.karumi.dexter.R.attr.helperTextEnabled, com.karumi.dexter.R.attr.helperTextTextAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.helperTextTextColor,
            com.karumi.dexter.R.attr.hintAnimationEnabled, com.karumi.dexter.R.attr.hintEnabled,
            com.karumi.dexter.R.attr.hintTextAppearance, jp.gartenia.android.photo_editor_pro.R.attr.hintTextColor,
            com.karumi.dexter.R.attr.passwordToggleContentDescription, com.karumi.dexter.R.attr.passwordToggleDrawable,
            com.karumi.dexter.R.attr.passwordToggleEnabled, com.karumi.dexter.R.attr.passwordToggleTint,
            com.karumi.dexter.R.attr.passwordToggleTintMode,
            jp.gartenia.android.photo_editor_pro.R.attr.placeholderText,
            jp.gartenia.android.photo_editor_pro.R.attr.placeholderTextAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.placeholderTextColor,
            jp.gartenia.android.photo_editor_pro.R.attr.prefixText,
            jp.gartenia.android.photo_editor_pro.R.attr.prefixTextAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.prefixTextColor,
            jp.gartenia.android.photo_editor_pro.R.attr.shapeAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.shapeAppearanceOverlay,
            jp.gartenia.android.photo_editor_pro.R.attr.startIconCheckable,
            jp.gartenia.android.photo_editor_pro.R.attr.startIconContentDescription,
            jp.gartenia.android.photo_editor_pro.R.attr.startIconDrawable,
            jp.gartenia.android.photo_editor_pro.R.attr.startIconTint,
            jp.gartenia.android.photo_editor_pro.R.attr.startIconTintMode,
            jp.gartenia.android.photo_editor_pro.R.attr.suffixText,
            jp.gartenia.android.photo_editor_pro.R.attr.suffixTextAppearance,
            jp.gartenia.android.photo_editor_pro.R.attr.suffixTextColor};
    /**
     * Three entries. The platform textAppearance is at 0, with the two enforce flags at 1 and 2.
     */
    public static final int[] themeAttrs = {android.R.attr.textAppearance, com.karumi.dexter.R.attr.enforceMaterialTheme,
            com.karumi.dexter.R.attr.enforceTextAppearance};
    /**
     * These zero-length arrays are shared; with no elements, there is nothing a caller could write
     * into them.
     */
    public static final int[] emptyInts = new int[0];
    public static final long[] emptyLongs = new long[0];
    public static final Object[] emptyObjects = new Object[0];
    /**
     * name, id and tag sit at 0, 1 and 2. nameTagAttrs below drops id, so tag moves to index 1
     * there.
     */
    public static final int[] nameIdTagAttrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] nameTagAttrs = {android.R.attr.name, android.R.attr.tag};

    /**
     * Size 0 returns the shared empty list, and size 1 returns a new one-element immutable list.
     * Larger lists are returned as the same object, so later changes to the argument show through.
     * A null list throws on size().
     */
    public static final List singletonOrEmpty(List list) {
        switch(list.size()) {
            case 0:
                // Every empty input maps to this one object, so the results for two different
                // empty lists are the same reference.
                return EmptyCollections.LIST;
            case 1:
                // Copies element 0 into a new immutable list, so a later add or set on the
                // argument does not reach the result. A single null element gives a list that
                // holds null.
                List single = Collections.singletonList(list.get(0));
                // Collections.singletonList always returns a new list, so this runtime non-null
                // assertion passes.
                NullChecks.checkExpressionNotNull(single, "singletonList(element)");
                return single;
            default:
                // Lists of two or more elements keep whatever mutability the caller's list has, so
                // adds through the result change the caller's list too.
                return list;
        }
    }

    /**
     * data and mapping are parallel arrays. Only the first min(data.length, mapping.length) pairs
     * are checked, and the first match wins. A null s matches a null data entry.
     */
    public static String mapValue(String s, String[] data, String[] mapping) {
        // Example: data of length 3 and mapping of length 2 give min 2, so data[2] is never
        // compared.
        int min = Math.min(data.length, mapping.length);
        for (int j = 0; j < min; j++) {
            // equals runs on s, never on data[j], so null entries in data are compared without
            // throwing. Example: s "b", data {"a", "b"} and mapping {"x", "y"} return "y".
            if ((s == null && data[j] == null) || (s != null && s.equals(data[j]))) {
                return mapping[j];
            }
        }
        // A null return means no match, and also comes back when the matched mapping entry is
        // itself null.
        return null;
    }

    /**
     * context must be non-null. A null or empty packageName falls back to
     * ResourcePackages.getPackageName(context).
     */
    public static String getGoogleAppId(Context context, String resourceName, String packageName) {
        // A null context fails at once with NullPointerException and the message "null reference",
        // before any resource lookup.
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        // The resource name and type are fixed strings. The package decides whose resources are
        // searched.
        int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? ResourcePackages.getPackageName(context) : packageName);
        // getIdentifier returns 0 when no such string resource exists, so that case returns null
        // without calling getString.
        if (identifier == 0) {
            return null;
        }
        try {
            // getString can still throw NotFoundException when the id exists but has no value for
            // the current configuration, and that case also yields null.
            return resources.getString(identifier);
        } catch (Resources.NotFoundException unused) {
            return null;
        }
    }

    /**
     * A null-free char comparison. When z is false only exact equality counts.
     */
    public static final boolean charEqualsIgnoreCase(char c, char c2, boolean z) {
        // Identical chars match whatever z is, so 'x' against 'x' returns true even when z is
        // false.
        if (c == c2) {
            return true;
        }
        if (!z) {
            return false;
        }
        // Example: 'a' and 'A' both become 'A' and match at the next test.
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        if (upperCase == upperCase2) {
            return true;
        }
        // Some characters fail the uppercase comparison yet match after lowercasing, so both folds
        // are checked. String.equalsIgnoreCase uses the same two steps.
        return Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final void addSuppressedException(Throwable throwable, Throwable exception) {
        // Both arguments are checked for null first, in this order, so a null throwable is
        // reported even when exception is also null.
        NullChecks.checkParameterNotNull(throwable, "<this>");
        NullChecks.checkParameterNotNull(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when a throwable is asked to
        // suppress itself, so the same-object case is skipped.
        if (throwable != exception) {
            PlatformSupport.INSTANCE.addSuppressed(throwable, exception);
        }
    }

    /**
     * Every log helper below puts "TransportRuntime." in front of its tag.
     */
    public static String prefixTag(String tag) {
        // Example: tag "Uploader" becomes "TransportRuntime.Uploader". A new string is built on
        // each call.
        return "TransportRuntime." + tag;
    }

    /**
     * String.format throws if format and the argument do not match, and it runs even when debug
     * logging is off.
     */
    public static void logDebug(String tag, String format, Object v1) {
        Log.d(prefixTag(tag), String.format(format, v1));
    }

    /**
     * Works like logDebug with any number of arguments. With an empty args array, a format holding
     * a conversion such as %s throws MissingFormatArgumentException.
     */
    public static void logDebugVarargs(String tag, String format, Object... args) {
        Log.d(prefixTag(tag), String.format(format, args));
    }

    /**
     * The throwable goes straight to Log.e, which adds its stack trace after the message.
     */
    public static void logError(String tag, String message, Throwable e) {
        Log.e(prefixTag(tag), message, e);
    }

    public static void logInfo(String tag, String message) {
        Log.i(prefixTag(tag), message);
    }

    public static int nextBoundary(int x) {
        // Boundaries are (1 << i) - 12 for i from 4 to 31: 4, 20, 52, 116 and so on, and the first
        // one at or above x is returned. At i = 31 the shift gives Integer.MIN_VALUE and
        // subtracting 12 wraps to 2147483636, so that is the last boundary tried. Example: x = 40
        // skips 4 and 20 and returns 52.
        for (int i = 4; i < 32; i++) {
            int boundary = (1 << i) - 12;
            // The test is inclusive: x = 20 returns 20, and every x of 4 or less, zero and
            // negatives included, returns 4.
            if (x <= boundary) {
                return boundary;
            }
        }
        // Reached only when x is above every boundary tried; x then comes back unchanged.
        return x;
    }

    /**
     * Scales up by 4, snaps to the next boundary, then scales back down. Example: 10 becomes 40,
     * snaps to 52 and returns 13. sizeInBytes * 4 overflows int for inputs above Integer.MAX_VALUE
     * / 4.
     */
    public static int roundUpTo4(int sizeInBytes) {
        // Example: 0 stays 0 after the multiply, snaps to 4 and returns 1. Any negative input also
        // returns 1; for example, -3 becomes -12, snaps to 4 and gives 1.
        return nextBoundary(sizeInBytes * 4) / 4;
    }

    /**
     * Same scheme with a factor of 8, and integer division drops any remainder. Example: 10
     * becomes 80, snaps to 116 and returns 116 / 8 = 14.
     */
    public static int roundUpTo8(int sizeInBytes) {
        // Example: 0 snaps to 4, and 4 / 8 = 0, so this returns 0 where roundUpTo4 returns 1. An
        // input of 1 becomes 8, snaps to 20 and returns 2.
        return nextBoundary(sizeInBytes * 8) / 8;
    }

    /**
     * A FailedState becomes an Outcome.Failed that carries the same cause. Any other value passes
     * through unchanged.
     */
    public static final Object unwrapResult(Object result, ResumeHandle frame) {
        // The cause is handed to failureResult, so it goes through the same non-null check there.
        return result instanceof FailedState ? failureResult(((FailedState) result).cause) : result;
    }

    public static boolean isMediaUri(Uri uri) {
        // equals is called on the literals, so a null scheme or authority gives false instead of
        // throwing. Both must match exactly: the content scheme with the media authority passes,
        // while a file scheme or any other content authority fails.
        return uri != null && "content".equals(uri.getScheme())
            && "media".equals(uri.getAuthority());
    }

    /**
     * Only the first size entries are searched, and they must be sorted ascending with size <=
     * arr.length. On a hit the index is returned. On a miss the result is ~insertionPoint, which
     * is always negative. Example: {1, 3, 5}, size 3, value 4 returns ~2 = -3. Size 0 returns -1.
     * With duplicates, any matching index may come back.
     */
    public static int binarySearchInt(int[] arr, int size, int value) {
        int lo = 0;
        // hi is an inclusive upper index, and the loop runs while the range lo to hi is not empty.
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int c = arr[mid];
            if (c < value) {
                lo = mid + 1;
            } else if (c <= value) {
                // Reached only when c is not less than value. c <= value then means c == value, so
                // this is the hit.
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        // lo is the insertion point, the number of searched entries smaller than value. A caller
        // recovers it with ~result; for example, ~(-3) = 2.
        return ~lo;
    }

    /**
     * Same contract as binarySearchInt for long values: the index on a hit, ~insertionPoint on a
     * miss.
     */
    public static int binarySearchLong(long[] arr, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // Indexes stay int even though the elements are long. Only the element values are
            // compared as long.
            int mid = (lo + hi) >>> 1;
            long c = arr[mid];
            if (c < value) {
                lo = mid + 1;
            } else if (c <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    /**
     * Accepts width <= 512 and height <= 384. Integer.MIN_VALUE in either dimension is rejected
     * even though it passes the upper bounds. Other negative values pass.
     */
    public static boolean isValidSize(int width, int height) {
        boolean heightIsValid = height <= 384;
        boolean widthIsValid = width <= 512;
        // Example: 512 by 384 passes, 513 by 100 fails on width, and -1 by -1 passes.
        return width != Integer.MIN_VALUE
               && height != Integer.MIN_VALUE
               && widthIsValid
               && heightIsValid;
    }

    /**
     * exception must be non-null. The failure is returned as a value, not thrown.
     */
    public static final Object failureResult(Throwable exception) {
        NullChecks.checkParameterNotNull(exception, "exception");
        // The result is typed as Object, so callers tell a failure apart with instanceof or
        // Outcome.errorOf, as wrapResult does.
        return new Outcome.Failed(exception);
    }

    /**
     * On success the raw result is returned, or wrapped with the callback when one is given. On
     * failure only the extracted error is kept.
     */
    public static final Object wrapResult(Object result, ResultCallback continution) {
        // A null error is treated as success, and the result is kept. A non-null error means the
        // result carried a failure.
        Throwable error = Outcome.errorOf(result);
        if (error == null) {
            // With no callback the value comes back bare. With one, CancellableState pairs the
            // value with that callback.
            return continution == null ? result : new CancellableState(result, continution);
        } else {
            // Only the error is kept, and the result object itself is dropped. The false and the 2
            // are passed to FailedState as they stand.
            return new FailedState(error, false, 2);
        }
    }

    /**
     * A true expression returns with no effect. A false one throws IllegalArgumentException with
     * errorMessage as its message.
     */
    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null.
     */
    public static boolean equal(Object first, Object second) {
        // The first argument's equals decides any case where the two are not the same object, so
        // an equals that is not symmetric can give a different answer when the arguments swap.
        // Example: equal("a", null) calls "a".equals(null) and returns false.
        return first == second || first != null && first.equals(second);
    }

    /**
     * Accepts 2 through 36 inclusive and returns the radix unchanged. Anything else throws with
     * the range in the message.
     */
    public static final int checkRadix(int radix) {
        // 2 <= radix && radix < 37 is the inclusive range 2 to 36, the same bounds as
        // Character.MIN_RADIX and Character.MAX_RADIX.
        if (2 <= radix && radix < 37) {
            return radix;
        } else {
            // The NumberRange is built only to be concatenated into the message.
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new NumberRange(2, 36));
        }
    }

    /**
     * Each call builds a new mutable list of asset-relative paths, the form loadAssetBitmap opens.
     * Names are zero-padded two-digit numbers, and the list order is the order shown.
     */
    public static List getPopularStickers()
    {
        // Eighteen entries, 01 to 18. A path whose file is absent from the assets makes
        // loadAssetBitmap return null rather than throw.
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/popular/01.webp");
        arraylist.add("stickers/popular/02.webp");
        arraylist.add("stickers/popular/03.webp");
        arraylist.add("stickers/popular/04.webp");
        arraylist.add("stickers/popular/05.webp");
        arraylist.add("stickers/popular/06.webp");
        arraylist.add("stickers/popular/07.webp");
        arraylist.add("stickers/popular/08.webp");
        arraylist.add("stickers/popular/09.webp");
        arraylist.add("stickers/popular/10.webp");
        arraylist.add("stickers/popular/11.webp");
        arraylist.add("stickers/popular/12.webp");
        arraylist.add("stickers/popular/13.webp");
        arraylist.add("stickers/popular/14.webp");
        arraylist.add("stickers/popular/15.webp");
        arraylist.add("stickers/popular/16.webp");
        arraylist.add("stickers/popular/17.webp");
        arraylist.add("stickers/popular/18.webp");
        return arraylist;
    }

    /**
     * Twenty-four paths under stickers/valentine/, 01 through 24. Like every list here, it is
     * rebuilt on each call, so a caller may change it without affecting other callers.
     */
    public static List getValentineStickers()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/valentine/01.webp");
        arraylist.add("stickers/valentine/02.webp");
        arraylist.add("stickers/valentine/03.webp");
        arraylist.add("stickers/valentine/04.webp");
        arraylist.add("stickers/valentine/05.webp");
        arraylist.add("stickers/valentine/06.webp");
        arraylist.add("stickers/valentine/07.webp");
        arraylist.add("stickers/valentine/08.webp");
        arraylist.add("stickers/valentine/09.webp");
        arraylist.add("stickers/valentine/10.webp");
        arraylist.add("stickers/valentine/11.webp");
        arraylist.add("stickers/valentine/12.webp");
        arraylist.add("stickers/valentine/13.webp");
        arraylist.add("stickers/valentine/14.webp");
        arraylist.add("stickers/valentine/15.webp");
        arraylist.add("stickers/valentine/16.webp");
        arraylist.add("stickers/valentine/17.webp");
        arraylist.add("stickers/valentine/18.webp");
        arraylist.add("stickers/valentine/19.webp");
        arraylist.add("stickers/valentine/20.webp");
        arraylist.add("stickers/valentine/21.webp");
        arraylist.add("stickers/valentine/22.webp");
        arraylist.add("stickers/valentine/23.webp");
        arraylist.add("stickers/valentine/24.webp");
        return arraylist;
    }

    /**
     * Forty-six paths, stickers/flower/01 to 46.
     */
    public static List getFlowerStickers()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/flower/01.webp");
        arraylist.add("stickers/flower/02.webp");
        arraylist.add("stickers/flower/03.webp");
        arraylist.add("stickers/flower/04.webp");
        arraylist.add("stickers/flower/05.webp");
        arraylist.add("stickers/flower/06.webp");
        arraylist.add("stickers/flower/07.webp");
        arraylist.add("stickers/flower/08.webp");
        arraylist.add("stickers/flower/09.webp");
        arraylist.add("stickers/flower/10.webp");
        arraylist.add("stickers/flower/11.webp");
        arraylist.add("stickers/flower/12.webp");
        arraylist.add("stickers/flower/13.webp");
        arraylist.add("stickers/flower/14.webp");
        arraylist.add("stickers/flower/15.webp");
        arraylist.add("stickers/flower/16.webp");
        arraylist.add("stickers/flower/17.webp");
        arraylist.add("stickers/flower/18.webp");
        arraylist.add("stickers/flower/19.webp");
        arraylist.add("stickers/flower/20.webp");
        arraylist.add("stickers/flower/21.webp");
        arraylist.add("stickers/flower/22.webp");
        arraylist.add("stickers/flower/23.webp");
        arraylist.add("stickers/flower/24.webp");
        arraylist.add("stickers/flower/25.webp");
        arraylist.add("stickers/flower/26.webp");
        arraylist.add("stickers/flower/27.webp");
        arraylist.add("stickers/flower/28.webp");
        arraylist.add("stickers/flower/29.webp");
        arraylist.add("stickers/flower/30.webp");
        arraylist.add("stickers/flower/31.webp");
        arraylist.add("stickers/flower/32.webp");
        arraylist.add("stickers/flower/33.webp");
        arraylist.add("stickers/flower/34.webp");
        arraylist.add("stickers/flower/35.webp");
        arraylist.add("stickers/flower/36.webp");
        arraylist.add("stickers/flower/37.webp");
        arraylist.add("stickers/flower/38.webp");
        arraylist.add("stickers/flower/39.webp");
        arraylist.add("stickers/flower/40.webp");
        arraylist.add("stickers/flower/41.webp");
        arraylist.add("stickers/flower/42.webp");
        arraylist.add("stickers/flower/43.webp");
        arraylist.add("stickers/flower/44.webp");
        arraylist.add("stickers/flower/45.webp");
        arraylist.add("stickers/flower/46.webp");
        return arraylist;
    }
    /**
     * Twenty-five paths, stickers/hand/01 to 25.
     */
    public static List getHandStickers()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/hand/01.webp");
        arraylist.add("stickers/hand/02.webp");
        arraylist.add("stickers/hand/03.webp");
        arraylist.add("stickers/hand/04.webp");
        arraylist.add("stickers/hand/05.webp");
        arraylist.add("stickers/hand/06.webp");
        arraylist.add("stickers/hand/07.webp");
        arraylist.add("stickers/hand/08.webp");
        arraylist.add("stickers/hand/09.webp");
        arraylist.add("stickers/hand/10.webp");
        arraylist.add("stickers/hand/11.webp");
        arraylist.add("stickers/hand/12.webp");
        arraylist.add("stickers/hand/13.webp");
        arraylist.add("stickers/hand/14.webp");
        arraylist.add("stickers/hand/15.webp");
        arraylist.add("stickers/hand/16.webp");
        arraylist.add("stickers/hand/17.webp");
        arraylist.add("stickers/hand/18.webp");
        arraylist.add("stickers/hand/19.webp");
        arraylist.add("stickers/hand/20.webp");
        arraylist.add("stickers/hand/21.webp");
        arraylist.add("stickers/hand/22.webp");
        arraylist.add("stickers/hand/23.webp");
        arraylist.add("stickers/hand/24.webp");
        arraylist.add("stickers/hand/25.webp");
        return arraylist;
    }
    /**
     * Forty-six paths under stickers/amoji/, 01 to 46. The folder name must match the assets
     * folder exactly as written.
     */
    public static List getAmojiStickers()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/amoji/01.webp");
        arraylist.add("stickers/amoji/02.webp");
        arraylist.add("stickers/amoji/03.webp");
        arraylist.add("stickers/amoji/04.webp");
        arraylist.add("stickers/amoji/05.webp");
        arraylist.add("stickers/amoji/06.webp");
        arraylist.add("stickers/amoji/07.webp");
        arraylist.add("stickers/amoji/08.webp");
        arraylist.add("stickers/amoji/09.webp");
        arraylist.add("stickers/amoji/10.webp");
        arraylist.add("stickers/amoji/11.webp");
        arraylist.add("stickers/amoji/12.webp");
        arraylist.add("stickers/amoji/13.webp");
        arraylist.add("stickers/amoji/14.webp");
        arraylist.add("stickers/amoji/15.webp");
        arraylist.add("stickers/amoji/16.webp");
        arraylist.add("stickers/amoji/17.webp");
        arraylist.add("stickers/amoji/18.webp");
        arraylist.add("stickers/amoji/19.webp");
        arraylist.add("stickers/amoji/20.webp");
        arraylist.add("stickers/amoji/21.webp");
        arraylist.add("stickers/amoji/22.webp");
        arraylist.add("stickers/amoji/23.webp");
        arraylist.add("stickers/amoji/24.webp");
        arraylist.add("stickers/amoji/25.webp");
        arraylist.add("stickers/amoji/26.webp");
        arraylist.add("stickers/amoji/27.webp");
        arraylist.add("stickers/amoji/28.webp");
        arraylist.add("stickers/amoji/29.webp");
        arraylist.add("stickers/amoji/30.webp");
        arraylist.add("stickers/amoji/31.webp");
        arraylist.add("stickers/amoji/32.webp");
        arraylist.add("stickers/amoji/33.webp");
        arraylist.add("stickers/amoji/34.webp");
        arraylist.add("stickers/amoji/35.webp");
        arraylist.add("stickers/amoji/36.webp");
        arraylist.add("stickers/amoji/37.webp");
        arraylist.add("stickers/amoji/38.webp");
        arraylist.add("stickers/amoji/39.webp");
        arraylist.add("stickers/amoji/40.webp");
        arraylist.add("stickers/amoji/41.webp");
        arraylist.add("stickers/amoji/42.webp");
        arraylist.add("stickers/amoji/43.webp");
        arraylist.add("stickers/amoji/44.webp");
        arraylist.add("stickers/amoji/45.webp");
        arraylist.add("stickers/amoji/46.webp");
        return arraylist;
    }
    /**
     * Twenty-eight paths, stickers/bubble/01 to 28.
     */
    public static List getBubbleStickers()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/bubble/01.webp");
        arraylist.add("stickers/bubble/02.webp");
        arraylist.add("stickers/bubble/03.webp");
        arraylist.add("stickers/bubble/04.webp");
        arraylist.add("stickers/bubble/05.webp");
        arraylist.add("stickers/bubble/06.webp");
        arraylist.add("stickers/bubble/07.webp");
        arraylist.add("stickers/bubble/08.webp");
        arraylist.add("stickers/bubble/09.webp");
        arraylist.add("stickers/bubble/10.webp");
        arraylist.add("stickers/bubble/11.webp");
        arraylist.add("stickers/bubble/12.webp");
        arraylist.add("stickers/bubble/13.webp");
        arraylist.add("stickers/bubble/14.webp");
        arraylist.add("stickers/bubble/15.webp");
        arraylist.add("stickers/bubble/16.webp");
        arraylist.add("stickers/bubble/17.webp");
        arraylist.add("stickers/bubble/18.webp");
        arraylist.add("stickers/bubble/19.webp");
        arraylist.add("stickers/bubble/20.webp");
        arraylist.add("stickers/bubble/21.webp");
        arraylist.add("stickers/bubble/22.webp");
        arraylist.add("stickers/bubble/23.webp");
        arraylist.add("stickers/bubble/24.webp");
        arraylist.add("stickers/bubble/25.webp");
        arraylist.add("stickers/bubble/26.webp");
        arraylist.add("stickers/bubble/27.webp");
        arraylist.add("stickers/bubble/28.webp");
        return arraylist;
    }
    /**
     * Thirty paths, stickers/cartoon/01 to 30.
     */
    public static List getCartoonStickers()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/cartoon/01.webp");
        arraylist.add("stickers/cartoon/02.webp");
        arraylist.add("stickers/cartoon/03.webp");
        arraylist.add("stickers/cartoon/04.webp");
        arraylist.add("stickers/cartoon/05.webp");
        arraylist.add("stickers/cartoon/06.webp");
        arraylist.add("stickers/cartoon/07.webp");
        arraylist.add("stickers/cartoon/08.webp");
        arraylist.add("stickers/cartoon/09.webp");
        arraylist.add("stickers/cartoon/10.webp");
        arraylist.add("stickers/cartoon/11.webp");
        arraylist.add("stickers/cartoon/12.webp");
        arraylist.add("stickers/cartoon/13.webp");
        arraylist.add("stickers/cartoon/14.webp");
        arraylist.add("stickers/cartoon/15.webp");
        arraylist.add("stickers/cartoon/16.webp");
        arraylist.add("stickers/cartoon/17.webp");
        arraylist.add("stickers/cartoon/18.webp");
        arraylist.add("stickers/cartoon/19.webp");
        arraylist.add("stickers/cartoon/20.webp");
        arraylist.add("stickers/cartoon/21.webp");
        arraylist.add("stickers/cartoon/22.webp");
        arraylist.add("stickers/cartoon/23.webp");
        arraylist.add("stickers/cartoon/24.webp");
        arraylist.add("stickers/cartoon/25.webp");
        arraylist.add("stickers/cartoon/26.webp");
        arraylist.add("stickers/cartoon/27.webp");
        arraylist.add("stickers/cartoon/28.webp");
        arraylist.add("stickers/cartoon/29.webp");
        arraylist.add("stickers/cartoon/30.webp");
        return arraylist;
    }
    /**
     * Twenty-eight paths, stickers/child/01 to 28.
     */
    public static List getChildStickers()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/child/01.webp");
        arraylist.add("stickers/child/02.webp");
        arraylist.add("stickers/child/03.webp");
        arraylist.add("stickers/child/04.webp");
        arraylist.add("stickers/child/05.webp");
        arraylist.add("stickers/child/06.webp");
        arraylist.add("stickers/child/07.webp");
        arraylist.add("stickers/child/08.webp");
        arraylist.add("stickers/child/09.webp");
        arraylist.add("stickers/child/10.webp");
        arraylist.add("stickers/child/11.webp");
        arraylist.add("stickers/child/12.webp");
        arraylist.add("stickers/child/13.webp");
        arraylist.add("stickers/child/14.webp");
        arraylist.add("stickers/child/15.webp");
        arraylist.add("stickers/child/16.webp");
        arraylist.add("stickers/child/17.webp");
        arraylist.add("stickers/child/18.webp");
        arraylist.add("stickers/child/19.webp");
        arraylist.add("stickers/child/20.webp");
        arraylist.add("stickers/child/21.webp");
        arraylist.add("stickers/child/22.webp");
        arraylist.add("stickers/child/23.webp");
        arraylist.add("stickers/child/24.webp");
        arraylist.add("stickers/child/25.webp");
        arraylist.add("stickers/child/26.webp");
        arraylist.add("stickers/child/27.webp");
        arraylist.add("stickers/child/28.webp");
        return arraylist;
    }
    /**
     * Twenty-six paths, stickers/christmas/01 to 26.
     */
    public static List getChristmasStickers()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/christmas/01.webp");
        arraylist.add("stickers/christmas/02.webp");
        arraylist.add("stickers/christmas/03.webp");
        arraylist.add("stickers/christmas/04.webp");
        arraylist.add("stickers/christmas/05.webp");
        arraylist.add("stickers/christmas/06.webp");
        arraylist.add("stickers/christmas/07.webp");
        arraylist.add("stickers/christmas/08.webp");
        arraylist.add("stickers/christmas/09.webp");
        arraylist.add("stickers/christmas/10.webp");
        arraylist.add("stickers/christmas/11.webp");
        arraylist.add("stickers/christmas/12.webp");
        arraylist.add("stickers/christmas/13.webp");
        arraylist.add("stickers/christmas/14.webp");
        arraylist.add("stickers/christmas/15.webp");
        arraylist.add("stickers/christmas/16.webp");
        arraylist.add("stickers/christmas/17.webp");
        arraylist.add("stickers/christmas/18.webp");
        arraylist.add("stickers/christmas/19.webp");
        arraylist.add("stickers/christmas/20.webp");
        arraylist.add("stickers/christmas/21.webp");
        arraylist.add("stickers/christmas/22.webp");
        arraylist.add("stickers/christmas/23.webp");
        arraylist.add("stickers/christmas/24.webp");
        arraylist.add("stickers/christmas/25.webp");
        arraylist.add("stickers/christmas/26.webp");
        return arraylist;
    }

    /**
     * Twenty paths, stickers/delicious/01 to 20.
     */
    public static List getDeliciousStickers()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/delicious/01.webp");
        arraylist.add("stickers/delicious/02.webp");
        arraylist.add("stickers/delicious/03.webp");
        arraylist.add("stickers/delicious/04.webp");
        arraylist.add("stickers/delicious/05.webp");
        arraylist.add("stickers/delicious/06.webp");
        arraylist.add("stickers/delicious/07.webp");
        arraylist.add("stickers/delicious/08.webp");
        arraylist.add("stickers/delicious/09.webp");
        arraylist.add("stickers/delicious/10.webp");
        arraylist.add("stickers/delicious/11.webp");
        arraylist.add("stickers/delicious/12.webp");
        arraylist.add("stickers/delicious/13.webp");
        arraylist.add("stickers/delicious/14.webp");
        arraylist.add("stickers/delicious/15.webp");
        arraylist.add("stickers/delicious/16.webp");
        arraylist.add("stickers/delicious/17.webp");
        arraylist.add("stickers/delicious/18.webp");
        arraylist.add("stickers/delicious/19.webp");
        arraylist.add("stickers/delicious/20.webp");
        return arraylist;
    }
    /**
     * These paths live under stickers/emoj/, not stickers/emoji/.
     */
    public static List getEmojiStickers()
    {
        // Thirty entries, 01 to 30.
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/emoj/01.webp");
        arraylist.add("stickers/emoj/02.webp");
        arraylist.add("stickers/emoj/03.webp");
        arraylist.add("stickers/emoj/04.webp");
        arraylist.add("stickers/emoj/05.webp");
        arraylist.add("stickers/emoj/06.webp");
        arraylist.add("stickers/emoj/07.webp");
        arraylist.add("stickers/emoj/08.webp");
        arraylist.add("stickers/emoj/09.webp");
        arraylist.add("stickers/emoj/10.webp");
        arraylist.add("stickers/emoj/11.webp");
        arraylist.add("stickers/emoj/12.webp");
        arraylist.add("stickers/emoj/13.webp");
        arraylist.add("stickers/emoj/14.webp");
        arraylist.add("stickers/emoj/15.webp");
        arraylist.add("stickers/emoj/16.webp");
        arraylist.add("stickers/emoj/17.webp");
        arraylist.add("stickers/emoj/18.webp");
        arraylist.add("stickers/emoj/19.webp");
        arraylist.add("stickers/emoj/20.webp");
        arraylist.add("stickers/emoj/21.webp");
        arraylist.add("stickers/emoj/22.webp");
        arraylist.add("stickers/emoj/23.webp");
        arraylist.add("stickers/emoj/24.webp");
        arraylist.add("stickers/emoj/25.webp");
        arraylist.add("stickers/emoj/26.webp");
        arraylist.add("stickers/emoj/27.webp");
        arraylist.add("stickers/emoj/28.webp");
        arraylist.add("stickers/emoj/29.webp");
        arraylist.add("stickers/emoj/30.webp");
        return arraylist;
    }

    /**
     * Numbering runs 01 to 99, the last value that fits the two-digit names.
     */
    public static List getRageStickers()
    {
        // Ninety-nine entries, the longest of the sticker lists here.
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/rage/01.webp");
        arraylist.add("stickers/rage/02.webp");
        arraylist.add("stickers/rage/03.webp");
        arraylist.add("stickers/rage/04.webp");
        arraylist.add("stickers/rage/05.webp");
        arraylist.add("stickers/rage/06.webp");
        arraylist.add("stickers/rage/07.webp");
        arraylist.add("stickers/rage/08.webp");
        arraylist.add("stickers/rage/09.webp");
        arraylist.add("stickers/rage/10.webp");
        arraylist.add("stickers/rage/11.webp");
        arraylist.add("stickers/rage/12.webp");
        arraylist.add("stickers/rage/13.webp");
        arraylist.add("stickers/rage/14.webp");
        arraylist.add("stickers/rage/15.webp");
        arraylist.add("stickers/rage/16.webp");
        arraylist.add("stickers/rage/17.webp");
        arraylist.add("stickers/rage/18.webp");
        arraylist.add("stickers/rage/19.webp");
        arraylist.add("stickers/rage/20.webp");
        arraylist.add("stickers/rage/21.webp");
        arraylist.add("stickers/rage/22.webp");
        arraylist.add("stickers/rage/23.webp");
        arraylist.add("stickers/rage/24.webp");
        arraylist.add("stickers/rage/25.webp");
        arraylist.add("stickers/rage/26.webp");
        arraylist.add("stickers/rage/27.webp");
        arraylist.add("stickers/rage/28.webp");
        arraylist.add("stickers/rage/29.webp");
        arraylist.add("stickers/rage/30.webp");
        arraylist.add("stickers/rage/31.webp");
        arraylist.add("stickers/rage/32.webp");
        arraylist.add("stickers/rage/33.webp");
        arraylist.add("stickers/rage/34.webp");
        arraylist.add("stickers/rage/35.webp");
        arraylist.add("stickers/rage/36.webp");
        arraylist.add("stickers/rage/37.webp");
        arraylist.add("stickers/rage/38.webp");
        arraylist.add("stickers/rage/39.webp");
        arraylist.add("stickers/rage/40.webp");
        arraylist.add("stickers/rage/41.webp");
        arraylist.add("stickers/rage/42.webp");
        arraylist.add("stickers/rage/43.webp");
        arraylist.add("stickers/rage/44.webp");
        arraylist.add("stickers/rage/45.webp");
        arraylist.add("stickers/rage/46.webp");
        arraylist.add("stickers/rage/47.webp");
        arraylist.add("stickers/rage/48.webp");
        arraylist.add("stickers/rage/49.webp");
        arraylist.add("stickers/rage/50.webp");
        arraylist.add("stickers/rage/51.webp");
        arraylist.add("stickers/rage/52.webp");
        arraylist.add("stickers/rage/53.webp");
        arraylist.add("stickers/rage/54.webp");
        arraylist.add("stickers/rage/55.webp");
        arraylist.add("stickers/rage/56.webp");
        arraylist.add("stickers/rage/57.webp");
        arraylist.add("stickers/rage/58.webp");
        arraylist.add("stickers/rage/59.webp");
        arraylist.add("stickers/rage/60.webp");
        arraylist.add("stickers/rage/61.webp");
        arraylist.add("stickers/rage/62.webp");
        arraylist.add("stickers/rage/63.webp");
        arraylist.add("stickers/rage/64.webp");
        arraylist.add("stickers/rage/65.webp");
        arraylist.add("stickers/rage/66.webp");
        arraylist.add("stickers/rage/67.webp");
        arraylist.add("stickers/rage/68.webp");
        arraylist.add("stickers/rage/69.webp");
        arraylist.add("stickers/rage/70.webp");
        arraylist.add("stickers/rage/71.webp");
        arraylist.add("stickers/rage/72.webp");
        arraylist.add("stickers/rage/73.webp");
        arraylist.add("stickers/rage/74.webp");
        arraylist.add("stickers/rage/75.webp");
        arraylist.add("stickers/rage/76.webp");
        arraylist.add("stickers/rage/77.webp");
        arraylist.add("stickers/rage/78.webp");
        arraylist.add("stickers/rage/79.webp");
        arraylist.add("stickers/rage/80.webp");
        arraylist.add("stickers/rage/81.webp");
        arraylist.add("stickers/rage/82.webp");
        arraylist.add("stickers/rage/83.webp");
        arraylist.add("stickers/rage/84.webp");
        arraylist.add("stickers/rage/85.webp");
        arraylist.add("stickers/rage/86.webp");
        arraylist.add("stickers/rage/87.webp");
        arraylist.add("stickers/rage/88.webp");
        arraylist.add("stickers/rage/89.webp");
        arraylist.add("stickers/rage/90.webp");
        arraylist.add("stickers/rage/91.webp");
        arraylist.add("stickers/rage/92.webp");
        arraylist.add("stickers/rage/93.webp");
        arraylist.add("stickers/rage/94.webp");
        arraylist.add("stickers/rage/95.webp");
        arraylist.add("stickers/rage/96.webp");
        arraylist.add("stickers/rage/97.webp");
        arraylist.add("stickers/rage/98.webp");
        arraylist.add("stickers/rage/99.webp");
        return arraylist;
    }

    /**
     * Twenty-one paths, stickers/rainbow/01 to 21.
     */
    public static List getRainbowStickers()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/rainbow/01.webp");
        arraylist.add("stickers/rainbow/02.webp");
        arraylist.add("stickers/rainbow/03.webp");
        arraylist.add("stickers/rainbow/04.webp");
        arraylist.add("stickers/rainbow/05.webp");
        arraylist.add("stickers/rainbow/06.webp");
        arraylist.add("stickers/rainbow/07.webp");
        arraylist.add("stickers/rainbow/08.webp");
        arraylist.add("stickers/rainbow/09.webp");
        arraylist.add("stickers/rainbow/10.webp");
        arraylist.add("stickers/rainbow/11.webp");
        arraylist.add("stickers/rainbow/12.webp");
        arraylist.add("stickers/rainbow/13.webp");
        arraylist.add("stickers/rainbow/14.webp");
        arraylist.add("stickers/rainbow/15.webp");
        arraylist.add("stickers/rainbow/16.webp");
        arraylist.add("stickers/rainbow/17.webp");
        arraylist.add("stickers/rainbow/18.webp");
        arraylist.add("stickers/rainbow/19.webp");
        arraylist.add("stickers/rainbow/20.webp");
        arraylist.add("stickers/rainbow/21.webp");
        return arraylist;
    }

    /**
     * Sixty-nine paths, stickers/unicorn/01 to 69.
     */
    public static List getUnicornStickers()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/unicorn/01.webp");
        arraylist.add("stickers/unicorn/02.webp");
        arraylist.add("stickers/unicorn/03.webp");
        arraylist.add("stickers/unicorn/04.webp");
        arraylist.add("stickers/unicorn/05.webp");
        arraylist.add("stickers/unicorn/06.webp");
        arraylist.add("stickers/unicorn/07.webp");
        arraylist.add("stickers/unicorn/08.webp");
        arraylist.add("stickers/unicorn/09.webp");
        arraylist.add("stickers/unicorn/10.webp");
        arraylist.add("stickers/unicorn/11.webp");
        arraylist.add("stickers/unicorn/12.webp");
        arraylist.add("stickers/unicorn/13.webp");
        arraylist.add("stickers/unicorn/14.webp");
        arraylist.add("stickers/unicorn/15.webp");
        arraylist.add("stickers/unicorn/16.webp");
        arraylist.add("stickers/unicorn/17.webp");
        arraylist.add("stickers/unicorn/18.webp");
        arraylist.add("stickers/unicorn/19.webp");
        arraylist.add("stickers/unicorn/20.webp");
        arraylist.add("stickers/unicorn/21.webp");
        arraylist.add("stickers/unicorn/22.webp");
        arraylist.add("stickers/unicorn/23.webp");
        arraylist.add("stickers/unicorn/24.webp");
        arraylist.add("stickers/unicorn/25.webp");
        arraylist.add("stickers/unicorn/26.webp");
        arraylist.add("stickers/unicorn/27.webp");
        arraylist.add("stickers/unicorn/28.webp");
        arraylist.add("stickers/unicorn/29.webp");
        arraylist.add("stickers/unicorn/30.webp");
        arraylist.add("stickers/unicorn/31.webp");
        arraylist.add("stickers/unicorn/32.webp");
        arraylist.add("stickers/unicorn/33.webp");
        arraylist.add("stickers/unicorn/34.webp");
        arraylist.add("stickers/unicorn/35.webp");
        arraylist.add("stickers/unicorn/36.webp");
        arraylist.add("stickers/unicorn/37.webp");
        arraylist.add("stickers/unicorn/38.webp");
        arraylist.add("stickers/unicorn/39.webp");
        arraylist.add("stickers/unicorn/40.webp");
        arraylist.add("stickers/unicorn/41.webp");
        arraylist.add("stickers/unicorn/42.webp");
        arraylist.add("stickers/unicorn/43.webp");
        arraylist.add("stickers/unicorn/44.webp");
        arraylist.add("stickers/unicorn/45.webp");
        arraylist.add("stickers/unicorn/46.webp");
        arraylist.add("stickers/unicorn/47.webp");
        arraylist.add("stickers/unicorn/48.webp");
        arraylist.add("stickers/unicorn/49.webp");
        arraylist.add("stickers/unicorn/50.webp");
        arraylist.add("stickers/unicorn/51.webp");
        arraylist.add("stickers/unicorn/52.webp");
        arraylist.add("stickers/unicorn/53.webp");
        arraylist.add("stickers/unicorn/54.webp");
        arraylist.add("stickers/unicorn/55.webp");
        arraylist.add("stickers/unicorn/56.webp");
        arraylist.add("stickers/unicorn/57.webp");
        arraylist.add("stickers/unicorn/58.webp");
        arraylist.add("stickers/unicorn/59.webp");
        arraylist.add("stickers/unicorn/60.webp");
        arraylist.add("stickers/unicorn/61.webp");
        arraylist.add("stickers/unicorn/62.webp");
        arraylist.add("stickers/unicorn/63.webp");
        arraylist.add("stickers/unicorn/64.webp");
        arraylist.add("stickers/unicorn/65.webp");
        arraylist.add("stickers/unicorn/66.webp");
        arraylist.add("stickers/unicorn/67.webp");
        arraylist.add("stickers/unicorn/68.webp");
        arraylist.add("stickers/unicorn/69.webp");
        return arraylist;
    }

    /**
     * Thirty-two paths, stickers/sticker/01 to 32.
     */
    public static List getStickerList()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("stickers/sticker/01.webp");
        arraylist.add("stickers/sticker/02.webp");
        arraylist.add("stickers/sticker/03.webp");
        arraylist.add("stickers/sticker/04.webp");
        arraylist.add("stickers/sticker/05.webp");
        arraylist.add("stickers/sticker/06.webp");
        arraylist.add("stickers/sticker/07.webp");
        arraylist.add("stickers/sticker/08.webp");
        arraylist.add("stickers/sticker/09.webp");
        arraylist.add("stickers/sticker/10.webp");
        arraylist.add("stickers/sticker/11.webp");
        arraylist.add("stickers/sticker/12.webp");
        arraylist.add("stickers/sticker/13.webp");
        arraylist.add("stickers/sticker/14.webp");
        arraylist.add("stickers/sticker/15.webp");
        arraylist.add("stickers/sticker/16.webp");
        arraylist.add("stickers/sticker/17.webp");
        arraylist.add("stickers/sticker/18.webp");
        arraylist.add("stickers/sticker/19.webp");
        arraylist.add("stickers/sticker/20.webp");
        arraylist.add("stickers/sticker/21.webp");
        arraylist.add("stickers/sticker/22.webp");
        arraylist.add("stickers/sticker/23.webp");
        arraylist.add("stickers/sticker/24.webp");
        arraylist.add("stickers/sticker/25.webp");
        arraylist.add("stickers/sticker/26.webp");
        arraylist.add("stickers/sticker/27.webp");
        arraylist.add("stickers/sticker/28.webp");
        arraylist.add("stickers/sticker/29.webp");
        arraylist.add("stickers/sticker/30.webp");
        arraylist.add("stickers/sticker/31.webp");
        arraylist.add("stickers/sticker/32.webp");
        return arraylist;
    }

    /**
     * A new list of 101 opaque #RRGGBB strings on every call, in the order listed.
     */
    public static List getPaletteColors()
    {
        // Positions are part of the result: index 0 is #FFFFFF, index 10 is #FF0000 and index 100,
        // the last, is #FFC300. A stored index maps back to the same colour only while this order
        // is kept.
        ArrayList arraylist = new ArrayList();
        // The first five entries go from white through two greys to black.
        arraylist.add("#FFFFFF");
        arraylist.add("#BBBBBB");
        arraylist.add("#4E4E4E");
        arraylist.add("#212121");
        arraylist.add("#000000");
        // From here to #3E3129 the colours come in runs of five related shades, except this first
        // run, which has six and ends at #FF0000.
        arraylist.add("#FFD7CD");
        arraylist.add("#F9AB9D");
        arraylist.add("#EC5C60");
        arraylist.add("#CB3243");
        arraylist.add("#CD181F");
        arraylist.add("#FF0000");
        arraylist.add("#FFF2CA");
        arraylist.add("#FDE472");
        arraylist.add("#F3AF59");
        arraylist.add("#FC7F3D");
        arraylist.add("#ED3F0F");
        arraylist.add("#FFF1F1");
        arraylist.add("#FFE1E4");
        arraylist.add("#FFA4B9");
        arraylist.add("#FF679F");
        arraylist.add("#FB2C78");
        arraylist.add("#E7D5E7");
        arraylist.add("#D3A6D8");
        arraylist.add("#BA66AF");
        arraylist.add("#A53B8E");
        arraylist.add("#65218C");
        arraylist.add("#99D2F9");
        arraylist.add("#81ADEA");
        arraylist.add("#2961A9");
        arraylist.add("#0E2E89");
        arraylist.add("#171982");
        arraylist.add("#A5E7F6");
        arraylist.add("#7CE3FF");
        arraylist.add("#00B0D0");
        arraylist.add("#058BC0");
        arraylist.add("#08447E");
        arraylist.add("#DEEEE9");
        arraylist.add("#B3D0C5");
        arraylist.add("#4DAF9D");
        arraylist.add("#21887C");
        arraylist.add("#0F664E");
        arraylist.add("#D3E5A6");
        arraylist.add("#AACE87");
        arraylist.add("#A3AF38");
        arraylist.add("#6D822B");
        arraylist.add("#366131");
        arraylist.add("#E4D9C0");
        arraylist.add("#D6C392");
        arraylist.add("#A3815A");
        arraylist.add("#72462F");
        arraylist.add("#3E3129");
        // After the shade runs come muted greys and mixed tones, then from #FF7063 onward brighter
        // single colours with no run pattern.
        arraylist.add("#A7A7A7");
        arraylist.add("#995452");
        arraylist.add("#E1D6D7");
        arraylist.add("#CCBFD4");
        arraylist.add("#A67C80");
        arraylist.add("#D4D3CF");
        arraylist.add("#7A7185");
        arraylist.add("#6E5055");
        arraylist.add("#666563");
        arraylist.add("#F0E4FB");
        arraylist.add("#EED0D5");
        arraylist.add("#E1CCD1");
        arraylist.add("#C3C9DF");
        arraylist.add("#929493");
        arraylist.add("#807D5C");
        arraylist.add("#E2E4E1");
        arraylist.add("#8596A4");
        arraylist.add("#ECECEC");
        arraylist.add("#96A48C");
        arraylist.add("#AFB0B2");
        arraylist.add("#BEC0BF");
        arraylist.add("#B7C5B3");
        arraylist.add("#A0A7BA");
        arraylist.add("#FFFAF7");
        arraylist.add("#7D8970");
        arraylist.add("#FF7063");
        arraylist.add("#FF3274");
        arraylist.add("#3EA2D7");
        arraylist.add("#FFA258");
        arraylist.add("#F22D52");
        arraylist.add("#F2A0B6");
        arraylist.add("#7285F2");
        arraylist.add("#3ADB7C");
        arraylist.add("#F2C4CD");
        arraylist.add("#129AEF");
        arraylist.add("#0278A6");
        arraylist.add("#0D8C39");
        arraylist.add("#5639A5");
        arraylist.add("#A482F4");
        arraylist.add("#4AE3D2");
        arraylist.add("#00D28E");
        arraylist.add("#FA4848");
        arraylist.add("#434882");
        arraylist.add("#730068");
        arraylist.add("#729D38");
        arraylist.add("#C6E377");
        arraylist.add("#022D3C");
        arraylist.add("#900C3F");
        arraylist.add("#FF5733");
        arraylist.add("#FFC300");
        return arraylist;
    }

    /**
     * Removes the sticker that is current when the touch is released. If the current sticker is
     * not in this view's list, only a debug line is logged and nothing changes.
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Read once and used for both the membership test and the removal, so a change to
        // currentSticker during the listener call does not change which sticker was removed.
        Sticker sticker = stickerView.currentSticker;
        // contains and remove compare with equals. Because sticker is typed as Sticker,
        // remove(Object) is chosen rather than remove(int), and only the first equal entry is
        // taken out.
        if (stickerView.stickers.contains(sticker)) {
            stickerView.stickers.remove(sticker);
            // The listener runs after the sticker is removed from the list, so it sees the list
            // without that sticker.
            StickerView.OperationListener stickerEventListener = stickerView.operationListener;
            if (stickerEventListener != null) {
                stickerEventListener.onStickerRemoved(sticker);
            }
            // The listener may already have changed currentSticker. The field is cleared only if
            // it still points at the removed sticker, so a new selection made by the listener is
            // kept.
            if (stickerView.currentSticker == sticker)
                stickerView.currentSticker = null;

            // Redraws the view so the removed sticker disappears.
            stickerView.invalidate();
        } else {
            // On this path nothing is invalidated and no listener runs, so the view stays as it
            // was.
            Log.d("QuShotStickerView", "remove: the sticker is not in this StickerView");
        }
    }

}
