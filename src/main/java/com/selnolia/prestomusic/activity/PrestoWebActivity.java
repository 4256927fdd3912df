package com.selnolia.prestomusic.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.selnolia.prestomusic.base.PrestoBaseActivity;
import com.selnolia.prestomusic.databinding.ActivityPrestoWebBinding;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Phone screen for a Presto web page (sign-up, shop, article product pages) or, with the extra
 * type "pdf", an album booklet. The tablet shows the same in PrestoWebFragment.
 */
public class PrestoWebActivity extends PrestoBaseActivity {

    private ActivityPrestoWebBinding binding;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrestoWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        url = getIntent().getStringExtra("url");
        binding.ivBack.setOnClickListener(v -> finish());
        if (TextUtils.equals(getIntent().getStringExtra("type"), "pdf")) {
            loadPdf();
        } else {
            loadWeb();
        }
    }

    private void loadWeb() {
        binding.webView.setVisibility(View.VISIBLE);
        binding.pdfView.setVisibility(View.GONE);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.pb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                binding.pb.setProgress(newProgress);
            }
        });
        binding.webView.loadUrl(url);
    }

    private void loadPdf() {
        binding.webView.setVisibility(View.GONE);
        binding.pdfView.setVisibility(View.VISIBLE);
        // The booklet is read off the main thread, as PrestoWebFragment does.
        new Thread(() -> {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                PDFView.Configurator configurator = binding.pdfView.fromStream(con.getInputStream());
                configurator.enableSwipe(true);
                configurator.swipeHorizontal(false);
                configurator.enableDoubletap(true);
                configurator.onLoad(nbPages -> binding.pdfView.post(() -> binding.pb.setVisibility(View.GONE)));
                configurator.defaultPage(0);
                binding.pdfView.post(configurator::load);
            } catch (IOException e) {
                e.printStackTrace();
                binding.pdfView.post(() -> {
                    binding.pb.setVisibility(View.GONE);
                    Toast.makeText(this, com.zalnorel.mylibrary.R.string.operate_fail, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Clears what the page stored, as the tablet's web fragment does when it closes.
        CookieManager.getInstance().removeAllCookies(null);
        binding.webView.destroy();
        super.onDestroy();
    }
}
