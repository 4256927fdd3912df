/*
 * Builds OkGo requests for the DRC endpoints through one shared instance. getRequest turns a
 * relative path into a full URL on the configured service and uses long timeouts. fileRequest
 * formats the isLeft flag into the path, passes it through Utils.toUrl with the app's current
 * device, and posts a file as multipart. Every request is tagged with the shared instance.
 */
package com.selnolia.control.phone.module.drc.api;

import android.content.Context;
import android.util.Log;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.selnolia.control.phone.module.setting.Api.Constant;

import java.io.File;
import java.io.IOException;

public class DrcApi {
    private static volatile DrcApi api;

    private DrcApi() {
    }

    public static DrcApi getInstance() {
        if (api == null) {
            api = new DrcApi();
        }
        return api;
    }

    public GetRequest getRequest(Context context, String url) {
        try {
            // Paths that already start with http are kept as they are, while others such as
            // DrcConstant paths get the service URL in front; if that lookup throws, the path
            // stays relative.
            if (!url.startsWith("http")) {
                url = Constant.getServiceUrl(context) + url;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("23331", "getRequest: " + url);
        // 120 * 1000L is 120000 ms, two minutes each for connect and read.
        return OkGo.get(url)
                .connTimeOut(120 * 1000L)
                .readTimeOut(120 * 1000L)
                .tag(this);
    }

    public PostRequest fileRequest(Context context, String url, boolean isLeft, File file) throws IOException {
        // Requires the application object to be App; any other type makes this cast throw.
        App app = (App) context.getApplicationContext();
        ZcpDevice device = app.getDevice();
        if (device != null) {
            url = Utils.toUrl(device, String.format(url, isLeft));
        }
        Log.d("23332", "getRequest: " + url);
        return OkGo.post(url).isMultipart(true)
                .params("file", file)
                .tag(this);
    }
}
