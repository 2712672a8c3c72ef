/*
 * Tests the editor's filter, adjust, HSL and overlay tools on an 80 x 60 photo of one colour, each
 * from a fresh editor. A tool's preview is read through the FilterView's filterConfig and
 * filterIntensity. Choosing an item sets them, back clears the config and hides the panel, and
 * apply replaces the current bitmap, adds a history entry and clears the config. Rulers are moved
 * by synthetic drags until they show a value. The HSL test runs with a shadow of the native image
 * library whose config field it reads.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.assertReadsWhole;
import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.click;
import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.tapShown;
import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import app.asset.AssetCatalog;
import app.asset.FilterList;
import app.editor.dialog.AdjustDialogFragment;
import app.polish.ui.FilterItem;
import gl.FilterView;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The editor's filter, adjust, HSL and overlay tools, each run from the editor's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PolishEditorActivityTest.PlatformMediaImages.class)
public class EditorFilterToolsTest {
    private PolishEditorActivity editor;
    private FilterView filterView;

    @Before
    public void openPhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // Every pixel has the same colour, so any pixel checked after the HSL apply must equal it.
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        editor = EditorTestSupport.openPhoto(bitmap, false);
        // filterView's config and intensity show what the current tool previews.
        filterView = editor.polishView.getGLSurfaceView();
    }

    private void back() {
        // Back goes through the dispatcher, as the system back key would. 500 ms of looper time
        // then lets the panels slide out.
        editor.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void filterToolAppliesTheTappedFilterAtTheChosenIntensity() throws Exception {
        Bitmap before = editor.polishView.getCurrentBitmap();
        tapShown(editor.mainToolList, 2);
        waitFor(() -> editor.pickerList.getAdapter() != null);
        // The picker holds one item per entry of FilterList.FILTERS, and item 1's thumbnail is 100
        // px wide.
        assertEquals(FilterList.FILTERS.length, editor.pickerList.getAdapter().getItemCount());
        assertEquals(100, ((Bitmap) editor.stickerItems.get(1)).getWidth());
        assertEquals(View.VISIBLE, editor.panelQ.getVisibility());
        for (int i = 0; i < editor.pickerList.getChildCount(); i++) {
            // Every filter name visible in the list must read in full within it.
            assertReadsWhole(editor.pickerList.getChildAt(i).findViewById(R.id.text_view_filter_name), editor.pickerList);
        }

        tapShown(editor.pickerList, 2);
        assertEquals(FilterList.FILTERS[2].config, filterView.filterConfig);
        back();
        // Back drops the preview: the config is empty and the filter panel is gone.
        assertEquals("", filterView.filterConfig);
        assertEquals(View.GONE, editor.panelQ.getVisibility());

        tapShown(editor.mainToolList, 2);
        // On the second opening, the test waits until the item list holds all filters before
        // tapping.
        waitFor(() -> editor.stickerItems.size() == FilterList.FILTERS.length);
        tapShown(editor.pickerList, 3);
        assertEquals(FilterList.FILTERS[3].config, filterView.filterConfig);
        // A newly tapped filter starts at intensity 0.5 with the ruler at 50. The intensity is the
        // ruler value divided by 100, so 80 gives 0.8.
        assertEquals(0.5f, filterView.filterIntensity, 0f);
        assertEquals(50, editor.scaleBar.getCurrentDegrees());
        turn(editor.scaleBar, 80);
        assertEquals(0.8f, filterView.filterIntensity, 0f);

        click(editor.findViewById(R.id.imageViewSaveFilter));
        waitFor(() -> editor.polishView.getCurrentBitmap() != before);
        assertEquals("", filterView.filterConfig);
        // Apply adds one history entry after the photo, clears the preview and shows the tool row
        // again.
        assertEquals(2, editor.polishView.history.size());
        assertEquals(View.VISIBLE, editor.mainToolList.getVisibility());
    }

    @Test
    public void adjustRulerChangesTheSelectedItemAndTheAdjustConfig() throws Exception {
        Bitmap before = editor.polishView.getCurrentBitmap();
        tapShown(editor.mainToolList, 3);
        assertEquals(View.VISIBLE, editor.stickerPanel.getVisibility());
        // Opening adjust previews the adapter's full effect string at once.
        assertEquals(editor.effectAdapter.buildEffectString(), filterView.filterConfig);
        tapShown(editor.iconList, 3);
        // Item 3's ruler starts at 50 and item 1's at 0. Turning item 1 to 25 sets its value to
        // 1.25 and puts "contrast 1.25" in the preview.
        assertEquals(50, editor.rotateBar.getCurrentDegrees());
        tapShown(editor.iconList, 1);
        assertEquals(0, editor.rotateBar.getCurrentDegrees());
        turn(editor.rotateBar, 25);
        assertEquals(1.25f, ((FilterItem) ((List) editor.effectAdapter.items).get(1)).value, 1e-6f);
        assertTrue(filterView.filterConfig, filterView.filterConfig.contains("@adjust contrast 1.25 "));
        back();
        assertEquals("", filterView.filterConfig);
        assertEquals(View.GONE, editor.stickerPanel.getVisibility());

        tapShown(editor.mainToolList, 3);
        tapShown(editor.iconList, 0);
        turn(editor.rotateBar, 25);
        // For item 0, the same ruler value of 25 gives brightness 0.5, which must come first in
        // the rule.
        assertTrue(filterView.filterConfig.startsWith("@adjust brightness 0.5 "));
        click(editor.findViewById(R.id.imageViewSaveAdjust));
        waitFor(() -> editor.polishView.getCurrentBitmap() != before);
        assertEquals(2, editor.polishView.history.size());
        assertEquals("", filterView.filterConfig);
    }

    /**
     * The shadow replaces the native library class in org.wysaid.nativePort, and Robolectric must
     * instrument that package for the shadow to take effect.
     */
    @Test
    @Config(shadows = ShadowCGENativeLibrary.class, instrumentedPackages = "org.wysaid.nativePort")
    public void hslSlidersBuildTheSelectiveColourRuleForThePreview() throws Exception {
        Bitmap before = editor.polishView.getCurrentBitmap();
        tapShown(editor.mainToolList, 4);
        AdjustDialogFragment hsl = (AdjustDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("HSlFragment");
        // Closing the dialog leaves the current bitmap untouched.
        click(hsl.getView().findViewById(R.id.btn_close));
        assertSame(before, editor.polishView.getCurrentBitmap());

        tapShown(editor.mainToolList, 4);
        hsl = (AdjustDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("HSlFragment");
        click(hsl.getView().findViewById(R.id.modeMagnaRadio));
        // A tap at the middle of the brightness bar, in the mode chosen by the radio above, must
        // produce a rule that starts with cyan(0.5,0.0,0.0,0.0).
        drag(hsl.brightnessSeekBar);
        assertTrue(ShadowCGENativeLibrary.config, ShadowCGENativeLibrary.config.startsWith("@selcolor cyan(0.5,0.0,0.0,0.0)"));
        Bitmap preview = ((BitmapDrawable) hsl.previewImage.getDrawable()).getBitmap();
        click(hsl.getView().findViewById(R.id.btn_apply));
        // Apply makes the preview bitmap itself the current one, not a copy.
        assertSame(preview, editor.polishView.getCurrentBitmap());
        assertEquals(2, editor.polishView.history.size());
        // The new image is the photo at its own size: no transparent bars of the preview around it.
        assertEquals(80, preview.getWidth());
        assertEquals(60, preview.getHeight());
        for (int[] xy : new int[][] {{0, 0}, {79, 0}, {0, 59}, {79, 59}, {40, 30}}) {
            assertEquals(Color.rgb(200, 60, 40), preview.getPixel(xy[0], xy[1]));
        }
    }

    @Test
    public void hslDialogStillShowsThePhotoAfterTheScreenTurns() throws Exception {
        tapShown(editor.mainToolList, 4);
        AdjustDialogFragment hsl = (AdjustDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("HSlFragment");
        // Switching the qualifiers to landscape and recreating the activity goes through a
        // configuration change. The dialog reference taken before must still show the photo's
        // colour afterwards.
        RuntimeEnvironment.setQualifiers("+land");
        editor.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hsl.previewImage.isShown());
        assertEquals(Color.rgb(200, 60, 40), ((BitmapDrawable) hsl.previewImage.getDrawable()).getBitmap().getPixel(40, 30));
    }

    /** Drags the ruler pixel by pixel until it shows the value. */
    private void turn(DegreeSeekBar ruler, int value) {
        // The drag starts at x 1000 to leave room both ways and moves one pixel at a time: left to
        // raise the value, right to lower it. It stops when the ruler shows the target or after
        // 9999 moves. For example, going from 50 to 80 moves left until the ruler reads 80.
        float x = 1000;
        int step = value > ruler.getCurrentDegrees() ? -1 : 1;
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int i = 1; i < 10000 && ruler.getCurrentDegrees() != value; i++) {
            x += step;
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, x, 5, 0));
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10000, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private void drag(View slider) {
        // A DOWN and an UP at the same point in the middle of the bar, with no move between them,
        // is a tap there.
        float x = slider.getWidth() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void overlayTabsShowTheirOwnPackLabelAndMarkerAndTheTapBlendsAtTheBarsStrength() throws Exception {
        // The fixed 360 x 720 dp screen set above gives the tab row and tool row the layout that
        // the overlap check in cropOpensFromTheToolRow relies on.
        Bitmap before = editor.polishView.getCurrentBitmap();
        tapShown(editor.mainToolList, 5);
        tapShown(editor.filterList, 0);
        waitFor(() -> editor.sixthTabPanel.getAdapter() != null && editor.layerList.getAdapter() != null);
        assertEquals(View.VISIBLE, editor.panelF.getVisibility());

        // Each tab (label over marker) shows its own pack, its own label in white and its own marker.
        LinearLayout[] tabs = {editor.toolA, editor.toolC, editor.toolD, editor.toolF, editor.toolB, editor.toolE};
        // The three arrays are index-aligned: tab i has label names[i] and shows pack packs[i].
        // Note that the tabs are not in the order of their field names.
        String[] names = {"Overlay", "Color", "Dodge", "Hue", "Light", "Burn"};
        RecyclerView[] packs = {editor.layerList, editor.secondTabPanel, editor.thirdTabPanel,
                editor.fourthTabPanel, editor.fifthTabPanel, editor.sixthTabPanel};
        // These are the item counts of each pack, in the same order as the tabs.
        int[] sizes = {26, 21, 25, 26, 21, 26};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            for (int j = 0; j < tabs.length; j++) {
                String at = names[i] + " tapped, " + names[j];
                TextView label = (TextView) tabs[j].getChildAt(0);
                assertEquals(names[j], label.getText().toString());
                assertReadsWhole(label, tabs[j]);
                // After tapping tab i, only tab i's label is white and the others are grey
                // 0xFF9E9E9E. Only tab i's marker, its second child, is shown, and only its pack
                // is shown with a height.
                assertEquals(at, i == j ? Color.WHITE : 0xFF9E9E9E, label.getCurrentTextColor());
                assertEquals(at, i == j, tabs[j].getChildAt(1).isShown());
                assertEquals(at, i == j, packs[j].isShown() && packs[j].getHeight() > 0);
            }
            assertEquals(sizes[i], packs[i].getAdapter().getItemCount());
        }

        click(editor.toolA);
        tapShown(editor.layerList, 4);
        // Tapping item 4 of the overlay pack previews its config. Back then clears it, and crop
        // must still open.
        assertEquals(AssetCatalog.blendOverlays[4].config, filterView.filterConfig);
        back();
        assertEquals("", filterView.filterConfig);
        cropOpensFromTheToolRow();

        tapShown(editor.mainToolList, 5);
        tapShown(editor.filterList, 0);
        // After a back, the test waits for the panel and the color pack to be ready again.
        waitFor(() -> editor.panelF.getVisibility() == View.VISIBLE && editor.secondTabPanel.getAdapter() != null);
        click(editor.toolC);
        tapShown(editor.secondTabPanel, 2);
        assertEquals(AssetCatalog.colorOverlays[2].config, filterView.filterConfig);
        // A pack item starts at intensity 0.5. The intensity is the overlay bar's progress divided
        // by 100, so 70 gives 0.7.
        assertEquals(0.5f, filterView.filterIntensity, 0f);
        editor.overlaySeekBar.setProgress(70);
        assertEquals(0.7f, filterView.filterIntensity, 0f);
        click(editor.findViewById(R.id.imageViewSaveOverlay));
        waitFor(() -> editor.polishView.getCurrentBitmap() != before);
        // Apply hides panelH and clears the preview, and crop must still open with the effect menu
        // left up.
        assertEquals(View.GONE, editor.panelH.getVisibility());
        assertEquals("", filterView.filterConfig);
        cropOpensFromTheToolRow();
    }

    /** The effect menu, left up by the overlay, does not cover the tool row, whose Crop opens the crop dialog. */
    private void cropOpensFromTheToolRow() throws Exception {
        // The effect menu's bottom edge must not lie below the top of the main panel, so the menu
        // cannot cover the tool row.
        assertTrue(editor.filterMenu.getBottom() <= editor.mainPanel.getTop());
        tapShown(editor.mainToolList, 0);
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("CropFragment") != null);
        ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("CropFragment")).dismissNow();
    }
}
