/*
 * Checks whether a server address is reachable and reports true or false to a callback. Address
 * checks run on the caller's thread. The TCP probe, client rebasing and config refresh run on an
 * IO thread, and the ping result is delivered on the main thread. A static AtomicBoolean lets only
 * one check run at a time. Early returns release it directly, and the async chain releases it in
 * doFinally.
 */
package com.selnolia.navidrome_music.utils;

import android.content.Context;

import com.selnolia.navidrome_musicapi.help.ApiConfig;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ServerChecker {

    /**
     * Connect timeout for the TCP probe. Together with the ping timeout below, a check can take a
     * little over 4.2 seconds before it gives up.
     */
    private static final int SOCKET_TIMEOUT_MS = 1200;
    /**
     * Limit in seconds for the ping response. When it passes, the timeout error reaches the error
     * branch and the callback gets false.
     */
    private static final int HTTP_TIMEOUT_SEC  = 3;

    // 防抖标志，避免重叠执行
    private static final AtomicBoolean CHECKING = new AtomicBoolean(false);

    /**
     * 快速判断 Navidrome 服务是否“连上”（本地优先）：
     * - 先从baseUrl解析 host:port
     * - 做一个1.2秒的 TCP connect 预检，失败直接判定未连上（避免卡主线程/降低成本）
     * - 只有预检通过才发起 ping（3秒超时）
     *
     * 本方法线程安全、支持并发防抖（上一周期未结束则跳过）。
     */
    public static void checkNavidromeFast(Context context, String baseUrl, Consumer<Boolean> callback) {
        // The try catches only errors thrown on the calling thread, such as a Consumer's accept,
        // which may throw checked exceptions.
        try {
            // 防抖：如果上一次检查还没完成，这次直接跳过
            if (!CHECKING.compareAndSet(false, true)) {
                // A call made while a check is running gets no callback at all, so callers must
                // not wait for one.
                return;
            }
            // The flag is released before returning so later checks are not blocked.
            if (callback == null) {
                CHECKING.set(false);
                return;
            }

            // The flag is cleared before the callback runs, so the callback can start a new check
            // itself.
            if (baseUrl == null || baseUrl.isEmpty()) {
                CHECKING.set(false);
                callback.accept(false);
                return;
            }

            // 仅接受 http/https 协议的地址（不做主机解析，避免阻塞）
            if (!isValidBaseUrl(baseUrl)) {
                CHECKING.set(false);
                callback.accept(false);
                return;
            }

            // If the connect fails or times out, the callable throws. The ping is skipped and the
            // error branch reports false.
            Observable.fromCallable(() -> {
                        // IO线程：1) URL->host:port 2) TCP快速预检
                        // 未写端口时 https 使用协议默认端口，其余默认使用 4533
                        URL url = new URL(baseUrl);
                        String host = url.getHost();
                        // A URL without a port is probed on the scheme's default port for https, else on 4533.
                        int port = url.getPort() != -1 ? url.getPort()
                                : ("https".equals(url.getProtocol()) ? url.getDefaultPort() : 4533);
                        // try-with-resources closes the probe socket right away. Only whether the
                        // connect succeeds matters.
                        try (Socket s = new Socket()) {
                            s.connect(new InetSocketAddress(host, port), SOCKET_TIMEOUT_MS);
                        }
                        // The shared API client is pointed at baseUrl before the ping, so the ping
                        // goes to this server. The change remains even if the ping later fails.
                        NavidromeApiClient.getInstance().updateBaseUrl(baseUrl, "");
                        // The application context is used so background work does not hold a
                        // reference to the caller's Activity.
                        ApiConfig.get().refreshServerInfo(context.getApplicationContext());

                        // The value only triggers the flatMap. The ping result alone decides what
                        // the callback receives.
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    // 只有TCP预检通过才做 ping
                    .flatMap(ok -> NavidromeApiClient.getInstance().getApiService()
                            .ping()
                            .timeout(HTTP_TIMEOUT_SEC, TimeUnit.SECONDS))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> CHECKING.set(false))
                    .subscribe(
                            response -> callback.accept(response != null && response.isSuccess()),
                            err -> callback.accept(false)
                    );

        } catch (Exception e) {
            // Exceptions here are only printed, and the callback is not called.
            e.printStackTrace();
        }
    }

    /** 校验 baseUrl 是否为 http/https 地址 */
    private static boolean isValidBaseUrl(String url) {
        try {
            URL u = new URL(url);
            return "http".equals(u.getProtocol()) || "https".equals(u.getProtocol());
        } catch (Exception ignore) { return false; }
    }
}
