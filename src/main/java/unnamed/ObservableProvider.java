/*
 * Declares one way to expose a source of T values as an Observable.
 */
package unnamed;

public interface ObservableProvider<T> {
    Observable<T> toObservable();
}
