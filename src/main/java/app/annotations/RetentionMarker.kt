/*
 * Declares an annotation for annotation classes that carries one AnnotationRetention value, which
 * defaults to RUNTIME.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@TargetMarker(AnnotationTarget.ANNOTATION_CLASS)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class RetentionMarker(val value: AnnotationRetention = AnnotationRetention.RUNTIME)
