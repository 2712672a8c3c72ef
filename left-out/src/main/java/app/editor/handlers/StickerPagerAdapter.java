/*
 * Supplies the pages of the editor's sticker pager. Each page is a freshly inflated seven-column
 * RecyclerView grid whose StickerGridAdapter shows one StickerUtils sticker list, chosen by page
 * position. instantiateItem adds the page view to the pager container and returns that view as the
 * page key, isViewFromObject matches on it, and destroyItem removes it again. Pages therefore keep
 * no state beyond their view.
 */
package app.editor.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.editor.adapter.StickerGridAdapter;
import app.sticker.StickerUtils;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class StickerPagerAdapter extends PagerAdapter {
    public final PolishEditorActivity activity;

    public StickerPagerAdapter(PolishEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is fixed at 15 to match switch cases 0 to 14 in instantiateItem. Any higher
        // position would get a grid with no adapter.
        return 15;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Since the page view itself is the key, equality of the two objects is enough to tell the
        // pager which view belongs to a page.
        return view.equals(obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // The view is inflated with no parent and attachToRoot false, so it joins the container
        // only through the explicit addView below.
        View inflate = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_sticker, (ViewGroup) null, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerViewSticker);
        // Tells RecyclerView that adapter changes will not alter its own size, so it can skip
        // re-measuring when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 7));
        // Positions 0 to 13 each load one named sticker list and 14 loads
        // StickerUtils.getStickerList. Every adapter also receives the position and the activity.
        switch (position) {
            case 0:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getBubbleStickers(), position, activity));
                break;
            case 1:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getRainbowStickers(), position, activity));
                break;
            case 2:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getCartoonStickers(), position, activity));
                break;
            case 3:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getChildStickers(), position, activity));
                break;
            case 4:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getFlowerStickers(), position, activity));
                break;
            case 5:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getAmojiStickers(), position, activity));
                break;
            case 6:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getDeliciousStickers(), position, activity));
                break;
            case 7:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getHandStickers(), position, activity));
                break;
            case 8:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getPopularStickers(), position, activity));
                break;
            case 9:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getValentineStickers(), position, activity));
                break;
            case 10:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getEmojiStickers(), position, activity));
                break;
            case 11:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getRageStickers(), position, activity));
                break;
            case 12:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getChristmasStickers(), position, activity));
                break;
            case 13:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getUnicornStickers(), position, activity));
                break;
            case 14:
                recyclerView.setAdapter(new StickerGridAdapter(activity.getApplicationContext(), StickerUtils.getStickerList(), position, activity));
                break;
        }
        // The pager needs the view inside its container before the view is returned. destroyItem
        // undoes this with removeView on the same object.
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // The object passed in is the view returned by instantiateItem, so the cast to View holds.
        viewGroup.removeView((View) obj);
    }
}
