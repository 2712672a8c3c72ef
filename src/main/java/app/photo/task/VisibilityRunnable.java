/*
 * A runnable whose meaning depends on kind. Kinds 0 and 1 show or hide the progress bar of a
 * SegmentTask or a CropSegmentTask. Any other kind uses visible as the new default data-collection
 * flag for a controller, logs when that flag or the effective status does not change as expected,
 * and then refreshes collection.
 */
package app.photo.task;

import analytics.ControllerHolder;
import analytics.ControllerLogs;
import analytics.DataCollectionController;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean visible;

    public VisibilityRunnable(Object target, boolean visible, int kind) {
        this.kind = kind;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (visible)
                    ((SegmentTask) target).progressBar.setVisibility(View.VISIBLE);
                else
                    ((SegmentTask) target).progressBar.setVisibility(View.GONE);
                break;
            case 1:
                if (visible)
                    ((CropSegmentTask) target).progressBar.setVisibility(View.VISIBLE);
                else
                    ((CropSegmentTask) target).progressBar.setVisibility(View.GONE);
                break;
            default: {
                DataCollectionController controller = (DataCollectionController) ((ControllerHolder) target).controller;
                // Read before the flag changes, so the effect of the change can be compared
                // afterward.
                boolean collectionEnabled = controller.isCollectionEnabled();
                Boolean savedState = controller.defaultCollection;
                // A null saved state counts as false; for example, null with visible false logs
                // that the state was already set.
                boolean wasCollecting = savedState != null && savedState;
                controller.defaultCollection = visible;
                if (wasCollecting == visible) {
                    ControllerLogs logs = controller.logs;
                    DataCollectionController.checkReady(logs);
                    logs.stateLog.log("Default data collection state already set to", visible);
                }
                // The same status before and after means that changing the default did not change
                // the effective status.
                if (controller.isCollectionEnabled() == collectionEnabled) {
                    ControllerLogs logs = controller.logs;
                    DataCollectionController.checkReady(logs);
                    logs.statusLog.logValues(visible, collectionEnabled, "Default data collection is different than actual status");
                } else if (controller.isCollectionEnabled() != (controller.defaultCollection != null && controller.defaultCollection)) {
                    ControllerLogs logs = controller.logs;
                    DataCollectionController.checkReady(logs);
                    logs.statusLog.logValues(visible, collectionEnabled, "Default data collection is different than actual status");
                }
                ((ControllerHolder) target).refreshCollection();
                break;
            }
        }
    }
}
