/*
 * Holder base whose bind takes the row item as Object, so each subclass casts it to its own model
 * type.
 */
package listkit.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);
}
