package com.calleren.ujiabb.utils;

/**
 * Callback that receives an int position from its caller.
 */
public interface ItemListener {
    void listener(int position);
}
