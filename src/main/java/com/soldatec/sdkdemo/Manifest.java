/*
 * Holds the custom C2D_MESSAGE permission name as a constant.
 */
package com.soldatec.sdkdemo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.gamedreamer.knightgz.permission.C2D_MESSAGE";
    }
}
