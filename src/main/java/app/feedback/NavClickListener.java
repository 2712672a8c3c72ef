/*
 * One click listener class serves several screens: a sister-apps store link, the exit confirmation
 * in the collage and editor activities, and an expand/collapse toggle on the home screen. kind
 * decides what types target and extra must have, and both are cast on each click, so a wrong
 * pairing only fails with ClassCastException when the view is tapped.
 */
package app.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.SisterAppsActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;
    public final Object extra;

    public NavClickListener(KeyEvent.Callback target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    // 0 = SisterAppsActivity (market:// → 失敗時 https:// で Play ストアを開く)
    // 1 = PolishCollageActivity (Dialog を閉じて終了)
    // 2 = PolishEditorActivity (Dialog を閉じて終了)
    // それ以外 = PolishHomeActivity (LinearLayout の表示/非表示を切り替える)
    @Override
    public final void onClick(View view) {
        Object obj = this.extra;
        KeyEvent.Callback callback = this.target;
        switch (kind) {
            case 0 -> {
                int i = SisterAppsActivity.DEFAULT_CODE;
                SisterAppsActivity activity = (SisterAppsActivity) callback;
                activity.getClass();
                // extra must be a SisterApp whose packageName fills the store URI. The market:
                // link is tried first; if it cannot start, the https page is tried, and a second
                // failure is ignored.
                String packageName = ((SisterApp) obj).packageName;
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (Exception e) {
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    } catch (Exception e2) {
                        e2.getStackTrace();
                    }
                }
            }
            case 1 -> {
                PolishCollageActivity current = PolishCollageActivity.instance;
                PolishCollageActivity collageActivity = (PolishCollageActivity) callback;
                collageActivity.getClass();
                // extra is the confirmation Dialog, which is dismissed and editState reset to 0
                // before the activity finishes.
                Dialog dialog = (Dialog) obj;
                dialog.dismiss();
                collageActivity.editState = 0;
                collageActivity.finish();
                collageActivity.finish();
            }
            case 2 -> {
                PolishEditorActivity editorActivity = (PolishEditorActivity) callback;
                editorActivity.getClass();
                Dialog dialog2 = (Dialog) obj;
                dialog2.dismiss();
                // The editor follows the same order as the collage screen: dismiss the Dialog
                // passed as extra, set currentMode to 0, then finish.
                editorActivity.currentMode = 0;
                editorActivity.finish();
                editorActivity.finish();
            }
            default -> {
                LinearLayout linearLayout = (LinearLayout) callback;
                ImageView imageView = (ImageView) obj;
                // A visible section collapses and shows the
                // expand-more icon, and a hidden one opens and shows expand-less, so the icon
                // always shows the next action.
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    linearLayout.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ic_expand_more_outline);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.ic_expand_less_outline);
                }
            }
        }
    }
}
