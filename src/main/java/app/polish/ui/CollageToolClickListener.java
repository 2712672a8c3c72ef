/*
 * Runs the collage action chosen by a tap on a tool tile. It reads the tapped item's code, maps it
 * through EffectUtils.ordinal and switches on the result. Some branches start other work: the
 * photo picker, a CollageTask or a CropDialog. The others change the matrix of the grid piece
 * selected in owner.gridView and then redraw it. Codes that match no case do nothing. Only the
 * ToolHolder is kept, so the item index is read again on every click.
 */
package app.polish.ui;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import java.util.Arrays;

import app.collage.CollageTask;
import app.editor.dialog.CropDialog;
import app.geometry.MatrixUtils;
import grid.QueShotGrid;
import app.permission.PermissionRequester;
import app.util.EffectUtils;
import jp.gartenia.android.photo_editor_pro.activities.PhotoPickerActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishGridView;

/** Dispatches clicks by the selected collage tool's code. */
public final class CollageToolClickListener implements View.OnClickListener {

    /** The held tool holder. */
    public final ToolHolder holder;

    /** @param holder the held tool holder */
    public CollageToolClickListener(ToolHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The item at index holder.getBindingAdapterPosition() must be a LabelInfo, or the cast throws; in tool-strip mode
        // CollageMenuAdapter binds LabelInfo items, so the list and this cast agree.
        int code = ((LabelInfo) holder.owner.items.get(holder.getBindingAdapterPosition())).size;
        PolishCollageActivity owner = holder.owner.activity;
        switch (EffectUtils.ordinal(code)) {
            case 37: {
                Intent intent1 = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("MAX_COUNT", 1);
                bundle.putBoolean("PREVIEW_ENABLED", false);
                bundle.putBoolean("SHOW_CAMERA", false);
                bundle.putBoolean("MAIN_ACTIVITY", true);
                // The picker opens only when ContextCompat.checkSelfPermission returns zero. Any other result calls ActivityCompat.requestPermissions
                // with PermissionRequester.PERMISSIONS, and this tap then ends without opening the
                // picker.
                boolean granted = ContextCompat.checkSelfPermission(owner, "android.permission.READ_EXTERNAL_STORAGE") == 0;
                if (!granted) {
                    ActivityCompat.requestPermissions(owner, PermissionRequester.PERMISSIONS, 2);
                }
                if (granted) {
                    intent1.setClass(owner, PhotoPickerActivity.class);
                    intent1.putExtras(bundle);
                    // The picked photo is returned to owner's activity-result handling under
                    // request code 233, limited to one photo by MAX_COUNT.
                    owner.startActivityForResult(intent1, 233);
                }
                break;
            }
            case 16:
                CollageTask task = new CollageTask(owner, 1);
                task.execute();

                break;
            case 19:
                // The bitmap comes from getQueShotGrid(), not from selectedGrid. That grid's
                // drawable must be a BitmapDrawable or the cast throws.
                Bitmap bitmap = ((BitmapDrawable) owner.gridView.getQueShotGrid().drawable).getBitmap();
                CropDialog dialog = new CropDialog();
                dialog.sourceBitmap = bitmap;
                dialog.ratioAdapterHolder = owner;
                dialog.show(owner.getSupportFragmentManager(), "CropFragment");
                break;
            case 11: {
                PolishGridView view = owner.gridView;
                QueShotGrid hhh = view.selectedGrid;
                if (hhh != null) {
                    // Rotate by 90 degrees about the area centre, then keep the piece covering its area.
                    float centerX = hhh.area.centerX();
                    float centerY = hhh.area.centerY();
                    Matrix matrix = hhh.matrix;
                    matrix.postRotate(90.0F, centerX, centerY);
                    float minScale = MatrixUtils.getMinScale(hhh);
                    // If the turn leaves the piece below the minimum scale, it is enlarged evenly
                    // about its bounds centre by minScale divided by the current scale; for
                    // example, scale 0.8 with minimum 1.0 gives a factor of 1.25.
                    if (MatrixUtils.getScale(matrix) < minScale) {
                        PointF center = new PointF();
                        // Bounds are updated first, so the pivot reflects the matrix after the
                        // rotation rather than before it.
                        hhh.updateBounds();
                        PointF centerPoint = hhh.centerPoint;
                        RectF bounds = hhh.bounds;
                        centerPoint.x = bounds.centerX();
                        centerPoint.y = bounds.centerY();
                        center.set(centerPoint);
                        float scaleX = minScale / MatrixUtils.getScale(matrix);
                        float scaleY = minScale / MatrixUtils.getScale(matrix);
                        hhh.matrix.postScale(scaleX, scaleY, center.x, center.y);
                    }
                    // Piece and area corners are both turned by minus the piece angle, so the
                    // containment test compares rectangles in the piece's own unrotated frame.
                    float angle = hhh.getAngle();
                    Matrix rotation = MatrixUtils.TEMP_MATRIX;
                    rotation.reset();
                    rotation.setRotate(-angle);
                    float[] pieceCorners = new float[8];
                    float[] areaCorners = new float[8];
                    hhh.matrix.mapPoints(hhh.mappedPoints, hhh.srcPoints);
                    rotation.mapPoints(pieceCorners, hhh.mappedPoints);
                    RectF areaRect = hhh.area.getAreaRect();
                    rotation.mapPoints(areaCorners, new float[]{areaRect.left, areaRect.top, areaRect.right, areaRect.top,
                            areaRect.right, areaRect.bottom, areaRect.left, areaRect.bottom});
                    // The piece is moved only when its rectangle no longer contains the area's
                    // rectangle; otherwise the rotation and any scale-up are kept as they are.
                    if (!MatrixUtils.trapToRect(pieceCorners).contains(MatrixUtils.trapToRect(areaCorners))) {
                        // Shift the piece back so that it covers its area again.
                        rotation.reset();
                        rotation.setRotate(-hhh.getAngle());
                        hhh.matrix.mapPoints(hhh.mappedPoints, hhh.srcPoints);
                        float[] unrotatedPiece = Arrays.copyOf(hhh.mappedPoints, hhh.mappedPoints.length);
                        RectF currentArea = hhh.area.getAreaRect();
                        float[] unrotatedArea = {currentArea.left, currentArea.top, currentArea.right, currentArea.top,
                                currentArea.right, currentArea.bottom, currentArea.left, currentArea.bottom};
                        rotation.mapPoints(unrotatedPiece);
                        rotation.mapPoints(unrotatedArea);
                        RectF pieceRect = MatrixUtils.trapToRect(unrotatedPiece);
                        RectF areaBounds = MatrixUtils.trapToRect(unrotatedArea);
                        float deltaLeft = pieceRect.left - areaBounds.left;
                        float deltaTop = pieceRect.top - areaBounds.top;
                        float deltaRight = pieceRect.right - areaBounds.right;
                        float deltaBottom = pieceRect.bottom - areaBounds.bottom;
                        // A gap is a positive left or top delta, or a negative right or bottom
                        // delta; covered sides give zero. For example, at angle 0 a piece with
                        // left 10 against an area with left 0 gives offsets {10, 0, 0, 0}.
                        float[] offsets = {deltaLeft <= 0.0F ? 0.0F : deltaLeft, deltaTop <= 0.0F ? 0.0F : deltaTop,
                                deltaRight >= 0.0F ? 0.0F : deltaRight, deltaBottom >= 0.0F ? 0.0F : deltaBottom};
                        rotation.reset();
                        rotation.setRotate(hhh.getAngle());
                        // The four offsets are mapped as the two points (left, top) and (right,
                        // bottom) by a pivotless rotation. This turns them back into screen axes,
                        // and the summed result moves the piece toward the gap, here 10 to the
                        // left.
                        rotation.mapPoints(offsets);
                        hhh.translate(-(offsets[0] + offsets[2]), -(offsets[1] + offsets[3]));
                    }
                    view.selectedGrid.refresh();
                    view.invalidate();
                }
                break;
            }
            case 12: {
                PolishGridView view = owner.gridView;
                QueShotGrid hhh = view.selectedGrid;
                if (hhh != null) {
                    // Flip vertically about the area centre.
                    float centerX = hhh.area.centerX();
                    float centerY = hhh.area.centerY();
                    // Because postScale works about the area centre, the piece is mirrored in
                    // place; a second tap restores the previous matrix.
                    hhh.matrix.postScale(1.0F, -1.0F, centerX, centerY);
                    view.selectedGrid.refresh();
                    view.invalidate();
                }
                break;
            }
            case 13: {
                PolishGridView view = owner.gridView;
                QueShotGrid hhh = view.selectedGrid;
                if (hhh != null) {
                    // Flip horizontally about the area centre.
                    float centerX = hhh.area.centerX();
                    float centerY = hhh.area.centerY();
                    hhh.matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                    view.selectedGrid.refresh();
                    view.invalidate();
                }
                break;
            }
        }
    }

}
