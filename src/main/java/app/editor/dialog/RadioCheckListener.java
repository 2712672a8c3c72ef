/*
 * Clears the owner's cachedBitmap whenever the checked radio button changes, so nothing cached
 * under the previous mode stays in that field.
 */
package app.editor.dialog;

import android.widget.RadioGroup;

public final class RadioCheckListener
        implements RadioGroup.OnCheckedChangeListener {
    public final AdjustDialogFragment dialog;

    public RadioCheckListener(AdjustDialogFragment adjustDialogFragment) {
        this.dialog = adjustDialogFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.dialog.resultBitmap = null;
    }
}
