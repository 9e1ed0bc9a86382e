/*
 * Four screen size classes, declared in order from SMALL to XLARGE.
 */
package unnamed;

public enum ScreenSize {
    SMALL,
    NORMAL,
    LARGE,
    XLARGE;
}
