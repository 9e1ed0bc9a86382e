/*
 * Adapts a NoArgFunction to Callable, so call() returns whatever invoke() returns.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class InvokeCallable implements Callable {
    public final NoArgFunction function;

    public InvokeCallable(NoArgFunction function) {
        this.function = function;
    }

    @Override
    public final Object call() {
        return this.function.invoke();
    }
}
