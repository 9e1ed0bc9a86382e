/*
 * Turns a Publisher into a Completable that drops every item and reports only the source's
 * completion or error. Subscribing wraps the downstream observer in CancellableSubscriber. When
 * the upstream subscription arrives, it hands itself to downstream as the Disposable and requests
 * unbounded items. Disposing cancels upstream and marks it CANCELLED, which isDisposed checks.
 */
package unnamed;

public final class SourceObservable<T> extends Completable {
    public final Publisher<T> source;

    public SourceObservable(Publisher<T> source2) {
        this.source = source2;
    }

    @Override
    public void subscribeActual(CompletableObserver downstream) {
        this.source.subscribe(new CancellableSubscriber<T>(downstream));
    }

    public static final class CancellableSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        public final CompletableObserver downstream;
        public Subscription upstream;

        public CancellableSubscriber(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onNext(T t) {
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // validate refuses a second subscription, so downstream is notified only once.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Demand is unbounded because items are discarded, so the source never waits for
                // further requests.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
