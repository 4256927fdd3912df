package com.selnolia.control.phone.online.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnolia.control.phone.online.R;

/**
 * The tablet form of OnlineLoginWebActivity: the sign-in page over the online screen; when the
 * page sends the browser to one of the return addresses, the fragment takes itself away.
 */
public class OnlineLoginWebFragment extends Fragment {
    private static final String[] RETURN_HOSTS = {"player.example", "vendor.example", "return.example"};

    public static OnlineLoginWebFragment newInstance(String url) {
        OnlineLoginWebFragment fragment = new OnlineLoginWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_online_login_web, container, false);
        view.findViewById(R.id.title_back).setOnClickListener(v -> close());
        WebView webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                for (String host : RETURN_HOSTS) {
                    if (host.equals(request.getUrl().getHost())) {
                        close();
                        return true;
                    }
                }
                return false;
            }
        });
        webView.loadUrl(requireArguments().getString("url"));
        return view;
    }

    private void close() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
