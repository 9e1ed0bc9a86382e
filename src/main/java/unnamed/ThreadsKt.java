/*
 * Helpers for building a thread around a Function0 block and for lazily filling a ThreadLocal.
 * thread applies only the options that are set, and thread$default fills masked arguments with
 * defaults and then delegates to it.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.internal.InlineOnly;

public final class ThreadsKt {
    @NotNull
    public static final Thread thread(boolean start, final boolean isDaemon, @Nullable ClassLoader contextClassLoader, @Nullable String name, int priority, @NotNull final Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        Thread thread = new Thread() {
            @Override
            public void run() {
                block.invoke();
            }
        };
        if (isDaemon) {
            thread.setDaemon(true);
        }

        if (priority > 0) {
            thread.setPriority(priority);
        }

        if (name != null) {
            thread.setName(name);
        }

        if (contextClassLoader != null) {
            thread.setContextClassLoader(contextClassLoader);
        }

        if (start) {
            thread.start();
        }

        return thread;
    }

    /**
     * Each mask bit resets one argument: 1 sets start true, 2 sets daemon false, 4 and 8 null the
     * loader and name, 0x10 sets priority -1, which the delegate then skips.
     */
    public static Thread thread$default(boolean start, boolean isDaemon, ClassLoader contextClassLoader, String name, int priority, Function0 block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            start = true;
        }

        if ((mask & 2) != 0) {
            isDaemon = false;
        }

        if ((mask & 4) != 0) {
            contextClassLoader = (ClassLoader)null;
        }

        if ((mask & 8) != 0) {
            name = (String)null;
        }

        if ((mask & 0x10) != 0) {
            priority = -1;
        }

        return thread(start, isDaemon, contextClassLoader, name, priority, block);
    }

    @InlineOnly
    public static final <T> T getOrPut(ThreadLocal<T> this_, Function0<? extends T> defaultValue) {
        Intrinsics.checkNotNullParameter(this_, "<this>");
        Intrinsics.checkNotNullParameter(defaultValue, "default");
        T value = (T)this_.get();
        if (value == null) {
            T newValue = (T)defaultValue.invoke();
            this_.set(newValue);
            value = newValue;
        }

        return value;
    }
}
