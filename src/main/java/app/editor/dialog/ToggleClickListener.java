/*
 * Toggles PhotoPickerFragment's popup on each click. When it is hidden and getActivity() is not finishing,
 * it updates the popup height and opens it; when it is showing, it dismisses it. The icon is reset
 * in both cases.
 */
package app.editor.dialog;

import android.view.View;
import android.widget.ImageView;

public final class ToggleClickListener implements View.OnClickListener {
    public final PhotoPickerFragment owner;
    public final ImageView icon;

    public ToggleClickListener(PhotoPickerFragment picker, ImageView icon) {
        this.owner = picker;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        PhotoPickerFragment picker = this.owner;
        if (!picker.popup.isShowing()) {
            // While getActivity() is finishing nothing opens, and the return still keeps this case from
            // falling through to dismiss.
            if (!picker.getActivity().isFinishing()) {
                // The height is updated before open, so the popup uses the current size.
                picker.updatePopupHeight();
                this.icon.setImageResource(2131231097);
                picker.popup.show();
            }
            return;
        }
        picker.popup.dismiss();
        this.icon.setImageResource(2131231097);
    }
}
