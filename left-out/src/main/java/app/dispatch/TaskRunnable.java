/*
 * Left out of app/dispatch/TaskRunnable.java (moved verbatim): the kinds and constructors of the
 * library internals that the build tool merged into that runnable, none of which app code builds:
 * 0-3 play-services-base (rethrow, API connection, sign-out, connection failure), 4 decompiler
 * residue, 5 IndicatorSeekBar relayout, 6 WorkManager ConstraintTrackingWorker, 7 OkHttp
 * connection-pool cleanup, 10 OkHttp DiskLruCache cleanup, 11 Glide ActiveResources reference
 * queue, 12 androidx.core AutoScrollHelper, 13 ViewDragHelper idle, 14 a thread flag, 18
 * DrawerLayout peek, 19 ML Kit inference logging, 20 the CGE GL view's intensity (with
 * applyFilterIntensity), 21-23 play-services-measurement. They use library classes under mangled
 * names that cannot compile against the served libraries.
 */
package app.dispatch;

import viewsupport.ViewCompatHelper;

import imaging.ImageHelper;
import imaging.BlurHelper;
import imaging.BitmapLoader;

import inference.InferenceLogger;
import inference.RandomAccessList;
import inference.SequentialList;
import inference.Stats;
import inference.Holder;
import inference.Container;
import inference.ModelType;
import inference.Item;
import inference.Wrapper;
import inference.EventType;
import inference.KeySetView;

import measurement.ControllerHandle;
import measurement.ControllerPrefs;
import measurement.LongPreference;
import measurement.AnalyticsPrefs;
import measurement.BackgroundTransition;
import measurement.SessionTimer;
import measurement.UploadScheduler;
import measurement.SessionManager;
import measurement.SessionStore;
import measurement.ConfigService;
import measurement.UploadController;
import measurement.AnalyticsService;
import measurement.BatchProcessor;
import measurement.EventLogger;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.warkiz.widget.IndicatorSeekBar;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.RandomAccess;
import java.util.WeakHashMap;
import java.util.logging.Logger;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.SisterAppsActivity;
import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;
import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;
import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;
import jp.gartenia.android.photo_editor_pro.layout.DripLayout;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishBlurView;

