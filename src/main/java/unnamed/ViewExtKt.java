/*
 * Looks up the ViewOwner bound to a view through ViewOwners; may return null.
 */
package unnamed;

import android.view.View;

public final class ViewExtKt {
    @Nullable
    public static final ViewOwner findBinding(@NonNull View view) {
        Checks.checkNotNullParameter(view, "<this>");
        return ViewOwners.get(view);
    }
}
