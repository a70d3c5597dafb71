/*
 * Joins Observer of T with Source of R, so one object consumes T and serves R.
 */
package reactive;

public interface Processor<T, R> extends Observer<T>, Source<R> {
}
