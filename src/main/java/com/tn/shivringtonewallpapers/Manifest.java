/*
 * Exposes the package's C2D_MESSAGE permission name as a constant string.
 */
package com.tn.shivringtonewallpapers;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.tn.shivringtonewallpapers.permission.C2D_MESSAGE";
    }
}
