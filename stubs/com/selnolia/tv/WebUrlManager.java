/* Plain stand-in for the maker's request-signing library (com.selnolia.tv.WebUrlManager), which is not
 * in the tree and which no registry here serves. It signs requests to an online sign-in service
 * (the callers' web authorisation header) and is not rebuilt here: it signs nothing and throws, so the
 * callers take the path they already have for a failed signature (an empty authorisation). */
package com.selnolia.tv;

public class WebUrlManager {

    public static String getWebAuth(String uuid, String userAgent, String publicIp, String url, int offset, int type) {
        throw new UnsupportedOperationException("the request-signing library is not available here");
    }

    /**
     * The library's decoder for service keys kept encoded. It is not rebuilt (the code's hidden
     * strings stay undecoded): a key comes back as given, so a key stored in clear still works.
     */
    public static String getDecodeString(String encoded) {
        return encoded;
    }
}
