/*
 * Confirmation dialog that shows a formatted count message; on confirm it dismisses itself and
 * notifies a ChangeTemplateListener. The binding is inflated in the constructor, so showClipCount
 * can set text before onCreate attaches it as the content view and wires both buttons to onClick.
 */
package t9;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import databinding.DialogTemplateBinding;

public final class TemplateChangeDialog extends Dialog implements View.OnClickListener {
    public final ChangeTemplateListener listener;
    public final DialogTemplateBinding binding;

    public interface ChangeTemplateListener {
        void onChangeTemplate();
    }

    public TemplateChangeDialog(Context context, ChangeTemplateListener listener) {
        super(context);
        this.listener = listener;
        DialogTemplateBinding binding = DialogTemplateBinding.inflate(getLayoutInflater());
        this.binding = binding;
    }

    /**
     * isClip picks the pair of string resources, and clipCount fills the template through
     * String.format in the default locale before show() displays the dialog.
     */
    public final void showClipCount(String clipCount, boolean isClip) {
        int empty = isClip ? res.string.clip_count_message : res.string.item_count_message;
        int message = isClip ? res.string.clip_confirm : res.string.item_confirm;
        binding.confirmView.setText(getContext().getString(message));
        TextView countText = binding.messageView;
        String template = getContext().getString(empty);
        String formatted = String.format(template, Arrays.copyOf(new Object[]{clipCount}, 1));
        countText.setText(formatted);
        show();
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, so the click is ignored; ids other than cancel and confirm
        // are ignored too.
        Integer id = view != null ? view.getId() : null;
        int dismisses = res.id.cancel;
        if (id != null && id.intValue() == dismisses) {
            dismiss();
        } else {
            int confirms = res.id.confirm;
            if (id != null && id.intValue() == confirms) {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closing.
                dismiss();
                listener.onChangeTemplate();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        binding.cancelView.setOnClickListener(this);
        binding.confirmView.setOnClickListener(this);
    }
}
