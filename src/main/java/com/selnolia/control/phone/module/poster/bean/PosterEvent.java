package com.selnolia.control.phone.module.poster.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Posted (EventBus) when a poster screen changed the wall: the wall to read again, or a movie's
 * pictures or name.
 */
public class PosterEvent implements Serializable {
    private boolean fresh;
    private int id;
    private String name;

    /**
     * The poster wall changed (fresh: read it again).
     */
    public PosterEvent(boolean fresh) {
        this.fresh = fresh;
    }

    /**
     * The pictures of the movie of this id changed.
     */
    public PosterEvent(int id) {
        this.id = id;
    }

    /**
     * The movie of this id has a new name.
     */
    public PosterEvent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
