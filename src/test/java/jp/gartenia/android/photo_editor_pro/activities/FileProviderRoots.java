package jp.gartenia.android.photo_editor_pro.activities;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** FileProvider keeps the roots it read in a static cache; every Robolectric test has other folders. */
final class FileProviderRoots {
    private FileProviderRoots() {
    }

    static void forget() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
