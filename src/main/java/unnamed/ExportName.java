/*
 * Annotation with a required name string. Java allows it on methods, and the Kotlin target list
 * adds property accessors and files. It is written into class files but is not visible to
 * reflection at runtime.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@unnamed.Target(
        allowedTargets = {AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.FILE}
)
@MustBeDocumented
@java.lang.annotation.Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
@unnamed.Retention(AnnotationRetention.BINARY)
@Documented
public @interface ExportName {
   String name();
}
