/*
 * Supplies selectable rows in one of five layouts, picked once by the final mode field: 0 and any
 * unlisted value bind plain colour items, 1 binds parsed palette colours, 2 binds named image
 * options, and 3 binds mask and frame pairs with a preview resource. getItemCount() reports the size of
 * items. onCreateViewHolder(...) inflates a layout and wraps it in the holder class for the mode. onBindViewHolder(...) casts the
 * holder and the item at the position to the mode's types and draws them. All modes share
 * selectedIndex, which picks the one row whose mark is visible, and host, which the holders cast
 * back to the screen they update on click.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.asset.AssetCatalog;
import app.collage.PermissionRequestActivity;
import app.editor.dialog.MirrorEditorFragment;
import frame.MaskFramePair;
import util.DensityUtils;

public final class OptionAdapter extends RecyclerView.Adapter {
    /**
     * Set in the constructor and never changed. getItemCount(), onBindViewHolder(...) and onCreateViewHolder(...) all branch on it, so the
     * holder type built by onCreateViewHolder(...) always matches the item type cast in onBindViewHolder(...).
     */
    public final int mode;
    /**
     * Raw list whose element type depends on mode: ColorItem for 0, SelectionState for 1,
     * OptionItem for 2, IndexedItem for 3, and ColorPickItem for any other value.
     */
    public ArrayList items;
    /**
     * Object the click holders call back into; each constructor stores a differently typed owner
     * here, and the holder for that mode casts it back to that type.
     */
    public Object host;
    /**
     * Position of the row that shows its selection mark; it starts at 0, so the first row is
     * marked until a holder assigns another position.
     */
    public int selectedIndex;

    /**
     * Sets only the mode and leaves items null, so a list must be assigned to items before getItemCount() or
     * onBindViewHolder(...) is called.
     */
    public OptionAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 2 list of eighteen 3D options; each OptionItem carries a thumbnail resource drawn by
     * onBindViewHolder(...), a background resource applied on click, and a name the click handler matches on.
     */
    public OptionAdapter(MirrorEditorFragment owner) {
        this.mode = 2;
        this.items = new ArrayList();
        this.host = owner;
        this.items.add(new OptionItem(2131231347, 2131231340, "3D-1"));
        this.items.add(new OptionItem(2131231349, 2131231348, "3D-2"));
        this.items.add(new OptionItem(2131231351, 2131231350, "3D-3"));
        this.items.add(new OptionItem(2131231353, 2131231352, "3D-4"));
        this.items.add(new OptionItem(2131231355, 2131231354, "3D-5"));
        this.items.add(new OptionItem(2131231357, 2131231356, "3D-6"));
        this.items.add(new OptionItem(2131231359, 2131231358, "3D-7"));
        this.items.add(new OptionItem(2131231361, 2131231360, "3D-8"));
        this.items.add(new OptionItem(2131231363, 2131231362, "3D-9"));
        this.items.add(new OptionItem(2131231342, 2131231341, "3D-10"));
        this.items.add(new OptionItem(2131231344, 2131231343, "3D-11"));
        this.items.add(new OptionItem(2131231346, 2131231345, "3D-12"));
        // Entries 3D-13 to 3D-18 reuse the resource pairs of 3D-11, 3D-12 and 3D-10 in turn and
        // differ only by name; ImageOptionHolder shows squareSecond for 3D-13 to 3D-15 and changes
        // neither square for 3D-16 to 3D-18.
        this.items.add(new OptionItem(2131231344, 2131231343, "3D-13"));
        this.items.add(new OptionItem(2131231346, 2131231345, "3D-14"));
        this.items.add(new OptionItem(2131231342, 2131231341, "3D-15"));
        this.items.add(new OptionItem(2131231344, 2131231343, "3D-16"));
        this.items.add(new OptionItem(2131231346, 2131231345, "3D-17"));
        this.items.add(new OptionItem(2131231342, 2131231341, "3D-18"));
    }

    /**
     * Mode 1 list built from AssetCatalog.getColors(), whose entries are colour strings turned
     * into ints with Color.parseColor.
     */
    public OptionAdapter(SelectionCallback owner) {
        this.mode = 1;
        this.items = new ArrayList();
        // Precondition: the listener must be a PermissionRequestActivity, or this cast throws
        // ClassCastException.
        this.host = (PermissionRequestActivity) owner;
        ArrayList colors = AssetCatalog.getColors();
        // The bound size() - 2 leaves out the last two palette entries: a palette of 10 strings
        // yields 8 swatches, and one with 2 or fewer entries yields an empty list.
        for (int index = 0; index < colors.size() - 2; index++) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // aborts construction.
            int color = Color.parseColor((String) colors.get(index));
            SelectionState selectState = new SelectionState();
            selectState.color = color;
            this.items.add(selectState);
        }
    }

    /**
     * Mode 3 list of 31 items, each pairing a mask bitmap and a frame bitmap from the frame asset
     * folder with an image resource that onBindViewHolder(...) shows as the row's preview. All 62 bitmaps are
     * loaded here, on whatever thread builds the adapter.
     */
    public OptionAdapter(Context context, app.polish.ui.MaskFrameCallback listener) {
        this.mode = 3;
        this.items = new ArrayList();
        // The listener must be an instance of androidx.fragment.app.DialogFragment, or this cast throws.
        this.host = (androidx.fragment.app.DialogFragment) listener;
        DensityUtils.dpToPx(context, 4);
        // Mask N and frame N always share the same number N, but the preview resources do not
        // follow file order, so moving a line must keep each asset pair with its own resource.
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_1.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_1.webp")), 2131231275));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_2.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_2.webp")), 2131231286));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_3.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_3.webp")), 2131231297));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_4.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_4.webp")), 2131231300));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_5.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_5.webp")), 2131231301));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_6.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_6.webp")), 2131231302));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_7.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_7.webp")), 2131231303));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_8.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_8.webp")), 2131231304));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_9.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_9.webp")), 2131231305));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_10.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_10.webp")), 2131231276));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_11.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_11.webp")), 2131231277));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_12.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_12.webp")), 2131231278));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_13.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_13.webp")), 2131231279));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_14.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_14.webp")), 2131231280));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_15.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_15.webp")), 2131231281));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_16.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_16.webp")), 2131231282));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_17.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_17.webp")), 2131231283));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_18.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_18.webp")), 2131231284));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_19.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_19.webp")), 2131231285));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_20.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_20.webp")), 2131231287));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_21.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_21.webp")), 2131231288));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_22.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_22.webp")), 2131231289));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_23.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_23.webp")), 2131231290));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_24.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_24.webp")), 2131231291));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_25.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_25.webp")), 2131231292));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_26.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_26.webp")), 2131231293));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_27.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_27.webp")), 2131231294));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_28.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_28.webp")), 2131231295));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_29.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_29.webp")), 2131231296));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_30.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_30.webp")), 2131231298));
        this.items.add(new app.polish.ui.IndexedItem(new MaskFramePair(AssetCatalog.loadAssetBitmap(context, "frame/image_mask_31.webp"), AssetCatalog.loadAssetBitmap(context, "frame/image_frame_31.webp")), 2131231299));
    }

    /**
     * Every branch returns items.size(), so the count is the same for all modes, and it throws
     * NullPointerException if items was never set.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
        }
        return this.items.size();
    }

    /**
     * Binds the item at position into the holder that onCreateViewHolder(...) made for the same mode. Each branch
     * sets the colour or image, then shows the selection view only when position equals
     * selectedIndex and sets it GONE otherwise, so a recycled holder never keeps an old mark.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderRaw, int position) {
        switch (this.mode) {
            case 0:
                ArtColorHolder colorHolder = (ArtColorHolder) holderRaw;
                app.polish.ui.ColorItem item = (app.polish.ui.ColorItem) this.items.get(position);
                // In mode 0 the view named checkmark receives the colour, and the view named image
                // is the one toggled by selection.
                colorHolder.checkmark.setBackgroundColor(item.color);

                if (this.selectedIndex == position) {
                    colorHolder.image.setVisibility(View.VISIBLE);
                } else {
                    colorHolder.image.setVisibility(View.GONE);
                }

                break;
            case 1:
                ClickableHolder clickableHolder = (ClickableHolder) holderRaw;
                app.polish.ui.SelectionState selectState = (app.polish.ui.SelectionState) this.items.get(position);
                clickableHolder.marker.setBackgroundColor(selectState.color);

                if (this.selectedIndex == position) {
                    clickableHolder.image.setVisibility(View.VISIBLE);
                } else {
                    clickableHolder.image.setVisibility(View.GONE);
                }

                break;
            case 2:
                ImageOptionHolder optionHolder = (ImageOptionHolder) holderRaw;
                app.polish.ui.OptionItem optionItem = (app.polish.ui.OptionItem) this.items.get(position);
                // Only iconRes is drawn here; backgroundRes is used solely by ImageOptionHolder
                // when the row is clicked.
                optionHolder.thumbnail.setImageResource(optionItem.iconRes);

                if (this.selectedIndex == position) {
                    optionHolder.selectionMark.setVisibility(View.VISIBLE);
                } else {
                    optionHolder.selectionMark.setVisibility(View.GONE);
                }

                break;
            case 3:
                ImageSelectHolder selectHolder = (ImageSelectHolder) holderRaw;
                app.polish.ui.IndexedItem indexedItem = (app.polish.ui.IndexedItem) this.items.get(position);
                // Only the resource stored as index is displayed; the item's MaskFramePair is not
                // touched while binding.
                selectHolder.image.setImageResource(indexedItem.index);

                if (this.selectedIndex == position) {
                    selectHolder.border.setVisibility(View.VISIBLE);
                } else {
                    selectHolder.border.setVisibility(View.GONE);
                }

                break;
            // Any mode value outside 0 to 3 lands here, matching the ColorPickHolder built by the
            // default path in onCreateViewHolder(...).
            default:
                ColorPickHolder pickHolder = (ColorPickHolder) holderRaw;
                app.polish.ui.ColorOption pickItem = (app.polish.ui.ColorOption) this.items.get(position);
                pickHolder.swatch.setBackgroundColor(pickItem.color);

                if (this.selectedIndex == position) {
                    pickHolder.check.setVisibility(View.VISIBLE);
                } else {
                    pickHolder.check.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Creates the row holder for the current mode and passes this adapter so the holder can reach
     * items, selectedIndex and host on click. Modes 0 and 1 inflate the same layout but wrap it in
     * different holder classes.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                return new app.polish.ui.ArtColorHolder(this, LayoutInflater.from(parent.getContext()).inflate(2131558493, parent, false));
            case 1:
                return new app.polish.ui.ClickableHolder(this, LayoutInflater.from(parent.getContext()).inflate(2131558493, parent, false));
            case 2:
                return new app.polish.ui.ImageOptionHolder(this, LayoutInflater.from(parent.getContext()).inflate(2131558507, parent, false));
            case 3:
                return new app.polish.ui.ImageSelectHolder(this, LayoutInflater.from(parent.getContext()).inflate(2131558516, parent, false));
            default:
        }
        return new app.polish.ui.ColorPickHolder(this, LayoutInflater.from(parent.getContext()).inflate(2131558495, parent, false));
    }
}
