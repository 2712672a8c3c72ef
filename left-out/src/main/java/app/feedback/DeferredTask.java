/*
 * Left out of app/feedback/DeferredTask.java (moved verbatim): the library-internal kinds the build
 * tool merged into that runnable. 4: appcompat invalidateOptionsMenu runnable; 5: appcompat dialog
 * runnable (e.e_2); 6: androidx.activity runnable (l_2); 7: emoji2
 * FontRequestEmojiCompatConfig.FontRequestMetadataLoader.createMetadata; 8: appcompat
 * AppCompatDelegate locale sync (AppLocalesMetadataHolderService); 9: an executor hop of a library
 * continuation; default: core ActivityCompat.recreate (ActivityRecreator). They use library classes
 * under mangled names that cannot compile against the served libraries, and no app code builds
 * these kinds.
 */
package app.feedback;

import T1.Y2_2;
import T1.Z2;
import T1.i3_2;
import T1.r_2;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;

import androidx.activity.l_2;
import androidx.emoji2.text.m_2;

import e.t_2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Iterator;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 4 -> {
                ((e.f) this.target).invalidateOptionsMenu();
            }
            case 5 -> {
                e.e_2.a((e.e_2) this.target);
            }
            case 6 -> {
                ((l_2) this.target).b();
            }
            case 7 -> {
                // フォントを取得して MetadataRepo を作り、結果をコールバックへ渡す。
                m_2 loader = (m_2) this.target;
                // With no callback in loader.r, the load stops before any font work; r is only
                // read under the loader.n lock.
                synchronized (loader.n) {
                    if (loader.r == null) {
                        return;
                    }
                }
                try {
                    H.h_2 fontResult = loader.c();
                    int status = fontResult.e;
                    if (status == 2) {
                        synchronized (loader.n) {
                        }
                    }
                    // Any status other than 0 aborts the load, and the catch below passes it to
                    // the failure callback; for example, status 2 is reported as "fetchFonts
                    // result is not OK. (2)".
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    z0.h_2 repo;
                    try {
                        // Two trace sections nest here, and each is closed in its own finally, so
                        // both end even when building the typeface or the repo throws.
                        int traceApi = G.l_2.a;
                        G.k_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        u3.a_2 helper = loader.m;
                        Context context = loader.k;
                        helper.getClass();
                        Typeface typeface = B.f.a.b(context, new H.h_2[]{fontResult}, 0);
                        MappedByteBuffer buffer = O1.f.e(loader.k, fontResult.a);
                        // The typeface and the mapped buffer both come from fontResult, and both
                        // are needed; if either is null, the load fails.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            G.k_2.a("EmojiCompat.MetadataRepo.create");
                            repo = new z0.h_2(typeface, Z2.a(buffer));
                        } finally {
                            G.k_2.b();
                        }
                    } finally {
                        G.k_2.b();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while loading; loader.b() runs on both the success path and the failure
                    // path.
                    synchronized (loader.n) {
                        Y2_2 callback = loader.r;
                        if (callback != null) {
                            callback.b(repo);
                        }
                    }
                    loader.b();
                } catch (Throwable th) {
                    // The success callback and loader.b() sit inside the try, so a throw from
                    // either also ends up on this failure path.
                    synchronized (loader.n) {
                        Y2_2 callback = loader.r;
                        if (callback != null) {
                            callback.a(th);
                        }
                    }
                    loader.b();
                }
            }
            case 8 -> {
                // AppLocalesMetadataHolderService が無効なら、保存済みのロケールを
                // LocaleManager へ移してからサービスを有効化する (Android 13 以降のみ)。
                int sdk = Build.VERSION.SDK_INT;
                // Below API 33 nothing is moved, but e.j_2.p is still set to true at the end.
                if (sdk >= 33) {
                    Context context = (Context) this.target;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED, so the migration runs only while the
                    // service is not explicitly enabled, and enabling it at the end makes this a
                    // one-time step.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        G.h_2 locales = G.h_2.b;
                        // When r_2.b() holds, the locales come from the locale service of the
                        // first delegate in e.j_2.q whose weak reference and context are still
                        // live. If none is found, the empty G.h_2.b stays.
                        if (r_2.b()) {
                            Object localeManager = null;
                            Iterator it = e.j_2.q.iterator();
                            while (true) {
                                o.g_2 setIterator = (o.g_2) it;
                                if (!setIterator.hasNext()) {
                                    break;
                                }
                                e.j_2 delegate = (e.j_2) ((WeakReference) setIterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((t_2) delegate).u;
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService("locale");
                                break;
                            }
                            if (localeManager != null) {
                                LocaleList list = e.i_2.a(localeManager);
                                locales = new G.h_2(new G.i_2(list));
                            }
                        } else {
                            // Otherwise the stored e.j_2.m is used, falling back to G.h_2.b when
                            // it is null.
                            G.h_2 storedLocales = e.j_2.m;
                            if (storedLocales == null) {
                                storedLocales = G.h_2.b;
                            }
                            locales = storedLocales;
                        }
                        // Only an empty list leads to a write: the tags from i3_2.b(context) are
                        // pushed to the locale service, so locales the system already holds are
                        // not overwritten.
                        if (locales.a.a.isEmpty()) {
                            String localeTags = i3_2.b(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                e.i_2.b(systemService, e.h_2.a(localeTags));
                            }
                        }
                        // The flags are COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP, so
                        // enabling the component does not stop the running app.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                e.j_2.p = true;
            }
            case 9 -> {
                u1.j_2 continuation = (u1.j_2) this.target;
                continuation.getClass();
                // The continuation is wrapped as ExecutorTask kind 14 and handed to k on the
                // v1.h_2 in its d field, instead of running on this thread.
                ExecutorTask task = new ExecutorTask(14, continuation);
                ((v1.h_2) continuation.d).k(task);
            }
            default -> {
                Activity activity2 = (Activity) this.target;
                // A finishing activity is left alone; from API 28 on, recreate() is called
                // directly.
                if (!activity2.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        Class recreatorClass = y.f.a;
                        activity2.recreate();
                    } else {
                        // API 28 未満はリフレクション経由で再生成し、失敗した場合は recreate() に戻る。
                        Class recreatorClass = y.f.a;
                        // On API 26 and 27 this path needs the method y.f.f. On every level below
                        // 28 it also needs y.f.e or y.f.d; without them it goes straight to the
                        // plain recreate() below.
                        boolean isApi26or27 = sdkInt == 26 || sdkInt == 27;
                        Method performStop = y.f.f;
                        boolean recreated = false;
                        if ((!isApi26or27 || performStop != null) && (y.f.e != null || y.f.d != null)) {
                            try {
                                // The token and the activity thread are read by reflection from
                                // the activity; if either is null, recreated stays false and the
                                // fallback runs.
                                Object token = y.f.c.get(activity2);
                                if (token != null) {
                                    Object activityThread = y.f.b.get(activity2);
                                    if (activityThread != null) {
                                        Application application = activity2.getApplication();
                                        y.e_2 lifecycleCallbacks = new y.e_2(activity2);
                                        // The lifecycle callbacks are registered first, and a
                                        // b2.p_2 holding them and the token is posted to y.f.g.
                                        // The finally posts a second b2.p_2 with the application,
                                        // so that step is queued even when the recreate step
                                        // throws.
                                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                        Handler handler = y.f.g;
                                        handler.post(new b2.p_2(lifecycleCallbacks, 13, token));
                                        try {
                                            if (isApi26or27) {
                                                Integer zero = 0;
                                                Boolean no = Boolean.FALSE;
                                                // On 26 and 27, performStop is invoked on the
                                                // activity thread with the token and fixed null, 0
                                                // and false arguments, instead of calling
                                                // recreate().
                                                performStop.invoke(activityThread, token, null, null, zero, no, null, null, no, no);
                                            } else {
                                                activity2.recreate();
                                            }
                                        } finally {
                                            handler.post(new b2.p_2(application, 14, lifecycleCallbacks));
                                        }
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable th) {
                            }
                        }
                        // Any throwable from the reflective path is swallowed and leaves recreated
                        // false, so the activity is still recreated the ordinary way.
                        if (!recreated) {
                            activity2.recreate();
                        }
                    }
                }
            }
        }
    }
}
