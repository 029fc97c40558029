package fragnav.pop

/**
 * Sealed, so its subclasses must stay in this package and module.
 */
sealed class NonInstantiable
