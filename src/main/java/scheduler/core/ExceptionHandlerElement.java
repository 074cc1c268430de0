package scheduler.core;

/**
 * Subclasses receive each failure's cause through handleException.
 */
public abstract class ExceptionHandlerElement implements HandlerNode, h.p.b.b {
  public abstract void handleException(Throwable cause);
}
