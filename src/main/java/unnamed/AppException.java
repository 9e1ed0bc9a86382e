/*
 * Runtime exception with a non-null message; the no-argument form uses an empty message.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class AppException extends RuntimeException {
    public AppException(@NonNull String message) {
        super(message);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    // Fills in the default message when the mask bit is set.
    public AppException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : message);
    }

    public AppException() {
        // Mask 1 makes the chain pass "", so this null never reaches the checked constructor.
        this((String)null, 1, (DefaultConstructorMarker)null);
    }
}
