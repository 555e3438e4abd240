/*
 * Declares a parameterless marker annotation that may only be put on annotation classes.
 */
package app.annotations

import kotlin.annotation.AnnotationTarget

@TargetMarker(AnnotationTarget.ANNOTATION_CLASS)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class RuntimeMarker
