/*
 * Left out of app/libraries/DelegatingHandler.java (moved verbatim): the constructors, fields and
 * methods of the library internals that the build tool merged into that class, none reached from
 * app code: Firebase Crashlytics breadcrumbs (onEvent, registerBreadcrumbHandler, buildEventJson),
 * play-services-measurement listener registration, service helper and network callback, Glide
 * GIF-reader pool, stream encoder and model-loader/fetcher factories, androidx.core
 * ContentInfoCompat builder and accessibility provider defaults, the fragment manager's
 * activity-result callback and pending actions, a play-services one-way binder call, Firebase's
 * library-version registrar instance, and unidentified library helpers (kinds 6, 17, 26, 29). They
 * use library classes under mangled names that cannot compile against the served libraries.
 */
package app.libraries;

import app.accessibility.ArtViewHolder;
import app.accessibility.NodeInfo;

import app.analytics.EventReceiver;

import app.breadcrumbs.BreadcrumbProvider;

import app.collage.CollageSticker;
import app.collage.StickerData;

import app.common.BaseClient;
import app.common.ContentInfoHelper;
import app.common.RemoteRequest;

import app.content.ContentInfoBuilder;
import app.content.ContentInfoHolder;

import app.crashlog.BreadcrumbTask;
import app.crashlog.ColorAdapter;
import app.crashlog.CrashSession;
import app.crashlog.SaveBitmapTask;

import app.crop.CropViewUtils;

import app.decoder.PooledReader;

import app.dispatch.TaskDispatcher;

import app.editor.dialog.AdjustDialogFragment;
import app.editor.dialog.FilterUpdateListener;

import app.editor.listeners.NeonBitmapRunnable;

import app.eraser.IconUpdater;

import app.events.MeasurementEventListener;

import app.fragments.FragmentRegistry;

import app.imaging.BitmapMasker;

import app.load.DataEncoder;
import app.load.FilterState;

import app.loader.ApplyEffectClickListener;
import app.loader.AssetFetcherSource;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.MirrorOptions;
import app.loader.ResourceHolder;
import app.loader.ResourceLoader;
import app.loader.SizedCache;

import app.measurement.MeasurementLogger;
import app.measurement.MeasurementService;
import app.measurement.NetworkCallback;
import app.measurement.NetworkHandler;

import app.observers.ChangeObserver;

import app.photo.task.BitmapCallback;

import app.remote.RemoteCall;
import app.remote.binder.BinderProxy;
import app.remote.binder.ParcelWriter;
import app.remote.client.RemoteClient;
import app.remote.client.RemoteServiceProxy;

import app.sticker.Sticker;
import app.sticker.actions.StickerReplaceListener;
import app.sticker.events.StickerChangeListener;

import app.tasks.BitmapEventRunnable;
import app.tasks.CompletionSource;
import app.tasks.PendingTask;

import app.text.TextHelper;

import app.util.Util;

import di.provider.BufferPool;

import android.app.Service;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.widget.TextView;

import androidx.fragment.app.B_2;
import androidx.fragment.app.y_2;

import com.bumptech.glide.load.data.j_2;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.g0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishGridView;

import org.json.JSONException;
import org.json.JSONObject;
import org.wysaid.nativePort.CGENativeLibrary;

