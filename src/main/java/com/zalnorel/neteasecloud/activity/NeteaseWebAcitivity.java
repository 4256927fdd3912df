package com.zalnorel.neteasecloud.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.FragmentNeteaseWebLoginBinding;

/**
 * Netease's terms of service ("type" 1) or privacy policy (2), from the sign-in screen.
 */
public class NeteaseWebAcitivity extends NeteaseBaseAcitivity {

    private FragmentNeteaseWebLoginBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentNeteaseWebLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        mBinding.titleLayout.back.setOnClickListener(v -> finish());
        int type = getIntent().getIntExtra("type", 1);
        mBinding.titleLayout.title.setText(type == 2 ? R.string.netease_privacy_agreement : R.string.netease_terms_service);
        mBinding.webLayout.setVisibility(View.VISIBLE);
        mBinding.webView.setWebViewClient(new WebViewClient());
        mBinding.webView.loadUrl(type == 2 ? NeteaseApi.NETEASE_PRIVACY_URL : NeteaseApi.NETEASE_TOS_URL);
    }
}
