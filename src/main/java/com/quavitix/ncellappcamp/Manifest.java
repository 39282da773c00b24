/*
 * Exposes a custom permission name as a constant for Java code.
 */
package com.quavitix.ncellappcamp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.ncellappcamp.permission.C2D_MESSAGE";
    }
}
