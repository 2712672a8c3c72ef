/*
 * Feedback helpers: composing a device-report email, loading the related-app list from a saved
 * file or the bundled asset, downloading bytes over HTTP, and reading vendor UI versions through
 * reflection. sendFeedbackEmail writes its results into two static fields, so every caller shares
 * them. loadSisterApps and downloadBytes both read through readStream, which reads to end of
 * stream and leaves closing to the caller.
 */
package app.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AppUtils {
    /**
     * Package names that parseSisterApps leaves out of the list.
     */
    public static final String[] editorPackages = {"jp.example.android.photo_editor_pro", "jp.example.android.photo_editor_trial"};
    /**
     * Static and overwritten only when the version lookup succeeds, so a failed lookup leaves the
     * value from an earlier call in place.
     */
    public static String appVersion;
    public static String deviceInfo;

    public static void sendFeedbackEmail(Context context, Activity activity) {
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            try {
                e.getStackTrace();
            } catch (Exception e2) {
                e2.getStackTrace();
                return;
            }
        }
        try {
            // Exactly one of these two blocks runs; the version line is left out when no version
            // is known.
            if (appVersion != null) {
                deviceInfo = context.getString(2131886465) + Build.MODEL + "\nAPI: " + Build.VERSION.SDK_INT + "\nApp Version: " + appVersion + "\nBrand: " + Build.BRAND + "\nManufacturer: " + Build.MANUFACTURER;
            }
            if (appVersion == null) {
                deviceInfo = context.getString(2131886465) + Build.MODEL + "\nAPI: " + Build.VERSION.SDK_INT + "\nBrand: " + Build.BRAND + "\nManufacturer: " + Build.MANUFACTURER;
            }
            // Vendor-specific lines are appended after case-sensitive substring checks on brand or
            // manufacturer; this one is added only on API 29 and up.
            if (Build.BRAND.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    deviceInfo += "\nEMUI: " + getEmuiVersion();
                }
            }
            if (Build.BRAND.contains("samsung") || Build.MANUFACTURER.contains("samsung")) {
                try {
                    StringBuilder builder = new StringBuilder().append(deviceInfo).append("\nOUV: ");
                    int oneUiVersion = 0;
                    if (context != null) {
                        try {
                            if (context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile") || context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")) {
                                // Reads a vendor-only Build.VERSION field by reflection and
                                // subtracts 90000; a value below 90000 or a missing field leaves 0
                                // in the report.
                                int platformVersion = Build.VERSION.class.getDeclaredField("SEM_PLATFORM_INT").getInt(null) - 90000;
                                if (platformVersion >= 0) {
                                    oneUiVersion = platformVersion;
                                }
                            }
                        } catch (Exception e3) {
                            e3.getStackTrace();
                        }
                    }
                    // The label is appended even when no version was found, showing 0.
                    deviceInfo = builder.append(oneUiVersion).toString();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            if (Build.BRAND.contains("Xiaomi") || Build.MANUFACTURER.contains("Xiaomi")) {
                deviceInfo += "\nMIUI: " + getMiuiVersion();
            }
            // Sends ACTION_SEND with the rfc822 type through a chooser, with the device report
            // plus a blank line as the body.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@developer.example"});
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(2131886121));
            intent.putExtra("android.intent.extra.TEXT", deviceInfo + "\n\n");
            intent.setType("message/rfc822");
            activity.startActivity(Intent.createChooser(intent, context.getResources().getText(2131886460)));
        } catch (Exception e5) {
            e5.getStackTrace();
        }
    }

    // sister-app list: JSON stored in the files dir, falling back to the bundled asset
    public static ArrayList loadSisterApps(Context context) {
        String json = null;
        File file = new File(context.getFilesDir(), "sister_apps_android.json");
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    json = new String(readStream(fileInputStream), StandardCharsets.UTF_8);
                } finally {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e2) {
                e2.getStackTrace();
            }
        }
        // parseSisterApps returns null both for bad JSON and for a list left empty after
        // filtering, so either case falls through to the asset.
        ArrayList apps = parseSisterApps(json);
        if (apps != null) {
            return apps;
        }
        try {
            InputStream inputStreamOpen = context.getAssets().open("sister_apps_android.json");
            try {
                json = new String(readStream(inputStreamOpen), StandardCharsets.UTF_8);
            } finally {
                try {
                    inputStreamOpen.close();
                } catch (Exception e3) {
                }
            }
        } catch (Exception e4) {
            e4.getStackTrace();
        }
        ArrayList apps2 = parseSisterApps(json);
        // The result is never null: if the asset also fails, an empty list is returned.
        return apps2 == null ? new ArrayList() : apps2;
    }

    public static ArrayList parseSisterApps(String str) {
        if (str != null) {
            try {
                // Expects an object with an apps array; a missing key or a malformed entry throws,
                // and the whole list is discarded, not just that entry.
                JSONArray jSONArray = new JSONObject(str).getJSONArray("apps");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    SisterApp sisterApp = new SisterApp();
                    sisterApp.packageName = jSONObject.optString("packageName");
                    // isNull is also true for absent keys, so assetName and iconUrl end up null
                    // when they are missing or set to JSON null.
                    sisterApp.assetName = jSONObject.isNull("assetName") ? null : jSONObject.optString("assetName", null);
                    sisterApp.iconUrl = jSONObject.isNull("iconUrl") ? null : jSONObject.optString("iconUrl", null);
                    sisterApp.name = jSONObject.optJSONObject("name");
                    sisterApp.tagline = jSONObject.optJSONObject("tagline");
                    String str2 = sisterApp.packageName;
                    // Entries with no package name are skipped.
                    if (str2 != null && !str2.isEmpty()) {
                        String str3 = sisterApp.packageName;
                        // the editor apps themselves are left out of the list
                        boolean excluded = false;
                        for (String str4 : editorPackages) {
                            if (str4.equals(str3)) {
                                excluded = true;
                                break;
                            }
                        }
                        if (!excluded) {
                            arrayList.add(sisterApp);
                        }
                    }
                }
                // Returns null rather than an empty list, so callers can tell there was nothing
                // usable.
                if (!arrayList.isEmpty()) {
                    return arrayList;
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        return null;
    }

    public static byte[] downloadBytes(String str) {
        try {
            // Connecting and reading each time out after 10 seconds; any status other than 200
            // gives null.
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            try {
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(10000);
                InputStream inputStream = null;
                if (httpURLConnection.getResponseCode() == 200) {
                    InputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                    try {
                        inputStream = bufferedInputStream;
                        return readStream(bufferedInputStream);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return null;
            } finally {
                // Disconnects on every path, after the inner finally has closed the stream.
                httpURLConnection.disconnect();
            }
        } catch (Exception e2) {
            e2.getStackTrace();
            return null;
        }
    }

    /**
     * Copies the stream into memory in 8 KB chunks until read returns -1; the stream is not closed
     * here.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[8192];
        while (true) {
            int i = inputStream.read(bArr);
            if (i == -1) {
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(bArr, 0, i);
        }
    }

    /**
     * Calls SystemProperties.get through reflection and strips a fixed 10-character prefix when it
     * is present.
     */
    public static String getEmuiVersion() {
        Class<?> cls = null;
        try {
            cls = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            String string2 = cls.getMethod("get", String.class).invoke(cls, "ro.build.version.emui").toString();
            return string2.startsWith("EmotionUI_") ? string2.substring(10) : string2;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e2) {
            e2.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the version-name property, removes every V and parses the rest, so V12 gives 12;
     * reflection failures return 0.
     */
    public static int getMiuiVersion() {
        int i = 0;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class);
            String str = (String) method.invoke(cls, "ro.miui.ui.version.code");
            String str2 = (String) method.invoke(cls, "ro.miui.ui.version.name");
            if (str2 != null) {
                str2 = str2.replace("V", "");
            }
            i = Integer.parseInt(str2);
            return i;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return i;
        }
    }
}
