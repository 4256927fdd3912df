package com.zalnorel.mylibrary.adapter.common;

/**
 * What a NestedAdapter shares with its view holders: the current item list (from AdapterContext),
 * so a holder's listeners get the list together with the clicked position. Holders built for an
 * AdapterContext accept it too.
 */
public class NestedContext<T> extends AdapterContext<T> {
}
