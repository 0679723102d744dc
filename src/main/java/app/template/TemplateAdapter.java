/*
 * Shows TemplateModel items in a RecyclerView. onCreateViewHolder inflates Layouts.templateItem
 * into a TemplateViewHolder that shares one item width and click listener. onBindViewHolder passes
 * the item at that position to the holder's bindTemplate. List diffing uses the shared callback
 * from TemplateDiffCallbacks.
 */
package app.template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.template.editor.data.TemplateModel;

import app.res2.Layouts;

public final class TemplateAdapter extends ListAdapter {

    public final View.OnClickListener itemClickListener;
    public final int itemWidth;
    public int spanCount;

    public TemplateAdapter(int itemWidth, @NonNull View.OnClickListener onItemClickListener, int spanCount) {
        super(TemplateDiffCallbacks.getDiffCallback());
        this.itemWidth = itemWidth;
        this.itemClickListener = onItemClickListener;
        this.spanCount = spanCount;
    }

    public void bindItem(@NonNull TemplateViewHolder holder, int position) {
        // getItem returns Object because ListAdapter is used raw, so this cast assumes every
        // submitted item is a TemplateModel; anything else throws ClassCastException at bind time.
        Object item = getItem(position);
        holder.bindTemplate((TemplateModel) item);
    }

    @Override
    @NonNull
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = Layouts.templateItem;
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View view = from.inflate(layoutId, parent, false);
        return new TemplateViewHolder(view, this.itemWidth, this.itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((TemplateViewHolder) holder, i);
    }
}
