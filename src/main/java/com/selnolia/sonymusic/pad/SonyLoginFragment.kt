/*
 * Hosts the music service's main screen inside this fragment's child fragment manager and also
 * holds a WebView sign-in flow. initLogin clears the WebView's cache and the cookies for the
 * authorization URL, then loads that URL. When a page starts loading with "?code=" in its URL, the
 * code is exchanged for an OAuth token through loginSuccess. On success the token is stored, set
 * on the API singleton and sent to the server through syncToken, and the main fragment is shown;
 * on failure a toast is shown. isFromFavor comes from the arguments and decides whether the main
 * fragment's remove callback removes this fragment.
 */
package com.selnolia.sonymusic.pad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.zalnorel.mylibrary.R
import com.zalnorel.mylibrary.appbase.App
import com.google.gson.Gson
import com.lzy.okgo.callback.AbsCallback
import com.selnolia.sonymusic.base.SonyBaseFragment
import com.selnolia.sonymusic.databinding.FragmentSonyLoginBinding
import com.selnolia.sonymusic.viewmodel.HomeVM
import com.selnolia.sonymusiclibrary.api.SonyApi
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi
import com.selnolia.sonymusiclibrary.bean.SonyOauthTokenBean
import com.selnolia.sonymusiclibrary.config.SonyConfig
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase
import com.selnolia.sonymusiclibrary.utils.SPUtil

import okhttp3.Call
import okhttp3.Response

class SonyLoginFragment: SonyBaseFragment<FragmentSonyLoginBinding>() {

    companion object {

        /**
         * The flag is stored both on the field and in the arguments bundle. onCreate reads it back
         * from the bundle, which also survives recreation, whereas the field alone would reset to
         * false.
         */
        fun newInstance(isFromFavor: Boolean): SonyLoginFragment {
            val sonyLoginFragment = SonyLoginFragment()
            sonyLoginFragment.isFromFavor = isFromFavor
            val bundle = Bundle()
            bundle.putBoolean("fromFavor", isFromFavor)
            sonyLoginFragment.arguments = bundle
            return sonyLoginFragment
        }

        /**
         * Only calls SonyConfig.getToken with the given context; any value it returns is
         * discarded.
         */
        fun init(context: Context) {
            SonyConfig.getToken(context)
        }
    }

    private var webView: WebView? = null
    private var isFromFavor = false
    private var vm: HomeVM? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Restores the flag from the bundle written by newInstance; without arguments it stays
            // false.
            isFromFavor = requireArguments().getBoolean("fromFavor")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSonyLoginBinding {
       return FragmentSonyLoginBinding.inflate(inflater, container, false)
    }


    override fun initView() {
        // The view model is scoped to the host activity, so this fragment shares the same HomeVM
        // instance with other fragments of that activity.
        vm = ViewModelProvider(requireActivity())[HomeVM::class.java]
        vm?.logoutData?.observe(viewLifecycleOwner) {
        }
        loading()
    }

    private fun loading() {
        // Shows the main fragment nested in this one. Its remove callback removes this fragment
        // only when it was opened with isFromFavor true; otherwise the callback does nothing.
        val mainFragment: SonyMainFragment = SonyMainFragment.newInstance(isFromFavor)
        mainFragment.setOnRemoveListener(object : SonyMainFragment.OnRemoveListener {
            override fun onRemove() {
                if (isFromFavor) {
                    remove()
                }
            }
        })
        switchFragment(mainFragment)
    }

