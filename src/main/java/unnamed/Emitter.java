/*
 * Single-method contract whose subscribe receives a ka1 and may throw any Exception.
 */
package unnamed;

public interface Emitter<T> {
    void subscribe(@eb1 ka1<T> emitter) throws Exception;

}
