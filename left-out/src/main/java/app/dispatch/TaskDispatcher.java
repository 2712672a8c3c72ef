/*
 * Left out of app/dispatch/TaskDispatcher.java (moved verbatim): the constructors and methods of the
 * library internals that the build tool merged into that class, each reached only through a kind
 * no app code builds: Glide model-loader factories, stream reader and buffer rewinder, content
 * fetcher factory; androidx.core ContentInfoCompat; Picasso LruCache sizing; Firebase Crashlytics
 * cached settings and analytics connector; play-services-measurement session tracking and event
 * bridge; a play-services binder call and task continuation; a fragment record toString. They use
 * library classes under mangled names that cannot compile against the served libraries.
 */
package app.dispatch;

import util.BitmapUtils;
import util.DensityUtils;

import app.editor.dialog.AdjustDialogFragment;
import dialog.AdjustListener;
import app.editor.dialog.BackgroundEffectFragment;
import app.editor.dialog.BottomSheetFactory;
import app.editor.dialog.EditDialogFragment;

import analytics.EventBridge;
import analytics.EventListener;
import analytics.EventLogger;
import analytics.FeatureFlags;
import analytics.Logger;
import analytics.MeasurementHost;
import analytics.PersistedConfig;
import analytics.SessionTracker;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.g0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import api.RemoteCall;
import client.BaseClient;
import app.collage.StickerEventHandler;
import compat.ContentInfoWrapper;
import config.ConfigOptions;
import connector.ConnectorImpl;
import core.CoreHandle;
import creators.StateFactory;
import events.EventFilters;
import factory.StateSource;
import app.feedback.DeferredTask;
import files.FileStore;
import filters.ColorFilterListener;
import fragments.FragmentCallback;
import fragments.FragmentRecord;
import handlerloader.HandlerModelLoader;
import app.libraries.DelegatingHandler;
import helpers.CropViewUtils;
import helper.AppHelper;
import imageparser.ByteReader;
import imageparser.EndOfStreamException;
import io.StreamUtils;
import ipc.BaseProxy;
import ipc.ParcelUtils;
import app.editor.listeners.WingImageRunnable;
import loader.CachingLoader;
import loader.FactoryModelLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.ModelCache;
import loader.MultiLoaderFactory;
import loader.Teardownable;
import margins.MarginListener;
import permissions.PermissionRequester;
import photo.BitmapCallback;
import receivers.EventReceiver;
import remote.RemoteApi;
import remote.RemoteClient;
import remote.RemoteRequest;
import remote.RemoteService;
import remote.ResultStub;
import render.GlQueueRunnable;
import runner.EventRunnable;
import state.StateHolder;
import sticker.Sticker;
import stickerview.StickerOperationListener;
import storage.ContextStorage;
import tasks.CompletionSource;
import tasks.PendingTask;
import tasks.ResultContinuation;
import textsticker.CheckableLabelInfo;
import textsticker.StickerEditListener;
import textsticker.TextSticker;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;
import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;
import jp.gartenia.android.photo_editor_pro.layout.WingLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;

import org.json.JSONObject;
import org.wysaid.nativePort.CGENativeLibrary;