    /**
     * Returning the child manager nests the switched fragments inside this fragment, so they are
     * destroyed along with it.
     */
    override fun getFM(): FragmentManager {
        return childFragmentManager
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface")
    private fun initLogin() {
        val authUrl = SonyApi.getAuthUrl()
        binding.webview.visibility = View.VISIBLE
        webView = binding.webview
        val pb: ProgressBar = binding.pb
        val settings = binding.webview.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true //图片自适应
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING //支持内容重新布局,一共有四种方式 默认的是NARROW_COLUMNS
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH) // 加快HTML网页加载完成速度
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.loadsImagesAutomatically = true // 支持自动加载图片
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true //允许js弹窗
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (url.contains("?code=")) {
                    val accessToken: String = url.substring(url.indexOf("?code="))
                    var authCode: String = accessToken.replace("?code=", "")
                    // The lambda runs when the token request finishes. True swaps in a fresh main
                    // fragment with the same remove rule as loading; false shows the login error
                    // toast.
                    loginSuccess(authCode) { result ->
                        if (result) {
                            val mainFragment = SonyMainFragment.newInstance(isFromFavor)
                            var mainFragment1 = mainFragment
                            mainFragment1.setOnRemoveListener(object : SonyMainFragment.OnRemoveListener {
                                override fun onRemove() {
                                    if (isFromFavor) {
                                        remove()
                                    }
                                }
                            })
                            switchFragment(mainFragment1)
                        } else {
                            showToast(R.string.login_error)
                        }
                    }

                } else {
                    super.onPageStarted(view, url, favicon)
                }
            }
        }
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The first progress event of any value hides the initial loading indicator for
                // good.
                binding.pbLoad.visibility = View.GONE
                // The progress bar stays visible below 100 and is hidden once loading reaches 100.
                pb.visibility =
                    if (newProgress < 100) View.VISIBLE else View.GONE
                pb.progress = newProgress
            }

            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult,
            ): Boolean {
                return super.onJsAlert(view, url, message, result)
            }
        }
        // Clearing runs before loadUrl, so the authorization page starts without cache, history,
        // form data or cookies left from earlier visits.
        clearCache(authUrl)
        webView?.loadUrl(authUrl)
    }

    private fun checkLogin(): Boolean {
        return SPUtil.isLogin(requireContext())
    }

    private fun loginSuccess(code: String, onResult: (Boolean) -> Unit) {
        // An empty code returns without a request, so onResult is never invoked and the caller
        // gets no answer.
        if (!TextUtils.isEmpty(code)) {
            SonyApi.getInstance(requireContext())?.getToken(requireContext(), code,
                object : AbsCallback<SonyOauthTokenBean>() {

                    override fun convertSuccess(response: Response): SonyOauthTokenBean {
                        val gson = Gson()
                        // The raw response body is parsed by Gson into the token bean before
                        // onSuccess receives it.
                        return gson.fromJson(response.body?.string(), SonyOauthTokenBean::class.java)
                    }

                    override fun onSuccess(
                        sonyOauthTokenBean: SonyOauthTokenBean?,
                        call: Call?,
                        response: okhttp3.Response?,
                    ) {
                        // Order: persist to preferences, put both tokens on the API singleton,
                        // push the token to the server, then report true. A null bean reports
                        // nothing.
                        if (sonyOauthTokenBean != null) {
                            SPUtil.saveSonyToken(requireContext(), sonyOauthTokenBean)
                            SonyApi.getInstance(App.context)?.setAccessToken(sonyOauthTokenBean.access_token)
                            SonyApi.getInstance(App.context)?.setRefreshToken(sonyOauthTokenBean.refresh_token)
                            syncToken(sonyOauthTokenBean)
                            onResult.invoke(true)
                        }
                    }

                    // Any request or conversion error reports false, which makes the caller show
                    // the error toast.
                    override fun onError(call: Call?, response: okhttp3.Response?, e: Exception?) {
                        super.onError(call, response, e)
                        onResult.invoke(false)
                    }
                })
        }
    }

    private fun clearCache(url: String) {
        // 清除网页访问留下的缓存
        // 由于内核缓存是全局的因此这个方法不仅仅针对webview而是针对整个应用程序.
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView!!.clearCache(true)
        // 清除当前webview访问的历史记录
        // 只会webview访问历史记录里的所有记录除了当前访问记录
        webView!!.clearHistory()
        // 这个api仅仅清除自动完成填充的表单数据，并不会清除WebView存储到本地的数据
        webView!!.clearFormData()
        val cookieManager = CookieManager.getInstance()
        // The cookie is read before and after it is reset, but neither value is used.
        var cookie = cookieManager.getCookie(getDomain(url))
        // The cookie for the URL without its query string is overwritten with an empty value, and
        // the result callback is ignored.
        cookieManager.setCookie(
            getDomain(url), ""
        ) { aBoolean -> }
        // API 21 and above write cookies to storage with flush; older versions go through
        // CookieSyncManager, which must be created before getInstance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //如果API level 21及以上使用此方法
            cookieManager.flush()
        } else { //API level 20及以下使用此方法
            CookieSyncManager.createInstance(requireContext())
            CookieSyncManager.getInstance().sync()
        }
        cookie = cookieManager.getCookie(getDomain(url))
    }

    private fun getDomain(url: String): String {
        var url = url
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf('?'))
        }
        return url
    }

    /**
     * Sends the whole token bean, serialized to JSON, to the device API; nothing waits on the
     * result.
     */
    private fun syncToken(token: SonyOauthTokenBean) {
        //同步token信息给服务器
        SonyDeviceApi.getInstance(context)?.syncTokenInfo(Gson().toJson(token), object : AbsCallback<SonyDeviceBase>() {

            override fun onSuccess(data: SonyDeviceBase, call: Call, response: okhttp3.Response) {
                data.status
            }

            override fun convertSuccess(response: okhttp3.Response): SonyDeviceBase {
                val gson = Gson()
                // The !! throws if the response has no body, unlike the token parser above, which
                // passes a null body on to Gson.
                return gson.fromJson(response.body!!.string(), SonyDeviceBase::class.java)
            }
        })
    }
}
