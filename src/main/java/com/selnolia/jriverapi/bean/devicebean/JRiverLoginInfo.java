package com.selnolia.jriverapi.bean.devicebean;

/**
 * The device's answer to getMusicServicePlatformLoginInfo?tag=jriversdk: whether a media server
 * is set up on the device and, if so, its address and credentials.
 */
public class JRiverLoginInfo {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean isLogin;
        private String baseUrl;
        private String token;
        private String authorization;

        public boolean isIsLogin() {
            return isLogin;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getToken() {
            return token;
        }

        public String getAuthorization() {
            return authorization;
        }
    }
}
