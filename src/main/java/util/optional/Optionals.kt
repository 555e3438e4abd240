package util.optional

import java.util.Optional

/**
 * Adds the present value to [destination], if any, and returns [destination].
 */
@SinceKotlin("1.7")
public fun <T : Any, C : MutableCollection<in T>> Optional<T>.optionalToCollection(destination: C): C =
    if (isPresent) { destination.add(get()); destination } else destination

/** Returns a [Sequence] containing present value, or an empty [Sequence] if the value is not present. */
@SinceKotlin("1.7")
public fun <T : Any> Optional<out T>.optionalToSequence(): Sequence<T> = if (isPresent) sequenceOf(get()) else emptySequence()

/** Returns the present value or the [defaultValue] if the [Optional] has no present value. */
@SinceKotlin("1.7")
public inline fun <R : Any, T : R> Optional<T>.optionalOrDefault(defaultValue: R): R =
    if (isPresent) get() else defaultValue

/** Returns the present value or the result of the [defaultValue] function if [Optional] is empty. */
@SinceKotlin("1.7")
public inline fun <R : Any, T : R> Optional<T>.optionalOrElseGet(defaultValue: () -> R): R =
    if (isPresent) get() else defaultValue()

/** Returns the present value or `null` if the [Optional] has no present value. */
@SinceKotlin("1.7")
public fun <T : Any> Optional<T>.optionalOrNull(): T? = orElse(null)

/** Returns a [List] containing present value, or an empty [List] if the value is not present. */
@SinceKotlin("1.7")
public fun <T : Any> Optional<out T>.optionalToList(): List<T> = if (isPresent) listOf(get()) else emptyList()

/** Returns a [Set] containing present value, or an empty [Set] if the value is not present. */
@SinceKotlin("1.7")
public fun <T : Any> Optional<out T>.optionalToSet(): Set<T> = if (isPresent) setOf(get()) else emptySet()
