package com.selnolia.evtool;

/**
 * The same helpers as {@link com.selnolia.library.Utils} (dp2px, dip2px), under the name the
 * event-tool callers import.
 */
public class Utils extends com.selnolia.library.Utils {
}
