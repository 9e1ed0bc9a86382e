/*
 * Shared continuation that represents one already finished. Reading its context or resuming it
 * throws IllegalStateException; only toString returns normally, with the same message.
 */
package unnamed;

public final class EmptyContinuation implements Continuation<Object> {
    @NotNull
    public static final EmptyContinuation instance = new EmptyContinuation();

    @Override
    public @NotNull
    CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete".toString());
    }

    @Override
    public @NotNull
    String toString() {
        return "This continuation is already complete";
    }

    @Override
    public void resume(@NotNull Object value) {
        throw new IllegalStateException("This continuation is already complete".toString());
    }
}
