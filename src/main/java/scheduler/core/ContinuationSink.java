package scheduler.core;

/**
 * Adds no members to h.n.c and only fixes its type parameter.
 */
public interface ContinuationSink<T> extends h.n.c<T> {}
