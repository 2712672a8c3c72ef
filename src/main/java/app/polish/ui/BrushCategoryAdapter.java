/*
 * Lists magic brush categories as swatches and tracks which one is marked. buildCategories fills
 * the static categories list with twelve BrushItem entries, each made from an icon drawable id, a
 * list of drawable ids and a context. The list is shared by every adapter instance, so getItemCount() reports
 * 0 until it has been built. onBindViewHolder() shows the swatch icon and a checkmark only at selectedIndex. The
 * click listener on each holder changes selectedIndex and reads activity, so activity must be set
 * before any swatch is tapped.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.brush.BrushItem;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class BrushCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Static and never cleared here, so its order decides which index refers to which category for
     * every adapter and for every listener that reads it.
     */
    public static List categories = new ArrayList();
    /**
     * Only the first call, made while the list is empty, does any work; later calls ignore their
     * context argument and return the BrushItems built with the first one.
     */
    public static List buildCategories(Context context) {
        // Built once; later calls return the cached list.
        if (categories != null && !categories.isEmpty()) {
            return categories;
        }

        ArrayList drawables;

        // Each group below starts a new list, so no two categories share a drawable list; in order
        // the groups hold 4, 9, 4, 5, 4, 19, 4, 8, 8, 5, 4 and 6 ids.
        drawables = new ArrayList();
        drawables.add(2131230878);
        drawables.add(2131230879);
        drawables.add(2131230880);
        drawables.add(2131230881);

        categories.add(new BrushItem(2131230885, drawables, context));

        drawables = new ArrayList();
        drawables.add(2131230920);
        drawables.add(2131230922);
        drawables.add(2131230923);
        drawables.add(2131230924);
        drawables.add(2131230925);
        drawables.add(2131230926);
        drawables.add(2131230927);
        drawables.add(2131230928);
        drawables.add(2131230929);

        categories.add(new BrushItem(2131230930, drawables, context));

        drawables = new ArrayList();
        drawables.add(2131230848);
        drawables.add(2131230849);
        drawables.add(2131230850);
        drawables.add(2131230851);

        categories.add(new BrushItem(2131230852, drawables, context));

        drawables = new ArrayList();
        drawables.add(2131230830);
        drawables.add(2131230831);
        drawables.add(2131230832);
        drawables.add(2131230833);
        drawables.add(2131230834);

        categories.add(new BrushItem(2131230835, drawables, context));

        drawables = new ArrayList();
        drawables.add(2131230825);
        drawables.add(2131230826);
        drawables.add(2131230827);
        drawables.add(2131230828);

        categories.add(new BrushItem(2131230829, drawables, context));

        drawables = new ArrayList();
        drawables.add(2131230941);
        drawables.add(2131230952);
        drawables.add(2131230953);
        drawables.add(2131230954);
        drawables.add(2131230955);
        drawables.add(2131230956);
        drawables.add(2131230957);
        drawables.add(2131230958);
        drawables.add(2131230959);
        drawables.add(2131230942);
        drawables.add(2131230943);
        drawables.add(2131230944);
        drawables.add(2131230945);
        drawables.add(2131230946);
        drawables.add(2131230947);
        drawables.add(2131230948);
        drawables.add(2131230949);
        drawables.add(2131230950);
        drawables.add(2131230951);

        categories.add(new BrushItem(2131230960, drawables, context));

        drawables = new ArrayList();
        drawables.add(2131230853);
        drawables.add(2131230854);
        drawables.add(2131230855);
        drawables.add(2131230856);

        categories.add(new BrushItem(2131230857, drawables, context));

        drawables = new ArrayList();
        drawables.add(2131230864);
        drawables.add(2131230865);
        drawables.add(2131230866);
        drawables.add(2131230867);
        drawables.add(2131230868);
        drawables.add(2131230869);
        drawables.add(2131230870);
        drawables.add(2131230871);

        categories.add(new BrushItem(2131230872, drawables, context));

        drawables = new ArrayList();
        drawables.add(2131230895);
        drawables.add(2131230896);
        drawables.add(2131230897);
        drawables.add(2131230898);
        drawables.add(2131230899);
        drawables.add(2131230900);
        drawables.add(2131230901);
        drawables.add(2131230902);

        categories.add(new BrushItem(2131230903, drawables, context));

        drawables = new ArrayList();
        drawables.add(2131230858);
        drawables.add(2131230859);
        drawables.add(2131230860);
        drawables.add(2131230861);
        drawables.add(2131230862);

        categories.add(new BrushItem(2131230863, drawables, context));

        drawables = new ArrayList();
        drawables.add(2131230873);
        drawables.add(2131230874);
        drawables.add(2131230875);
        drawables.add(2131230876);

        categories.add(new BrushItem(2131230877, drawables, context));

        drawables = new ArrayList();
        drawables.add(2131230904);
        drawables.add(2131230905);
        drawables.add(2131230906);
        drawables.add(2131230907);
        drawables.add(2131230908);
        drawables.add(2131230909);

        categories.add(new BrushItem(2131230910, drawables, context));

        return categories;
    }

    public PolishEditorActivity activity;
    /**
     * Starts at 0, so once the list is built the first category is checked before any tap.
     */
    public int selectedIndex;
    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
        MagicBrushHolder holder = (MagicBrushHolder)v;
        BrushItem item = (BrushItem) categories.get(i);
        holder.swatch.setImageResource(item.iconRes);

        // Every bound row is compared with the current selection, so a row reused for another
        // index does not keep a stale checkmark.
        if(this.selectedIndex == i) {
            holder.checkmark.setVisibility(View.VISIBLE);
        }
        else {
            holder.checkmark.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder attaches its own click listener to the swatch, so every row created here can
        // change the selection.
        return new MagicBrushHolder(this, LayoutInflater.from(parent.getContext()).inflate(2131558488, parent, false));
    }
}
