/* Stand-in for AgentWeb (com.just.agentweb), not served by any registry here: gives the FrameLayout
 * that holds the web view and its indicator. */
package com.just.agentweb;

import android.widget.FrameLayout;

public final class WebCreator {

    private final FrameLayout webParentLayout;

    WebCreator(FrameLayout webParentLayout) {
        this.webParentLayout = webParentLayout;
    }

    public FrameLayout getWebParentLayout() {
        return webParentLayout;
    }
}
