/*
 * Holds one field id, _all (0), which onChangeHeader compares against the change ids it receives.
 */
package co.torvotro.sound;

public class BR {
  public static final int _all = 0;
}
