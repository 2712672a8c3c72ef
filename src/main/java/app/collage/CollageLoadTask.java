/*
 * Runnable whose action code picks one of three jobs on the collage activity: action 0 starts
 * loading each selected image into a collage area, action 1 slides the toolbar down, and any other
 * value makes the toolbar fully opaque. For action 0 it lazily builds the shared ImageLoader,
 * turns each path into a content or file Uri, fills a RequestData with a square target size,
 * builds a memory-cache key, and then either hands a cached bitmap straight to a BitmapCollector
 * or enqueues a TargetAction for it. Every collector is kept in activity.targets, and action 0 has
 * to run on the main thread.
 */
package app.collage;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import common.ActivityCallback;
import imageloading.BitmapLruCache;
import imageloading.CollageCallback;
import app.dispatch.ImageLoader;
import imageloading.LoadRequest;
import imageloading.LoadRequestBuilder;
import imageloading.LoaderExecutor;
import imageloading.LoaderStats;
import imageloading.LoaderThreadFactory;
import imageloading.LoaderUtils;
import imageloading.MainThreadHandler;
import imageloading.MemoryCache;
import imageloading.RequestData;
import imageloading.TargetAction;
import app.dispatch.TaskDispatcher;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class CollageLoadTask implements Runnable {
    public final int action;
    public final PolishCollageActivity activity;

    public CollageLoadTask(PolishCollageActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Declared outside the switch because action 0 assigns it again for every image.
        Uri uri;
        switch (this.action) {
            case 0:
                final PolishCollageActivity activity = this.activity;
                PolishCollageActivity instance = PolishCollageActivity.instance;
                ArrayList list = new ArrayList<>();
                // Only as many images load as the layout has areas: with 5 paths and 4 areas,
                // count is 4; with 2 paths and 4 areas, count is 2.
                int count = activity.imagePaths.size() > activity.queShotLayout.getAreaCount()
                        ? activity.queShotLayout.getAreaCount() : activity.imagePaths.size();
                for (int i2 = 0; i2 < count; i2++) {
                    // A new collector is made for each image, and every one receives the same list
                    // and the same count.
                    final BitmapCollector bitmapCollector = new BitmapCollector(activity, list, count);
                    // Lazily create the shared image loader
                    if (ImageLoader.singleton == null) {
                        // Double-checked: the outer test skips the lock once the loader exists,
                        // and the inner test stops two threads that both saw null from each
                        // building a loader.
                        synchronized (ImageLoader.class) {
                            if (ImageLoader.singleton == null) {
                                // The context is read from PicassoProvider's static field; if it
                                // is unset, creation fails with IllegalStateException before any
                                // part of the loader is built.
                                Context context = PicassoProvider.context;
                                if (context == null) {
                                    throw new IllegalStateException("context == null");
                                }
                                Context applicationContext = context.getApplicationContext();
                                ActivityCallback downloader = new ActivityCallback(applicationContext);
                                MemoryCache cache = new MemoryCache(applicationContext, 0);
                                TimeUnit unit = TimeUnit.MILLISECONDS;
                                PriorityBlockingQueue queue = new PriorityBlockingQueue<>();
                                LoaderThreadFactory threadFactory = new LoaderThreadFactory(0);
                                // Three core and three maximum threads with zero keep-alive, fed
                                // by a priority queue, so waiting loads are taken in the queue's
                                // ordering rather than plain arrival order.
                                LoaderExecutor executor = new LoaderExecutor(3, 3, 0L, unit, queue, threadFactory);
                                LoaderStats stats = new LoaderStats(cache);
                                MainThreadHandler handler = ImageLoader.mainHandler;
                                TaskDispatcher dispatcher = new TaskDispatcher(applicationContext, executor, handler,
                                        downloader, cache, stats);
                                // The dispatcher, stats and loader all share the application
                                // context and the one MemoryCache, so every later request looks in
                                // the same cache.
                                ImageLoader.singleton = new ImageLoader(applicationContext, dispatcher, cache, stats);
                            }
                        }
                    }
                    final ImageLoader imageLoader = ImageLoader.singleton;
                    final String path = (String) activity.imagePaths.get(i2);
                    if (path.startsWith("content://")) {
                        uri = Uri.parse(path);
                    } else {
                        // Look the file path up in the media store, falling back to a file URI
                        uri = null;
                        try {
                            // Asks the media store for the row whose _data column equals the path;
                            // only the first row's _id is used, appended to the external images
                            // Uri.
                            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?", new String[]{path}, null);
                            if (cursor != null) {
                                Uri contentUri = null;
                                try {
                                    if (cursor.moveToFirst()) {
                                        contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                                    }
                                } finally {
                                    // Closed in finally so the cursor is released even when
                                    // reading the id throws.
                                    cursor.close();
                                }
                                uri = contentUri;
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                        // Covers a null cursor, an empty result and a failed query alike by using
                        // a plain file Uri.
                        if (uri == null) {
                            uri = Uri.fromFile(new File(path));
                        }
                    }
                    LoadRequestBuilder requestBuilder = new LoadRequestBuilder(imageLoader, uri);
                    int size = activity.imageSize;
                    RequestData requestData = requestBuilder.data;
                    if (size < 0) {
                        throw new IllegalArgumentException("Width must be positive number or 0.");
                    }
                    if (size < 0) {
                        throw new IllegalArgumentException("Height must be positive number or 0.");
                    }
                    if (size == 0 && size == 0) {
                        throw new IllegalArgumentException("At least one dimension has to be positive number.");
                    }
                    // Width and height both take imageSize, so the target box is square, for
                    // example 300 by 300 when imageSize is 300.
                    requestData.targetWidth = size;
                    requestData.targetHeight = size;
                    requestData.centerInside = true;
                    // RGB_565 uses two bytes per pixel and has no alpha channel, half the memory
                    // of ARGB_8888.
                    Bitmap.Config config = Bitmap.Config.RGB_565;
                    if (config == null) {
                        throw new IllegalArgumentException("config == null");
                    }
                    requestData.config = config;
                    System.nanoTime();
                    StringBuilder sb = LoaderUtils.keyBuilder;
                    // Called from any other thread, this throws on the first image, before
                    // anything is queued.
                    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                        throw new IllegalStateException("Method call should happen from the main thread.");
                    }
                    if (requestBuilder.data.uri == null) {
                        // With no Uri the collector's earlier request is cancelled and nothing new
                        // is queued.
                        imageLoader.cancelRequest(bitmapCollector);
                    } else {
                        LoadRequestBuilder.nextId.getAndIncrement();
                        RequestData data = requestBuilder.data;
                        if (data.centerInside && data.targetWidth == 0 && data.targetHeight == 0) {
                            throw new IllegalStateException("Center inside requires calling resize with positive width and height.");
                        }
                        // A priority still at 0 is raised to 2 before the request is built.
                        if (data.priority == 0) {
                            data.priority = 2;
                        }
                        int width = data.targetWidth;
                        int height = data.targetHeight;
                        boolean centerInside = data.centerInside;
                        Bitmap.Config bitmapConfig = data.config;
                        int priority = data.priority;
                        Uri requestUri = data.uri;
                        LoadRequest request = new LoadRequest(requestUri, width, height, centerInside, bitmapConfig, priority);
                        // Build the memory cache key
                        StringBuilder keyBuilder = LoaderUtils.keyBuilder;
                        if (requestUri != null) {
                            String uriString = requestUri.toString();
                            keyBuilder.ensureCapacity(uriString.length() + 50);
                            keyBuilder.append(uriString);
                        } else {
                            keyBuilder.ensureCapacity(50);
                            keyBuilder.append(0);
                        }
                        keyBuilder.append('\n');
                        if (request.hasSize()) {
                            keyBuilder.append("resize:");
                            keyBuilder.append(width);
                            keyBuilder.append('x');
                            keyBuilder.append(height);
                            keyBuilder.append('\n');
                        }
                        if (centerInside) {
                            keyBuilder.append("centerInside");
                            keyBuilder.append('\n');
                        }
                        String key = keyBuilder.toString();
                        // The builder is a static shared across requests, so it is emptied after
                        // each key is taken.
                        keyBuilder.setLength(0);
                        // Looks the key up in the loader's LRU cache; a hit yields the bitmap
                        // stored in the entry.
                        CollageCallback cacheEntry = (CollageCallback) ((BitmapLruCache) imageLoader.cache.lruCache).get(key);
                        Bitmap bitmap = cacheEntry != null ? cacheEntry.bitmap : null;
                        LoaderStats stats = imageLoader.stats;
                        if (bitmap != null) {
                            // The stats handler gets message 0 on a hit and message 1 on a miss.
                            stats.handler.sendEmptyMessage(0);
                        } else {
                            stats.handler.sendEmptyMessage(1);
                        }
                        if (bitmap != null) {
                            // On a hit the bitmap is delivered at once, on this thread, after any
                            // earlier request for this collector is cancelled; on a miss a
                            // TargetAction carrying the request and key is queued.
                            imageLoader.cancelRequest(bitmapCollector);
                            bitmapCollector.onBitmapLoaded(bitmap);
                        } else {
                            imageLoader.enqueue(new TargetAction(imageLoader, bitmapCollector, request, key));
                        }
                    }
                    // Kept whether the load hit the cache, was queued or was cancelled.
                    activity.targets.add(bitmapCollector);
                }
                break;
            case 1:
                PolishCollageActivity current = this.activity;
                // Action 1 slides the toolbar out of view; the default branch below restores its
                // full opacity.
                current.slideDown(current.toolbarLayout);
                break;
            default:
                this.activity.toolbarLayout.setAlpha(1.0f);
                break;
        }
    }
}
