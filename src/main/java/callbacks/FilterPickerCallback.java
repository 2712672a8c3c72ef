/* Marks a screen that filter lists report a picked filter to (see PopupCallback.onEffectSelected). */
package callbacks;

public interface FilterPickerCallback {
}
