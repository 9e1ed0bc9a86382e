/*
 * Two orderings, top-down and bottom-up, for choosing a direction.
 */
package unnamed;

public enum Direction {
    TOP_DOWN,
    BOTTOM_UP
}
