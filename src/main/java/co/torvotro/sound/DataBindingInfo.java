/*
 * Declares an empty public class with no fields or methods in this package.
 */
package co.torvotro.sound;

public class DataBindingInfo {
}
