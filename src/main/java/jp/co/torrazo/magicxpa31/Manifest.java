/*
 * Holds the package-qualified permission name as a compile-time string constant.
 */
package jp.co.torrazo.magicxpa31;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "jp.co.torrazo.magicxpa31.permission.C2D_MESSAGE";
  }
}
