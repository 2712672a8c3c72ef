/*
 * Gives a RecyclerView a linear layout manager (0 horizontal, 1 vertical), not reversed.
 */
package crop;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CropViewUtils {
    private CropViewUtils() {
    }

    public static void configure(RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }
}
