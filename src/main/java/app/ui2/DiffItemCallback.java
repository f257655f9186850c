package app.ui2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Accepts only item types that implement DiffItem over themselves.
 */
public final class DiffItemCallback<T extends DiffItem<T>> extends DiffUtil.ItemCallback<T> {

    // Same row: rows of two kinds never are; else the old item decides through its own isSameItem,
    // e.g. by a shared id.
    @Override
    public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return oldItem.getClass() == newItem.getClass() && oldItem.isSameItem(newItem);
    }

    // Asked only for items already found the same; equal content means no rebind.
    @Override
    public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return oldItem.hasSameContent(newItem);
    }
}
