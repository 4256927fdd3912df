package com.zalnorel.mylibrary.musicmvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a view attached to MusicManager as the receiver of the IMusicView callback of
 * the same name, e.g. {@code @MusicView public void onStateChanged(MusicState state)}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MusicView {
}
