/* Stand-in for OkGo 2.1.x (com.lzy.okgo.cache), not served by any registry here: the cache modes.
 * The app only ever switches caching off (App: setCacheMode(NO_CACHE)), so this stand-in keeps no
 * cache and has only that mode. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Every request goes to the network; nothing is read from or written to a cache. */
    NO_CACHE
}