import org.wysaid.nativePort.CGEImageHandler;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;



    /**
     * Fixes kind 4 and keeps only the listener. The request argument is not stored.
     */
    public TaskRunnable(apiconnect.ApiRequest request, apiconnect.ApiListener listener) {
        this.kind = 4;
        this.target = listener;
    }

    /**
     * Fixes kind 19, so run() flushes this logger's aggregated segmentation-inference latencies.
     * The local event type is not kept.
     */
    public TaskRunnable(InferenceLogger logger) {
        this.kind = 19;
        EventType initialType = EventType.UNKNOWN_EVENT;
        this.target = logger;
    }

    /**
     * Fixes kind 21, so run() asks the handle's controller to process pending work. The flag is
     * not stored.
     */
    public TaskRunnable(ControllerHandle handle, boolean flag) {
        this.kind = 21;
        this.target = handle;
    }

    /**
     * Fixes kind 23, so run() performs the controller's full component setup. The params argument
     * is not stored.
     */
    public TaskRunnable(UploadController controller, setup.ControllerParams params) {
        this.kind = 23;
        this.target = controller;
    }

    /**
     * Pushes the view's current intensity into its native handler and requests a redraw. If the
     * handler is null because the view was released, it logs an error and skips both steps.
     */
    private final void applyFilterIntensity() {
        glfilter.FilterView view = (glfilter.FilterView) this.target;
        CGEImageHandler handler = view.imageHandler;
        if (handler == null) {
            Log.e("libCGE_java", "set intensity after release!!");
        } else {
            handler.setFilterIntensity(view.intensity, true);
            ((glfilter.FilterView) this.target).requestRender();
        }
        // The counter is raised outside the if/else, so pendingCount grows on every call,
        // including calls made after release. It is changed under the view's lock object.
        synchronized (((glfilter.FilterView) this.target).lock) {
            ((glfilter.FilterView) this.target).pendingCount++;
        }
    }

    @Override
    public final void run() {
        // Android's Gravity.LEFT value. Only case 18 uses it, to pick the opposite drawer.
        int leftGravity = 3;
        // Loop counter for case 18's cancel-event broadcast, starting at the first child.
        int childIndex = 0;
        switch (this.kind) {
            case 0:
                // Wraps the stored exception in a RuntimeException, so the failure surfaces on
                // whichever thread runs this task.
                throw new RuntimeException((Exception) this.target);
            case 1:
                ((apiconnect.ApiConnection) this.target).process();
                return;
            case 2: {
                // The callback's target is the connection whose client is disconnected. The reason
                // text is built from the client's runtime class name.
                apiclient.ApiClient client = ((apiconnect.ApiConnection) ((callbacks.DispatchCallback) this.target).target).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 3:
                ((apiconnect.ConnectionFailureHandler) this.target).listener.onResult(new apistatus.ConnectionStatus(4));
                return;
            case 4:
                throw null;
            case 5:
                ((IndicatorSeekBar) this.target).requestLayout();
                return;
            case 6: {
                // Delegation sequence: read the delegate class name from the input data, create
                // the delegate, load its WorkSpec, check that spec's constraints, then either
                // start the delegate or record a failure or a retry. Every branch ends by handing
                // one result to the worker.
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                Object argument = worker.l.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                // A missing or non-string value becomes null, which TextUtils.isEmpty treats the
                // same as an empty name.
                String workerClassName = argument instanceof String ? (String) argument : null;
                if (TextUtils.isEmpty(workerClassName)) {
                    workbase.WorkLogger.get().warning(ConstraintTrackingWorker.u, "No worker to delegate to.");
                    // With no class name there is nothing to delegate to, so a FailureResult is
                    // recorded rather than a retry.
                    worker.s.j(new workbase.FailureResult());
                } else {
                    workbase.WorkerCreator factory = worker.l.d;
                    Context context = worker.k;
                    WorkerParameters workerParameters = worker.p;
                    factory.getClass();
                    // The created delegate is assigned and tested in one step. A null result means
                    // no delegate exists, so the work fails.
                    if ((worker.t = workbase.WorkerCreator.createWorker(context, workerClassName, workerParameters)) == null) {
                        workbase.WorkLogger.get().debug(ConstraintTrackingWorker.u, "No worker to delegate to.");
                        worker.s.j(new workbase.FailureResult());
                    } else {
                        // Looks up the WorkSpec for this work in the runtime database. If no spec
                        // is found, there is nothing to check constraints against, so the work
                        // fails.
                        records.WorkSpecEntry spec = workruntime.WorkRuntime.getInstance(worker.k).database.workSpecDao().getWorkSpec(worker.l.a.toString());
                        if (spec == null) {
                            worker.s.j(new workbase.FailureResult());
                        } else {
                            Context appContext = worker.k;
                            // The checker is given the worker as its callback and seeded with only
                            // this one spec. areAllConstraintsMet therefore reflects only this
                            // work's constraints.
                            workconstraints.ConstraintChecker checker = new workconstraints.ConstraintChecker(appContext, workruntime.WorkRuntime.getInstance(appContext).taskExecutor, worker);
                            checker.replace((Collection) Collections.singletonList(spec));
                            // When the constraints hold, the delegate is started and a
                            // DispatchRunnable of kind 3 is attached to its future. That listener
                            // runs on the executor passed as the second argument.
                            if (checker.areAllConstraintsMet(worker.l.a.toString())) {
                                workbase.WorkLogger.get().debug(ConstraintTrackingWorker.u, com.google.android.material.datepicker.e_2.e("Constraints met for delegate ", workerClassName));
                                try {
                                    futures.PendingResult result = worker.t.e();
                                    result.addListener(new tasks.DispatchRunnable(worker, result, 3, false), worker.l.c);
                                } catch (Throwable th) {
                                    Throwable[] causes = {th};
                                    workbase.WorkLogger workLogger = workbase.WorkLogger.get();
                                    String tag = ConstraintTrackingWorker.u;
                                    workLogger.debug(tag, com.google.android.material.datepicker.e_2.f("Delegated worker ", workerClassName, " threw exception in startWork."), causes);
                                    synchronized (worker.q) {
                                        if (worker.r) {
                                            workbase.WorkLogger.get().debug(tag, "Constraints were unmet, Retrying.");
                                            worker.s.j(new workbase.RetryResult());
                                        } else {
                                            worker.s.j(new workbase.FailureResult());
                                        }
                                    }
                                }
                            } else {
                                workbase.WorkLogger.get().debug(ConstraintTrackingWorker.u, com.google.android.material.datepicker.e_2.f("Constraints not met for delegate ", workerClassName, ". Requesting retry."));
                                // Unmet constraints lead to a retry rather than a failure, so
                                // WorkManager runs the work again later.
                                worker.s.j(new workbase.RetryResult());
                            }
                        }
                    }
                }
                return;
            }
            case 7:
                // Cleanup loop. Each pass either evicts one idle connection and loops at once, or
                // computes how long to sleep before the oldest idle connection could expire. It
                // returns only once the pool holds no connections (waitNanos of -1).
                while (true) {
                    connpool.ConnectionCache pool = (connpool.ConnectionCache) this.target;
                    long nanoTime = System.nanoTime();
                    long waitNanos;
                    compute: {
                        connections.PooledConnection longestIdle;
                        synchronized (pool) {
                            // Starting at Long.MIN_VALUE ensures the first idle connection always
                            // becomes the eviction candidate.
                            long longestIdleNanos = Long.MIN_VALUE;
                            int idleCount = 0;
                            int inUseCount = 0;
                            longestIdle = null;
                            for (connections.PooledConnection connection : (ArrayDeque<connections.PooledConnection>) pool.connections) {
                                // Connections with any live allocation count as in use and are
                                // never evicted.
                                if (pool.allocationCount(connection, nanoTime) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                // Idle time is measured from idleAtNanos against the single
                                // nanoTime taken for this pass, so every connection is compared
                                // against the same instant.
                                long idleNanos = nanoTime - connection.idleAtNanos;
                                if (idleNanos > longestIdleNanos) {
                                    longestIdleNanos = idleNanos;
                                    longestIdle = connection;
                                }
                            }
                            waitNanos = pool.keepAliveNanos;
                            // Evicts when the longest idle time has reached keep-alive or the idle
                            // count exceeds maxIdleConnections. Example: keep-alive of 5 minutes,
                            // longest idle of 2 minutes, idle count within the limit gives a
                            // 3-minute wait.
                            if (longestIdleNanos < waitNanos && idleCount <= pool.maxIdleConnections) {
                                if (idleCount > 0) {
                                    waitNanos -= longestIdleNanos;
                                    break compute;
                                }
                                // Only busy connections remain, so the wait is a full keep-alive
                                // period, the earliest time any of them could expire after going
                                // idle.
                                if (inUseCount > 0) {
                                    break compute;
                                }
                                // Empty pool: cleanupRunning is cleared and -1 ends the loop, so
                                // the cleanup thread exits.
                                pool.cleanupRunning = false;
                                waitNanos = -1L;
                                break compute;
                            }
                            // The connection is removed while the pool lock is held, but its
                            // socket is closed after the lock is released, keeping socket I/O out
                            // of the synchronized block.
                            pool.connections.remove(longestIdle);
                        }
                        ioutil.Closeables.closeQuietly(longestIdle.socket);
                        // Zero skips the wait, so the loop immediately checks for another
                        // connection to evict.
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes milliseconds plus a nanosecond part in the range 0 to
                        // 999999. For example, 2,345,678 ns splits into 2 ms and 345,678 ns.
                        long waitMillis = waitNanos / 1000000L;
                        long remainderNanos = waitNanos - 1000000L * waitMillis;
                        connpool.ConnectionCache monitor = (connpool.ConnectionCache) this.target;
                        // wait requires holding the pool's own monitor. An interrupt is ignored
                        // and the loop simply re-evaluates the pool.
                        synchronized (monitor) {
                            try {
                                ((connpool.ConnectionCache) this.target).wait(waitMillis, (int) remainderNanos);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            case 10: {
                diskcache.DiskCache lockedCache = (diskcache.DiskCache) this.target;
                // The whole maintenance pass holds the cache's monitor, so the trim and rebuild
                // steps do not interleave with other code synchronized on the same cache.
                synchronized (lockedCache) {
                    diskcache.DiskCache diskCache = (diskcache.DiskCache) this.target;
                    // Runs only when the cache is initialized and not closed. Otherwise the task
                    // does nothing.
                    if (!(!diskCache.initialized | diskCache.closed)) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // A failed trim only sets trimFailed. The rebuild check below still
                            // runs.
                            diskCache.trim();
                        } catch (IOException ignored) {
                            ((diskcache.DiskCache) this.target).trimFailed = true;
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // After a rebuild, operationCount is reset to zero.
                            if (((diskcache.DiskCache) this.target).needsRebuild()) {
                                ((diskcache.DiskCache) this.target).rebuild();
                                ((diskcache.DiskCache) this.target).operationCount = 0;
                            }
                        } catch (IOException ignored) {
                            diskcache.DiskCache failedCache = (diskcache.DiskCache) this.target;
                            // When a rebuild fails, rebuildFailed is set and the writer is
                            // replaced with a BufferingSink wrapping a DiscardingSink, so later
                            // code writes to that sink instead of the previous writer.
                            failedCache.rebuildFailed = true;
                            Logger logger = sinks.SinkSupport.logger;
                            sinks.DiscardingSink sink = new sinks.DiscardingSink();
                            failedCache.writer = new sinks.BufferingSink(sink);
                        }
                    }
                }
                return;
            }
            case 11: {
                refwatch.ReferenceWatcher watcher = (refwatch.ReferenceWatcher) this.target;
                watcher.getClass();
                // Blocks on the reference queue and hands each dequeued reference to onCollected.
                // On interrupt it restores the thread's interrupt flag and returns, so the thread
                // it runs on is released.
                while (true) {
                    try {
                        while (true) {
                            watcher.onCollected((models.TrackedReference) ((ReferenceQueue) watcher.queue).remove());
                        }
                    } catch (InterruptedException ignored) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 12: {
                autoscroll.AutoScroller scroller = (autoscroll.AutoScroller) this.target;
                // Once animating is false the task does nothing and does not repost itself, which
                // ends the frame loop.
                if (scroller.animating) {
                    boolean needsReset = scroller.needsReset;
                    autoscroll.ScrollAnimator animator = scroller.animator;
                    // First frame after a requested reset: the animator restarts from now, with no
                    // stop time and lastTime equal to the start time.
                    if (needsReset) {
                        scroller.needsReset = false;
                        long currentAnimationTimeMillis = animator.startTime = AnimationUtils.currentAnimationTimeMillis();
                        animator.stopTime = -1L;
                        animator.lastTime = currentAnimationTimeMillis;
                        animator.stopValue = 0.5f;
                    }
                    // Animation stops once a stop time was set and its ramp-down duration has
                    // passed, or when shouldAnimate() reports false.
                    if ((animator.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > animator.stopTime + animator.rampDownDuration) || !scroller.shouldAnimate()) {
                        scroller.animating = false;
                    } else {
                        boolean needsCancel = scroller.needsCancel;
                        View view = scroller.targetView;
                        // Sends one ACTION_CANCEL event (action 3) to the target view so it
                        // abandons its in-progress touch handling before being scrolled. The event
                        // is recycled afterwards.
                        if (needsCancel) {
                            scroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // lastTime is zero only if the animator was never started, and then no
                        // elapsed time can be measured.
                        if (animator.lastTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = animator.getValueAt(currentAnimationTimeMillis2);
                        long elapsed = currentAnimationTimeMillis2 - animator.lastTime;
                        animator.lastTime = currentAnimationTimeMillis2;
                        // The ramp value v is shaped by 4v - 4v², which is 0 at v = 0 and v = 1
                        // and peaks at 1 when v = 0.5. For example, v = 0.25 gives 0.75, and with
                        // 16 ms elapsed and deltaY of 10 the delta is (int)(16 * 0.75 * 10) = 120.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * animator.deltaY);
                        autoscroll.ListScroll.scrollBy(scroller.target, delta);
                        WeakHashMap weakHashMap = ViewCompatHelper.tags;
                        // Reposts this same runnable for the next animation frame, forming the
                        // loop that continues until animating becomes false.
                        viewsupport.AnimationPoster.postOnAnimation(view, this);
                    }
                }
                return;
            }
            case 13:
                ((dragging.DragHelper) this.target).setDragState(0);
                return;
            case 14:
                ((ThreadLocal) ((refwatch.ReferenceWatcher) this.target).threadFlag).set(Boolean.TRUE);
                return;
            case 18: {
                drawersupport.DrawerDragCallback callback = (drawersupport.DrawerDragCallback) this.target;
                int edgeSize = callback.dragHelper.edgeSize;
                int gravity = callback.gravity;
                // Gravity 3 is LEFT. Any other gravity is handled as the right edge.
                boolean leftEdge = gravity == 3;
                DrawerLayout drawerLayout = callback.drawerLayout;
                View drawerView;
                int left;
                if (leftEdge) {
                    drawerView = drawerLayout.e(3);
                    // The peek target leaves only edgeSize pixels of the drawer visible. On the
                    // left, a 300-wide drawer with an edge of 20 gives left = -280. On the right,
                    // the target is the layout width minus edgeSize.
                    left = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                } else {
                    drawerView = drawerLayout.e(5);
                    left = drawerLayout.getWidth() - edgeSize;
                }
                // Slides only when the drawer is currently less visible than the peek position and
                // the layout's h() returns 0 for it.
                if (drawerView != null && ((leftEdge && drawerView.getLeft() < left) || (!leftEdge && drawerView.getLeft() > left))
                        && drawerLayout.h(drawerView) == 0) {
                    drawersupport.DrawerParams layoutParams = (drawersupport.DrawerParams) drawerView.getLayoutParams();
                    callback.dragHelper.smoothSlideViewTo(drawerView, left, drawerView.getTop());
                    // The peeking flag on the drawer's layout params is set together with the
                    // slide.
                    layoutParams.peeking = true;
                    drawerLayout.invalidate();
                    // Picks the drawer on the opposite side (5 for a left peek, 3 for a right
                    // peek) and passes it to b() if present.
                    View otherDrawer = drawerLayout.e(gravity == 3 ? 5 : leftGravity);
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer);
                    }
                    // Sends one ACTION_CANCEL event to every child and then sets B. While B stays
                    // true, later peeks skip the broadcast.
                    if (!drawerLayout.B) {
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (; childIndex < childCount; childIndex++) {
                            drawerLayout.getChildAt(childIndex).dispatchTouchEvent(obtain2);
                        }
                        obtain2.recycle();
                        drawerLayout.B = true;
                    }
                }
                return;
            }
            case 19: {
                InferenceLogger inferenceLogger = (InferenceLogger) this.target;
                HashMap hashMap = inferenceLogger.pendingEvents;
                EventType eventType = EventType.AGGREGATED_ON_DEVICE_SUBJECT_SEGMENTATION_INFERENCE;
                // Only the aggregated segmentation-inference bucket is flushed. If it is absent,
                // nothing is sent.
                Container container = (Container) hashMap.get(eventType);
                if (container != null) {
                    Holder holder = (Holder) container;
                    KeySetView keys = holder.keySet;
                    // The key-set view is created on first use and cached on the holder.
                    if (keys == null) {
                        Container source = (Container) holder;
                        keys = holder.keySet = new KeySetView(source, source.map);
                    }
                    for (Object key : keys) {
                        Collection values = (Collection) container.map.get(key);
                        if (values == null) {
                            // A key with no stored values gets an empty list instead.
                            values = new ArrayList(3);
                        }
                        List list = (List) values;
                        // Copies the values into a fresh ArrayList, through a wrapper chosen by
                        // whether the list supports RandomAccess, so sorting does not reorder the
                        // container's stored list.
                        ArrayList arrayList = new ArrayList(list instanceof RandomAccess
                                ? new RandomAccessList(container, key, list, null)
                                : new SequentialList(container, key, list, null));
                        // Sorted ascending, so the percentile calls below read from ordered
                        // values.
                        Collections.sort(arrayList);
                        statsutil.StatsBuilder statsBuilder = new statsutil.StatsBuilder();
                        long total = 0L;
                        for (Long latency : (ArrayList<Long>) arrayList) {
                            total = latency + total;
                        }
                        // The mean uses integer division and truncates. Masking with
                        // Long.MAX_VALUE clears the sign bit. For example, latencies of 10, 20 and
                        // 40 total 70, giving a mean of 23.
                        statsBuilder.mean = total / arrayList.size() & Long.MAX_VALUE;
                        statsBuilder.max = InferenceLogger.percentile(arrayList, 100.0d) & Long.MAX_VALUE;
                        statsBuilder.p75 = InferenceLogger.percentile(arrayList, 75.0d) & Long.MAX_VALUE;
                        statsBuilder.p50 = InferenceLogger.percentile(arrayList, 50.0d) & Long.MAX_VALUE;
                        statsBuilder.p25 = InferenceLogger.percentile(arrayList, 25.0d) & Long.MAX_VALUE;
                        statsBuilder.min = Long.MAX_VALUE & InferenceLogger.percentile(arrayList, 0.0d);
                        Stats stats = new Stats(statsBuilder);
                        int size = arrayList.size();
                        Item item = (Item) key;
                        models.InferenceEventBuilder eventBuilder = new models.InferenceEventBuilder();
                        eventBuilder.modelType = ModelType.TYPE_THIN;
                        records.Triple triple = new records.Triple(14, false);
                        // The sample count is masked to a non-negative int.
                        triple.second = size & 0x7fffffff;
                        triple.first = item;
                        triple.third = stats;
                        eventBuilder.payload = new Wrapper(triple);
                        eventlog.EventEnvelope envelope = new eventlog.EventEnvelope(eventBuilder, 0);
                        String loggingKey = inferenceLogger.getLoggingKey();
                        // Each key's event is uploaded on the background executor, together with
                        // the logger's logging key.
                        executors.BackgroundExecutor.INSTANCE.execute(new appsupport.EventUploadTask(inferenceLogger, envelope, eventType, loggingKey));
                    }
                    // The bucket is removed only after every key's event was queued, so the next
                    // flush starts empty.
                    hashMap.remove(eventType);
                }
                return;
            }
            case 20:
                applyFilterIntensity();
                return;
            case 21:
                ((ControllerHandle) this.target).controller.processPending();
                return;
            case 22: {
                BackgroundTransition transition = (BackgroundTransition) this.target;
                refholder.ObjectRef sessionRef = transition.sessionRef;
                ((SessionManager) sessionRef.value).checkOnWorkerThread();
                SessionManager sessionManager = (SessionManager) sessionRef.value;
                measurement.DiagnosticLog diagnostics = ((AnalyticsService) sessionManager.service).log;
                AnalyticsService.requireLog(diagnostics);
                diagnostics.verbose.log("Application going to the background");
                AnalyticsService service = (AnalyticsService) sessionManager.service;
                AnalyticsPrefs prefs = service.prefs;
                AnalyticsService.requirePrefs(prefs);
                // Background state is persisted to prefs before any session handling.
                prefs.inBackground.set(true);
                Bundle bundle = new Bundle();
                // When the settings are not active, the session timeout is cancelled and the timer
                // is ended using the transition's elapsed time.
                if (!service.settings.isActive()) {
                    SessionTimer timer = sessionManager.sessionTimer;
                    timer.timeout.cancel();
                    timer.end(false, false, transition.elapsedTime);
                }
                EventLogger eventLogger = service.eventLogger;
                AnalyticsService.requireEventLogger(eventLogger);
                // Logs an event with origin "auto" at the transition's timestamp, with an empty
                // bundle.
                eventLogger.logEvent(transition.timestamp, bundle, "auto", "_ab");
                return;
            }
            case 23: {
                UploadController controller = (UploadController) this.target;
                // Components are created in a fixed order, each initialized before being stored on
                // the controller. The handle comes last, after the session store.
                controller.getWorker().checkOnThread();
                controller.scheduler = new UploadScheduler(controller);
                measurement.UploadDatabase database = new measurement.UploadDatabase(controller);
                database.initialize();
                controller.database = database;
                measurement.ControllerConfig config = controller.getConfig();
                ConfigService configService = controller.configService;
                // A null config service fails here, before it is assigned to the config.
                statsutil.Checks.checkNotNull(configService);
                config.configService = configService;
                ControllerPrefs controllerPrefs = new ControllerPrefs(controller);
                controllerPrefs.initialize();
                controller.prefs = controllerPrefs;
                BatchProcessor batchProcessor = new BatchProcessor(controller);
                batchProcessor.initialize();
                controller.batchProcessor = batchProcessor;
                measurement.ComponentMonitor componentMonitor = new measurement.ComponentMonitor(controller, 1);
                componentMonitor.initialize();
                controller.monitor = componentMonitor;
                SessionStore sessionStore = new SessionStore(controller);
                sessionStore.initialize();
                controller.sessionStore = sessionStore;
                controller.handle = new ControllerHandle(controller);
                // A mismatch between initialized and expected counts is only logged. Setup
                // continues and the controller is still marked initialized.
                if (controller.initializedCount != controller.expectedCount) {
                    measurement.DiagnosticLog diagnostics = controller.getLog();
                    Integer initializedCount = controller.initializedCount;
                    Integer expectedCount = controller.expectedCount;
                    diagnostics.error.logValues(initializedCount, expectedCount, "Not all upload components initialized");
                }
                controller.initialized = true;
                controller.getWorker().checkOnThread();
                measurement.UploadDatabase uploadDatabase = controller.database;
                // The database must be initialized before prepare() is called on it.
                UploadController.checkInitialized(uploadDatabase);
                uploadDatabase.prepare();
                // The first-run time is written only while it is still 0, so later runs keep the
                // original value.
                if (controller.prefs.firstRunTime.get() == 0L) {
                    LongPreference firstRunTime = controller.prefs.firstRunTime;
                    controller.getClock().getClass();
                    firstRunTime.set(System.currentTimeMillis());
                }
                // Pending work is processed only after every component exists.
                controller.processPending();
                return;
            }
        }
    }
}

/*
 * Also left out of app/dispatch/TaskRunnable.java (moved verbatim): kinds 16 and 17, the redo and
 * undo of another version of the sticker eraser, posted by an erasetasks.EraseTask that no class
 * has (nothing builds these kinds). The built eraser undoes and redoes through
 * erasing.EraseView.applyHistory (issue #16 fills it); these bodies show how the original re-applied
 * the kept paths from the source bitmap and updated the undo/redo icons through the history
 * listener (DelegatingHandler.setUndoCount/setRedoCount).
 */
final class TaskRunnableEraserHistoryCases {
    final int kind = 0;
    final Object target = null;

    public final void run() {
        switch (this.kind) {
            case 16: {
                eraseview.EraseView eraseView = ((erasetasks.EraseTask) this.target).activity.eraseView;
                eraseView.drawing = false;
                // Logs whether the index is already at the last path, next to the index and the
                // path count.
                Log.i("testings", (eraseView.currentIndex + 1 >= eraseView.paths.size()) + " Curindx " + eraseView.currentIndex + " " + eraseView.paths.size());
                // Redo applies only if a path exists after currentIndex. With 3 paths, index 1
                // advances to 2, and at index 2 nothing changes.
                if (eraseView.currentIndex + 1 < eraseView.paths.size()) {
                    // The image is reset to the source bitmap before the index moves and the view
                    // refreshes, so the redraw starts from the original.
                    eraseView.setImageBitmap(eraseView.sourceBitmap);
                    eraseView.currentIndex++;
                    eraseView.refresh();
                    eraseview.HistoryListener listener = eraseView.listener;
                    ArrayList history = eraseView.history;
                    if (listener != null) {
                        ((DelegatingHandler) listener).setUndoCount(eraseView.currentIndex + 1, true);
                        ((DelegatingHandler) eraseView.listener).setRedoCount(history.size() - (eraseView.currentIndex + 1), true);
                    }
                    // At the last path, the redo count is sent again with false.
                    if (eraseView.currentIndex + 1 >= eraseView.paths.size()) {
                        eraseview.HistoryListener currentListener = eraseView.listener;
                        if (currentListener != null) {
                            ((DelegatingHandler) currentListener).setRedoCount(history.size() - (eraseView.currentIndex + 1), false);
                        }
                    }
                }
                return;
            }
            case 17: {
                eraseview.EraseView eraseView = ((erasetasks.EraseTask) this.target).activity.eraseView;
                eraseView.drawing = false;
                // The source bitmap is restored before the index check, so even an undo with
                // nothing left to undo resets the displayed image.
                eraseView.setImageBitmap(eraseView.sourceBitmap);
                Log.i("testings", "Performing UNDO Curindx " + eraseView.currentIndex + "  " + eraseView.paths.size());
                // An index of -1 means no path is applied, so undo stops there.
                if (eraseView.currentIndex >= 0) {
                    eraseView.currentIndex--;
                    eraseView.refresh();
                    Log.i("testings", " Curindx " + eraseView.currentIndex + "  " + eraseView.paths.size());
                    eraseview.HistoryListener listener = eraseView.listener;
                    if (listener != null) {
                        ((DelegatingHandler) listener).setUndoCount(eraseView.currentIndex + 1, true);
                        ((DelegatingHandler) eraseView.listener).setRedoCount(eraseView.history.size() - (eraseView.currentIndex + 1), true);
                    }
                    int index = eraseView.currentIndex;
                    // Reaching -1 sends an undo count of 0 with false.
                    if (index < 0) {
                        eraseview.HistoryListener currentListener = eraseView.listener;
                        if (currentListener != null) {
                            ((DelegatingHandler) currentListener).setUndoCount(index + 1, false);
                        }
                    }
                }
                return;
            }
        }
    }
}