public class DelegatingHandler implements
        RemoteCall, FilterUpdateListener, ContentInfoBuilder, EventReceiver, BreadcrumbProvider, LoaderFactory,
        AssetFetcherSource, DataEncoder, ApplyEffectClickListener,
        NetworkCallback,
        androidx.activity.result.b_2 {

    public static volatile DelegatingHandler instance;

    /**
     * Only the kinds listed get special containers; kind 10 leaves target null until set later,
     * and every other kind falls back to an empty HashSet.
     */
    public DelegatingHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 6 backs unregisterListener, which removes observers from this insertion-ordered
            // set.
            case 6 -> target = new LinkedHashSet<>();
            case 8 -> target = new ArtViewHolder(this);
            case 10 -> { }
            case 12 -> target = new SizedCache(500L);
            case 20 -> {
                // Reading Util's table makes sure that class is initialized.
                char[] chars = Util.chars;
                // Kind 20's deque is the free list that release refills; it starts empty and grows
                // as readers are returned.
                target = new ArrayDeque<>(0);
            }
            case 26 -> target = new ArrayList<>();
            // Kind 29's runnable holds the PendingTask that resetCallback completes.
            case 29 -> target = new BitmapEventRunnable(0);
            default -> target = new HashSet<>();
        }
    }

    public DelegatingHandler(ClipData clip, int index) {
        // Kind 7 wraps a ContentInfo builder, the target build, setExtras, setLinkUri and setFlags
        // all cast to.
        this(7, ContentInfoHelper.newBuilder(clip, index));
    }

    public DelegatingHandler(TextView textView) {
        // Kind 17 wraps the given view in a TextHelper.
        this(17, new TextHelper(textView));
    }

    /** Converts a Bundle to a JSON string for breadcrumb logging. */
    public static String buildEventJson(String name, Bundle params)
            throws JSONException {
        // Each Bundle value is put as-is, so for name "tap" with {id=3} the result holds
        // "name":"tap" and "parameters":{"id":3}; a value JSONObject rejects makes the whole call
        // throw JSONException.
        JSONObject eventJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        for (String key : params.keySet()) {
            paramsJson.put(key, params.get(key));
        }
        eventJson.put("name", name);
        eventJson.put("parameters", paramsJson);
        return eventJson.toString();
    }

    /**
     * Does nothing until registerBreadcrumbHandler has stored a receiver, because the default
     * target for this kind is not a SaveBitmapTask.
     */
    @Override
    public void onEvent(String name, Bundle params) {
        SaveBitmapTask crashlyticsFirebaseListener =
                (SaveBitmapTask) target;
        if (crashlyticsFirebaseListener != null) {
            try {
                // The "$A$:" prefix marks the JSON as an analytics breadcrumb inside the crash
                // log.
                String eventJson = "$A$:" + buildEventJson(name, params);
                CrashSession session =
                        crashlyticsFirebaseListener.core;
                // Stored relative to the crash session start, so an event 1500 ms after the
                // session began is logged at 1500.
                long timestamp = System.currentTimeMillis() - session.startTime;
                ColorAdapter adapter =
                        session.worker;
                BreadcrumbTask command =
                        new BreadcrumbTask(adapter, timestamp, eventJson);
                // The write is queued on the session worker, so the caller never blocks on
                // crash-log I/O.
                adapter.queue.submit(command);
            } catch (JSONException e) {
                // A serialization failure only logs a warning; the event is dropped rather than
                // rethrown.
                Log.w("FirebaseCrashlytics",
                        "Unable to serialize Firebase Analytics event to breadcrumb.",
                        null);
            }
        }
    }

    public void registerEventListener(MeasurementEventListener listener) {
        // Target must be the measurement service whose field c is the list of (listener, wrapper)
        // pairs.
        g0_2 service = (g0_2) target;
        c0_2 wrappedListener;
        // Duplicate check and insertion share one lock, so two threads cannot both add the same
        // listener; equality is tested against each pair's first element.
        synchronized (service.c) {
            for (int i = 0; i < service.c.size(); i++) {
                if (listener.equals(((Pair) service.c.get(i)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            // One wrapper per listener is kept in the list so the same wrapper can later be
            // matched when unregistering.
            wrappedListener = new c0_2(listener);
            service.c.add(new Pair(listener, wrappedListener));
        }
        // With a live remote service the wrapper is registered directly; a null service or any
        // listed failure falls through to the deferred path.
        if (service.f != null) {
            try {
                service.f.registerOnMeasurementEventListener(wrappedListener);
                return;
            } catch (RemoteException | BadParcelableException |
                    IllegalArgumentException | IllegalStateException |
                    NetworkOnMainThreadException | NullPointerException |
                    SecurityException | UnsupportedOperationException e) {
                Log.w("FA",
                        "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Falls back to handing the registration to service.b wrapped in an S_2 task, so the
        // listener is still registered later.
        service.b(new S_2(service,
                wrappedListener, 2));
    }

    /**
     * Synchronized because the reader pool is shared across threads.
     */
    public synchronized void release(PooledReader resource) {
        // References are cleared before pooling so a returned reader keeps no old input or result
        // alive while it waits for reuse.
        resource.input = null;
        resource.result = null;
        ((ArrayDeque<PooledReader>) target).offer(resource);
    }

    public MeasurementLogger createServiceHelper() {
        // Target must be the Service itself; the logger is taken from the measurement service
        // obtained for it.
        MeasurementLogger programmableImpl =
                MeasurementService.obtain((Service) target, null, null).logger;
        // Checked before returning, so callers never receive a logger from an uninitialized
        // service.
        MeasurementService.checkInitialized(programmableImpl);
        return programmableImpl;
    }

    @Override
    public ContentInfoHolder build() {
        // Each call builds a fresh ContentInfo from the current builder state and wraps it for
        // dispatch.
        return new ContentInfoHolder(new TaskDispatcher(
                ((ContentInfo.Builder) target).build()));
    }

    @Override
    public void registerBreadcrumbHandler(SaveBitmapTask saveBitmapTask) {
        // From this point onEvent forwards analytics events to this receiver.
        target = saveBitmapTask;
        // Level 3 is DEBUG, so the confirmation is logged only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics",
                    "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) target, bundle);
    }

    @Override
    public boolean encode(Object obj, File file, FilterState options) {
        // obj must be an InputStream, and it is not closed here; only the output file is.
        InputStream is = (InputStream) obj;
        BufferPool arrayPool =
                (BufferPool) target;
        // A 64 KiB buffer is borrowed from the pool held as target and is always returned in the
        // finally block.
        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int count;
            // Copies chunk by chunk until read returns -1, so any stream length works with the
            // fixed buffer.
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            // Closing inside the try means a failed final flush is reported as false instead of
            // true.
            fos.close();
            return true;
        } catch (IOException e) {
            // Failures are logged only at debug level and reported through the false return, never
            // thrown.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            return false;
        } finally {
            // Covers the early-exit path; a second close after success is harmless.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool.put(buffer);
        }
    }

    @Override
    public ResourceHolder createLoader(LoaderRegistry w) {
        switch (kind) {
            case 11 -> {
                // Kind 11 reads through the AssetManager held as target.
                AssetManager assets = (AssetManager) target;
                return new ResourceLoader(assets, 0, this);
            }
            case 13 -> {
                // Kind 13 asks the registry for a Uri-to-file-descriptor loader and combines it
                // with the Resources held as target.
                ResourceHolder uriRes =
                        w.build(Uri.class,
                                ParcelFileDescriptor.class);
                return new ResourceLoader(
                        (Resources) target, uriRes);
            }
            default ->
                    { }
        }
        // Every other kind returns a MirrorOptions wrapping this handler.
        return new MirrorOptions(this);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) target, uri);
    }

    /**
     * Passes every argument unchanged to the NetworkHandler held as target.
     */
    @Override
    public void onResponse(String httpUrl, int attempt, IOException exception,
                  byte[] responseString, Map headers) {
        ((NetworkHandler) target).handleResponse(
                httpUrl, attempt, exception, responseString, headers);
    }

    @Override
    public com.bumptech.glide.load.data.e_2
    buildFetcher(AssetManager assetManager, String path) {
        // Uses only its arguments; target plays no part.
        return new j_2(assetManager, path, 1);
    }

    @Override
    public com.bumptech.glide.load.data.e_2
    createUriFetcher(Uri uri) {
        // Target must be the ContentResolver the fetcher reads the Uri through.
        return new com.bumptech.glide.load.data.m_2(1, uri,
                (ContentResolver) target);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) target, flags);
    }

    /**
     * Completes the PendingTask held by the kind-29 runnable with a null result.
     */
    public void resetCallback() {
        ((PendingTask)
                ((BitmapEventRunnable) target).task)
                .trySetResult(null);
    }

    @Override
    public void o(Object o) {
        // Requests are answered in start order: the oldest pending entry in the activity's queue
        // gets this result.
        androidx.activity.result.a_2 result =
                (androidx.activity.result.a_2) o;
        B_2 fragmentActivity =
                (B_2) target;
        y_2 pendingRequest =
                (y_2)
                        fragmentActivity.w.pollFirst();
        // A result with no pending request is logged and dropped.
        if (pendingRequest == null) {
            Log.w("FragmentManager",
                    "No Activities were started for result for " +
                            this);
            return;
        }
        // The fragment receives the field from the pending entry, this value and the result's data
        // field, in that order.
        int requestCode = result.k;
        FragmentRegistry fragmentManager =
                fragmentActivity.c_2;
        // The fragment is found by its who key, so a result can reach a fragment recreated with
        // the same key.
        String who = pendingRequest.k;
        androidx.fragment.app.n_2 fragment =
                fragmentManager.findByWho(who);
        // If the fragment is gone the result is logged and discarded.
        if (fragment == null) {
            Log.w("FragmentManager",
                    "Activity result delivered for unknown Fragment " +
                            who);
        } else {
            fragment.r(
                    pendingRequest.l, requestCode,
                    result.l);
        }
    }

    /**
     * Always returns null, so no item node is ever provided.
     */
    public NodeInfo lookupItem(int key) {
        return null;
    }

    /**
     * Always returns null as well.
     */
    public NodeInfo lookupSlot(int key) {
        return null;
    }

    /**
     * Target must be the q_2 whose n member is called.
     */
    public void executePendingActions() {
        ((androidx.fragment.app.q_2) target).n
                .L();
    }

    /**
     * Always reports the command as unhandled.
     */
    public boolean handleCommand(int command, int arg1, Bundle args) {
        return false;
    }

    /**
     * o1 supplies the binder session and o2 the completion source; target must be the request
     * written into the parcel.
     */
    @Override
    public void writeToParcel(Object o1, Object o2) {
        try {
            BaseClient task = (RemoteClient) o1;
            CompletionSource taskCompletionSource = (CompletionSource) o2;
            BinderProxy remoteSession = (RemoteServiceProxy) task.getService();
            Parcel dataParcel = Parcel.obtain();
            // The interface token goes first so the remote side can check the descriptor before
            // reading the request.
            dataParcel.writeInterfaceToken(
                    remoteSession.descriptor);
            ParcelWriter.writeValue(dataParcel,
                    (RemoteRequest) target);
            try {
                // Transaction code 1 with flag 1, which is IBinder.FLAG_ONEWAY, and no reply
                // parcel, so the call returns without waiting for the remote side.
                remoteSession.remote
                        .transact(1, dataParcel, null, 1);
            } finally {
                // Recycled in finally so the parcel returns to the pool even when transact throws.
                dataParcel.recycle();
            }
            // Completed only after transact returns, so a failed send never marks the task done.
            taskCompletionSource.task.setResult(null);
        } catch (Throwable th) {
            // Any failure, checked or not, leaves unchanged through the helper below.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown; the return
        // type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }

    /**
     * Synchronized with the kind-6 observer set; removing an absent listener does nothing.
     */
    public synchronized void unregisterListener(
            ChangeObserver listener) {
        ((LinkedHashSet<ChangeObserver>) target)
                .remove(listener);
    }
}
