/*
 * Declares a final class extending ld2 that adds no members.
 */
package unnamed;

public final class AppViewModel extends ld2 {
}