public final class TaskDispatcher
        implements
        RemoteCall,
        ContentInfoWrapper,
        StateFactory,
        EventReceiver,
        LoaderFactory,
        Teardownable,
        ResultContinuation,
        ByteReader,
        com.bumptech.glide.load.data.g_2,
        FragmentCallback,
        EventListener {
    public final int kind;
    public final Object target;

    /**
     * Builds the default target for loader kinds: kind 13 gets a DelegatingHandler, and any other
     * kind gets a ModelCache.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;
        // Kind 13 pairs with the default branch of createDecoder, which expects a
        // DelegatingHandler target.
        switch (kind) {
            case 13:
                target = new DelegatingHandler(12);
                return;
            default:
                // A ModelCache target suits kind 11 in createDecoder, which wraps it in a
                // CachingLoader.
                target = new ModelCache(7);
                return;
        }
    }

    public TaskDispatcher(RemoteApi api, RemoteRequest request) {
        this.kind = 5;
        this.target = request;
    }

    /**
     * Kind 22 points at the cached settings JSON file inside the store's files directory;
     * readCachedSettings reads it.
     */
    public TaskDispatcher(FileStore store) {
        this.kind = 22;
        this.target = new File((File) store.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Kind 9 wraps the context in a ContextStorage; every other kind builds a MemoryCache sized
     * from the device memory class.
     */
    public TaskDispatcher(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                {
                    ContextStorage storage = new ContextStorage(context, false);
                    target = storage;
                    return;
                }
            default:
                {
                    StringBuilder sharedBuilder = SharedBuilders.builder;
                    // The memory class is in megabytes, so it is multiplied by 1048576 to get
                    // bytes before the division.
                    ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                    // a seventh of the memory class, using the large heap class when the app requests it
                    int cacheSize = (int) (((context.getApplicationInfo().flags & 0x100000) != 0
                            ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L / 7L);
                    // A memory class of 256 gives 268435456 bytes, so the cache gets 38347922
                    // bytes. The long multiplier stops classes of 2048 or more from overflowing
                    // int before the division.
                    target = new MemoryCache(cacheSize);
                    return;
                }
        }
    }

    /**
     * Kind 6 serves the ContentInfo accessors and the ContentInfoCompat form of toString.
     */
    public TaskDispatcher(ContentInfo info) {
        this.kind = 6;
        // Calling getClass() throws a NullPointerException right away on a null info, so a null
        // target is never stored.
        info.getClass();
        this.target = info;
    }

    /**
     * Builds a new StateHolder on each call from the StateSource target's handle and options, so
     * no state is shared between calls.
     */
    @Override
    public Object createState() {
        StateSource source = (StateSource) this.target;
        return new StateHolder((CoreHandle) source.handle, (ConfigOptions) source.options);
    }

    /**
     * Returns null when the file is missing or when reading or parsing fails, so callers must
     * treat null as "no cached settings".
     */
    public JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream stream = null;
        try {
            File file = (File) this.target;
            // A missing file is expected before any settings are saved, so it is logged only at
            // verbose level and not as an error.
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            stream = new FileInputStream(file);
            // The whole stream is read into one string before parsing, so malformed JSON throws
            // here and falls into the catch below.
            return new JSONObject(StreamUtils.readStream(stream));
        } catch (Exception e) {
            // Every failure, whether I/O or JSON, is logged and turned into null and is not passed
            // on to the caller.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            StreamUtils.closeQuietly(stream, "Error while closing settings cache file.");
        }
    }

    /**
     * Called with a SessionTracker target; it must run on the tracker's worker thread, which
     * checkOnWorkerThread enforces first.
     */
    public void onAppForeground() {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        MeasurementHost host = (MeasurementHost) tracker.host;
        PersistedConfig config = host.persistedConfig;
        MeasurementHost.checkConfig(config);
        host.clock.getClass();
        // Expiry is judged against the wall clock here; onSessionTick instead uses the time passed
        // in.
        if (config.isSessionExpired(System.currentTimeMillis())) {
            PersistedConfig config1 = host.persistedConfig;
            MeasurementHost.checkConfig(config1);
            // The flag is set even when the process is not in the foreground, so a later
            // onSessionTick still starts the session.
            config1.startNewSession.set(true);
            // getMyMemoryState fills this object with the current process state, including its
            // importance.
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // 100 is the foreground importance
            if (info.importance == 100) {
                Logger logger = host.logger;
                MeasurementHost.checkLogger(logger);
                logger.debug.log("Detected application was in foreground");
                host.clock.getClass();
                // A session started this way always passes false, so startSession never adds the
                // _aib parameter for it.
                startSession(System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * True only when the host has no app id override and the logger's tag is loggable at DEBUG
     * level (3).
     */
    public boolean shouldLogSession() {
        MeasurementHost host = (MeasurementHost) this.target;
        // An empty or null override both count as absent for TextUtils.isEmpty.
        if (TextUtils.isEmpty(host.appIdOverride)) {
            Logger logger = host.logger;
            MeasurementHost.checkLogger(logger);
            if (Log.isLoggable(logger.getTag(), 3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The expiry test runs before lastVisibleTime is overwritten with time. After that, a session
     * starts when the flag is set, whether by this call or by an earlier onAppForeground.
     */
    public void onSessionTick(long time, boolean z) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        tracker.checkInitialized();
        MeasurementHost host = (MeasurementHost) tracker.host;
        PersistedConfig config = host.persistedConfig;
        MeasurementHost.checkConfig(config);
        // Unlike startSession, this path also requires the tracker to be initialized, which
        // checkInitialized enforces above.
        if (config.isSessionExpired(time)) {
            PersistedConfig config1 = host.persistedConfig;
            MeasurementHost.checkConfig(config1);
            config1.startNewSession.set(true);
        }
        PersistedConfig config1 = host.persistedConfig;
        MeasurementHost.checkConfig(config1);
        // lastVisibleTime is updated on every tick, whether or not a new session starts.
        config1.lastVisibleTime.set(time);
        PersistedConfig config2 = host.persistedConfig;
        MeasurementHost.checkConfig(config2);
        // Once startSession clears the flag, later ticks skip this branch until expiry sets it
        // again.
        if (config2.startNewSession.get()) {
            startSession(time, z);
        }
    }

    /**
     * Does nothing while the host is disabled, so startNewSession stays set and the next tick
     * retries.
     */
    public void startSession(long time, boolean z) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        MeasurementHost host = (MeasurementHost) tracker.host;
        // time is in milliseconds of wall clock; the elapsed-realtime value below is used only for
        // the debug log.
        if (host.isEnabled()) {
            PersistedConfig config = host.persistedConfig;
            MeasurementHost.checkConfig(config);
            config.lastVisibleTime.set(time);
            host.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger logger = host.logger;
            MeasurementHost.checkLogger(logger);
            logger.debug.logValue("Session started, time", Long.valueOf(elapsedRealtime));
            // The session id is whole seconds: a time of 12345678 ms gives id 12345.
            long sessionId = time / 1000L;
            EventLogger eventLogger = host.eventLogger;
            MeasurementHost.checkEventLogger(eventLogger);
            // The same id is stored as the _sid user property and put in the _s event bundle, so
            // both match.
            eventLogger.setUserProperty(time, Long.valueOf(sessionId), "auto", "_sid");
            PersistedConfig config1 = host.persistedConfig;
            MeasurementHost.checkConfig(config1);
            // Clearing the flag before logging keeps onSessionTick from starting a second session
            // for the same expiry.
            config1.startNewSession.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            // _aib is added only when both the feature flag and the caller's z are true.
            if (host.config.isFlagEnabled(null, FeatureFlags.AIB_PARAM) && z) {
                bundle.putLong("_aib", 1L);
            }
            EventLogger eventLogger2 = host.eventLogger;
            MeasurementHost.checkEventLogger(eventLogger2);
            eventLogger2.logEvent(time, bundle, "auto", "_s");
            ((d3_2) c3_2.l.k.a()).getClass();
            // The referrer event _ssr is logged after _s, and only when the flag is on and a
            // non-empty referrer is stored.
            if (host.config.isFlagEnabled(null, FeatureFlags.SESSION_REFERRER)) {
                PersistedConfig config2 = host.persistedConfig;
                MeasurementHost.checkConfig(config2);
                String referrer = config2.sessionReferrer.get();
                if (!TextUtils.isEmpty(referrer)) {
                    Bundle referrerBundle = new Bundle();
                    referrerBundle.putString("_ffr", referrer);
                    EventLogger eventLogger3 = host.eventLogger;
                    MeasurementHost.checkEventLogger(eventLogger3);
                    eventLogger3.logEvent(time, referrerBundle, "auto", "_ssr");
                }
            }
        }
    }

    @Override
    public void teardown() {}

    /**
     * Combines two single-byte reads big-endian: bytes 0x01 then 0x02 give 0x0102, which is 258.
     */
    @Override
    public int readUnsignedShort() throws IOException {
        // readShort returns 0 to 255 or throws at end of stream, so the result is always in 0 to
        // 65535.
        return readShort() << 8 | readShort();
    }

    /**
     * The ContentInfo accessors below assume a kind 6 dispatcher built from a ContentInfo.
     */
    @Override
    public ClipData getClipData() {
        return ((ContentInfo) this.target).getClip();
    }

    /**
     * The factory argument is ignored; the loader type depends only on kind.
     */
    @Override
    public Loader createDecoder(MultiLoaderFactory factory) {
        // Kind 11 needs a ModelCache target and kind 12 wraps this dispatcher itself; every other
        // kind needs a DelegatingHandler target.
        switch (this.kind) {
            case 11:
                return new CachingLoader(1, (ModelCache) this.target);
            case 12:
                return new FactoryModelLoader(this);
            default:
                return new HandlerModelLoader((DelegatingHandler) this.target);
        }
    }

    /**
     * Returns the same buffer on every call, rewound to the start.
     */
    @Override
    public Object getBufferView() {
        // Resetting the position lets repeated readers start at byte 0 even after an earlier
        // reader consumed the buffer.
        ByteBuffer buffer = (ByteBuffer) this.target;
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Passes the ContentInfo flags and source through unchanged.
     */
    @Override
    public int getContentFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    /**
     * An empty name ends the call after an error log; events are never posted without a name.
     */
    @Override
    public void onLabelSpriteClick(String name, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(name);
        EventBridge bridge = (EventBridge) this.target;
        // The error is logged only when the bridge has a host; with no host the call returns
        // silently.
        if (empty) {
            MeasurementHost host = bridge.host;
            if (host != null) {
                Logger logger = host.logger;
                MeasurementHost.checkLogger(logger);
                logger.error.logValue("AppId not known when logging event", "_err");
            }
            return;
        }
        // The event is handled later on the bridge's scheduler and not on the calling thread.
        bridge.getScheduler().post(new EventRunnable(this, name, bundle));
    }

    /**
     * Returns how many bytes were really skipped, which is less than count only at end of stream;
     * a negative count skips nothing.
     */
    @Override
    public long skip(long count) throws IOException {
        if (count < 0L) {
            return 0L;
        }
        long remaining = count;
        // stream.skip may skip fewer bytes than asked, so the loop keeps asking until count is met
        // or the stream ends.
        while (remaining > 0L) {
            InputStream stream = (InputStream) this.target;
            // skip returning 0 or less is ambiguous, so the code falls back to reading one byte
            // below to tell end of stream apart from a stall.
            long skipped = stream.skip(remaining);
            if (skipped > 0L) {
                remaining -= skipped;
                continue;
            }
            // -1 means end of stream; stopping here leaves remaining as the part that could not be
            // skipped.
            if (stream.read() == -1) {
                break;
            }
            // The byte just read counts as one skipped byte.
            remaining -= 1L;
        }
        // With count 10 and 4 bytes left, skip returns 4, the next read returns -1, and the result
        // is 10 minus 6, which is 4.
        return count - remaining;
    }

    /**
     * Kind 14 runs the wrapped Callable and ignores the task. Any other kind copies the task's
     * outcome into the runnable's completion source.
     */
    @Override
    public Object then(PendingTask task) throws Exception {
        switch (this.kind) {
            case 14:
                // Any exception from call passes straight to the caller of then.
                return ((Callable) this.target).call();
            default:
                {
                    // Success passes on the result and failure the exception, so the waiting task
                    // always completes one way or the other; the method itself returns null.
                    boolean successful = task.isSuccessful();
                    CompletionSource source = (CompletionSource) ((GlQueueRunnable) this.target).completionSource;
                    if (successful) {
                        Object result = task.getResult();
                        source.task.setResult(result);
                    } else {
                        source.setException(task.getException());
                    }
                    return null;
                }
        }
    }

    /**
     * Returns the wrapped ContentInfo itself.
     */
    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    /**
     * Needs a ContentResolver target; each call builds a new fetcher for the given uri.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 p(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 0);
    }

    @Override
    public int getEventSource() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * Reads exactly one byte as 0 to 255; end of stream is an exception and is never returned as a
     * value.
     */
    @Override
    public short readShort() throws IOException {
        int read = ((InputStream) this.target).read();
        // read returns -1 only at end of stream, so that is the only value turned into
        // EndOfStreamException.
        if (read == -1) {
            throw new EndOfStreamException();
        }
        // The value is never negative, so the short cast keeps it unchanged.
        return (short) read;
    }

    /**
     * Kind 6 prints the wrapped ContentInfo and kind 23 appends the FragmentRecord; other kinds
     * use Object's form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 6:
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
            case 23:
                return super.toString() + "{fragment=" + ((FragmentRecord) target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Logs _ae with origin clx unless the origin, the event name or any key already in the bundle
     * is on a block list.
     */
    @Override
    public void logFirstOpenEvent(Bundle bundle) {
        ConnectorImpl connector = (ConnectorImpl) this.target;
        connector.getClass();
        // The origin and event checks come first, and the parameter scan then returns early on the
        // first blocked key found.
        if (!EventFilters.blockedOrigins.contains("clx") && !EventFilters.blockedEvents.contains("_ae")) {
            Iterator iterator = EventFilters.blockedParams.iterator();
            while (iterator.hasNext()) {
                if (bundle.containsKey((String) iterator.next())) {
                    return;
                }
            }
            // _r is written into the caller's bundle itself before it is handed on.
            bundle.putLong("_r", 1L);
            // The event is queued on the measurement delegate and not logged on this thread.
            g0_2 measurement = (g0_2) connector.measurement.delegate;
            measurement.getClass();
            measurement.b(new T_2(measurement, "clx", "_ae", bundle, 1));
        }
    }

    /**
     * Writes the request into a Parcel and sends it to the remote service with transaction code 2.
     */
    @Override
    public void writeToParcel(Object first, Object second) {
        BaseClient remoteClient = (RemoteClient) first;
        CompletionSource source = (CompletionSource) second;
        // The callback wraps the completion source, so the remote reply is what completes the
        // caller's task.
        ResultStub callback = new ResultStub(source, 1);
        BaseProxy service = (RemoteService) remoteClient.getService();
        RemoteRequest request = (RemoteRequest) this.target;
        // Writing order is token, callback binder, request, then a null binder; the remote side
        // reads them in that order.
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.descriptor);
        ParcelUtils.writeStrongInterface(parcel, callback);
        ParcelUtils.writeParcelable(parcel, request);
        // The final null binder fills the last argument slot.
        parcel.writeStrongBinder(null);
        // The result is not read here; the outcome reaches the caller only through the callback.
        service.transact(parcel, 2);
    }
}
