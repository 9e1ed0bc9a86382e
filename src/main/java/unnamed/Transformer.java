package unnamed;

/**
 * Converts an upstream source into another type.
 */
@db1
public interface Transformer<T, R> {
    /**
     * Applies the conversion on the given upstream.
     * @param upstream the upstream source
     * @return the converted value
     */
    @eb1
    R apply(@eb1 ia1<T> upstream);
}
