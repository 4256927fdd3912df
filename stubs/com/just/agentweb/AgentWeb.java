/* Stand-in for AgentWeb 4.x/5.x (com.just.agentweb), not served by any registry here:
 * AgentWeb.with(Activity/Fragment).setAgentWebParent(..).useDefaultIndicator().createAgentWeb()
 * .ready().go(url), back(), getWebCreator(), getWebLifeCycle(), on android.webkit.WebView. */
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.net.URISyntaxException;

public final class AgentWeb {

    private final WebView webView;
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    AgentWeb(WebView webView, FrameLayout parentLayout) {
        this.webView = webView;
        this.webCreator = new WebCreator(parentLayout);
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    /** Steps back in the web history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The web view (inside a FrameLayout) is added to parent with these layout params. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static final class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        /** A thin progress line at the top of the page while it loads. */
        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(activity, parent, layoutParams);
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        /** Creates the web view and the indicator and adds them to the parent. */
        public PreAgentWeb createAgentWeb() {
            FrameLayout parentLayout = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            parentLayout.addView(webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            int height = Math.max(1, Math.round(3 * activity.getResources().getDisplayMetrics().density));
            parentLayout.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            parent.addView(parentLayout, layoutParams);
            return new PreAgentWeb(activity, webView, parentLayout, indicator);
        }
    }

    public static final class PreAgentWeb {
        private final Activity activity;
        private final WebView webView;
        private final FrameLayout parentLayout;
        private final ProgressBar indicator;

        PreAgentWeb(Activity activity, WebView webView, FrameLayout parentLayout, ProgressBar indicator) {
            this.activity = activity;
            this.webView = webView;
            this.parentLayout = parentLayout;
            this.indicator = indicator;
        }

        /**
         * Settings for ordinary web pages (JavaScript and DOM storage on). http(s) links stay in the
         * view; other schemes (app links such as payment apps, intent:) go to the system.
         */
        public PreAgentWeb ready() {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return openOutside(request.getUrl().toString());
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return openOutside(url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    indicator.setProgress(0);
                    indicator.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    indicator.setVisibility(View.GONE);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                webView.loadUrl(url);
            }
            return new AgentWeb(webView, parentLayout);
        }

        private boolean openOutside(String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                    || scheme.equalsIgnoreCase("about") || scheme.equalsIgnoreCase("data")
                    || scheme.equalsIgnoreCase("javascript")) {
                return false;
            }
            try {
                Intent intent = scheme.equalsIgnoreCase("intent")
                        ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException | URISyntaxException e) {
                // No app for this link: the page stays as it is.
            }
            return true;
        }
    }
}
