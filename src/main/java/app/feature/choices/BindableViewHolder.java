/*
 * Base RecyclerView holder; each subclass fills its item view from the ListItem passed to bind.
 */
package app.feature.choices;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

// View holder that binds a list item.
abstract public class BindableViewHolder extends RecyclerView.ViewHolder {
    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bind(@NotNull ListItem listItem);
}
