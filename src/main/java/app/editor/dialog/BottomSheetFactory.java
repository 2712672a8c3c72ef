// Skeleton: its behaviour comes with issue #14.
/*
 * The add/edit-text sheet: a live preview of the text (previewText) and tabs for its font
 * (StyleAdapter kind 0), shadow (StyleAdapter kind 1) and background colour (OptionAdapter), whose
 * choices go into textState; when done, the edited text goes to listener.
 */
package app.editor.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.text.TextProperties;
import textsticker.StickerEditListener;

public class BottomSheetFactory extends DialogFragment {
    /** Shows the text with the chosen font, shadow and background as it is edited. */
    public TextView previewText;
    /** The style being edited. */
    public TextProperties textState = new TextProperties();
    /** Background alpha and radius controls, enabled once a background colour is picked. */
    public View backgroundControl;
    /** Shows or hides the background behind the text. */
    public CompoundButton backgroundToggle;
    /** Gets the edited text when the sheet is done. */
    public StickerEditListener listener;
    /** Views that keep clear of the navigation bar (bottom padding = getBottomInset()). */
    public View bottomBar;
    public View bottomPanel;
    public View bottomContainer;

    /** Opens a new sheet over the activity (tag "TextFragment") and returns it. */
    public static BottomSheetFactory show(AppCompatActivity activity) {
        BottomSheetFactory sheet = new BottomSheetFactory();
        sheet.show(activity.getSupportFragmentManager(), "TextFragment");
        return sheet;
    }

    /** Height of the navigation bar under the sheet. */
    public int getBottomInset() {
        return 0;
    }
}
