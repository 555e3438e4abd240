/*
 * Declares a documented annotation for annotation classes that holds a vararg list of
 * AnnotationTarget values, and it is applied to itself.
 */
package app.annotations

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

@RuntimeMarker
@TargetMarker(AnnotationTarget.ANNOTATION_CLASS)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@MustBeDocumented
annotation class TargetMarker(vararg val allowedTargets: AnnotationTarget)
