/*
 * Intercepts every link the WebView tries to follow. A URL containing the error marker shows a
 * toast, and any other URL is opened in a new RadioWebActivity. The WebView itself never loads
 * either one.
 */
package com.selnolia.radioparadise.view;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.activity.RadioWebActivity;

public class CustomWebViewClient extends WebViewClient {

    /**
     * Marker text that, when found anywhere in a requested URL, marks the link as an error.
     */
    private String url_error = "about:blank";
    private Context mContext;
    public CustomWebViewClient(Context context) {
        mContext = context;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Matching is by substring, so a longer URL that merely contains the marker also counts as
        // an error.
        if(url.contains(url_error)) {
            ToastUtil.showToast(mContext,mContext.getString(R.string.link_error));
        } else  {
            Intent intent = new Intent(mContext, RadioWebActivity.class);
            intent.putExtra("url",url);
            mContext.startActivity(intent);
        }
        // Returning true tells the WebView the load is handled, so it stays on its current page in
        // both branches.
        return true;
    }
}
