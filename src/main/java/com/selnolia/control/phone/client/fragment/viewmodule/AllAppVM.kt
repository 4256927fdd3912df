package com.selnolia.control.phone.client.fragment.viewmodule

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnorel.mylibrary.appbase.App
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.selnolia.control.phone.client.bean.AllAppBean
import com.selnolia.control.phone.client.bean.AppBean
import com.selnolia.control.phone.module.setting.Api.Constant
import okhttp3.Call
import okhttp3.Response
import java.io.File

/**
 * Holds the installed-app list and per-package icon files fetched from the service. Results are
 * posted with postValue, so they can be set from any thread.
 */
class AllAppVM: ViewModel() {

    private val TAG = "AllAppVM"

    val appData = MutableLiveData<List<AppBean>>()

    /**
     * Starts as an empty map so readers never get null. Keys are package names.
     */
    val iconData = MutableLiveData<HashMap<String, File>>().apply {
        value = HashMap()
    }

    fun getApp(context: Context, host: String, order: Int, mApps: ArrayList<String>) {
        // A host without an "http" prefix is treated as a path under the service base URL. For
        // example, "/Apps/x" becomes base URL + "/Apps/x". A full URL is used as given.
        val url = if (!host.startsWith("http")) Constant.getServiceUrl(App.context) + host else host
        val map = HashMap<String, Any>()
        map["order"] = order
        map["mHideApps"] = mApps
        // Tagging with the context lets OkGo cancel this request together with others under the
        // same tag.
        OkGo.get(url + "?data=%7B%22order%22%3A$order%2C%22mHideApps%22%3A%5B%22com.android.traceur%22%2C%22com.zalnorel.setting%22%2C%22com.android.chrome%22%5D%7D").tag(context)
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    val bean: AllAppBean = Gson().fromJson(s, AllAppBean::class.java)
                    Log.d(TAG, "onSuccess: $url?data=%7B%22order%22%" + order + "A2%2C%22mHideApps%22%3A%5B%22com.android.traceur%22%2C%22com.zalnorel.setting%22%5D%7D")
                    appData.postValue(bean.apps)
                }

                // Failures are only logged, so observers keep the last list they received.
                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    Log.d(TAG, "onError: ${e?.message}")
                }
            })
    }

    /**
     * The response is only logged, so callers get no result from this call.
     */
    fun openApp(host: String, packageName: String) {
        val url = if (!host.startsWith("http")) Constant.getServiceUrl(App.context) + host else host
        OkGo.get("$url?packageName=$packageName")
            .execute(object : StringCallback() {
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    Log.d(TAG, "onSuccess: $s")
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    Log.d(TAG, "onError: ${e?.message}")
                }
            })
    }

    /**
     * 常规获取app logo
     */
    fun getAppIcon(context: Context, host: String, packageName: String) {
        val url = if (!host.startsWith("http")) Constant.getServiceUrl(App.context) + host else host
        Log.d(TAG, "getAppIcon: $packageName" )
        OkGo.get("$url?packageName=$packageName")
            .tag(context)
            .execute(object : FileCallback() {
                // 下载完成后按包名记录图标文件
                override fun onSuccess(file: File?, call: Call?, response: Response?) {
                    // Reuses the same map and posts it again. A later download for the same
                    // package replaces the earlier file. When the file is null, the unchanged map
                    // is still posted.
                    val icons = iconData.value ?: HashMap()
                    if (file != null) {
                        icons[packageName] = file
                    }
                    iconData.postValue(icons)
                }
            })
    }

    companion object {
        /**
         * Builds the icon URL without sending a request. The path is never absolute, so the
         * service base URL is always prefixed.
         */
        fun getAppUrl(packageName: String): String {
            return "${if (!"/SelnoliaControlCenter/Apps/getAppIcon".startsWith("http")) Constant.getServiceUrl(App.context) + "/SelnoliaControlCenter/Apps/getAppIcon" else "/SelnoliaControlCenter/Apps/getAppIcon"}?packageName=$packageName"
        }
    }
}
