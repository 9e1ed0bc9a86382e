/*
 * Marker annotation with no members, kept at runtime; its Kotlin targets allow functions and
 * properties, while its Java target admits only methods.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationTarget;

@Target(
        allowedTargets = {AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY}
)
@Deprecated(
        message = "Switch to new -Xjvm-default modes: `all` or `all-compatibility`"
)
@SinceKotlin(
        version = "1.2"
)
@Retention(RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({ElementType.METHOD})
public @interface JvmDefaultAnnotation {
}
