/*
 * RecyclerView adapter base that works on the caller's own list object, so subclasses only need to
 * create holders.
 */
package listkit.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over the list it is given. Each row is bound by its holder's bind(item).
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> list;

    public BaseListAdapter(List<T> list) {
        // The list is held, not copied. It must be mutable for addList and clear, and changes the
        // caller makes show up only after a notify.
        this.list = list;
    }

    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every holder a subclass creates must extend BindableViewHolder, or this cast throws on
     * binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BindableViewHolder) holder).bind(list.get(position));
    }

    // Appends the items and redraws the list.
    public void addList(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }
}
