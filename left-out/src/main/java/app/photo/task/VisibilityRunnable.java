/*
 * Left out of app/photo/task/VisibilityRunnable.java (moved verbatim): its default case, a library
 * internal that the build tool merged into that class: play-services-measurement's "set default
 * data collection" runnable (store the new default flag, log when it or the effective status does
 * not change as expected, refresh collection). Its analytics.* classes are not served, and no app
 * code builds a VisibilityRunnable of this kind.
 */
package app.photo.task;

import analytics.ControllerHolder;
import analytics.ControllerLogs;
import analytics.DataCollectionController;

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
