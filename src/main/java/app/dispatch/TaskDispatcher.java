/*
 * Sends many unrelated callback interfaces through one class. Each instance holds an integer kind
 * and a single target object. Every interface method casts target to the type it needs, and
 * methods shared by several kinds switch on kind to pick a branch. The constructors fix the
 * kind/target pairing: kind 6 wraps a ContentInfo, kind 22 a settings file, and the Context
 * constructor builds a storage or memory cache. Calling a method on an instance built for another
 * pairing fails with a ClassCastException. The paths cover analytics sessions, a cached settings
 * read, byte stream reading, image filter and mask callbacks, sticker UI events and a binder call.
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
        StickerEditListener,
        AdjustListener,
        androidx.activity.result.b_2,
        RemoteCall,
        ContentInfoWrapper,
        StateFactory,
        EventReceiver,
        LoaderFactory,
        Teardownable,
        ResultContinuation,
        ColorFilterListener,
        ByteReader,
        com.bumptech.glide.load.data.g_2,
        StickerOperationListener,
        MarginListener,
        FragmentCallback,
        EventListener,
        BitmapCallback {
    /**
     * Selects the branch in methods that serve several kinds; it never changes after construction.
     */
    public final int kind;
    /**
     * The one object every method casts and works on; its runtime type must match what the methods
     * used for this kind expect.
     */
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

    /**
     * Nothing checks that target fits kind; a mismatch only shows up as a ClassCastException when
     * a method casts it.
     */
    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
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
     * Hides the collage sticker opacity seek bar with visibility GONE (8).
     */
    @Override
    public void hideProgressBar() {
        ((PolishCollageActivity) this.target).stickerSeekBar.setVisibility(8);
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
     * Builds an effect string from the checked color button and the seek bars, then filters the
     * source bitmap into the preview.
     */
    @Override
    public void applyColorFilter() {
        EditDialogFragment frag = (EditDialogFragment) this.target;
        StringBuilder builder;
        // Each radio id maps to one @selcolor target; an unmatched or empty selection leaves
        // builder null.
        if (frag.colorGroup.getCheckedRadioButtonId() == R.id.red_button) {
            builder = new StringBuilder("@selcolor red(");
        } else if (frag.colorGroup.getCheckedRadioButtonId() == R.id.green_button) {
            builder = new StringBuilder("@selcolor green(");
        } else if (frag.colorGroup.getCheckedRadioButtonId() == R.id.blue_button) {
            builder = new StringBuilder("@selcolor blue(");
        } else if (frag.colorGroup.getCheckedRadioButtonId() == R.id.magenta_button) {
            builder = new StringBuilder("@selcolor magenta(");
        } else if (frag.colorGroup.getCheckedRadioButtonId() == R.id.yellow_button) {
            builder = new StringBuilder("@selcolor yellow(");
        } else if (frag.colorGroup.getCheckedRadioButtonId() == R.id.cyan_button) {
            builder = new StringBuilder("@selcolor cyan(");
        } else if (frag.colorGroup.getCheckedRadioButtonId() == R.id.white_button) {
            builder = new StringBuilder("@selcolor white(");
        } else {
            builder = null;
        }
        String colorEffect;
        // With no color selected an empty effect string is passed, and the preview still updates
        // from the source bitmap.
        if (builder == null) {
            colorEffect = "";
        } else {
            // Each appendProgress call adds a seek bar value scaled by 100 and a comma separator;
            // the last call closes the argument list with ")".
            CropViewUtils.appendProgress(frag.cyanSeekBar, 100.0F, builder, ",");
            CropViewUtils.appendProgress(frag.magentaSeekBar, 100.0F, builder, ",");
            CropViewUtils.appendProgress(frag.yellowSeekBar, 100.0F, builder, ",");
            colorEffect = CropViewUtils.appendLastProgress(frag.yellowSeekBar, 100.0F, builder, ")");
        }
        // The source is captured from the preview only once and then reused, so later filters
        // apply to the original image and do not stack.
        if (frag.sourceBitmap == null) {
            frag.sourceBitmap = frag.captureBitmap(frag.previewImage);
        }
        // The intensity argument 1.0 applies the effect at full strength.
        Bitmap resultBmp = CGENativeLibrary.filterImage_MultipleEffects(frag.sourceBitmap, colorEffect, 1.0F);
        frag.previewImage.setImageBitmap(resultBmp);
    }

    /**
     * Makes the editor's currently handled sticker visible again and redraws only when its
     * visibility actually changed.
     */
    @Override
    public void clearStickerHighlight() {
        PolishView view = ((StickerEventHandler) this.target).activity.polishView;
        Sticker sticker = view.handlingSticker;
        // A null handled sticker or one that is already visible leaves the view untouched.
        if (sticker != null && !sticker.visible) {
            sticker.visible = true;
            view.invalidate();
        }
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
     * Turns i from dp into pixels and sets it as an equal margin on all four sides of the
     * fragment's preview frame.
     */
    @Override
    public void applyMargin(int i) {
        switch (this.kind) {
            case 19:
                {
                    BackgroundEffectFragment frag = (BackgroundEffectFragment) this.target;
                    int dpToPx = DensityUtils.dpToPx(frag.m(), i);
                    // The cast assumes the preview frame sits inside a FrameLayout, so its params
                    // are FrameLayout.LayoutParams.
                    ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) frag.previewFrame.getLayoutParams();
                    layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
                    // Setting the params back is what makes the view lay out again with the new
                    // margins.
                    frag.previewFrame.setLayoutParams(layoutParams);
                    return;
                }
            default:
                {
                    AdjustDialogFragment frag = (AdjustDialogFragment) this.target;
                    int dpToPx = DensityUtils.dpToPx(frag.m(), i);
                    ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) frag.previewFrame.getLayoutParams();
                    layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
                    frag.previewFrame.setLayoutParams(layoutParams);
                    return;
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
     * Handles a picker result: it goes on only when k is -1 and l is a non-null Intent, and every
     * exception is swallowed.
     */
    @Override
    public void o(Object obj) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        PolishHomeActivity activity = (PolishHomeActivity) this.target;
        try {
            // Any other value of k ends the call without feedback.
            if (result.k == -1) {
                Intent data = result.l;
                if (data != null) {
                    Uri uri = data.getData();
                    // The uri is turned into a file path, and unsupported files get a long toast
                    // instead of opening the editor.
                    if (!PermissionRequester.isSupportedFile(PolishHomeActivity.getFilePathFromUri(activity.getApplicationContext(), uri))) {
                        try {
                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_unsupported), 1).show();
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    } else {
                        // The AppHelper is created lazily once and kept on the activity for later
                        // calls.
                        if (activity.appHelper == null) {
                            activity.appHelper = new AppHelper(activity.getApplicationContext(), 25);
                        }
                        // The DeferredTask is posted to the main looper, so it runs after this
                        // callback returns and after startActivity below.
                        new Handler(Looper.getMainLooper()).post(new DeferredTask(1, this));
                        try {
                            // The editor gets the file path, not the uri, in the SELECTED_PHOTOS
                            // extra.
                            Intent intent = new Intent(activity, PolishEditorActivity.class);
                            intent.putExtra("SELECTED_PHOTOS", PolishHomeActivity.getFilePathFromUri(activity.getApplicationContext(), uri));
                            activity.startActivity(intent);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e3) {
            e3.getStackTrace();
        }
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
     * Shows the opacity seek bar and sets it to the sticker's opacity; updateStickerProgress does
     * the same when the sticker changes.
     */
    @Override
    public void showStickerProgress(Sticker sticker) {
        PolishCollageActivity activity = (PolishCollageActivity) this.target;
        activity.stickerSeekBar.setVisibility(0);
        activity.stickerSeekBar.setProgress(sticker.getOpacity());
    }

    @Override
    public void updateStickerProgress(Sticker sticker) {
        PolishCollageActivity activity = (PolishCollageActivity) this.target;
        activity.stickerSeekBar.setVisibility(0);
        activity.stickerSeekBar.setProgress(sticker.getOpacity());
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
     * Kind 28 works on an ArtLayout and every other kind on a WingLayout. Both scale the incoming
     * bitmap to the masked size and then post UI work.
     */
    @Override
    public void onBitmap(Bitmap bitmap) {
        switch (this.kind) {
            case 28:
                {
                    ArtLayout layout = (ArtLayout) this.target;
                    // These two getter results are discarded; the values used come from the next
                    // two lines.
                    layout.originalBitmap.getWidth();
                    layout.originalBitmap.getHeight();
                    int width = layout.originalBitmap.getWidth();
                    int height = layout.originalBitmap.getHeight();
                    int size = width * height;
                    // The pixel array filled here is not kept after this line.
                    layout.originalBitmap.getPixels(new int[size], 0, width, 0, 0, width, height);
                    // A new int array is all zeros, so the mask bitmap below is fully transparent
                    // ARGB.
                    int[] dPixels = new int[size];
                    Bitmap transMaskBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    transMaskBmp.setPixels(dPixels, 0, width, 0, 0, width, height);
                    // The masked bitmap is used only for its width and height, which the scale on
                    // the next line reads.
                    layout.maskedBitmap = BitmapUtils.createMaskedBitmap(layout.originalBitmap, transMaskBmp, width, height);
                    // The final maskedBitmap is the incoming bitmap resized to those dimensions
                    // without filtering.
                    layout.maskedBitmap = Bitmap.createScaledBitmap(bitmap, layout.maskedBitmap.getWidth(),
                            layout.maskedBitmap.getHeight(), false);
                    // The result is handed to a runnable on the UI thread, since views must not be
                    // touched from this callback's thread.
                    layout.runOnUiThread(new DispatchRunnable(24, this));
                    return;
                }
            default:
                {
                    // Needs both the layout's original bitmap and the incoming bitmap; if either
                    // is null, the runnable with argument 0 is posted instead.
                    WingLayout layout = (WingLayout) this.target;
                    Bitmap base = layout.originalBitmap;
                    // When both are present, the mask step runs and the runnable with argument 1
                    // is posted.
                    if (base != null && bitmap != null) {
                        int width = base.getWidth();
                        int height = layout.originalBitmap.getHeight();
                        int[] mPixels = new int[width * height];
                        Bitmap transMaskBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        transMaskBmp.setPixels(mPixels, 0, width, 0, 0, width, height);
                        // If masking yields null, the incoming bitmap stands in, so the scale
                        // below keeps its own size.
                        if ((layout.maskedBitmap = BitmapUtils.createMaskedBitmap(layout.originalBitmap, transMaskBmp, width, height)) == null) {
                            layout.maskedBitmap = bitmap;
                        }
                        // The incoming bitmap is scaled to the chosen size without filtering and
                        // replaces maskedBitmap.
                        layout.maskedBitmap = Bitmap.createScaledBitmap(bitmap, layout.maskedBitmap.getWidth(),
                                layout.maskedBitmap.getHeight(), false);
                        // Both branches post to the UI thread, so the layout's callback runs there
                        // whatever the outcome.
                        layout.runOnUiThread(new WingImageRunnable(this, 1));
                    } else {
                        layout.runOnUiThread(new WingImageRunnable(this, 0));
                    }
                    return;
                }
        }
    }

    /**
     * Swaps the editor's last handled sticker for a new TextSticker built from info.
     */
    @Override
    public void replaceSticker(CheckableLabelInfo info) {
        StickerEventHandler handler = (StickerEventHandler) this.target;
        List<Sticker> stickers = handler.activity.polishView.getStickers();
        PolishEditorActivity activity = handler.activity;
        // If the last handled sticker is not in the list, remove does nothing and the new sticker
        // is still added.
        stickers.remove(activity.polishView.getLastHandlingSticker());
        activity.polishView.addSticker(new TextSticker(activity, info));
    }

    /**
     * Reacts only to TextSticker instances; other sticker types are ignored.
     */
    @Override
    public void openTextEditor(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The sticker is hidden while its text is edited; clearStickerHighlight is what makes
            // a handled sticker visible again.
            sticker.visible = false;
            PolishCollageActivity activity = (PolishCollageActivity) this.target;
            activity.collageView.setHandlingSticker(null);
            CheckableLabelInfo info = ((TextSticker) sticker).textInfo;
            BottomSheetFactory fragment = new BottomSheetFactory();
            fragment.textInfo = info;
            // The sheet is passed to R with the activity's s() and the tag TextFragment; textInfo
            // must be set before this call.
            fragment.R(activity.s(), "TextFragment");
            activity.textEditorFragment = fragment;
            // The edit listener wraps this dispatcher in a DelegatingHandler of kind 5, so edits
            // come back through this instance.
            fragment.onTextEditListener = new DelegatingHandler(5, this);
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

    @Override
    public void hideStickerProgress() {
        ((PolishCollageActivity) this.target).stickerSeekBar.setVisibility(8);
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
