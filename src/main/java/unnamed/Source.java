/*
 * Closeable contract that reads into a j93 sink for a given byte count, returns a long, and
 * exposes an na3 through timeout.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    long read(@NotNull j93 sink, long byteCount) throws IOException;

    @NotNull
    na3 timeout();

    @Override
    void close() throws IOException;
}
