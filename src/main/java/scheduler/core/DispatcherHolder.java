/*
 * Holds the main coroutine dispatcher that MainDispatcherLoader supplies when this class loads.
 */
package scheduler.core;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class DispatcherHolder {
  public static MainCoroutineDispatcher main = MainDispatcherLoader.dispatcher;
}
