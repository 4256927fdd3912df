package org.garrotec.tool.itf;

/**
 * Picks the value that stands for an item, e.g. the name of a genre for
 * {@link org.garrotec.tool.Toolc#toString(String, java.util.List, ValueGetter)}.
 */
public interface ValueGetter<T> {
    Object getValue(T data);
}
