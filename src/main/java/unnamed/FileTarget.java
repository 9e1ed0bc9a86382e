/*
 * A FileOperation built from a source file plus an optional target file and name block.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FileTarget extends FileOperation {
    public FileTarget(@NonNull File file, @Nullable File targetFile, @Nullable String nameBlock) {
        super(file, targetFile, nameBlock);
        Intrinsics.checkNotNullParameter(file, "file");
    }

    // Fills in default arguments for the parameters selected by the mask bits.
    public FileTarget(File file, File targetFile, String nameBlock, int mask, DefaultConstructorMarker marker) {
        // Bit 2 nulls targetFile and bit 4 nulls nameBlock; e.g. mask 6 gives FileTarget(file,
        // null, null).
        this(file, (mask & 2) != 0 ? null : targetFile, (mask & 4) != 0 ? null : nameBlock);
    }
}
