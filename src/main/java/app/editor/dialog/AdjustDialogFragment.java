/*
 * Shows sourceBitmap in a full-window dialog with three IndicatorSeekBar sliders and a mode
 * RadioGroup, and wires each control to a handler that holds this fragment. The sliders report to
 * ActivityCallback, DelegatingHandler and TaskDispatcher, and changing the mode clears
 * cachedBitmap through RadioCheckListener. DismissClickListener closes the dialog without touching
 * the editor. ApplyClickListener writes the previewImage bitmap into editor, so editor must be set
 * before apply is tapped.
 */
package app.editor.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.warkiz.widget.IndicatorSeekBar;

import app.callback.ActivityCallback;
import app.dispatch.TaskDispatcher;
import app.libraries.DelegatingHandler;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class AdjustDialogFragment extends androidx.fragment.app.DialogFragment {
    public RadioGroup modeGroup;
    public Bitmap resultBitmap;
    public IndicatorSeekBar brightnessSeekBar;
    public ImageView previewImage;
    public Bitmap sourceBitmap;
    public IndicatorSeekBar contrastSeekBar;
    public IndicatorSeekBar saturationSeekBar;
    public PolishEditorActivity editor;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /**
     * Draws view into a new ARGB_8888 bitmap of the view's current size. The view must already be
     * laid out, because a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException. The caller owns the bitmap that is returned.
     */
    public final Bitmap captureBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogFragmentAnimationFade;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window setup order matches BackgroundEffectFragment: features are requested before
        // the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.layout_adjust, container, false);

        this.brightnessSeekBar = view.findViewById(R.id.slider_brightness);
        this.contrastSeekBar = view.findViewById(R.id.slider_contrast);
        this.saturationSeekBar = view.findViewById(R.id.slider_saturation);
        this.modeGroup = view.findViewById(R.id.radio_group_mode);
        this.previewImage = view.findViewById(R.id.image_preview);
        // sourceBitmap is read only here, so a bitmap assigned after this point never reaches the
        // preview.
        this.previewImage.setImageBitmap(sourceBitmap);

        view.findViewById(R.id.btn_close)
                .setOnClickListener(new DismissClickListener(this));
        view.findViewById(R.id.btn_apply)
                .setOnClickListener(new ApplyClickListener(this));
        this.brightnessSeekBar.setOnSeekChangeListener(new ActivityCallback(19, this));
        this.contrastSeekBar.setOnSeekChangeListener(new DelegatingHandler(18, this));
        this.modeGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
        this.saturationSeekBar.setOnSeekChangeListener(new TaskDispatcher(20, this));

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the sourceBitmap reference is dropped; it is not recycled, and cachedBitmap is left
        // as it is.
        this.sourceBitmap = null;
    }
}
