/*
 * Declares an empty top-level function, marked since Kotlin 1.6, doing nothing.
 */
package app.compat

@SinceKotlin("1.6")
fun noOp() {
}
