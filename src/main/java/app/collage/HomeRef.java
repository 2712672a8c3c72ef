/*
 * Keeps one PolishHomeActivity in a final field assigned once by the constructor.
 */
package app.collage;

import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

/**
 * Holds a reference to the home activity.
 */
public final class HomeRef {
    public final PolishHomeActivity home;

    public HomeRef(PolishHomeActivity context) {
        this.home = context;
    }
}
