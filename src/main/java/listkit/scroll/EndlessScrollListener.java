/*
 * RecyclerView calls onScrolled on scrolls and also after layouts, and each call works from the
 * layout manager's current item count and last visible position. requestedAt is the only state
 * kept between calls.
 */
package listkit.scroll;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

/**
 * Calls onLoadMore(last visible position, item count) once when the list shows its last row, and
 * not again until more items have arrived or the list has been emptied.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final GridLayoutManager layoutManager;
    private final Function2<? super Integer, ? super Integer, ?> onLoadMore;
    // The item count when onLoadMore was last called.
    private int requestedAt = -1;

    public EndlessScrollListener(GridLayoutManager layoutManager,
                                 Function2<? super Integer, ? super Integer, ?> onLoadMore) {
        this.layoutManager = layoutManager;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (count < requestedAt) {
            // The list was emptied for a new load, so its end may be asked for again.
            requestedAt = -1;
        }
        // Example with span count 3: 9 items with last visible 6 gives 6 >= 6, so requestedAt
        // becomes 9 and onLoadMore(6, 9) runs. Further calls at 9 items do nothing until a new
        // page raises the count, say to 12, and the last visible position reaches 9. An empty list
        // never fires.
        if (count > 0 && count > requestedAt && lastVisible >= count - layoutManager.getSpanCount()) {
            requestedAt = count;
            onLoadMore.invoke(lastVisible, count);
        }
    }
}
