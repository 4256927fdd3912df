/*
 * Shows a URL either as a PDF, when the type argument is "pdf", or in a WebView otherwise.
 * newInstance stores title, url and type in the arguments, onViewCreated reads them back, and
 * initView wires a floating back button before showWeb picks the viewer. The back button can be
 * dragged, and a touch released within 200 ms counts as a tap, which clears the WebView data and
 * the URL's cookie and removes this fragment through PrestoMainFragment. The PDF path reads the
 * stream on a worker thread and posts its view work back to the PDF view.
 */
package com.selnolia.prestomusic.pad;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.ActivityPrestoWebBinding;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class PrestoWebFragment extends PrestoBaseFragment {


    /**
     * Longest press, from down to up, that still counts as a tap on the back button.
     */
    private static final long CLICK_TIME_THRESHOLD = 200; // 200ms

    private ActivityPrestoWebBinding binding;
    private WebView webView;
    private String title;
    private String url;
    private String type = "";

    private long startTime;
    /**
     * Offset from the finger's raw screen position to the button's position, set on each down so
     * the button keeps that offset while it is dragged.
     */
    private float dX, dY;

    public static PrestoWebFragment newInstance(String title, String url, String type) {

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("type", type);
        PrestoWebFragment fragment = new PrestoWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments give empty strings, while a missing key gives null; a null type still
        // leads to the web view, because TextUtils.equals(null, "pdf") is false.
        title = getArguments() == null ? "" : getArguments().getString("title");
        url = getArguments() == null ? "" : getArguments().getString("url");
        type = getArguments() == null ? "" : getArguments().getString("type");
        if (binding != null) {
            initView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityPrestoWebBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void initView() {
        webView = binding.webView;

        // An empty listener makes the root clickable, so touches on it are consumed rather than
        // passed to views behind this fragment.
        binding.rLayout.setOnClickListener((v) -> {
        });

        binding.ivBack.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The button follows the finger with a zero-length animation. For example,
                        // a button at x 100 touched at raw x 130 gives dX -30, so moving the
                        // finger to 200 places the button at 170.
                        v.animate()
                                .x(event.getRawX() + dX)
                                .y(event.getRawY() + dY)
                                .setDuration(0)
                                .start();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only the time between down and up is checked, not distance: a drag
                        // released within 200 ms also closes, and a 300 ms hold without moving
                        // does nothing.
                        if (System.currentTimeMillis() - startTime < CLICK_TIME_THRESHOLD) {
                            clearCache(url);
                            try {
                                PrestoMainFragment.getInstance().removeFragment(PrestoWebFragment.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        // Other actions, such as cancel, are not consumed.
                        return false;
                }
                return true;
            }
        });
        showWeb();
    }

    private void showWeb() {
        if (TextUtils.equals(type, "pdf")) {
            loadPdf();
        } else {
            loadWeb();
        }
    }

    /**
     * Switches the WebView to no caching, clears its cache including disk files, its back history
     * and its saved form data, and sets an empty cookie value for url. Cookies are then written
     * out, with flush on API 21 and above and CookieSyncManager below.
     */
    private void clearCache(String url) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "", new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
            }
        });
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(requireContext());
            CookieSyncManager.getInstance().sync();
        }
    }

    public void loadWeb() {
        binding.webView.setVisibility(View.VISIBLE);
        binding.pdfView.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress bar stays visible until progress reaches 100.
                binding.pb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                binding.pb.setProgress(newProgress);
            }
        });
        // Clearing before loadUrl makes the page load without cached data or the old cookie.
        clearCache(url);
        webView.loadUrl(url);
    }

    public void loadPdf() {
        binding.webView.setVisibility(View.GONE);
        binding.pdfView.setVisibility(View.VISIBLE);
        // Network I/O runs off the main thread, which Android requires. On an IOException the
        // progress bar is hidden and a message is shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url1 = new URL(url);
                    HttpURLConnection con = (HttpURLConnection) url1.openConnection();
                    final PDFView.Configurator configurator = binding.pdfView.fromStream(con.getInputStream());
                    configurator.enableSwipe(true);
                    configurator.swipeHorizontal(false);
                    configurator.enableDoubletap(true);
                    configurator.onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            // Hiding the progress bar is posted to the PDF view so it runs on the
                            // main thread.
                            binding.pdfView.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.pb.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                    configurator.defaultPage(0);
                    // The configurator is set up on this worker thread, but load is posted to the
                    // PDF view so loading starts on the main thread.
                    binding.pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            configurator.load();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    binding.pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.pb.setVisibility(View.GONE);
                            Toast.makeText(binding.pdfView.getContext(), com.zalnorel.mylibrary.R.string.operate_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
