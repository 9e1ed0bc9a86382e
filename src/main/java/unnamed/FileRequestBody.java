/*
 * Wraps a non-null File through the ed2 constructor, passing null for the other object arguments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.io.File;

public final class FileRequestBody extends ed2 {
    
    public FileRequestBody(@NotNull File file) {
        super(file, null, null, 6, null);
        Intrinsics.checkNotNullParameter(file, "file");
    }
    
}
