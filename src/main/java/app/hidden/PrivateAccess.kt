package app.hidden

// Stubs that must never be called directly; they always fail.
fun restrictedFirst(value: Any?) {
    throw UnsupportedOperationException("This function can only be used privately")
}

/**
 * Same as restrictedFirst: value is never read before the throw.
 */
fun restrictedSecond(value: Any?) {
    throw UnsupportedOperationException("This function can only be used privately")
}
