package app.popup;

import app.collage.PermissionRequestActivity;

import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

public final class KeyResizePopupWindow extends PopupWindow {
    public View anchorView=null;
    public final View resizeContainer;
    public final PermissionRequestActivity context;
    public final ArrayList items;
    public int selectedPosition;

    public KeyResizePopupWindow(PermissionRequestActivity context) {
        super(context);
        this.context = context;
        // Starts at -1, before any position has been set.
        this.selectedPosition = -1;

        this.items = new ArrayList();

        // The content view must be set first, because the next line finds resizeContainer inside
        // it.
        setContentView(View.inflate(context, 2131558519, null));
        View findViewById = getContentView().findViewById(2131362367);
        this.resizeContainer = findViewById;

        // adjust resize, soft input always visible
        setSoftInputMode(21);
        // 1 is PopupWindow.INPUT_METHOD_NEEDED, so the popup works with the soft keyboard.
        setInputMethodMode(1);

        setWidth(0);
        // Width is 0 pixels and -1 is MATCH_PARENT, so the height fills the parent.
        setHeight(-1);
    }
}
