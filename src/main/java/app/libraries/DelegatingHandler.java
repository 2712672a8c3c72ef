/*
 * One class plays many unrelated callback roles: the kind chosen at construction picks a default
 * target, and target holds the single object every role works on, cast to that role's type inside
 * each method. Calling a method whose expected type does not match the current target throws
 * ClassCastException, so each instance must only be used through the role it was built for. Roles
 * include forwarding analytics events into a crash-log breadcrumb queue, registering measurement
 * listeners, pooling readers, copying streams to files, building content info and loaders,
 * applying color filters, updating sticker, neon and eraser UI, delivering activity results and
 * sending one-way binder calls.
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

/** Delegates work to specialized helpers based on an internal kind. */
public class DelegatingHandler implements
        RemoteCall, FilterUpdateListener, ContentInfoBuilder, EventReceiver, BreadcrumbProvider, LoaderFactory,
        AssetFetcherSource, DataEncoder, ApplyEffectClickListener,
        StickerChangeListener, StickerReplaceListener, NetworkCallback, BitmapCallback,
        androidx.activity.result.b_2 {

    public static volatile DelegatingHandler instance;
    /**
     * Besides the constructor default, kinds 11 and 13 also choose which loader createLoader
     * returns.
     */
    public final int kind;
    /**
     * Mutable: registerBreadcrumbHandler replaces it after construction, and onEvent reads
     * whatever is stored at call time.
     */
    public Object target;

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

    /**
     * No check ties kind to the type of target, so the caller must pass an object matching the
     * methods that will be used.
     */
    public DelegatingHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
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

    @Override
    public void applyFilter() {
        AdjustDialogFragment dialog = (AdjustDialogFragment) target;
        // Stays empty when no listed mode is checked, so the filter then runs with an empty rule.
        String selectedColor = "";
        // Each mode radio picks one color for the "@selcolor" rule; the seek-bar values scaled by
        // 100 are joined with commas and closed with ")".
        if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeSuperBrightRadio) {
            StringBuilder builder = new StringBuilder("@selcolor red(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeSuperDarkRadio) {
            StringBuilder builder = new StringBuilder("@selcolor green(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeTransferRadio) {
            StringBuilder builder = new StringBuilder("@selcolor blue(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeAdustRedEye) {
            StringBuilder builder = new StringBuilder("@selcolor magenta(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeReddenRadio) {
            StringBuilder builder = new StringBuilder("@selcolor yellow(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeMagnaRadio) {
            StringBuilder builder = new StringBuilder("@selcolor cyan(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        } else if (dialog.modeGroup.getCheckedRadioButtonId() ==
                R.id.modeWhiteLightRadio) {
            StringBuilder builder = new StringBuilder("@selcolor white(");
            CropViewUtils.appendProgress(dialog.brightnessSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.contrastSeekBar, 100.0f, builder, ",");
            CropViewUtils.appendProgress(dialog.saturationSeekBar, 100.0f, builder, ",");
            selectedColor = CropViewUtils.appendProgressAndClose(dialog.saturationSeekBar,
                    100.0f, builder, ")");
        }
        // The source bitmap is captured once and reused, so repeated adjustments start from the
        // same image instead of stacking on the filtered preview.
        if (dialog.resultBitmap == null) {
            dialog.resultBitmap = dialog.captureBitmap(
                    dialog.previewImage);
        }
        // Intensity 1.0 applies the rule at full strength and the output replaces the preview.
        dialog.previewImage.setImageBitmap(
                CGENativeLibrary.filterImage_MultipleEffects(
                        dialog.resultBitmap, selectedColor, 1.0f));
    }

    @Override
    public void onStickerChanged() {
        // Target is a TaskDispatcher whose own target must be the collage activity.
        PolishGridView polishGridViewGroup =
                ((PolishCollageActivity) ((TaskDispatcher) target).target).gridView;
        Sticker stickerView = polishGridViewGroup.activeSticker;
        // Only flips the flag once, so repeated change events do not trigger extra redraws.
        if (stickerView != null && !stickerView.highlighted) {
            stickerView.highlighted = true;
            polishGridViewGroup.invalidate();
        }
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

    @Override
    public void onBitmap(Bitmap bitmap) {
        // Target must be the NeonLayout whose original bitmap sets the output size.
        NeonLayout neonLayout = (NeonLayout) target;
        Bitmap bitmap2 = neonLayout.originalBitmap;
        // With either bitmap missing it still posts runnable 0 to the UI thread, then stops.
        if (bitmap2 == null || bitmap == null) {
            neonLayout.runOnUiThread(new NeonBitmapRunnable(this, 0));
            return;
        }
        int w = bitmap2.getWidth();
        int h = neonLayout.originalBitmap.getHeight();
        // A zero-filled pixel array makes the blank bitmap fully transparent at the original size.
        int[] pixels = new int[w * h];
        Bitmap blankBitmap = Bitmap.createBitmap(
                w, h, Bitmap.Config.ARGB_8888);
        blankBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        neonLayout.maskedBitmap = BitmapMasker.combine(
                neonLayout.originalBitmap, blankBitmap, w, h);
        // If combining fails, the incoming bitmap supplies the dimensions instead.
        if (neonLayout.maskedBitmap == null) {
            neonLayout.maskedBitmap = bitmap;
        }
        // Only the size of the masked bitmap is kept: the incoming bitmap is rescaled to it, so an
        // 800x600 original yields an 800x600 copy of the new image.
        neonLayout.maskedBitmap = Bitmap.createScaledBitmap(bitmap,
                neonLayout.maskedBitmap.getWidth(),
                neonLayout.maskedBitmap.getHeight(), false);
        // The UI update runs on the UI thread because this callback may arrive on a worker thread.
        neonLayout.runOnUiThread(new NeonBitmapRunnable(this, 1));
    }

    @Override
    public void removeSticker(StickerData stickerData) {
        // Order matters: the last-handled sticker is removed first, then a new collage sticker
        // built from the data is added, replacing one sticker with another.
        TaskDispatcher stickerButton = (TaskDispatcher) target;
        ((PolishCollageActivity)
                stickerButton.target).gridView
                .getStickers().remove(
                        ((PolishCollageActivity)
                                stickerButton.target).gridView
                                .getLastHandlingSticker());
        ((PolishCollageActivity)
                stickerButton.target).gridView
                .addSticker(
                        new CollageSticker(
                                ((PolishCollageActivity)
                                        stickerButton.target),
                                stickerData));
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

    public void updateEraseIcon(int requestId, boolean isConnected) {
        StickerEraseActivity stickerEraseActivity =
                (StickerEraseActivity) target;
        // Both branches post the same IconUpdater for the erase icon, and isConnected is passed
        // through to it unchanged.
        if (isConnected) {
            stickerEraseActivity.runOnUiThread(new IconUpdater(
                    stickerEraseActivity.eraseIcon,
                    2131231232, isConnected));
        } else {
            stickerEraseActivity.runOnUiThread(new IconUpdater(
                    stickerEraseActivity.eraseIcon,
                    2131231232, isConnected));
        }
    }

    /**
     * Works like updateEraseIcon but targets the restore icon with its own resource id.
     */
    public void updateRestoreIcon(int requestId, boolean isConnected) {
        StickerEraseActivity stickerEraseActivity =
                (StickerEraseActivity) target;
        if (isConnected) {
            stickerEraseActivity.runOnUiThread(new IconUpdater(
                    stickerEraseActivity.restoreIcon,
                    2131231270, isConnected));
        } else {
            stickerEraseActivity.runOnUiThread(new IconUpdater(
                    stickerEraseActivity.restoreIcon,
                    2131231270, isConnected));
        }
    }
}
