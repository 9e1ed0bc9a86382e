/*
 * Declares a one-argument function from P1 to R, used by AttemptResult.map.
 */
package unnamed;
import kotlin.Function;

public interface Transform<P1, R> extends Function<R> {
   R invoke(P1 value);
}
