/*
 * A set of map entries whose contains and remove accept any Object but return false for anything
 * that is not a Map.Entry. contains passes entries through containsElement to the abstract
 * containsEntry. remove passes them to removeEntry, which uses the t62 superclass unless
 * overridden.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

public abstract class AbstractEntrySet<E extends Map.Entry<? extends K, ? extends V>, K, V> extends t62<E> {
   @Override
   public final boolean contains(Object element) {
      if (!(element instanceof Map.Entry)) {
         return false;
      } else {
         // Unchecked cast: only the Map.Entry check is made, not the key and value types.
         return this.containsElement((E) element);
      }
   }

   public abstract boolean containsEntry(@NotNull Map.Entry<? extends K, ? extends V> entry);

   @Override
   public final boolean remove(Object element) {
      if (!(element instanceof Map.Entry)) {
         return false;
      } else {
         return this.removeEntry((Map.Entry<?, ?>) element);
      }
   }

   public boolean removeEntry(Map.Entry<?, ?> entry) {
      return super.remove(entry);
   }

   public final boolean containsElement(@NotNull E element) {
      Intrinsics.checkNotNullParameter(element, "element");
      return this.containsEntry(element);
   }
}
