package com.zalnorel.mylibrary.tool;

/**
 * The floating ball of the video player. It behaves like the other floating balls (drag to move,
 * tap for the listener); App closes it when the video player comes to the front.
 */
public class VideoFloatingFunc extends RemoteFloatingFunc {
}
