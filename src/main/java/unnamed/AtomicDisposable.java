/*
 * Holds one upstream handle in an atomic reference and treats the shared DISPOSED marker as the
 * disposed state, which isSelected reports.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<Selectable> implements Disposable, Selectable, SingleObserver {
    public static final long serialVersionUID = -7545121636549663526L;

    @Override
    public boolean isSelected() {
        return this.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        // Only swaps in the marker; unlike clear, it does not go through DisposableHelper to
        // dispose the held handle.
        this.lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void clear() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onSubscribe(Selectable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onError(Throwable e) {
        this.lazySet(DisposableHelper.DISPOSED);
        // Marks itself disposed first, then wraps the error in ErrorNotification and routes it to
        // RxPlugins.
        RxPlugins.onError(new ErrorNotification(e));
    }
}
