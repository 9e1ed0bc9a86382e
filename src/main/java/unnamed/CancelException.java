/*
 * A CancellationException subtype with no extra state, used to signal cancellation as its own
 * type.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelException extends CancellationException {
}
