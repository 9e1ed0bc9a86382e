/*
 * Declares the builder used to state function contracts. A contract can say that a lambda is
 * called in place with some InvocationKind, or that a call returns, returns a given value, or
 * returns non-null.
 */
package unnamed;

@ContractsDsl
@ExperimentalContracts
@SinceKotlin(version = "1.3")
public interface ContractBuilder {

    public static final class DefaultImpls {
        /**
         * Bit 2 of the mask marks kind as omitted and substitutes UNKNOWN. A non-null marker means
         * a super call, which this target rejects.
         */
        public static CallsInPlace callsInPlace$default(ContractBuilder contractBuilder, Function lambda, InvocationKind kind, int i, Object obj) {
            if (obj == null) {
                if ((i & 2) != 0) {
                    kind = InvocationKind.UNKNOWN;
                }
                return contractBuilder.callsInPlace(lambda, kind);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
        }
    }

    @ContractsDsl
    @NotNull
    <R> CallsInPlace callsInPlace(@NotNull Function<? extends R> lambda, @NotNull InvocationKind kind);

    @ContractsDsl
    @NotNull
    ReturnsNotNull returnsNotNull();

    @ContractsDsl
    @NotNull
    Returns returns(@Nullable Object value);

    @ContractsDsl
    @NotNull
    Returns returns();
}
