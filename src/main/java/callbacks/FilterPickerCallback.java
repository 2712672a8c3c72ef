/* Told which filter the user picked from a filter list, by its config name. */
package callbacks;

public interface FilterPickerCallback {
    void onFilterChosen(String filterName);
}
