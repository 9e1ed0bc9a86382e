/*
 * Relays one upstream source to a parent ResultObserver. The class is itself the AtomicReference
 * that holds the upstream Selectable, and that reference is set only once. onSubscribe tries queue
 * fusion with a FusedSource and otherwise creates its own queue from prefetch. The sourceMode
 * decides how items are handled: with no fusion each item goes straight to parent.innerNext; with
 * fusion the parent is only asked to drain the shared queue.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerSubscriber<T> extends AtomicReference<Selectable> implements StreamObserver<T>, Selectable {
    public static final long serialVersionUID = -5417183359794346637L;
    public final ResultObserver<T> parent;
    public final int prefetch;
    /**
     * Marked volatile because it is set here or through setDone and read through isDone.
     */
    public volatile boolean done;
    /**
     * 0 when no fusion was agreed; otherwise the mode returned by requestFusion.
     */
    public int sourceMode;
    public ItemQueue<T> queue;

    public InnerSubscriber(ResultObserver<T> parent, int prefetch) {
        this.parent = parent;
        this.prefetch = prefetch;
    }

    @Override
    public void onSubscribe(Selectable b) {
        // A second upstream is refused by setOnce, so fusion and queue setup happen only for the
        // first one.
        if (DisposeUtils.setOnce(this, b)) {
            if (b instanceof FusedSource) {
                FusableQueue qd = (FusedSource) b;

                // mode 1: the source is already complete; mode 2: items arrive later
                int m = qd.requestFusion(3);
                // Every item is already in the fused queue, so the source is marked done and the
                // parent is told of completion at once.
                if (m == 1) {
                    sourceMode = m;
                    queue = qd;
                    done = true;
                    parent.innerComplete(this);
                    return;
                }
                if (m == 2) {
                    sourceMode = m;
                    queue = qd;
                    return;
                }
            }

            // Only reached when no fusion mode was agreed; the queue capacity comes from prefetch.
            queue = QueueFactory.create(-prefetch);
        }
    }

    @Override
    public void onNext(T t) {
        if (sourceMode == 0) {
            parent.innerNext(this, t);
        } else {
            parent.drain();
        }
    }

    @Override
    public void onError(Throwable t) {
        parent.innerError(this, t);
    }

    @Override
    public void onComplete() {
        parent.innerComplete(this);
    }

    @Override
    public void dispose() {
        DisposeUtils.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposeUtils.isDisposed(get());
    }

    public boolean isDone() {
        return done;
    }

    public void setDone() {
        done = true;
    }

    public ItemQueue<T> getQueue() {
        return queue;
    }

    public int getSourceMode() {
        return sourceMode;
    }
}
