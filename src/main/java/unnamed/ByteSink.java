/*
 * Declares a byte destination: write takes byteCount bytes from a Buffer, alongside flush, close
 * and a Timeout.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * A destination for bytes.
 *
 */
public interface ByteSink extends Closeable, Flushable {
    @NotNull
    Timeout timeout();

    @Override
    void close() throws IOException;

    @Override
    void flush() throws IOException;

    void write(@NotNull Buffer source, long byteCount) throws IOException;
}
