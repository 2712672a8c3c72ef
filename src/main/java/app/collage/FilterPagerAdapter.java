/*
 * Supplies the fifteen pages of a sticker picker, one sticker category per page, for either the
 * collage screen or the editor screen depending on mode. Each page is a freshly inflated layout
 * whose RecyclerView holds a ThumbnailAdapter over one AssetCatalog list, with the host activity
 * passed in. instantiateItem builds a page, adds it to the pager and returns the page View itself as its key
 * object. isViewFromObject recognises a page by comparing a view with that key, and destroyItem removes the key from the
 * pager as a View, so all three depend on instantiateItem returning the inflated view.
 */
package app.collage;

import app.polish.ui.ThumbnailAdapter;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.asset.AssetCatalog;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

/**
 * Holds no per-page state: every page is rebuilt from mode and position each time instantiateItem is called, so
 * nothing carries over once a page is removed.
 */
public final class FilterPagerAdapter extends PagerAdapter {
    /**
     * Must be a PolishCollageActivity when mode is 0 and a PolishEditorActivity otherwise, because
     * instantiateItem casts it by mode and throws ClassCastException on a mismatch.
     */
    public final PermissionRequestActivity activity;
    // 0 = collage screen, anything else = editor screen
    public final int mode;

    /**
     * Nothing checks that the activity type matches the mode; a mismatch only shows up when the
     * first page is built.
     */
    public FilterPagerAdapter(PermissionRequestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Both modes report 15 pages, matching the positions 0 to 14 that instantiateItem maps to sticker lists;
        // a larger count without new cases would give pages with no adapter.
        switch (this.mode) {
            case 0:
                return 15;
            default:
                return 15;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A view belongs to a page only when it equals the key object, which holds because instantiateItem
        // returns the page view as that key.
        switch (this.mode) {
            case 0:
                return view.equals(object);
            default:
                return view.equals(object);
        }
    }

    /**
     * The mode picks which activity the page is built for. The sticker list depends only on
     * position.
     */
    @Override
    public final Object instantiateItem(ViewGroup viewPager, int i) {
        switch (this.mode) {

            // Any mode other than 0 lands in this editor branch, even though it is written before
            // case 0.
            default: {
                PolishEditorActivity polishEditorActivity = (PolishEditorActivity) this.activity;
                // Inflated with a null root and attachToRoot false, so the view gets its parent
                // only through viewPager.addView below.
                View inflate = LayoutInflater.from(polishEditorActivity.getBaseContext()).inflate(R.layout.filter_pager_item, null, false);
                RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
                // Fixed size tells the RecyclerView that its own size does not change with the
                // adapter's contents, so it can skip relayout when items change.
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(polishEditorActivity.getApplicationContext(), 7));

                // Position picks the category: position 4 gets flowerStickers and 14 gets
                // defaultStickers. A position outside 0 to 14 matches no case, so the page is
                // still added but has no adapter and shows nothing.
                switch (i) {
                    case 0:
                        // Each page gets its own new ThumbnailAdapter, built from the application
                        // context, the category list and the editor activity.
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.bubbleStickers(), polishEditorActivity));
                        break;
                    case 1:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.rainbowStickers(), polishEditorActivity));
                        break;
                    case 2:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.cartoonStickers(), polishEditorActivity));
                        break;
                    case 3:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.childStickers(), polishEditorActivity));
                        break;
                    case 4:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.flowerStickers(), polishEditorActivity));
                        break;
                    case 5:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.amojiStickers(), polishEditorActivity));
                        break;
                    case 6:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.deliciousStickers(), polishEditorActivity));
                        break;
                    case 7:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.handStickers(), polishEditorActivity));
                        break;
                    case 8:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.popularStickers(), polishEditorActivity));
                        break;
                    case 9:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.valentineStickers(), polishEditorActivity));
                        break;
                    case 10:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.emojiStickers(), polishEditorActivity));
                        break;
                    case 11:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.rageStickers(), polishEditorActivity));
                        break;
                    case 12:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.christmasStickers(), polishEditorActivity));
                        break;
                    case 13:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.unicornStickers(), polishEditorActivity));
                        break;
                    case 14:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishEditorActivity.getApplicationContext(), AssetCatalog.defaultStickers(), polishEditorActivity));
                        break;
                }

                // The page must be added here before returning, because a only removes views and
                // nothing else in this adapter attaches them.
                viewPager.addView(inflate);
                return inflate;
            }
            // The collage branch takes the same steps and uses the same position-to-category
            // order, but casts the activity to PolishCollageActivity.
            case 0: {
                PolishCollageActivity polishCollageActivity = (PolishCollageActivity) this.activity;
                View inflate = LayoutInflater.from(polishCollageActivity.getBaseContext()).inflate(R.layout.filter_pager_item, null, false);
                RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(polishCollageActivity.getApplicationContext(), 7));

                // Uses the same position order as the editor switch. Changing one without the
                // other makes the two screens list categories in different orders.
                switch (i) {
                    case 0:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.bubbleStickers(), polishCollageActivity));
                        break;
                    case 1:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.rainbowStickers(), polishCollageActivity));
                        break;
                    case 2:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.cartoonStickers(), polishCollageActivity));
                        break;
                    case 3:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.childStickers(), polishCollageActivity));
                        break;
                    case 4:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.flowerStickers(), polishCollageActivity));
                        break;
                    case 5:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.amojiStickers(), polishCollageActivity));
                        break;
                    case 6:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.deliciousStickers(), polishCollageActivity));
                        break;
                    case 7:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.handStickers(), polishCollageActivity));
                        break;
                    case 8:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.popularStickers(), polishCollageActivity));
                        break;
                    case 9:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.valentineStickers(), polishCollageActivity));
                        break;
                    case 10:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.emojiStickers(), polishCollageActivity));
                        break;
                    case 11:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.rageStickers(), polishCollageActivity));
                        break;
                    case 12:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.christmasStickers(), polishCollageActivity));
                        break;
                    case 13:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.unicornStickers(), polishCollageActivity));
                        break;
                    case 14:
                        recyclerView.setAdapter(new ThumbnailAdapter(polishCollageActivity.getApplicationContext(), AssetCatalog.defaultStickers(), polishCollageActivity));
                        break;
                }

                // The same attach-then-return step as the editor branch, so isViewFromObject and destroyItem see this view
                // as the page key.
                viewPager.addView(inflate);
                return inflate;
            }
        }
    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int position, Object object) {
        // Casts the key back to View, which holds only because instantiateItem always returns views. Both modes
        // remove the page the same way.
        switch (this.mode) {
            case 0:
                viewPager.removeView((View) object);
                return;
            default:
                viewPager.removeView((View) object);
                return;
        }
    }
}
