/*
 * Base for job-state entries that are one-argument functions and handle a failure cause.
 */
package scheduler.core;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.NotCompleted;

public abstract class ExceptionHandlerElement implements NotCompleted, Function1 {
  public abstract void handleException(Throwable cause);
}
