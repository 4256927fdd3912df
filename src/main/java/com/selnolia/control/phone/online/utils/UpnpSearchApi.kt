/*
 * Builds search requests for a device's file-list endpoint and fetches the raw response text
 * synchronously through OkGo. Each function starts from the same path with a fixed count of 50 and
 * isRoot=false. It then adds an encoded directory path, or an empty one when isAll is set,
 * followed by the search flags and the form-encoded keyword. The body string is returned without
 * parsing. Network failures surface as IOException, and execute() blocks the calling thread until
 * the reply arrives, so callers must stay off the main thread.
 */
package com.selnolia.control.phone.online.utils

import android.text.TextUtils
import com.zalnorel.mylibrary.bean.ZcpDevice
import com.zalnorel.mylibrary.tool.Utils
import com.lzy.okgo.OkGo
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class UpnpSearchApi {

    companion object {
        @Throws(IOException::class)
        fun searchBaiduFileListBean(
            device: ZcpDevice?,
            netType: Int,
            sort: Int,
            start: Int,
            directoryUrl: String?,
            mode: Int,
            isAll: Boolean,
            key: String,
            page: Int
        ): String {
            var url = Utils.toUrl(
                device,
                "/SelnoliaMusicControl/v2/getWebServerFileInfoList?netType=$netType&isRoot=false&start=$start&count=50&mode=$mode"
            )
            // pathUrl is added only when a directory is given; with isAll the parameter is sent
            // with no value, otherwise the form-encoded path is sent.
            if (!TextUtils.isEmpty(directoryUrl)) {
                var pathUrl: String? = null
                pathUrl = try {
                    URLEncoder.encode(directoryUrl, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    null
                }
                url = if (!isAll) {
                    "$url&pathUrl=$pathUrl"
                } else {
                    "$url&pathUrl="
                }
            }
            // The keyword is form-encoded, so a key of "a b" goes out as keyword=a+b; page is sent
            // only by this function.
            val response = OkGo.get<String>("$url&isNewVersion=1&sort=$sort&isSearchFile=true&keyword=${URLEncoder.encode(key, "utf-8")}&page=$page").execute()
            // body!! throws a NullPointerException when the response carries no body.
            return response.body!!.string()
        }


        @Throws(IOException::class)
        fun searchAliYunFileListBean(
            device: ZcpDevice?,
            netType: Int,
            sort: Int,
            start: Int,
            driveId: String,
            next: String?,
            directoryUrl: String?,
            mode: Int,
            isAll: Boolean,
            key: String
        ): String {
            var url = Utils.toUrl(
                device,
                "/SelnoliaMusicControl/v2/getWebServerFileInfoList?netType=$netType&isRoot=false&start=$start&count=50&&driveId=$driveId&mode=$mode"
            )
            var pathUrl: String? = null
            pathUrl = try {
                URLEncoder.encode(directoryUrl, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
            url = if (!isAll) {
                "$url&pathUrl=$pathUrl"
            } else {
                "$url&pathUrl="
            }
            // nextLink is added only when a continuation value exists; when next is null the
            // parameter is left out entirely.
            if (next != null) {
                url = "$url&nextLink=${URLEncoder.encode(next, "utf-8")}"
            }
            val response =
                OkGo.get<String>("$url&isNewVersion=1&sort=$sort&isSearchFile=true&keyword=${URLEncoder.encode(key, "utf-8")}").execute()
            return response.body!!.string()
        }
    }
}
