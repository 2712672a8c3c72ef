/*
 * Left out of app/feedback/IconDownloadTask.java (moved verbatim): the library-internal jobs the build
 * tool merged into that runnable, with their constructors. Job 1: ML Kit common telemetry logger
 * (request metadata, send); jobs 2-5: play-services-measurement service jobs (app metadata, bundle
 * through AppMeasurementDynamiteService); default: appcompat CascadingMenuPopup hover runnable.
 * Their classes are not served or are library internals under mangled names, and no app code
 * builds these jobs.
 */
package app.feedback;

import analytics.AnalyticsComponent;
import analytics.AnalyticsLog;
import analytics.AnalyticsRuntime;
import analytics.AppMetadata;
import analytics.ResourceHolder;
import analytics.ServiceClient;
import analytics.ToggleClickListener;
import analytics.WingViewHolder;

import availability.Availability;

import base.RuntimeComponent;

import common.CollageCallback;
import common.EventInfo;
import common.EventType;
import common.ListUtils;
import common.LogSettings;
import common.MetadataLogger;

import events.EditorViews;

import helpers.StringHelpers;

import locales.ConfigurationLocales;
import locales.LocaleListWrapper;
import locales.PlatformLocales;

import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupInfo;

import model.ResetClickListener;

import strings.StringHelper;

import tasks.GlQueueRunnable;
import tasks.ServiceTask;

import telemetry.LogRequest;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.RemoteException;

import androidx.lifecycle.A_2;

