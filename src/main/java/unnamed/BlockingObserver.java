/*
 * Lets a thread wait for a result. The latch starts at one and onComplete releases it; blockingGet
 * then throws the stored error or returns the stored value. Disposal is kept in a volatile flag
 * and reaches the upstream whether it happens before onSubscribe, which checks the flag, or after
 * it, through dispose.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public abstract class BlockingObserver<T> extends CountDownLatch implements Observer<T>, Disposable {
    
    public T value;
    public Throwable error;
    public Disposable upstream;
    public volatile boolean disposed;
    
    public BlockingObserver() {
        super(1);
    }
    
    @Override
    public final void onComplete() {
        countDown();
    }
    
    @Override
    public final boolean isDisposed() {
        return disposed;
    }
    
    @Override
    public final void dispose() {
        disposed = true;
        Disposable current = upstream;
        if(current != null) {
            current.dispose();
        }
    }
    
    public final T blockingGet() {
        // A count of zero means completion already happened, so the blocking check and the wait
        // are both skipped.
        if(getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch(InterruptedException ex) {
                // On interruption the subscription is disposed before rethrowing, so the upstream
                // is released even though no result will be read.
                dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        Throwable err = error;
		if (err != null) {
			throw ExceptionHelper.wrapOrThrow(err);
		}
		return value;
    }
    
    @Override
    public final void onSubscribe(final Disposable s) {
        upstream = s;
        if(disposed) {
            s.dispose();
        }
    }
}
