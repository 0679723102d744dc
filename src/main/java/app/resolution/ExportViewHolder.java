/*
 * Row holder for the export lists. It shows a value's label from the ValueHandler, marks the
 * current choice as selected and bold, and sends taps back to the same handler.
 */
package app.resolution;

import ui.binding.TextOnlyBinding;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ExportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final ValueHandler callback;
  public Object item;
  public final TextOnlyBinding binding;

  public ExportViewHolder(View view, ValueHandler callback) {
    super(view);
    this.callback = callback;
    binding = TextOnlyBinding.bind(view);
    binding.textView.setOnClickListener(this);
  }

  /**
   * Stores the value so onClick can pass it back; this runs again on every rebind, so the marker
   * follows the selection.
   */
  public final void bind(Object value) {
    item = value;
    String describe = callback.describe(value);
    boolean accepts = callback.accepts(value);
    TextOnlyBinding textOnlyBinding = binding;
    textOnlyBinding.textView.setText(describe);
    textOnlyBinding.textView.setSelected(accepts);
    if (accepts) {
      textOnlyBinding.textView.setTypeface(Typeface.DEFAULT_BOLD);
    } else {
      textOnlyBinding.textView.setTypeface(Typeface.DEFAULT);
    }
  }

  @Override
  public void onClick(View v) {
    Object current = item;
    // Taps are ignored until a value has been bound.
    if (current != null) {
      callback.process(current);
    }
  }
}
