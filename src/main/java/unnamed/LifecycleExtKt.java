/*
 * Returns the coroutine scope bound to a LifecycleOwner by reading its Lifecycle and asking
 * LifecycleKt for that lifecycle's scope.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleExtKt {
   @NotNull
   public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner $this$lifecycleScope) {
      Intrinsics.checkNotNullParameter($this$lifecycleScope, "<this>");
      Lifecycle lifecycle = $this$lifecycleScope.getLifecycle();
      Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
      return LifecycleKt.getCoroutineScope(lifecycle);
   }
}
