/*
 * Renders one item as a text view whose label and selected look come from the SelectorCallback,
 * and reports taps on that view back to the same callback with the item last bound.
 */
package app.export2;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextOverlayBinding;

public final class ExportItemViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final TextOverlayBinding binding;
    public final SelectorCallback exportCallback;
    /**
     * Null until bindItem first runs; onClick ignores taps while it is null.
     */
    public Object item;

    public ExportItemViewHolder(@NonNull View view, @NonNull SelectorCallback exportCallback) {
        super(view);
        this.exportCallback = exportCallback;
        this.binding = TextOverlayBinding.bind(view);
        binding.textView.setOnClickListener(this);
    }

    public void bindItem(Object item) {
        this.item = item;

        String text = exportCallback.getLabel(item);
        boolean selected = exportCallback.isSelected(item);

        TextOverlayBinding b = binding;
        b.textView.setText(text);
        // Selection sets both the view's selected state and its typeface, bold when selected and
        // default otherwise, so rebinding a recycled row always clears or restores the bold face.
        b.textView.setSelected(selected);
        if (selected) {
            b.textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            b.textView.setTypeface(Typeface.DEFAULT);
        }
    }


    @Override
    public void onClick(View view) {
        Object s = item;
        if (s != null) {
            exportCallback.onSelected(s);
        }
    }
}
