/*
 * Holds a custom permission name as a constant so code can refer to it without repeating the
 * literal.
 */
package com.renvimex.android.labanquepostale.accountaccess;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.renvimex.android.labanquepostale.accountaccess.permission.C2D_MESSAGE";
    }
}
