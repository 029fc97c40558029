package fragnav.pop

/**
 * Subclass of the sealed base, declared in the same package.
 */
internal class NullPopBase : NonInstantiable()
