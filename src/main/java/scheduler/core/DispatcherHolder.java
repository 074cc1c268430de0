package scheduler.core;

public final class DispatcherHolder {
  /**
   * Copied when this class initialises. Later reassignment of either field does not update the
   * other.
   */
  public static MainDispatcher main = MainDispatcherLoader.dispatcher;
}
