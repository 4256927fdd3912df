/*
 * Carries a position and an isRest flag, both set at construction and changeable later through
 * setters.
 */
package com.selnolia.streamer.player.bean;

public class ResetDataEvent {
    private boolean isRest;
    private int position;

    public ResetDataEvent(int position, boolean isRest){
        this.position = position;
        this.isRest = isRest;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isRest() {
        return isRest;
    }

    public void setRest(boolean rest) {
        isRest = rest;
    }
}
