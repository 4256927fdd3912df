/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.selnolia.navidrome_music.bean;

public class PlaylistRefreshEvent {

}
