/*
 * Supplies one shared DiffUtil callback for TemplateModel lists. Items match only when they are
 * the same instance, and contents match by equals. An equal but newly created model therefore
 * counts as a different item: a removal plus an insertion, not an in-place update.
 */
package app.template;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.template.editor.data.TemplateModel;

import java.util.Objects;

public abstract class TemplateDiffCallbacks {

    public static final DiffUtil.ItemCallback<TemplateModel> diffCallback = new DiffUtil.ItemCallback<TemplateModel>() {

        @Override
        public boolean areContentsTheSame(@NonNull TemplateModel oldItem, @NonNull TemplateModel newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull TemplateModel oldItem, @NonNull TemplateModel newItem) {
            return oldItem == newItem;
        }
    };

    @NonNull
    public static DiffUtil.ItemCallback<TemplateModel> getDiffCallback() {
        return diffCallback;
    }
}
