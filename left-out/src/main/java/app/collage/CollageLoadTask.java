/*
 * Holds the Picasso 2.8 internals that app/collage/CollageLoadTask case 0 had inlined (building
 * the Picasso singleton from PicassoProvider.context, RequestCreator.resize/centerInside/config,
 * the memory-cache key and lookup, Stats messages, TargetAction enqueueing). The live class calls
 * Picasso's public API instead: Picasso.get().load(uri).resize(..).centerInside().config(..)
 * .into(target). Moved verbatim.
 */
package app.collage;

import android.content.Context;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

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

final class CollageLoadTask {
    void run() {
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
                    // ...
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
    }
}
