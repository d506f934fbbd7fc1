/*
 * Holds int ids 0 to 3, keyed by data-binding variable names.
 */
package com.tt.education;

public class BR {
    public static final int _all = 0;
    public static final int itemEventHandler = 1;
    public static final int model = 2;
    public static final int viewHolder = 3;
}
