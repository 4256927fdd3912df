/* Stand-in for AgentWeb (com.just.agentweb), not served by any registry here: forwards the host's
 * pause/resume/destroy to the web view. */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebLifeCycle {

    private final WebView webView;
    private boolean destroyed;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        if (!destroyed) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (!destroyed) {
            webView.onResume();
        }
    }

    /** Stops loading, detaches and destroys the web view; later calls do nothing. */
    public void onDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
