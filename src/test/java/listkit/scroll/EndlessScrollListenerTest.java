/*
 * Tests EndlessScrollListener with no RecyclerView: a GridLayoutManager whose item count and last
 * visible position come from fields is passed in, and the callback only counts its calls. From the
 * numbers traced here, a call comes once the last visible position is at least the count minus 3:
 * with 9 items, 5 gives none and 6 gives one. No further call comes until the count changes: 8
 * with 9 items adds none, and 11 with 12 items adds another.
 */
package listkit.scroll;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {
    private int count;
    private int lastVisible = -1;
    private int calls;

    private final GridLayoutManager grid = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3) {
        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return lastVisible;
        }
    };

    private final EndlessScrollListener listener = new EndlessScrollListener(grid, (last, total) -> calls++);

    private void scrollTo(int itemCount, int lastVisiblePosition) {
        count = itemCount;
        lastVisible = lastVisiblePosition;
        // A null view and a downward dy of 10 are enough, since position and count come from the
        // overridden manager.
        listener.onScrolled(null, 0, 10);
    }

    @Test
    public void firesOnceNearTheEndAndAgainOnlyAfterMoreItemsArrive() {
        scrollTo(0, -1);
        scrollTo(9, 5);
        assertEquals(0, calls);

        scrollTo(9, 6);
        scrollTo(9, 8);
        assertEquals(1, calls);

        scrollTo(12, 8);
        assertEquals(1, calls);
        scrollTo(12, 11);
        assertEquals(2, calls);
    }

    @Test
    public void firesAgainForAListThatWasEmptiedAndRefilled() {
        scrollTo(9, 8);
        // Dropping to zero items resets the listener, so the same nine items fire again.
        scrollTo(0, -1);
        scrollTo(9, 8);
        assertEquals(2, calls);
    }
}
