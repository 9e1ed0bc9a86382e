/*
 * A single-method source that takes a SourceObserver of T, or of any supertype of T, through
 * subscribe.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Subscribable<T> {
  void subscribe(@NonNull SourceObserver<? super T> observer);
}
