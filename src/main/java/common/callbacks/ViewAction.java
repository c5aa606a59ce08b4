/*
 * A single callback a presenter applies to a view of type T.
 */
package common.callbacks;

/**
 * Something a presenter does to its view. It runs at once when a view is attached, or waits in
 * the presenter until one is.
 */
public interface ViewAction<T> {
    void call(T view);
}
