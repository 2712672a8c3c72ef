/*
 * Left out of app/editor/listeners/DeferredTaskRunnable.java: the members and switch cases of that
 * merged Runnable that are library internals (androidx activity, fragment, lifecycle, appcompat,
 * recyclerview, viewpager, Room and WorkManager, play-services-tasks and Glide runnables) and do
 * not compile against the served libraries. Kept verbatim; the imports below are the ones they used.
 */
package app.editor.listeners;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;
import async.CompletionListener;
import async.PendingTask;
import async.TaskCallback;
import async.TaskExecutionException;
import async.TaskExecutor;
import async.TaskExecutors;
import callbacks.PendingAction;
import collection.MapIterator;
import database.DatabaseHost;
import database.InvalidationMonitor;
import database.ObserverWrapper;
import app.dispatch.TaskDispatcher;
import scroll.ScrollbarController;
import sql.SqlQuery;
import sqlite.DatabaseConnection;
import ui.ActionBarController;
import ui.ActivityHost;
import ui.WindowCallbackWrapper;
import viewtools.MenuModel;
import widgets.HoverListView;
import work.WorkResult;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.Lock;

final class DeferredTaskRunnableLibraryCases {
    // --- members of DeferredTaskRunnable ---
    public final int mode;
    public final Object target;

    /**
     * Always selects mode 8 with the listener as target; run then reaches the continuation through
     * the listener's own continuation field.
     */
    public DeferredTaskRunnable(CompletionListener task, PendingTask continuation) {
        this.mode = 8;
        this.target = task;
    }

    // Collects the ids of tables flagged as invalidated and clears the flags when any were found.
    public HashSet queryInvalidatedIds() {
        HashSet hashSet = new HashSet();
        // Column 0 of each flagged row is read as the table id, and the HashSet drops duplicates.
        Cursor cursor = ((InvalidationMonitor) this.target).database.query(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 1));
        try {
            while (cursor.moveToNext()) {
                hashSet.add(cursor.getInt(0));
            }
        } finally {
            // The cursor is closed in finally, even if reading throws.
            cursor.close();
        }

