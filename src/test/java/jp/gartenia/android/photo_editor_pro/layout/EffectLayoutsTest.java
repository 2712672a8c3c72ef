/*
 * Robolectric tests with native graphics open each effect screen from a real PolishEditorActivity.
 * Each test checks the screen's loading state, lists, previews and gestures, then makes a round
 * trip through StickerEraseActivity and saves back into the editor. Before each test, openPhoto
 * loads an 80x60 red photo into the editor. open taps the effects tool and an effect, reads the
 * request the editor started and builds the screen from that intent. It keeps the intent in
 * started, so results go back to the same request. erase passes through the eraser twice and hands
 * it a bitmap through each screen's static pendingBitmap. Static fields such as previewBitmap,
 * sourceBitmap and BitmapHolder.bitmap are shared between activities, so the tests follow the
 * order open, lifecycle, erase, save.
 */
package jp.gartenia.android.photo_editor_pro.layout;

import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.click;
import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.tapShown;
import static jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivityTest;
import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import util.BitmapHolder;

/** The effect screens opened from the editor's effects menu: neon, wings, drip, art, motion, pixlab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PolishEditorActivityTest.PlatformMediaImages.class)
public class EffectLayoutsTest {
    /**
     * Recreated for every test by openPhoto. Every effect screen is started from it.
     */
    private PolishEditorActivity editor;
    /**
     * The intent of the last effect screen opened. saveAndReturn and the back test pass it to
     * receiveResult so the editor matches it to its pending request.
     */
    private Intent started;

    @Before
    public void openPhoto() throws Exception {
        // 80x60 is the size the saved result is checked against. rgb(200, 60, 40) is the colour
        // that erase looks for on screen.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        editor = EditorTestSupport.openPhoto(bitmap, false);
    }

    /** Effects menu (main tool 5), then the effect at the given place; creates the screen it starts. */
    private <T extends Activity> ActivityController<T> open(int effect, Class<T> screen) throws Exception {
        // Item 5 of the main tools is the effects menu. effect is a position in filterList.
        tapShown(editor.mainToolList, 5);
        tapShown(editor.filterList, effect);
        // The screen may start only after posted work, so the test waits for a recorded start.
        // peek leaves the start in place for the get that follows.
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        // Every effect screen is expected to be started with request code 900.
        assertEquals(900, next.requestCode);
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        started = next.intent;
        // Only create() runs here, so a test can check the loading state before start, postCreate,
        // resume and visible.
        return Robolectric.buildActivity(screen, started).create();
    }

    /** The erase button opens the cut-out eraser, which is started and shows the cut-out. */
    private ActivityController<StickerEraseActivity> eraser(Activity screen, int button, String from) throws Exception {
        click(screen.findViewById(button));
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(StickerEraseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(from, intent.getStringExtra("openFrom"));
        // The screen must keep previewBitmap unrecycled while the eraser reads it.
        assertFalse(StickerEraseActivity.previewBitmap.isRecycled());
        ActivityController<StickerEraseActivity> eraser = Robolectric.buildActivity(StickerEraseActivity.class, intent).setup();
        // eraserView may still be null right after setup, so the test waits before clicking
        // anything in the eraser.
        waitFor(() -> eraser.get().eraserView != null);
        return eraser;
    }

    /** The eraser has closed: as on Android, its result reaches the screen, then it is destroyed. */
    private void close(Activity screen, ActivityController<StickerEraseActivity> eraser) {
        // The eraser must have called finish on its own, from its button.
        assertTrue(eraser.get().isFinishing());
        // The result comes before destroy, as on Android. The null data means the screen can get a
        // refined image only through pendingBitmap.
        shadowOf(screen).receiveResult(eraser.getIntent(), shadowOf(eraser.get()).getResultCode(), null);
        eraser.pause().stop().destroy();
    }

    /**
     * Erase, back: the screen still draws its picture (a recycled bitmap would throw). Erase again,
     * next: what the test leaves in the screen's pendingBitmap comes back.
     */
    private Bitmap erase(Activity screen, int button, String from, java.util.function.Consumer<Bitmap> pending) throws Exception {
        ActivityController<StickerEraseActivity> eraser = eraser(screen, button, from);
        // First pass: leave with back, so the screen must keep its own subject.
        click(eraser.get().findViewById(R.id.header_menu_back));
        close(screen, eraser);
        View content = screen.findViewById(android.R.id.content);
        // Draws the content view into a bitmap of its own size to read what is on screen. The
        // content must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap shown = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(shown));
        // The subject (the whole red photo, as the segmentation stand-in cuts it out) is still on screen.
        assertTrue(shows(shown, Color.rgb(200, 60, 40)));
        // Second pass: leave with next, so the screen is expected to take what the consumer
        // stores.
        eraser = eraser(screen, button, from);
        click(eraser.get().findViewById(R.id.header_menu_next));
        // Created after next is clicked but before the result arrives, so the screen can get this
        // object only from pendingBitmap.
        Bitmap refined = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // The consumer may also draw into the bitmap before storing it, as the motion test does.
        pending.accept(refined);
        close(screen, eraser);
        // Callers compare by identity (==) to see that the screen adopted this exact object.
        return refined;
    }

    /** Whether some pixel of the picture is near that colour. */
    private static boolean shows(Bitmap picture, int color) {
        // Samples every fourth pixel in each direction. An 80x60 bitmap, for example, gets 20 × 15
        // = 300 checks.
        for (int y = 0; y < picture.getHeight(); y += 4) {
            for (int x = 0; x < picture.getWidth(); x += 4) {
                int c = picture.getPixel(x, y);
                // Sums the absolute channel differences and ignores alpha. Against rgb(200, 60,
                // 40), rgb(210, 70, 45) gives 25 and matches, while rgb(230, 80, 40) gives 50 and
                // does not.
                if (Math.abs(Color.red(c) - Color.red(color)) + Math.abs(Color.green(c) - Color.green(color))
                        + Math.abs(Color.blue(c) - Color.blue(color)) < 40) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void drag(View view) {
        // Down at (10, 10), move to (30, 25), then up: a drag of +20 in x and +15 in y. The tests
        // read the x part back as translationX 20.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30, 25, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 30, 25, 0));
    }

    /** Save: the screen closes with MESSAGE=done, and the editor takes the photo-sized result. */
    private void saveAndReturn(Activity screen, int button) throws Exception {
        // Kept to compare sizes now and identity later. The final wait ends once the editor swaps
        // in a different bitmap object.
        Bitmap before = editor.polishView.getCurrentBitmap();
        click(screen.findViewById(button));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("done", result.getStringExtra("MESSAGE"));
        // The screen hands its result through the static BitmapHolder.bitmap, not the intent. Its
        // size must equal the editor's current bitmap, 80x60 here.
        Bitmap saved = BitmapHolder.bitmap;
        assertEquals(before.getWidth(), saved.getWidth());
        assertEquals(before.getHeight(), saved.getHeight());
        // Delivered with the intent from open, so it matches the editor's request with code 900.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, result);
        waitFor(() -> editor.polishView.getCurrentBitmap() != before);
    }

    @Test
    public void neonCutsOutListsTheTabsPutsTheNeonAroundMovesErasesAndSaves() throws Exception {
        ActivityController<NeonLayout> screen = open(1, NeonLayout.class);
        NeonLayout neon = screen.get();
        // Right after create, the progress bar shows while the cut-out is being prepared.
        assertEquals(View.VISIBLE, neon.progressBar.getVisibility());
        screen.start().postCreate(null).resume().visible();
        // Loading ends after resume. The subject image being set and the bar being gone mark the
        // end.
        waitFor(() -> neon.subjectView.getDrawable() != null && neon.progressBar.getVisibility() == View.GONE);
        // Before any erasing, the masked cut-out is the result itself, the same object.
        assertSame(neon.maskedBitmap, neon.resultBitmap);
        // previewImage is static. It stays empty until a neon item is chosen.
        assertNull(NeonLayout.previewImage.getDrawable());
        assertEquals(neon.lineItems.size(), neon.itemAdapter.getItemCount());
        // The tab words show from the start, in the chosen and other tabs' colours.
        int[] colours = {R.color.editor_accent_blue, R.color.editor_text_secondary, R.color.editor_text_secondary};
        int[] titles = {R.id.neon_title_lines, R.id.neon_title_shapes, R.id.neon_title_frames};
        for (int i = 0; i < 3; i++) {
            assertEquals(neon.getColor(colours[i]), ((android.widget.TextView) neon.findViewById(titles[i])).getCurrentTextColor());
        }

        // The shapes tab swaps the adapter's items to shapeItems and shows panelTwo.
        click(neon.findViewById(R.id.neon_tab_shapes));
        assertEquals(neon.shapeItems, neon.itemAdapter.items);
        assertEquals(View.VISIBLE, neon.panelTwo.getVisibility());
        tapShown((RecyclerView) neon.findViewById(R.id.neon_list), 1);
        assertNotNull(neon.undoImage.getDrawable());
        assertNotNull(NeonLayout.previewImage.getDrawable());
        // One drag moves undoImage and previewImage together, by the same 20 px.
        drag(neon.undoImage);
        assertEquals(20f, neon.undoImage.getTranslationX(), 0.01f);
        assertEquals(20f, NeonLayout.previewImage.getTranslationX(), 0.01f);

        Bitmap refined = erase(neon, R.id.neon_erase_button, "openFromNeon", b -> NeonLayout.pendingBitmap = b);
        // resultBitmap must become the exact refined object handed over through pendingBitmap.
        waitFor(() -> neon.resultBitmap == refined);
        assertNotNull(NeonLayout.previewImage.getDrawable());

        saveAndReturn(neon, R.id.neon_save_button);
    }

    @Test
    public void wingsGoBehindTheCutOutMoveEraseAndSave() throws Exception {
        ActivityController<WingLayout> screen = open(2, WingLayout.class);
        WingLayout wing = screen.get();
        assertEquals(View.VISIBLE, wing.progressBar.getVisibility());
        screen.start().postCreate(null).resume().visible();
        // currentBitmap starts as the masked cut-out, and imageView draws that same bitmap.
        waitFor(() -> wing.currentBitmap == wing.maskedBitmap && wing.progressBar.getVisibility() == View.GONE);
        assertSame(wing.maskedBitmap, ((android.graphics.drawable.BitmapDrawable) wing.imageView.getDrawable()).getBitmap());

        tapShown((RecyclerView) wing.findViewById(R.id.wing_list), 1);
        assertNotNull(wing.wingView.getDrawable());
        drag(wing.wingView);
        // The wing view follows the drag's +20 px in x.
        assertEquals(20f, wing.wingView.getTranslationX(), 0.01f);

        Bitmap refined = erase(wing, R.id.wing_erase_button, "openFromWing", b -> WingLayout.pendingBitmap = b);
        waitFor(() -> wing.currentBitmap == refined);

        saveAndReturn(wing, R.id.wing_save_button);
    }

    @Test
    public void dripPutsTheCutOutOverTheStyleOnABackgroundImageOrColourErasesAndSaves() throws Exception {
        ActivityController<DripLayout> screen = open(3, DripLayout.class);
        DripLayout drip = screen.get();
        assertEquals(View.VISIBLE, drip.progressBar.getVisibility());
        screen.start().postCreate(null).resume().visible();
        waitFor(() -> drip.currentBitmap != null && drip.progressBar.getVisibility() == View.GONE);
        // The preview view draws currentBitmap itself, not a copy.
        assertSame(drip.currentBitmap, ((android.graphics.drawable.BitmapDrawable) drip.previewView.getDrawable()).getBitmap());

        tapShown((RecyclerView) drip.findViewById(R.id.drip_style_list), 1);
        assertNotNull(drip.preview.getDrawable());
        // Background image at position 2, then colour at position 6. Choosing a colour clears the
        // image (its bitmap becomes null) and sets the background to the seventh colour of the
        // asset catalog's list.
        tapShown((RecyclerView) drip.findViewById(R.id.drip_background_list), 2);
        assertNotNull(drip.backgroundPreview.getDrawable());
        tapShown((RecyclerView) drip.findViewById(R.id.drip_color_list), 6);
        assertNull(((android.graphics.drawable.BitmapDrawable) drip.backgroundPreview.getDrawable()).getBitmap());
        assertEquals(Color.parseColor(app.asset.AssetCatalog.getColors().get(6)),
                ((android.graphics.drawable.ColorDrawable) drip.backgroundPreview.getBackground()).getColor());
        // The hide button hides the edit panel, and a tap on viewPanel brings it back.
        click(drip.findViewById(R.id.drip_hide_button));
        assertEquals(View.GONE, drip.editPanel.getVisibility());
        click(drip.viewPanel);
        assertEquals(View.VISIBLE, drip.editPanel.getVisibility());

        Bitmap refined = erase(drip, R.id.drip_erase_button, "openFromDrip", b -> DripLayout.pendingBitmap = b);
        waitFor(() -> drip.currentBitmap == refined);

        saveAndReturn(drip, R.id.drip_save_button);
    }

    @Test
    public void artPutsTheStyleBehindAndOverTheCutOutFlipsTakesAColourErasesAndSaves() throws Exception {
        ActivityController<ArtLayout> screen = open(5, ArtLayout.class);
        ArtLayout art = screen.get();
        assertEquals(View.VISIBLE, art.progressBar.getVisibility());
        screen.start().postCreate(null).resume().visible();
        waitFor(() -> art.currentBitmap != null && art.progressBar.getVisibility() == View.GONE);
        // The subject view draws the masked cut-out itself.
        assertSame(art.maskedBitmap, ((android.graphics.drawable.BitmapDrawable) art.subjectView.getDrawable()).getBitmap());

        tapShown((RecyclerView) art.findViewById(R.id.art_list), 1);
        assertNotNull(art.backBitmap);
        // The flip is checked by bitmap identity: the front view must hold a different bitmap
        // object afterwards.
        Bitmap front = ((android.graphics.drawable.BitmapDrawable) art.frontView.getDrawable()).getBitmap();
        click(art.findViewById(R.id.art_flip_button));
        assertTrue(front != ((android.graphics.drawable.BitmapDrawable) art.frontView.getDrawable()).getBitmap());

        // The colour tab swaps the panels. A colour item then clears the preview image and sets
        // its background to that item's colour.
        click(art.findViewById(R.id.art_tab_color));
        assertEquals(View.VISIBLE, art.secondaryPanel.getVisibility());
        assertEquals(View.GONE, art.primaryPanel.getVisibility());
        tapShown((RecyclerView) art.secondaryPanel, 3);
        assertNull(((android.graphics.drawable.BitmapDrawable) art.previewImage.getDrawable()).getBitmap());
        assertEquals(((app.polish.ui.ColorItem) art.colorAdapter.items.get(3)).color,
                ((android.graphics.drawable.ColorDrawable) art.previewImage.getBackground()).getColor());

        Bitmap refined = erase(art, R.id.art_erase_button, "openFromArt", b -> ArtLayout.pendingBitmap = b);
        waitFor(() -> art.currentBitmap == refined);

        saveAndReturn(art, R.id.art_save_button);
    }

    @Test
    public void motionRepeatsTheCutOutAlongTheAngleWithCountAndAlphaErasesAndSaves() throws Exception {
        ActivityController<MotionLayout> screen = open(6, MotionLayout.class);
        MotionLayout motion = screen.get();
        assertEquals(View.VISIBLE, motion.progressBar.getVisibility());
        screen.start().postCreate(null).resume().visible();
        // hasCrop and the bar being gone mark the end of loading. Until a refine, croppedBitmap
        // and cutoutBitmap are the same object.
        waitFor(() -> motion.hasCrop && motion.progressBar.getVisibility() == View.GONE);
        assertSame(motion.croppedBitmap, motion.cutoutBitmap);

        // A refined cut-out of a black 10x10 square: its copies run to the right (angle 0), 1.6 px apart (a fiftieth of the 80 px photo).
        Bitmap refined = erase(motion, R.id.motion_erase_button, "openFromMotion", b -> {
            // Everything is transparent except the square drawn with a default Paint, which fills
            // it in opaque black. Only that square is repeated.
            b.eraseColor(Color.TRANSPARENT);
            new android.graphics.Canvas(b).drawRect(0, 0, 10, 10, new android.graphics.Paint());
            MotionLayout.pendingBitmap = b;
        });
        waitFor(() -> motion.cutoutBitmap == refined);
        // The square covers x 0 to 10. Copies 1.6 px apart reach x=15 at the default settings, but
        // x=25 and x=50 keep the photo's colour.
        int photo = MotionLayout.sourceBitmap.getPixel(50, 5);
        assertTrue(motion.outputBitmap.getPixel(15, 5) != photo);
        assertEquals(photo, motion.outputBitmap.getPixel(25, 5));
        ((android.widget.SeekBar) motion.findViewById(R.id.motion_level_bar)).setProgress(12);
        // If the level is read as the copy count, level 12 shifts the last copy by 12 × 1.6 = 19.2
        // px. It then covers x 19.2 to 29.2, so x=25 now differs from the photo.
        assertTrue(motion.outputBitmap.getPixel(25, 5) != photo);
        assertEquals("12", motion.motionLevelText.getText().toString());
        ((android.widget.SeekBar) motion.findViewById(R.id.motion_alpha_bar)).setProgress(0);
        // With alpha 0 the copies are invisible, so x=25 shows the photo again.
        assertEquals(photo, motion.outputBitmap.getPixel(25, 5));
        ((android.widget.SeekBar) motion.findViewById(R.id.motion_angle_bar)).setProgress(90);
        // The angle bar's progress is read as degrees: 90 becomes π/2 radians in angle.
        assertEquals(Math.PI / 2, motion.angle, 1e-6);

        saveAndReturn(motion, R.id.motion_save_button);
    }

    @Test
    public void pixLabPutsTheLabImageOverThePhotoAndSaves() throws Exception {
        // The pixlab screen runs its whole lifecycle at once. Its preview shows sourceBitmap right
        // away.
        PixLabLayout lab = open(7, PixLabLayout.class).start().postCreate(null).resume().visible().get();
        assertSame(PixLabLayout.sourceBitmap, ((android.graphics.drawable.BitmapDrawable) lab.previewImage.getDrawable()).getBitmap());
        // The adapter lists every lab item.
        assertEquals(lab.labConfig.items.size(), lab.labConfig.getItemCount());
        tapShown((RecyclerView) lab.findViewById(R.id.pixlab_list), 1);
        assertNotNull(lab.preview.getDrawable());

        saveAndReturn(lab, R.id.pixlab_save_button);
    }

    @Test
    public void backOnEachScreenLeavesTheEditorsImage() throws Exception {
        // After each back, the editor must still hold this exact bitmap object.
        Bitmap before = editor.polishView.getCurrentBitmap();
        // The arrays are indexed by effect position minus one. The null and the 0 at position 4
        // skip that effect.
        Class[] screens = {NeonLayout.class, WingLayout.class, DripLayout.class, null, ArtLayout.class, MotionLayout.class, PixLabLayout.class};
        int[] backs = {R.id.neon_back_button, R.id.wing_back_button, R.id.drip_back_button, 0, R.id.art_back_button, R.id.motion_back_button, R.id.pixlab_back_button};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) continue;
            // The cast is needed because screens is a raw Class array.
            Activity screen = (Activity) open(i + 1, screens[i]).start().postCreate(null).resume().visible().get();
            click(screen.findViewById(backs[i]));
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
            // The cancelled result is delivered like a real one. Half a second of looper time lets
            // posted work run before the identity check.
            shadowOf(editor).receiveResult(started, Activity.RESULT_CANCELED, shadowOf(screen).getResultIntent());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertSame(before, editor.polishView.getCurrentBitmap());
        }
    }
}
