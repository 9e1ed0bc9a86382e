/*
 * Final subclass of p82 that adds no members of its own.
 */
package unnamed;

public final class ChoosePicDecoration extends p82 {
}
