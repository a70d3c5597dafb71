/*
 * Declares a single callback method that is handed an integer id and a string result.
 */
package com.altebex.my.maiye.view.frag;

/**
 * Implementors receive the id and the string together in one call. The id is not interpreted
 * anywhere in the shown code.
 */
public interface ResultCallback {
    void onResult(int id, String string);

}
