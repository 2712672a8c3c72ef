/*
 * Shows one rounded icon per brush group in a RecyclerView and lets the user pick a group as the
 * current brush. The groups live in a static list that getBrushGroups fills once from drawable
 * resources and that the constructor then points at, so every adapter instance shares the same
 * groups. A tap stores the row's position in selectedIndex and hands the matching group to the
 * editor's drawing view. It then rebinds all rows, so onBindViewHolder shows the selection marker
 * only on that row.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.brush.BrushGroup;
import app.brush.MagicBrushListener;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class BrushAdapter extends RecyclerView.Adapter {

    /**
     * Static and shared across instances. getBrushGroups fills it only while it is empty, so a
     * second adapter reuses the groups built by the first instead of appending a second set.
     */
    public static List<BrushGroup> brushGroups = new ArrayList<>();
    /**
     * Position of the highlighted row. It starts at 0, so the first group shows as selected before
     * any tap.
     */
    public int selectedIndex;
    /**
     * Must be a PolishEditorActivity at click time, because the click handler casts it to reach
     * the editor's drawing view.
     */
    public MagicBrushListener listener;

    /**
     * Holds the icon and the selection marker of one row. The click listener is attached once
     * here, not on each bind, and reads the position only when the click happens.
     */
    public class BrushViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView roundImageViewBrush;
        public View viewSelected;

        public BrushViewHolder(View view) {
            super(view);
            this.viewSelected = view.findViewById(R.id.view_selected);
            RoundedImageView roundImageView = view.findViewById(R.id.round_image_view_brush);
            this.roundImageViewBrush = roundImageView;
            roundImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // getAdapterPosition gives the row's current position, which stays correct
                    // after this holder has been rebound to a different group.
                    BrushAdapter.this.selectedIndex = getAdapterPosition();
                    MagicBrushListener brushListener = BrushAdapter.this.listener;
                    BrushGroup brushGroup = BrushAdapter.brushGroups.get(BrushAdapter.this.selectedIndex);
                    ((PolishEditorActivity) brushListener).polishEditor.brushDrawingView.setCurrentMagicBrush(brushGroup);
                    // Rebinding every row is what moves the marker: onBindViewHolder compares each
                    // position with selectedIndex, so the previous row hides its marker and the
                    // new row shows it.
                    BrushAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return brushGroups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BrushViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_brush, viewGroup, false));
    }

    /**
     * Assigning the result back to the static field keeps the same list, because getBrushGroups
     * returns that field itself. The context is only used when the groups are first built.
     */
    public BrushAdapter(Context context, MagicBrushListener magicBrushListener) {
        this.listener = magicBrushListener;
        brushGroups = getBrushGroups(context);
    }

    /**
     * Builds twelve groups in a fixed order the first time it runs and returns the shared list on
     * every later call. Each group takes an icon drawable, its list of brush drawables, a flag and
     * the context. The order here is the row order, so adapter positions and selectedIndex index
     * into this list directly.
     */
    public static List<BrushGroup> getBrushGroups(Context context) {
        List<BrushGroup> list = brushGroups;
        if (list == null || list.isEmpty()) {
            ArrayList<Integer> bgBrushes = new ArrayList<>();
            bgBrushes.add(Integer.valueOf(R.drawable.bg1));
            bgBrushes.add(Integer.valueOf(R.drawable.bg2));
            bgBrushes.add(Integer.valueOf(R.drawable.bg3));
            bgBrushes.add(Integer.valueOf(R.drawable.bg4));
            // Only this first group passes false as the third argument; the other eleven groups
            // pass true.
            brushGroups.add(new BrushGroup(R.drawable.bg_icon, bgBrushes, false, context));
            ArrayList<Integer> btBrushes = new ArrayList<>();
            btBrushes.add(Integer.valueOf(R.drawable.bt1));
            btBrushes.add(Integer.valueOf(R.drawable.bt2));
            btBrushes.add(Integer.valueOf(R.drawable.bt3));
            btBrushes.add(Integer.valueOf(R.drawable.bt4));
            btBrushes.add(Integer.valueOf(R.drawable.bt5));
            btBrushes.add(Integer.valueOf(R.drawable.bt6));
            btBrushes.add(Integer.valueOf(R.drawable.bt7));
            btBrushes.add(Integer.valueOf(R.drawable.bt8));
            btBrushes.add(Integer.valueOf(R.drawable.bt9));
            brushGroups.add(new BrushGroup(R.drawable.bt_icon, btBrushes, true, context));
            ArrayList<Integer> bbBrushes = new ArrayList<>();
            bbBrushes.add(Integer.valueOf(R.drawable.bb1));
            bbBrushes.add(Integer.valueOf(R.drawable.bb2));
            bbBrushes.add(Integer.valueOf(R.drawable.bb3));
            bbBrushes.add(Integer.valueOf(R.drawable.bb4));
            brushGroups.add(new BrushGroup(R.drawable.bb_icon, bbBrushes, true, context));
            ArrayList<Integer> baBrushes = new ArrayList<>();
            baBrushes.add(Integer.valueOf(R.drawable.ba1));
            baBrushes.add(Integer.valueOf(R.drawable.ba2));
            baBrushes.add(Integer.valueOf(R.drawable.ba3));
            baBrushes.add(Integer.valueOf(R.drawable.ba4));
            baBrushes.add(Integer.valueOf(R.drawable.ba5));
            brushGroups.add(new BrushGroup(R.drawable.ba_icon, baBrushes, true, context));
            ArrayList<Integer> b2Brushes = new ArrayList<>();
            b2Brushes.add(Integer.valueOf(R.drawable.b21));
            b2Brushes.add(Integer.valueOf(R.drawable.b22));
            b2Brushes.add(Integer.valueOf(R.drawable.b23));
            b2Brushes.add(Integer.valueOf(R.drawable.b24));
            brushGroups.add(new BrushGroup(R.drawable.b26, b2Brushes, true, context));
            ArrayList<Integer> bwBrushes = new ArrayList<>();
            bwBrushes.add(Integer.valueOf(R.drawable.bw1));
            bwBrushes.add(Integer.valueOf(R.drawable.bw2));
            bwBrushes.add(Integer.valueOf(R.drawable.bw3));
            bwBrushes.add(Integer.valueOf(R.drawable.bw4));
            bwBrushes.add(Integer.valueOf(R.drawable.bw5));
            bwBrushes.add(Integer.valueOf(R.drawable.bw6));
            bwBrushes.add(Integer.valueOf(R.drawable.bw7));
            bwBrushes.add(Integer.valueOf(R.drawable.bw8));
            bwBrushes.add(Integer.valueOf(R.drawable.bw9));
            bwBrushes.add(Integer.valueOf(R.drawable.bw10));
            bwBrushes.add(Integer.valueOf(R.drawable.bw11));
            bwBrushes.add(Integer.valueOf(R.drawable.bw12));
            bwBrushes.add(Integer.valueOf(R.drawable.bw13));
            bwBrushes.add(Integer.valueOf(R.drawable.bw14));
            bwBrushes.add(Integer.valueOf(R.drawable.bw15));
            bwBrushes.add(Integer.valueOf(R.drawable.bw16));
            bwBrushes.add(Integer.valueOf(R.drawable.bw17));
            bwBrushes.add(Integer.valueOf(R.drawable.bw18));
            bwBrushes.add(Integer.valueOf(R.drawable.bw19));
            brushGroups.add(new BrushGroup(R.drawable.bw_icon, bwBrushes, true, context));
            ArrayList<Integer> bcBrushes = new ArrayList<>();
            bcBrushes.add(Integer.valueOf(R.drawable.bc1));
            bcBrushes.add(Integer.valueOf(R.drawable.bc2));
            bcBrushes.add(Integer.valueOf(R.drawable.bc3));
            bcBrushes.add(Integer.valueOf(R.drawable.bc4));
            brushGroups.add(new BrushGroup(R.drawable.bc_icon, bcBrushes, true, context));
            ArrayList<Integer> beBrushes = new ArrayList<>();
            beBrushes.add(Integer.valueOf(R.drawable.be1));
            beBrushes.add(Integer.valueOf(R.drawable.be2));
            beBrushes.add(Integer.valueOf(R.drawable.be3));
            beBrushes.add(Integer.valueOf(R.drawable.be4));
            beBrushes.add(Integer.valueOf(R.drawable.be5));
            beBrushes.add(Integer.valueOf(R.drawable.be6));
            beBrushes.add(Integer.valueOf(R.drawable.be7));
            beBrushes.add(Integer.valueOf(R.drawable.be8));
            brushGroups.add(new BrushGroup(R.drawable.be_icon, beBrushes, true, context));
            ArrayList<Integer> bhBrushes = new ArrayList<>();
            bhBrushes.add(Integer.valueOf(R.drawable.bh1));
            bhBrushes.add(Integer.valueOf(R.drawable.bh2));
            bhBrushes.add(Integer.valueOf(R.drawable.bh3));
            bhBrushes.add(Integer.valueOf(R.drawable.bh4));
            bhBrushes.add(Integer.valueOf(R.drawable.bh5));
            bhBrushes.add(Integer.valueOf(R.drawable.bh6));
            bhBrushes.add(Integer.valueOf(R.drawable.bh7));
            bhBrushes.add(Integer.valueOf(R.drawable.bh8));
            brushGroups.add(new BrushGroup(R.drawable.bh_icon, bhBrushes, true, context));
            ArrayList<Integer> bdBrushes = new ArrayList<>();
            bdBrushes.add(Integer.valueOf(R.drawable.bd1));
            bdBrushes.add(Integer.valueOf(R.drawable.bd2));
            bdBrushes.add(Integer.valueOf(R.drawable.bd3));
            bdBrushes.add(Integer.valueOf(R.drawable.bd4));
            bdBrushes.add(Integer.valueOf(R.drawable.bd5));
            brushGroups.add(new BrushGroup(R.drawable.bd_icon, bdBrushes, true, context));
            ArrayList<Integer> bfBrushes = new ArrayList<>();
            bfBrushes.add(Integer.valueOf(R.drawable.bf1));
            bfBrushes.add(Integer.valueOf(R.drawable.bf2));
            bfBrushes.add(Integer.valueOf(R.drawable.bf3));
            bfBrushes.add(Integer.valueOf(R.drawable.bf4));
            brushGroups.add(new BrushGroup(R.drawable.bf_icon, bfBrushes, true, context));
            ArrayList<Integer> biBrushes = new ArrayList<>();
            biBrushes.add(Integer.valueOf(R.drawable.bi1));
            biBrushes.add(Integer.valueOf(R.drawable.bi2));
            biBrushes.add(Integer.valueOf(R.drawable.bi3));
            biBrushes.add(Integer.valueOf(R.drawable.bi4));
            biBrushes.add(Integer.valueOf(R.drawable.bi5));
            biBrushes.add(Integer.valueOf(R.drawable.bi6));
            brushGroups.add(new BrushGroup(R.drawable.bi_icon, biBrushes, true, context));
        }
        return brushGroups;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BrushViewHolder brushViewHolder = (BrushViewHolder) viewHolder;
        // The row shows the group's icon, not any of the brushes inside the group.
        brushViewHolder.roundImageViewBrush.setImageResource(brushGroups.get(i).icon);
        // 0 and 8 are View.VISIBLE and View.GONE, and GONE also takes the marker out of layout.
        // For example, with selectedIndex 2 only row 2 keeps its marker.
        brushViewHolder.viewSelected.setVisibility(this.selectedIndex == i ? 0 : 8);
    }
}
