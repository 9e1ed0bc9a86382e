/*
 * Declares a source that exposes its values as a DataFlow of T.
 */
package unnamed;

public interface Provider<T> {
    DataFlow<T> getFlow();
}
