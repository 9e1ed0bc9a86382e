/*
 * Marker interface that extends pa2, has no members and carries only its annotations.
 */
package unnamed;

@dc2
@qa2
@u42(
   version = "1.3"
)
public interface ExperimentalApi extends pa2 {
}
