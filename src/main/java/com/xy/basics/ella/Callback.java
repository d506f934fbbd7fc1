package com.xy.basics.ella;

/**
 * A one-value result handed back to the caller.
 */
public interface Callback<T> {
    void callback(T value);
}
