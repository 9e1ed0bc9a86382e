/*
 * Observable source that, on each subscription, hands its stored error to the subscriber through
 * ErrorHelper.
 */
package unnamed;

public final class ErrorObservable extends SourceObservable2 {

    public final Throwable error;

    public ErrorObservable(Throwable error) {
        super();
        this.error = error;
    }

    @Override
    public void subscribeActual(Disposable d) {
        ErrorHelper.error(error, d);
    }
}
