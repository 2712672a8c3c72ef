/* Marks the screen that a filter-thumbnail list (EffectAdapter in thumbnail mode) reports to. */
package app.interaction;

public interface PopupCallback {
    /** Called with the filter config of the tapped thumbnail. */
    void onEffectSelected(String effect);
}
