/*
 * An empty class with no fields or methods; instances carry nothing beyond their type.
 */
package com.selnolia.soundcloud.event;

public class FocusEvent {
}
