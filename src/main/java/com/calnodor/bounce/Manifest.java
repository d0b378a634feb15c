/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.calnodor.bounce;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calnodor.bounce.permission.C2D_MESSAGE";
    }
}
