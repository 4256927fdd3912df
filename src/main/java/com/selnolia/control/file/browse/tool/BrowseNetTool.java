/*
 * Wraps HTTP GET calls to a file-control service on one device. Each public method names an
 * endpoint, adds query parameters, sends the request through builder and maps the JSON body with
 * Gson. List results are first unwrapped from data.list by getList. The list and NFS methods print
 * failures and answer with an empty list or false, while getItems hands back whatever Gson
 * produces.
 */
package com.selnolia.control.file.browse.tool;

import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.bean.filebean.bean.ResponseInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.net.HttpRequestBuilder;

public class BrowseNetTool {

    /**
     * Read by builder on every request, so each call takes the device's host and port at that
     * moment.
     */
    private ZcpDevice device;

    public BrowseNetTool(ZcpDevice device) {
        this.device = device;
    }

    @Nullable
    public ResponseInfo getItems(FileItem item, int startIndex, int requestCount,int sort) {
        var result = builder("/getFiles")
                .addParam("url", item.getUrl())
                .addParam("sort", sort)
                .addParam("startIndex", startIndex)
                .addParam("requestCount", requestCount)
                .get();
        // Gson returns null for a null or empty body, hence @Nullable. A malformed body throws
        // JsonSyntaxException to the caller.
        var model = new Gson().fromJson(result, ResponseInfo.class);
        return model;
    }

    public ResponseInfo getItems(FileItem item, int startIndex, int requestCount,boolean enableWebDav) {
        // Here sort is fixed at 0, and the one flag is sent under both isWebDavEnable and
        // upnpEnable.
        var result = builder("/getFiles")
                .addParam("url", item.getUrl())
                .addParam("sort", 0)
                .addParam("startIndex", startIndex)
                .addParam("requestCount", requestCount)
                .addParam("isWebDavEnable", enableWebDav)
                .addParam("upnpEnable", enableWebDav)
                .get();
        var model = new Gson().fromJson(result, ResponseInfo.class);
        return model;
    }

    /**
     * 打开文件
     * @param fileItem
     */
    public void openFile(FileItem fileItem, int way, int sort) {
        // The response body is discarded, so the caller learns nothing from the reply.
        builder("/openFile")
                .addParam("url", fileItem.getUrl())
                .addParam("way", way)
                .addParam("sort", sort)
                .get();
    }

    /**
     * 获取收藏夹中的文件
     */
    public List<FileItem> getFavoritesFile() {
        try {
            // Only the JSONException from getList is caught here; an error while Gson maps the
            // items still reaches the caller.
            var result = builder("/getFavorites")
                    .get();
            return new Gson().fromJson(this.getList(result), new TypeToken<List<FileItem>>() {
            }.getType());
        }catch (JSONException e){
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    public List<FileItem> getSavedSmbDevices() throws JSONException {
        try {
            var result = builder("/getSavedSmbDevices")
                    .get();
            // Unlike getFavoritesFile, a Gson mapping error here also turns into an empty list.
            return new Gson().fromJson(this.getList(result), new TypeToken<List<FileItem>>() {
            }.getType());

        }catch (JsonSyntaxException | JSONException e){
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 通过CIFS获取smb设备
     * @throws JSONException
     */
    public List<String> getSmbDevices() throws JSONException {
        try {
            var result = builder("/getSmbDevicesByCifs")
                    .get();
            // Items are mapped as plain strings, not FileItem beans.
            return new Gson().fromJson(this.getList(result), new TypeToken<List<String>>() {
            }.getType());

        }catch (JsonSyntaxException | JSONException e){
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * nfs是否可用
     * @param ip
     */
    public boolean isNfsConnect(String ip) {
        try {
            var result = builder("/isNfsConnect")
                    .addParam("ip", ip)
                    .get();
            // Expects a body such as {"data": true}. Any exception while requesting or parsing,
            // including a missing data key, yields false.
            return new JSONObject(result).getBoolean("data");
        }catch (Exception e){
           e.printStackTrace();
           return false;
        }
    }

    /***********************************************
     *
     * 开始搜索UPNP设备
     */
    public void startSearchUpnp(){
        builder("/searchUpnp")
                .get();

    }

    /***************************************************
     *
     * 获取UPNP设备
     */
    public List<FileItem> getUpnpDevices() {
        try {
            var result = builder("/getUpnpDevices")
                    .get();
            List<FileItem> items = new Gson().fromJson(this.getList(result), new TypeToken<List<FileItem>>() {
            }.getType());
            return items;
        }catch (Exception e){
            e.printStackTrace();
            // Collections.emptyList() cannot be modified, so a caller that adds to the result must
            // copy it first, unlike the ArrayList fallbacks above.
            return Collections.emptyList();
        }
    }


    /**
     * Unwraps {"data":{"list":[...]}} and serialises the array back to text so Gson can map it
     * with a TypeToken. A missing data object or list throws JSONException.
     */
    private String getList(String result) throws JSONException {
        var one = new JSONObject(result);
        var data = one.getJSONObject("data");
        var list = data.getJSONArray("list");
        return list.toString();
    }

    private String getData(String result) throws JSONException {
        var one = new JSONObject(result);
        var data = one.getJSONArray("data");
        return data.toString();
    }

    private HttpRequestBuilder builder(String url) {
        var builder = HttpRequestBuilder.builder(String.format("http://%s:%s/SelnoliaFileControl/v2%s", device.getHost(), device.getPort(), url));
        return builder;
    }
}
