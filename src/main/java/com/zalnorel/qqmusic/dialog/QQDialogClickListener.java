/*
 * Generic dialog result callback carrying a boolean flag and a typed value.
 */
package com.zalnorel.qqmusic.dialog;

public interface QQDialogClickListener<T> {
    void onClick(boolean enter, T data);
}
