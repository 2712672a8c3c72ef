/*
 * Left out of app/collage/PolishEditorCallbacks.java: its onFilterSelected member, verbatim, with
 * its imports. Nothing calls it, and the FilterItem/FilterEffect filter objects and the
 * PolishView.addFilter it uses exist in no version of the app (filters go through
 * EditorViews.setFilterEffect with a CGE config).
 */
package app.collage;

import app.filter.FilterEffect;
import app.filter.FilterItem;

final class PolishEditorCallbacksFilterMember {
    /** Adds the selected filter to the image. */
    @Override public void onFilterSelected(FilterItem filter) {
        // The effect is built with the application context rather than the activity itself.
        activity.polishView.addFilter(new FilterEffect(activity.getApplicationContext(), filter));
    }
}
