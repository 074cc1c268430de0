/*
 * Checks three small pieces of scheduler.core separately. ThreadLoop queues a dispatched block and
 * runs it only when processNextEvent is called, on the thread it was built for. EmptyState reports
 * active or new through isActive and toString. DispatcherHolder.main posts work to the Android
 * main looper. Blocks are plain Runnables dispatched with EmptyCoroutineContext, so no running
 * coroutine is needed.
 */
package scheduler.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchedulerCoreTest {
    @Test
    public void threadLoopRunsWhatIsDispatchedWhenItProcessesItsNextEvent() {
        ThreadLoop loop = new ThreadLoop(Thread.currentThread());
        assertSame(Thread.currentThread(), loop.getThread());
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        loop.dispatch(EmptyCoroutineContext.INSTANCE, () -> ranOn.set(Thread.currentThread()));
        // Still null, so dispatch queued the block instead of running it inline.
        assertNull(ranOn.get());
        loop.processNextEvent();
        assertSame(Thread.currentThread(), ranOn.get());
    }

    @Test
    public void emptyStateHasNoListAndTellsActiveFromNew() {
        assertTrue(new EmptyState(true).isActive());
        assertEquals("Empty{Active}", new EmptyState(true).toString());
        assertFalse(new EmptyState(false).isActive());
        assertEquals("Empty{New}", new EmptyState(false).toString());
    }

    @Test
    public void mainDispatcherRunsOnTheMainLooper() {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        DispatcherHolder.main.dispatch(EmptyCoroutineContext.INSTANCE, () -> ranOn.set(Thread.currentThread()));
        // The posted block runs only when the main looper is idled, and Robolectric idles it on
        // the test's own thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
    }
}
