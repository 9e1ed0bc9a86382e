/*
 * Adapts a Function0 to Callable, so call() returns whatever invoke() returns.
 */
package unnamed;

import java.util.concurrent.Callable;
import kotlin.jvm.functions.Function0;

public final class InvokeCallable implements Callable {
    public final Function0 function;

    public InvokeCallable(Function0 function) {
        this.function = function;
    }

    @Override
    public final Object call() {
        return this.function.invoke();
    }
}
