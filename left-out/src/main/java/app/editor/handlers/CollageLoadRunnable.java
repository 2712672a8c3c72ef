/*
 * Runs one of two jobs for the collage screen, chosen by mode: mode 0 makes the content view fully
 * opaque, and any other mode starts loading the chosen images. For loading, it creates one
 * CollageBitmapCallback per image, all sharing one list and one expected count. It builds a
 * resized RGB_565 request for each file path through the shared ImageLoader. Each request is then
 * either served at once from memory or submitted as a fetch. Every callback is registered in the
 * activity's pendingTargets, and the callback removes itself again on delivery.
 */
package app.editor.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.Objects;

import app.imageloader.AppContextHelper;
import app.imageloader.CacheAdapter;
import app.imageloader.DefaultStatsRecorder;
import app.imageloader.EngineDispatcher;
import app.imageloader.ImageFetchAction;
import app.imageloader.ImageLoader;
import app.imageloader.ImageRequest;
import app.imageloader.ImageRequestBuilder;
import app.imageloader.LoaderUtils;
import app.imageloader.LruCacheStore;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class CollageLoadRunnable implements Runnable {
    /**
     * 0 selects the fade-in step; every other value selects image loading.
     */
    public final int mode;
    public final PolishCollageActivity collageActivity;

    public CollageLoadRunnable(PolishCollageActivity collageActivity, int mode) {
        this.mode = mode;
        this.collageActivity = collageActivity;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                this.collageActivity.collageContentView.setAlpha(1.0F);
                return;
            default:
                PolishCollageActivity collageActivity = this.collageActivity;
                PolishCollageActivity instance = PolishCollageActivity.instance;
                Objects.requireNonNull(collageActivity);
                // A single list for this pass, filled by the callbacks as images arrive.
                ArrayList bitmaps = new ArrayList();
                // Load no more images than the layout has areas.
                int count;
                // Example: 12 paths and 9 areas load 9 images; 3 paths and 9 areas load 3, and the
                // callback then repeats them across the areas.
                if (collageActivity.imagePaths.size() > collageActivity.collageLayout.getAreaCount()) {
                    count = collageActivity.collageLayout.getAreaCount();
                } else {
                    count = collageActivity.imagePaths.size();
                }

                int k;
                for(k = 0; k < count; ++k) {
                    // Every callback gets the same list and count, so the last one to arrive sees
                    // size == count and triggers placement.
                    CollageBitmapCallback bitmapTarget = new CollageBitmapCallback(collageActivity, bitmaps, count);
                    ImageLoader imageLoader = ImageLoader.instance;
                    // Lazy singleton creation with double-checked locking: the second check under
                    // the class lock stops two threads from each building a loader.
                    // PicassoProvider.context must already be set, or IllegalStateException is
                    // thrown.
                    if (imageLoader == null) {
                        synchronized (ImageLoader.class) {
                            if (ImageLoader.instance == null) {
                                Context context = PicassoProvider.context;
                                if (context == null) {
                                    throw new IllegalStateException("context == null");
                                }

                                // The application context is used so that the loader does not hold
                                // on to the activity.
                                Context context2 = context.getApplicationContext();
                                AppContextHelper downloader = new AppContextHelper(context2);
                                LruCacheStore cache = new LruCacheStore(context2);
                                DefaultStatsRecorder stats = new DefaultStatsRecorder();

                                ImageLoader.ImageLoaderMode loaderMode = ImageLoader.ImageLoaderMode.AUTO;
                                CacheAdapter cacheAdapter = new CacheAdapter(cache);
                                // The dispatcher and the loader receive the same cache and
                                // cacheAdapter instances.
                                EngineDispatcher dispatcher = new EngineDispatcher(context2, stats, ImageLoader.defaultExecutor, downloader, cache, cacheAdapter);

                                ImageLoader.instance = new ImageLoader(context2, dispatcher, cache, null, loaderMode, null, cacheAdapter, null, false, false);
                            }
                        }

                        imageLoader = ImageLoader.instance;
                    }


                    ImageLoader provider = imageLoader;
                    String item = "file:///" + (String)collageActivity.imagePaths.get(k);
                    Objects.requireNonNull(provider);
                    ImageRequestBuilder builder;
                    if (item == null) {
                        builder = new ImageRequestBuilder(provider, (Uri)null, 0);
                    } else {
                        if (item.trim().length() == 0) {
                            throw new IllegalArgumentException("Path must not be empty.");
                        }
                        Uri uri = Uri.parse(item);
                        builder = new ImageRequestBuilder(provider, uri, 0);
                    }

                    ImageRequestBuilder imageRequestBuilder = builder;
                    int mw = collageActivity.targetSize;
                    ImageRequest.ImageRequestOptions options = imageRequestBuilder.options;
                    // Both bounds are the activity's targetSize, so every piece is requested
                    // square; for example, targetSize 1080 requests 1080x1080.
                    options.resize(mw, mw);

                    ImageRequest.ImageRequestOptions request = imageRequestBuilder.options;
                    request.hasConfig = true;
                    // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving
                    // memory, but it has no alpha channel.
                    Bitmap.Config config = Bitmap.Config.RGB_565;
                    if (config == null) {
                        throw new IllegalArgumentException("config == null");
                    }

                    request.config = config;
                    // The start time is handed to build so that the request records when it was
                    // created.
                    long started = System.nanoTime();
                    LoaderUtils.init();
                    ImageRequest.ImageRequestOptions useOptions = imageRequestBuilder.options;
                    // A request with neither a URI nor a resource id has nothing to load; the
                    // target is only cancelled and never receives a bitmap.
                    boolean hasImage = useOptions.uri != null || useOptions.resourceId != 0;
                    if (!hasImage) {
                        ImageLoader loader = imageRequestBuilder.loader;
                        Objects.requireNonNull(loader);
                        loader.cancel(bitmapTarget);
                    } else {
                        ImageRequest requestCreator = imageRequestBuilder.build(started);
                        String key = LoaderUtils.createKey(requestCreator);
                        Bitmap cachedBitmap;
                        // When the gate call returns true and the memory cache holds the key,
                        // cancel is called for this target and the bitmap is delivered
                        // synchronously on this thread.
                        if (android.support.v4.media.c_2.e(0) && (cachedBitmap = imageRequestBuilder.loader.readFromMemory(key)) != null) {
                            ImageLoader loader = imageRequestBuilder.loader;
                            Objects.requireNonNull(loader);
                            loader.cancel(bitmapTarget);
                            bitmapTarget.onBitmapLoaded(cachedBitmap, ImageLoader.LoadedFrom.MEMORY);
                        } else {
                            // Otherwise a fetch action bound to the target and key is submitted,
                            // and the target is called back later.
                            ImageFetchAction request2 = new ImageFetchAction(imageRequestBuilder.loader, bitmapTarget, requestCreator, 0, 0, null, key, null, 0);
                            imageRequestBuilder.loader.submit(request2);
                        }
                    }

                    // Registers the target with the activity; onBitmapLoaded removes it again.
                    collageActivity.pendingTargets.add(bitmapTarget);
                }

        }
    }
}
