/*
 * Three boolean tests that each judge a single Selectable.
 */
package unnamed;

public interface PointPredicate {
    boolean matches(Selectable touchEvents);

    boolean accept(Selectable selectable);

    boolean reject(Selectable selectable);
}
