/*
 * Shows a row of Operation entries, each with an id, a text resource and an icon resource, and
 * reports taps on them. The show* and reset methods build one list variant and pass it to
 * submitList. The variants are eight operations in a fixed order, the same eight without the
 * second when texturePosition is below 2, a seven-item list without the second, or only the first
 * four. New holders get widths that share the screen width, and each holder binds its text and
 * icon and sends the tapped Operation to onClick.
 */
package collage.ui;

import app.res.ids.DrawableIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;

import databinding.OperationItemBinding;

import kotlin.collections.CollectionsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photo.simple.collage.model.Operation;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

/**
 * 操作列表适配器。
 */
public final class OperationAdapter extends ListAdapter {

    /**
     * Receives the tapped Operation through invoke().
     */
    public final Function1 onClick;

    public OperationAdapter(Function1 onClick) {
        // Rows are matched by OperationDiffCallback, by id first and then by object identity.
        super(new OperationDiffCallback());
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    /**
     * Unlike bindItem, this has no null check; only the click handler uses it.
     */
    private Operation operationAt(int position) {
        return (Operation) super.getItem(position);
    }

    // mask 的第 0 位为 1 时使用默认值 2
    public static List buildOperationsDefault(
            OperationAdapter $this,
            int texturePosition,
            int mask,
            Object marker
    ) {
        // Mirrors a Kotlin default argument: bit 0 of mask replaces texturePosition with 2, which
        // keeps the second operation. marker is never read.
        if ((mask & 1) != 0) {
            texturePosition = 2;
        }
        return $this.buildOperations(texturePosition);
    }

    public List buildOperations(int texturePosition) {
        // Built mutable so that the second entry can be removed below; fresh Operation objects are
        // created on each call.
        List<Operation> operations = CollectionsKt.mutableListOf(
                new Operation(
                        ViewIds.firstOperation,
                        StringIds.firstOperation,
                        DrawableIds.firstOperation
                ),
                new Operation(
                        ViewIds.secondOperation,
                        StringIds.secondOperation,
                        DrawableIds.secondOperation
                ),
                new Operation(
                        ViewIds.thirdOperation,
                        StringIds.thirdOperation,
                        DrawableIds.thirdOperation
                ),
                new Operation(
                        ViewIds.fourthOperation,
                        StringIds.fourthOperation,
                        DrawableIds.fourthOperation
                ),
                new Operation(
                        ViewIds.fifthOperation,
                        StringIds.fifthOperation,
                        DrawableIds.fifthOperation
                ),
                new Operation(
                        ViewIds.sixthOperation,
                        StringIds.sixthOperation,
                        DrawableIds.sixthOperation
                ),
                new Operation(
                        ViewIds.seventhOperation,
                        StringIds.seventhOperation,
                        DrawableIds.seventhOperation
                ),
                new Operation(
                        ViewIds.eighthOperation,
                        StringIds.eighthOperation,
                        DrawableIds.eighthOperation
                )
        );
        // Index 1 is the second operation. texturePosition 1 gives seven items, 2 or more gives
        // all eight, and any negative value also drops it.
        if (texturePosition < 2) {
            operations.remove(1);
        }
        return operations;
    }

    public List buildBasicOperations() {
        // A read-only list with the same seven entries that buildOperations gives for a
        // texturePosition below 2.
        return CollectionsKt.listOf(
                new Operation(
                        ViewIds.firstOperation,
                        StringIds.firstOperation,
                        DrawableIds.firstOperation
                ),
                new Operation(
                        ViewIds.thirdOperation,
                        StringIds.thirdOperation,
                        DrawableIds.thirdOperation
                ),
                new Operation(
                        ViewIds.fourthOperation,
                        StringIds.fourthOperation,
                        DrawableIds.fourthOperation
                ),
                new Operation(
                        ViewIds.fifthOperation,
                        StringIds.fifthOperation,
                        DrawableIds.fifthOperation
                ),
                new Operation(
                        ViewIds.sixthOperation,
                        StringIds.sixthOperation,
                        DrawableIds.sixthOperation
                ),
                new Operation(
                        ViewIds.seventhOperation,
                        StringIds.seventhOperation,
                        DrawableIds.seventhOperation
                ),
                new Operation(
                        ViewIds.eighthOperation,
                        StringIds.eighthOperation,
                        DrawableIds.eighthOperation
                )
        );
    }

    public void bindItem(
            OperationViewHolder holder,
            int position
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Throws NullPointerException if the list holds null at this position.
        Object operation = getItem(position);
        Intrinsics.checkNotNullExpressionValue(operation, "getItem(...)");
        holder.bindOperation((Operation) operation);
    }

    @Override
    public OperationViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated against parent without attaching, so the root gets layout params from parent
        // while RecyclerView does the attaching.
        OperationItemBinding binding = OperationItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        ViewGroup.LayoutParams layoutParams = binding
                .getRoot()
                .getLayoutParams();
        Intrinsics.checkNotNullExpressionValue(layoutParams, "getLayoutParams(...)");
        int screenWidth = parent
                .getResources()
                .getDisplayMetrics()
                .widthPixels;
        // Item width is set once, when the holder is created, from the item count at that moment.
        // Holders created earlier keep their width after the list changes. With fewer than five
        // items the row spans count/5 of the screen: 1080 px and 3 items give 648 px, which is
        // then divided by RangesKt.coerceAtMost(count, 5.0f).
        int itemCount = getItemCount();
        int containerWidth = screenWidth;
        if (itemCount < 5) {
            float itemRatio = (float) getItemCount();
            float maxRatio = 5.0f;
            containerWidth = (int) (screenWidth * itemRatio / maxRatio);
        }
        // Dividing the container width by min(count, 5) makes every item one fifth of the screen
        // wide, up to integer truncation. With 3 items, 648 / 3 = 216 px, and with 7 items, 1080 /
        // 5 = 216 px as well.
        layoutParams.width = (int) (containerWidth / RangesKt.coerceAtMost(
                getItemCount(),
                5.0f
        ));
        binding
                .getRoot()
                .setLayoutParams(layoutParams);
        return new OperationViewHolder(binding);
    }

