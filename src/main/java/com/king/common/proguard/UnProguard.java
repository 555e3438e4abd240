package com.king.common.proguard;

/**
 * Marker for classes whose members are read by name (JSON beans): they must keep their names.
 */
public interface UnProguard {
}
