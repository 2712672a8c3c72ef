/*
 * Supplies a fixed list of LayerItem swatches to a list and marks the one at selectedIndex. The
 * PolishCollageActivity constructor fills items with resource-id entries. Binding then picks a
 * color fill, a drawable icon or a background resource for each item, and shows bottomMark only on
 * the selected row. Nothing here writes selectedIndex, so other code sets it.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class ResourceListAdapter extends RecyclerView.Adapter {

    /**
     * Declared as SelectionCallback3 but assigned the PolishCollageActivity passed to the main
     * constructor.
     */
    public PolishCollageActivity activity;
    public ArrayList<LayerItem> items;
    /**
     * Defaults to 0, so the first entry shows as selected until another index is stored.
     */
    public int selectedIndex;

    public ResourceListAdapter(PolishCollageActivity activity) {
        // The list is stored in the field before it is filled, so every add below lands in items.
        ArrayList<LayerItem> arrayList = new ArrayList<>();
        this.items = arrayList;
        this.activity = activity;

    // List order, not the numeric order of the ids, sets positions: this entry is index 0. The
    // sixty-four entries make getItemCount() return 64.
    arrayList.add(new LayerItem(2131231020));
    arrayList.add(new LayerItem(2131231031));
    arrayList.add(new LayerItem(2131231042));
    arrayList.add(new LayerItem(2131231053));
    arrayList.add(new LayerItem(2131231064));
    arrayList.add(new LayerItem(2131231075));
    arrayList.add(new LayerItem(2131231082));
    arrayList.add(new LayerItem(2131231083));
    arrayList.add(new LayerItem(2131231084));
    arrayList.add(new LayerItem(2131231021));
    arrayList.add(new LayerItem(2131231022));
    arrayList.add(new LayerItem(2131231023));
    arrayList.add(new LayerItem(2131231024));
    arrayList.add(new LayerItem(2131231025));
    arrayList.add(new LayerItem(2131231026));
    arrayList.add(new LayerItem(2131231027));
    arrayList.add(new LayerItem(2131231028));
    arrayList.add(new LayerItem(2131231029));
    arrayList.add(new LayerItem(2131231030));
    arrayList.add(new LayerItem(2131231032));
    arrayList.add(new LayerItem(2131231033));
    arrayList.add(new LayerItem(2131231034));
    arrayList.add(new LayerItem(2131231035));
    arrayList.add(new LayerItem(2131231036));
    arrayList.add(new LayerItem(2131231037));
    arrayList.add(new LayerItem(2131231038));
    arrayList.add(new LayerItem(2131231039));
    arrayList.add(new LayerItem(2131231040));
    arrayList.add(new LayerItem(2131231041));
    arrayList.add(new LayerItem(2131231043));
    arrayList.add(new LayerItem(2131231044));
    arrayList.add(new LayerItem(2131231045));
    arrayList.add(new LayerItem(2131231046));
    arrayList.add(new LayerItem(2131231047));
    arrayList.add(new LayerItem(2131231048));
    arrayList.add(new LayerItem(2131231049));
    arrayList.add(new LayerItem(2131231050));
    arrayList.add(new LayerItem(2131231051));
    arrayList.add(new LayerItem(2131231052));
    arrayList.add(new LayerItem(2131231054));
    arrayList.add(new LayerItem(2131231055));
    arrayList.add(new LayerItem(2131231056));
    arrayList.add(new LayerItem(2131231057));
    arrayList.add(new LayerItem(2131231058));
    arrayList.add(new LayerItem(2131231059));
    arrayList.add(new LayerItem(2131231060));
    arrayList.add(new LayerItem(2131231061));
    arrayList.add(new LayerItem(2131231062));
    arrayList.add(new LayerItem(2131231063));
    arrayList.add(new LayerItem(2131231065));
    arrayList.add(new LayerItem(2131231066));
    arrayList.add(new LayerItem(2131231067));
    arrayList.add(new LayerItem(2131231068));
    arrayList.add(new LayerItem(2131231069));
    arrayList.add(new LayerItem(2131231070));
    arrayList.add(new LayerItem(2131231071));
    arrayList.add(new LayerItem(2131231072));
    arrayList.add(new LayerItem(2131231073));
    arrayList.add(new LayerItem(2131231074));
    arrayList.add(new LayerItem(2131231076));
    arrayList.add(new LayerItem(2131231077));
    arrayList.add(new LayerItem(2131231078));
    arrayList.add(new LayerItem(2131231079));
    arrayList.add(new LayerItem(2131231080));
    }

    /**
     * Leaves items and activity null, so items must be assigned before getItemCount() or onBindViewHolder() run.
     */
    public ResourceListAdapter() {
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PolishHolder polishHolder = (PolishHolder) viewHolder;
        LayerItem layerItem = (LayerItem) this.items.get(position);
        // Color items use value as a color int. Items with a drawable hide topMark and show
        // hiddenIcon instead. Any other item uses value as a resource id for topMark's background.
        if (layerItem.isColor) {
            polishHolder.topMark.setBackgroundColor(layerItem.resId);
        } else if (layerItem.bitmap != null) {
            polishHolder.topMark.setVisibility(View.GONE);
            polishHolder.hiddenIcon.setVisibility(View.VISIBLE);
            polishHolder.hiddenIcon.setImageDrawable(layerItem.bitmap);
        } else {
            polishHolder.topMark.setBackgroundResource(layerItem.resId);
        }
        // Both branches set bottomMark's visibility, so a recycled holder never keeps the mark
        // from an earlier row.
        if (this.selectedIndex == position) {
            polishHolder.bottomMark.setVisibility(View.VISIBLE);
        } else {
            polishHolder.bottomMark.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Builds a PolishHolder around the view that LayoutInflater.inflate returns for the enhanced_check_card
        // layout. viewType is ignored, so every row gets the same holder type.
        return new PolishHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.enhanced_check_card, viewGroup, false));
    }
}
