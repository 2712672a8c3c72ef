/*
 * The add/edit-text sheet: the typed text shows at once in a live preview (previewText) styled
 * with what the tabs below pick: its font (StyleAdapter kind 0 over AssetCatalog.fontFiles()), its
 * colour (the palette of AssetCatalog.getColors()), its shadow (StyleAdapter kind 1 over
 * ShadowPresets) and its background (OptionAdapter colour rows, shown or hidden by
 * backgroundToggle, with alpha and corner radius bars in backgroundControl). The choices go into
 * textState, a copy of the style it was opened with, so the sticker being edited keeps its own
 * until the edit is done. Done with a text: listener.replaceSticker(textState). Done with an empty
 * text, or the sheet closed: listener.clearStickerHighlight(), and nothing is added.
 */
package app.editor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.asset.AssetCatalog;
import app.feedback.DeferredTask;
import app.polish.ui.ColorOption;
import app.polish.ui.OptionAdapter;
import app.polish.ui.StyleAdapter;
import app.style.ShadowPresets;
import app.style.ShadowStyle;
import app.text.TextProperties;
import jp.gartenia.android.photo_editor_pro.R;
import textsticker.StickerEditListener;
import util.DensityUtils;

public class BottomSheetFactory extends DialogFragment {
    /** Shows the text with the chosen font, shadow and background as it is edited. */
    public TextView previewText;
    /** The style being edited. */
    public TextProperties textState = new TextProperties();
    /** Background alpha and radius controls, enabled while the background is on (ticked or a colour picked). */
    public View backgroundControl;
    /** Shows or hides the background behind the text. */
    public CompoundButton backgroundToggle;
    /** Gets the edited text when the sheet is done. */
    public StickerEditListener listener;
    /**
     * Views that keep clear of the navigation bar (bottom padding = getBottomInset(), set by
     * DeferredTask kind 3 once the sheet is laid out): the tab row at the foot of the sheet; this
     * sheet has no second or third bottom view, so the other two stay null.
     */
    public View bottomBar;
    public View bottomPanel;
    public View bottomContainer;
    /** Where the text is typed. */
    public EditText editText;
    /** The four tool lists under the tabs (font, colour, shadow, background); one shows at a time. */
    public final List<View> panels = new ArrayList<>();
    public final List<TextView> tabs = new ArrayList<>();
    public StyleAdapter fontAdapter;
    public StyleAdapter shadowAdapter;
    public TextColorAdapter colorAdapter;
    public OptionAdapter backgroundAdapter;
    public SeekBar alphaBar;
    public SeekBar radiusBar;
    /** Ends the edit: the text goes to the listener. */
    public View doneButton;
    /** Set once the listener has been told how the sheet ended. */
    private boolean finished;

    /** Opens a new sheet over the activity (tag "TextFragment") and returns it. */
    public static BottomSheetFactory show(AppCompatActivity activity) {
        BottomSheetFactory sheet = new BottomSheetFactory();
        sheet.show(activity.getSupportFragmentManager(), "TextFragment");
        return sheet;
    }

    /** Height of the navigation bar under the sheet. */
    public int getBottomInset() {
        View view = getView();
        WindowInsetsCompat insets = view == null ? null : ViewCompat.getRootWindowInsets(view);
        if (insets == null) {
            return 0;
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        return bars.bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The sheet edits a copy: the sticker being edited keeps its own style until done.
        textState = textState == null ? new TextProperties() : textState.copy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#212121"));

        // Preview of the text as it will look on the photo.
        FrameLayout previewArea = new FrameLayout(context);
        previewArea.setBackgroundColor(Color.parseColor("#424242"));
        previewText = new TextView(context);
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0F);
        previewText.setGravity(Gravity.CENTER);
        int pad = DensityUtils.dpToPx(context, 8);
        previewText.setPadding(pad, pad, pad, pad);
        previewArea.addView(previewText, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(previewArea, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 120)));

