package com.selnolia.navidrome_musicapi.help;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * 配置文件
 */
public class ApiConfig {
    /**
     * Volatile so that the double-checked locking in get never hands another thread a partly
     * constructed instance.
     */
    private static volatile ApiConfig instance;
    public String userName = "";
    public String password = "";
    /**
     * version, control and format are sent as v, c and f on every request by
     * CommonParamsInterceptor.
     */
    public String version = "1.16.0";
    public String control = "zalnorel";
    public String format = "json";
    // salt
    public String s = "";
    // token = md5(password + salt)
    public String t = "";
    public String url ="";

    public static ApiConfig get() {
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 设置服务器信息
     *
     * @param context  上下文
     * @param userName 用户名
     * @param password 密码
     * @param url      服务器地址
     * @param port     服务器端口
     */
    public void setServerInfo(Context context, String userName, String password, String url, String port) {
        String p = "";
        if (port != null) {
            p = ":" + port;
        }
        String realUrl;
        // Any url starting with "http", including https, keeps its own scheme. The url must not be
        // null. The port goes after the host, before any path the address holds.
        if (url.startsWith("http")) {
            realUrl = url;
        } else {
            realUrl = String.format("http://%s", url);
        }
        realUrl = insertAfterHost(realUrl, p);
        NavidromeSpUtils.saveNavidromeBaseUrl(context, realUrl);
        NavidromeSpUtils.saveNavidromeUserName(context, userName);
        NavidromeSpUtils.saveNavidromePassword(context, password);
        this.userName = userName;
        this.password = password;
        this.url = realUrl;
        // Must run after password is assigned, because the token is derived from this.password.
        refreshRandom();
    }

    /**
     * 刷新服务器信息
     *
     * @param context 上下文
     */
    public void refreshServerInfo(Context context) {
        // Keys never saved come back as empty strings, so before setServerInfo the url and user
        // are empty.
        this.userName = NavidromeSpUtils.getNavidromeUserName(context);
        this.password = NavidromeSpUtils.getNavidromePassword(context);
        this.url = NavidromeSpUtils.getNavidromeBaseUrl(context);
        refreshRandom();
    }

    /**
     * 刷新salt和token
     */
    public void refreshRandom() {
        SecureRandom r = new SecureRandom();
        // The salt is always six digits, 100000 to 999999, because nextInt(900000) yields 0 to
        // 899999.
        int num = r.nextInt(900000) + 100000;
        this.s = String.valueOf(num);
        this.t = md5(this.password + this.s);
    }

    /**
     * MD5加密
     *
     * @param src 源数据
     * @return 加密数据
     */
    public String md5(String src) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits (-1 prints as "ff"), so the 16 digest
                // bytes give a 32 character token.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // On failure the token becomes an empty string instead of throwing.
            return "";
        }
    }

    /**
     * Puts text right after the host of an address with a scheme, before any path it holds:
     * "http://host/nd" with ":4533" gives "http://host:4533/nd".
     */
    public static String insertAfterHost(String address, String text) {
        int pathStart = address.indexOf('/', address.indexOf("://") + 3);
        return pathStart < 0 ? address + text : address.substring(0, pathStart) + text + address.substring(pathStart);
    }
}
