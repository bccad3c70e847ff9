/*
 * Exposes the C2D_MESSAGE permission name as a string constant under Manifest.permission.
 */
package org.pelvenix.ett.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="org.pelvenix.transnet.app.permission.C2D_MESSAGE";
  }
}
