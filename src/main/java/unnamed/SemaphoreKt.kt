/*
 * Holds shared settings for a segment-based semaphore, read through systemProp with defaults 100
 * and 16, plus marker symbols, and offers a factory and a helper that runs code while holding a
 * permit.
 */
package unnamed

@SharedImmutable
private val maxSpinCycles = systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100)

@SharedImmutable
private val permitSymbol = Symbol(
    ("PERMIT"))

@SharedImmutable
private val takenSymbol = Symbol("TAKEN")

@SharedImmutable
private val brokenSymbol = Symbol("BROKEN")

@SharedImmutable
private val cancelledSymbol = Symbol("CANCELLED")

@SharedImmutable
private val segmentSize = systemProp("kotlinx.coroutines.semaphore.segmentSize", 16)

suspend inline fun <T> Semaphore.withPermit(action: () -> T): T {
    // acquire sits outside the try block, so a failed or cancelled acquire never releases a permit
    // it did not get, while finally releases even when action throws.
    acquire()
    try {
        return action()
    } finally {
        release()
    }
}

fun Semaphore(permits: Int, acquiredPermits: Int = 0): Semaphore =
    SemaphoreImpl(permits, acquiredPermits)

private fun createSegment(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, 0)
