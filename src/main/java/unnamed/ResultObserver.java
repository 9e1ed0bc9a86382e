/*
 * Declares subscribe, next, error and complete callbacks, all but onComplete also receiving the
 * InnerSubscriber the event belongs to.
 */
package unnamed;

public interface ResultObserver<T> {
   void onSubscribe(InnerSubscriber<T> subscriber);

   void onNext(InnerSubscriber<T> subscriber, T value);

   void onError(InnerSubscriber<T> subscriber, Throwable error);

   void onComplete();
}