import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public final class IconDownloadTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object payload;
    public final Object owner;
    public final Object aux;


    /**
     * Builds job 1, with the logger in target, the request in payload, the event type in owner and
     * the tag string in aux, matching what that branch casts.
     */
    public IconDownloadTask(MetadataLogger metadataLogger, LogRequest logRequest, EventType eventType, String str) {
        this.taskId = 1;
        this.target = metadataLogger;
        this.payload = logRequest;
        this.owner = eventType;
        this.aux = str;
    }

    /**
     * Builds job 3, with the service in owner, the receiver in target, the resource holder in
     * payload and the string later handed to bundling in aux.
     */
    public IconDownloadTask(AppMeasurementDynamiteService appMeasurementDynamiteService, K_2 receiver, ResourceHolder resourceHolder, String str) {
        this.taskId = 3;
        this.owner = appMeasurementDynamiteService;
        this.target = receiver;
        this.payload = resourceHolder;
        this.aux = str;
    }

    /**
     * Job 3 uses this to create job 4: owner gets the service client, target the resource holder,
     * aux the string and payload the receiver, which is the layout case 4 reads.
     */
    public IconDownloadTask(Object obj, Object obj2, String str, Object obj3, int i) {
        this.taskId = i;
        this.owner = obj;
        this.target = obj2;
        this.aux = str;
        this.payload = obj3;
    }

    @Override
    public final void run() {
        // Stays null unless job 4's bundle call returns, so its finally block still has something
        // to report when the service is missing or throws.
        byte[] resultBytes = null;
        int i = 0;
        switch (this.taskId) {
            case 1:
                MetadataLogger metadataLogger = (MetadataLogger) this.target;
                LogRequest logRequest = (LogRequest) this.payload;
                EventType eventType = (EventType) this.owner;
                String str = (String) this.aux;
                metadataLogger.getClass();
                EditorViews editorViews = (EditorViews) logRequest.details;
                editorViews.eventType = eventType;
                EventInfo eventInfo = (EventInfo) editorViews.eventInfo;
                // Label falls back to NA when there is no event info or when its label is null or
                // empty.
                String str2 = "NA";
                if (eventInfo != null) {
                    int level = LogSettings.level;
                    String str3 = eventInfo.label;
                    if (str3 != null && !str3.isEmpty()) {
                        str2 = str3;
                    }
                }
                // Collects app, locale and SDK details into a ResetClickListener that becomes the
                // request's metadata.
                ResetClickListener resetClickListener = new ResetClickListener();
                resetClickListener.appName = metadataLogger.appName;
                resetClickListener.appVersion = metadataLogger.appVersion;
                CollageCallback languages;
                // the device's language tags are built once and cached
                synchronized (MetadataLogger.class) {
                    languages = MetadataLogger.cachedLanguages;
                    if (languages == null) {
                        // Locales come from the system Resources configuration, not from a
                        // caller-supplied context.
                        LocaleList localeList = ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
                        LocaleListWrapper localeListWrapper = new LocaleListWrapper(new PlatformLocales(localeList));
                        Object[] objArr = new Object[4];
                        int i2 = 0;
                        while (i < localeListWrapper.size()) {
                            Locale locale = localeListWrapper.impl.list.get(i);
                            StringHelper stringHelper = StringHelpers.DEFAULT;
                            String languageTag = locale.toLanguageTag();
                            languageTag.getClass();
                            int i3 = i2 + 1;
                            int length = objArr.length;
                            if (length < i3) {
                                // Grows by half plus one: a full array of length 4 becomes 7 when
                                // the fifth tag arrives, then 11 at the eighth. The
                                // highest-one-bit step applies only if that is still too small,
                                // and a negative size from int overflow is clamped to
                                // Integer.MAX_VALUE.
                                int i4 = length + (length >> 1) + 1;
                                if (i4 < i3) {
                                    int iHighestOneBit = Integer.highestOneBit(i2);
                                    i4 = iHighestOneBit + iHighestOneBit;
                                }
                                if (i4 < 0) {
                                    i4 = Integer.MAX_VALUE;
                                }
                                objArr = Arrays.copyOf(objArr, i4);
                            }
                            objArr[i2] = languageTag;
                            i++;
                            i2 = i3;
                        }
                        // Only the first i2 slots are filled, so the count is passed along with
                        // the array.
                        languages = ListUtils.wrap(objArr, i2);
                        // Stored in a static under the class lock; later runs reuse it, and
                        // nothing here clears it if device locales change.
                        MetadataLogger.cachedLanguages = languages;
                    }
                }
                resetClickListener.languages = languages;
                resetClickListener.enabled = Boolean.TRUE;
                resetClickListener.label = str2;
                resetClickListener.tag = str;
                // An explicit override, when present, wins over the version reported by
                // sdkVersionSource.
                String string2 = metadataLogger.sdkVersionOverride.isPresent() ? (String) metadataLogger.sdkVersionOverride.get() : metadataLogger.sdkVersionSource.getVersion();
                resetClickListener.sdkVersion = string2;
                resetClickListener.apiLevel = 10;
                resetClickListener.mode = metadataLogger.mode;
                logRequest.metadata = resetClickListener;
                metadataLogger.transport.send(logRequest);
                break;
            case 2:
                AnalyticsComponent analyticsComponent = (AnalyticsComponent) this.owner;
                ServiceClient serviceClient = ((AnalyticsRuntime) analyticsComponent.runtime).getServiceClient();
                // Both checks come before any app metadata is read or any task is queued.
                serviceClient.checkOnWorkerThread();
                serviceClient.checkInitialized();
                AppMetadata appMetadata = serviceClient.getAppMetadata(false);
                AtomicReference atomicReference = (AtomicReference) this.target;
                // The caller's AtomicReference from target and the two strings from aux and
                // payload are passed to the queued ServiceTask in that order, with a trailing 1.
                serviceClient.runOnService(new ServiceTask(serviceClient, atomicReference, (String) this.aux, (String) this.payload, appMetadata, 1));
                break;
            case 3:
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.owner;
                ServiceClient serviceClient2 = appMeasurementDynamiteService.a.getServiceClient();
                serviceClient2.checkOnWorkerThread();
                serviceClient2.checkInitialized();
                AnalyticsRuntime analyticsRuntime = (AnalyticsRuntime) serviceClient2.runtime;
                RuntimeComponent utilsComponent = analyticsRuntime.utils;
                AnalyticsRuntime.ensureInitialized(utilsComponent);
                // Any nonzero status from the availability check takes the not-bundling path.
                int status = Availability.INSTANCE.checkAvailability(((AnalyticsRuntime) utilsComponent.runtime).context, 12451000);
                K_2 receiver = (K_2) this.target;
                if (status != 0) {
                    AnalyticsLog analyticsLog = analyticsRuntime.log;
                    AnalyticsRuntime.ensureLogInitialized(analyticsLog);
                    analyticsLog.warning.log("Not bundling data. Service unavailable or out of date");
                    WingViewHolder wingViewHolder = analyticsRuntime.utils;
                    AnalyticsRuntime.ensureInitialized(wingViewHolder);
                    // Replies with an empty array rather than null, so the receiver is answered
                    // even though no bundling happens.
                    wingViewHolder.sendBytes(receiver, new byte[0]);
                    break;
                } else {
                    // When the check passes, bundling is deferred to job 4 on the service queue;
                    // the String overload puts the receiver into payload and the resource holder
                    // into target, where case 4 reads them.
                    serviceClient2.runOnService(new IconDownloadTask(serviceClient2, (ResourceHolder) this.payload, (String) this.aux, receiver, 4));
                    break;
                }
            case 4:
                K_2 receiver2 = (K_2) this.payload;
                ServiceClient serviceClient3 = (ServiceClient) this.owner;
                AnalyticsRuntime analyticsRuntime2 = (AnalyticsRuntime) serviceClient3.runtime;
                try {
                    ToggleClickListener toggleClickListener = serviceClient3.service;
                    // With no service the data is dropped; the break still runs the finally block,
                    // so the receiver gets null.
                    if (toggleClickListener == null) {
                        AnalyticsLog analyticsLog2 = analyticsRuntime2.log;
                        AnalyticsRuntime.ensureLogInitialized(analyticsLog2);
                        analyticsLog2.error.log("Discarding data. Failed to send event to service to bundle");
                        break;
                    }
                    resultBytes = toggleClickListener.bundle((ResourceHolder) this.target, (String) this.aux);
                    // The service is marked active only after a bundle call returns without
                    // throwing.
                    serviceClient3.markServiceActive();
                } catch (RemoteException e3) {
                    AnalyticsLog analyticsLog3 = analyticsRuntime2.log;
                    AnalyticsRuntime.ensureLogInitialized(analyticsLog3);
                    analyticsLog3.error.logWithArg("Failed to send event to the service to bundle", e3);
                } finally {
                    // the receiver always gets an answer, null when nothing was bundled
                    WingViewHolder wingViewHolder2 = analyticsRuntime2.utils;
                    AnalyticsRuntime.ensureInitialized(wingViewHolder2);
                    wingViewHolder2.sendBytes(receiver2, resultBytes);
                }
                break;
            case 5:
                AppMeasurementDynamiteService dynamiteService = (AppMeasurementDynamiteService) this.owner;
                ServiceClient serviceClient4 = dynamiteService.a.getServiceClient();
                serviceClient4.checkOnWorkerThread();
                serviceClient4.checkInitialized();
                AppMetadata appMetadata2 = serviceClient4.getAppMetadata(false);
                String name = (String) this.payload;
                K_2 receiver3 = (K_2) this.target;
                String str4 = (String) this.aux;
                // Unlike job 2, the aux string comes before payload here, the receiver takes the
                // place of the AtomicReference, and the trailing argument is 2.
                serviceClient4.runOnService(new ServiceTask(serviceClient4, str4, name, appMetadata2, receiver3, 2));
                break;
            default:
                // Menu branch for any id other than 0 to 5; a null aux skips closing the popup.
                PopupInfo popupInfo = (PopupInfo) this.aux;
                if (popupInfo != null) {
                    A_2 popupHost = (A_2) this.owner;
                    ((CascadingPopup) popupHost.l).closeImmediately = true;
                    // The closeImmediately flag on the host's CascadingPopup is raised just for
                    // this close(false) call and lowered right after it.
                    popupInfo.menu.close(false);
                    ((CascadingPopup) popupHost.l).closeImmediately = false;
                }
                MenuEntry menuEntry = (MenuEntry) this.target;
                // The item action runs only for an enabled entry that has a submenu; otherwise the
                // job ends after any popup close.
                if (menuEntry.isEnabled() && menuEntry.hasSubMenu()) {
                    ((MenuModel) this.payload).performItemAction(menuEntry, null, 4);
                    break;
                }
                break;
        }
    }
}