    public List operationsFor(int texturePosition) {
        // mask 0 keeps the caller's texturePosition.
        return buildOperationsDefault(
                this,
                texturePosition,
                0,
                null
        );
    }

    public void resetOperations() {
        // Submits all eight operations.
        submitList(defaultOperations());
    }

    public List defaultOperations() {
        // The 0 passed here is overwritten by the mask default of 2, so the result is the full
        // list of eight.
        return buildOperationsDefault(this, 0, 1, null);
    }

    public void showBasicOperations() {
        submitList(buildBasicOperations());
    }

    public void showOperationsFor(int texturePosition) {
        submitList(operationsFor(texturePosition));
    }

    public void showModeOperations(boolean isRegular) {
        submitList(modeOperations(isRegular));
    }

    /** The free page: the seven basic operations. */
    public void showFreeOperations() {
        showBasicOperations();
    }

    /** The splicing page: all eight with a cell selected, else the first four. */
    public void showSplicingOperations(boolean selectionActive) {
        showModeOperations(selectionActive);
    }

    /** The blurred-background page: the seven basic operations. */
    public void showBackgroundOperations() {
        showBasicOperations();
    }

    /** The layout page: the second operation is offered only from two images on. */
    public void showLayoutOperations(int imageCount) {
        showOperationsFor(imageCount);
    }

    /**
     * true gives the full eight through the default path; false gives a new read-only list of the
     * first four.
     */
    public List modeOperations(boolean isRegular) {
        if (isRegular) {
            return buildOperationsDefault(this, 0, 1, null);
        }
        return CollectionsKt.listOf(
                new Operation(
                        ViewIds.firstOperation,
                        StringIds.firstOperation,
                        DrawableIds.firstOperation
                ),
                new Operation(
                        ViewIds.secondOperation,
                        StringIds.secondOperation,
                        DrawableIds.secondOperation
                ),
                new Operation(
                        ViewIds.thirdOperation,
                        StringIds.thirdOperation,
                        DrawableIds.thirdOperation
                ),
                new Operation(
                        ViewIds.fourthOperation,
                        StringIds.fourthOperation,
                        DrawableIds.fourthOperation
                )
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to OperationViewHolder; a holder of any other type throws ClassCastException.
        bindItem((OperationViewHolder) holder, position);
    }

    /**
     * The builders make new Operation objects each time, so entries with a matching id are never
     * content-equal. As a result, every submitList rebinds the rows that stay.
     */
    public static final class OperationDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((Operation) oldItem, (Operation) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areContentsTheSame((Operation) oldItem, (Operation) newItem);
        }

        public boolean areItemsTheSame(
                Operation oldItem,
                Operation newItem
        ) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }

        public boolean areContentsTheSame(
                Operation oldItem,
                Operation newItem
        ) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem == newItem;
        }
    }

    public final class OperationViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final OperationItemBinding binding;

        public OperationViewHolder(OperationItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            binding
                    .getRoot()
                    .setOnClickListener(this);
        }

        public void bindOperation(Operation operation) {
            Intrinsics.checkNotNullParameter(operation, "operation");
            // setText and setImageResource take the resource ids stored in the Operation.
            this.binding.textView.setText(operation.getTextRes());
            this.binding.imageView.setImageResource(operation.getIconRes());
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            Function1 listener = OperationAdapter.this.onClick;
            // The item is looked up at tap time, so the listener gets the Operation at the
            // holder's current position, even after a list change.
            Object operation = OperationAdapter.this.operationAt(getAbsoluteAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(operation, "access$getItem(...)");
            listener.invoke(operation);
        }
    }
}
