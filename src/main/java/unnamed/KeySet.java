/*
 * Exposes the keys of a MapBuilder as a live Set view. Size, lookup, iteration, clearing and
 * removal all go straight to the backing builder, so a change made through either side shows in
 * the other. Adding is never supported. Bulk removals first run the builder's mutability check,
 * then hand off to the inherited implementation.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.collections.AbstractMutableSet;

public final class KeySet<E> extends AbstractMutableSet<E> implements Set<E>, KMutableSetMarker {
   @NonNull
   public final MapBuilder<E, ?> backing;

   @Override
   public boolean add(E element) {
      // Always throws, so this view can shrink the map but never grow it.
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean addAll(@NonNull Collection<? extends E> elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      throw new UnsupportedOperationException();
   }

   @Override
   public void clear() {
      this.backing.clear();
   }

   @Override
   public boolean contains(Object element) {
      return this.backing.containsKey(element);
   }

   @Override
   public boolean isEmpty() {
      return this.backing.isEmpty();
   }

   @Override
   @NonNull
   public Iterator<E> iterator() {
      return this.backing.keysIterator();
   }

   @Override
   public boolean remove(Object element) {
      // A result of zero or more from removeKeyIndex counts as a removal, and any negative result
      // reports false.
      return this.backing.removeKeyIndex((E) element) >= 0;
   }

   @Override
   public boolean removeAll(@NonNull Collection<?> elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      // The builder's mutability check runs before the inherited bulk removal starts.
      this.backing.checkIsMutable();
      return super.removeAll(elements);
   }

   @Override
   public boolean retainAll(@NonNull Collection<?> elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      this.backing.checkIsMutable();
      return super.retainAll(elements);
   }

   @Override
   public int getSize() {
      return this.backing.size();
   }

   public KeySet(@NonNull MapBuilder<E, ?> backing) {
      super();
      Intrinsics.checkNotNullParameter(backing, "backing");
      this.backing = backing;
   }
}
