package scheduler.core;

/**
 * Adds no members to Continuation and only fixes its type parameter.
 */
public interface ContinuationSink<T> extends kotlin.coroutines.Continuation<T> {}
