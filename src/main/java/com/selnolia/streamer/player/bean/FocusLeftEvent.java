/*
 * An empty marker event; its type alone carries the signal.
 */
package com.selnolia.streamer.player.bean;

/**
 * 焦点在最左边
 */
public class FocusLeftEvent {
    public FocusLeftEvent() {
    }
}
