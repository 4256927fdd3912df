/*
 * Fetches the server's playlist list over HTTP on a background thread, turns the returned XML into
 * playlist beans, and hands the result to a callback on the main thread. parsePlaylists builds the
 * request from JRiverApi's base URL, token and authorization, then passes the body to
 * parsePlaylistXml, which can also be called directly with any XML string. The parser walks Item
 * elements and fills one bean from each Item's Field children. The isCreate flag decides whether
 * only items of type Playlist are kept. A network failure yields an empty list, and a parse
 * failure yields the items collected before it, rather than an exception.
 */
package com.selnolia.jriver.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.selnolia.jriverapi.api.JRiverApi;
import com.selnolia.jriverapi.bean.JRiverPlaylistBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParserUtils {
    /**
     * 异步获取并解析播放列表
     * @param context 上下文
     * @param isCreate 为true时只返回类型为Playlist的常规播放列表，否则返回全部
     * @param callback 回调函数，返回播放列表数据
     */
    public static void parsePlaylists(Context context, boolean isCreate, final ParsePlaylistCallback callback) {
        // doInBackground runs the blocking request off the main thread, and onPostExecute then
        // delivers the list on the main thread, so the callback may touch views.
        new AsyncTask<Void, Void, List<JRiverPlaylistBean>>() {
            @Override
            protected List<JRiverPlaylistBean> doInBackground(Void... voids) {
                // Starts empty so that a failed request or any caught exception still hands the
                // callback an empty list rather than null.
                List<JRiverPlaylistBean> allPlaylists = new ArrayList<>();

                try {
                    // A new client is built for each call, and execute below blocks until the
                    // server answers.
                    OkHttpClient client = new OkHttpClient();

                    String baseUrl = JRiverApi.baseUrl + "/MCWS/v1/";

                    // The token travels in the query string and the authorization value in a
                    // header, both read from the same JRiverApi instance.
                    Request request = new Request.Builder()
                            .url(baseUrl + "Playlists/List?Token=" + JRiverApi.getInstance(context).getToken() + "&IncludeMediaTypes=1")
                            .addHeader("Authorization", JRiverApi.getInstance(context).getAuthorization())
                            .build();

                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so only the unsuccessful
                        // branch needs an explicit close.
                        String xmlString = response.body().string();
                        Log.i("2333", "parsePlaylists xmlString: " + xmlString);

                        // 解析XML数据
                        allPlaylists = parsePlaylistXml(xmlString, isCreate);
                    } else {
                        response.close();
                    }

                } catch (Exception e) {
                    // Failures are only printed, and the list returned is whatever was built so
                    // far, normally empty.
                    e.printStackTrace();
                }

                return allPlaylists;
            }

            @Override
            protected void onPostExecute(List<JRiverPlaylistBean> result) {
                Log.i("2333", "parsePlaylists list: " + result.size());
                callback.onResult(result);
            }
        }.execute();
    }

    /**
     * 解析播放列表XML数据
     * @param xmlString XML字符串
     * @param isCreate 为true时只保留类型为Playlist的项
     * @return 播放列表数据列表
     */
    public static List<JRiverPlaylistBean> parsePlaylistXml(String xmlString, boolean isCreate) {
        List<JRiverPlaylistBean> playlists = new ArrayList<>();
        JRiverPlaylistBean currentItem = null;

        try {
            // The string is re-encoded as UTF-8 bytes, and null as the encoding in setInput lets
            // the parser work it out itself.
            InputStream inputStream = new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8));
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inputStream, null);

            int eventType = parser.getEventType();

            // Each pass handles one event and parser.next() at the bottom advances. Text and other
            // events fall through the switch, and getName returns null for them, so the tag checks
            // fail.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName();

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // A new Item start discards any bean left unfinished, and Field tags
                        // outside an Item are ignored because currentItem is null there.
                        if ("Item".equalsIgnoreCase(tagName)) {
                            // 开始一个新的Item标签
                            currentItem = new JRiverPlaylistBean();
                        } else if (currentItem != null && "Field".equalsIgnoreCase(tagName)) {
                            // 处理Field标签
                            String fieldName = parser.getAttributeValue(null, "Name");
                            // nextText consumes the field's text and stops on its END_TAG, so the
                            // later next() resumes after the whole Field element.
                            String fieldText = parser.nextText();

                            // Only these five names are copied, and any other Field's text is read
                            // and dropped.
                            switch (fieldName) {
                                case "ID":
                                    currentItem.setId(fieldText);
                                    break;
                                case "Name":
                                    currentItem.setName(fieldText);
                                    break;
                                case "Path":
                                    currentItem.setPath(fieldText);
                                    break;
                                case "Type":
                                    currentItem.setType(fieldText);
                                    break;
                                case "MediaTypes":
                                    currentItem.setMediaTypes(fieldText);
                                    break;
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // The bean is stored only at the closing Item tag, so an Item with no
                        // recognised fields is still kept when isCreate is false.
                        if ("Item".equalsIgnoreCase(tagName) && currentItem != null) {
                            Log.i("2333", "parsePlaylistXml currentItem: " + currentItem.getName());
                            if (isCreate) {
                                // TextUtils.equals is null-safe, so an item with no Type field is
                                // skipped when isCreate is true.
                                if (TextUtils.equals(currentItem.getType(), "Playlist"))
                                    playlists.add(currentItem);
                            } else {
                                playlists.add(currentItem);
                            }
                            currentItem = null; // 重置当前项
                        }
                        break;
                }

                eventType = parser.next();
            }

            inputStream.close();

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return playlists;
    }

    // 回调接口
    public interface ParsePlaylistCallback {
        /**
         * Receives the list on the main thread from parsePlaylists, where it may be empty but is
         * not null.
         */
        void onResult(List<JRiverPlaylistBean> playlists);
    }
}
