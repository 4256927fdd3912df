/*
 * Lets a view be told of an interaction through a single int code.
 */
package com.selnolia.control.phone.base;

public interface IView {

    /**
     * 出现交互的时候
     */
    void onMessage(int what);

}
