/*
 * Computes modular differences and the last element reachable in a stepped progression, with int
 * and long versions of each.
 */
package unnamed;

public final class sc2 {
    /**
     * Returns (a - b) mod c, with all values treated as unsigned.
     */
    public static final int γπμγλΣγπαλ(int a, int b, int c) {
        int ac = c62.δδγμΣαθΩδ(a, c);
        int bc = c62.δδγμΣαθΩδ(b, c);
        // When ac is below bc, the raw difference wraps, and adding c brings it back into range:
        // for a=2, b=5, c=7, 2-5 gives -3, and -3+7 gives 4.
        return c62.πλβμμμδγγδ(ac, bc) >= 0 ? k52.δμγδπΩ(ac - bc) : k52.δμγδπΩ(k52.δμγδπΩ(ac - bc) + c);
    }

    public static final long ΩδΣθθδμ(long a, long b, long c) {
        long ac = c62.ππγβ(a, c);
        long bc = c62.ππγβ(b, c);
        return c62.Σπθπδαπλδ(ac, bc) >= 0 ? o52.δμγδπΩ(ac - bc) : o52.δμγδπΩ(o52.δμγδπΩ(ac - bc) + c);
    }

    /**
     * Calculates the last element of the progression from [start] towards [end] with the given [step],
     * with all values treated as unsigned.
     *
     * @throws IllegalArgumentException when step is zero.
     */
    @o42
    @u42(version = "1.3")
    public static final int γΩμβμ(int start, int end, int step) {
        // For a positive step, when start is not below end the result is end itself. Otherwise end
        // is pulled back by (end - start) mod step: start 0, end 10, step 3 gives 10 - 1 = 9.
        if (step > 0) {
            return c62.πλβμμμδγγδ(start, end) >= 0 ? end : k52.δμγδπΩ(end - γπμγλΣγπαλ(end, start, k52.δμγδπΩ(step)));
        }
        else if (step < 0) {
            // For a negative step the roles swap: end is raised by (start - end) mod |step|, so
            // the result lands on start minus a whole number of steps.
            return c62.πλβμμμδγγδ(start, end) <= 0 ? end : k52.δμγδπΩ(end + γπμγλΣγπαλ(start, end, k52.δμγδπΩ(-step)));
        }
        else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    @o42
    @u42(version = "1.3")
    public static final long πλβμμμδγγδ(long start, long end, long step) {
        if (step > 0) {
            // Same rule as the int version, but using the long helpers.
            return c62.Σπθπδαπλδ(start, end) >= 0 ? end : o52.δμγδπΩ(end - ΩδΣθθδμ(end, start, o52.δμγδπΩ(step)));
        }
        else if (step < 0) {
            return c62.Σπθπδαπλδ(start, end) <= 0 ? end : o52.δμγδπΩ(end + ΩδΣθθδμ(start, end, o52.δμγδπΩ(-step)));
        }
        else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }
}
