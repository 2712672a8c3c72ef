/*
 * Offers a short list of tools that act on the collage cell currently being handled, and carries
 * out each tap directly on the collage activity. The constructor fills toolModels with five
 * entries, each holding a label, an icon and a tool type, and onBindViewHolder shows the label and
 * icon. On a click, the listener maps the row's tool type through ToolTypes.ordinal and switches
 * on the result. Cell actions change the matrix of the grid's handlingItem, call record() on it
 * and redraw the grid. Other branches start a filter task, open a crop dialog or launch a photo
 * picker, and the listener given to the constructor must be a PolishCollageActivity.
 */
package app.editor.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.collage.CollageGridItem;
import app.permission.PermissionUtils;
import app.ratio.CropFragment;
import app.tool.ToolTypes;
import app.transform.TransformMath;
import jp.gartenia.android.photo_editor_pro.Polish;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PhotoPickerActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishGridView;

public class CollageSecondToolAdapter extends RecyclerView.Adapter {

    /**
     * Row order equals the order of the adds in the constructor, and the click handler looks
     * entries up by adapter position.
     */
    public List<ToolModel> toolModels = new ArrayList<>();
    /**
     * Typed as the empty ToolListener interface, but cast to PolishCollageActivity on every click.
     */
    public ToolListener listener;

    public class ToolModel {
        public String name;
        public int icon;
        public int toolType;

        public ToolModel(String name, int icon, int toolType) {
            this.name = name;
            this.icon = icon;
            this.toolType = toolType;
        }
    }

    public interface ToolListener {
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageViewToolIcon;
        public TextView textViewToolName;

