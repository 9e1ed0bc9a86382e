/*
 * Source-level marker annotation meant for file targets only; its empty Java @Target means it
 * cannot be placed on Java declarations.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RetentionMark(RetentionLevel.SOURCE)
@TargetMark(allowedTargets = {TargetKind.FILE})
@Retention(RetentionPolicy.SOURCE)
@Documented
@DocumentedMark
@Target({})
public @interface FileMarker {
}