        editText = new EditText(context);
        editText.setHint("Enter text");
        editText.setTextColor(Color.WHITE);
        editText.setHintTextColor(Color.GRAY);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previewText.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        root.addView(editText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The tool panels: one list per tab.
        FrameLayout panelArea = new FrameLayout(context);
        fontAdapter = new StyleAdapter(0);
        fontAdapter.context = context;
        fontAdapter.items = AssetCatalog.fontFiles();
        fontAdapter.editor = this;
        fontAdapter.inflater = inflater;
        panels.add(horizontalList(context, fontAdapter));

        colorAdapter = new TextColorAdapter(this);
        panels.add(horizontalList(context, colorAdapter));

        shadowAdapter = new StyleAdapter(1);
        shadowAdapter.context = context;
        shadowAdapter.items = new ArrayList<>(ShadowPresets.getAll());
        shadowAdapter.editor = this;
        shadowAdapter.inflater = inflater;
        panels.add(horizontalList(context, shadowAdapter));

        panels.add(backgroundPanel(context));
        for (View panel : panels) {
            panelArea.addView(panel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(panelArea, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Tabs and the done button at the foot of the sheet.
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        tabRow.setGravity(Gravity.CENTER_VERTICAL);
        String[] labels = {"Font", "Color", "Shadow", "Background"};
        for (int i = 0; i < labels.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(labels[i]);
            tab.setPadding(pad, pad * 2, pad, pad * 2);
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            tabs.add(tab);
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        }
        ImageView done = new ImageView(context);
        doneButton = done;
        done.setImageResource(android.R.drawable.ic_menu_save);
        done.setContentDescription("Done");
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(v -> {
            finish(true);
            dismissAllowingStateLoss();
        });
        tabRow.addView(done, new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 48), DensityUtils.dpToPx(context, 48)));
        root.addView(tabRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomBar = tabRow;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showState();
        selectTab(0);
        view.post(new DeferredTask(3, this));
    }

    private static RecyclerView horizontalList(Context context, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }

    /** The background tab: on/off, its colours (ColorPickHolder rows), then alpha and radius. */
    private View backgroundPanel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        CheckBox toggle = new CheckBox(context);
        toggle.setText("Background");
        toggle.setTextColor(Color.WHITE);
        backgroundToggle = toggle;
        panel.addView(toggle);

        backgroundAdapter = new OptionAdapter(4);
        backgroundAdapter.host = this;
        backgroundAdapter.items = new ArrayList();
        for (String color : AssetCatalog.getColors()) {
            ColorOption option = new ColorOption();
            option.color = Color.parseColor(color);
            backgroundAdapter.items.add(option);
        }
        backgroundAdapter.selectedIndex = -1;
        panel.addView(horizontalList(context, backgroundAdapter));

        // Enabling the control enables both of its bars.
        LinearLayout control = new LinearLayout(context) {
            @Override
            public void setEnabled(boolean enabled) {
                super.setEnabled(enabled);
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setEnabled(enabled);
                }
            }
        };
        control.setOrientation(LinearLayout.VERTICAL);
        alphaBar = new SeekBar(context);
        alphaBar.setMax(255);
        radiusBar = new SeekBar(context);
        radiusBar.setMax(30);
        control.addView(alphaBar);
        control.addView(radiusBar);
        backgroundControl = control;
        panel.addView(control);

        toggle.setOnCheckedChangeListener((button, checked) -> {
            textState.hasBackground = checked;
            backgroundControl.setEnabled(checked);
            showBackground();
        });
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar == alphaBar) {
                    textState.backgroundAlpha = progress;
                } else {
                    textState.backgroundRadius = progress;
                }
                showBackground();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        alphaBar.setOnSeekBarChangeListener(barListener);
        radiusBar.setOnSeekBarChangeListener(barListener);
        return panel;
    }

    /** Shows only the panel of the tab at index. */
    public void selectTab(int index) {
        for (int i = 0; i < panels.size(); i++) {
            panels.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs.get(i).setTextColor(i == index ? Color.WHITE : Color.GRAY);
        }
    }

    /** Puts the style the sheet was opened with into the preview and the lists. */
    private void showState() {
        TextProperties state = textState;
        editText.setText(state.text);
        editText.setSelection(editText.getText().length());
        previewText.setText(state.text);
        previewText.setTextColor(state.textColor);
        colorAdapter.selectedIndex = state.textColorIndex;
        if (state.fontName != null) {
            AssetCatalog.setAssetFont(requireContext(), previewText, state.fontName);
            fontAdapter.selectedIndex = state.fontIndex;
        }
        ShadowStyle shadow = state.shadow;
        if (shadow != null) {
            previewText.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            for (int i = 0; i < shadowAdapter.items.size(); i++) {
                ShadowStyle preset = (ShadowStyle) shadowAdapter.items.get(i);
                if (preset.radius == shadow.radius && preset.dx == shadow.dx && preset.dy == shadow.dy
                        && preset.color == shadow.color) {
                    shadowAdapter.selectedIndex = i;
                }
            }
        }
        for (int i = 0; i < backgroundAdapter.items.size(); i++) {
            if ((((ColorOption) backgroundAdapter.items.get(i)).color & 0xFFFFFF) == (state.backgroundColor & 0xFFFFFF)
                    && state.hasBackground) {
                backgroundAdapter.selectedIndex = i;
            }
        }
        boolean hasBackground = state.hasBackground;
        int alpha = state.backgroundAlpha;
        int radius = state.backgroundRadius;
        backgroundToggle.setChecked(hasBackground);
        alphaBar.setProgress(alpha);
        radiusBar.setProgress(radius);
        backgroundControl.setEnabled(hasBackground);
        showBackground();
    }

    /** The preview's background: the chosen colour with its alpha and rounded corners, or none. */
    private void showBackground() {
        if (previewText == null) {
            return;
        }
        if (!textState.hasBackground) {
            previewText.setBackground(null);
            return;
        }
        int color = textState.backgroundColor;
        GradientDrawable rounded = new GradientDrawable();
        rounded.setColor(Color.argb(textState.backgroundAlpha, Color.red(color), Color.green(color), Color.blue(color)));
        rounded.setCornerRadius(DensityUtils.dpToPx(requireContext(), textState.backgroundRadius));
        previewText.setBackground(rounded);
    }

    /** A colour of the text colour list was picked. */
    public void setTextColor(int index, int color) {
        textState.textColor = color;
        textState.textColorIndex = index;
        previewText.setTextColor(color);
    }

    /** Tells the listener once how the sheet ended: a text to put on, or nothing. */
    private void finish(boolean done) {
        if (finished) {
            return;
        }
        finished = true;
        String text = editText == null ? "" : editText.getText().toString();
        if (listener == null) {
            return;
        }
        if (done && text.trim().length() > 0) {
            textState.text = text;
            listener.replaceSticker(textState);
        } else {
            listener.clearStickerHighlight();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Closed by the user (back, outside): nothing is added. Not when the screen itself goes away.
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isChangingConfigurations()) {
            finish(false);
        }
    }

    /** The text colours: the palette of AssetCatalog.getColors() as swatches, the picked one marked. */
    public static final class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.Holder> {
        public final BottomSheetFactory sheet;
        public final List<String> colors = AssetCatalog.getColors();
        public int selectedIndex;

        public TextColorAdapter(BottomSheetFactory sheet) {
            this.sheet = sheet;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_text, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.swatch.setBackgroundColor(Color.parseColor(colors.get(position)));
            holder.check.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final View swatch;
            public final View check;

            public Holder(View row) {
                super(row);
                this.swatch = row.findViewById(R.id.square_view);
                this.check = row.findViewById(R.id.view_selected);
                row.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = getAdapterPosition();
                sheet.setTextColor(selectedIndex, Color.parseColor(colors.get(selectedIndex)));
                notifyDataSetChanged();
            }
        }
    }
}
