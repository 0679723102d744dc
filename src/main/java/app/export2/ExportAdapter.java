/*
 * Shows a diffed list of untyped items as rows inflated from one layout, each row held by an
 * ExportItemViewHolder that gets the adapter's single SelectorCallback. onBindViewHolder delegates
 * to bindHolder, which looks the item up by position in the current list and lets the holder
 * render it.
 */
package app.export2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.resources6.LayoutIds;

public final class ExportAdapter extends ListAdapter<Object, ExportItemViewHolder> {

    /**
     * Shared by every holder this adapter creates, so labels, selection and clicks all go through
     * one object.
     */
    public final SelectorCallback exportCallback;

    public ExportAdapter(@NonNull DiffUtil.ItemCallback<Object> diffCallback, @NonNull SelectorCallback exportCallback) {
        super(diffCallback);
        this.exportCallback = exportCallback;
    }

    public void bindHolder(@NonNull ExportItemViewHolder holder, int position) {
        holder.bindItem(getCurrentList().get(position));
    }

    @Override
    public ExportItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.exportItem, parent, false);
        return new ExportItemViewHolder(view, this.exportCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull ExportItemViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
