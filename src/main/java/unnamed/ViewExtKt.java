/*
 * Looks up the ViewOwner bound to a view through ViewOwners; may return null.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExtKt {
    @Nullable
    public static final ViewOwner findBinding(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return ViewOwners.get(view);
    }
}
