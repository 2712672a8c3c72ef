/*
 * Common part of the editor's square and background effect dialogs (blur, sketch and saturation
 * over the background or in a square), which PolishEffectTask opens with the photo (bitmap), the
 * photo with the effect (effectBitmap), bitmapsReady and the editor as listener. The dialog shows
 * the effect picture in a splash view where the user brushes the original back in; the hint
 * overlay tells to paint; the slider sets the brush size. Each subclass wires its own apply, reset and close listeners.
 */
package app.editor.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishSplashView;

public abstract class SquareEffectFragment extends DialogFragment {
    /** The photo as it is in the editor. */
    public Bitmap bitmap;
    /** The photo with the effect applied. */
    public Bitmap effectBitmap;
    public boolean bitmapsReady;
    /** The editor that receives the result. */
    public BitmapCallback listener;
    public PolishSplashView splashView;
    /** The "paint here" hint over the picture; reset shows it again. */
    public View overlayView;

    /** Wires the apply, reset and close buttons of the inflated view. */
    public abstract void bindButtons(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /** Apply and close both end here: the editor shows its main tool row again, which PolishEffectTask hid. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((PolishEditorActivity) this.listener).showMainPanel();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.fragment_square_effect, container, false);
        this.splashView = view.findViewById(R.id.square_effect_view);
        this.overlayView = view.findViewById(R.id.square_effect_overlay);
        this.splashView.setupView();
        this.splashView.displayBitmap = this.effectBitmap;
        this.splashView.revealBitmap = this.bitmap;
        this.splashView.applyBitmap();
        // The slider sets the brush radius (view pixels at zoom 1), at least 1.
        ((SeekBar) view.findViewById(R.id.square_effect_size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                splashView.shapeRadiusRatio = Math.max(1, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bindButtons(view);
        return view;
    }
}
