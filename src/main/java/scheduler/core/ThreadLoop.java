/*
 * An event loop that reports the thread passed at construction as the thread it runs on.
 */
package scheduler.core;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadLoop extends EventLoopImplBase {
  public final Thread thread;

  public ThreadLoop(Thread thread) {
    super();
    this.thread = thread;
  }

  @Override
  public Thread getThread() {
    return thread;
  }
}