        public ToolViewHolder(View view) {
            super(view);
            this.imageViewToolIcon = view.findViewById(R.id.image_view_tool_icon);
            this.textViewToolName = view.findViewById(R.id.text_view_tool_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // The stored tool type is not switched on directly. ToolTypes.ordinal maps it
                    // to the case values below, and any value with no matching case falls into
                    // default and does nothing.
                    int toolType = CollageSecondToolAdapter.this.toolModels.get(getAdapterPosition()).toolType;
                    PolishCollageActivity activity = (PolishCollageActivity) CollageSecondToolAdapter.this.listener;
                    switch (ToolTypes.ordinal(toolType)) {
                        case 11: {
                            // Rotate by 90 degrees, then keep the image covering its grid area
                            PolishGridView gridView = activity.polishGridView;
                            CollageGridItem item = gridView.handlingItem;
                            // Every cell action is skipped when no cell is being handled.
                            if (item != null) {
                                // Rotating about the area's center pivots the image around the
                                // middle of its cell rather than around the view origin.
                                item.matrix.postRotate(90.0F, item.area.centerX(), item.area.centerY());
                                // The rotation can leave the image too small to cover the area. If
                                // its scale is below the minimum, it is zoomed by the ratio about
                                // its mapped center; for example, scale 0.5 with minimum 0.8 gives
                                // a factor of 1.6.
                                float minScale = TransformMath.getMinMatrixScale(item);
                                if (item.getMatrixScale() < minScale) {
                                    PointF center = new PointF();
                                    center.set(item.getMappedCenterPoint());
                                    item.zoom(minScale / item.getMatrixScale(), minScale / item.getMatrixScale(), center);
                                }
                                // To test coverage, both the image bounds and the area corners are
                                // turned back by the image's angle. Both then become axis-aligned
                                // and can be compared as plain rectangles.
                                float angle = item.getMatrixAngle();
                                Matrix tempMatrix = TransformMath.tempMatrix;
                                tempMatrix.reset();
                                tempMatrix.setRotate(-angle);
                                float[] unrotatedBounds = new float[8];
                                float[] unrotatedArea = new float[8];
                                // mappedBoundPoints is refreshed from boundPoints first, so the
                                // check uses the matrix as it stands after the rotation and zoom.
                                item.matrix.mapPoints(item.mappedBoundPoints, item.boundPoints);
                                tempMatrix.mapPoints(unrotatedBounds, item.mappedBoundPoints);
                                tempMatrix.mapPoints(unrotatedArea, TransformMath.getCornersFromRect(item.area.getAreaRect()));
                                if (!TransformMath.trapToRect(unrotatedBounds).contains(TransformMath.trapToRect(unrotatedArea))) {
                                    // Move the image back so that no empty gap stays inside the area
                                    tempMatrix.reset();
                                    tempMatrix.setRotate(-item.getMatrixAngle());
                                    item.matrix.mapPoints(item.mappedBoundPoints, item.boundPoints);
                                    float[] mappedBounds = item.mappedBoundPoints;
                                    float[] boundCorners = Arrays.copyOf(mappedBounds, mappedBounds.length);
                                    float[] areaCorners = TransformMath.getCornersFromRect(item.area.getAreaRect());
                                    tempMatrix.mapPoints(boundCorners);
                                    tempMatrix.mapPoints(areaCorners);
                                    RectF boundRect = TransformMath.trapToRect(boundCorners);
                                    RectF areaRect = TransformMath.trapToRect(areaCorners);
                                    // A gap is where an image edge stops short of the area edge: a
                                    // positive left or top delta, or a negative right or bottom
                                    // delta. The opposite signs mean the image already overhangs
                                    // on that side, so they are clamped to 0.
                                    float deltaLeft = boundRect.left - areaRect.left;
                                    float deltaTop = boundRect.top - areaRect.top;
                                    float deltaRight = boundRect.right - areaRect.right;
                                    float deltaBottom = boundRect.bottom - areaRect.bottom;
                                    float[] offsets = {deltaLeft <= 0.0F ? 0.0F : deltaLeft, deltaTop <= 0.0F ? 0.0F : deltaTop,
                                            deltaRight >= 0.0F ? 0.0F : deltaRight, deltaBottom >= 0.0F ? 0.0F : deltaBottom};
                                    tempMatrix.reset();
                                    tempMatrix.setRotate(item.getMatrixAngle());
                                    // mapPoints reads the four offsets as two points, (left, top)
                                    // and (right, bottom), and turns them back into screen
                                    // orientation. For example, at angle 0, with the image's left
                                    // edge at 10 and the area's at 0 and the right edge
                                    // overhanging, the offsets are (10, 0, 0, 0) and the
                                    // translation is -10 in x, which closes the gap.
                                    tempMatrix.mapPoints(offsets);
                                    float translateX = -(offsets[0] + offsets[2]);
                                    float translateY = -(offsets[1] + offsets[3]);
                                    item.matrix.postTranslate(translateX, translateY);
                                }
                                gridView.handlingItem.record();
                                gridView.invalidate();
                            }
                            break;
                        }
                        case 12: {
                            PolishGridView gridView = activity.polishGridView;
                            CollageGridItem item = gridView.handlingItem;
                            if (item != null) {
                                // Scaling y by -1 about the area center mirrors the image top to
                                // bottom inside its own cell, without moving it off the cell.
                                item.matrix.postScale(1.0F, -1.0F, item.area.centerX(), item.area.centerY());
                                gridView.handlingItem.record();
                                gridView.invalidate();
                            }
                            break;
                        }
                        case 13: {
                            PolishGridView gridView = activity.polishGridView;
                            CollageGridItem item = gridView.handlingItem;
                            if (item != null) {
                                // Scaling x by -1 about the area center mirrors the image left to
                                // right in place.
                                item.matrix.postScale(-1.0F, 1.0F, item.area.centerX(), item.area.centerY());
                                gridView.handlingItem.record();
                                gridView.invalidate();
                            }
                            break;
                        }
                        case 16:
                            // The filter work is handed to the activity's own LoadFilterTask,
                            // which is executed with no arguments.
                            activity.new LoadFilterTask().execute(new Void[0]);
                            break;
                        case 19: {
                            // Assumes the grid's drawable is a BitmapDrawable; any other drawable
                            // type makes this cast throw.
                            Bitmap bitmap = ((BitmapDrawable) activity.polishGridView.getQueShotGrid().drawable).getBitmap();
                            CropFragment cropFragment = new CropFragment();
                            cropFragment.bitmap = bitmap;
                            // The activity receives the crop result, and the tag "CropFragment"
                            // names the dialog in the fragment manager.
                            cropFragment.cropListener = activity;
                            cropFragment.show(activity.getSupportFragmentManager(), "CropFragment");
                            break;
                        }
                        case 36: {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The picker is limited to a single image, with preview and camera
                            // turned off.
                            bundle.putInt("MAX_COUNT", 1);
                            bundle.putBoolean("PREVIEW_ENABLED", false);
                            bundle.putBoolean("SHOW_CAMERA", false);
                            bundle.putBoolean("MAIN_ACTIVITY", true);
                            // 0 is PackageManager.PERMISSION_GRANTED. Without read access, the app
                            // requests the permission with code 2 instead of opening the picker.
                            boolean granted = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0;
                            if (!granted) {
                                ActivityCompat.requestPermissions(activity, PermissionUtils.storagePermissions, 2);
                            } else {
                                intent.setClass(activity, PhotoPickerActivity.class);
                                intent.putExtras(bundle);
                                // Request code 233 identifies the picker's result when it returns
                                // to the activity's onActivityResult.
                                activity.startActivityForResult(intent, 233);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.toolModels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ToolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collage_second_tool, viewGroup, false));
    }

    /**
     * Labels are read through the application instance, so the adapter needs no context argument.
     * The five rows are added in display order.
     */
    public CollageSecondToolAdapter(ToolListener listener) {
        Polish polish = Polish.getInstance();
        this.listener = listener;
        this.toolModels.add(new ToolModel(polish.getString(R.string.str70), R.drawable.ic_replce, 37));
        this.toolModels.add(new ToolModel(polish.getString(R.string.str43), R.drawable.ic_flip_vertical, 13));
        this.toolModels.add(new ToolModel(polish.getString(R.string.str42), R.drawable.ic_flip_horizontal, 14));
        this.toolModels.add(new ToolModel(polish.getString(R.string.str41), R.drawable.ic_rotate_right, 12));
        this.toolModels.add(new ToolModel(polish.getString(R.string.str48), R.drawable.ic_crop, 20));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ToolViewHolder toolViewHolder = (ToolViewHolder) viewHolder;
        ToolModel toolModel = this.toolModels.get(i);
        toolViewHolder.textViewToolName.setText(toolModel.name);
        toolViewHolder.imageViewToolIcon.setImageResource(toolModel.icon);
    }
}
