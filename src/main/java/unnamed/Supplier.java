/*
 * Declares a single getter that yields a SuppliedState value.
 */
package unnamed;

public interface Supplier {
    @MethodMarker
    SuppliedState get();
}
