package com.zalnorel.mylibrary.utils;

/**
 * Holds a possibly-null value, so an Rx stream (which refuses null items) can carry "no value".
 */
public class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    /**
     * The value, null included (same as get).
     */
    public T getIncludeNull() {
        return value;
    }

    public boolean isEmpty() {
        return value == null;
    }
}
