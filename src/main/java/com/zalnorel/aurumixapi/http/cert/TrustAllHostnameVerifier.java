/*
 * Checks a host name against its TLS session by passing both to the platform's default
 * HttpsURLConnection hostname verifier and returning that verifier's answer.
 */
package com.zalnorel.aurumixapi.http.cert;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
