/*
 * Fills one template grid item from a TemplateModel. bindTemplate sizes the cover to the model's
 * aspect ratio at the fixed item width, loads it through Glide, and sets title and like count. It
 * chooses info and duration texts by template type, then tags the view with its adapter position
 * and attaches the shared click listener.
 */
package app.template;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvaro.template.editor.data.TemplateModel;

import databinding.TemplateItemBinding;

import editor.Strings;

import kotlin.text.StringsKt;

import app.media.util.NumberFormatter;

import java.util.Arrays;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {

    public final TemplateItemBinding binding;
    public final View.OnClickListener itemClickListener;
    public final int itemWidth;

    public TemplateViewHolder(@NonNull View itemView, int itemWidth, @NonNull View.OnClickListener itemClickListener) {
        super(itemView);
        this.itemWidth = itemWidth;
        this.itemClickListener = itemClickListener;
        TemplateItemBinding itemBinding = TemplateItemBinding.bind(itemView);
        this.binding = itemBinding;
    }

    public final void bindTemplate(@NonNull TemplateModel templateModel) {
        String string;
        // Float division keeps the ratio: a 1080x1920 model at itemWidth 360 gives 1920/1080*360 =
        // 640 before the int cast truncates. Width 0 gives Infinity, which the cast turns into
        // Integer.MAX_VALUE, or NaN into 0 when height is also 0.
        this.binding.coverImage.getLayoutParams().height = (int) ((float) templateModel.getHeight() / templateModel.getWidth() * this.itemWidth);
        // The model's cover path is appended to a fixed base URL; loading into the same ImageView
        // again replaces Glide's earlier request for it.
        Glide.with(this.itemView).load("https://photo.template-host.example/TemplateEditor/" + templateModel.getCoverUrl()).into(this.binding.coverImage);
        this.binding.titleText.setText(templateModel.getTitle());
        this.binding.likeCountText.setText(NumberFormatter.INSTANCE.formatCount(templateModel.getLikeCount()));
        // Types 0 and 1 show the duration text with formatted counts, while type 2 hides it and
        // shows a fixed label. Any other value changes neither view, so a recycled holder keeps
        // what its previous item showed there.
        int templateType = templateModel.getTemplateType();
        if (templateType != 0) {
            if (templateType != 1) {
                if (templateType == 2) {
                    this.binding.durationText.setVisibility(View.GONE);
                    TextView textView = this.binding.infoText;
                    Context context = this.itemView.getContext();
                    String label = context.getString(Strings.typeTwoLabel);
                    string = label;
                    // Every "|" in the label is removed and the result trimmed.
                    textView.setText(StringsKt.trim((CharSequence) StringsKt.replace(string, "|", "", false)).toString());
                }
            } else {
                this.binding.durationText.setVisibility(View.VISIBLE);
                TextView sectionText = this.binding.infoText;
                Context sectionContext = this.itemView.getContext();
                String sectionFormat = sectionContext.getString(Strings.sectionReplaceFormat);
                // Arrays.copyOf at the array's own length gives an equal array, so the format
                // receives the minimum section count, then the replace count.
                String sectionInfo = String.format(sectionFormat, Arrays.copyOf(new Object[]{Integer.valueOf(templateModel.getMinSection()), Integer.valueOf(templateModel.getReplaceCount())}, 2));
                sectionText.setText(sectionInfo);
            }
        } else {
            this.binding.durationText.setVisibility(View.VISIBLE);
            TextView replaceText = this.binding.infoText;
            Context replaceContext = this.itemView.getContext();
            String replaceFormat = replaceContext.getString(Strings.replaceCountFormat);
            String replaceInfo = String.format(replaceFormat, Arrays.copyOf(new Object[]{Integer.valueOf(templateModel.getReplaceCount())}, 1));
            replaceText.setText(replaceInfo);
        }
        TextView durationText = this.binding.durationText;
        Context durationContext = this.itemView.getContext();
        String durationFormat = durationContext.getString(Strings.durationFormat);
        // Integer division drops the remainder: 15500000 becomes "15". This runs for every type,
        // including type 2, where the view is hidden.
        String duration = String.format(durationFormat, Arrays.copyOf(new Object[]{String.valueOf(templateModel.getDuration() / 1000000)}, 1));
        durationText.setText(StringsKt.trim((CharSequence) StringsKt.replace(duration, "|", "", false)).toString());
        // The adapter position lets the shared click listener identify the item
        this.itemView.setTag(Integer.valueOf(getBindingAdapterPosition()));
        this.itemView.setOnClickListener(this.itemClickListener);
    }
}
