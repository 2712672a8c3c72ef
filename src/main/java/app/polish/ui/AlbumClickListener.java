/*
 * Click handler for an album entry whose mode picks the action: 0 opens the image at path in
 * another app, 1 shares it through a chooser, and any other value shows a confirmation dialog
 * whose positive listener is an AlbumDeleteListener. Every branch reads the activity from the
 * owning AlbumAdapter and does nothing when it is null. AlbumActivity.toUri turns the stored path
 * into the Uri that gets sent.
 */
package app.polish.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.collage.AlbumDeleteListener;

import jp.gartenia.android.photo_editor_pro.activities.AlbumActivity;

public final class AlbumClickListener implements View.OnClickListener {
    public final String path;
    public final AlbumAdapter owner;
    public final int mode;

    public AlbumClickListener(AlbumAdapter adapter, String path, int n) {
        this.mode = n;
        this.owner = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                String uriStr = this.path;
                AlbumActivity albumActivity = (AlbumActivity) this.owner.activity;
                if (albumActivity != null) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(albumActivity.toUri(uriStr), "image/*");
                        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the receiving app
                        // may read the uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        albumActivity.startActivity(intent);
                    } catch (ActivityNotFoundException ne) {
                        Toast.makeText((Context) albumActivity, 2131886315, 0).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: {
                String uriStr = this.path;
                AlbumActivity albumActivity = (AlbumActivity) this.owner.activity;
                if (albumActivity != null) {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.STREAM", albumActivity.toUri(uriStr));
                        // Same read grant as mode 0, applied to the shared stream.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String title = albumActivity.getString(2131886118);
                        albumActivity.startActivity(Intent.createChooser(intent, (CharSequence) title));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText((Context) albumActivity, 2131886315, 0).show();
                    }
                }
                break;
            }
            default: {
                AlbumActivity albumActivity = (AlbumActivity) this.owner.activity;
                if (albumActivity != null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(albumActivity);
                    // The title is read through the params' own context, and the other texts
                    // through the same context held in a local; no listener is set for the
                    // negative button.
                    alertDialogBuilder.setTitle(alertDialogBuilder.getContext().getText(2131886116));
                    Context context = alertDialogBuilder.getContext();
                    alertDialogBuilder.setMessage(context.getText(2131886115));
                    alertDialogBuilder.setNegativeButton(context.getText(2131886383), null);
                    // Nothing is deleted in this method; the activity and the raw path go to
                    // AlbumDeleteListener, which becomes the positive listener.
                    AlbumDeleteListener deleteListener = new AlbumDeleteListener(albumActivity, this.path);
                    alertDialogBuilder.setPositiveButton(context.getText(2131886113), deleteListener);
                    alertDialogBuilder.create().show();
                }
                break;
            }
        }
    }
}
