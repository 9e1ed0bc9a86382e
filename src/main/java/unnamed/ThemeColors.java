/*
 * Holds one m93 constant built at class load and a span count of 4.
 */
package unnamed;

public final class ThemeColors {
    public static final m93 BLUE;

    public static final m93 getBlue() {
        return BLUE;
    }

    static {
        BLUE = m93.γπμγλΣγπαλ.ππγβ("000000ffff");
    }

    public static final int SPAN_COUNT = 4;

}
