/*
 * Declares a parameterless marker annotation that can only be placed on annotation classes.
 */
package app.annotations

import kotlin.annotation.AnnotationTarget

@TargetMarker(AnnotationTarget.ANNOTATION_CLASS)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class ClassMarker
