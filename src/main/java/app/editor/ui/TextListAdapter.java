/*
 * Lists TemplateText entries as rows showing a 1-based index and the text, keeping one selected
 * position in the adapter. The selected row shows selectedLayout instead of the title. A tap tags
 * the row view with its position, informs the caller's listener and then moves the selection, which rebinds
 * every row.
 */
package app.editor.ui;

import app.editor.resources.ControlIds;
import app.editor.resources.ItemIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.media.matrix.editor_v2.data.TemplateText;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TextListAdapter extends RecyclerView.Adapter {
    public final View.OnClickListener clickListener;
    public final List items;
    /**
     * Starts at 0, so the first row shows as selected until another is tapped.
     */
    public int selectedIndex;

    public TextListAdapter(List list, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(list, "mTextList");
        Intrinsics.checkNotNullParameter(onClickListener, "onItemClickListener");
        this.items = list;
        this.clickListener = onClickListener;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Rebinds every row so the old selection shows its title again and the new one hides it.
     */
    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(ItemIds.textItem, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new TextViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((TextViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindItem(TextViewHolder textViewHolder, int i) {
        Intrinsics.checkNotNullParameter(textViewHolder, "holder");
        Object obj = this.items.get(i);
        // Position 0 is shown as "1".
        textViewHolder.bind((TemplateText) obj, i + 1);
    }

    public final class TextViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView indexView;
        public final LinearLayoutCompat selectedLayout;
        public final AppCompatTextView titleView;

        public TextViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.titleView = view.findViewById(ControlIds.titleView);
            this.indexView = view.findViewById(ControlIds.indexView);
            this.selectedLayout = view.findViewById(ControlIds.selectedLayout);
            // Each holder captures its adapter so the static handler can reach the listener and
            // the selection.
            view.setOnClickListener(view2 -> onItemClick(this, TextListAdapter.this, view2));
        }

        public static void onItemClick(TextViewHolder textViewHolder, TextListAdapter textListAdapter, View view) {
            // The tag is skipped for a null view, but the listener still receives the view and the
            // selection still moves.
            if (view != null) {
                view.setTag(Integer.valueOf(textViewHolder.getBindingAdapterPosition()));
            }
            textListAdapter.clickListener.onClick(view);
            textListAdapter.setSelectedIndex(textViewHolder.getBindingAdapterPosition());
        }

        public final void bind(TemplateText templateText, int i) {
            Intrinsics.checkNotNullParameter(templateText, "templateText");
            // The selected row hides its title; indexView is set either way.
            if (TextListAdapter.this.getSelectedIndex() == getBindingAdapterPosition()) {
                this.selectedLayout.setVisibility(View.VISIBLE);
                this.titleView.setVisibility(View.GONE);
            } else {
                this.selectedLayout.setVisibility(View.GONE);
                this.titleView.setVisibility(View.VISIBLE);
            }
            this.titleView.setText(templateText.getText());
            this.indexView.setText(String.valueOf(i));
        }
    }
}
