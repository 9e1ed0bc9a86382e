/*
 * Observer contract that receives subscription, item, error and completion events, with disposal
 * and error-handling queries.
 */
package unnamed;

public interface ResultObserver2 {
    void onComplete();

    boolean isDisposed();

    void onError(@eb1 Throwable e);

    @db1
    boolean handleError(@eb1 Throwable error);

    void onSubscribe(@fb1 dc1 d);

    void onNext(@fb1 jb1 t);
}
