/*
 * A marker class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.selnolia.navidrome_musicapi.bean;

public class NavidromeServersEvent {
}
