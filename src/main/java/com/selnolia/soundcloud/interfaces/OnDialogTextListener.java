/*
 * A single-method callback that receives a boolean flag and a location string.
 */
package com.selnolia.soundcloud.interfaces;

public interface OnDialogTextListener {

    void onClick(boolean isOk, String location);
}
