/*
 * Runs a full-screen dialog where the user types text, previews it, picks a colour and optionally
 * a tinted background, and hands the result to a Callback as a TextItem. Each keystroke in the
 * input is copied into the preview, and the confirm button stays enabled only while the preview
 * has text. The colour selector and the style toggle both restyle the preview through
 * updateButtonStyle, using the shared fields color and textStyle. Confirm builds the item from the
 * toggle state and those fields. bindImgText preloads an existing item.
 */
package app.textedit;

import imaging.TextItem;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.fenvaro.editor.simple.widgets.ColorSelectView;

import kotlin.math.MathKt;

import app.resources6.DrawableIds;
import app.resources6.StyleIds;
import app.resources6.ViewIds;

import app.binding.TextEditBinding;

import app.editor.convert.DensityUtils;

public final class TextEditDialog extends Dialog implements View.OnClickListener {

    /**
     * Both paddings are converted from 16dp and 10dp to rounded pixels once, then applied to the
     * preview in onCreate.
     */
    private final int paddingHorizontal;
    private final int paddingVertical;
    private final TextEditBinding binding;
    private final Callback callback;
    /**
     * In plain mode this is the text colour; in background mode it is the background tint. It
     * starts as white.
     */
    private int color;
    private final ColorSelectView.OnColorChangeListener colorListener;
    /**
     * A value of 0 gives black text on the background, and any other value gives white text; it
     * starts at 0.
     */
    private int textStyle;

    /**
     * onConfirm is called just before dismiss, so it always comes before onDismiss.
     */
    public interface Callback {
        void onShow();

        void onConfirm(TextItem item);

        void onDismiss();
    }

    /**
     * The binding is inflated here rather than in onCreate, so bindImgText can fill the views
     * before the dialog is first shown.
     */
    public TextEditDialog(@NonNull Context context, @NonNull Callback callback) {
        super(context, StyleIds.dialogTheme);
        binding = TextEditBinding.inflate(LayoutInflater.from(context));
        color = Color.WHITE;
        // Stores both values, then restyles the preview according to the toggle's current
        // selection state.
        colorListener = (color, textStyle) -> {
            this.color = color;
            this.textStyle = textStyle;
            updateButtonStyle(binding.btnChangeTextStyle);
        };
        paddingHorizontal = MathKt.roundToInt(DensityUtils.dpToPx(16f));
        paddingVertical = MathKt.roundToInt(DensityUtils.dpToPx(10f));
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
        callback.onShow();
        // Focus is requested after super.show so that it goes to a window that is already showing.
        binding.etInput.requestFocus();
    }

    @Override
    public void dismiss() {
        // The callback runs before super.dismiss, so the dialog is still showing while onDismiss
        // executes.
        callback.onDismiss();
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), TextEditDialog::applyInsets);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        binding.tvPreview.setPadding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical
        );
        // The confirm button is disabled for an empty preview, and its selected state mirrors
        // enabled for styling.
        binding.btnConfirm.setEnabled(binding.tvPreview.getText().length() > 0);
        binding.btnConfirm.setSelected(binding.btnConfirm.isEnabled());
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.btnChangeTextStyle.setOnClickListener(this);
        binding.colorSelectView.setColorChangeListener(colorListener);
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview follows the input; clearing the input empties the preview and
                // disables confirm again.
                if (s != null) {
                    binding.tvPreview.setText(s.toString());
                    binding.btnConfirm.setEnabled(binding.tvPreview.getText().length() > 0);
                    binding.btnConfirm.setSelected(binding.btnConfirm.isEnabled());
                }
            }
        });
    }

    public final void bindImgText(TextItem imgText) {
        binding.colorSelectView.setColorChangeListener(colorListener);
        binding.etInput.setText(imgText.getText());
        // Places the cursor after the last character of the loaded text.
        binding.etInput.setSelection(imgText.getText().length());
        binding.tvPreview.setText(imgText.getText());
        binding.tvPreview.setTextColor(imgText.getTextColor());
        // The toggle is selected exactly when the item carries a background, that is, when its
        // background is not -100.
        binding.btnChangeTextStyle.setSelected(imgText.getBackgroundColor() != -100);
        if (imgText.getBackgroundColor() != -100) {
            Drawable drawable = AppCompatResources.getDrawable(getContext(),
                    DrawableIds.textBackground);
            if (drawable != null) {
                drawable.setTint(imgText.getBackgroundColor());
                binding.tvPreview.setBackgroundDrawable(drawable);
            }
            // In background mode the selector shows the background colour; otherwise it shows the
            // text colour.
            binding.colorSelectView.selectColor(imgText.getBackgroundColor());
        } else {
            binding.tvPreview.setBackgroundDrawable(null);
            binding.colorSelectView.selectColor(imgText.getTextColor());
        }
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, and every branch then fails its null check, so nothing
        // happens.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == ViewIds.btnCancel) {
            dismiss();
        } else if (id != null && id == ViewIds.btnConfirm) {
            callback.onConfirm(buildImgText());
            dismiss();
        } else if (id != null && id == ViewIds.btnChangeTextStyle) {
            // Flips the toggle first so that updateButtonStyle sees the new state.
            v.setSelected(!v.isSelected());
            updateButtonStyle(v);
        }
    }

    /**
     * For example, with the toggle selected, color red and textStyle 0, this yields (text, BLACK,
     * red); with the toggle off, it yields (text, red, -100).
     */
    public final TextItem buildImgText() {
        if (binding.btnChangeTextStyle.isSelected()) {
            return new TextItem(
                    binding.tvPreview.getText().toString(),
                    textStyle == 0 ? Color.BLACK : Color.WHITE,
                    color);
        } else {
            // -100 marks a text without background
            return new TextItem(binding.tvPreview.getText().toString(), color, -100);
        }
    }

    /**
     * Only the selected state of the given view is read; the preview is always the view that gets
     * restyled. If the drawable fails to load in background mode, the preview is left unchanged.
     */
    public final void updateButtonStyle(View view) {
        if (view.isSelected()) {
            Drawable drawable = AppCompatResources.getDrawable(getContext(),
                    DrawableIds.textBackground);
            if (drawable != null) {
                drawable.setTint(color);
                binding.tvPreview.setBackgroundDrawable(drawable);
                if (textStyle == 0) {
                    binding.tvPreview.setTextColor(Color.BLACK);
                } else {
                    binding.tvPreview.setTextColor(Color.WHITE);
                }
            }
        } else {
            binding.tvPreview.setBackgroundDrawable(null);
            binding.tvPreview.setTextColor(color);
        }
    }

    /**
     * Bottom padding uses the keyboard inset while the keyboard is visible and the system-bar
     * inset otherwise. For example, with a 48px bar and an 800px keyboard showing, the padding is
     * 800. The top padding is 0. Returning CONSUMED stops child views from receiving the insets.
     */
    private static WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        int paddingBottom = insets.isVisible(WindowInsetsCompat.Type.ime()) ? ime.bottom : bars.bottom;
        v.setPadding(bars.left, 0,
                bars.right, paddingBottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
