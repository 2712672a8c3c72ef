/*
 * Holds one related-app entry parsed from JSON; name and tagline stay as per-locale JSON objects,
 * and toDisplayText resolves one of them to a string for the current default locale.
 */
package app.feedback;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public final class SisterApp {
    public String packageName;
    public String assetName;
    public String iconUrl;
    public JSONObject name;
    public JSONObject tagline;

    public static String toDisplayText(JSONObject jSONObject) {
        if (jSONObject == null) {
            return "";
        }
        try {
            Locale locale = Locale.getDefault();
            // Builds the full tag, such as en-us for English in the US, and the bare language en;
            // with no country both are en, and the exact branch matches first.
            String strLowerCase = (locale.getLanguage() + (locale.getCountry().isEmpty() ? "" : "-" + locale.getCountry())).toLowerCase(Locale.US);
            String strLowerCase2 = locale.getLanguage().toLowerCase(Locale.US);
            String string2 = null;
            String string3 = null;
            String string4 = null;
            Iterator<String> itKeys = jSONObject.keys();
            while (itKeys.hasNext()) {
                String next = itKeys.next();
                String strLowerCase3 = next.toLowerCase(Locale.US);
                if (strLowerCase3.equals(strLowerCase)) {
                    string2 = jSONObject.optString(next);
                } else if (strLowerCase3.equals(strLowerCase2)) {
                    string3 = jSONObject.optString(next);
                } else if (strLowerCase3.startsWith(strLowerCase2 + "-") && string4 == null) {
                    string4 = jSONObject.optString(next);
                }
            }
            // Preference runs from the exact locale to the bare language, then a regional variant,
            // then the default key, then an empty string.
            if (string2 != null) {
                return string2;
            }
            if (string3 != null) {
                return string3;
            }
            if (string4 != null) {
                return string4;
            }
            return jSONObject.optString("default", "");
        } catch (Exception e) {
            e.getStackTrace();
            return jSONObject.optString("default", "");
        }
    }
}