        // The cleanup update runs only when something was found, so an idle check issues no write.
        if (!hashSet.isEmpty()) {
            ((InvalidationMonitor) this.target).cleanupStatement.executeUpdate();
        }
        return hashSet;
    }


    public final void run() {
        switch (this.mode) {
            case 2:
                // Only an IllegalStateException with exactly this message is swallowed; any other
                // IllegalStateException is rethrown.
                try {
                    androidx.activity.g_2.l((ActivityHost) this.target);
                } catch (IllegalStateException exception) {
                    if (!TextUtils.equals(exception.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw exception;
                    }
                }
                return;
            case 3: {
                androidx.fragment.app.e_2 transition = (androidx.fragment.app.e_2) this.target;
                transition.a.endViewTransition(transition.b);
                transition.c.d();
                return;
            }
            case 4: {
                androidx.fragment.app.k_2 dialogHost = (androidx.fragment.app.k_2) this.target;
                dialogHost.f0.onDismiss(dialogHost.n0);
                return;
            }
            case 5:
                ((androidx.fragment.app.B_2) this.target).x(true);
                return;
            case 6: {
                Object pending;
                androidx.lifecycle.x_2 liveValue = (androidx.lifecycle.x_2) this.target;
                // The pending value is taken and the field reset to x_2.k_3 while holding field
                // a's monitor, so a concurrent writer sees the reset. j is then called with the
                // taken value outside the lock.
                synchronized (liveValue.a) {
                    pending = liveValue.f;
                    liveValue.f = androidx.lifecycle.x_2.k_3;
                }

                liveValue.j(pending);
                return;
            }
            case 7: {
                androidx.lifecycle.C_2 lifecycleOwner = (androidx.lifecycle.C_2) this.target;
                int i = lifecycleOwner.l;
                androidx.lifecycle.s_2 reg = lifecycleOwner.p;
                // ON_PAUSE is sent only when l is zero, which also sets m. ON_STOP additionally
                // needs k to be zero and m to be set, so a stop is never dispatched without an
                // earlier pause.
                if (i == 0) {
                    lifecycleOwner.m = true;
                    reg.d(androidx.lifecycle.k_2.ON_PAUSE);
                }

                if (lifecycleOwner.k == 0 && lifecycleOwner.m) {
                    reg.d(androidx.lifecycle.k_2.ON_STOP);
                    lifecycleOwner.n = true;
                }
                return;
            }
            case 8: {
                CompletionListener task = (CompletionListener) this.target;
                PendingTask nextTask;
                try {
                    // The continuation's target must be a Callable that returns the next
                    // PendingTask.
                    Callable callable = (Callable) ((TaskDispatcher) task.continuation).target;

                    nextTask = (PendingTask) callable.call();
                } catch (TaskExecutionException wrapped) {
                    if (wrapped.getCause() instanceof Exception) {
                        ((PendingTask) task.resultTask).setException((Exception) wrapped.getCause());
                        return;
                    } else {
                        ((PendingTask) task.resultTask).setException(wrapped);
                        return;
                    }
                } catch (Exception exc) {
                    ((PendingTask) task.resultTask).setException(exc);
                    return;
                }

                // A null next task counts as a failure rather than a success with no value.
                if (nextTask == null) {
                    task.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The listener is registered for success and for failure, and a further completion
                // entry is queued, all on the default executor; flushListeners is called only
                // after all three are in place.
                TaskExecutor executor = TaskExecutors.defaultExecutor;
                nextTask.addSuccessListener(executor, task);
                nextTask.addFailureListener(executor, task);
                CompletionListener task2 = new CompletionListener(executor, (TaskCallback) task);
                nextTask.listenerQueue.add(task2);
                nextTask.flushListeners();
                return;
            }
            case 9: {
                com.bumptech.glide.m_2 request = (com.bumptech.glide.m_2) this.target;
                request.m.b(request);
                return;
            }
            case 10: {
                // Rebuilds the panel menu. Change dispatch is paused so that clearing, creating
                // and preparing notify only once. If either callback declines, the menu is cleared
                // again so no half-built menu is shown.
                ActionBarController host = (ActionBarController) this.target;
                WindowCallbackWrapper callback = host.windowCallback;
                Menu menu = host.obtainMenu();
                MenuModel menuBuilder = null;

                // Dispatch is paused only when the menu is a MenuModel; other menus are rebuilt
                // without pausing.
                if (menu instanceof MenuModel) {
                    menuBuilder = (MenuModel) menu;
                }

                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingChanges();
                }

                try {
                    menu.clear();
                    if (callback.onCreatePanelMenu(0, menu) && callback.onPreparePanel(0, null, menu)) {
                        return;
                    }
                    menu.clear();
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingChanges();
                    }
                }
            }
            case 11: {
                ScrollbarController scroller = (ScrollbarController) this.target;
                int i1 = scroller.animationState;
                ValueAnimator animator = scroller.showHideAnimator;

                // In state 1 the running animation is cancelled first; in state 2 the fade starts
                // directly; any other state leaves the scrollbar alone. Both paths fade from the
                // current animated value to 0 over 500 ms and set state 3, for example from 0.6
                // down to 0.0. The animated value must be a Float.
                if (i1 != 1) {
                    if (i1 == 2) {
                        scroller.animationState = 3;
                        animator.setFloatValues(((Float) animator.getAnimatedValue()).floatValue(), 0.0F);
                        animator.setDuration(500L);
                        animator.start();
                    }
                } else {
                    animator.cancel();
                    scroller.animationState = 3;
                    animator.setFloatValues(((Float) animator.getAnimatedValue()).floatValue(), 0.0F);
                    animator.setDuration(500L);
                    animator.start();
                }
                return;
            }
            case 12:
                ((StaggeredGridLayoutManager) this.target).w0();
                return;
            case 14: {
                InvalidationMonitor monitor = (InvalidationMonitor) this.target;
                // Holding the read side of closeLock keeps the database from closing during the
                // check; the lock is released in finally on every path.
                Lock lock = monitor.database.closeLock.readLock();
                Set invalidatedIds = null;

                lock.lock();
                try {
                    // Each early return skips the query: the monitor is not ready, no refresh is
                    // pending, or the database is inside a transaction.
                    if (!monitor.ensureInitialized()) {
                        return;
                    }
                    // compareAndSet consumes the pending flag, so among several queued runs only
                    // one queries until the flag is raised again.
                    if (!monitor.pendingRefresh.compareAndSet(true, false)) {
                        return;
                    }
                    if (((SQLiteDatabase) monitor.database.openHelper.getDatabase().database).inTransaction()) {
                        return;
                    }

                    DatabaseHost host = monitor.database;

                    // With write-ahead logging, the read and the cleanup update run inside one
                    // transaction, so they see the same state.
                    if (host.writeAheadLogging) {
                        DatabaseConnection connection = host.openHelper.getDatabase();
                        connection.beginTransaction();
                        try {
                            invalidatedIds = queryInvalidatedIds();
                            connection.setTransactionSuccessful();
                        } finally {
                            connection.endTransaction();
                        }
                    } else {
                        invalidatedIds = queryInvalidatedIds();
                    }
                } catch (IllegalStateException | SQLiteException ex) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex);
                } finally {
                    lock.unlock();
                }

                if (invalidatedIds != null && !invalidatedIds.isEmpty()) {
                    synchronized (monitor.observers) {
                        MapIterator iterator = (MapIterator) monitor.observers.iterator();
                        if (iterator.hasNext()) {
                            ((ObserverWrapper) ((Map.Entry) iterator.next()).getValue()).getClass();
                            throw null;
                        }
                    }
                }
                return;
            }
            case 15: {
                HoverListView listView = (HoverListView) this.target;
                // hoverRunnable is cleared before drawableStateChanged, so the refresh runs with
                // no pending hover runnable recorded.
                listView.hoverRunnable = null;
                listView.drawableStateChanged();
                return;
            }
            case 16:
                ((Toolbar) this.target).u();
                return;
            case 17: {
                View view = (View) target;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The keyboard attaches only to a view
                // that already holds input focus.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 1);
                return;
            }
            case 18: {
                ViewPager pager = (ViewPager) this.target;
                // 0 is ViewPager.SCROLL_STATE_IDLE, and it is set before p is called.
                pager.setScrollState(0);
                pager.p();

                return;
            }
            case 19: {
                Worker worker = (Worker) this.target;
                try {
                    // The result of g goes to p.j. A Throwable thrown by g or by j goes to p.k
                    // instead.
                    WorkResult result = worker.g();
                    worker.p.j(result);

                } catch (Throwable t) {
                    worker.p.k(t);
                }
                return;
            }
            case 20: {
                androidx.fragment.app.d_2 fragmentHost = (androidx.fragment.app.d_2) this.target;
                ((PendingAction) fragmentHost.l).perform();
                return;
            }
        }
    }
}
