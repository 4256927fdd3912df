package com.selnolia.streamer.player.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.io.Serializable;

/**
 * Posted (LiveEventBus) when the TV search's tab row hands focus down: position is the tab whose
 * result list takes it (0 songs, 1 artists, 2 albums, 3 songs by file name).
 */
public class SearchFocusEvent implements LiveEvent, Serializable {
    private final int position;

    public SearchFocusEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
