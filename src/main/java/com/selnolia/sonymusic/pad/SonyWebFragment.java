package com.selnolia.sonymusic.pad;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.activity.SonyWebActivity;
import com.selnolia.sonymusic.base.SonyBaseFragment;

/**
 * SonyWebActivity's page on the tablet screens: arguments "url" and "title".
 */
public class SonyWebFragment extends SonyBaseFragment<ViewBinding> {

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.activity_sony_web, container, false);
        return () -> root;
    }

    @Override
    public FragmentManager getFM() {
        return getFm() != null ? getFm() : getParentFragmentManager();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        View root = getBinding().getRoot();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) root.findViewById(R.id.tv_title)).setText(args.getString("title"));
        root.findViewById(R.id.iv_back).setOnClickListener(v -> remove());
        WebView webView = root.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = SonyWebActivity.webUrl(args.getString("url"));
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
