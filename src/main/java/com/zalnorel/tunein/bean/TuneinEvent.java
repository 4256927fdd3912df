package com.zalnorel.tunein.bean;

/**
 * The EventBus event the TuneIn screens subscribe to; nothing in the build posts one yet.
 */
public class TuneinEvent {
}
