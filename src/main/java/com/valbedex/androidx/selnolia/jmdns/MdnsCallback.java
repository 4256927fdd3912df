/*
 * Receives each discovered mDNS service's text record as a JSONObject.
 */
package com.valbedex.androidx.selnolia.jmdns;

import org.json.JSONObject;

public interface MdnsCallback {
    void onDeviceFind(JSONObject jsonObj);
}
