/*
 * Callback that reports the outcome of a request as one boolean.
 */
package com.selnolia.control.phone.module.poster.dialog;

public interface OnRequestCompleteListener {
    void onRequestComplete(boolean result);
}
