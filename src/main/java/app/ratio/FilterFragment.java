/*
 * Previews named filters on sourceBitmap in a full-screen dialog. An EffectAdapter built from
 * previewBitmaps and the FilterList names reports each pick through onEffectSelected. That starts
 * ApplyFilterTask, which filters sourceBitmap off the UI thread and shows the result in
 * previewView. Save takes whatever bitmap previewView currently shows, hands it to
 * host.onBitmapReady and dismisses.
 */
package app.ratio;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import app.polish.ui.EffectAdapter;
import app.sticker.StickerUtils;
import app.asset.FilterList;
import app.interaction.PopupCallback;
import app.editor.dialog.BitmapCallback;

/**
 * Filter preview dialog. sourceBitmap and previewBitmaps must be set before onCreateView runs,
 * and host receives the saved bitmap.
 */
public class FilterFragment extends DialogFragment implements PopupCallback {

    public BitmapCallback host;
    public ImageView previewView;
    public Bitmap sourceBitmap;
    public List<Bitmap> previewBitmaps;

    public interface FilterHost {
    }


    public class ApplyFilterTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(String... strArr) {
            // Always filters the untouched sourceBitmap, never the current preview, so picking two
            // filters in a row shows only the second rather than both stacked.
            return StickerUtils.applyFilter(sourceBitmap, strArr[0]);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Each finished task replaces the preview, so the bitmap shown and later saved comes
            // from the last task to finish.
            previewView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        requireDialog().getWindow().getAttributes().windowAnimations = jp.gartenia.android.photo_editor_pro.R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        requireDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View inflate = layoutInflater.inflate(jp.gartenia.android.photo_editor_pro.R.layout.fragment_filter, viewGroup, false);
        ((RecyclerView) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.recycler_view_filter_all)).setAdapter(new EffectAdapter(this.previewBitmaps, this, getContext(), Arrays.asList(FilterList.FILTERS)));
        this.previewView = (ImageView) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.image_view_preview);
        this.previewView.setImageBitmap(this.sourceBitmap);
        ((TextView) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.textViewTitle)).setText("FILTER");
        inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageViewSaveFilter).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The cast holds because setImageBitmap wraps its bitmap in a BitmapDrawable; if
                // no filter was picked, the saved bitmap is sourceBitmap itself.
                FilterFragment.this.host.onBitmapReady(( (BitmapDrawable)previewView.getDrawable()).getBitmap());
                dismiss();
            }
        });
        inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageViewCloseFilter).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list object given to EffectAdapter for every holder of that object, without
        // recycling the bitmaps it held.
        this.previewBitmaps.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        android.app.Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Stretches the dialog to fill the screen on black; the null check skips this when no
            // dialog exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance across configuration changes, so the fields the caller set survive
        // instead of starting null in a recreated fragment.
        setRetainInstance(true);
    }

    @Override
    public void onEffectSelected(String str) {
        // A new task per pick because an AsyncTask runs only once; quick picks start several
        // tasks.
        new ApplyFilterTask().execute(new String[]{str});
    }
}
