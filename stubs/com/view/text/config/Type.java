/* Stand-in for TagTextView (com.view.text.config, JitPack-only), not served by any registry here:
 * the kind of tag a TagConfig describes; the code only makes text tags. */
package com.view.text.config;

public enum Type {
    TEXT
}
