/*
 * Defines permission name strings as constants in the nested permission class. Each value is the
 * package name, then .permission., then the constant's own name.
 */
package co.torvotro.sound;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="co.torvotro.sound.permission.C2D_MESSAGE";

    public static final String PROCESS_PUSH_MSG="co.torvotro.sound.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER="co.torvotro.sound.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER="co.torvotro.sound.permission.PUSH_WRITE_PROVIDER";
  }
}
