/*
 * Checks whether a remote file looks like an SACD ISO image by streaming it over HTTP with OkHttp
 * and looking for the 8-byte marker "SACDMTOC" at two offsets. The two overloads differ only in
 * that the second sends a Basic Authorization header built from user and password. Both block on a
 * synchronous call, so they must run off Android's main thread. Both return false instead of
 * throwing when the request or read fails.
 */
package com.selnolia.util;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MusicUtils {
    public static boolean isISOMusic(final String url){
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            // execute() blocks until the response arrives, and the body is then read as a stream
            // only as far as the checked offsets.
            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();
            if (body!=null){
                InputStream byteStream = body.byteStream();
                try {
                    byte[] bytes = new byte[8];
                    // The first marker is sought at byte 1044480. The second skip counts on from
                    // after these 8 bytes, so when skip and read consume all they ask for, it
                    // lands at 1044480 + 8 + 1052652 = 2097140.
                    byteStream.skip(1044480);
                    byteStream.read(bytes);
                    // The marker is ASCII, so a match needs exactly these 8 bytes in order.
                    if (new String(bytes).equals("SACDMTOC")) {
                        return true;
                    }else {
                        byte[] bytes2 = new byte[8];
                        byteStream.skip(1052652);
                        byteStream.read(bytes2);
                        if (new String(bytes2).equals("SACDMTOC")) {
                            return true;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // This finally block also runs on the early returns, so the response is closed
                    // on every path through this block.
                    response.close();
                }
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isISOMusic(final String url,final String user,final String password){
        try {
            // Credentials.basic builds "Basic " followed by the base64 of user:password.
            String credential = Credentials.basic(user, password);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", credential)
                    .get()
                    .build();
            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();
            if (body!=null){
                InputStream byteStream = body.byteStream();
                try {
                    byte[] bytes = new byte[8];
                    byteStream.skip(1044480);
                    byteStream.read(bytes);
                    if (new String(bytes).equals("SACDMTOC")) {
                        return true;
                    }else {
                        byte[] bytes2 = new byte[8];
                        byteStream.skip(1052652);
                        byteStream.read(bytes2);
                        if (new String(bytes2).equals("SACDMTOC")) {
                            return true;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    response.close();
                }
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
