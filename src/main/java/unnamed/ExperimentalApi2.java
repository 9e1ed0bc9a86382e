/*
 * Opt-in marker annotation: code that uses marked APIs must opt in, and the marker is kept in
 * class files but not at runtime.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

@MustBeDocumented
@Documented
@Retention(RetentionPolicy.CLASS)
@KotlinRetention(AnnotationRetention.BINARY)
@ExperimentalMarker
@RequiresOptIn
@SinceKotlin(
   version = "1.3"
)
public @interface ExperimentalApi2 {
}
