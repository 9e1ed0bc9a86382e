/*
 * Wraps a Runnable as a ReferenceDisposable whose onDisposed hook runs it. toString reports the
 * disposed flag and the held runnable.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {
    public static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public void onDisposed(@NonNull Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
