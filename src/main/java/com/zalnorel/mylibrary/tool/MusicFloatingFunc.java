package com.zalnorel.mylibrary.tool;

/**
 * The floating ball of the music player. It behaves like the other floating balls (drag to move,
 * tap for the listener); App closes it when the music player comes to the front.
 */
public class MusicFloatingFunc extends RemoteFloatingFunc {
}
